/*
 * Declares an empty public class with no fields or methods.
 */
package javax.microedition.media;

public class Sound {
}

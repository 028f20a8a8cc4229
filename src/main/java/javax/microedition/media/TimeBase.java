/*
 * Interface with no members, taken and returned by Player's time-base methods.
 */
package javax.microedition.media;

public interface TimeBase {
}

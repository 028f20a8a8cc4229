/*
 * Declares an Object3D subtype that adds no members of its own.
 */
package javax.microedition.m3g;

public class Background extends Object3D {
}

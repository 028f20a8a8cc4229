/*
 * Declares an Object3D subtype that adds no members of its own.
 */
package javax.microedition.m3g;

public class PolygonMode extends Object3D {
}

/*
 * Declares three projection kinds with the distinct values 48, 49 and 50, but no setter records
 * one. Both getProjection overloads return 0, which matches none of them, and they leave the
 * params array and the transform untouched.
 */
package javax.microedition.m3g;

public class Camera extends Node {
    public static final int GENERIC = 48;
    public static final int PARALLEL = 49;
    public static final int PERSPECTIVE = 50;

    public Camera() {
    }

    public int getProjection(float[] params) {
        return 0;
    }

    public int getProjection(Transform transform) {
        return 0;
    }

    public void setGeneric(Transform transform) {
    }

    public void setParallel(float fovy, float aspectRatio, float near, float far) {
    }

    public void setPerspective(float fovy, float aspectRatio, float near, float far) {
    }
}

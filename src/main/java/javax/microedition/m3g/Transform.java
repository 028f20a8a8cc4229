/*
 * Matrix type whose constructors, setters and post-operations keep no matrix. get leaves the
 * caller's array unchanged. invert, transpose, the post multiply, rotate, scale and translate
 * calls, and both transform overloads do nothing, so a vector passed to transform(float[]) comes
 * back unchanged.
 */
package javax.microedition.m3g;

public class Transform {
    public Transform() {
    }

    public Transform(Transform transform) {
    }

    public void get(float[] matrix) {
    }

    public void set(float[] matrix) {
    }

    public void set(Transform transform) {
    }

    public void setIdentity() {
    }

    public void invert() {
    }

    public void postMultiply(Transform transform) {
    }

    public void postRotate(float angle, float axisX, float axisY, float axisZ) {
    }

    public void postRotateQuat(float angle, float axisX, float axisY, float axisZ) {
    }

    public void postScale(float tx, float ty, float tz) {
    }

    public void postTranslate(float tx, float ty, float tz) {
    }

    public void transform(VertexArray vectors, float[] results, boolean perspective) {
    }

    public void transform(float[] vector) {
    }

    public void transpose() {
    }
}

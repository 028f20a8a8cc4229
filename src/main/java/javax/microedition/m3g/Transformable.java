/*
 * Adds translation, scale, orientation and transform accessors to Object3D without holding any of
 * them. Every setter and every relative call such as translate, scale, preRotate and postRotate is
 * discarded. Each getter leaves its output array or Transform exactly as the caller passed it.
 */
package javax.microedition.m3g;

public class Transformable extends Object3D {
    public void getTranslation(float[] translation) {
    }

    public void getScale(float[] scale) {
    }

    public void getOrientation(float[] axisAndAngle) {
    }

    public void setTranslation(float tx, float ty, float tz) {
    }

    public void setScale(float sx, float sy, float sz) {
    }

    public void setOrientation(float angle, float ax, float ay, float az) {
    }

    public void translate(float tx, float ty, float tz) {
    }

    public void scale(float sx, float sy, float sz) {
    }

    public void preRotate(float angle, float ax, float ay, float az) {
    }

    public void postRotate(float angle, float ax, float ay, float az) {
    }

    public void getTransform(Transform transform) {
    }

    public void getCompositeTransform(Transform transform) {
    }

    public void setTransform(Transform transform) {
    }
}

/*
 * Groups render-target binding, viewport, depth range, camera and light calls in one class that
 * holds no state. Each call is accepted and discarded, queries return 0, false or null, and the
 * static getInstance returns null rather than an object. No binding order is enforced, so render,
 * clear or releaseTarget may be called without a prior bindTarget.
 */
package javax.microedition.m3g;

import java.util.Hashtable;

public class Graphics3D {
    /**
     * The hint flags are distinct powers of two, so they can be OR-ed into the single hints
     * argument of bindTarget. For example, ANTIALIAS | DITHER is 2 + 4 = 6, and each bit can be
     * tested back with &.
     */
    public static final int ANTIALIAS = 2;
    public static final int DITHER = 4;
    public static final int OVERWRITE = 16;
    public static final int TRUE_COLOR = 8;

    public Graphics3D() {
    }

    public float getDepthRangeNear() {
        return 0;
    }

    public float getDepthRangeFar() {
        return 0;
    }

    public boolean isDepthBufferEnabled() {
        return false;
    }

    public int getHints() {
        return 0;
    }

    public int getLightCount() {
        return 0;
    }

    /**
     * Returns null, so a caller chaining getInstance().bindTarget(...) throws a
     * NullPointerException before any method here runs.
     */
    public static final Graphics3D getInstance() {
        return null;
    }

    public Object getTarget() {
        return null;
    }

    public void bindTarget(Object target, boolean depthBuffer, int hints) {
    }

    public void bindTarget(Object target) {
    }

    public void releaseTarget() {
    }

    public void setViewport(int x, int y, int width, int height) {
    }

    public int getViewportX() {
        return 0;
    }

    public int getViewportY() {
        return 0;
    }

    public int getViewportWidth() {
        return 0;
    }

    public int getViewportHeight() {
        return 0;
    }

    public void setDepthRange(float near, float far) {
    }

    public void clear(Background background) {
    }

    public void render(VertexBuffer vertices, IndexBuffer primitives, Appearance appearance, Transform transform) {
    }

    public void render(VertexBuffer vertices, IndexBuffer primitives, Appearance appearance, Transform transform, int scope) {
    }

    public void render(Node node, Transform transform) {
    }

    public void render(World world) {
    }

    public Camera getCamera(Transform transform) {
        return null;
    }

    public void setCamera(Camera camera, Transform transform) {
    }

    public void setLight(int index, Light light, Transform transform) {
    }

    public Light getLight(int index, Transform transform) {
        return null;
    }

    /**
     * Returns index 0 every time while getLightCount stays 0, so the returned index cannot be used
     * to tell lights apart.
     */
    public int addLight(Light light, Transform transform) {
        return 0;
    }

    public void resetLights() {
    }

    public static final Hashtable getProperties() {
        return null;
    }
}

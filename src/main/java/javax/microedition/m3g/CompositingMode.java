/*
 * Holds blending constants plus alpha, write-enable, depth-test and depth-offset settings without
 * storing any of them. Setters do nothing, and getters return 0 or false.
 */
package javax.microedition.m3g;

public class CompositingMode extends Object3D {
    /**
     * The five blending modes use the consecutive values 64 to 68. getBlending returns 0, outside
     * this range, because setBlending keeps nothing.
     */
    public static final int ALPHA = 64;
    public static final int ALPHA_ADD = 65;
    public static final int MODULATE = 66;
    public static final int MODULATE_X2 = 67;
    public static final int REPLACE = 68;

    public CompositingMode() {
    }

    public float getAlphaThreshold() {
        return 0;
    }

    public int getBlending() {
        return 0;
    }

    /**
     * All four enable queries return false whatever the matching setter received, so code that
     * checks them sees every write and test as disabled.
     */
    public boolean isColorWriteEnabled() {
        return false;
    }

    public boolean isAlphaWriteEnabled() {
        return false;
    }

    public boolean isDepthWriteEnabled() {
        return false;
    }

    public boolean isDepthTestEnabled() {
        return false;
    }

    public float getDepthOffsetFactor() {
        return 0;
    }

    public float getDepthOffsetUnits() {
        return 0;
    }

    public void setAlphaThreshold(float threshold) {
    }

    public void setBlending(int mode) {
    }

    public void setColorWriteEnable(boolean enable) {
    }

    public void setAlphaWriteEnable(boolean enable) {
    }

    public void setDepthWriteEnable(boolean enable) {
    }

    public void setDepthTestEnable(boolean enable) {
    }

    public void setDepthOffset(float factor, float units) {
    }
}

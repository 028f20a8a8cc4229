/*
 * Light node whose mode, colour, intensity, spot and attenuation setters discard their input and
 * whose getters return 0. A light built here therefore reads back as all zero whatever it was
 * configured with.
 */
package javax.microedition.m3g;

public class Light extends Node {
    /**
     * Mode constants run from 128 to 131. getMode returns 0, matching none of them, even after
     * setMode.
     */
    public static final int AMBIENT = 128;
    public static final int DIRECTIONAL = 129;
    public static final int OMNI = 130;
    public static final int SPOT = 131;

    public Light() {
    }

    public int getMode() {
        return 0;
    }

    public int getColor() {
        return 0;
    }

    public float getIntensity() {
        return 0;
    }

    public float getSpotAngle() {
        return 0;
    }

    public float getSpotExponent() {
        return 0;
    }

    public float getConstantAttenuation() {
        return 0;
    }

    public float getLinearAttenuation() {
        return 0;
    }

    public float getQuadraticAttenuation() {
        return 0;
    }

    public void setMode(int mode) {
    }

    /**
     * The packed rgb int is not stored, and getColor returns 0, which is black when read as packed
     * RGB.
     */
    public void setColor(int rgb) {
    }

    public void setIntensity(float intensity) {
    }

    public void setSpotAngle(float angle) {
    }

    public void setSpotExponent(float exponent) {
    }

    public void setAttenuation(float constant, float linear, float quadratic) {
    }
}

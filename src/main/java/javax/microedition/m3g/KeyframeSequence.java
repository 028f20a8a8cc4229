/*
 * Keyframe container whose constructor ignores its count, component and interpolation arguments.
 * Getters return 0 and setters such as setKeyframe and setValidRange store nothing, so the value
 * array passed to getKeyframe is not filled.
 */
package javax.microedition.m3g;

public class KeyframeSequence extends Object3D {
    /**
     * Interpolation types occupy 176 to 180 and repeat modes 192 and 193, so the two groups never
     * collide. getInterpolationType and getRepeatMode return 0, which is in neither group.
     */
    public static final int CONSTANT = 192;
    public static final int LINEAR = 176;
    public static final int LOOP = 193;
    public static final int SLERP = 177;
    public static final int SPLINE = 178;
    public static final int SQUAD = 179;
    public static final int STEP = 180;

    public KeyframeSequence(int numKeyframes, int componentCount, int interpolationType) {
    }

    public int getDuration() {
        return 0;
    }

    public int getRepeatMode() {
        return 0;
    }

    public int getKeyframeCount() {
        return 0;
    }

    public int getComponentCount() {
        return 0;
    }

    public int getInterpolationType() {
        return 0;
    }

    public int getValidRangeFirst() {
        return 0;
    }

    public int getValidRangeLast() {
        return 0;
    }

    public void setDuration(int duration) {
    }

    public void setRepeatMode(int mode) {
    }

    public int getKeyframe(int index, float[] value) {
        return 0;
    }

    public void setKeyframe(int index, int time, float[] value) {
    }

    public void setValidRange(int firstIndex, int lastIndex) {
    }
}

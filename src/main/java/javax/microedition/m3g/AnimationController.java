/*
 * Extends Object3D with weight, interval, speed and position accessors that keep no state. Setters
 * discard their arguments and getters return zero, so a value that was set is never read back, and
 * the te world-time argument is ignored too.
 */
package javax.microedition.m3g;

public class AnimationController extends Object3D {
    public float getWeight() {
        return 0;
    }

    public int getActiveIntervalStart() {
        return 0;
    }

    public int getActiveIntervalEnd() {
        return 0;
    }

    public float getSpeed() {
        return 0;
    }

    public int getRefWorldTime() {
        return 0;
    }

    public void setWeight(float weight) {
    }

    public void setActiveInterval(int start, int end) {
    }

    public float getPosition(int te) {
        return 0;
    }

    public void setPosition(float position, int te) {
    }

    public void setSpeed(float speed, int te) {
    }
}

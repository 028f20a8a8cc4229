/*
 * Scene-graph node that adds parent, alpha, enable flags, scope and alignment accessors over
 * Transformable, none of which keep state. getParent always returns null, so a node never reports
 * belonging to a Group.
 */
package javax.microedition.m3g;

public class Node extends Transformable {
    /**
     * Alignment targets use the values 144 to 148. getAlignmentTarget returns 0 for any axis,
     * which is outside that range.
     */
    public static final int NONE = 144;
    public static final int ORIGIN = 145;
    public static final int X_AXIS = 146;
    public static final int Y_AXIS = 147;
    public static final int Z_AXIS = 148;

    public Node() {
    }

    public Node getParent() {
        return null;
    }

    public float getAlphaFactor() {
        return 0;
    }

    public boolean isRenderingEnabled() {
        return false;
    }

    public boolean isPickingEnabled() {
        return false;
    }

    public int getScope() {
        return 0;
    }

    public void setAlphaFactor(float alphaFactor) {
    }

    public void setRenderingEnable(boolean enable) {
    }

    public void setPickingEnable(boolean enable) {
    }

    public void setScope(int scope) {
    }

    /**
     * Returns false and leaves the Transform untouched, so callers must not read the transform
     * after a false result.
     */
    public boolean getTransformTo(Node target, Transform transform) {
        return false;
    }

    public void setAlignment(Node zRef, int zTarget, Node yRef, int yTarget) {
    }

    public int getAlignmentTarget(int axis) {
        return 0;
    }

    public Node getAlignmentReference(int axis) {
        return null;
    }

    public final void align(Node reference) {
    }
}

/*
 * Child management and picking that keep no children. addChild and removeChild discard their node,
 * getChildCount is 0 and getChild returns null for any index. Both pick overloads report no hit
 * and leave the RayIntersection untouched.
 */
package javax.microedition.m3g;

public class Group extends Node {
    public Group() {
    }

    public int getChildCount() {
        return 0;
    }

    public Node getChild(int index) {
        return null;
    }

    public void addChild(Node child) {
    }

    public void removeChild(Node child) {
    }

    public boolean pick(int scope, float x, float y, float z, float dx, float dy, float dz, RayIntersection ri) {
        return false;
    }

    public boolean pick(int scope, float x, float y, Camera camera, RayIntersection ri) {
        return false;
    }
}

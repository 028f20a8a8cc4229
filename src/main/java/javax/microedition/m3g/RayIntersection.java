/*
 * Result holder for picks that has no fields. Distance, normal and texture coordinates read as 0,
 * getIntersected returns null, and getRay does not write into the array it is given.
 */
package javax.microedition.m3g;

public class RayIntersection {
    public float getDistance() {
        return 0;
    }

    public Node getIntersected() {
        return null;
    }

    public int getSubmeshIndex() {
        return 0;
    }

    public float getNormalX() {
        return 0;
    }

    public float getNormalY() {
        return 0;
    }

    public float getNormalZ() {
        return 0;
    }

    public float getTextureS(int index) {
        return 0;
    }

    public float getTextureT(int index) {
        return 0;
    }

    public void getRay(float[] ray) {
    }
}

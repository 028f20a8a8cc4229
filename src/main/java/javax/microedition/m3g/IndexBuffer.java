/*
 * getIndexCount returns 0 and getIndices leaves the caller's array unchanged, and the
 * TriangleStripArray overrides behave the same way.
 */
package javax.microedition.m3g;

public class IndexBuffer extends Object3D {

    public IndexBuffer() {
    }

    public int getIndexCount() {
        return 0;
    }

    public void getIndices(int[] indices) {
    }
}

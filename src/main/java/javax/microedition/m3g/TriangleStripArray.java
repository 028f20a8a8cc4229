/*
 * Both constructors ignore their index and strip-length arrays, and the overrides match
 * IndexBuffer: the index count is 0 and getIndices writes nothing.
 */
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer {
    public TriangleStripArray(int firstIndex, int[] stripLengths) {
    }

    public TriangleStripArray(int[] indices, int[] stripLengths) {
    }

    @Override
    public int getIndexCount() {
        return 0;
    }

    @Override
    public void getIndices(int[] indices) {
    }
}

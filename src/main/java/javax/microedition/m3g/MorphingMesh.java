/*
 * Extends Mesh with morph targets and weights that are not kept. The constructors drop their
 * arrays, the target count is 0, getMorphTarget returns null, and getWeights leaves the caller's
 * array as it was.
 */
package javax.microedition.m3g;

public class MorphingMesh extends Mesh {
    public MorphingMesh(VertexBuffer base, VertexBuffer[] targets, IndexBuffer triangles, Appearance appearance) {
    }

    public MorphingMesh(VertexBuffer base, VertexBuffer[] targets, IndexBuffer[] triangles, Appearance[] appearances) {
    }

    public int getMorphTargetCount() {
        return 0;
    }

    public VertexBuffer getMorphTarget(int index) {
        return null;
    }

    public void getWeights(float[] weights) {
    }

    public void setWeights(float[] weights) {
    }
}

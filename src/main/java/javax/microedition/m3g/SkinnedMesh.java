/*
 * Extends Mesh with a skeleton and bone bindings that are not recorded. The constructors drop the
 * skeleton and getSkeleton returns null. addTransform keeps no vertex range or weight, and
 * getBoneVertices returns 0 without filling its arrays.
 */
package javax.microedition.m3g;

public class SkinnedMesh extends Mesh {
    public SkinnedMesh(VertexBuffer vertices, IndexBuffer triangles, Appearance appearance, Group skeleton) {
    }

    public SkinnedMesh(VertexBuffer vertices, IndexBuffer[] triangles, Appearance[] appearances, Group skeleton) {
    }

    public Group getSkeleton() {
        return null;
    }

    public void addTransform(Node bone, int weight, int firstVertex, int numVertices) {
    }

    public int getBoneVertices(Node bone, int[] indices, float[] weights) {
        return 0;
    }

    public void getBoneTransform(Node bone, Transform transform) {
    }
}

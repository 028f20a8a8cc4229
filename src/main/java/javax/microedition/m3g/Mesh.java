/*
 * Submesh container whose three constructors ignore their vertex, index and appearance arguments.
 * getSubmeshCount is 0, and every indexed getter returns null for any index, including indices a
 * constructor's arrays would have covered.
 */
package javax.microedition.m3g;

public class Mesh extends Node {
    public Mesh() {
    }

    public Mesh(VertexBuffer vertices, IndexBuffer triangles, Appearance appearance) {
    }

    public Mesh(VertexBuffer vertices, IndexBuffer[] triangles, Appearance[] appearances) {
    }

    public int getSubmeshCount() {
        return 0;
    }

    public VertexBuffer getVertexBuffer() {
        return null;
    }

    public IndexBuffer getIndexBuffer(int index) {
        return null;
    }

    public Appearance getAppearance(int index) {
        return null;
    }

    public void setAppearance(int index, Appearance appearance) {
    }
}

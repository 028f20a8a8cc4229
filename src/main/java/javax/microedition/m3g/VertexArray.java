/*
 * The constructor ignores its vertex count, component count and type, and the count getters return
 * 0. Because set stores nothing, the short and byte get overloads leave the caller's array
 * unchanged.
 */
package javax.microedition.m3g;

public class VertexArray extends Object3D {
    public VertexArray(int numVertices, int componentCount, int componentType) {
    }

    public int getVertexCount() {
        return 0;
    }

    public int getComponentCount() {
        return 0;
    }

    public int getComponentType() {
        return 0;
    }

    public void get(int firstVertex, int numVertices, short[] values) {
    }

    public void set(int firstVertex, int numVertices, short[] values) {
    }

    public void get(int firstVertex, int numVertices, byte[] values) {
    }

    public void set(int firstVertex, int numVertices, byte[] values) {
    }
}

/*
 * Holds no positions, normals, colours or texture coordinates. Setters discard their arrays, scale
 * and bias, and getters return null or 0. The scaleBias arrays passed to getPositions and
 * getTexCoords are not filled.
 */
package javax.microedition.m3g;

public class VertexBuffer extends Object3D {
    public VertexArray getNormals() {
        return null;
    }

    public VertexArray getColors() {
        return null;
    }

    public int getDefaultColor() {
        return 0;
    }

    public int getVertexCount() {
        return 0;
    }

    public void setNormals(VertexArray normals) {
    }

    public void setColors(VertexArray colors) {
    }

    /**
     * The packed ARGB value is dropped, and getDefaultColor returns 0 afterwards.
     */
    public void setDefaultColor(int argb8888) {
    }

    public VertexArray getPositions(float[] scaleBias) {
        return null;
    }

    public void setPositions(VertexArray positions, float scale, float[] bias) {
    }

    public VertexArray getTexCoords(int index, float[] scaleBias) {
        return null;
    }

    public void setTexCoords(int index, VertexArray texCoords, float scale, float[] bias) {
    }
}

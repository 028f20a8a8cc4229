/*
 * Extends Object3D with layer, material, fog, compositing, polygon and per-index texture slots
 * that hold nothing. Every setter discards its argument and every getter returns null or zero. The
 * texture index is never range-checked, so any int is accepted.
 */
package javax.microedition.m3g;

public class Appearance extends Object3D {
    public int getLayer() {
        return 0;
    }

    public Material getMaterial() {
        return null;
    }

    public Fog getFog() {
        return null;
    }

    public CompositingMode getCompositingMode() {
        return null;
    }

    public PolygonMode getPolygonMode() {
        return null;
    }

    public void setLayer(int layer) {
    }

    public void setMaterial(Material material) {
    }

    public void setFog(Fog fog) {
    }

    public void setCompositingMode(CompositingMode compositingMode) {
    }

    public void setPolygonMode(PolygonMode polygonMode) {
    }

    public Texture2D getTexture(int index) {
        return null;
    }

    public void setTexture(int index, Texture2D texture) {
    }
}

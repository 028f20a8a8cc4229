/*
 * Group subclass whose active camera and background are not stored, so both getters return null
 * even right after the matching setter.
 */
package javax.microedition.m3g;

public class World extends Group {
    public World() {
    }

    public Camera getActiveCamera() {
        return null;
    }

    public Background getBackground() {
        return null;
    }

    public void setActiveCamera(Camera camera) {
    }

    public void setBackground(Background background) {
    }
}

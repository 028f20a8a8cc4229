package com.ixtatec.game;

import javax.microedition.lcdui.Graphics;

/**
 * Drawing that MIDP Graphics lacks or does differently, done through Graphics.
 */
public final class DeviceGraphics {

    private DeviceGraphics() {}

    public static void fillTriangle(Graphics g, int x1, int y1, int x2, int y2, int x3, int y3) {
        g.fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    /**
     * Fills with the given alpha and leaves the current colour as it was.
     */
    public static void fillRectAlpha(Graphics g, int x, int y, int w, int h, int argb) {
        int color = g.getColor();
        g.setARGBColor(argb);
        g.fillRect(x, y, w, h);
        g.setColor(color);
    }

    /**
     * The top byte is the alpha as it is: 0 draws nothing.
     */
    public static void setARGBColor(Graphics g, int argb) {
        g.setARGBColor(argb);
    }
}

package com.ixtatec.game;

/**
 * Code from work arounds for emulator compatibility
 */
public final class EmulatorCompatibility {

    /**
     * Small utility method just for delivering a fixed 320x240 size change to
     * the canvas.
     *
     * @param c The canvas whose size changed
     */
    public static void deliverSizeChanged(BaseCanvas c) {
        // Always 320x240, whatever the real screen size.
        c.sizeChanged(320, 240);
    }

    /**
     * Static helper only; no instances.
     */
    private EmulatorCompatibility() {
    }
}

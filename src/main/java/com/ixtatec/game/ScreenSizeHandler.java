package com.ixtatec.game;

import com.ixtatec.game.interfaces.ScreenSizeHandlerInterface;

/**
 * The ScreenSizeHandler class deals with all size changing of the screen.
 */
public abstract class ScreenSizeHandler extends LicenseHandler implements ScreenSizeHandlerInterface
{
    /**
     * The width of the screen.
     */
    public int screenWidth = this.getWidth();

    /**
     * The height of the screen.
     */
    public int screenHeight = this.getHeight();

    /**
     * @see com.ixtatec.game.interfaces.ScreenSizeHandlerInterface#sizeChanged(int, int)
     */
    public final void sizeChanged(final int newWidth, final int newHeight)
    {
        // Initial values come from getWidth and getHeight at construction. The platform callback
        // keeps them current afterwards.
        screenWidth = newWidth;
        screenHeight = newHeight;
    }
}

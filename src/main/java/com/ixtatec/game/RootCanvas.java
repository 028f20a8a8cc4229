package com.ixtatec.game;

import com.ixtatec.game.interfaces.RootCanvasInterface;

import javax.microedition.lcdui.game.GameCanvas;

/**
 * 
 * <p>Full screen canvas used as the base of the game.</p>
 */
public abstract class RootCanvas extends GameCanvas implements RootCanvasInterface
{
    protected RootCanvas()
    {
        // false: key events are still delivered to the key callbacks.
        super(false);
        this.setFullScreenMode(true);
        
    }
    
    /**
     * Triggers a repaint of the current Canvas
     */
    public final void triggerRepaint()
    {
        repaint();
        // Returns at once: Main paints the frame after myRun.
        this.serviceRepaints();
    }


}

/*
 * Declares a single hook for asking the root canvas to repaint.
 */
package com.ixtatec.game.interfaces;

public interface RootCanvasInterface {

	public abstract void triggerRepaint();
}

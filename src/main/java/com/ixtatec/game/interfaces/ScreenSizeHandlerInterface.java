/*
 * Declares a size-change callback; USES_SIZE_CHANGED is fixed at false.
 */
package com.ixtatec.game.interfaces;

public interface ScreenSizeHandlerInterface {
	public static final boolean USES_SIZE_CHANGED = false;
	
	public void sizeChanged(int w, int h);
}

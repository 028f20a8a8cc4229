/*
 * Declares touch handling; PRESSED, RELEASED and DRAGGED are short codes, the same type as
 * pointerMoved's touchtype parameter.
 */
package com.ixtatec.game.interfaces;

public interface TouchHandlerInterface {
	public static short PRESSED = 0;
	public static short RELEASED = 1;
	public static short DRAGGED = 2;
	
	public void pointerMoved(int x, int y, short touchtype);
	
	public void initTouchHandler();
	
	public void updateTouchState();
}

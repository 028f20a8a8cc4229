/*
 * A font contract that gives line height, measures char-array runs and draws them at a Graphics
 * anchor.
 */
package com.ixtatec.game.interfaces;

import javax.microedition.lcdui.Graphics;

public interface FontInterface {

	public int getHeight();

	public int charsWidth(char[] data, int offset, int len);

	public void drawChars(Graphics g, char[] text, int offset, int len, int x, int y, int anchor);
}

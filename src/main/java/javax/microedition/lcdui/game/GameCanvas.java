/*
 * Abstract Canvas base with no behaviour: the constructor ignores its key-event flag and paint
 * draws nothing.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class GameCanvas extends Canvas {

	protected GameCanvas(boolean suppressKeyEvents) {
	}

	public void paint(Graphics g) {
	}
}

package javax.microedition.lcdui;

import com.ixtatec.motogp2012.Main;

/**
 * The size is the one Main holds for the surface.
 */
public abstract class Displayable {

	public int getWidth() {
		return Main.getScreenWidth();
	}

	public int getHeight() {
		return Main.getScreenHeight();
	}

	protected void sizeChanged(int w, int h) {
	}
}

package javax.microedition.lcdui;

/**
 * Main drives painting and input, so repaint and serviceRepaints return at once and the callbacks
 * are only there to be overridden.
 */
public abstract class Canvas extends Displayable {

	protected Canvas() {
	}

	protected abstract void paint(Graphics g);

	public void setFullScreenMode(boolean mode) {
	}

	public final void repaint() {
	}

	public final void serviceRepaints() {
	}

	public boolean hasPointerEvents() {
		return true;
	}

	public boolean hasPointerMotionEvents() {
		return true;
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}
}

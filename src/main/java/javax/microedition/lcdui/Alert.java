/*
 * Holds a title and message text that Display shows as a dialog.
 */
package javax.microedition.lcdui;

public class Alert extends Displayable {

	final String title;
	String text;

	public Alert(String title) {
		this.title = title;
	}

	public void setString(String text) {
		this.text = text;
	}
}

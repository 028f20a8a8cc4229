package javax.microedition.lcdui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;

import com.ixtatec.motogp2012.Main;

import javax.microedition.midlet.MIDlet;

/**
 * One display for every MIDlet. Main's surface shows the canvas, so setting a canvas current changes
 * nothing; an Alert is shown as a dialog.
 */
public class Display {

	private static final Display display = new Display();

	public static Display getDisplay(MIDlet midlet) {
		return display;
	}

	public void setCurrent(Displayable next) {
		if (next instanceof Alert) {
			final Alert alert = (Alert) next;
			final Activity activity = Main.getActivity();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					new AlertDialog.Builder(activity).setTitle(alert.title).setMessage(alert.text).show();
				}
			});
		}
	}

	/**
	 * 0 stops a running vibration.
	 */
	public boolean vibrate(int duration) {
		if (duration > 0) {
			Main.vibrate(duration);
		} else {
			((Vibrator) Main.getActivity().getSystemService(Context.VIBRATOR_SERVICE)).cancel();
		}
		return true;
	}
}

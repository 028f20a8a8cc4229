package javax.microedition.midlet;

import android.content.Intent;
import android.net.Uri;

import com.ixtatec.motogp2012.Main;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application properties are read once from the asset midlet.properties; without it every
 * property is null.
 */
public abstract class MIDlet {

	private Properties properties;

	protected MIDlet() {
	}

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	public final synchronized String getAppProperty(String key) {
		if (properties == null) {
			properties = new Properties();
			try {
				InputStream in = Main.getActivity().getAssets().open("midlet.properties");
				try {
					properties.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
			}
		}
		return properties.getProperty(key);
	}

	/**
	 * Opens the link in another app. The game keeps running, so this returns false; a null or empty
	 * link does nothing.
	 */
	public final boolean platformRequest(String url) {
		if (url != null && url.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Main.getActivity().startActivity(intent);
		}
		return false;
	}

	/**
	 * Main finishes the activity once its loop ends.
	 */
	public final void notifyDestroyed() {
	}
}

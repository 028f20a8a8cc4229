package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Creates the port's players: every sound becomes a SoundProxy on android.media.MediaPlayer.
 */
public final class Manager {

	public static Player createPlayer(InputStream stream, String type) throws IOException,
			MediaException {
		return new SoundProxy(stream, type);
	}
}

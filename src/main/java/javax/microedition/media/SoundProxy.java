/*
 * Plays audio through Android's media player by first caching the sound bytes in the app's private
 * file storage and then handing that file to the player. The constructors work out a cache file
 * name, write the bytes only when that file does not exist yet, and create a player at full
 * volume. The hooks inherited from MediaPlayer then set the data source, prepare, start, pause,
 * reset, release and finally drop the player. Completion callbacks apply the inherited loop count.
 */
package javax.microedition.media;

import android.content.Context;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;

import com.ixtatec.motogp2012.AndroidMethod;
import com.ixtatec.motogp2012.Main;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SoundProxy extends MediaPlayer implements OnCompletionListener,
		OnPreparedListener {

	private android.media.MediaPlayer mp;
	private File dataFile;
	private String name;

	public SoundProxy(InputStream inputData, String mimeType) throws IOException,
			MediaException {
		byte[] data = AndroidMethod.toByteArray(inputData, 4096);
		int crc = AndroidMethod.calcCrc(data);
		String extension;
		if (mimeType.equals("audio/x-mid") || mimeType.equals("audio/x-midi")
				|| mimeType.equals("audio/midi")) {
			extension = ".midi";
		} else if (mimeType.equals("audio/x-wav")) {
			extension = ".wav";
		} else if (mimeType.equals("audio/mpeg")) {
			extension = ".mp3";
		} else if (mimeType.equals("audio/ogg")) {
			extension = ".ogg";
		} else {
			extension = null;
		}
		if (extension == null) {
			throw new MediaException("Unknow mime type " + mimeType);
		}
		
		// The file name is the value from calcCrc plus the extension, e.g. 12345 with audio/mpeg
		// gives 12345.mp3, so identical sound data maps to one cached file.
		name = crc + extension;
		
		final Context context = Main.getActivity();
		dataFile = context.getFileStreamPath(name);
		
		System.out.println("name " + name);
		System.out.println("dataFile " + dataFile);
		
		if (!dataFile.exists()) {
			cacheSoundFile(dataFile, data);
		}
		
		mp = new android.media.MediaPlayer();
		mp.setVolume(1.0f, 1.0f);
	}

	public SoundProxy(String name, String url) throws IOException {
		// Drops the first character of the given name, e.g. /intro.ogg becomes intro.ogg, and uses
		// the rest as the cache file name.
		this.name = name.substring(1);
		final Context context = Main.getActivity();
		dataFile = context.getFileStreamPath(this.name);
		
		System.out.println("! SoundProxy file name");
		
		if (!dataFile.exists()) {
			byte[] data = AndroidMethod.toByteArray(name);
			cacheSoundFile(dataFile, data);
		}
		
		mp = new android.media.MediaPlayer();
		mp.setVolume(1.0f, 1.0f);
	}
	
	private void cacheSoundFile(File file, byte[] data) throws IOException {
		// With no data the cache file is cleared, so _realise later sets no data source.
		if (data == null || data.length == 0) {
			dataFile = null;
			return;
		}
		
		final Context context = Main.getActivity();
		// Writes by the name field rather than the file argument; both refer to the same private
		// file because dataFile came from getFileStreamPath(name).
		FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE);
		try {
			fos.write(data);
		} finally {
			fos.close();
		}
		file.deleteOnExit();
	}

	public Control getControl(String controlType) {
		if (mp == null) {
			return null;
		}
		// Each matching request builds a new VolumeProxy, so level and mute state are not shared
		// between returned controls.
		if (controlType.endsWith("VolumeControl")) {
			sendEvent(PlayerListener.VOLUME_CHANGED);
			return new VolumeProxy(this);
		}
		return super.getControl(controlType);
	}

	public void setVolume(float volume) {
		mp.setVolume(volume, volume);
	}

	protected void _realise() {
		try {
			if (dataFile != null) {
				mp.setOnCompletionListener(this);
				mp.setOnPreparedListener(this);
				final FileInputStream fis = new FileInputStream(dataFile);
				try {
					mp.setDataSource(fis.getFD());
				} finally {
					fis.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onPrepared(android.media.MediaPlayer mp) {
	}

	public void onCompletion(android.media.MediaPlayer mp) {
		sendEvent(PlayerListener.END_OF_MEDIA);
		// With loops 3, the first two completions decrement 3 to 2 and 2 to 1 and restart from
		// zero, and the third sets PREFETCHED directly, skipping setState hooks. With -1, playback
		// restarts forever.
		if (loops <= 1 && loops != -1) {
			state = PREFETCHED;
		} else {
			if (loops != -1) {
				loops--;
			}
			try {
				mp.seekTo(0);
				mp.start();
			} catch (Exception e) {
			}
		}
	}

	
	protected void _prefetch() {
		try {
			System.out.println("sound prefetch " + dataFile);
			mp.prepare();
		} catch (Exception e) {
		}
	}

	protected void _start() {
		if (mp != null) {
			System.out.println("sound start " + dataFile);
			mp.start();
		}
	}

	protected void _stop() {
		if (mp != null) {
			System.out.println("sound stop " + dataFile);
			mp.pause();
		}
	}

	protected void _reset() {
		if (mp != null) {
			System.out.println("sound reset " + dataFile);
			mp.reset();
		}
	}

	@Override
	protected void _deallocate() {
		if (mp != null) {
			System.out.println("sound deallocate " + dataFile);
			mp.release();
		}
		
	}

	@Override
	protected void _close() {
		if (mp != null) {
			System.out.println("sound closed " + dataFile);
			mp = null;
		}
	}
}

/*
 * Maps a 0 to 100 volume level and a mute flag onto the SoundProxy's float volume, e.g. level 50
 * sets 0.5, while muting sets 0 and unmuting restores the stored level.
 */
package javax.microedition.media;

import javax.microedition.media.control.VolumeControl;

public class VolumeProxy implements VolumeControl {

	private boolean muted;
	private int level = 100;
	private SoundProxy proxy;
		
	public VolumeProxy(SoundProxy proxy) {
		this.proxy = proxy;
	}
	
	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public boolean isMuted() {
		return muted;
	}

	@Override
	public int setLevel(int level) {
		// Levels above 100 become 100 and zero or below become 0; the clamped value is stored and
		// returned even while muted.
		if (level > 100) {
			level = 100;
		} else if (level <= 0){
			level = 0;
		}
		this.level = level;
		
		final float scalar = muted ? 0.0f : getScalar(level);
		try {
			proxy.setVolume(scalar);
		} catch (Exception e) {
		}
		
		return level;
	}

	private float getScalar(int level) {
		final float m = level/100.0f;
		return m;
	}

	@Override
	public void setMute(boolean mute) {
		this.muted = mute;
		if (!muted) {
			final float scalar = getScalar(level);
			proxy.setVolume(scalar);
		} else {
			proxy.setVolume(0.0f);
		}
	}

}

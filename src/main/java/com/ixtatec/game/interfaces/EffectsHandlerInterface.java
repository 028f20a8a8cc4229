package com.ixtatec.game.interfaces;

import java.io.InputStream;

/**
 * Interface fields are implicitly static, so these constants are shared even though they are
 * declared only "public final".
 */
public interface EffectsHandlerInterface {
	/* sound effect constants */
	public final int PLAY_FOREVER = -1;
	/**
	 * Matches the playSound rule that a loop count of 0 plays the sound once.
	 */
	public final int PLAY_ONCE = 0;
	
	/**
	 * FAILED and FALSE are both 0, and SUCCESS and TRUE are both 1, so a result cannot tell a
	 * failure from a false answer. UNSUPPORTED is -1.
	 */
	public final long SOUNDEFFECT_FAILED = 0;
	public final long SOUNDEFFECT_FALSE = 0;
	public final long SOUNDEFFECT_SUCCESS = 1;
	public final long SOUNDEFFECT_TRUE = 1;
	public final long SOUNDEFFECT_UNSUPPORTED = -1;
	
	/**
	 * At 101, ISPLAYING sits apart from the getter and setter command codes below.
	 */
	public final int SOUNDEFFECT_ISPLAYING = 101;
	/**
	 * Each getter uses an odd code and its setter the next even one: 1/2, 5/6, 7/8.
	 */
	public final int SOUNDEFFECT_GET_SOUND_VOLUME = 1;
	public final int SOUNDEFFECT_SET_SOUND_VOLUME = 2;
	
	public final int SOUNDEFFECT_GET_POSITION = 5;
	public final int SOUNDEFFECT_SET_POSITION = 6;
	public final int SOUNDEFFECT_GET_LOOPCOUNT = 7; // how many times remaining the sound is going to loop
	public final int SOUNDEFFECT_SET_LOOPCOUNT = 8; // how many times remaining the sound is going to loop
	
	/**
	 * MIDI commands use the 1000 range, and here the setter comes first: SET is 1001, GET is 1002.
	 */
	public final int SOUNDEFFECT_MIDI_SETCHANNELVOLUME = 1001;
	public final int SOUNDEFFECT_MIDI_GETCHANNELVOLUME = 1002;
	public final int SOUNDEFFECT_MIDI_SETGLOBALVOLUME = 1003;
	
	public final int TIME_UNKNOWN = -1;

	/**
	 * The three overloads load from different sources under the same soundID that playSound,
	 * stopSound and disposeSound later use.
	 */
	public abstract boolean loadSound(String resource, String sndType, int soundID);

	public abstract boolean loadSound(InputStream soundStream, String type, int soundID);

	public abstract boolean loadSound(byte[] sdata, String type, int soundID);

	/**
	 * Play a previously loaded sound. Optionally would loop the sound playback
	 * @param soundID - the ID of the sound loaded
	 * @param loops - number of loops, -1 plays forever, 0 interprets as 1 (plays once)
	 */
	public abstract void playSound(int soundID, int loops);

	/**
	 * Pause a previously loaded sound which started playing by playSound(int soundID, int loops) method
	 * @param soundID - the ID of the sound loaded
	 */
	public abstract void pauseSound(int soundID);

	/**
	 * Stop a previously loaded and playing sound
	 * @param soundID - the ID of the sound loaded
	 */
	public abstract void stopSound(int soundID);
	
	/**
	 * @param soundID - the ID of the sound loaded
	 * @return true if the sound is loaded, false otherwise
	 */
	public abstract boolean isSoundLoaded(int soundID);
	
	public abstract void stopAllSounds();
	public abstract void disposeSound(int soundID);
	public abstract void startVibration(int time);
	
	public abstract void stopVibration();
	
	public abstract void flashLight(long[] lengths, boolean start);
	
	/**
	 * Override to implement platform-specific code which is executed each time the application is interrupted by 
	 * an event such as an incoming phone call or text message. 
	 * You might want to stop sounds or vibration if the interruption has caused your app to lose input focus.
	 */
	public abstract void soundInterrupt();
	
	/**
	 * Override to implement platform-specific code which is executed each time the application is closed and 
	 * the last phone call or text message causing the interruption has been closed. 
	 * You might want to re-start sounds or vibration if the interruption has caused your app to lose input focus.
	 */
	public abstract void soundRestored();
	
	/**
	 * Override to implement a platform-specific way of initialising the sound engine for a chosen max number of
	 * simultaneous sounds
	 * @param soundType - the sound type
	 * @param maxNumSimulSounds - the maximum number of sounds to support simultaneously
	 */
	public abstract void initSound(int soundType, int maxNumSimulSounds);
	
	/**
	 * Override to implement platform-specific way of loading sounds into the sound engine after initialisation
	 */
	public abstract void loadSounds();
	
	/**
	 * Call a sound effect on the device's sound engine with supplied parameter and optional integer value, getting
	 * a sound effect/value feedback back
	 * @param cmd - sound effect type
	 * @param soundID - sound ID to apply the effect to (e.g. if it is supported per-sound)
	 * @param param - optional integer, can be passed if needed by the sound effect
	 * @return - sound effect result, can be cast into an integer (the sound effect volume or the channel)
	 */
	public abstract long soundEffect(int cmd, int soundID, long param);
}

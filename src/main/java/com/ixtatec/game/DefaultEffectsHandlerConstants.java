/*
 * Effect options: bit flags for the sound, vibration and light features in use, tested by
 * BaseEffectsHandler with bitwise AND, plus MMAPI and AudioClip settings for volume, looping,
 * stopping and players. The single-bit flags can be combined with | without clashing.
 */
package com.ixtatec.game;

public class DefaultEffectsHandlerConstants
{

	public static final int	SUPPORT_SOUND_MIDIANDWAV			= 0x08000;
	public static final int	SUPPORT_SOUND_MULTI_MIDI			= 0x02000;
	public static final int	SUPPORT_SOUND_MULTI_SAMPLED			= 0x04000;
	public static final int	SUPPORT_MIDI_CONTROL				= 0x00100;
	public static final int	SUPPORT_SOUND_MIXER					= 0x01000;

	public static final int    VIBRATION_SUPPORT = 0 ;
	
	/**
	 * 0xF000 covers exactly the bits of SUPPORT_SOUND_MIXER, SUPPORT_SOUND_MULTI_MIDI,
	 * SUPPORT_SOUND_MULTI_SAMPLED and SUPPORT_SOUND_MIDIANDWAV.
	 */
	public static final int TEST_SUPPORT_CONCURRENCY = 0xF000;
	/**
	 * A combination of flags: 0x8173 = 0x8000 MIDI and WAV | 0x0100 MIDI control | 0x0040 position
	 * | 0x0020 volume | 0x0010 loop | 0x0002 vibration | 0x0001 sound. SUPPORT_LIGHT (0x4) is not
	 * included.
	 */
	public static final int SUPPORT = 0x8173;

	/**
	 * Support Sound
	 */
	public static final int	SUPPORT_SOUND = 1;
	
	/**
	 * Max volume for MMAPI
	 */
	public static final int    MMAPI_MAX_VOLUME = 100 ;
	
	/**
	 * Default volume for MMAPI
	 */
	public static final int    MMAPI_DEFAULT_VOLUME = MMAPI_MAX_VOLUME ;
	
	/**
	 * Loop type for MMAPI
	 */
	public static final int MMAPI_LOOP_SOUND = 1;

	/**
	 * Loop support for MMAPI
	 */
	public static final int MMAPI_LOOP_SUPPORT_NONE = 0;

	public static final int MMAPI_LOOP_SUPPORT_CALL = 1;
	
	public static final int MMAPI_LOOP_SUPPORT_LISTENER = 2;
	
	/**
	 * Max volume for AudioClips
	 */
	public static final int AUDIOCLIP_MAX_VOLUME = 5;
	
	/**
	 * Default Volume for AudioClips
	 */
	public static final int AUDIOCLIP_DEFAULT_VOLUME = AUDIOCLIP_MAX_VOLUME;

	/**
	 * Playback choice of AudioClips.
	 */
	public static final int AUDIOCLIP_PLAYBACK = 0;

	/**
	 * The volume and position bits lie above SUPPORT_SOUND_LOOP (0x10) and below
	 * SUPPORT_MIDI_CONTROL (0x100), so no two flags share a bit.
	 */
	public static final int SUPPORT_SOUND_VOLUME = 0x00020;
	
	public static final int SUPPORT_SOUND_POSITION = 0x00040;
	/**
	 * SUPPORT_SOUND, SUPPORT_VIBRATION and SUPPORT_LIGHT are bits 0, 1 and 2 (values 1, 2 and 4).
	 * BaseEffectsHandler.setEnabled stops sounds or vibration whenever the matching bit is in its
	 * argument.
	 */
	public static final int    SUPPORT_VIBRATION     = (1 << 1); 
	public static final int    SUPPORT_LIGHT         = (1 << 2); 

	/**
	 * Supports Sound looping.
	 */
	public static final int    SUPPORT_SOUND_LOOP    = (1 << 4);
	
	public static final boolean DISABLE_SETLOOPCOUNT_METHOD_CALL = false ;
	/**
	 * Stop Sound never. Event(0)
	 */
	public static final int    SOUNDSTOP_NEVER       = 0 ;
	
	/**
	 * Stop Sounds when interrupt is called. Event(1)
	 */
	public static final int    SOUNDSTOP_INTERRUPT            = 1 ;

	/**
	 * An alias of SOUNDSTOP_INTERRUPT, so the selected stop mode is 1.
	 */
	public static final int    SOUNDSTOP                      = SOUNDSTOP_INTERRUPT ;
	
	public static final boolean MMAPI_USE_PLAYERLISTENER = false;
	
	/**
	 * Lock the sound. Else unlock
	 */
	public static final boolean SOUND_LOCKED = true;

	/**
	 * Follows SOUND_LOCKED, so it is true while SOUND_LOCKED is true.
	 */
	public static final boolean AUDIOCLIP_STOPBEFOREPLAY = SOUND_LOCKED;
	
	public static final int AUDIOCLIP_PLAY_LOADALL = 0;
	
	public static final int AUDIOCLIP_PLAY_LOADBYTEARRAYS = 1;
	
	public static final int AUDIOCLIP_PLAY_LOADBYFILENAME = 2;

	public static final boolean    MMAPI_HANDLE_STOPPED_END_OF_MEDIA = false ;

	
	public static final int	   VIBRATION_NORMAL						= 0;

	public static final int	   VIBRATION_TIMER						= 1;

	public static final int	   VSCL_MAX_TRACKS						= 4;


	public static final int MMAPI_PLAYER_LOAD = 1;

	public static final int MMAPI_PLAYER_PLAY = 2;

	public static final int MMAPI_PLAYER_STOP = 16;

	/**
	 * 12 is the sum of MMAPI_PLAYERFLAG_DEALLOCATE (4) and MMAPI_PLAYERFLAG_CLOSE (8);
	 * MMAPI_PLAYER_STOP equals MMAPI_PLAYERFLAG_STOP.
	 */
	public static final int MMAPI_PLAYER_DISPOSE = 12;

	public static final int MMAPI_PLAYERFLAG_PREFETCH = 1;
	public static final int MMAPI_PLAYERFLAG_REALIZE = 2;
	public static final int MMAPI_PLAYERFLAG_DEALLOCATE = 4;
	public static final int MMAPI_PLAYERFLAG_CLOSE = 8;
	public static final int MMAPI_PLAYERFLAG_STOP = 16;
	
	public static final int MMAPI_END_OF_MEDIA = 0;

	
	public static final int MMAPI_SUPPORT_PLAYERS_INFINITE = -1;
	
	public static final int MMAPI_SUPPORT_PLAYERS_SINGLE = 1;
	
	/**
	 * Set to the infinite choice (-1) rather than MMAPI_SUPPORT_PLAYERS_SINGLE.
	 */
	public static final int MMAPI_SUPPORT_PLAYERS = MMAPI_SUPPORT_PLAYERS_INFINITE;
}

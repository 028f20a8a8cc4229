/*
 * Holds compile-time debug switches for the game, each a static final boolean constant. Every
 * switch below is ANDed with ON, so while ON is false each one evaluates to false and any code
 * guarded by it never runs. A single switch turns on only when both ON and its own literal are
 * true.
 */
package com.ixtatec.motogp2012.debug;

/**
 * Debug flags.
 */
public class MotoGPDebug {

	/**
	 * Master debugging enable/disable. If false, all debugging controls are
	 * disabled regardless of their individual settings.
	 */
	public static final boolean ON = false;

	/**
	 * To enable one switch, change its literal from false to true and also set ON to true. Either
	 * change alone leaves the switch false.
	 */
	public static final boolean RENDER_CONSOLE = ON && false;

	
	public static final boolean THROW_EXCEPTION_FOR_DEFAULT_CASE = ON && false;
	
	public static final boolean REPORT_TRACK_OBJECT_LIST_OVERFLOW = ON && false;
	
	
	public static final boolean REPORT_LOAD_EVENTS = ON && false;
	public static final boolean REPORT_SPAC_CACHE_HITS = ON && false;
	public static final boolean REPORT_PROJECTION_WARNING = ON && false;
	public static final boolean REPORT_WEATHER_CHANGES = ON && false;

	public static final boolean REPORT_TRACK_EVENTS = ON && false;
	public static final boolean REPORT_EVENT_SEARCHING = ON && false;
	public static final boolean REPORT_TRACK_EVENT_DELIVERY = ON && false;
	public static final boolean REPORT_OPPONENT_BEHAVIOUR = ON && false;
	public static final boolean REPORT_OPPONENT_STATE_CHANGES = ON && false;
	public static final boolean REPORT_STATE_CHANGED = ON && false;
	public static final boolean REPORT_CAR_STATE_CHANGES = ON && false;
	public static final boolean REPORT_GHOST_CAR = ON && false;
	public static final boolean REPORT_CAR_VELOCITY = ON && false;
	public static final boolean REPORT_JUMP_HEIGHT = ON && false;
	public static final boolean REPORT_COLLISIONS = ON && false;

	public static final boolean REPORT_TRACK_SCANLINES = ON && false;
	public static final boolean REPORT_IO = ON && false;
	public static final boolean REPORT_EXCEPTIONS = ON && false;

	public static final boolean CAR_MODIFIERS = ON && false;
	public static final boolean CORNER_OFFSETS = ON && false;
	public static final boolean SHOW_PLAYER_UPGRADES = ON && false;
	public static final boolean SHOW_TRACK_SURFACE_TRANSPARENCY_WHEN_SPLITTING = ON && false;
	public static final boolean SHOW_DIFFICULTY_LEVEL = ON && false;
		
	public static final boolean SCAN_LINES = ON && false;

	public static final boolean DRAW_PARTICLE_BOX = ON && false;

	public static final boolean SHOW_STANDING = ON && false;

	public static final boolean TIMING = ON && false;

	/**
	 * This is the only switch whose own literal is already true, so it follows ON directly.
	 * Setting ON to true enables it with no further edit.
	 */
	public static final boolean WARN_ON_NOOP_SPAC_SCALE_AND_FADE = ON && true;

	public static final boolean ANNOUNCER_STRINGS = ON && false;

	
	public static final boolean MARKERI = ON && false;
	public static final boolean MARKER = ON && false;

}

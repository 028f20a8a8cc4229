/*
 * Declares a handful of settings again on top of its profile superclass, hiding any inherited
 * static fields with the same names. Code that names DeviceConstants gets these values, and code
 * that names another class keeps that class's values.
 */
package com.ixtatec.motogp2012.config;

import com.ixtatec.motogp2012.config.profiles.LargeHeapLargeJarLargeScreenMediumPerformanceConstants;

public class DeviceConstants extends LargeHeapLargeJarLargeScreenMediumPerformanceConstants {

	/**
	 * A variable separate from DefaultConstants.NEEDS_TRACK_FIX: assigning one leaves the other
	 * unchanged, and this one starts true.
	 */
	public static boolean NEEDS_TRACK_FIX = true;
	/** Depends on the device */
	public final static int FRAME_TIME = 120;
	public static final boolean BUFFER_BIKE_SPACS = false;
	public static final boolean BUFFER_MANY_GFX = false;

	public static final boolean PLAYER_AS_SIMPLE_SPAC = true;
	public static final boolean ENABLE_BLEND_TRACK = false;

	public static final boolean SCALED_SPAC_RUNTIME__RENDER_ENTIRE_FRAME_FADE_HORIZONT = false;
	public final static int START_SEQUENCE_TIME_BETWEEN_PIPS = 900;
	public static final boolean SKIP_MORE_GAMES_QUESTION = true;

	public static final int TUNNEL_EFFECT_LEVEL = 0;
	public static final String TRACK_BACKDROPS_LOCATION = "high/240x320";
	public static final String ICON_LOCATION = "29x29";
}

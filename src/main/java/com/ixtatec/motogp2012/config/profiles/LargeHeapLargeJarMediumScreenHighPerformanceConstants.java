/*
 * Holds the compile-time constants for the 176x220 device profile. These are asset folder
 * fragments, sky band heights, scale-plane counts, HUD sizes, text limits and feature switches.
 * Every field is a static final primitive or String with a constant initializer, so javac copies
 * its value into each class that reads it. An edit here takes effect only after those reading
 * classes are recompiled.
 */
package com.ixtatec.motogp2012.config.profiles;

import com.ixtatec.motogp2012.config.DefaultConstants;

/**
 * A field here hides any same-named static field of DefaultConstants rather than overriding it. A
 * reader gets this class's value only when its code names this class.
 */
public class LargeHeapLargeJarMediumScreenHighPerformanceConstants extends DefaultConstants {
	public static final int TRACK_SKY_BAND1_HEIGHT = 40;
	public static final int TRACK_SKY_BAND2_HEIGHT = 15;
	public static final int TRACK_SKY_BAND3_HEIGHT = 15;
	/**
	 * Most location values pair a tier folder with a screen size, as in "high/176x220". The
	 * splash, announcer, flag finish and minimap locations carry only the size, and the icon
	 * location is "15x15".
	 */
	public static final String TRACK_OBJECTS_SPAC_LOCATION = "high/176x220";
	public static final String TRACK_SURFACES_LOCATION = "high/176x220";
	public static final String FONTS_LOCATION = "medium";
	public static final boolean TIGHT_TEXTS_ON_LOADING = true;
	public static final boolean LOADING_THREAD  = false;
	public static final String COMMON_MAIN_SPLASH_LOCATION = "176x220";
	public static final String IPLAY_SPLASH_LOCATION = "176x220";
	public static final String TRACK_BACKDROPS_LOCATION = "high/176x220";
	public static final boolean USE_COS_TABLE = false;
	public static final boolean USE_SQRT_TABLE = true;
	public static final String HUD_LOCATION = "high/176x220";
	public static final String MENU_LOCATION = "high/176x220";
	public static final String ANNOUNCER_LOCATION = "176x220";
	public static final String FLAG_FINISH_LOCATION = "176x220";
	public static final boolean HIGH_END_MENUS = true;
	public static final boolean TRACK_SIMPLE_SKY = false;
	public static final int MENU_BORDER_LENGTH = 15;
	public static final boolean IS_PACKING_ENABLED = true;
	public static final String PLAYER_CARS_SPAC_FILES_LOCATION = "high/176x220";
	public static final String MINIMAP_LOCATION = "176x220";
	public static final String ICON_LOCATION = "15x15";
	public static final int CURRENT_EVENT_INFO_SIZE = 2;
	public static final int MAX_HIGHSCORE_NAME_LENGTH = 8;
	/**
	 * Negative value, -45 here, against -17 in the 128x128 profile's constants.
	 */
	public static final int MESSAGE_BOX_YOFFSET = -45;
	public static final int MINIMAP_HUD_HEIGHT = 31;
	public static final int MINIMAP_HUD_WIDTH = 74;
	public static final int NUMBER_OF_OBJECT_SCALE_PLANES = 7;
	public static final int NUMBER_OF_RIDER_SCALE_PLANES = 4;
	public static final int SELECT_TEAM_INFO_SIZE = 3;
}

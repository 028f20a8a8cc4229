/*
 * Supplies the compile-time constants of the 128x128 profile. It keeps the same sky band heights,
 * scale-plane counts, minimap HUD size, sine/cosine table switches and highscore name length as
 * the 176x220 constants. Asset locations point at 128x128 folders instead, and it adds
 * small-screen text offsets and switches. Every value is a constant that javac inlines into its
 * readers, so those must be recompiled after an edit.
 */
package com.ixtatec.motogp2012.config.profiles;

import com.ixtatec.motogp2012.config.DefaultConstants;

/**
 * Like the 176x220 profile, this class hides same-named static fields of DefaultConstants rather
 * than overriding them.
 */
public class LargeHeapLargeJarSmallScreenHighPerformanceConstants extends DefaultConstants {
	
	public static final int NUMBER_OF_RIDER_SCALE_PLANES = 4;
	public static final int NUMBER_OF_OBJECT_SCALE_PLANES = 7; 
	public static final int TITLE_TEXT_Y_OFFSET = -1;
	public static final int MENU_ITEM_ITEM_SPACING_Y = 2;
	public static final int TRACK_SKY_BAND1_HEIGHT = 40;
	public static final int TRACK_SKY_BAND2_HEIGHT = 15;
	public static final int TRACK_SKY_BAND3_HEIGHT = 15;
	/**
	 * Track objects come from the "medium" tier, while surfaces, backdrops, HUD, menus and player
	 * bikes use "high". Fonts use the two-level "small/high".
	 */
	public static final String TRACK_OBJECTS_SPAC_LOCATION = "medium/128x128";
	public static final String TRACK_SURFACES_LOCATION = "high/128x128";
	public static final String FONTS_LOCATION = "small/high";
	
	public static final String COMMON_MAIN_SPLASH_LOCATION = "128x128";
	public static final String IPLAY_SPLASH_LOCATION = "128x128";
	public static final String TRACK_BACKDROPS_LOCATION = "high/128x128";
	public static final boolean TRACK_SIMPLE_SKY = false;
	public static final boolean USE_COS_TABLE = false;
	public static final boolean USE_SQRT_TABLE = true;
	public static final String HUD_LOCATION = "high/128x128";
	public static final String MENU_LOCATION = "high/128x128";
	public static final String ANNOUNCER_LOCATION = "128x128";
	public static final boolean HIGH_END_MENUS = true;
	public static final int MENU_BORDER_LENGTH = 15;
	public static final boolean IS_PACKING_ENABLED = true;
	public static final String PLAYER_CARS_SPAC_FILES_LOCATION = "high/128x128"; 
	public static final String TUTORIAL_LOCATION = "128x128"; 
	public static final String MINIMAP_LOCATION = "128x128"; 
  	public static final String ICON_LOCATION = "15x15"; 
	/**
	 * Smaller upward shift, -17, than the -45 used on the 176x220 screen.
	 */
	public static final int MESSAGE_BOX_YOFFSET = -17;
	/**
	 * ENABLE_PODIUM and ENABLE_SMALL_DESIGN, like TUTORIAL_LOCATION, TITLE_TEXT_Y_OFFSET and
	 * MENU_ITEM_ITEM_SPACING_Y, are declared in this profile but not in the 176x220 one.
	 */
	public static final boolean ENABLE_PODIUM = false;
	public static final boolean ENABLE_SMALL_DESIGN = true;
    public static final int MAX_HIGHSCORE_NAME_LENGTH = 8;
    public static final boolean LOADING_THREAD  = false;
	public static final int MINIMAP_HUD_HEIGHT = 31;
	public static final int MINIMAP_HUD_WIDTH = 74;
	public static final int SELECT_TEAM_INFO_SIZE = 2;
}

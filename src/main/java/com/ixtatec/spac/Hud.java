/*
 * Indices and resource paths for the in-race overlay, kept as compile-time constants that Java
 * inlines into every class reading them, so callers need recompiling when a value changes. Frames
 * run 0 to 45 and sections 0 to 23, each in declaration order with no gaps, and each NUM_ constant
 * is one past the last index. Frame and section numbers are separate ranges: only HUD, HUD_BOOST
 * and ARROW hold the same value under both prefixes.
 */
package com.ixtatec.spac;

public final class Hud
{
	public static final int SPAC_HEAPSIZE = 894;

	/**
	 * No sequence indices are defined; NUM_SEQUENCES is 0 in each of these asset classes.
	 */
	public static final int NUM_SEQUENCES = 0;

	public static final int FRAME_HUD = 0;
	public static final int FRAME_HUD_BOOST = 1;
	public static final int FRAME_ARROW = 2;
	/**
	 * The eight logo frames, 3 to 10, have no SECTION_ constant of a matching name.
	 */
	public static final int FRAME_LOGO_DUCATI = 3;
	public static final int FRAME_LOGO_HONDA = 4;
	public static final int FRAME_LOGO_YAMAHA = 5;
	public static final int FRAME_LOGO_BQR = 6;
	public static final int FRAME_LOGO_FTR = 7;
	public static final int FRAME_LOGO_IODA = 8;
	public static final int FRAME_LOGO_SUTER = 9;
	public static final int FRAME_LOGO_ART = 10;
	public static final int FRAME_POS = 11;
	public static final int FRAME_POS_EMPTY = 12;
	public static final int FRAME_POS_RC1 = 13;
	public static final int FRAME_POS_CHECKPOINT = 14;
	public static final int FRAME_NAME = 15;
	public static final int FRAME_NAME_RC1 = 16;
	public static final int FRAME_LAP_TIME = 17;
	public static final int FRAME_LAP_TIME_EMPTY = 18;
	public static final int FRAME_LAP_TIME_RC1 = 19;
	public static final int FRAME_TOPHUD_RC1 = 20;
	public static final int FRAME_RECORD = 21;
	public static final int FRAME_RECORD_BB = 22;
	public static final int FRAME_RECORD_EMPTY = 23;
	public static final int FRAME_RECORD_RC1 = 24;
	public static final int FRAME_PAUSE = 25;
	public static final int FRAME_TISSOT = 26;
	public static final int FRAME_LAPS = 27;
	public static final int FRAME_LAPS_EMPTY = 28;
	public static final int FRAME_LAPS_RC1 = 29;
	public static final int FRAME_QUALIFY_TIME = 30;
	public static final int FRAME_QUALIFY_TIME_EMPTY = 31;
	public static final int FRAME_QUALIFY_TIME_RC1 = 32;
	public static final int FRAME_PLAYER_BAR_EMPTY = 33;
	public static final int FRAME_SPEED1 = 34;
	public static final int FRAME_SPEED2 = 35;
	public static final int FRAME_SPEED3 = 36;
	/**
	 * Unit frames and unit sections share names but not numbers: FRAME_HUD_KMH is 37 while
	 * SECTION_KMH is 20, so a frame index cannot stand in for a section index.
	 */
	public static final int FRAME_HUD_KMH = 37;
	public static final int FRAME_HUD_MPH = 38;
	public static final int FRAME_SPEED_METER_HS1 = 39;
	public static final int FRAME_SPEED_METER_HS2 = 40;
	public static final int FRAME_SPEED_METER_HS3 = 41;
	public static final int FRAME_SPEED_METER = 42;
	public static final int FRAME_LAP_LAST = 43;
	public static final int FRAME_LAP_LAST_1 = 44;
	public static final int FRAME_LAP_LAST_2 = 45;
	public static final int NUM_FRAMES = 46;

	public static final int SECTION_HUD = 0;
	public static final int SECTION_HUD_BOOST = 1;
	public static final int SECTION_ARROW = 2;
	public static final int SECTION_ICON_CLOCK = 3;
	public static final int SECTION_BAR_RED_LEFT = 4;
	public static final int SECTION_BAR_RED = 5;
	public static final int SECTION_BAR_RED_EDGE = 6;
	public static final int SECTION_BLACK_LEFT = 7;
	public static final int SECTION_BAR_BLACK = 8;
	public static final int SECTION_BAR_BLACK_EDGE = 9;
	public static final int SECTION_BAR_GREY_LEFT = 10;
	public static final int SECTION_BAR_GREY = 11;
	public static final int SECTION_BAR_GREY_RIGHT = 12;
	public static final int SECTION_BAR_BLUE_LEFT = 13;
	public static final int SECTION_BAR_BLUE = 14;
	public static final int SECTION_BAR_BLUE_EDGE = 15;
	public static final int SECTION_PAUSE = 16;
	public static final int SECTION_TISSOT_LEFT = 17;
	public static final int SECTION_TISSOT = 18;
	public static final int SECTION_TISSOT_RIGHT = 19;
	public static final int SECTION_KMH = 20;
	public static final int SECTION_MPH = 21;
	public static final int SECTION_RED_PATCH = 22;
	public static final int SECTION_BLUE_PATCH = 23;
	public static final int NUM_SECTIONS = 24;

	// List all source images used by USPAC
	public static final String SOURCE_IMAGE_HUD_PNG = "/hud.png";
	public static final String SOURCE_IMAGE_HUDTOP_PNG = "/hudtop.png";

	public static final String SOURCE_USPAC = "/hud.uspac";
	/**
	 * Two images joined by a comma, in the same order as the constants above.
	 */
	public static final String SOURCE_IMAGES = "/hud.png,/hudtop.png";
}

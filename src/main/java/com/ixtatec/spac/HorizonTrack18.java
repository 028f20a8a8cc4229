/*
 * Constants for a horizon backdrop with five sections numbered 0 to 4 in declaration order and the
 * same three-frame set used by the other HorizonTrack classes.
 */
package com.ixtatec.spac;

public final class HorizonTrack18
{
	public static final int SPAC_HEAPSIZE = 58;

	public static final int NUM_SEQUENCES = 0;

	public static final int FRAME_CLOUD = 0;
	public static final int FRAME_TREES = 1;
	public static final int FRAME_HOUSES = 2;
	public static final int NUM_FRAMES = 3;

	public static final int SECTION_0 = 0;
	public static final int SECTION_1 = 1;
	public static final int SECTION_2 = 2;
	public static final int SECTION_3 = 3;
	public static final int SECTION_4 = 4;
	public static final int NUM_SECTIONS = 5;

	// List all source images used by USPAC
	public static final String SOURCE_IMAGE_BG03ESTORILSKY_PNG = "/bg03estorilsky.png";
	public static final String SOURCE_IMAGE_BG18VALENCIATRIBUNE_PNG = "/bg18valenciatribune.png";
	public static final String SOURCE_IMAGE_BG18VALENCIAORIZONT_PNG = "/bg18valenciaorizont.png";

	public static final String SOURCE_USPAC = "/bg18valencia.uspac";
	/**
	 * A comma-joined literal with no spaces, repeating the three paths above in their declared
	 * order; it is not built from those constants, so adding or renaming an image means editing
	 * both.
	 */
	public static final String SOURCE_IMAGES = "/bg03estorilsky.png,/bg18valenciatribune.png,/bg18valenciaorizont.png";
}

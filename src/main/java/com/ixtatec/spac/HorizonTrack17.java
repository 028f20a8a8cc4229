/*
 * Constants for another horizon backdrop: frames 0 to 2 with the same names and values as the
 * other tracks, five contiguous sections and three images.
 */
package com.ixtatec.spac;

public final class HorizonTrack17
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
	public static final String SOURCE_IMAGE_BG06SILVERSTONECLOUTH_PNG = "/bg06silverstoneclouth.png";
	public static final String SOURCE_IMAGE_BG17PHILLIPISLANDORISONT_PNG = "/bg17phillipislandorisont.png";
	public static final String SOURCE_IMAGE_BG17PHILLIPISLANDOVERLAY_PNG = "/bg17phillipislandoverlay.png";

	public static final String SOURCE_USPAC = "/bg17phillipisland.uspac";
	/**
	 * Holds the same three paths as the constants above but in another order, with the overlay
	 * before the horizon image; this literal is edited separately from those constants.
	 */
	public static final String SOURCE_IMAGES = "/bg06silverstoneclouth.png,/bg17phillipislandoverlay.png,/bg17phillipislandorisont.png";
}

/*
 * Seven frame and seven section indices for a logo built from one image, with each FRAME_ name and
 * its SECTION_ twin holding the same value from 0 to 6.
 */
package com.ixtatec.spac;

public final class Iplaylogo
{
	public static final int SPAC_HEAPSIZE = 112;

	public static final int NUM_SEQUENCES = 0;

	public static final int FRAME_I = 0;
	public static final int FRAME_LINE = 1;
	public static final int FRAME_P = 2;
	public static final int FRAME_L = 3;
	public static final int FRAME_A = 4;
	public static final int FRAME_Y = 5;
	public static final int FRAME_TM = 6;
	public static final int NUM_FRAMES = 7;

	public static final int SECTION_I = 0;
	public static final int SECTION_LINE = 1;
	public static final int SECTION_P = 2;
	public static final int SECTION_L = 3;
	public static final int SECTION_A = 4;
	public static final int SECTION_Y = 5;
	public static final int SECTION_TM = 6;
	public static final int NUM_SECTIONS = 7;

	// List all source images used by USPAC
	public static final String SOURCE_IMAGE_IPLAYLOGO_PNG = "/iplaylogo.png";

	/**
	 * Descriptor and image path; SOURCE_IMAGES has only one entry, so it contains no comma.
	 */
	public static final String SOURCE_USPAC = "/iplaylogo.uspac";
	public static final String SOURCE_IMAGES = "/iplaylogo.png";
}

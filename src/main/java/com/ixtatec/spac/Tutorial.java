/*
 * Holds the constants for an asset set with one section and 11 frames, plus a heap size value and
 * the image and .uspac paths.
 */
package com.ixtatec.spac;

public final class Tutorial
{
	///////////////////////////////////////////////////////////////////////////
	// Constants
	///////////////////////////////////////////////////////////////////////////

	public static final int NUM_SEQUENCES = 0;

	public static final int NUM_SECTIONS = 1;

	public static final int SECTION_TUTORIAL = 0;

	public static final int NUM_FRAMES = 11;

	/**
	 * The number in a frame name is not its index: FRAME_BIG_8 is 3 and FRAME_4 is 5,
	 * FRAME_BIG_EMPTY sits at 4 between the two groups, and FRAME_BIG_FULL comes last at 10.
	 */
	public static final int FRAME_BIG_4 = 0;
	public static final int FRAME_BIG_5 = 1;
	public static final int FRAME_BIG_6 = 2;
	public static final int FRAME_BIG_8 = 3;
	public static final int FRAME_BIG_EMPTY = 4;
	public static final int FRAME_4 = 5;
	public static final int FRAME_5 = 6;
	public static final int FRAME_6 = 7;
	public static final int FRAME_8 = 8;
	public static final int FRAME_TABLE = 9;
	public static final int FRAME_BIG_FULL = 10;

	public static final int SPAC_HEAPSIZE = 86;

	public static final String SOURCE_IMAGES = "/tutorial.png";

	public static final String SOURCE_USPAC = "/tutorial.uspac";

	public static final String SOURCE_IMAGE_TUTORIAL_PNG = "/tutorial.png";
};

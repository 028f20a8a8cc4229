/*
 * A single frame and a single section, both index 0, over one image, with the smallest
 * SPAC_HEAPSIZE of these classes at 16.
 */
package com.ixtatec.spac;

public final class Motogp1
{
	public static final int SPAC_HEAPSIZE = 16;

	public static final int NUM_SEQUENCES = 0;

	public static final int FRAME_MOTOGP = 0;
	public static final int NUM_FRAMES = 1;

	public static final int SECTION_MOTOGP = 0;
	public static final int NUM_SECTIONS = 1;

	// List all source images used by USPAC
	public static final String SOURCE_IMAGE_MOTOGP1_PNG = "/motogp1.png";

	public static final String SOURCE_USPAC = "/motogp1.uspac";
	public static final String SOURCE_IMAGES = "/motogp1.png";
}

/*
 * Frame indices, section indices and resource paths for one horizon backdrop, held as compile-time
 * constants with no other state or behavior.
 */
package com.ixtatec.spac;

public final class HorizonTrack15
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
	/**
	 * The suffix in a section name is not its index: SECTION_4 holds 3 and SECTION_5 holds 4, so
	 * the values still run 0 to 4 without a gap and NUM_SECTIONS is 5.
	 */
	public static final int SECTION_4 = 3;
	public static final int SECTION_5 = 4;
	public static final int NUM_SECTIONS = 5;

	// List all source images used by USPAC
	public static final String SOURCE_IMAGE_BG10MAZDACLOUTH_PNG = "/bg10mazdaclouth.png";
	public static final String SOURCE_IMAGE_BG15MOTEGIOVERLAY_PNG = "/bg15motegioverlay.png";
	public static final String SOURCE_IMAGE_BG15MOTEGIORIZONT_PNG = "/bg15motegiorizont.png";

	public static final String SOURCE_USPAC = "/bg15motegi.uspac";
	public static final String SOURCE_IMAGES = "/bg10mazdaclouth.png,/bg15motegioverlay.png,/bg15motegiorizont.png";
}

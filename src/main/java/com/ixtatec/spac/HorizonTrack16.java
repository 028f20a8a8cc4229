/*
 * Same layout as the other HorizonTrack classes, with the same frame names and values, but with
 * six sections and a SPAC_HEAPSIZE of 63 where theirs is 58.
 */
package com.ixtatec.spac;

public final class HorizonTrack16
{
	public static final int SPAC_HEAPSIZE = 63;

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
	public static final int SECTION_5 = 5;
	public static final int NUM_SECTIONS = 6;

	// List all source images used by USPAC
	public static final String SOURCE_IMAGE_BG03ESTORILSKY_PNG = "/bg03estorilsky.png";
	public static final String SOURCE_IMAGE_BG16SEPANGOVERLAY_PNG = "/bg16sepangoverlay.png";
	public static final String SOURCE_IMAGE_BG16SEPANGORIZONT_PNG = "/bg16sepangorizont.png";

	public static final String SOURCE_USPAC = "/bg16sepang.uspac";
	/**
	 * The first path in this list is the same sky image that HorizonTrack18 lists, so renaming
	 * that resource means editing both classes.
	 */
	public static final String SOURCE_IMAGES = "/bg03estorilsky.png,/bg16sepangoverlay.png,/bg16sepangorizont.png";
}

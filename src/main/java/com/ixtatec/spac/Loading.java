/*
 * Indices and paths for a loading bar drawn from one image.
 */
package com.ixtatec.spac;

public final class Loading
{
	public static final int SPAC_HEAPSIZE = 248;

	public static final int NUM_SEQUENCES = 0;

	public static final int FRAME_FILL = 0;
	public static final int FRAME_BAR = 1;
	public static final int NUM_FRAMES = 2;

	/**
	 * Sections reverse the frame order: FILL is frame 0 but section 1, and BAR is frame 1 but
	 * section 0.
	 */
	public static final int SECTION_BAR = 0;
	public static final int SECTION_FILL = 1;
	public static final int NUM_SECTIONS = 2;

	// List all source images used by USPAC
	public static final String SOURCE_IMAGE_LOADINGBAR_PNG = "/loadingbar.png";

	public static final String SOURCE_USPAC = "/loadingbar.uspac";
	public static final String SOURCE_IMAGES = "/loadingbar.png";
}

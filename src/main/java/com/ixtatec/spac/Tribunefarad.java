/*
 * Holds the constants for an asset set with one section and one frame, both at index 0, plus a
 * heap size value and the image and .uspac paths.
 */
package com.ixtatec.spac;

public final class Tribunefarad
{
	///////////////////////////////////////////////////////////////////////////
	// Constants
	///////////////////////////////////////////////////////////////////////////

	public static final int NUM_SEQUENCES = 0;

	public static final int NUM_SECTIONS = 1;

	public static final int SECTION_TRIBUNA = 0;

	public static final int NUM_FRAMES = 1;

	public static final int FRAME_TRIBUNA = 0;

	public static final int SPAC_HEAPSIZE = 16;

	/**
	 * Lists one path, the same value as SOURCE_IMAGE_TRIBUNEFARAD_PNG.
	 */
	public static final String SOURCE_IMAGES = "/tribunefarad.png";

	public static final String SOURCE_USPAC = "/tribunefarad.uspac";

	public static final String SOURCE_IMAGE_TRIBUNEFARAD_PNG = "/tribunefarad.png";
};

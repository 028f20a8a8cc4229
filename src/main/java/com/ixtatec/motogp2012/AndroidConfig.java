/*
 * Compile-time constants that pick the build variant: DEMO is off, and of the ten build_
 * resolution flags only build_HVGA_480x320 is true. Being static final, each can be used as a
 * constant condition wherever the code tests it.
 */
package com.ixtatec.motogp2012;

public interface AndroidConfig {
	public static final boolean DEMO = false;

	public static final String GMG_LINK = "";

	public static final boolean build_WXGA_1280x800 = false;
	public static final boolean build_WSVGA_1024x600 = false;
	public static final boolean build_WSVGA_Kindle_1024x600 = false;
	public static final boolean build_HVGA_480x320 = true;
	public static final boolean build_WVGA_854x480 = false;
	public static final boolean build_VGA_640x480 = false;
	public static final boolean build_WQVGA_400x240 = false;
	public static final boolean build_QVGA_320x240 = false;
	public static final boolean build_QHD_960x540 = false;
	public static final boolean build_SVGA_800x600 = false;
}

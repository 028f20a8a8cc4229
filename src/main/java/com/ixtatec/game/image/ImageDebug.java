/*
 * Compile-time debug flags for image code; both always evaluate to false.
 */
package com.ixtatec.game.image;

public class ImageDebug {
	public static final boolean ON = false;
	public static final boolean REPORT_PNG_RESCALE = false && ON;
}

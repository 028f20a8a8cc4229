/*
 * Indices 0 to 3 of four sprites; SIZE_LIST is their count.
 */
package com.ixtatec.motogp2012;

public final class SpriteList {

	public static final int IPLAY_LOGO = 0;
	public static final int MOTOGP_LOGO = 1;
	public static final int CAP_COM = 2;
	public static final int TRIBUNE_FARAD = 3;

	public static final int SIZE_LIST = 4;
}

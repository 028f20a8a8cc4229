package com.ixtatec.motogp2012;

/******************************************************************************
Class   : TrackVibratorStrips
Purpose : constants for track vibrator strips
******************************************************************************/
public class TrackVibratorStrips
{
	public static final int NONE = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	/**
	 * LEFT_AND_RIGHT equals LEFT | RIGHT, so sides combine as bit flags.
	 */
	public static final int LEFT_AND_RIGHT = 3;
	/**
	* defines length of stripe
	* How to use: if you need 3 segments -> multiply SIZE_SEGMENT*3
	* It's integer emulated float number. (e.g SEGMENT)
	*/
	public static final int SIZE_SEGMENT = 0x4000;
	public static final int SIZE_SEGMENT_HALF = SIZE_SEGMENT/2;
	public static final int SIZE_SEGMENT_QUARTER = SIZE_SEGMENT/4;
	public static final int SIZE_SEGMENT_3_QUARTERS = 3*SIZE_SEGMENT/4;
	/**
	 * Integer division truncates: a third is 5461 of 16384 and two thirds is 10922, so three
	 * thirds fall one short.
	 */
	public static final int SIZE_SEGMENT_1_THIRD = SIZE_SEGMENT/3;
	public static final int SIZE_SEGMENT_2_THIRDS = 2*SIZE_SEGMENT/3;
	public static final int RED = 0xFF0000;
	public static final int WHITE =  0xFFFFFF;
	public static final int INVALID_COLOR = 0xFF00FF;
	public static final int STRIPE_WIDTH_FACTOR = 15;
}

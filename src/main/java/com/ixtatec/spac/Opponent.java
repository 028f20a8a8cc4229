/*
 * Names the indices and resource paths that describe the opponent rider's sprite package: the
 * package file, a heap size, 13 animation sequences, 9 sections, 8 frames and 11 images. Each
 * index group is numbered from 0, with a NUM_ constant equal to its count. An index i is therefore
 * in range when 0 <= i < NUM_x.
 */
package com.ixtatec.spac;

public final class Opponent
{
	public static final String	SOURCE_USPAC							= "/opponent.uspac";
	public static final int	SPAC_HEAPSIZE							= 278;
	public static final int			ANIMATION_STOP							= 0;
	public static final int			ANIMATION_START							= 1;
	public static final int			ANIMATION_CRUISE_IDLE					= 2;
	/**
	 * Left cruise steps 1..5 take 3..7 and right steps take 8..12. For step n, the left sequence
	 * is 2 + n and the right is 7 + n, e.g. RIGHT_3 is 10.
	 */
	public static final int			ANIMATION_CRUISE_LEFT_1					= 3;
	public static final int			ANIMATION_CRUISE_LEFT_2					= 4;
	public static final int			ANIMATION_CRUISE_LEFT_3					= 5;
	public static final int			ANIMATION_CRUISE_LEFT_4					= 6;
	public static final int			ANIMATION_CRUISE_LEFT_5					= 7;
	public static final int			ANIMATION_CRUISE_RIGHT_1				= 8;
	public static final int			ANIMATION_CRUISE_RIGHT_2				= 9;
	public static final int			ANIMATION_CRUISE_RIGHT_3				= 10;
	public static final int			ANIMATION_CRUISE_RIGHT_4				= 11;
	public static final int			ANIMATION_CRUISE_RIGHT_5				= 12;
	public static final int			NUM_SEQUENCES							= 13;
	/**
	 * Sections run 0..8 with no gaps, so NUM_SECTIONS at 9 equals their count.
	 */
	public static final int			SECTION_RIDER01						= 0;
	public static final int			SECTION__RIDER01A					= 1;
	public static final int			SECTION_RIDER02					= 2;
	public static final int			SECTION_RIDER03					= 3;
	public static final int			SECTION_WHEEL01						= 4;
	public static final int			SECTION_WHEEL02							= 5;
	public static final int			SECTION_WHEEL03							= 6;
	public static final int			SECTION_6								= 7;
	public static final int			SECTION_7								= 8;
	public static final int			NUM_SECTIONS								= 9;
	/**
	 * Left rider frames are 0..3 and the matching right frames are 4..7, so a right frame is its
	 * left frame plus 4. For example, FRAME_RIDER02_LEFT is 2 and FRAME_RIDER02_RIGHT is 6.
	 */
	public static final int			FRAME_RIDER01_LEFT							= 0;
	public static final int			FRAME_RIDER01A_LEFT						= 1;
	public static final int			FRAME_RIDER02_LEFT							= 2;
	public static final int			FRAME_RIDER03_LEFT							= 3;
	public static final int			FRAME_RIDER01_RIGHT							= 4;
	public static final int			FRAME_RIDER01A_RIGHT						= 5;
	public static final int			FRAME_RIDER02_RIGHT							= 6;
	public static final int			FRAME_RIDER03_RIGHT							= 7;
	public static final int			NUM_FRAMES									= 8;
	public static final String	SOURCE_IMAGE_OPPONENT09_PNG				= "/opponent09.png";
	public static final String	SOURCE_IMAGE_OPPONENTWHEELS_PNG			= "/opponentwheels.png";
	public static final String	SOURCE_IMAGE_OPPONENT00_PNG				= "/opponent00.png";
	public static final String	SOURCE_IMAGE_OPPONENT01_PNG				= "/opponent01.png";
	public static final String	SOURCE_IMAGE_OPPONENT02_PNG				= "/opponent02.png";
	public static final String	SOURCE_IMAGE_OPPONENT03_PNG				= "/opponent03.png";
	public static final String	SOURCE_IMAGE_OPPONENT04_PNG				= "/opponent04.png";
	public static final String	SOURCE_IMAGE_OPPONENT05_PNG				= "/opponent05.png";
	public static final String	SOURCE_IMAGE_OPPONENT06_PNG				= "/opponent06.png";
	public static final String	SOURCE_IMAGE_OPPONENT07_PNG				= "/opponent07.png";
	public static final String	SOURCE_IMAGE_OPPONENT08_PNG				= "/opponent08.png";
	/**
	 * Joins the eleven image paths with commas in the order written: 09 and the wheels image
	 * first, then 00 to 08. None of the paths contains a comma, so splitting on "," gives back
	 * exactly these eleven entries in that order.
	 */
	public static final String	SOURCE_IMAGES								= 	SOURCE_IMAGE_OPPONENT09_PNG
																				+ "," + SOURCE_IMAGE_OPPONENTWHEELS_PNG
																				+ "," + SOURCE_IMAGE_OPPONENT00_PNG
																				+ "," + SOURCE_IMAGE_OPPONENT01_PNG
																				+ "," + SOURCE_IMAGE_OPPONENT02_PNG
																				+ "," + SOURCE_IMAGE_OPPONENT03_PNG
																				+ "," + SOURCE_IMAGE_OPPONENT04_PNG
																				+ "," + SOURCE_IMAGE_OPPONENT05_PNG
																				+ "," + SOURCE_IMAGE_OPPONENT06_PNG
																				+ "," + SOURCE_IMAGE_OPPONENT07_PNG
																				+ "," + SOURCE_IMAGE_OPPONENT08_PNG;
}

/*
 * Declares compile-time constants for one animated rider-and-bike sprite: image resource paths,
 * dense integer ids for drawable sections, frames and animation sequences, a data-file path, and a
 * total for each id group. It has no state and no methods. Each id group starts at zero and rises
 * by one in declaration order, whatever the digits in a name suggest. Each count equals the
 * group's highest id plus one, so ids and counts must change together. Java inlines static final
 * primitive and String constants into the classes that read them, so changing a value here means
 * recompiling those classes too.
 */
package com.ixtatec.spac;

/**
 * Only public static final fields, so every member can be read without an instance.
 */
public final class Rider {

	/**
	 * Comma-separated list of the twenty image paths, with no spaces, so splitting on "," yields
	 * exact paths. The order matches the individual constants declared below. rider07, bike07, the
	 * wheel and the shadow come first, then rider00 to rider06, rider08, rider09 and bike00 to
	 * bike06. An image added or renamed must be changed both here and in its own constant.
	 */
	public static final String SOURCE_IMAGES = "/rider07.png,/bike07.png,/motowheel.png,/motoshadow.png,/rider00.png,/rider01.png,/rider02.png,/rider03.png,/rider04.png,/rider05.png,/rider06.png,/rider08.png,/rider09.png,/bike00.png,/bike01.png,/bike02.png,/bike03.png,/bike04.png,/bike05.png,/bike06.png";

	/**
	 * Each single-path constant repeats one entry of the list above, in the same position. This
	 * one is entry 0 of the split list.
	 */
	public static final String SOURCE_IMAGE_RIDER07_PNG = "/rider07.png";

	public static final String SOURCE_IMAGE_BIKE07_PNG = "/bike07.png";

	/**
	 * Entries 2 and 3 of the list are the only paths that fit neither the rider nor the bike
	 * numbering.
	 */
	public static final String SOURCE_IMAGE_MOTOWHEEL_PNG = "/motowheel.png";

	public static final String SOURCE_IMAGE_MOTOSHADOW_PNG = "/motoshadow.png";

	/**
	 * The rider run restarts at 00 here because rider07 was already placed first in the list.
	 */
	public static final String SOURCE_IMAGE_RIDER00_PNG = "/rider00.png";

	public static final String SOURCE_IMAGE_RIDER01_PNG = "/rider01.png";

	public static final String SOURCE_IMAGE_RIDER02_PNG = "/rider02.png";

	public static final String SOURCE_IMAGE_RIDER03_PNG = "/rider03.png";

	public static final String SOURCE_IMAGE_RIDER04_PNG = "/rider04.png";

	public static final String SOURCE_IMAGE_RIDER05_PNG = "/rider05.png";

	public static final String SOURCE_IMAGE_RIDER06_PNG = "/rider06.png";

	/**
	 * rider08 follows rider06 directly, since rider07 sits at the head of the list.
	 */
	public static final String SOURCE_IMAGE_RIDER08_PNG = "/rider08.png";

	public static final String SOURCE_IMAGE_RIDER09_PNG = "/rider09.png";

	/**
	 * The bike run covers 00 to 06 only; bike07 is entry 1 of the list.
	 */
	public static final String SOURCE_IMAGE_BIKE00_PNG = "/bike00.png";

	public static final String SOURCE_IMAGE_BIKE01_PNG = "/bike01.png";

	public static final String SOURCE_IMAGE_BIKE02_PNG = "/bike02.png";

	public static final String SOURCE_IMAGE_BIKE03_PNG = "/bike03.png";

	public static final String SOURCE_IMAGE_BIKE04_PNG = "/bike04.png";

	public static final String SOURCE_IMAGE_BIKE05_PNG = "/bike05.png";

	public static final String SOURCE_IMAGE_BIKE06_PNG = "/bike06.png";

	/*
	 * 
	 * Sections
	 * 
	 */

	public static final int SECTION_HELMET_ = 0;

	/**
	 * Section ids run densely from 0, taken by SECTION_HELMET_ just above, to 108. Ids follow
	 * declaration order, not body part or suffix.
	 */
	public static final int SECTION_HELM_WINDOW_01 = 1;

	public static final int SECTION_HELM_WINDOW_02 = 2;

	public static final int SECTION_HELM_WINDOW_03 = 3;

	public static final int SECTION_SHOULDER_LEFT_01 = 4;

	public static final int SECTION_SHOULDER_LEFT_02 = 5;

	public static final int SECTION_SHOULDER_LEFT_03 = 6;

	public static final int SECTION_SHOULDER_LEFT_04 = 7;

	public static final int SECTION_SHOULDER_RIGHT_01 = 8;

	public static final int SECTION_SHOULDER_RIGHT_02 = 9;

	public static final int SECTION_SHOULDER_RIGHT_03 = 10;

	public static final int SECTION_SHOULDER_RIGHT_04 = 11;

	public static final int SECTION_SHOULDER_RIGHT_05 = 12;

	public static final int SECTION_BODY_TOP = 13;

	public static final int SECTION_BODY_MIDDLE = 14;

	public static final int SECTION_BODY_BOTTOM = 15;

	public static final int SECTION_BODY_01 = 16;

	public static final int SECTION_BODY_02 = 17;

	public static final int SECTION_BODY_UP_04 = 18;

	public static final int SECTION_BODY_DOWN_04 = 19;

	public static final int SECTION_BODY_05 = 20;

	/**
	 * Suffix digits do not give order across body parts. SECTION_RIGHT_UPPER_LEG_05 is 21 and sits
	 * among body ids, while SECTION_RIGHT_UPPER_LEG_04 is 30.
	 */
	public static final int SECTION_RIGHT_UPPER_LEG_05 = 21;

	public static final int SECTION_BODY_UP_06 = 22;

	public static final int SECTION_BODY_DOWN_06 = 23;

	public static final int SECTION_ARM_RIGHT_01 = 24;

	public static final int SECTION_RIGHT_UPPER_LEG_01 = 25;

	public static final int SECTION_RIGHT_LOWER_LEG_01 = 26;

	public static final int SECTION_RIGHT_UPPER_LEG_02 = 27;

	public static final int SECTION_RIGHT_LOWER_LEG_02 = 28;

	public static final int SECTION_RIGHT_LOWER_LEG_05 = 29;

	public static final int SECTION_RIGHT_UPPER_LEG_04 = 30;

	public static final int SECTION_RIGHT_LOWER_LEG_04 = 31;

	public static final int SECTION_RIGHT_UPPER_LEG_06 = 32;

	public static final int SECTION_RIGHT_LOWER_LEG_06 = 33;

	public static final int SECTION_LEFT_UPPER_LEG_01 = 34;

	public static final int SECTION_LEFT_LOWER_LEG_01 = 35;

	public static final int SECTION_LEFT_UPPER_LEG_02 = 36;

	public static final int SECTION_LEFT_LOWER_LEG_02 = 37;

	public static final int SECTION_LEFT_UPPER_LEG_04 = 38;

	public static final int SECTION_LEFT_LOWER_LEG_04 = 39;

	public static final int SECTION_LEFT_UPPER_LEG_05 = 40;

	public static final int SECTION_LEFT_LOWER_LEG_05 = 41;

	public static final int SECTION_LEFT_UPPER_LEG_06 = 42;

	public static final int SECTION_LEFT_LOWER_LEG_06 = 43;

	public static final int SECTION_ARM_RIGHT_02 = 44;

	public static final int SECTION_ARM_RIGHT_001 = 45;

	public static final int SECTION_ARM_LEFFT_002 = 46;

	public static final int SECTION_ARM_LEFT_02 = 47;

	public static final int SECTION_TAIL_01 = 48;

	public static final int SECTION_MOTO_BACK_TAIL_STR = 49;

	public static final int SECTION_MOTO_TAIL_DIAG_01 = 50;

	public static final int SECTION_MOTO_TAIL_DIAG_02 = 51;

	public static final int SECTION_MOTO_TAIL_DIAG_03 = 52;

	public static final int SECTION_MOTO_TAIL_DIAG_04 = 53;

	public static final int SECTION_MOTO_TAIL_DIAG_05 = 54;

	public static final int SECTION_MOTO_DSAH_STR = 55;

	public static final int SECTION_MOTO_DASH_DIAG_01 = 56;

	/**
	 * Within the dash run, SECTION_MOTO_DASH_DIAG_03 is 57 and SECTION_MOTO_DASH_DIAG_02 is 58.
	 * Looping from 56 to 60 visits 01, 03, 02, 04, 05 in that order.
	 */
	public static final int SECTION_MOTO_DASH_DIAG_03 = 57;

	public static final int SECTION_MOTO_DASH_DIAG_02 = 58;

	public static final int SECTION_MOTO_DASH_DIAG_04 = 59;

	public static final int SECTION_MOTO_DASH_DIAG_05 = 60;

	public static final int SECTION_FRONT_WHEEL = 61;

	public static final int SECTION_HANDLERS = 62;

	public static final int SECTION_SIT = 63;

	public static final int SECTION_MOTO_BACK = 64;

	public static final int SECTION_GAS_TANK = 65;

	public static final int SECTION_MOTO_BACK_TAIL_PART = 66;

	public static final int SECTION_MOTO_HANDLER = 67;

	public static final int SECTION_212 = 68;

	public static final int SECTION_BACK_WHEEL_STR_01 = 69;

	public static final int SECTION_BACK_WHEEL_STR_02 = 70;

	public static final int SECTION_BACK_WHEEL_STR_03 = 71;

	public static final int SECTION_BACK_WHEEL_STR_04 = 72;

	/**
	 * The back wheel diagonal names fill 73 to 92, including the two entries whose names start
	 * with digits at 80 and 84.
	 */
	public static final int SECTION_BACK_WHEEL_DIAG_01 = 73;

	public static final int SECTION_BACK_WHEEL_DIAG_02 = 74;

	public static final int SECTION_BACK_WHEEL_DIAG_03 = 75;

	public static final int SECTION_BACK_WHEEL_DIAG_04 = 76;

	public static final int SECTION_BACK_WHEEL_DIAG_05 = 77;

	public static final int SECTION_BACK_WHEEL_DIAG_06 = 78;

	public static final int SECTION_BACK_WHEEL_DIAG_07 = 79;

	public static final int SECTION_918BACK_WHEEL_DIAG_08 = 80;

	public static final int SECTION_BACK_WHEEL_DIAG_09 = 81;

	public static final int SECTION_BACK_WHEEL_DIAG_010 = 82;

	public static final int SECTION_BACK_WHEEL_DIAG_011 = 83;

	public static final int SECTION_922BACK_WHEEL_DIAG_012 = 84;

	public static final int SECTION_BACK_WHEEL_DIAG_013 = 85;

	public static final int SECTION_BACK_WHEEL_DIAG_014 = 86;

	public static final int SECTION_BACK_WHEEL_DIAG_015 = 87;

	public static final int SECTION_BACK_WHEEL_DIAG_0116 = 88;

	public static final int SECTION_BACK_WHEEL_DIAG_017 = 89;

	public static final int SECTION_BACK_WHEEL_DIAG_018 = 90;

	/**
	 * SECTION_BACK_WHEEL_DIAG_020 is 91 and SECTION_BACK_WHEEL_DIAG_019 is 92, so the last two
	 * diagonals are numbered in reverse of their suffixes.
	 */
	public static final int SECTION_BACK_WHEEL_DIAG_020 = 91;

	public static final int SECTION_BACK_WHEEL_DIAG_019 = 92;

	public static final int SECTION_SHADOW_01 = 93;

	public static final int SECTION_SHADOW_02 = 94;

	public static final int SECTION_SHADOW_03 = 95;

	/**
	 * The digits in this name are not its id: SECTION_105 is 96, while id 105 belongs to
	 * SECTION_LEFT_LOWER_ARM_02.
	 */
	public static final int SECTION_105 = 96;

	public static final int SECTION_BODY_03 = 97;

	public static final int SECTION_LEFT_LEG_01 = 98;

	public static final int SECTION_LEFT_UPPER_LEG_07 = 99;

	public static final int SECTION_LEFT_UPPER_ARM_01 = 100;

	public static final int SECTION_BODY_UP_05 = 101;

	public static final int SECTION_BODY_DOWN_05 = 102;

	public static final int SECTION_LEFT_ARM_01 = 103;

	public static final int SECTION_LEFT_UPER_ARM_02 = 104;

	public static final int SECTION_LEFT_LOWER_ARM_02 = 105;

	public static final int SECTION_LEFT_UPER_ARM_03 = 106;

	public static final int SECTION_LEFT_LOWER_ARM_03 = 107;

	/**
	 * SECTION_MARKER holds the highest section id, 108, which is why NUM_SECTIONS is 109.
	 */
	public static final int SECTION_MARKER = 108;

	/*
	 * 
	 * Frames
	 * 
	 */

	public static final int FRAME_STOP_01 = 0;
	/**
	 * Frame ids run densely from 0, taken by FRAME_STOP_01 just above, to 144. The seven stop
	 * frames fill 0 to 6 and the three breaking frames fill 7 to 9.
	 */
	public static final int FRAME_STOP_02 = 1;
	public static final int FRAME_STOP_03 = 2;
	public static final int FRAME_STOP_04 = 3;
	public static final int FRAME_STOP_05 = 4;
	public static final int FRAME_STOP_06 = 5;
	public static final int FRAME_STOP_07 = 6;
	public static final int FRAME_BREAKING_01 = 7;
	public static final int FRAME_BREAKING_02 = 8;
	public static final int FRAME_BREAKING_03 = 9;
	public static final int FRAME_LEAN_RIGHT_01 = 10;
	public static final int FRAME_LEAN_RIGHT_02 = 11;
	public static final int FRAME_LEAN_RIGHT_03 = 12;
	public static final int FRAME_LEAN_RIGHT_04 = 13;
	public static final int FRAME_LEAN_RIGHT_05 = 14;
	public static final int FRAME_LEAN_RIGHT_06 = 15;
	public static final int FRAME_LEAN_LEFT_01 = 16;
	public static final int FRAME_LEAN_LEFT_02 = 17;
	public static final int FRAME_LEAN_LEFT_03 = 18;
	/**
	 * FRAME_RACE_LOST_03 is 19, placed between FRAME_LEAN_LEFT_03 (18) and FRAME_LEAN_LEFT_04
	 * (20). The other race-lost frames are 30 to 33, so the id range 30 to 33 holds 01, 02, 04 and
	 * 05 but not 03.
	 */
	public static final int FRAME_RACE_LOST_03 = 19;
	public static final int FRAME_LEAN_LEFT_04 = 20;
	public static final int FRAME_LEAN_LEFT_05 = 21;
	public static final int FRAME_LEAN_LEFT_06 = 22;
	public static final int FRAME_ONE_WHEEL_01 = 23;
	public static final int FRAME_ONE_WHEEL_02 = 24;
	public static final int FRAME_ONE_WHEEL_03 = 25;
	public static final int FRAME_LOOKING_BACK_RIGHT_01 = 26;
	public static final int FRAME_LOOKING_BACK_RIGHT_02 = 27;
	public static final int FRAME_LOOKING_BACK_RIGHT_03 = 28;
	public static final int FRAME_LOOKING_BACK_RIGHT_04 = 29;
	public static final int FRAME_RACE_LOST_01 = 30;
	public static final int FRAME_RACE_LOST_02 = 31;
	public static final int FRAME_RACE_LOST_04 = 32;
	public static final int FRAME_RACE_LOST_05 = 33;
	/**
	 * Four straight frames at 34 to 37 come before the turning wheel frames.
	 */
	public static final int FRAME_WHEEL_STRAIT_1 = 34;
	public static final int FRAME_WHEEL_STRAIT_2 = 35;
	public static final int FRAME_WHEEL_STRAIT_3 = 36;
	public static final int FRAME_WHEEL_STRAIT_4 = 37;
	/**
	 * Each wheel-right name has a group digit from 2 to 6 and a step digit from 1 to 4, giving 20
	 * ids from 38 to 57. The id is 38 + (group - 2) * 4 + (step - 1). For example,
	 * FRAME_WHEEL_RIGHT_43 gives 38 + 8 + 2 = 48.
	 */
	public static final int FRAME_WHEEL_RIGHT_21 = 38;
	public static final int FRAME_WHEEL_RIGHT_22 = 39;
	public static final int FRAME_WHEEL_RIGHT_23 = 40;
	public static final int FRAME_WHEEL_RIGHT_24 = 41;
	public static final int FRAME_WHEEL_RIGHT_31 = 42;
	public static final int FRAME_WHEEL_RIGHT_32 = 43;
	public static final int FRAME_WHEEL_RIGHT_33 = 44;
	public static final int FRAME_WHEEL_RIGHT_34 = 45;
	public static final int FRAME_WHEEL_RIGHT_41 = 46;
	public static final int FRAME_WHEEL_RIGHT_42 = 47;
	public static final int FRAME_WHEEL_RIGHT_43 = 48;
	public static final int FRAME_WHEEL_RIGHT_44 = 49;
	public static final int FRAME_WHEEL_RIGHT_51 = 50;
	public static final int FRAME_WHEEL_RIGHT_52 = 51;
	public static final int FRAME_WHEEL_RIGHT_53 = 52;
	public static final int FRAME_WHEEL_RIGHT_54 = 53;
	public static final int FRAME_WHEEL_RIGHT_61 = 54;
	public static final int FRAME_WHEEL_RIGHT_62 = 55;
	public static final int FRAME_WHEEL_RIGHT_63 = 56;
	public static final int FRAME_WHEEL_RIGHT_64 = 57;
	/**
	 * The wheel-left frames follow the same pattern starting at 58, ending at 77. For example,
	 * FRAME_WHEEL_LEFT_43 gives 58 + 8 + 2 = 68, always 20 more than its right-hand twin.
	 */
	public static final int FRAME_WHEEL_LEFT_21 = 58;
	public static final int FRAME_WHEEL_LEFT_22 = 59;
	public static final int FRAME_WHEEL_LEFT_23 = 60;
	public static final int FRAME_WHEEL_LEFT_24 = 61;
	public static final int FRAME_WHEEL_LEFT_31 = 62;
	public static final int FRAME_WHEEL_LEFT_32 = 63;
	public static final int FRAME_WHEEL_LEFT_33 = 64;
	public static final int FRAME_WHEEL_LEFT_34 = 65;
	public static final int FRAME_WHEEL_LEFT_41 = 66;
	public static final int FRAME_WHEEL_LEFT_42 = 67;
	public static final int FRAME_WHEEL_LEFT_43 = 68;
	public static final int FRAME_WHEEL_LEFT_44 = 69;
	public static final int FRAME_WHEEL_LEFT_51 = 70;
	public static final int FRAME_WHEEL_LEFT_52 = 71;
	public static final int FRAME_WHEEL_LEFT_53 = 72;
	public static final int FRAME_WHEEL_LEFT_54 = 73;
	public static final int FRAME_WHEEL_LEFT_61 = 74;
	public static final int FRAME_WHEEL_LEFT_62 = 75;
	public static final int FRAME_WHEEL_LEFT_63 = 76;
	public static final int FRAME_WHEEL_LEFT_64 = 77;
	/**
	 * The looking-back-left frames are 78 to 81, far from the looking-back-right frames at 26 to
	 * 29.
	 */
	public static final int FRAME_LOOKING_BACK_LEFT_1 = 78;
	public static final int FRAME_LOOKING_BACK_LEFT_2 = 79;
	public static final int FRAME_LOOKING_BACK_LEFT_3 = 80;
	public static final int FRAME_LOOKING_BACK_LEFT_4 = 81;
	/**
	 * Twelve crash frames fill 82 to 93, with 10A placed right after 10.
	 */
	public static final int FRAME_CRASH_10 = 82;
	public static final int FRAME_CRASH_10A = 83;
	public static final int FRAME_CRASH_11 = 84;
	public static final int FRAME_CRASH_12 = 85;
	public static final int FRAME_CRASH_13 = 86;
	public static final int FRAME_CRASH_14 = 87;
	public static final int FRAME_CRASH_15 = 88;
	public static final int FRAME_CRASH_16 = 89;
	public static final int FRAME_CRASH_17 = 90;
	public static final int FRAME_CRASH_18 = 91;
	public static final int FRAME_CRASH_19 = 92;
	public static final int FRAME_CRASH_20 = 93;
	/**
	 * The FRAME_COPY_OF_ run repeats the twelve crash names in the same order. Each copy is
	 * exactly 12 above its counterpart, for example FRAME_CRASH_15 = 88 and FRAME_COPY_OF_CRASH_15
	 * = 100.
	 */
	public static final int FRAME_COPY_OF_CRASH_10 = 94;
	public static final int FRAME_COPY_OF_CRASH_10A = 95;
	public static final int FRAME_COPY_OF_CRASH_11 = 96;
	public static final int FRAME_COPY_OF_CRASH_12 = 97;
	public static final int FRAME_COPY_OF_CRASH_13 = 98;
	public static final int FRAME_COPY_OF_CRASH_14 = 99;
	public static final int FRAME_COPY_OF_CRASH_15 = 100;
	public static final int FRAME_COPY_OF_CRASH_16 = 101;
	public static final int FRAME_COPY_OF_CRASH_17 = 102;
	public static final int FRAME_COPY_OF_CRASH_18 = 103;
	public static final int FRAME_COPY_OF_CRASH_19 = 104;
	public static final int FRAME_COPY_OF_CRASH_20 = 105;
	/**
	 * Four bump frames occupy 106 to 109.
	 */
	public static final int FRAME_COLISION_BUMP_RIGHT_1 = 106;
	public static final int FRAME_COLISION_BUMP_RIGHT_2 = 107;
	public static final int FRAME_COLISION_BUMP_RIGHT_3 = 108;
	public static final int FRAME_COLISION_BUMP_RIGHT_4 = 109;
	/**
	 * Thirteen crash-left frames fill 110 to 122, with 012A (113) and 013A (114) both before 013
	 * (115). The crash-right run from 123 to 135 keeps the same order, so each right id is its
	 * left id plus 13. For example, 018A is 121 on the left and 134 on the right. The
	 * double-underscore spellings differ by side (FRAME__CRASH_LEFT_018A, FRAME__CRASH_RIGHT_012A)
	 * and must be referenced exactly as written.
	 */
	public static final int FRAME_CRASH_LEFT_010 = 110;
	public static final int FRAME_CRASH_LEFT_011 = 111;
	public static final int FRAME_CRASH_LEFT_012 = 112;
	public static final int FRAME_CRASH_LEFT_012A = 113;
	public static final int FRAME_CRASH_LEFT_013A = 114;
	public static final int FRAME_CRASH_LEFT_013 = 115;
	public static final int FRAME_CRASH_LEFT_014 = 116;
	public static final int FRAME_CRASH_LEFT_015 = 117;
	public static final int FRAME_CRASH_LEFT_016 = 118;
	public static final int FRAME_CRASH_LEFT_017 = 119;
	public static final int FRAME_CRASH_LEFT_018 = 120;
	public static final int FRAME__CRASH_LEFT_018A = 121;
	public static final int FRAME_CRASH_LEFT_019 = 122;
	public static final int FRAME_CRASH_RIGHT_010 = 123;
	public static final int FRAME_CRASH_RIGHT_011 = 124;
	public static final int FRAME_CRASH_RIGHT_012 = 125;
	public static final int FRAME__CRASH_RIGHT_012A = 126;
	public static final int FRAME_CRASH_RIGHT_013A = 127;
	public static final int FRAME_CRASH_RIGHT_013 = 128;
	public static final int FRAME_CRASH_RIGHT_014 = 129;
	public static final int FRAME_CRASH_RIGHT_015 = 130;
	public static final int FRAME_CRASH_RIGHT_016 = 131;
	public static final int FRAME_CRASH_RIGHT_017 = 132;
	public static final int FRAME_CRASH_RIGHT_018 = 133;
	public static final int FRAME_CRASH_RIGHT_018A = 134;
	public static final int FRAME_CRASH_RIGHT_019 = 135;
	/**
	 * Nine race-won frames end the table at 136 to 144. FRAME_RACE_WON_09 is the highest frame id,
	 * matching NUM_FRAMES of 145.
	 */
	public static final int FRAME_RACE_WON_01 = 136;
	public static final int FRAME_RACE_WON_02 = 137;
	public static final int FRAME_RACE_WON_03 = 138;
	public static final int FRAME_RACE_WON_04 = 139;
	public static final int FRAME_RACE_WON_05 = 140;
	public static final int FRAME_RACE_WON_06 = 141;
	public static final int FRAME_RACE_WON_07 = 142;
	public static final int FRAME_RACE_WON_08 = 143;
	public static final int FRAME_RACE_WON_09 = 144;

	/*
	 * 
	 * Animations
	 * 
	 */

	public static final int ANIMATION_STOP = 0x0;
	/**
	 * Animation ids are written in hex but are still consecutive from 0x0 (ANIMATION_STOP, above)
	 * to 0x1e, which is 30 in decimal.
	 */
	public static final int ANIMATION_START = 0x1;
	public static final int ANIMATION_CRUISE_IDLE = 0x2;
	/**
	 * Cruise-left levels 1 to 5 are 3 to 7 and cruise-right levels 1 to 5 are 8 to 12. Each right
	 * level is its left level plus 5, for example ANIMATION_CRUISE_LEFT_3 = 5 and
	 * ANIMATION_CRUISE_RIGHT_3 = 0xa = 10.
	 */
	public static final int ANIMATION_CRUISE_LEFT_1 = 0x3;
	public static final int ANIMATION_CRUISE_LEFT_2 = 0x4;
	public static final int ANIMATION_CRUISE_LEFT_3 = 0x5;
	public static final int ANIMATION_CRUISE_LEFT_4 = 0x6;
	public static final int ANIMATION_CRUISE_LEFT_5 = 0x7;
	public static final int ANIMATION_CRUISE_RIGHT_1 = 0x8;
	public static final int ANIMATION_CRUISE_RIGHT_2 = 0x9;
	public static final int ANIMATION_CRUISE_RIGHT_3 = 0xa;
	public static final int ANIMATION_CRUISE_RIGHT_4 = 0xb;
	public static final int ANIMATION_CRUISE_RIGHT_5 = 0xc;
	public static final int ANIMATION_FRONT_BUMP = 0xd;
	/**
	 * The three brake ids are consecutive at 14, 15 and 16, as are the three back-wheelie ids at
	 * 19, 20 and 21 further down.
	 */
	public static final int ANIMATION_BRAKE_RISE_TORSO = 0xe;
	public static final int ANIMATION_BRAKE_LOOP = 0xf;
	public static final int ANIMATION_BRAKE_RECOVER = 0x10;
	public static final int ANIMATION_LOOK_BACK_LEFT = 0x11;
	public static final int ANIMATION_LOOK_BACK_RIGHT = 0x12;
	public static final int ANIMATION_BACK_WHEELIE_RISING = 0x13;
	public static final int ANIMATION_BACK_WHEELIE_LOOP = 0x14;
	public static final int ANIMATION_BACK_WHEELIE_RE = 0x15;
	public static final int ANIMATION_RACE_LOST = 0x16;
	public static final int ANIMATION_RACE_WON = 0x17;
	/**
	 * The three shake ids take 24, 25 and 26, with right before left, which is the reverse of the
	 * cruise order above.
	 */
	public static final int ANIMATION_SHAKE1 = 0x18;
	public static final int ANIMATION_SHAKE2_RIGHT = 0x19;
	public static final int ANIMATION_SHAKE2_LEFT = 0x1a;
	/**
	 * The four crash animations take 27 to 30, with left before right.
	 */
	public static final int ANIMATION_CRASH_LEFT_01 = 0x1b;
	public static final int ANIMATION_CRASH_LEFT_02 = 0x1c;
	public static final int ANIMATION_CRASH_RIGHT_01 = 0x1d;
	/**
	 * 0x1e (30) is the highest animation id, so NUM_SEQUENCES is 31.
	 */
	public static final int ANIMATION_CRASH_RIGHT_02 = 0x1e;

	/**
	 * This data-file path is separate from SOURCE_IMAGES and is not one of its comma-separated
	 * entries.
	 */
	public static final String SOURCE_USPAC = "/rider.uspac";

	/**
	 * Equals FRAME_RACE_WON_09 (144) plus one. Adding a frame means appending an id after 144 and
	 * raising this count.
	 */
	public static final int NUM_FRAMES = 145;

	/**
	 * Equals SECTION_MARKER (108) plus one. Adding a section means the same kind of change as for
	 * frames.
	 */
	public static final int NUM_SECTIONS = 109;

	/**
	 * A fixed literal with no link to any id range here. Unlike the three counts, it does not
	 * follow from adding sections, frames or animations.
	 */
	public static final int SPAC_HEAPSIZE = 9795;

	/**
	 * Equals the highest animation id, 0x1e (30), plus one. It must grow whenever an ANIMATION_ id
	 * is appended.
	 */
	public static final int NUM_SEQUENCES = 31;
}

/*
 * Numbers the kinds of in-race messages as plain int codes in one shared range, with achievements
 * first and other race events after them. The constants are package-private, so only classes in
 * this package can use them.
 */
package com.ixtatec.motogp2012;

public class RaceCommentType {
	/**
	 * NONE is -1, outside both ranges, so it can mark "no message" without clashing with code 0.
	 */
	static final int NONE=-1;
	static final int ACHIEVEMENT_POLE_POSITION=0;
	static final int ACHIEVEMENT_DOUBLE_FIRST = 1;
	static final int ACHIEVEMENT_BOOSTLESS = 2;
	static final int ACHIEVEMENT_BOOST_BURN = 3;
	static final int ACHIEVEMENT_CLEAN_RIDE = 4;
	static final int ACHIEVEMENT_DAZZLING_OVERTAKE = 5;
	static final int ACHIEVEMENT_TOP_SPEED = 6;
	static final int ACHIEVEMENT_TRI_VICTORY = 7;
	static final int ACHIEVEMENT_COMEBACK = 8;
	static final int ACHIEVEMENT_WHEELIE = 9;
	static final int ACHIEVEMENT_MANY_CURVES = 10;
	static final int ACHIEVEMENT_SEASON_HERO = 11;
	static final int ACHIEVEMENT_CHAMPION = 12;
	static final int ACHIEVEMENT_FULL_UPGRADE = 13;
	static final int ACHIEVEMENT_LAP_RECORD = 14;
	static final int ACHIEVEMENT_CLEAR_CHAMPION = 15;
	static final int ACHIEVEMENT_360_RIDE = 16;
	static final int ACHIEVEMENT_LAST_CHANCE = 17;
	static final int ACHIEVEMENTS_COUNT = 18;
	
	/**
	 * Event codes start at ACHIEVEMENTS_COUNT (18), so a code below 18 is an achievement and a
	 * code of 18 or more is another event; for example, CRASH is 18 + 2 = 20.
	 */
	static final int OVERTAKE =	ACHIEVEMENTS_COUNT+ 0;
	static final int FALL =	ACHIEVEMENTS_COUNT+ 1;
	static final int CRASH =	ACHIEVEMENTS_COUNT+ 2;
	static final int FINAL_LAP =	ACHIEVEMENTS_COUNT+ 3;
	static final int IN_THE_LEAD =	ACHIEVEMENTS_COUNT+ 4;
	static final int LEAD_LOST =	ACHIEVEMENTS_COUNT+ 5;
	static final int SPEED_TWO_THIRDS =	ACHIEVEMENTS_COUNT+ 6;
	static final int TOUGH_LUCK =	ACHIEVEMENTS_COUNT+ 7;
	static final int OUT_OF_BOUNDS =	ACHIEVEMENTS_COUNT+ 8;
	static final int CRASH_AHEAD =	ACHIEVEMENTS_COUNT+ 9;
	static final int HARD_CURVE =	ACHIEVEMENTS_COUNT+ 10;
	static final int RAMMING =	ACHIEVEMENTS_COUNT+ 11;
	static final int GO =	ACHIEVEMENTS_COUNT+ 12;
	static final int EXTENDED_CURVE =	ACHIEVEMENTS_COUNT+ 13;
	static final int DRAGGING_BEHIND =	ACHIEVEMENTS_COUNT+ 14;
	static final int POLE_POSITION_LOST =	ACHIEVEMENTS_COUNT+ 15;
	static final int ON_THE_ROAD =	ACHIEVEMENTS_COUNT+ 16;
	static final int BOOST_FILLED =	ACHIEVEMENTS_COUNT+ 17;
	static final int OVERTAKE_2 = ACHIEVEMENTS_COUNT+ 18;
	static final int NEW_ACHIEVEMENT  = ACHIEVEMENTS_COUNT+ 19;
	/**
	 * Works out to 18 + 19 = 37, the same value as NEW_ACHIEVEMENT.
	 */
	static final int COMMENTS_COUNT = NEW_ACHIEVEMENT;
}

/*
 * Numbers the game's sounds from 0 to 10 so they can be used as indexes.
 */
package com.ixtatec.motogp2012;

public class SoundConstants {
	
	public static final int IN_MENU_MUSIC=0;
	public static final int LOSE_SOUND=1;
	public static final int WIN_SOUND =2;
	public static final int BEEP_HIGH =3;
	public static final int BEEP_LOW =4;	
	public static final int TUNE_1 =5;	
	public static final int PODIUM =6;
	public static final int BOOST =7;
	public static final int BRAKES =8;	
	public static final int CRASH =9;		
	public static final int BUMP =10;
	public static final int MAX_SOUNDS_COUNT = 11;
	/**
	 * Works out to 11 - 4 = 7, which, counted from 0, covers IN_MENU_MUSIC through PODIUM only.
	 */
	public static final int MED_SOUNDS_COUNT = MAX_SOUNDS_COUNT - 4;

}

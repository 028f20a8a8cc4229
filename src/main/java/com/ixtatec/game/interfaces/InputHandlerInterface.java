/*
 * Declares the input contract: integer codes for a virtual keypad (digits, star, pound,
 * directions, soft keys, letters A to Z and editing keys), a second set of aliases, and the calls
 * that initialise the handler, refresh key state and query single keys by these codes. Every field
 * is implicitly public static final, so all codes are compile-time int constants.
 */
package com.ixtatec.game.interfaces;

public interface InputHandlerInterface {
	/**
	 * A single bit (bit 27), far above the largest key code here (51), so it never overlaps any
	 * key value.
	 */
	public static final int IMMEDIATE = 0x08000000;
	
	/**
	 * Lies outside the 0 to 51 range that the key codes occupy.
	 */
	public static final int VIRTUAL_KEY_UNSUPPORTED = -1;
	
	public static final int VIRTUAL_KEY_NUM0 = 0;
	
	public static final int VIRTUAL_KEY_NUM1 = 1;
	
	public static final int VIRTUAL_KEY_NUM2 = 2;
	
	public static final int VIRTUAL_KEY_NUM3 = 3;
	
	public static final int VIRTUAL_KEY_NUM4 = 4;
	
	public static final int VIRTUAL_KEY_NUM5 = 5;
	
	public static final int VIRTUAL_KEY_NUM6 = 6;
	
	public static final int VIRTUAL_KEY_NUM7 = 7;
	
	public static final int VIRTUAL_KEY_NUM8 = 8;
	
	public static final int VIRTUAL_KEY_NUM9 = 9;
	
	public static final int VIRTUAL_KEY_STAR = 10;
	
	public static final int VIRTUAL_KEY_POUND = 11;
	
	/**
	 * Codes 12 and 13 are skipped; the numbering jumps from POUND at 11 to FIRE at 14.
	 */
	public static final int VIRTUAL_KEY_FIRE = 14;
	
	public static final int VIRTUAL_KEY_UP = 15;
	
	public static final int VIRTUAL_KEY_DOWN = 16;
	
	public static final int VIRTUAL_KEY_LEFT = 17;
	
	public static final int VIRTUAL_KEY_RIGHT = 18;
	
	public static final int VIRTUAL_KEY_CLEAR = 19;
	
	public static final int VIRTUAL_KEY_BACK = 20;
	
	public static final int VIRTUAL_KEY_POSITIVESOFT = 21;
	
	public static final int VIRTUAL_KEY_NEGATIVESOFT = 22;
	
	/**
	 * Letters run consecutively from A at 23 to Z at 48, so a letter's code is 23 plus its
	 * zero-based alphabet position, e.g. E is 23 + 4 = 27.
	 */
	public static final int VIRTUAL_KEY_A = 23;
	
	public static final int VIRTUAL_KEY_B = 24;
	
	public static final int VIRTUAL_KEY_C = 25;
	
	public static final int VIRTUAL_KEY_D = 26;
	
	public static final int VIRTUAL_KEY_E = 27;
	
	public static final int VIRTUAL_KEY_F = 28;
	
	public static final int VIRTUAL_KEY_G = 29;
	
	public static final int VIRTUAL_KEY_H = 30;
	
	public static final int VIRTUAL_KEY_I = 31;
	
	public static final int VIRTUAL_KEY_J = 32;
	
	public static final int VIRTUAL_KEY_K = 33;
	
	public static final int VIRTUAL_KEY_L = 34;
	
	public static final int VIRTUAL_KEY_M = 35;
	
	public static final int VIRTUAL_KEY_N = 36;
	
	public static final int VIRTUAL_KEY_O = 37;
	
	public static final int VIRTUAL_KEY_P = 38;
	
	public static final int VIRTUAL_KEY_Q = 39;
	
	public static final int VIRTUAL_KEY_R = 40;
	
	public static final int VIRTUAL_KEY_S = 41;
	
	public static final int VIRTUAL_KEY_T = 42;
	
	public static final int VIRTUAL_KEY_U = 43;
	
	public static final int VIRTUAL_KEY_V = 44;
	
	public static final int VIRTUAL_KEY_W = 45;
	
	public static final int VIRTUAL_KEY_X = 46;
	
	public static final int VIRTUAL_KEY_Y = 47;
	
	public static final int VIRTUAL_KEY_Z = 48;
	
	public static final int VIRTUAL_KEY_UNDERSCORE = 49;
	
	public static final int VIRTUAL_KEY_BACKSPACE = 50;
	
	public static final int VIRTUAL_KEY_SHIFT = 51;
	
	/**
	 * These aliases reuse the letter codes above rather than adding new values: UL 27 is E, U 40
	 * is R, UR 42 is T, L 26 is D, C 28 is F, R 29 is G, DL 46 is X, D 25 is C and DR 44 is V.
	 */
	public static final int QWERTKEY_UL = 27;
	public static final int QWERTKEY_U = 40;
	public static final int QWERTKEY_UR = 42;
	public static final int QWERTKEY_L = 26;
	public static final int QWERTKEY_C = 28;
	public static final int QWERTKEY_R = 29;
	public static final int QWERTKEY_DL = 46;
	public static final int QWERTKEY_D = 25;
	public static final int QWERTKEY_DR = 44;
	
	/**
	 * Likewise STAR 41 equals S, HASH 48 equals Z and 0 equals NUM0, not the keypad STAR 10 or
	 * POUND 11.
	 */
	public static final int QWERTY_STAR = 41;
	public static final int QWERTY_HASH = 48;
	public static final int QWERTY_0 = 0;
	
	public void initInputHandler();
	
	public void updateKeyStates();
	
	public boolean isKeyDown(int keyid);
	
	public boolean wasKeyPressed(int keyid);
	
	public boolean wasKeyReleased(int keyid);
	
	public void keyInterrupt();
	
	public int getAlternativeKeyCode(int keycode);
	
	public long getLastKeyPressTime();
	
	public void printKeyStates();
}

package com.ixtatec.game;

/**
 * Printable keys use their character code, navigation and soft keys are negative, and 0 marks an
 * unsupported key. DEVICE_KEY_CLEAR equals DEVICE_KEY_BACKSPACE, so one switch cannot list both as
 * separate cases.
 */
public class DefaultInputHandlerConstants
{

	public static final int KEY_COUNT = 23;
	
	public static final boolean FIX_KEYS_REPEATING = false;

	public static final boolean MOTOROLA_NEGATIVE_KEY_CHECK = false;

	/**
	 * 'a' - 'A' is 32, so DEVICE_KEY_A + LC_OFFSET gives 'a'.
	 */
	public static final int LC_OFFSET = 'a' - 'A';

	/**
	 * Pound key.
	 */
	public static final int DEVICE_KEY_POUND = '#';

	/**
	 * Star key.
	 */
	public static final int DEVICE_KEY_STAR = '*';

	/**
	 * Digit keys '0' to '9' are codes 48 to 57, the range checkCheatCode accepts.
	 */
	public static final int DEVICE_KEY_NUM0 = '0';

	/**
	 * Number key 1.
	 */
	public static final int DEVICE_KEY_NUM1 = '1';

	/**
	 * Number key 2.
	 */
	public static final int DEVICE_KEY_NUM2 = '2';

	/**
	 * Number key 3.
	 */
	public static final int DEVICE_KEY_NUM3 = '3';

	/**
	 * Number key 4.
	 */
	public static final int DEVICE_KEY_NUM4 = '4';

	/**
	 * Number key 5.
	 */
	public static final int DEVICE_KEY_NUM5 = '5';

	/**
	 * Number key 6.
	 */
	public static final int DEVICE_KEY_NUM6 = '6';

	/**
	 * Number key 7.
	 */
	public static final int DEVICE_KEY_NUM7 = '7';

	/**
	 * Number key 8.
	 */
	public static final int DEVICE_KEY_NUM8 = '8';

	/**
	 * Number key 9.
	 */
	public static final int DEVICE_KEY_NUM9 = '9';

	/**
	 * Defines Up key.
	 */
	public static final int DEVICE_KEY_UP = -1;

	/**
	 * Defines Down key.
	 */
	public static final int DEVICE_KEY_DOWN = -6;

	/**
	 * Defines Left key.
	 */
	public static final int DEVICE_KEY_LEFT = -3;

	/**
	 * Defines Right key.
	 */
	public static final int DEVICE_KEY_RIGHT = -4;

	/**
	 * Defines Accept key.
	 */
	public static final int DEVICE_KEY_ACCEPT = -10;

	/**
	 * Defines Fire key.
	 */
	public static final int DEVICE_KEY_FIRE = -5;

	/**
	 * Defines A key.
	 */
	public static final int DEVICE_KEY_A = 'A';

	/**
	 * Defines B key.
	 */
	public static final int DEVICE_KEY_B = 'B';

	/**
	 * Defines C key.
	 */
	public static final int DEVICE_KEY_C = 'C';

	/**
	 * Defines D key.
	 */
	public static final int DEVICE_KEY_D = 'D';

	/**
	 * Defines E key.
	 */
	public static final int DEVICE_KEY_E = 'E';

	/**
	 * Defines F key.
	 */
	public static final int DEVICE_KEY_F = 'F';

	/**
	 * Defines G key.
	 */
	public static final int DEVICE_KEY_G = 'G';

	/**
	 * Defines H key.
	 */
	public static final int DEVICE_KEY_H = 'H';

	/**
	 * Defines I key.
	 */
	public static final int DEVICE_KEY_I = 'I';

	/**
	 * Defines J key.
	 */
	public static final int DEVICE_KEY_J = 'J';

	/**
	 * Defines K key.
	 */
	public static final int DEVICE_KEY_K = 'K';

	/**
	 * Defines L key.
	 */
	public static final int DEVICE_KEY_L = 'L';

	/**
	 * Defines M key.
	 */
	public static final int DEVICE_KEY_M = 'M';

	/**
	 * Defines N key.
	 */
	public static final int DEVICE_KEY_N = 'N';

	/**
	 * Defines O key.
	 */
	public static final int DEVICE_KEY_O = 'O';

	/**
	 * Defines P key.
	 */
	public static final int DEVICE_KEY_P = 'P';

	/**
	 * Defines Q key.
	 */
	public static final int DEVICE_KEY_Q = 'Q';

	/**
	 * Defines R key.
	 */
	public static final int DEVICE_KEY_R = 'R';

	/**
	 * Defines S key.
	 */
	public static final int DEVICE_KEY_S = 'S';

	/**
	 * Defines T key.
	 */
	public static final int DEVICE_KEY_T = 'T';

	/**
	 * Defines U key.
	 */
	public static final int DEVICE_KEY_U = 'U';

	/**
	 * Defines V key.
	 */
	public static final int DEVICE_KEY_V = 'V';

	/**
	 * Defines W key.
	 */
	public static final int DEVICE_KEY_W = 'W';

	/**
	 * Defines X key.
	 */
	public static final int DEVICE_KEY_X = 'X';

	/**
	 * Defines Y key.
	 */
	public static final int DEVICE_KEY_Y = 'Y';

	/**
	 * Defines Z key.
	 */
	public static final int DEVICE_KEY_Z = 'Z';

	public static final int DEVICE_KEY_PLUS = '+';
	
	public static final int DEVICE_KEY_UNDERSCORE = 32;
	
	/**
	 * Defines Back key.
	 */
	public static final int DEVICE_KEY_BACK = -12;

	/**
	 * Defines BackSpace key.
	 */
	public static final int DEVICE_KEY_BACKSPACE = -8;

	/**
	 * Defines Clear key.
	 */
	public static final int DEVICE_KEY_CLEAR = DEVICE_KEY_BACKSPACE;

	public static final int DEVICE_KEY_HANGUP = -11;

	public static final int DEVICE_KEY_UNSUPPORTED = 0;

	/**
	 * Soft keys are -21 for positive and -22 for negative, apart from DEVICE_KEY_BACK at -12.
	 */
	public static final int DEVICE_KEY_NEGATIVESOFT = -22;
	public static final int DEVICE_KEY_POSITIVESOFT = -21;

}

/*
 * Maps eight special symbols to index constants so callers can fetch any one as a one-character
 * array for text drawing; the class holds only static data and cannot be instantiated.
 */
package com.ixtatec.motogp2012;

import javax.microedition.lcdui.Image;

public final class SpecialSymbol {
	// special symbols:
	static final char TICK_CHAR = '\u2564';
	static final char CROSS_CHAR = '\u2565';
	static final char LEFT_ARROW_CHAR = '\u2190';
	static final char BACK_CHAR = '\u2563';
	static final char PAUSE_CHAR = '\u2566';
	static final char UNDO_CHAR = '\u2567';
	static final char UP_ARROW_CHAR = '\u2191';
	static final char DOWN_ARROW_CHAR = '\u2193';
	public static final int MAX_STANDARD_CHAR;
	static {
		MAX_STANDARD_CHAR = 0x218F;
	}
	/**
	 * The order here must match the *_INDEX constants below, because get looks each symbol up by
	 * its position in this string.
	 */
	public static final String CHAR_LIST = "" + TICK_CHAR + CROSS_CHAR
			+ LEFT_ARROW_CHAR + BACK_CHAR + PAUSE_CHAR + UNDO_CHAR
			+ UP_ARROW_CHAR + DOWN_ARROW_CHAR;
	static final int TICK_INDEX = 0;
	static final int CROSS_INDEX = 1;
	static final int LEFT_ARROW_INDEX = 2;
	static final int BACK_INDEX = 3;
	static final int PAUSE_INDEX = 4;
	static final int UNDO_INDEX = 5;
	static final int UP_ARROW_INDEX = 6;
	static final int DOWN_ARROW_INDEX = 7;
	public static Image charImage;

	private SpecialSymbol() {
	};

	/**
	 * An index outside 0 to 7 makes charAt throw StringIndexOutOfBoundsException.
	 */
	public static char[] get(int specialSymbolIndex) {
		char[] ch = { CHAR_LIST.charAt(specialSymbolIndex) };
		return ch;
	}
}

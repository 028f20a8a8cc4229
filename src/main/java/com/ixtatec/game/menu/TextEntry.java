/*
 * Multi-tap text entry and plain digit entry, built on Console key checks.
 * enableTextEntryFunctionality must run first to build the key tables and empty buffers. After
 * that, updateKeyEntry or updateNumberEntry is called each tick with the elapsed time. Each buffer
 * is a char array that is replaced by a new copy on every append or delete, and subclasses hear of
 * each change through keyEntryTextChanged.
 */
package com.ixtatec.game.menu;

import com.ixtatec.game.util.Console;

/**
 * TextEntry class.
 * 
 * This provides the functionality for entering text as seen on classic row based keypads found on feature phones
 * 
 */
public abstract class TextEntry extends Console {
	private static final int NO_KEY = -1;

	/**
	 * The keyCharacters index being cycled, or NO_KEY when the next press starts a new character.
	 */
	private int currentKey = NO_KEY;
	/**
	 * Position within the current key's characters; wraps by modulo.
	 */
	private int currentKeyPressCount;
	/**
	 * Milliseconds since the last key press; past KEY_ENTRY_TIME the current character is
	 * committed.
	 */
	private int keyEntryTimer;
	private int maximumTextLength;
	private static final int DEFAULT_MAXIMUM_TEXT_LENGTH = 15;
	private int maximumNumberLength;
	private static final int DEFAULT_MAXIMUM_NUMBER_LENGTH = 10;
	private char[] keyEntryText;
	private char[] numberEntryText;

	char[] keyNumbers;
	char[][] keyCharacters, keyCharactersLower;
	private static final int KEY_ENTRY_TIME = 1000;
	private boolean changingCharacter;
	private boolean shift;
	private static final boolean DEFAULT_SHIFT_VALUE = true;

	public final void enableTextEntryFunctionality() {
		// keyCharacters index 0 holds '_', indexes 1 and 2 the single digits '0' and '1', and
		// indexes 3 to 10 the letter groups.
		keyNumbers = "0123456789".toCharArray();
		keyCharacters = new char[][] { "_".toCharArray(), "0".toCharArray(), "1".toCharArray(), "ABC2".toCharArray(),
				"DEF3".toCharArray(), "GHI4".toCharArray(), "JKL5".toCharArray(), "MNO6".toCharArray(),
				"PQRS7".toCharArray(), "TUV8".toCharArray(), "WXYZ9".toCharArray() };
		keyCharactersLower = new char[][] { "_".toCharArray(), "0".toCharArray(), "1".toCharArray(),
				"abc2".toCharArray(), "def3".toCharArray(), "ghi4".toCharArray(), "jkl5".toCharArray(),
				"mno6".toCharArray(), "pqrs7".toCharArray(), "tuv8".toCharArray(), "wxyz9".toCharArray() };
		// Set shift to its default value
		setupShift();
		// Empty page. Ready for user entry.
		keyEntryText = new char[0];
		numberEntryText = new char[0];
		setMaximumNumberLength(DEFAULT_MAXIMUM_NUMBER_LENGTH);
		setMaximumTextLength(DEFAULT_MAXIMUM_TEXT_LENGTH);
	}

	public final void setupShift() {
		shift = DEFAULT_SHIFT_VALUE;
	}

	public final char[] getTextEntryText() {
		return keyEntryText;
	}

	public final void setTextEntryText(final char[] text) {
		// Stored as given, and setCharacter writes into the last slot in place, so the caller's
		// array can change.
		keyEntryText = text;
	}

	public final char[] getNumberEntryText() {
		return numberEntryText;
	}

	public final void setNumberEntryText(final char[] text) {
		numberEntryText = text;
	}

	public final boolean isTextEntryChangingCharacter() {
		// True while a character is still being cycled, or when the text is full.
		return changingCharacter || keyEntryText.length >= getMaximumTextLength();
	}

	public final boolean deleteTextEntryCharacter() {
		boolean deleted = false;
		if (keyEntryText.length != 0) {
			final char[] temp = new char[keyEntryText.length - 1];
			System.arraycopy(keyEntryText, 0, temp, 0, keyEntryText.length - 1);
			keyEntryText = temp;
			keyEntryTextChanged();
			deleted = true;
			// Clears the multi-tap state so the next press starts a fresh character instead of
			// replacing the one before the deleted one.
			currentKeyPressCount = 0;
			currentKey = NO_KEY;
		}
		return deleted;
	}

	public final boolean deleteNumberEntryCharacter() {
		boolean deleted = false;
		if (numberEntryText.length != 0) {
			final char[] temp = new char[numberEntryText.length - 1];
			System.arraycopy(numberEntryText, 0, temp, 0, numberEntryText.length - 1);
			numberEntryText = temp;
			keyEntryTextChanged();
			deleted = true;
		}
		return deleted;
	}

	public abstract void keyEntryTextChanged();

	protected final void updateKeyEntry(final int elapsedTimeMillis) {
		// Key 17 deletes the last character
		if (wasKeyPressed(17)) {
			deleteTextEntryCharacter();
		} else {
			// Key code i - 1 selects keyCharacters[i], so codes 2 to 9 drive the letter groups.
			// Pressing the same key again cycles its characters in place, even when the text is
			// full: with "ABC2", presses give A, B, C, 2, then A again.
			for (int i = 3; i < keyCharacters.length; i++) {
				if (wasKeyPressed(i - 1)) {
					if (currentKey == i) {
						currentKeyPressCount = (currentKeyPressCount + 1) % keyCharacters[currentKey].length;
						setCharacter(shift ? keyCharacters[currentKey][currentKeyPressCount]
								: keyCharactersLower[currentKey][currentKeyPressCount]);
					} else if (keyEntryText.length < getMaximumTextLength()) {
						currentKey = i;
						currentKeyPressCount = 0;
						changingCharacter = true;
						addCharacter(shift ? keyCharacters[currentKey][currentKeyPressCount]
								: keyCharactersLower[currentKey][currentKeyPressCount]);
						keyEntryTextChanged();
					}
					keyEntryTimer = 0;
				}
			}
			// Codes 0 and 1 append '0' and '1', and code 11 appends '_'. These never cycle, so
			// currentKey is reset straight after.
			if (keyEntryText.length < getMaximumTextLength()) {
				if (wasKeyPressed(0)) {
					currentKey = 1;
				} else if (wasKeyPressed(1)) {
					currentKey = 2;
				} else if (wasKeyPressed(11)) {
					currentKey = 0;
				}

				if ((currentKey < 3) && (currentKey != NO_KEY)) {
					changingCharacter = true;
					keyEntryTimer = 0;
					currentKeyPressCount = 0;
					addCharacter(keyCharacters[currentKey][0]);
					keyEntryTextChanged();
					currentKey = NO_KEY;
				}
			}
			// Key 10 toggles between upper and lower case
			if (wasKeyPressed(10)) {
				shift = !shift;
			}
			// The timer was zeroed above on any press, so this fires only after more than 1000 ms
			// without one. It ends the cycle, so the next press of the same key appends a new
			// character.
			keyEntryTimer += elapsedTimeMillis;
			if (keyEntryTimer > KEY_ENTRY_TIME) {
				keyEntryTimer = 0;
				currentKey = NO_KEY;
				currentKeyPressCount = 0;
				changingCharacter = false;
				keyEntryTextChanged();
			}
		}
	}

	protected final void updateNumberEntry(final int elapsedTimeMillis) {
		if (wasKeyPressed(17)) {
			deleteNumberEntryCharacter();
		} else {
			// Key codes 0 to 9 append the matching digit; the listener is called even when the
			// maximum length drops the digit.
			for (int i = 0; i < keyNumbers.length; i++) {
				if (wasKeyPressed(i)) {
					addNumber(keyNumbers[i]);
					keyEntryTextChanged();
				}
			}
		}
	}

	/**
	 * Does not reset changingCharacter or the timer, and does not call keyEntryTextChanged.
	 */
	final void clearKeyEntry() {
		keyEntryText = new char[0];
		currentKey = NO_KEY;
		currentKeyPressCount = 0;
	}

	private void setCharacter(final char c) {
		keyEntryText[keyEntryText.length - 1] = c;
		keyEntryTextChanged();
	}

	/**
	 * Drops the character silently once maximumTextLength is reached.
	 */
	private void addCharacter(final char c) {
		if (keyEntryText.length < getMaximumTextLength()) {
			final char[] temp = new char[keyEntryText.length + 1];
			System.arraycopy(keyEntryText, 0, temp, 0, keyEntryText.length);
			temp[keyEntryText.length] = c;
			keyEntryText = temp;
		}
	}

	private void addNumber(final char c) {
		if (numberEntryText.length < getMaximumNumberLength()) {
			final char[] temp = new char[numberEntryText.length + 1];
			System.arraycopy(numberEntryText, 0, temp, 0, numberEntryText.length);
			temp[numberEntryText.length] = c;
			numberEntryText = temp;
		}
	}

	protected final int getMaximumNumberLength() {
		return maximumNumberLength;
	}

	protected final void setMaximumNumberLength(final int maximumNumberLength) {
		this.maximumNumberLength = maximumNumberLength;
	}

	protected final int getMaximumTextLength() {
		return maximumTextLength;
	}

	protected final void setMaximumTextLength(final int maximumTextLength) {
		this.maximumTextLength = maximumTextLength;
	}
}

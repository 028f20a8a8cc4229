/*
 * Gives the game static access to language choice and localised text by passing each call on to
 * TextHandler. It adds a load-once check for text sections and a count of numbered placeholders.
 * formatString first puts the tokens into the text, then wraps the result to a pixel width with
 * the given font.
 */
package com.ixtatec.motogp2012;

import com.ixtatec.game.TextHandler;
import com.ixtatec.game.interfaces.FontInterface;

public abstract class TextManager extends Connectivity {
	static final char FIRST_DIGIT = '0', LAST_DIGIT = '9', TOKEN_CHAR = '$',
			MAX_WIDTH_DIGIT = '8';

	// at this index the game's string are loaded:
	public static final int SHARED_TEXT_SECTION = 0, MENU_TEXT_SECTION = 1,
			GAME_TEXT_SECTION = 2;

	// language indices
	public static final int LANGUAGE_EN = 0, LANGUAGE_FR = 1, LANGUAGE_IT = 2,
			LANGUAGE_DE = 3, LANGUAGE_ES = 4, LANGUAGE_PT = 5,
			LANGUAGE_COUNT = 6, LANGUAGE_UNSELECTED = -1;

	public static int getLanguage() {
		return TextHandler.getLanguage();
	}

	public static void setLanguage(int languageIndex) {
		TextHandler.setLanguage(languageIndex);
	}

	public static void loadLanguageManifest() {
		TextHandler.loadLanguageManifest();
	}

	public static char[] getLanguageName(int index) {
		return TextHandler.getLanguageName(index);
	}

	public static char[] getText(int textIdAndSection) {
		return TextHandler.getText(textIdAndSection);
	}

	public static void loadTextSection(int section, String textFilename) {
		TextHandler.loadTextSection(section, textFilename);
	}

	public static void loadTextSection(int section, boolean reload) {
		// With reload false, a section that is already loaded is kept; reload true forces a new
		// load.
		if (reload || !TextHandler.isTextSectionLoaded(section)) {
			TextHandler.loadTextSection(section, "/text_" + ".utf8");
		}
	}

	public static void loadTextSection(int section) {
		loadTextSection(section, false);
	}

	/**
	 * Counts '$' followed by a digit, so "Lap $1 of $2" gives 2. The loop stops one short of the
	 * end so text[i + 1] stays in range, and a '$' in the last position is not counted.
	 */
	public static final int getTextTokensNo(int index) {
		int tokensNo = 0;
		char[] text = getText(index);
		for (int i = 0; i < (text.length - 1); i++) {
			if ((text[i] == TOKEN_CHAR) && (FIRST_DIGIT <= text[i + 1])
					&& (text[i + 1] <= LAST_DIGIT)) {
				tokensNo++;
			}
		}
		return tokensNo;
	}

	public static char[][] formatString(FontInterface font, char[] text,
			int width, char[][] token) {
		char[] temp = TextHandler.tokenizeString(text, token);
		return TextHandler.formatString(font, temp, width);
	}
}

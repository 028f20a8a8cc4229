/*
 * Holds one menu page as slots in the inherited data store: an int attribute array, plus per-item
 * text, ids and transitions, soft key labels, a title and user data. setItemCount must run before
 * setItem, setTransition and the navigation methods, because those index the arrays it creates.
 * Navigation (moveUp, moveDown, setSelectedItemPosition, resetScroll) reads the page type from the
 * attributes. It keeps the selected position and the count of text lines above it in step, using
 * getLineCountTo to sum per-item line counts.
 */
package com.ixtatec.game.menu;

import com.ixtatec.game.AbstractData;

public class MenuPage extends AbstractData {
	/**
	 * Slot indexes into the inherited data store; COMPONENT_DATA_SIZE is one past the highest, so
	 * the constructor asks for eight slots.
	 */
	public static final int DATA_ATTRIBUTES = 0;
	public static final int DATA_TEXT = 1;
	public static final int DATA_ITEM_ID = 2;
	public static final int DATA_TRANSITIONS = 3;
	public static final int DATA_LEFT_SOFT = 4;
	public static final int DATA_RIGHT_SOFT = 5;
	public static final int DATA_TITLE = 6;
	public static final int DATA_USER = 7;
	public static final int COMPONENT_DATA_SIZE = 8;
	/**
	 * Indexes into the int array held in slot DATA_ATTRIBUTES; ATTRIBUTE_SIZE sizes that array.
	 */
	public static final int ATTRIBUTE_PAGEID = 0;
	public static final int ATTRIBUTE_TYPE = 1;
	public static final int ATTRIBUTE_SELECTED_ITEM_POSITION = 2;
	public static final int ATTRIBUTE_POSITIVE_SOFT_TRANSITION = 3;
	public static final int ATTRIBUTE_NEGATIVE_SOFT_TRANSITION = 4;
	public static final int ATTRIBUTE_TIME_OUT = 5;
	public static final int ATTRIBUTE_TIMER = 6;
	public static final int ATTRIBUTE_TEXT_LINES = 7;
	public static final int ATTRIBUTE_HIGHLIGHTED = 8;
	public static final int ATTRIBUTE_NUMBER_OF_VISIBLE_LINES = 9;
	public static final int ATTRIBUTE_MIN_SELECTION = 10;
	public static final int ATTRIBUTE_MAX_SELECTION = 11;
	public static final int ATTRIBUTE_SIZE = 12;
	public static final int NO_SOFTKEY = -3;
	public static final int SOFT_KEY_FIRE = -2;
	public static final int NO_TRANSITION = -4;
	public static final int TIME_INFINITY = -1;

	/**
	 * Marks an item or soft key with no target; setItemCount fills every transition with it, and
	 * getSoftkeyTransition returns it when no soft key matches.
	 */
	public static final int NULL_TRANSITION = -1;

	public MenuPage() {
		// One slot for each DATA_ index from 0 to 7.
		super(COMPONENT_DATA_SIZE);
		// create attributes and initialise them to 0
		final int[] attributes = new int[ATTRIBUTE_SIZE];
		// All zero means page id 0, type MenuPageType.NULL, selection 0 and no selection range
		// until the setters run.
		setData(DATA_ATTRIBUTES, attributes);
	}

	public final void setItemCount(final int itemCount) {
		// Each item starts with zero text lines, so getLineCount is 0 until setItem fills items;
		// item ids start at 0 and transitions at NULL_TRANSITION.
		setData(DATA_TEXT, new char[itemCount][0][0]);
		setData(DATA_ITEM_ID, new int[itemCount]);
		int[] transitions;
		setData(DATA_TRANSITIONS, transitions = new int[itemCount]);
		for (int i = 0; i < itemCount; ++i) {
			transitions[i] = NULL_TRANSITION;
		}
	}

	public final int[] getAttributes() {
		return (int[]) getData(DATA_ATTRIBUTES);
	}

	public final void setTransition(final int menuItem, final int transition) {
		((int[]) getData(DATA_TRANSITIONS))[menuItem] = transition;
	}

	/**
	 * menuItem must lie in 0..itemCount-1 from setItemCount; the number of rows in text is what
	 * getLineCountTo counts for this item.
	 */
	public final void setItem(final int menuItem, final char[][] text, final int menuCommand) {
		((char[][][]) getData(DATA_TEXT))[menuItem] = text;
		((int[]) getData(DATA_ITEM_ID))[menuItem] = menuCommand;
	}

	public final void setTitle(final char[][] text) {
		setData(DATA_TITLE, text);
	}

	public final char[][] getTitle() {
		return (char[][]) getData(DATA_TITLE);
	}

	/**
	 * The label array itself acts as the key: getSoftkeyTransition matches by reference, so
	 * callers must pass back this same array.
	 */
	public final void setPositiveSoftkey(final char[] text, final int transition) {
		getAttributes()[ATTRIBUTE_POSITIVE_SOFT_TRANSITION] = transition;
		setData(DATA_LEFT_SOFT, text);
	}

	public final char[] getPositiveSoftkey() {
		return (char[]) getData(DATA_LEFT_SOFT);
	}

	public final void setNegativeSoftkey(final char[] text, final int transition) {
		getAttributes()[ATTRIBUTE_NEGATIVE_SOFT_TRANSITION] = transition;
		setData(DATA_RIGHT_SOFT, text);
	}

	public final char[] getNegativeSoftkey() {
		return (char[]) getData(DATA_RIGHT_SOFT);
	}

	/**
	 * Compares by identity, not content. The left key is checked first, so if both labels are the
	 * same array the positive transition wins; an unset soft key is null and so matches a null
	 * argument.
	 */
	public final int getSoftkeyTransition(final Object softKey) {
		final int attributes[] = (int[]) getData(DATA_ATTRIBUTES);
		final Object leftSoft = getData(DATA_LEFT_SOFT);
		final Object rightSoft = getData(DATA_RIGHT_SOFT);

		int result = NULL_TRANSITION;
		if (leftSoft == softKey) {
			result = attributes[ATTRIBUTE_POSITIVE_SOFT_TRANSITION];
		} else if (rightSoft == softKey) {
			result = attributes[ATTRIBUTE_NEGATIVE_SOFT_TRANSITION];
		}
		return result;
	}

	public final void setTimeOut(final int milliseconds) {
		((int[]) getData(DATA_ATTRIBUTES))[ATTRIBUTE_TIME_OUT] = milliseconds;
	}

	public final void setTimer(final int milliseconds) {
		getAttributes()[ATTRIBUTE_TIMER] = milliseconds;
	}

	final int getTimer() {
		return getAttributes()[ATTRIBUTE_TIMER];
	}

	public final void setMenuPageType(final int menuPageType) {
		getAttributes()[ATTRIBUTE_TYPE] = menuPageType;
	}

	public final int getMenuPageType() {
		return getAttributes()[ATTRIBUTE_TYPE];
	}

	/**
	 * Returns the stored type without applying any MenuPageType mask, the same value as
	 * getMenuPageType.
	 */
	public final int getMenuPageTypeFull() {
		return getAttributes()[ATTRIBUTE_TYPE];
	}

	public final int getPageId() {
		return getAttributes()[ATTRIBUTE_PAGEID];
	}

	public final void setPageId(final int pageId) {
		getAttributes()[ATTRIBUTE_PAGEID] = pageId;
	}

	public final int getSelectedItemPosition() {
		return getAttributes()[ATTRIBUTE_SELECTED_ITEM_POSITION];
	}

	public final void setSelectedItemPosition(final int selectedItemPosition) {
		// Values below -9 (NULL_TRANSITION - 8) are ignored; -1, which resetScroll uses for LIST
		// pages, passes.
		if (selectedItemPosition >= (NULL_TRANSITION - 8)) {
			final int[] attributes = getAttributes();
			attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] = selectedItemPosition;
			// Except on TEXT pages the line count above the selection is recomputed: items with 2,
			// 1 and 3 lines and position 2 give 3, and a negative position gives 0.
			if (attributes[ATTRIBUTE_TYPE] != MenuPageType.TEXT) {
				attributes[ATTRIBUTE_TEXT_LINES] = getLineCountTo(attributes[ATTRIBUTE_SELECTED_ITEM_POSITION]);
			}
		}
	}

	/**
	 * The selected position must be a valid item index; the -1 left by resetScroll on a LIST page
	 * would throw here.
	 */
	public final int getSelectedItemId() {
		return ((int[]) getData(DATA_ITEM_ID))[getSelectedItemPosition()];
	}

	public final void setHighlightPosition(final int highlightPosition) {
		getAttributes()[ATTRIBUTE_HIGHLIGHTED] = highlightPosition;
	}

	public final int getHighlightPosition() {
		return getAttributes()[ATTRIBUTE_HIGHLIGHTED];
	}

	public final void setNumberOfVisibleLines(final int numberOfVisibleLines) {
		getAttributes()[ATTRIBUTE_NUMBER_OF_VISIBLE_LINES] = numberOfVisibleLines;
	}

	public final int getNumberOfVisibleLines() {
		return getAttributes()[ATTRIBUTE_NUMBER_OF_VISIBLE_LINES];
	}

	public final char[][][] getText() {
		return (char[][][]) getData(DATA_TEXT);
	}

	public final Object getUserData() {
		return getData(DATA_USER);
	}

	public final void setUserData(final Object userData) {
		setData(DATA_USER, userData);
	}

	/**
	 * Wraps one step out of range by the total line count: with 5 lines, -1 becomes 4 and 5
	 * becomes 0. Positions further out are not wrapped.
	 */
	public final int getItemId(int itemPosition) {
		if (itemPosition < 0) {
			itemPosition += getLineCount();
		} else if (itemPosition >= getLineCount()) {
			itemPosition -= getLineCount();
		}
		return ((int[]) getData(DATA_ITEM_ID))[itemPosition];
	}

	public final int getTextLinesUpToSelection() {
		return getAttributes()[ATTRIBUTE_TEXT_LINES];
	}

	public final void setTextLinesUpToSelection(final int textLinesUpToSelection) {
		getAttributes()[ATTRIBUTE_TEXT_LINES] = textLinesUpToSelection;
	}

	public final int getLineCount() {
		final char[][][] text = getText();
		return getLineCountTo(text.length);
	}

	/**
	 * Sums the row counts of items 0..to-1; a to of 0 or less gives 0.
	 */
	private int getLineCountTo(final int to) {
		final char[][][] text = getText();
		int total = 0;
		for (int i = 0; i < to; ++i) {
			total += text[i].length;
		}
		return total;
	}

	public final void moveDown() {
		final char[][][] text = getText();
		final int[] attributes = getAttributes();
		final int currentSelectedItem = attributes[ATTRIBUTE_SELECTED_ITEM_POSITION];
		int min, max;
		int pageLength;
		// On CREATE_PROFILE pages the selection toggles between 1 and 4, and any other position
		// stays put.
		if (attributes[ATTRIBUTE_TYPE] == MenuPageType.CREATE_PROFILE) {
			if (attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] == 1) {
				attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] = 4;
			} else if (attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] == 4) {
				attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] = 1;
			}
		} else {
			// Other non-TEXT pages use the range min..max-1, where max is a positive
			// ATTRIBUTE_MAX_SELECTION or else the item count.
			if (attributes[ATTRIBUTE_TYPE] != MenuPageType.TEXT) {
				min = attributes[ATTRIBUTE_MIN_SELECTION];
				if (attributes[ATTRIBUTE_MAX_SELECTION] > 0) {
					max = attributes[ATTRIBUTE_MAX_SELECTION];
				} else {
					max = text.length;
				}
				// Steps forward and wraps to min past max - 1: with 4 items and min 0, position 3
				// goes to 0.
				attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] = (((currentSelectedItem + 1) <= (max - 1)) ? (currentSelectedItem + 1)
						: min);
				attributes[ATTRIBUTE_TEXT_LINES] = getLineCountTo(attributes[ATTRIBUTE_SELECTED_ITEM_POSITION]);
			} else {
				// TEXT pages move the scroll line instead. It becomes the selected position plus
				// one, capped at pageLength - 1, where pageLength is a positive
				// ATTRIBUTE_MAX_SELECTION or else the total line count.
				pageLength = getLineCount();
				if (attributes[ATTRIBUTE_MAX_SELECTION] > 0) {
					pageLength = attributes[ATTRIBUTE_MAX_SELECTION];
				}
				attributes[ATTRIBUTE_TEXT_LINES] = Math
						.min(pageLength - 1, currentSelectedItem + 1);
			}
		}
	}

	public final void moveUp() {
		final char[][][] text = getText();
		final int[] attributes = (int[]) getData(DATA_ATTRIBUTES);
		final int currentSelectedItem = attributes[ATTRIBUTE_SELECTED_ITEM_POSITION];

		final int min = attributes[ATTRIBUTE_MIN_SELECTION];
		int max;

		if (attributes[ATTRIBUTE_TYPE] == MenuPageType.CREATE_PROFILE) {
			if (attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] == 4) {
				attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] = 1;
			} else if (attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] == 1) {
				attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] = 4;
			}
		} else {
			if (attributes[ATTRIBUTE_TYPE] != MenuPageType.TEXT) {
				if (attributes[ATTRIBUTE_MAX_SELECTION] > 0) {
					max = attributes[ATTRIBUTE_MAX_SELECTION];
				} else {
					max = text.length;
				}
				// Steps back and wraps to max - 1 below min: with 4 items and min 0, position 0
				// goes to 3.
				attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] = (((currentSelectedItem - 1) >= min) ? (currentSelectedItem - 1)
						: (max - 1));
				attributes[ATTRIBUTE_TEXT_LINES] = getLineCountTo(attributes[ATTRIBUTE_SELECTED_ITEM_POSITION]);
			} else {
				// TEXT pages set the scroll line to the selected position minus one, but never
				// below min.
				attributes[ATTRIBUTE_TEXT_LINES] = Math.max(min, currentSelectedItem - 1);
			}
		}
	}

	/**
	 * A max of 0 or less makes moveUp and moveDown fall back to the item count, or to the line
	 * count on TEXT pages in moveDown.
	 */
	public final void setSelectionRange(final int iMinSelection, final int iMaxSelection) {
		final int[] attributes = (int[]) getData(DATA_ATTRIBUTES);
		attributes[ATTRIBUTE_MIN_SELECTION] = iMinSelection;
		attributes[ATTRIBUTE_MAX_SELECTION] = iMaxSelection;
	}

	public final int getMaxRange() {
		final int[] attributes = (int[]) getData(DATA_ATTRIBUTES);
		return attributes[ATTRIBUTE_MAX_SELECTION];
	}

	public final int getMinRange() {
		final int[] attributes = (int[]) getData(DATA_ATTRIBUTES);
		return attributes[ATTRIBUTE_MIN_SELECTION];
	}

	/**
	 * LIST pages start with nothing selected (-1) and CREATE_PROFILE pages on 1, one of the two
	 * positions that moveUp and moveDown toggle between. All other types start on 0, and the line
	 * count above the selection restarts at 0.
	 */
	void resetScroll() {
		final int attributes[] = getAttributes();

		if (attributes[ATTRIBUTE_TYPE] == MenuPageType.CREATE_PROFILE) {
			attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] = 1;
		} else if (attributes[ATTRIBUTE_TYPE] == MenuPageType.LIST) {
			attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] = -1;
		} else {
			attributes[ATTRIBUTE_SELECTED_ITEM_POSITION] = 0;
		}

		attributes[ATTRIBUTE_TEXT_LINES] = 0;
	}
}

/*
 * Tracks list scrolling as a small stack of frames, so a nested list can push its own state and
 * pop back to the outer one. Each frame is eight shorts in one flat array, addressed as stackIndex
 * * DATA_COUNT plus a field index. initScrollManager must run first, and pushScroll sets up a
 * frame. updateScrollManager then moves that frame's position each tick, from inherited key checks
 * or from an explicit direction, while the query methods read the top frame.
 */
package com.ixtatec.game.menu;

public abstract class ScrollManager extends TextEntry {

	/**
	 * Up to five frames, each holding the eight fields indexed below.
	 */
	private static final int STACK_SIZE = 5;
	private static final int DATA_COUNT = 8;

	private static final int SCROLL_POSITION = 0;
	private static final int PAGE_ITEM_COUNT = 1;
	private static final int MAX_SCROLL_POSITION = 2;
	private static final int ITEM_LENGTH = 3;
	private static final int ITEM_COUNT = 4;
	private static final int LAST_SCROLL_POSITION = 5;
	private static final int DIRECTION = 6;
	private static final int PAGE = 7;

	public static final int SCROLL_DIRECTION_VERTICAL = 0;
	public static final int SCROLL_DIRECTION_HORIZONTAL = 1;

	/**
	 * Flat frame storage; short fields truncate any value past 32767.
	 */
	private short[] scrollData;
	/**
	 * Index of the top frame; -1 until the first push.
	 */
	private int stackIndex;

	public final void initScrollManager() {
		stackIndex = -1;
		scrollData = new short[STACK_SIZE * DATA_COUNT];
	}

	public final void pushScroll(final int pageLength, final int itemCount, final int itemLength, final int scrollDirection, final boolean allowPage) {
		// Clamped at the last frame, so a sixth push overwrites the top frame instead of growing
		// the stack.
		stackIndex = Math.min(stackIndex + 1, STACK_SIZE - 1);
		final int stackOffset = stackIndex * DATA_COUNT;
		if (itemLength != 0) {
			// Integer division: a page of 100 with items of 20 holds 5, and with 12 items the max
			// position is 7. Fewer items than fit give a negative max, so forward steps never
			// move.
			final short pageItemCount = (short) (pageLength / itemLength);
			scrollData[stackOffset + PAGE_ITEM_COUNT] = pageItemCount;
			scrollData[stackOffset + MAX_SCROLL_POSITION] = (short) (itemCount - pageItemCount);
		} else {
			// Prevent divide by zeros
			scrollData[stackOffset + MAX_SCROLL_POSITION] = scrollData[stackOffset + PAGE_ITEM_COUNT] = 0;
		}
		scrollData[stackOffset + ITEM_LENGTH] = (short) itemLength;
		scrollData[stackOffset + ITEM_COUNT] = (short) (itemCount);
		scrollData[stackOffset + SCROLL_POSITION] = scrollData[stackOffset + LAST_SCROLL_POSITION] = 0;
		scrollData[stackOffset + PAGE] = (short) (allowPage ? 1 : 0);
		scrollData[stackOffset + DIRECTION] = (short) scrollDirection;
	}

	public final void popScroll() {
		// Stops at frame 0, so once a frame exists, popping never returns to the -1 nothing-pushed
		// state.
		stackIndex = Math.max(stackIndex - 1, 0);
	}

	public final void updateScrollManager(final int elapsedTime) {
		if (stackIndex != -1) {
			final int stackOffset = stackIndex * DATA_COUNT;
			// Variables for easier accessibility
			final boolean horizontal = (scrollData[stackOffset + DIRECTION] == SCROLL_DIRECTION_HORIZONTAL) ? true : false;
			short scrollPosition = scrollData[stackOffset + SCROLL_POSITION];
			final short maxScrollPosition = scrollData[stackOffset + MAX_SCROLL_POSITION];
			short lastScrollPosition = scrollData[stackOffset + LAST_SCROLL_POSITION];
			final short itemCount = scrollData[stackOffset + ITEM_COUNT];
			final short pageItemCount = scrollData[stackOffset + PAGE_ITEM_COUNT];// Not to be confused with
			// Page up/down
			final boolean allowPage = (scrollData[stackOffset + PAGE] == 1) ? true : false;

			// Key masks for forward and backward scrolling in the current direction
			if (wasKeyPressedEx(horizontal ? VIRTUAL_KEY_RIGHT_OR_NUM6 : VIRTUAL_KEY_DOWN_OR_NUM8)) {
				// Only one move happens per call: forward keys are checked first, then backward,
				// then paging. The last position changes only when a key acts.
				lastScrollPosition = scrollPosition;
				if (scrollPosition < maxScrollPosition) {
					scrollPosition = (short) Math.min(scrollPosition + 1, maxScrollPosition);
				}
			} else if (wasKeyPressedEx(horizontal ? VIRTUAL_KEY_LEFT_OR_NUM4 : VIRTUAL_KEY_UP_OR_NUM2)) {
				lastScrollPosition = scrollPosition;
				scrollPosition = (short) Math.max(scrollPosition - 1, 0);
			} else if (allowPage) {
				// Paging is taken only below itemCount - pageItemCount and is capped at itemCount
				// - pageItemCount.
				if (wasKeyPressedEx(VIRTUAL_KEY_FIRE_OR_NUM5)) {
					lastScrollPosition = scrollPosition;
					if (scrollPosition < (itemCount - pageItemCount)) {
						// Goto the next page of results (which could be up to a page len from list end)
						scrollPosition = (short) Math.min(scrollPosition + pageItemCount, itemCount - pageItemCount);
					}
				}
			}

			// Write values back into info arr.
			scrollData[stackOffset + LAST_SCROLL_POSITION] = lastScrollPosition;
			scrollData[stackOffset + SCROLL_POSITION] = scrollPosition;
		}
	}

	public final void updateScrollManager(final int elapsedTimeMillis, final int scrollDir) {
		if (stackIndex != -1) {
			final int stackOffset = stackIndex * DATA_COUNT;
			// Variables for easier accessibility
			final boolean horizontal = (scrollData[stackOffset + DIRECTION] == SCROLL_DIRECTION_HORIZONTAL) ? true : false;
			short scrollPosition = scrollData[stackOffset + SCROLL_POSITION];
			final short maxScrollPosition = scrollData[stackOffset + MAX_SCROLL_POSITION];
			short lastScrollPosition = scrollData[stackOffset + LAST_SCROLL_POSITION];
			final short itemCount = scrollData[stackOffset + ITEM_COUNT];
			final short pageItemCount = scrollData[stackOffset + PAGE_ITEM_COUNT];// Not to be confused with
			// Page up/down
			final boolean allowPage = (scrollData[stackOffset + PAGE] == 1) ? true : false;

			// 0 steps forward and 1 steps back; any other value leaves both the position and the
			// last position unchanged. No paging is offered here.
			if (scrollDir == 0) {
				lastScrollPosition = scrollPosition;
				if (scrollPosition < maxScrollPosition) {
					scrollPosition = (short) Math.min(scrollPosition + 1, maxScrollPosition);
				}
			} else if (scrollDir == 1) {
				lastScrollPosition = scrollPosition;
				scrollPosition = (short) Math.max(scrollPosition - 1, 0);
			}

			scrollData[stackOffset + LAST_SCROLL_POSITION] = lastScrollPosition;
			scrollData[stackOffset + SCROLL_POSITION] = scrollPosition;
		}
	}

	public final boolean isScrollingFinished() {
		// Needs a pushed frame: at -1 the offset is -8 and the array access throws. Tests the
		// previous position, so it turns true only once a move starts from the bottom, for example
		// a further forward press at 7 with 12 items and 5 per page.
		final int stackOffset = stackIndex * DATA_COUNT;
		return scrollData[stackOffset + LAST_SCROLL_POSITION] >= (scrollData[stackOffset + ITEM_COUNT] - scrollData[stackOffset
				+ PAGE_ITEM_COUNT]);
	}

	public final boolean isScrollAtBottom() {
		if (stackIndex != -1) {
			final int stackOffset = stackIndex * DATA_COUNT;
			// Returns true with nothing pushed; the bottom is itemCount - pageItemCount, the same
			// cap paging uses.
			return scrollData[stackOffset + SCROLL_POSITION] >= (scrollData[stackOffset + ITEM_COUNT] - scrollData[stackOffset
					+ PAGE_ITEM_COUNT]);
		}

		return true;
	}

	public final boolean isScrollAtTop() {
		if (stackIndex != -1) {
			final int stackOffset = stackIndex * DATA_COUNT;
			return scrollData[stackOffset + SCROLL_POSITION] == 0;
		}

		return true;
	}

	public final void pageScroll() {
		final int stackOffset = stackIndex * DATA_COUNT;
		short scrollPosition = scrollData[stackOffset + SCROLL_POSITION];
		final short lastScrollPosition = scrollData[stackOffset + LAST_SCROLL_POSITION];
		final short itemCount = scrollData[stackOffset + ITEM_COUNT];
		final short pageItemCount = scrollData[stackOffset + PAGE_ITEM_COUNT];// Not to be confused with
		short oldScrollPosition;
		// Page up/down
		oldScrollPosition = scrollPosition;
		// With 12 items and 5 per page, position 0 goes to 5, then to 7, then stays at 7.
		if (scrollPosition < (itemCount - pageItemCount)) {
			// Goto the next page of results (which could be up to a page len from list end)
			scrollPosition = (short) Math.min(scrollPosition + pageItemCount, itemCount - pageItemCount);
		}
		// Write values back to data arr
		scrollData[stackOffset + LAST_SCROLL_POSITION] = oldScrollPosition;
		scrollData[stackOffset + SCROLL_POSITION] = scrollPosition;
	}

	public final int getScrollOffset() {
		final int stackOffset = stackIndex * DATA_COUNT;
		// Position times item length: position 3 with items of 20 gives 60.
		return (scrollData[stackOffset + SCROLL_POSITION] * scrollData[stackOffset + ITEM_LENGTH]);
	}

	public final int getPageItemCount() {
		return scrollData[stackIndex * DATA_COUNT + PAGE_ITEM_COUNT];
	}

	public final void setScrollPosition(final int newScrollPosition) {
		// Not clamped to 0..max; the value is only cast to short.
		scrollData[stackIndex * DATA_COUNT + SCROLL_POSITION] = (short) newScrollPosition;
	}

	public final int getScrollPosition() {
		final int stackOffset = stackIndex * DATA_COUNT;
		return scrollData[stackOffset + SCROLL_POSITION];
	}
}

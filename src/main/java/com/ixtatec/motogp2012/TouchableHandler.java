/*
 * Turns pointer press, drag and release events into flags and coordinates that screens poll each
 * frame, and matches those points against rectangular touch areas registered by id. pointerMoved
 * records each event and the getters look up the area under the point. Drags in an optional
 * tap-scroll area are replayed as key presses, releases on the soft-key areas make keys 21 and 22
 * report as pressed, and moveRightLeft reports long horizontal swipes. clearPointers resets the
 * state after an input is handled.
 */
package com.ixtatec.motogp2012;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class TouchableHandler extends SoftkeyHandler {

	public static final int TOUCH_NOTHING = -99;
	public static final int AREA_X = 0, AREA_Y = 1, AREA_W = 2, AREA_H = 3,
			AREA_ID = 4, AREA_VALS = 5, MAX_AREAS = 50;
	public int xTouchPosition;
	public int yTouchPosition;
	public int xPressed;
	public int yPressed;
	public int xDragged;
	public int yDragged;
	public int xReleased;
	public int yReleased;
	public int xPressedDragged;
	public int yPressedDragged;
	public boolean refreshAreas;
	public boolean drawCrosshair;
	boolean isPointerPressed;
	boolean isPointerPressedContinuous = false;
	boolean isPointerDragged;
	boolean isPointerReleased;
	// start point of a horizontal swipe, -1 when none
	int xStartMove = -1;
	int yStartMove = -1;
	private int[] softKeyPositiveArea;
	private int[] softKeyNegativeArea;
	private static final boolean drawTouchAreas = false;
	private Vector touchAreas;

	/**
	 * Areas are checked in the order they were added, so where two overlap, the getters return the
	 * one added first.
	 */
	public void addTouchArea(int id, int x, int y, int w, int h) {
		if (touchAreas == null) {
			touchAreas = new Vector();
		}
		// create new touch area
		int[] area = new int[5];
		area[AREA_ID] = id;
		area[AREA_X] = x;
		area[AREA_Y] = y;
		area[AREA_W] = w;
		area[AREA_H] = h;
		touchAreas.addElement(area);
	}

	public void clearTouchAreas() {
		touchAreas = new Vector();
		tapScrollArea = null;
	}

	/**
	 * Index 4 holds the line height, the drag distance in pixels needed for one scroll step;
	 * clearTouchAreas removes this area.
	 */
	public void setTapScrollArea(int x, int y, int w, int h, int lineHeight) {
		tapScrollArea = new int[] { x, y, w, h, lineHeight };
	}

	private int[] tapScrollArea;
	public int yLastTapScroll;
	public static final int TAP_SCROLL_LINE_HEIGHT = 4;

	/**
	 * Only drags that started inside the area count, and each call moves at most one step.
	 * Example: line height 10 and yLastTapScroll 100 from the press. A drag to 115 differs by 15,
	 * which is more than 10, so the base becomes 110 and key -1 is sent. The next step needs a
	 * drag past 120.
	 */
	public boolean updateTapScroll() {
		boolean scrolled = false;
		if (tapScrollArea != null) {
			if (isPointerDragged) {
				if (isPointInArea(xPressed, yPressed, tapScrollArea)) {
					// index 4 of the tap scroll area holds the line height
					if (Math.abs(yLastTapScroll - yDragged) > tapScrollArea[4]) {
						scrolled = true;
						boolean upScroll = yDragged > yLastTapScroll;
						yLastTapScroll += (upScroll ? tapScrollArea[4]
								: -tapScrollArea[4]);
						setTouchKeyRemap(upScroll ? -1 : -6);
					}
				}
			}
		}
		return scrolled;
	}

	// Method Descriptions:
	// getClickedAreaId(): TOUCH_NOTHING if no area is clicked, else the id of
	// the clicked area
	public int getClickedAreaId() {
		if (wasPointerReleased()) {
			for (int i = 0; i < touchAreas.size(); i++) {
				int[] area = (int[]) touchAreas.elementAt(i);
				if (isPointInArea(xReleased, yReleased, area)) {
					isPointerReleased = false;
					return area[AREA_ID];
				}
			}
		}
		return TOUCH_NOTHING;
	}

	// getDraggedAreaId(): TOUCH_NOTHING if no area is dragged, else the id of
	// the drag area
	public int getDraggedAreaId() {
		if (wasPointerDragged()) {
			for (int i = 0; i < touchAreas.size(); i++) {
				int[] area = (int[]) touchAreas.elementAt(i);
				if (isPointInArea(xDragged, yDragged, area)) {
					return area[AREA_ID];
				}
			}
		}
		return TOUCH_NOTHING;
	}

	// getPressedAreaId(): TOUCH_NOTHING if no area is pressed, else the id of
	// the pressed area
	public int getPressedAreaId() {
		if (wasPointerPressed()) {
			for (int i = 0; i < touchAreas.size(); i++) {
				int[] area = (int[]) touchAreas.elementAt(i);
				if (isPointInArea(xPressedDragged, yPressedDragged, area)) {
					return area[AREA_ID];
				}
			}
		}
		return TOUCH_NOTHING;
	}

	// isPointInArea(): Translates Pointer xy to Area
	public boolean isPointInArea(int x, int y, int[] area) {
		return (x > area[AREA_X] && x < area[AREA_X] + area[AREA_W]
				&& y > area[AREA_Y] && y < area[AREA_Y] + area[AREA_H]);
	}

	// isPressedInArea(): Translates Pointer xy to x,y,x2,y2
	public boolean isPressedInArea(int x, int y, int x2, int y2) {
		return (isPointerPressed && xTouchPosition > x
				&& xTouchPosition < x2 && yTouchPosition > y && yTouchPosition < y2);
	}

	public void setSoftKeyAreas(int[] positiveSoft, int[] negativeSoft) {
		softKeyPositiveArea = negativeSoft;
		softKeyNegativeArea = positiveSoft;
	}

	/**
	 * Keys 21 and 22 also count as pressed when the pointer was released and its press point lies
	 * inside the matching soft-key area, and clearPointers then uses up that tap. These areas must
	 * be set before either key is checked after a release.
	 */
	@Override
	public boolean wasKeyPressed(int keyCodes) {
		boolean result = super.wasKeyPressed(keyCodes);
		if (keyCodes == 21) {
			if (wasPointerReleased() && xPressed > softKeyPositiveArea[AREA_X]
					&& xPressed < softKeyPositiveArea[AREA_X]
							+ softKeyPositiveArea[AREA_W]
					&& yPressed > softKeyPositiveArea[AREA_Y]
					&& yPressed < softKeyPositiveArea[AREA_Y]
							+ softKeyPositiveArea[AREA_H]) {
				result = true;
				clearPointers();
			}
		}
		if (keyCodes == 22) {
			if (wasPointerReleased() && xPressed > softKeyNegativeArea[AREA_X]
					&& xPressed < softKeyNegativeArea[AREA_X]
							+ softKeyNegativeArea[AREA_W]
					&& yPressed > softKeyNegativeArea[AREA_Y]
					&& yPressed < softKeyNegativeArea[AREA_Y]
							+ softKeyNegativeArea[AREA_H]) {
				result = true;
				clearPointers();
			}
		}
		return result;
	}

	@Override
	public void pointerMoved(int x, int y, short type) {
		switch (type) {
		case 0: // pressed
			isPointerPressed = true;
			xPressedDragged = x;
			xPressed = x;
			yPressedDragged = y;
			yPressed = y;

			isPointerPressedContinuous = true;
			xTouchPosition = xPressed;
			yTouchPosition = yPressed;
			yLastTapScroll = yPressed;

			isPointerReleased = false;
			break;
		case 2: // dragged
			isPointerDragged = true;
			xPressedDragged = x;
			xDragged = x;
			yPressedDragged = y;
			yDragged = y;
			xTouchPosition = xPressed;
			yTouchPosition = yPressed;
			break;
		case 1: // released
			isPointerReleased = true;
			xReleased = x;
			yReleased = y;
			xTouchPosition = xPressed;
			yTouchPosition = yPressed;
			isPointerPressedContinuous = false;
			isPointerPressed = false;
			isPointerDragged = false;
			break;
		}
	}

	// returns true if the pointer was released in the top left corner of the
	// screen
	public boolean checkSkipRace() {
		if (wasPointerReleased()) {
			for (int i = 0; i < touchAreas.size(); i++) {
				int[] area = (int[]) touchAreas.elementAt(i);
				if (xReleased < 50 && yReleased < 50) {
					return true;
				}

			}
		}
		return false;
	}

	// returns 1 for a swipe to the left, -1 for a swipe to the right, else 0
	public int moveRightLeft() {
		int exitValue = 0;
		int moveOkSize = screenWidth >> 2;// quarter of the screen width

		if (wasPointerPressed()) {

			xStartMove = xPressed;
			yStartMove = yPressed;
		}
		if (wasPointerReleased() && xStartMove != -1 && yStartMove != -1) {

			if (xStartMove - xReleased > moveOkSize) {
				exitValue = 1;
			}
			if (xReleased - xStartMove > moveOkSize) {
				exitValue = -1;
			}

			xStartMove = -1;
			yStartMove = -1;

		}
		return exitValue;

	}

	public boolean wasPointerPressed() {
		return isPointerPressed;
	}

	public boolean wasPointerDragged() {
		return isPointerDragged;
	}

	public boolean wasPointerReleased() {
		return isPointerReleased;
	}

	/**
	 * Call after handling an input so its flags and coordinates are not seen again next frame; the
	 * continuous-press flag and the swipe start are left as they are.
	 */
	public void clearPointers() {
		isPointerPressed = false;
		isPointerDragged = false;
		isPointerReleased = false;
		this.xPressed = -1;
		this.yPressed = -1;
		this.xDragged = -1;
		this.yDragged = -1;
		this.xReleased = -1;
		this.yReleased = -1;
		xTouchPosition = -1;
		yTouchPosition = -1;
		dragStopped = false;
	}

	public boolean dragStopped;

	public boolean isPointerPressedContinuous() {
		return isPointerPressedContinuous;
	}

	public void renderTouchAreas(Graphics g) {
	}

	public void renderCrosshair(Graphics g) {
		if (drawCrosshair && isPointerPressed) {
			g.setClip(0, 0, screenWidth, screenHeight);
			g.setColor(0x000000);
			g.fillRect(0, yPressedDragged, screenWidth, 1);
			g.fillRect(xPressedDragged, 0, 1, screenHeight);
		}
	}

	/**
	 * Sends a key code through the normal press and release handlers, so touch gestures reach code
	 * that reads only keys.
	 */
	public void setTouchKeyRemap(int keyCode) {
		keyPressed(keyCode);
		keyReleased(keyCode);
	}
}

/*
 * Formatting entry points for millisecond times, and both return null.
 */
package com.ixtatec.game.util;

public final class Time {

	private Time() {}

    public String toString(int timeMS) {
        return null;
    }

    public char[] toChars(int timeMS) {
        return null;
    }

}

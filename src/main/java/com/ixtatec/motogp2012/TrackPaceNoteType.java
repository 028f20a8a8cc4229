/*
 * Pace-note kind constants; right-hand corners and bends take even values and left-hand ones odd,
 * while NONE and CAUTION are both -1.
 */
package com.ixtatec.motogp2012;

public class TrackPaceNoteType {
    static final int NONE = -1;
    static final int CAUTION = -1;

    // arc long pace notes
    static final int SIGNIFICANT_CORNER_RIGHT = 0;
    static final int SIGNIFICANT_CORNER_LEFT = 1;
    static final int SHALLOW_BEND_RIGHT = 0;
    static final int SHALLOW_BEND_LEFT = 1;
    static final int SQUARE_CORNER_LEFT = 5;
    static final int SQUARE_CORNER_RIGHT = 4;
    static final int HAIRPIN_RIGHT = 6;
    static final int HAIRPIN_LEFT = 7;

}

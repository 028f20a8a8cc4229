package com.ixtatec.motogp2012;

/**
 * Class to hold base constants for use in track manager and track generator
 */
public class TrackManagerSharedConstants {
    /**
     * The number of track segments in each arc is defined as the corner angle
     * divided by the CORNER_ARC_DIVISOR.
     */

    static public final int CORNER_ARC_DIVISOR = 16;

    /**
     * The maximum number of track segments in each arc - currently prevents too
     * much data being read in on an extreme corner, however the maximum is
     * estimated - data reading or rendering may fail on arcs larger than this
     * value.
     */

    static public final int MAX_ARCS_PER_CORNER = 4;

    /**
     * The number of track segments in each arc is defined as the slope angle
     * divided by the SLOPE_ARC_DIVISOR.
     */

    static public final int SLOPE_ARC_DIVISOR = 64;

    /**
     * The maximum number of track segments in each slope arc - currently
     * prevents too much data being read in on an extreme corner, however,
     * maximum is estimated - data reading may fail on arcs larger than this
     * value.
     */

    static public final int MAX_ARCS_PER_SLOPE = 8;

    /**
     * The maximum radius at which a curve can incline/decline - using acos to
     * calculate the incline angle means that any section with a higher radius
     * would round to 90 deg.
     */
    static public final int MAXIMUM_INCLINE_RADIUS = 110;

    /**
     * The minimum radius at which a curve can incline/decline - a bit arbitrary
     * but prevents slight slopes being inserted where a fairly drastic angle
     * would be anticipated
     */
    static public final int MINIMUM_INCLINE_RADIUS = 40;

    /**
     * The maximum riadius for a slope - allows fairly gradual slopes -
     * otherwise they can get too cramped!
     */
    static public final int MAXIMUM_SLOPE_RADIUS = 1250;

    /**
     * Base factor for the track x offset. TRACK_X_OFFSET_SCALING_FACTOR_FIX (40) and
     * TRACK_X_OFFSET_SCALING_FACTOR_FIX2 (65) are separate, larger constants, so changing this one
     * leaves them as they are.
     */
    static public final int TRACK_X_OFFSET_SCALING_FACTOR = 30;

    /**
     * Yet more compensation for sagging track - increasing slightly to make
     * higher tight curves work better
     */
    static public final int TRACK_X_OFFSET_SCALING_FACTOR_FIX = 40;

    /**
     * Another additional fixing factor for trackXOffset on fast track causing
     * sagged track bfore
     */
    static public final int TRACK_X_OFFSET_SCALING_FACTOR_FIX2 = 65;

    /**
     * Additional scaling factor to apply to the curvature values for tracks,
     * how strongly will track bends be exaggerated?
     */
    static public final int HACK_CURVE_SCALE_PERCENTS = 50;

    /**
     * This is the number of track segments in the single corner constant
     */

    static public final int SEGMENT_LENGTH = 2;
}

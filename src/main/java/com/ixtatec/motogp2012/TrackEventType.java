package com.ixtatec.motogp2012;

/**
 * Enumeration class used for describe the track events.
 *
 */
public class TrackEventType {
	// static methods/variables

	static public final int NONE = -1;

	/**
	 * Finish event
	 */
	static public final int FINISH = 0;

	/**
	 * Event for split time marker
	 */
	static public final int SPLIT_TIME_MARKER = 1;

	/**
	 * Event for denoting the start of water splash on the track
	 */
	static public final int WATER_SPLASH_START = 2;

	/**
	 * Event for denoting the end of water splash on the track
	 */
	static public final int WATER_SPLASH_END = 3;

	/**
	 * JUMP track event
	 */
	static public final int JUMP = 4;

	/**
	 * Event for hay bale chicane end
	 */
	static public final int HAY_BALE_CHICANE_END = 5;

	/**
	 * Checkpoint track event
	 */
	static public final int CHECKPOINT = 6;

	/**
	 * Opponent finish event
	 */
	static public final int OPPONENT_FINISH = 7;

	/**
	 * Derive a string representation of a track event
	 * 
	 * @param event
	 *            track event that needs to be converted
	 * @return String representation of the track event
	 */
	static public final String toString(int event) {
		// Intended for logs and debugging. Values without a case fall to default, which keeps the
		// number, e.g. 9 gives UNKNOWN_TRACK_EVENT_TYPE(9). NONE is -1, so an event id cannot
		// index an array without a check.
		String toString = "";
		switch (event) {
		case NONE:
			toString = "NONE";
			break;
		case FINISH:
			toString = "FINISH";
			break;
		case SPLIT_TIME_MARKER:
			toString = "SPLIT_TIME_MARKER";
			break;
		case WATER_SPLASH_START:
			toString = "WATER_SPLASH_START";
			break;
		case WATER_SPLASH_END:
			toString = "WATER_SPLASH_END";
			break;
		case JUMP:
			toString = "JUMP";
			break;
		case HAY_BALE_CHICANE_END:
			toString = "HAY_BALE_CHICANE_END";
			break;
		case CHECKPOINT:
			toString = "CHECKPOINT";
			break;
		case OPPONENT_FINISH:
			toString = "OPPONENT_FINISH";
			break;
		default:
			toString = "UNKNOWN_TRACK_EVENT_TYPE(" + event + ")";
			break;

		}
		return toString;
	}
}

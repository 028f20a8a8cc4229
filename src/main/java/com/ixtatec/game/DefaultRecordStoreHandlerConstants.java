package com.ixtatec.game;

/**
 * The two store names must differ, or game and options data would share one record store.
 */
public class DefaultRecordStoreHandlerConstants
{
	/**
	 * Threshold compared against the save priority.
	 */
	public static final int SAVE_PRIORITY_THRESHOLD = 4;
	/**
	 * RMS game record store name.
	 */
	public static final String RMS_GAME_RECORD_STORE_NAME = "a";

	/**
	 * RMS Options record store name.
	 */
	public static final String RMS_OPTIONS_RECORD_STORE_NAME = "b";
}

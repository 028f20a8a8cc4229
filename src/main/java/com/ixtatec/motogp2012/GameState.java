/*
 * Numbers each game state with a plain int code and turns a code back into its constant's name as
 * text; only static members are reachable, since the private constructor stops instances.
 */
package com.ixtatec.motogp2012;

public final class GameState
{
	/**
	 * Codes run 0 to 11 with no gaps or repeats; a new state needs its own unused value and a
	 * matching case in toString, or it prints as unrecognised.
	 */
	public static final int INITIAL = 0;
	public static final int LOAD_APPLICATION = 1;
	public static final int LOAD_MAIN_MENU = 2;
	public static final int MAIN_MENU = 3;
	public static final int PAUSE_MENU = 4;
	public static final int GAME = 5;
	public static final int LOAD_GAME = 6;
	public static final int RELOAD_LANGUAGE_TEXT = 7;
	public static final int RELOAD_LANGUAGE_AFTER_INITIAL_SELECTION = 8;
	public static final int PAUSE_SPLASH = 9;
	public static final int GAME_SUMMARY = 10;
	public static final int LOAD_GAME_SUMMARY = 11;
	
	// No instances allowed
	private GameState()
	{
		
	}
	
	public static String toString(int gameState)
	{
		switch (gameState)
		{
			case INITIAL:
			{
				return "INITIAL";
			}
			case LOAD_APPLICATION:
			{
				return "LOAD_APPLICATION";
			}
			case LOAD_MAIN_MENU:
			{
				return "LOAD_MAIN_MENU";
			}
			case MAIN_MENU:
			{
				return "MAIN_MENU";
			}
			case PAUSE_MENU:
			{
				return "PAUSE_MENU";
			}
			case GAME:
			{
				return "GAME";
			}
			case LOAD_GAME:
			{
				return "LOAD_GAME";
			}
			case RELOAD_LANGUAGE_TEXT:
			{
				return "RELOAD_LANGUAGE_TEXT";
			}
			case RELOAD_LANGUAGE_AFTER_INITIAL_SELECTION:
			{
				return "RELOAD_LANGUAGE_AFTER_INITIAL_SELECTION";
			}
			case PAUSE_SPLASH:
			{
				return "PAUSE_SPLASH";
			}
			case GAME_SUMMARY:
			{
				return "GAME_SUMMARY";
			}
			case LOAD_GAME_SUMMARY:
			{
				return "LOAD_GAME_SUMMARY";
			}
			// Any code outside 0 to 11 falls here instead of throwing, so 42 yields "Unrecognised
			// GameState! 42".
			default:
			{
				return "Unrecognised GameState! " + gameState; 
			}
		}
	}
}

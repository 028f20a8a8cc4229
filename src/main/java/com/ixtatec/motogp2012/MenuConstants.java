/*
 * Defines the integer ids used by the menu code: small indexes from 0 upward that pick a row
 * inside one screen, and screen-level ids up to 68, such as MENU_MAIN at 4 and MENU_PAUSE at 35.
 * The same number is reused freely between groups, so MENU_OPTIONS and MENU_OPTIONS_RESET_GAME are
 * both 5, and a value only has meaning within the group it is compared against. Several screens
 * lay out their rows as a repeating title, value and blank pattern. Some groups carry FIRST_ITEM
 * and LAST_ITEM values that bound a span of those rows.
 */
package com.ixtatec.motogp2012;

/**
 * The class holds only static final int constants. Java copies such compile-time constants into
 * every class that reads them, so after changing a value here those classes must be recompiled as
 * well.
 */
public class MenuConstants {
	
	// Main activity states
    public final static int MENU_OPTIONS				= 5;
    /**
     * These screen ids share one number space with the other screen-level values spread through
     * the file, such as MENU_SPLASH (3), MENU_PLAY (8) and the online screens from 48 to 68.
     * Search the whole file before choosing a value for a new screen.
     */
    public final static int MENU_AWARDS					= 28;
    public final static int MENU_HELP					= 12;

    /**
     * The options rows run from 0 to 11 with no gaps. Reset game has the row value 5, which
     * matches the screen id MENU_OPTIONS only by coincidence of number.
     */
    public final static int MENU_OPTIONS_LANGUAGE		= 0;
    public final static int MENU_OPTIONS_DIFFICULTY		= 1;
    public final static int MENU_OPTIONS_SOUND			= 2;
    public final static int MENU_OPTIONS_CANCEL_LICENSE	= 3;
    public final static int MENU_OPTIONS_SPEED			= 4;    
    public final static int MENU_OPTIONS_RESET_GAME		= 5;
    public final static int MENU_OPTIONS_CROSSHAIR		= 6;
    public final static int MENU_OPTIONS_TILT           = 7;
    public final static int MENU_OPTIONS_VIBRA			= 8;    
    public final static int MENU_OPTIONS_CONTROLS		= 9;
    public final static int MENU_OPTIONS_GAME_SETTINGS	= 10;
    public final static int MENU_OPTIONS_MENU_SOUND     = 11;
    
    /**
     * The help rows also run from 0 to 11 with no gaps, ending with MENU_HELP_ITEMS at 11.
     */
    public final static int MENU_HELP_OVERVIEW			= 0;
    public final static int MENU_HELP_SOLITAIRE_CONTROLS= 1;
    public final static int MENU_HELP_JEWELQUEST_BOARD_CONTROLS   = 2;
    public final static int MENU_HELP_MENU_CONTROLS		= 3;
    public final static int MENU_HELP_RULES				= 4;
    public final static int MENU_HELP_WILD_CARDS		= 5;
    public final static int MENU_HELP_UNDO				= 6;
    public final static int MENU_HELP_JEWELS			= 7;    
    public final static int MENU_HELP_JEWEL_QUEST		= 8;  
    public final static int MENU_HELP_SOLITAIRE_HUD     = 9;
    public final static int MENU_HELP_BACK				= 10;
    public final static int MENU_HELP_ITEMS             = 11;

    /**
     * These are the three entries of the awards screen, 0 to 2.
     */
    public final static int AWARDS_ACHIEVEMENTS			= 0;
    public final static int AWARDS_UPGRADES				= 1;
    public final static int AWARDS_STATISTICS			= 2;

    /**
     * Below screen id 32, the rows repeat in threes: a title, its value at the next index, then a
     * blank row. For example, the current rating title is at 3, its value at 4 and the blank at 5.
     */
    public final static int MENU_STATISTICS             = 32;
    public final static int STATISTICS_BEST_RATING_TITLE    = 0;
    public final static int STATISTICS_BEST_RATING_VALUE    = 1;
    public final static int STATISTICS_EMPTY_1              = 2;
    public final static int STATISTICS_CURRENT_RATING_TITLE = 3;
    public final static int STATISTICS_CURRENT_RATING_VALUE = 4;
    public final static int STATISTICS_EMPTY_2              = 5;
    public final static int STATISTICS_LONGEST_WIN_STREAK   = 6;
    public final static int STATISTICS_LONGEST_WIN_VALUE    = 7;
    
    /**
     * Two separate groups are interleaved here: row indexes (title 0, description 1) and page
     * indexes (races 0, poles 1, seasons 2). That is why pairs of names share the values 0 and 1.
     */
    public final static int ACHIEVEMENTS_TITLE			= 0;
	public final static int ACHIEVEMENTS_PAGE_RACES		= 0;
	public final static int ACHIEVEMENTS_DESCRIPTION	= 1;	
	public final static int ACHIEVEMENTS_PAGE_POLES		= 1;
	public final static int ACHIEVEMENTS_PAGE_SEASONS	= 2;

    /**
     * Screen ids 28 to 32 form a block: awards 28, achievements 29, upgrades 30, upgrades show
     * last 31 and statistics 32.
     */
    public final static int MENU_ACHIEVEMENTS           = 29;
    
    /**
     * These use the same title 0 and description 1 row layout as the achievements rows.
     */
    public final static int UPGRADES_TITLE			    = 0;
	public final static int UPGRADES_DESCRIPTION	    = 1;
	public final static int MENU_UPGRADES               = 30;

	/**
	 * Low screen ids include 0 (initial language select), 1 (sound), 3 (splash) and 4 (main menu),
	 * all declared in different places in this file.
	 */
	public final static int MENU_SOUND                  = 1;
	public final static int MENU_SPLASH                 = 3;

	public final static int MENU_UPGRADES_SHOW_LAST     = 31;
    
    
    public final static int MENU_PLAY                   = 8;
    public final static int MENU_PLAY_TILT_TAB 			= 13;
	/**
	 * The three play types take 0 to 2, and the tap and tilt choice below takes 0 or 1.
	 */
	public final static int MENU_PLAY_TYPE_RACE         = 0;
	public final static int MENU_PLAY_TYPE_QUALIFY      = 1;
	public final static int MENU_PLAY_TYPE_PRACTICE     = 2;
    public final static int PLAY_SC_TAP = 0;
    public final static int PLAY_SC_TILT = 1;

    /**
     * The pause rows are declared out of value order. They take 0, 1, 2 and 4 to 12, and no pause
     * row uses 3.
     */
    public final static int MENU_PAUSE                  = 35; 
    public final static int MENU_PAUSE_HELP		        = 8;    
    public final static int MENU_PAUSE_HELP_BACK		= 0;
    public final static int MENU_PAUSE_RESTART_LAYOUT	= 1;
    public final static int MENU_PAUSE_SPLASH	        = 2;
    public final static int MENU_PAUSE_TUTORIAL	     	= 7;    
    public final static int MENU_PAUSE_SOUND			= 6;    
    public final static int MENU_PAUSE_RESUME			= 4;
    public final static int MENU_PAUSE_RESTART_RALLY 	= 5;
    public final static int MENU_PAUSE_QUIT				= 9;
    public final static int MENU_PAUSE_QUIT_PRACTICE    = 10;
    public final static int MENU_PAUSE_QUIT_QUALIFY     = 11;
    public final static int MENU_PAUSE_DEBUG_TIMES      = 12;
    /**
     * Screen 21, which falls between these two ids, is MENU_ENTER_NAME, declared further down.
     */
    public final static int MENU_OVERWRITE_PROMPT       = 20;
    public final static int MENU_STORE_FULL             = 22;
    
    public final static int MENU_OVERVIEW_HELP          = 14;
    /**
     * This profile title at 0 joins the profile rows at 1 to 4 declared below. Together they form
     * title, name, blank, country title, country, the same title, value and blank pattern used
     * elsewhere.
     */
    public final static int MENU_PROFILE_NAME_TITLE     = 0;

    public final static int MENU_CHAMPIONSHIP_SUMMARY   = 25;
    public final static int CHAMPIONSHIP_NAME           = 0;
    public final static int CHAMPIONSHIP_PROGRESS       = 1;
    public final static int CHAMPIONSHIP_CURRENT_TRACK  = 2;
    /**
     * Standings (3) is the last of four championship rows, 0 to 3.
     */
    public final static int CHAMPIONSHIP_STANDINGS      = 3;

    public final static int MENU_IN_GAME_HELP           = 38;
    public final static int MENU_RESTART_RALLY          = 37;

    /**
     * FIRST_ITEM (1) and LAST_ITEM (3) mark the rows after the name, which are progress, current
     * track and standings. ALL_ITEMS (4) equals the number of rows from 0 to 3.
     */
    public final static int CHAMPIONSHIP_FIRST_ITEM     = 1;
    public final static int CHAMPIONSHIP_LAST_ITEM      = 3;
    public final static int CHAMPIONSHIP_ALL_ITEMS      = 4;
    /**
     * Screen ids 42 to 47 are the post-race result screens. They are declared out of numeric
     * order.
     */
    public final static int CHAMPIONSHIP_REWARDS_SCREEN = 45;
    public final static int CHAMPIONSHIP_SUMMARY_POINTS = 43;   
    public final static int CHAMPIONSHIP_SUMMARY_RACE_POINTS = 42;   
    public final static int ARCADE_RACE_RESULTS         = 44;
    public final static int CHAMPIONSHIP_SUMMARY_CHAMPIONSHIP_COMPLETE = 46;   
    public final static int BALANCE_SHEET_SCREEN        = 47;

    public final static int MENU_DEMOEXPIRED            = 34;
    public final static int MENU_OUTRO                  = 33;
    
    public final static int MENU_PROFILE_EMPTY          = 2;
    public final static int MENU_PROFILE_NAME           = 1;
    public final static int MENU_PROFILE_COUNTRY_TITLE  = 3;
    public final static int MENU_PROFILE_COUNTRY        = 4;
    
    public final static int MENU_TAB_NAME = 0;

    public final static int PILOT_TAB_NAME              = 0;
    public final static int PILOT_INFO_DESCRIPTION      = 1;
    public final static int PILOT_INFO_TEAM             = 2;
    public final static int PILOT_INFO_BIKE             = 3;
    /**
     * FIRST_ITEM equals PILOT_INFO_TEAM (2). LAST_ITEM (7) is one more than the highest info row,
     * PILOT_INFO_COUNTRY (6), so the span from 2 up to but not including 7 covers team, bike, age,
     * number and country.
     */
    public final static int PILOT_INFO_FIRST_ITEM       = 2;
    public final static int PILOT_INFO_AGE              = 4;
    public final static int PILOT_INFO_NUMBER           = 5;
    public final static int PILOT_INFO_COUNTRY          = 6;
    public final static int PILOT_INFO_LAST_ITEM         = 7;
    
    public final static int RALLY_TAB_NAME              = 0;
    public final static int RALLY_INFO_LENGTH           = 1;
    public final static int RALLY_INFO_LONGEST_STR      = 2;
    public final static int RALLY_INFO_CIRCUIT_RECORD   = 3;
    public final static int RALLY_INFO_POLES_RECORD     = 4;
    public final static int RALLY_INFO_START_POSITION   = 5;
    /**
     * The info rows start at 1 (length), and LAST_ITEM (6) is one past the start position row (5).
     * The button indexes begin at that same 6, with 7 as the default button and 8 as the last.
     */
    public final static int RALLY_INFO_FIRST_ITEM       = 1;
    public final static int RALLY_INFO_LAST_ITEM        = 6;
    public final static int RALLY_BUTTON_FIRST_ITEM     = 6;
    public final static int RALLY_BUTTON_DEFAULT        = 7;
    public final static int RALLY_BUTTON_LAST_ITEM      = 8;
    /**
     * The balance sheet rows use 0 to 4, 7 to 9 and 11 to 14. No row uses 5, 6 or 10.
     */
    public final static int BS_TRACK_NAME             	= 0;
    
    public final static int BS_BEST_LAP_TIME            = 1;
    public final static int BS_START_POSTION            = 2;
    public final static int BS_FINISH_POSTION           = 3;
    public final static int BS_CRASHES_NB               = 4;
    public final static int BS_SAND_HIT                 = 7;
    public final static int BS_OPPONENTS_HIT            = 8;
    public final static int BS_BOOST_USED               = 9;
    public final static int BS_DIFFICULTY               = 11;
    public final static int BS_NEW_UPGRADE              = 12;
    public final static int BS_SEASON_POS               = 13;
    public final static int BS_SEASON_VAL               = 14;
	/**
	 * The quick race bounds follow the same pattern shifted down by two: info rows end at 4, where
	 * the buttons begin, and the buttons run to 6.
	 */
	public final static int RALLY_INFO_LAST_ITEM_QUICKRACE  = 4;
	public final static int RALLY_BUTTON_FIRST_ITEM_QUICKRACE    = 4;
	public final static int RALLY_BUTTON_LAST_ITEM_QUICKRACE     = 6;
    public final static int MENU_INITIAL_LANGUAGE_SELECT = 0;
    public final static int MENU_SELECT_RALLY           = 26;
    /**
     * The confirm race rows take 10 to 13 but are declared out of value order: race 10, ghost car
     * 11, online leader 12, next best 13.
     */
    public final static int MENU_CONFIRM_RACE_RACE 		= 10;
    public final static int MENU_CONFIRM_RACE_ONLINE_LEADER 		= 12;
    public final static int MENU_CONFIRM_RACE_GHOST_CAR 		= 11;
    public final static int MENU_CONFIRM_RACE_NEXT_BEST 		= 13;
    public final static int MENU_CONTINUE_RALLY         = 27;
    public final static int MENU_CONTROLS_HELP          = 15;
    public final static int MENU_ITEMS_HELP             = 16;
    public final static int MENU_ABOUT                  = 17;
    public final static int MENU_EXIT_PROMPT            = 18;
    public final static int MENU_LANGUAGE_SELECT        = 19;
    public final static int MENU_SELECT_TEAM            = 23;
    public final static int MENU_SHOW_RIDERS            = 24;
	public final static int MENU_MAIN                   = 4;
    public final static int MENU_ENTER_NAME             = 21;
    public final static int MENU_ENTER_NAME_TITLE       = 0;
    public final static int MENU_ENTER_NAME_NAME        = 1;
    public final static int MENU_PAUSE_OPTIONS          = 39;
    public final static int MENU_RACE_DEBUG_TIMES       = 40;

	public final static int RACE_OPTION_1               = 6; 
	public final static int RACE_OPTION_2               = 7;
	public static final int MENU_ARCADE_REWARDS_SCREEN = 41;
  
    /**
     * The six languages take 0 to 5. BACK is the first index after them, at 6.
     */
    public static final int MENU_LANGUAGE_ENGLISH       = 0 ;
    public static final int MENU_LANGUAGE_FRENCH        = 1 ;
    public static final int MENU_LANGUAGE_ITALIAN       = 2 ;
    public static final int MENU_LANGUAGE_GERMAN        = 3 ;
    public static final int MENU_LANGUAGE_SPANISH       = 4 ;
    public static final int MENU_LANGUAGE_PORTUGUESE    = 5 ;
    
    public static final int MENU_LANGUAGE_BACK          = 6 ;

    /**
     * The rewards rows repeat in threes starting at 0, 3, 6, 9 and 12: an item, its value at the
     * next index, then a blank. The last group stops at its value row, 13, with no blank after it.
     */
    public static final int REWARDS_RECORD_ITEM         = 0 ;
    public static final int REWARDS_RECORD_VALUE_ITEM   = 1 ;
    public static final int REWARDS_EMPTY1              = 2 ;
    public static final int REWARDS_ONLINE_ITEM         = 3 ;
    public static final int REWARDS_ONLINE_VALUE_ITEM   = 4 ;
    public static final int REWARDS_EMPTY2              = 5 ;
    public static final int REWARDS_UPGRADE_ITEM        = 6 ;
    public static final int REWARDS_UPGRADE_VALUE_ITEM  = 7 ;
    public static final int REWARDS_EMPTY3              = 8 ;
    public static final int REWARDS_AWARD_ITEM          = 9 ;
    public static final int REWARDS_AWARD_VALUE_ITEM    = 10 ;
    public static final int REWARDS_EMPTY4              = 11 ;
    public static final int REWARDS_ACHIEVEMENT_ITEM    = 12 ;
    public static final int REWARDS_ACHIEVEMENT_VALUE_ITEM = 13;


    //High scores menu strings
    public static final int MENU_HIGH_SCORE_SELECT_LEADERBOARD =  0;
    public static final int MENU_HIGH_SCORE_SELECT_RALLIES = 1;

    //Main menu strings
    public static final int MENU_MAIN_CONTINUE = 0;
    public static final int MENU_MAIN_QUICK_PLAY = 1;
    public static final int MENU_MAIN_SEASON_MODE = 2;
    public static final int MENU_MAIN_OPTIONS = 3;
    public static final int MENU_MAIN_MORE_GAMES = 4;
    public static final int MENU_MAIN_AWARDS = 5;
    public static final int MENU_MAIN_HELP = 6;
    public static final int MENU_MAIN_EXIT = 7;
    public static final int MENU_MAIN_RIDERS = 8;
    public static final int MENU_MAIN_ABOUT = 9;
    public static final int MENU_MAIN_HIGH_SCORES = 10;

    //Ghost car strings
    public static final int MENU_CONNECTED_GHOST_CAR_NONE = 0;
    public static final int MENU_CONNECTED_GHOST_CAR_LOCAL = 1;
    public static final int MENU_CONNECTED_GHOST_CAR_LEADER = 2;
    public static final int MENU_CONNECTED_GHOST_CAR_ONE_ABOVE = 3;

    //Rate the game strings
    public static final int MENU_CONNECTED_RATE_GAME_10 = 0;
    public static final int MENU_CONNECTED_RATE_GAME_9 = 1;
    public static final int MENU_CONNECTED_RATE_GAME_8 = 2;
    public static final int MENU_CONNECTED_RATE_GAME_7 = 3;
    public static final int MENU_CONNECTED_RATE_GAME_6 = 4;
    public static final int MENU_CONNECTED_RATE_GAME_5 = 5;
    public static final int MENU_CONNECTED_RATE_GAME_4 = 6;
    public static final int MENU_CONNECTED_RATE_GAME_3 = 7;
    public static final int MENU_CONNECTED_RATE_GAME_2 = 8;
    public static final int MENU_CONNECTED_RATE_GAME_1 = 9;
    public static final int MENU_CONNECTED_RATING_NUMBER = 10;

    //More games menu strings
    public static final int MENU_MORE_GAMES_PROMPT = 7;

    //Cancel license yes no
    public static final int MENU_LICENSE_CANCEL_YES_NO = 6;

    public static final int MENU_RETURN_TO_MAIN_MENU_CONFIRMATION = 36;

    //Register in game
    public static final int MENU_CONNECTED_REGISTER_USER = 51;
    /**
     * The register user rows are declared out of order: title 0, player name 1, enter name 2.
     */
    public static final int MENU_CONNECTED_REGISTER_USER_TITLE = 0;
    public static final int MENU_CONNECTED_REGISTER_USER_ENTER_NAME = 2;
    public static final int MENU_CONNECTED_REGISTER_USER_PLAYER_NAME = 1;
    public static final int MENU_CONNECTED_REGISTER_OR_PLAY_AS_GUEST = 50;
    public static final int MENU_CONNECTED_REGISTER_REGISTER = 0;
    public static final int MENU_CONNECTED_REGISTER_PLAY_AS_GUEST = 1;
    public static final int MENU_CONNECTED_CONFIRM_REGISTRATION = 55;
    public static final int MENU_CONNECTED_POST_HIGH_SCORE_FAILURE = 66;
    public static final int MENU_CONNECTED_RECCOMEND_FAILURE = 64;
    public static final int MENU_CONNECTED_CANCEL_LICENSE_YES_NO_MESSAGE = 0;
    public static final int MENU_RESET_GAME_YES_NO = 48;
    public static final int MENU_RESET_GAME_YES_NO_MESSAGE = 0;
    public static final int MENU_CONNECTED_RATE_GAME = 56;
    public static final int MENU_CONNECTED_RATE_GAME_SUCCESS = 57;
    public static final int MENU_CONNECTED_RATE_GAME_FAILURE = 58;
    public static final int MENU_CONNECTED_NETWORK_ERROR = 54;
    
    public static final int MENU_CONNECTED_REGISTRATION_ERROR = 53;
    public static final int MENU_CONNECTED_PLAY_AS_USER = 0;
    public static final int MENU_CONNECTED_PLEASE_WAIT = 48;
    public static final int MENU_CONNECTED_BACK = 5;

    /**
     * The three waiting messages below share one layout: a connecting line at row 0 and a
     * please-wait line at row 1.
     */
    public static final int MENU_CONNECTED_GETTING_HIGH_SCORE_CONNECTING_MESSAGE = 0;
    public static final int MENU_CONNECTED_GETTING_HIGH_SCORE_PLEASE_WAIT_MESSAGE = 1;

    public static final int MENU_CONNECTED_PLEASE_WAIT_CONNECTING_MESSAGE = 0;
    public static final int MENU_CONNECTED_PLEASE_WAIT_PLEASE_WAIT_MESSAGE = 1;

    public static final int MENU_CONNECTED_RATING_GAME_CONNECTING_MESSAGE = 0;
    public static final int MENU_CONNECTED_RATING_GAME_PLEASE_WAIT_MESSAGE = 1;

    /**
     * The online menu rows take 0 to 4. Recommend to buddies (4) is declared before rate this game
     * (2) and visit game lobby (3).
     */
    public static final int MENU_CONNECTED_VIEW_LEADERBOARD = 0;
    public static final int MENU_CONNECTED_SELECT_RALLY = 1;
    public static final int MENU_CONNECTED_RECOMMEND_TO_BUDDIES = 4;
    public static final int MENU_CONNECTED_RATE_THIS_GAME = 2;
    public static final int MENU_CONNECTED_VISIT_GAME_LOBBY = 3;

    public static final int MENU_CONNECTED_WELCOME_PLAYER = 49;
    public static final int MENU_CONNECTED_VIEW_CHAMPIONSHIP_LEADER_BOARD = 60;

    public static final int MENU_CONNECTED_HIGH_SCORE_MESSAGE = 67;
    public static final int MENU_CONNECTED_POST_HIGH_SCORE_QUESTION = 65;

    public static final int MENU_CONNECTED_CANCELED_RACE_TIMES_UPLOAD = 68;

    public static final int MENU_CONNECTED_GAME_LOBBY_MENU = 61;

    public static final int MENU_CONNECTED_RECCOMEND_SUCCESS = 62;

    public static final int MENU_CONNECTED_RECCOMEND_NO_BUDDIES = 63;

    public static final int MENU_CONNECTED_ENTER_NUMBER_ENTER_NUMBER = 4;
    /**
     * Player number (3) and enter number (4) take the values right after the register user rows 0
     * to 2.
     */
    public static final int MENU_CONNECTED_ENTER_NUMBER_PLAYER_NUMBER = 3;

    public static final int MENU_CONNECTED_GETTING_HIGH_SCORES_FAILURE = 59;

    public static final int MENU_CONNECTED_ENTER_NUMBER = 52;
}

/*
 * Builds the numbered main menu pages and reacts to input on them, on top of PauseMenu.
 * processMainMenuLoadEvent loads the splash image, texts, background and sprite sheets.
 * mainMenuPageChanged rebuilds a page from its numeric id each time that page becomes active. The
 * item, button, softkey and time-out handlers then either switch pages with setActiveMenuPage or
 * start a race through setGameState. Every page is assembled the same way: setMenuPage, then
 * addMenuPageItem calls, then finalizeMenuPage, whose returned MenuPage the caller can still
 * adjust. Option toggles flip a field and re-enter their page, restoring the highlighted row.
 */
package com.ixtatec.motogp2012;

import com.ixtatec.game.Gamelet;
import com.ixtatec.game.PackHandler;
import com.ixtatec.game.TextHandler;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.menu.MenuPage;
import com.ixtatec.game.spac.ScaledSpacFile;
import com.ixtatec.game.spac.SpacFile;

import java.util.Locale;

import javax.microedition.lcdui.Image;
import com.ixtatec.text.Text;
import com.ixtatec.game.menu.MenuPageType;

/**
 * Abstract because subclasses must supply the text heights used to size scroll areas, the title
 * image, and the application name, version and vendor shown on the About page.
 */
public abstract class MainMenu extends PauseMenu {

	public static final int RANKS_NB = 5;

	public static final int	SELECT_TEAM_INFO_NONE = 0, SELECT_TEAM_INFO_BIKE = 1, SELECT_TEAM_INFO_AGE = 2, SELECT_TEAM_INFO_RACE_NUMBER = 3,
	SELECT_TEAM_INFO_COUNTRY = 4;

	/**
	 * Five ascending thresholds per category, as many as RANKS_NB.
	 */
	public static final int	POLES_WON_1 = 1, POLES_WON_2 = 5, POLES_WON_3 = 10, POLES_WON_4 = 25, POLES_WON_5 = 50;

	public static final int	RACES_WON_1 = 1, RACES_WON_2 = 5, RACES_WON_3 = 10, RACES_WON_4 = 25, RACES_WON_5 = 50;

	public static final int	SEASONS_WON_1 = 1, SEASONS_WON_2 = 2, SEASONS_WON_3 = 3, SEASONS_WON_4 = 4, SEASONS_WON_5 = 5;

	public static final int	DEBUG_ACHIEVEMENTS_MAX_VALUE = 100;

	public static final int	DEMO_MODE_MAX_TRACKS = 2;

	/**
	 * Length of playersOnlinePosition, which holds two separately formatted leaderboard lines.
	 */
	public static final int PLAYER_ONLINE_TOKENS = 2;

	/**
	 * Size of the token arrays for items that substitute two values, such as the tracks done out
	 * of 18 on the standings page.
	 */
	public static final int MENU_MAX_TOKENS = 2;

	protected static final int MENU_ICON_SPACING = 3;

	/** Rankings above this value get the player's own position shown separately. */
	private static final int MINIMUM_USER_RANKING_TO_DIPLAY_SEPERATE_POSITION = 10;

	/**
	 * Tick interval for the timers on pages 3 and 33. It is also the threshold at which
	 * preRenderUpdateMenu flips the press message: 120 is added per call, so the message flips
	 * every 5 calls (600 / 120).
	 */
	private static  final int SPLASH_MESSAGE_TIMER = 600;
	/**
	 * Time-out of splash page 3, in the same units as CONNECTING_TIME_OUT. When it expires,
	 * mainMenuPageTimedOut starts the menu music and opens page 4.
	 */
	private static final int INTRO_SCREEN_TIME_OUT = 10000;

	private static final String	CATALOG_PROPERTY = "UNITYGAMECATALOGURL";

	/**
	 * Matches the comma that getScoreTableLine writes between its fields.
	 */
	static final char TABLE_SEPARATOR = ',';

	public static final int	CONTROLS_BOOST_ENABLE = 0, CONTROLS_TEXT_PAUSE = 1, CONTROLS_TOKENS = 2;

	protected static final int CONNECTED_LEADERBOARD_ENTRIES = 5;

	/**
	 * Applied to the page built by createPleaseWaitMenuPage.
	 */
	private static final int CONNECTING_TIME_OUT = 60000; // 1 minute

	/**
	 * Set from the standings page to the player's 1-based championship place.
	 */
	private int newHighScoreRank;
	/**
	 * Two formatted lines for the player's own leaderboard position. Null unless that ranking is
	 * above MINIMUM_USER_RANKING_TO_DIPLAY_SEPERATE_POSITION.
	 */
	protected char[][]     playersOnlinePosition;

	/**
	 * Loaded by loadMenuElements and cleared by destroyMainMenu.
	 */
	private SpacFile	menuElements;

	private SpacFile menuGarage;

	protected int debugAchievementsValue = -1;

	/** The current awards page. */
	private int awardsPage;
	private int	gameRatingValue;
	private Image commonSplash, menuBack;
	/**
	 * Stored by displayPleaseWait. A cancel page of 0 gives the please-wait page no cancel
	 * softkey.
	 */
	private int	pleaseWaitNextPage, pleaseWaitCancelPage;
	/**
	 * Leaderboard footer lines, wrapped by formatString to screenWidth in createHighScorePage.
	 */
	private char[][] onlineHighScoreLine;

	/** The texts loaded by the main menu. */
	private char[][] mainMenuText;

	/**
	 * Reset to false every time page 23 or 24 is built.
	 */
	public boolean riderSelectionTextScroll;
	protected boolean seasonStartInfoTextScroll, upgradesTextScroll;
	/**
	 * Set on page 13 alongside optionsTilt: 0 for the tap choice, 1 for the tilt choice.
	 */
	public int playerTapTiltInfo = 0;

	/**
	 * Flipped on each timer tick of page 3. Page 3 shows its touch prompt only while this is true,
	 * which makes the prompt blink.
	 */
	private boolean splashMessageVisible;

	protected boolean returnToMainMenuFromHighscoreScreen;

	/**
	 * Reset to 0 on every page change.
	 */
	protected int previousFirstItem;

	/**
	 * Returns true on every path. Menu id 2 loads only the splash image; any other id loads text
	 * section 1 and the sheets the menu pages draw from. Resources already held are kept, so
	 * repeated loads after destroyMainMenu rebuild only what that method cleared.
	 */
	protected final boolean processMainMenuLoadEvent(int menuId) {

		if (menuId == 2) {
			setCommonSplash(PackHandler.createImage("/splash.png"));
		} else {
			// True in either language-reload state. In that case text section 1 is loaded with the
			// flag set and section 2 is unloaded.
			final boolean gameplay = getGameState() == GameState.RELOAD_LANGUAGE_AFTER_INITIAL_SELECTION || getGameState() == GameState.RELOAD_LANGUAGE_TEXT;

			loadTextSection(1, gameplay);

			if (gameplay) {
				TextHandler.unloadTextSection(2);
			}

			// Cleared on every non-splash load, including language reloads, before any sheet below
			// is loaded.
			SpacFile.resetImageCache();
			ScaledSpacFile.resetImageCache();

			// Loaded only once. destroyMainMenu does not clear it, so it survives later loads.
			if (getMenuBack() == null) {
				setMenuBack(PackHandler.createImage("/background.png"));
			}

			// Passes the same literal that loadMenuElements compares with ==. Java interns string
			// literals, so that identity check matches and the menu sheet is reloaded on each call
			// made from here.
			loadMenuElements("/menuparts.png,/motogplogo.png,/menuicons.png");

			// Null on the first load and after destroyMainMenu; otherwise the existing sheet is
			// reused.
			if (menuMotoGpRiders == null) {
				menuMotoGpRiders = SpacFile.loadSpac("/ridersmenu.uspac", "/ridersmenuflags.png,/fontrider.png,/riders0.png,/riders1.png,/riders2.png,/riders3.png,/riders4.png,/riders5.png,/riders6.png,/logos.png,/ridersmenuflagssmall.png");
			}

			if (menuGarage == null) {
				menuGarage = SpacFile.loadSpac("/garage.uspac", "/garage.png");
			}

		}

		return true;
	}

	/**
	 * Returns null for any id without a case. Touch areas, pointers and previousFirstItem are
	 * reset before each build, so nothing from the previous page leaks into the new one.
	 */
	protected final MenuPage mainMenuPageChanged(int menuPage) {
		MenuPage page = null;
		refreshAreas = true;
		clearTouchAreas();
		clearPointers();
		previousFirstItem = 0;
		switch (menuPage) {
			// Maps the device language code to a language index in the same order as the page 19
			// list. Any unlisted or null code falls back to 0; for example "de" gives 3 and "nl"
			// gives 0. The page itself is not rebuilt: the current page is returned and the reload
			// state takes over.
			case 0: {
				int language = 0;
				String deviceLang = getCurrentSystemLanguage();
				if (deviceLang == null) {
					language = 0;
				} else {
					// Trimmed so that surrounding whitespace does not defeat the exact compareTo
					// matches below.
					deviceLang = deviceLang.trim();
					if (deviceLang.compareTo("en") == 0) {
						language = 0;
					} else if (deviceLang.compareTo("fr") == 0) {
						language = 1;
					} else if (deviceLang.compareTo("it") == 0) {
						language = 2;
					} else if (deviceLang.compareTo("de") == 0) {
						language = 3;
					} else if (deviceLang.compareTo("es") == 0) {
						language = 4;
					} else if (deviceLang.compareTo("pt") == 0) {
						language = 5;
					}

				}

				setLanguage(language);
				saveOptions(-1);
				setGameState(GameState.RELOAD_LANGUAGE_AFTER_INITIAL_SELECTION);
				page = getMenuPage();
				break;
			}
			// Sound prompt. Its softkeys are handled in mainMenuSoftkeyPressed case 1, and
			// selecting the item is treated as Yes.
			case 1:
				setMenuPage(1, 16, null, -2, -1, getYesSoftKey(), getNoSoftKey(), getMenuBigFont());
				addMenuPageItem(1, 0, getText(Text.SOUND_PROMPT), null, -1, getMenuWhiteFont());
				page = finalizeMenuPage(1);
				break;
			// Splash page, rebuilt on every timer tick by mainMenuPageTimerTicked. It alternates
			// between the touch prompt and an empty item, so item 0 always exists while the text
			// blinks.
			case 3:
				setMenuPage(3, 5, null, -3, -3, getOkSoftKey(), getBackSoftKey(), getMenuBigFont());
				if (splashMessageVisible) {
					addMenuPageItem(3, 0, getText(Text.TOUCH_SCREEN), null, -1, getBoldFont());
				} else {
					addMenuPageItem(3, 0, new char[0], null, -1, getBoldFont());
				}
				page = finalizeMenuPage(3);
				// The tick drives the blink. The time-out moves on to page 4 even if the player
				// never touches the screen.
				page.setTimer(SPLASH_MESSAGE_TIMER);
				page.setTimeOut(INTRO_SCREEN_TIME_OUT);
				break;
			// Main menu. Play leads to page 13 while optionsStartControlsInfo is true. Building
			// page 13 clears that flag, so the controls choice appears once, until resetWholeGame
			// sets the flag again.
			case 4:
				setCommonSplash(null);
				setMenuPage(4, 1, getText(getDemo() ? 65942 : 17), -3, -3, getOkSoftKey(), getBackSoftKey(), getMenuBigFont());
				addMenuPageItem(4, 8, getText(Text.MENU_PLAY), null, optionsStartControlsInfo ? 13 : 8, getMenuBigFont());
				if (!getDemo()) {
					addMenuPageItem(4, 5, getText(Text.AWARDS_MENU_TITLE), null, 28, getMenuBigFont());
				}
				addMenuPageItem(4, 3, getText(Text.OPTIONS), null, 5, getMenuBigFont());
				if (isMoreGamesEnabled()) {
					addMenuPageItem(4, 4, getBuyLabel(), null, -1, getMenuBigFont());
				}
				page = finalizeMenuPage(4);
				// The current team is reset to the championship team whenever the main menu is
				// built, undoing any quick-race random team.
				setCurrentTeam(getChampionshipTeam());
				break;
			// Options page. The sound row's single token is the on or off text, chosen from
			// isSoundEnabled.
			case 5: {
				setMenuPage(5, 1, getText(Text.OPTIONS), -3, 4, getSelectSoftKey(), getBackSoftKey(), getMenuBigFont());
				addMenuPageItem(5, 6, getText(Text.HELP), null, 12, getMenuBigFont());
				char[] soundText = getText(Text.SOUND);
				char[][] soundToken = new char[1][];
				soundToken[0] = getText(isSoundEnabled() ? 45 : 46);
				addMenuPageItem(5, 2, soundText, soundToken, -1, getMenuBigFont());
				Util.deleteObject(soundToken);
				addMenuPageItem(5, 10, getText(Text.GAME_SETTINGS), null, 10, getMenuBigFont());
				addMenuPageItem(5, 5, getText(Text.RESET_GAME), null, 48, getMenuBigFont());
				page = finalizeMenuPage(5);
				break;
			}
			case 7:
				setMenuPage(7, 16, null, -1, 4, getYesSoftKey(), getNoSoftKey(), getMenuBigFont());
				addMenuPageItem(7, 0, getText(Text.MORE_GAMES_PROMPT), null, -1, getMenuWhiteFont());
				page = finalizeMenuPage(7);
				break;
			// Play menu with item ids 0, 1, 2 and 8, which mainMenuItemPressed case 8 matches.
			// Continue appears only outside demo and with a non-empty user name. With a name
			// stored, Story mode targets the overwrite prompt on page 20.
			case 8:
				setMenuPage(8, 1, getText(Text.MENU_PLAY), -3, 4, getOkSoftKey(), getBackSoftKey(), getMenuBigFont());
				if (!getDemo() && getUserName().length != 0) {
					addMenuPageItem(8, 0, getText(Text.CONTINUE), null, -1, getMenuBigFont());
				}
				addMenuPageItem(8, 1, getText(Text.QUICK_PLAY), null, -1, getMenuBigFont());
				if (!getDemo()) {
					addMenuPageItem(8, 2, getText(Text.STORY_MODE), null, getUserName().length != 0 ? 20 : -1, getMenuBigFont());
				}
				addMenuPageItem(8, 8, getText(Text.RIDERS), null, -1, getMenuBigFont());
				page = finalizeMenuPage(8);
				break;
			// Controls page. The vibration row (item 8) exists only on devices with vibration.
			// Item ids 8 and 7 match the toggles in mainMenuItemPressed case 9.
			case 9: {
				setMenuPage(9, 1, getText(Text.CONTROLS), -3, 5, getSelectSoftKey(), getBackSoftKey(), getMenuBigFont());
				char[][] vibraText = new char[1][];
				if (optionsVibration) {
					vibraText[0] = getText(Text.ON);
				} else {
					vibraText[0] = getText(Text.OFF);
				}
				if (Main.hasVibra()) {
					addMenuPageItem(9, 8, getText(Text.VIBRATION_ON), vibraText, -1, getMenuBigFont());
				}
				char[][] tiltText = new char[1][];
				if (optionsTilt) {
					tiltText[0] = getText(Text.MENU_SC_TILT);
				} else {
					tiltText[0] = getText(Text.MENU_SC_TAP);
				}
				addMenuPageItem(9, 7, getText(Text.MENU_STEERING), tiltText, -1, getMenuBigFont());
				page = finalizeMenuPage(9);
				Util.deleteObject(vibraText);
				Util.deleteObject(tiltText);
				break;
			}
			// Game settings page, with rows for vibration, steering, difficulty and speed unit.
			// mainMenuItemPressed case 10 toggles them by item id.
			case 10: {
				setMenuPage(10, 1, getText(Text.GAME_SETTINGS), -3, 5, getSelectSoftKey(), getBackSoftKey(), getMenuBigFont());
				char[][] vibraText = new char[1][];
				if (optionsVibration) {
					vibraText[0] = getText(Text.ON);
				} else {
					vibraText[0] = getText(Text.OFF);
				}
				if (Main.hasVibra()) {
					addMenuPageItem(9, 8, getText(Text.VIBRATION_ON), vibraText, -1, getMenuBigFont());
				}
				char[][] tiltText = new char[1][];
				if (optionsTilt) {
					tiltText[0] = getText(Text.MENU_SC_TILT);
				} else {
					tiltText[0] = getText(Text.MENU_SC_TAP);
				}
				addMenuPageItem(9, 7, getText(Text.MENU_STEERING), tiltText, -1, getMenuBigFont());
				char[] diffText;
				if (difficultyEasy) {
					diffText = getText(Text.DIFFICULTY_EASY);
				} else {
					diffText = getText(Text.DIFFICULTY_PRO);
				}
				addMenuPageItem(10, 1, diffText, null, -1, getMenuBigFont());
				char[][] token = new char[1][];
				// The token holds the speed unit text, chosen by speedKPH.
				token[0] = getText(speedKPH ? 65927 : 65928);
				addMenuPageItem(10, 4, getText(Text.MENU_SPEED), token, -1, getMenuBigFont());
				page = finalizeMenuPage(9);
				Util.deleteObject(diffText);
				Util.deleteObject(token);
				break;
			}
			// Help pages get back page 4 from here and back page 12 for their sub-pages below.
			case 12:
				page = createHelpMenuPage(menuPage, 4);
				break;
			// Clearing the flag here makes the main menu's Play lead straight to page 8
			// afterwards.
			case 13:
				setMenuPage(13, 11, getText(Text.MENU_SETUP_CONTROLS), 8, -3, getOkSoftKey(), null, getMenuBigFont());
				optionsStartControlsInfo = false;
				page = finalizeMenuPage(13);
				break;
			case 14:
			case 15:
				page = createHelpMenuPage(menuPage, 12);
				break;
			case 16:
				page = createItemsHelpPage(menuPage, 12);
				break;
			// The application name, version and vendor fill the About text as its three tokens.
			case 17: {
				char[][] tokens = new char[][] {
						getApplicationName().toCharArray(),
						getApplicationVersion().toCharArray(),
						getApplicationVendor().toCharArray()
				};
				page = createTextPage(17, 9, 12, 1, 65878, tokens, getText(Text.ABOUT));
				break;
			}
			case 18:
				setMenuPage(18, 16, null, -1, 4, getYesSoftKey(), getNoSoftKey(), getMenuBigFont());
				addMenuPageItem(18, 0, getText(Text.EXIT_APP), null, -1, getMenuWhiteFont());
				page = finalizeMenuPage(18);
				break;
			// Languages 0 to 5, in the same order as the device-language mapping in case 0.
			case 19:
				setMenuPage(19, 1, getText(Text.LANGUAGE), -2, 5, getSelectSoftKey(), getBackSoftKey(), getMenuBigFont());
				for (int id = 0; id <= 5; id++) {
					addMenuPageItem(19, id, TextManager.getLanguageName(id), null, -1, getMenuBigFont());
				}
				page = finalizeMenuPage(19);
				break;
			case 20:
				setMenuPage(20, 16, null, -1, 8, getYesSoftKey(), getNoSoftKey(), getMenuBigFont());
				addMenuPageItem(20, 0, getText(Text.OVERWRITE), null, -1, getMenuWhiteFont());
				page = finalizeMenuPage(20);
				break;
			// Name entry. Unless a character is being changed, '_' is appended as a cursor, so
			// "AB" shows as "AB_". With text entered, the softkeys are OK and Delete; with none,
			// only Back.
			case 21: {
				char[] name = getTextEntryText();
				if (!isTextEntryChangingCharacter()) {
					char[] textEntrySuffix = new char[1];
					textEntrySuffix[0] = '_';
					name = appendChars(name, textEntrySuffix);
				}
				setMenuPage(21, 3, null, getTextEntryText().length != 0 ? -1 : -3, -1,
						getTextEntryText().length != 0 ? getOkSoftKey() : null,
						getTextEntryText().length != 0 ? getDeleteSoftKey() : getBackSoftKey(), getMenuBigFont());
				addMenuPageItem(21, 0, getText(Text.ENTER_NAME), null, -1, getMenuBigFont());
				addMenuPageItem(21, 1, name, null, -1, getMenuBigFont());
				page = finalizeMenuPage(21);
				break;
			}
			case 22:
				setMenuPage(22, 2, null, -2, -3, getOkSoftKey(), getBackSoftKey(), getMenuBigFont());
				addMenuPageItem(22, 0, getText(Text.STORE_PROMPT), null, -1, getMenuWhiteFont());
				page = finalizeMenuPage(22);
				break;
			// Pages 23 and 24 share one layout. Page 23 is the team choice with a Select softkey;
			// page 24 has no positive softkey. The rows come from the current team: the name and
			// description text ids are offset by the team number, followed by team, bike, age,
			// race number and country.
			case 23:
			case 24: {
				final boolean selectTeam = menuPage == 23;
				setMenuPage(menuPage, 11, getText(selectTeam ? 65883 : 68), selectTeam ? -2 : -3, -1,
						selectTeam ? getSelectSoftKey() : null, getBackSoftKey(), getMenuBigFont());
				addMenuPageItem(23, 0, getText(getCurrentTeam() + 102), null, -1, getMenuBigFont(), false);
				riderSelectionTextScroll = false;
				addMenuPageItem(menuPage, 1, getText(getCurrentTeam() + 144), null, -1, getBoldFont(), false);
				char[][] token = new char[1][];
				int pilot = getCurrentTeam();
				// The attribute value offsets a text id (attributes 1 and 2). Age and race number
				// (attributes 4 and 3) are shown as plain digits.
				token[0] = getText(65887 + getPilotAtribute(pilot, 1));
				addMenuPageItem(menuPage, 2, getText(Text.INFO_TEAM), token, -1, getMenuBlueFont(), false);
				token[0] = getText(65901 + getPilotAtribute(pilot, 2));
				addMenuPageItem(menuPage, 3, getText(Text.INFO_BIKE), token, -1, getMenuBlueFont(), false);
				token[0] = Integer.toString(getPilotAtribute(pilot, 4)).toCharArray();
				addMenuPageItem(menuPage, 4, getText(Text.INFO_AGE), token, -1, getMenuBlueFont(), false);
				token[0] = Integer.toString(getPilotAtribute(pilot, 3)).toCharArray();
				addMenuPageItem(menuPage, 5, getText(Text.INFO_NUMBER), token, -1, getMenuBlueFont(), false);
				token[0] = getPilotNationalityText(pilot);
				addMenuPageItem(menuPage, 6, getText(Text.INFO_COUNTRY), token, -1, getMenuBlueFont(), false);
				page = finalizeMenuPage(23);
				// Selection starts on position 0 and is limited to the range 0 to 1.
				page.setSelectedItemPosition(0);
				page.setSelectionRange(0, 1);
				Util.deleteObject(token);
				break;
			}
			// Standings page. It builds a 21 × 5 table in the order from generateOrder(true):
			// 1-based place, name, attribute 3, nationality, and points truncated to int. The
			// first row therefore starts with "1".
			case 25: {
				standingsSpac = SpacFile.loadSpac("/standings.uspac", "/standings.png,/ridersmenuflagssmall.png");
				seasonSummaryTable = new char[21][5][];
				int[] order = generateOrder(true);
				for (int i = 0; i < 21; i++) {
					int pilot = order[i];
					seasonSummaryTable[i][0] = ("" + (i + 1)).toCharArray();
					seasonSummaryTable[i][1] = getPilotName(pilot);
					seasonSummaryTable[i][2] = ("" + getPilotAtribute(pilot, 3)).toCharArray();
					seasonSummaryTable[i][3] = getPilotNationalityText(pilot);
					seasonSummaryTable[i][4] = ("" + (int) getChampionshipPoints()[pilot]).toCharArray();
				}
				// Championship position is 0-based, so 1 is added; a position of 0 stores rank 1.
				setNewHighScoreRank(getPlayerChampionshipPosition() + 1);
				char[][] token = new char[MENU_MAX_TOKENS][];
				setMenuPage(25, 17, getText(Text.CHAMPIONSHIP_STANDINGS), -2, 8, getOkSoftKey(), getBackSoftKey(), getMenuBigFont());
				addMenuPageItem(25, 0, getPilotName(getChampionshipTeam()), null, -1, getMenuWhiteFont());
				token[0] = Integer.toString(getChampionshipTracksUnlocked()).toCharArray();
				// Progress tokens, for example "5" and "18": tracks unlocked out of a fixed 18.
				token[1] = Integer.toString(18).toCharArray();
				addMenuPageItem(25, 1, getText(Text.SEASON_PROGRESS), token, -1, getMenuWhiteFont());
				// tracksOrder maps the unlocked count to a track, and the track's name text id is
				// that track + 72, as on the track info page.
				token[0] = getText(tracksOrder[getChampionshipTracksUnlocked()] + 72);
				addMenuPageItem(25, 2, getText(Text.SEASON_NEXT_EVENT), token, -1, getMenuWhiteFont());
				token[0] = Integer.toString(getPlayerChampionshipPosition() + 1).toCharArray();
				addMenuPageItem(25, 3, getText(Text.SEASON_YOUR_PLACE), token, -1, getMenuWhiteFont());
				page = finalizeMenuPage(25);
				page.setSelectedItemPosition(0);
				page.setSelectionRange(0, 1);
				Util.deleteObject(token);
				break;
			}
			// Page 26 is the quick race track page and page 27 the championship track page. Both
			// are built by createSplashTrackStatsTextPage.
			case 26:
			case 27:
				page = createSplashTrackStatsTextPage(menuPage);
				break;
			// Awards hub, leading to pages 29, 30 and 32. The awards page index is reset to 0 each
			// time this hub is built.
			case 28:
				setMenuPage(menuPage, 1, getText(Text.AWARDS_MENU_TITLE), -3, 4, getSelectSoftKey(), getBackSoftKey(), getMenuBigFont());
				addMenuPageItem(menuPage, 0, getText(Text.AWARDS_MENU_TITLE), null, 29, getMenuBigFont(), false);
				addMenuPageItem(menuPage, 1, getText(Text.UPGRADES_MENU_TITLE), null, 30, getMenuBigFont());
				addMenuPageItem(menuPage, 2, getText(Text.STATISTICS), null, 32, getMenuBigFont());
				setCurrentAwardsPage(0);
				page = finalizeMenuPage(menuPage);
				break;
			// Achievement page. The title and description text ids are offset by the awards page
			// index. hudElements is loaded on demand here and released by the Back softkey on this
			// page.
			case 29: {
				upgradesTextScroll = false;
				setMenuPage(menuPage, 11, getText(Text.AWARDS_MENU_TITLE), -2, -1, null, getBackSoftKey(), getMenuBigFont());
				int awards = getCurrentAwardsPage();
				addMenuPageItem(menuPage, 0, getText(awards + 280), getAchievementTokens(awards, false), -1, getMenuBigFont(), false);
				addMenuPageItem(menuPage, 1, getText(awards + 262), getAchievementTokens(awards, true), -1, getMenuWhiteFont(), false);
				if (hudElements == null) {
					hudElements = SpacFile.loadSpac("/HudElements.uspac", "/achievements.png");
				}
				// The scroll area is sized to the tallest achievement text the subclass reports.
				setScrollAreaHeight(getHighestAchievementTextHeight());
				page = finalizeMenuPage(menuPage);
				break;
			}
			// Upgrade page. Page 31 has only OK and no back target; page 30 has Back to the awards
			// hub 28.
			case 30:
			case 31: {
				upgradesTextScroll = false;
				setMenuPage(menuPage, 11, getText(Text.UPGRADES_MENU_TITLE), -2, menuPage == 31 ? -1 : 28,
						menuPage == 31 ? getOkSoftKey() : null, menuPage == 31 ? null : getBackSoftKey(), getMenuBigFont());
				// Example: with a 10-entry points table and garage upgrade 3, upgradeIndex is 7
				// and the text id is 181 - (10 - 7) = 178.
				int upgradeIndex = upgradesPointsTable.length - getCurrentGarageUpgrade();
				int upgradeTextID = 181 - (10 - upgradeIndex);
				int upgradeObtained = getPlayerCurrentUpgrade(getUpgradePoints());
				// The upgrade counts as locked when it lies beyond the one the current upgrade
				// points have reached.
				final boolean locked = getCurrentGarageUpgrade() > upgradeObtained;
				addMenuPageItem(menuPage, 0, getText(upgradeTextID), null, -1, getMenuBigFont(), false);
				char[][] token = new char[MENU_MAX_TOKENS][];
				token[0] = getText(upgradeTextID);
				token[1] = ("" + (int) upgradesPointsTable[getCurrentGarageUpgrade()]).toCharArray();
				addMenuPageItem(menuPage, 1, getText(locked ? 252 : 251), token, -1, getMenuWhiteFont(), false);
				setScrollAreaHeight(getHighestUpgradeTextHeight());
				page = finalizeMenuPage(menuPage);
				Util.deleteObject(token);
				break;
			}
			// Statistics page, in groups of label, value and blank spacer: best rating, current
			// rating and longest win streak.
			case 32: {
				setMenuPage(32, 14, getText(Text.STATISTICS), -1, 28, null, getBackSoftKey(), getMenuBigFont());
				char[][] statsToken = new char[1][];
				addMenuPageItem(menuPage, 0, getText(Text.BEST_RATING), null, -1, getMenuWhiteFont());
				statsToken[0] = Integer.toString(getBestScore()).toCharArray();
				// The item text is the literal "$0" with the number passed as its single token.
				addMenuPageItem(menuPage, 1, "$0".toCharArray(), statsToken, -1, getMenuWhiteFont());
				addMenuPageItem(menuPage, 2, "".toCharArray(), null, -1, getMenuWhiteFont());
				addMenuPageItem(menuPage, 3, getText(Text.CURRENT_RATING), null, -1, getMenuWhiteFont());
				statsToken[0] = Integer.toString(getTotalOnlineScore()).toCharArray();
				addMenuPageItem(menuPage, 4, "$0".toCharArray(), statsToken, -1, getMenuWhiteFont());
				addMenuPageItem(menuPage, 5, "".toCharArray(), null, -1, getMenuWhiteFont());
				addMenuPageItem(menuPage, 6, getText(Text.LONGEST_WIN_STREAK), null, -1, getMenuWhiteFont());
				statsToken[0] = Integer.toString(bestConsecutiveWins).toCharArray();
				addMenuPageItem(menuPage, 7, "$0".toCharArray(), statsToken, -1, getMenuWhiteFont());
				page = finalizeMenuPage(menuPage);
				break;
			}
			// Exit splash. Outside demo and with more games enabled, it uses Yes/No softkeys and
			// one empty item; otherwise no item is added.
			case 33:
				if (!demo && isMoreGamesEnabled()) {
					setMenuPage(33, 5, null, -1, -1, getYesSoftKey(), getNoSoftKey(), getMenuBigFont());
				} else {
					setMenuPage(33, 5, null, -3, -3, getYesSoftKey(), getNoSoftKey(), getMenuBigFont());
				}
				if (!demo && isMoreGamesEnabled()) {
					addMenuPageItem(33, 0, new char[0], null, -1, getBoldFont());
				}
				page = finalizeMenuPage(33);
				// dontSetTimeOut is set by Yes on this page and cleared by the exit confirm on
				// page 18, so only a fresh exit arms the timer and the 5000 time-out that stops
				// the game.
				if (!dontSetTimeOut) {
					page.setTimer(SPLASH_MESSAGE_TIMER);
					page.setTimeOut(5000);
				}
				break;
			case 48:
				setMenuPage(48, 16, getText(Text.RESET_GAME), -1, -1, getYesSoftKey(), getNoSoftKey(), getMenuBigFont());
				addMenuPageItem(5, 0, getText(Text.RESET_GAME_QUERY), null, -1, getMenuWhiteFont());
				page = finalizeMenuPage(48);
				break;
			default:
				break;
		}
		return page;
	}

	/** Returns a new array holding s followed by p. */
	@Override
	protected final char[] appendChars(char[] s, char[] p) {
		// Neither input is changed. For example, "AB" and "_" give a new 3-char array "AB_".
		final char[] result = new char[s.length + p.length];
		System.arraycopy(s, 0, result, 0, s.length);
		System.arraycopy(p, 0, result, s.length, p.length);
		return result;
	}

	/**
	 * Returns null for any id other than 12, 38, 14, 15 and 16. Page 12 always goes back to
	 * options page 5 and lists Overview and About. Page 38 goes back to previousMenuId and leaves
	 * out About.
	 */
	@Override
	protected final MenuPage createHelpMenuPage(int menuId, int previousMenuId) {
		MenuPage page = null;
		switch (menuId) {
			case 12:
			case 38: {
				int backPage = previousMenuId;
				if (menuId == 12) {
					backPage = 5;
				}
				setMenuPage(menuId, 1, getText(Text.HELP), -3, backPage, getOkSoftKey(), getBackSoftKey(), getMenuBigFont());
				addMenuPageItem(menuId, 0, getText(Text.OVERVIEW), null, 14, getMenuWhiteFont());
				if (menuId != 38) {
					addMenuPageItem(menuId, 9, getText(Text.ABOUT), null, 17, getMenuWhiteFont());
				}
				page = finalizeMenuPage(menuId);
				break;
			}
			case 14:
				page = createTextPage(menuId, 9, previousMenuId, 0, 43, null, getText(Text.OVERVIEW));
				break;
			case 15:
				page = createControlsHelpPage(menuId, previousMenuId);
				break;
			case 16:
				page = createItemsHelpPage(menuId, previousMenuId);
				break;
			default:
				break;
		}
		return page;
	}

	@Override
	protected final MenuPage createControlsHelpPage(int menuId, int previousMenuId) {
		// The boost help text plus a newline, and the pause softkey label, fill the controls text
		// as its two tokens.
		char[][] controlsTokens = {(new String(getText(Text.IN_GAME_HELP_ENABLE_BOOST)) + "\n").toCharArray(), getPauseSoftKey()};
		return createTextPage(menuId, 9, previousMenuId, 0, 63, controlsTokens, getText(Text.CONTROLS));
	}

	/**
	 * With getText set, returns the text between before and after (or s itself when after is missing or not behind before).
	 * Otherwise replaces the first occurrence of before with after.
	 */
	public String strReplace(String s, String before, String after, boolean getText) {
		// Only the first occurrence of before (and, in extract mode, of after) is used. Extract
		// example: "x<P>abc</P>y" with "<P>" and "</P>" gives "abc". If after first appears ahead
		// of before, the whole s comes back. Replace example: "a<b>c" with "<b>" and "X" gives
		// "aXc". A missing before returns s unchanged in both modes.
		int index = s.indexOf(before);
		String result;
		if (index != -1) {
			if (getText) {
				int indexEnd = s.indexOf(after);
				if (indexEnd != -1 && indexEnd > index) {
					result = s.substring(before.length() + index, indexEnd);
				} else {
					result = s;
				}
			} else {
				result = s.substring(0, index);
				result = result + after;
				index += before.length();
				// When before ends the string nothing remains to append, so the result is just the
				// prefix plus after.
				if (index < s.length()) {
					result = result + s.substring(index);
				}
			}
		} else {
			result = s;
		}
		return result;
	}

	/**
	 * Builds the menu items help from tagged slices of one text. The sections between <P>, <A> and
	 * <O> and their closing tags each go on their own line. The more-games line is the buy label
	 * plus the demo slice or the full-game slice. A missing tag makes strReplace return the whole
	 * text for that line.
	 */
	protected final MenuPage createItemsHelpPage(int menuId, int previousMenuId) {
		String text = new String(getText(Text.MENU_ITEMS_MSG_ANDROID));
		String out = "";
		out = out + strReplace(text, "<P>", "</P>", true) + "\n";
		out = out + strReplace(text, "<A>", "</A>", true) + "\n";
		out = out + strReplace(text, "<O>", "</O>", true) + "\n";
		if (isMoreGamesEnabled()) {
			String label = new String(getBuyLabel());
			if (getDemo()) {
				label = label + strReplace(text, "<MG2>", "</MG>", true);
			} else {
				label = label + strReplace(text, "<MG1>", "<MG2>", true);
			}
			out = out + label + "\n";
		}
		char[] itemsText = out.toCharArray();
		setMenuPage(menuId, 9, getText(Text.MENU_ITEMS), -2, previousMenuId, null, getBackSoftKey(), getMenuBigFont());
		addMenuPageItem(menuId, 0, itemsText, null, -1, getMenuWhiteFont());
		return finalizeMenuPage(menuId);
	}

	/**
	 * Only pages 14, 15 and 17 get a Back softkey. Texts 62, 63 and 64 are rebuilt from the three
	 * slices between <s>, <b>, </b> and </s>, joined together, so the tags themselves are dropped.
	 */
	protected final MenuPage createTextPage(int menuId, int menuPageType, int previousMenuId, int textSection,
			int textId, char[][] tokens, char[] title) {
		char[] backSoftKey = null;
		if (menuId == 14 || menuId == 15 || menuId == 17) {
			backSoftKey = getBackSoftKey();
		}
		setMenuPage(menuId, menuPageType, title, -2, previousMenuId, null, backSoftKey, getMenuBigFont());
		String out = new String(getText(textId));
		if (textId == 62 || textId == 64 || textId == 63) {
			out = "";
			String text = new String(getText(textId));
			out = out + strReplace(text, "<s>", "<b>", true);
			out = out + strReplace(text, "<b>", "</b>", true);
			out = out + strReplace(text, "</b>", "</s>", true);
		}
		addMenuPageItem(menuId, 0, out.toCharArray(), tokens, -1, getMenuWhiteFont());
		return finalizeMenuPage(menuId);
	}

	/**
	 * Adds one leaderboard item per score, with ids 1 to n and ranks starting at 1. An empty view
	 * adds one item 0 instead.
	 */
	protected final MenuPage createHighScorePage(int menuId, char[] positiveSoftKey, int positiveTransition,
			char[] negativeSoftKey, int negativeTransition) {
		if (getCommunityString().equals("IPC")) {
			setMenuPage(60, 8, getText(Text.LEADERBOARD), -2, 61, getOkSoftKey(), null, getMenuBigFont());
		} else {
			setMenuPage(60, 8, getText(Text.LEADERBOARD), -2, 61, getOkSoftKey(), null, getMenuBigFont());
		}
		if (getHighScoreView().nScores == 0) {
			addMenuPageItem(60, 0, getText(-1), null, -1, getMenuWhiteFont());
		} else {
			int highScoreCount = getHighScoreView().nScores;
			for (int i = 0; i < highScoreCount; i++) {
				addMenuPageItem(60, i + 1,
						getHighScoreLine(i + 1, getHighScoreView().name[i].toCharArray(), getHighScoreView().score[i], false),
						null, -1, getMenuWhiteFont());
			}
			// Example: a ranking of 25 builds the two separate position lines; a ranking of 10 or
			// a missing view leaves playersOnlinePosition null.
			if (getPlayerPostionView() != null
					&& getPlayerPostionView().usersRanking > MINIMUM_USER_RANKING_TO_DIPLAY_SEPERATE_POSITION) {
				playersOnlinePosition = new char[PLAYER_ONLINE_TOKENS][];
				playersOnlinePosition[0] = getHighScoreLine(getPlayerPostionView().score[0],
						getPlayerPostionView().name[0].toCharArray(), getPlayerPostionView().score[0], true);
				playersOnlinePosition[1] = getHighScoreLine(getPlayerPostionView().score[1],
						getPlayerPostionView().name[1].toCharArray(), getPlayerPostionView().score[1], true);
			} else {
				playersOnlinePosition = null;
			}
		}
		// A non-zero ranking is passed as the single token of the footer text; zero formats it
		// with no tokens.
		if (getHighScoreView().usersRanking != 0) {
			char[][] tokens = {("" + getHighScoreView().usersRanking).toCharArray()};
			setOnlineHighScoreLine(formatString(getMenuWhiteFont(), getText(-1), screenWidth, tokens));
			Util.deleteObject(tokens);
		} else {
			setOnlineHighScoreLine(formatString(getMenuWhiteFont(), getText(-1), screenWidth, null));
		}
		return finalizeMenuPage(menuId);
	}

	/**
	 * Releases the menu text, the active page, the menu, rider and garage sheets and the HUD, then
	 * asks for garbage collection. menuBack and commonSplash are kept, and
	 * processMainMenuLoadEvent reloads whatever was nulled.
	 */
	@Override
	protected final void destroyMainMenu() {
		setMainMenuText(null);

		resetActiveMenuPage();

		menuElements = null;
		menuMotoGpRiders = null;
		menuGarage = null;
		hud = null;

		Runtime.getRuntime().gc();
	}

	/**
	 * Builds the track info page. Page 27 forces the track to the championship progress. In demo,
	 * any track but the active race gets no Select softkey. Info rows take ids 1 upward and are
	 * counted in itemDisplayed, and the two buttons follow. In a championship there are five rows,
	 * so the buttons get ids 6 and 7; in a quick race there are three rows, so they get 4 and 5.
	 * Those are the ids mainMenuItemPressed compares.
	 */
	private final MenuPage createSplashTrackStatsTextPage(int menuId) {
		if (menuId == 27) {
			setCurrentTrack(getChampionshipTracksUnlocked());
		}
		final boolean lockedSelectTrack = getDemo() && getCurrentTrack() != demoGetActiveRace();
		setMenuPage(menuId, 11, isChampionship() ? getText(Text.SELECT_RALLY_CHAMPIONSHIP) : getText(Text.SELECT_RALLY_QUICKRACE), lockedSelectTrack ? -1 : -2, -1,
				lockedSelectTrack ? null : getSelectSoftKey(), getBackSoftKey(), getMenuBigFont());

		int currentTrack = tracksOrder[getCurrentTrack()];
		char[] rallyName = getText(currentTrack + 72);

		addMenuPageItem(menuId, 0, rallyName, null, -1, getMenuBigFont(), false);

		int itemDisplayed = 0;
		char[][] token = new char[MENU_MAX_TOKENS][];
		if (isChampionship() && itemDisplayed < 255) {
			updateQualifyList();
			// The qualify position is 0-based and is shown out of 21 riders.
			int currentQualifyPosition = playerQualifyPosition + 1;
			int totalQualify = 21;
			token[0] = Integer.toString(currentQualifyPosition).toCharArray();
			token[1] = Integer.toString(totalQualify).toCharArray();
			addMenuPageItem(menuId, itemDisplayed + 1, getText(Text.INFO_START_POSITION), token, -1, getMenuWhiteFont(), false);
			itemDisplayed++;
		}

		if (itemDisplayed < 255) {
			token[0] = createTimeString(getRaceLapRecords()[getCurrentTrack()], timeArray, false);
			addMenuPageItem(menuId, itemDisplayed + 1, getText(Text.INFO_CIRCUIT_RECORD), token, -1, getMenuWhiteFont(), false);
			itemDisplayed++;
		}
		// Show the pole time only in Championship mode.
		if (isChampionship() && itemDisplayed < 255) {
			// When the stored pole time is zero, the race lap record is shown instead.
			token[0] = createTimeString(getPoleLapRecords()[getCurrentTrack()] == 0 ? getRaceLapRecords()[getCurrentTrack()] * 100 / 100 : getPoleLapRecords()[getCurrentTrack()], timeArray, false);
			addMenuPageItem(menuId, itemDisplayed + 1, getText(Text.INFO_POLES_RECORD), token, -1, getMenuWhiteFont(), false);
			itemDisplayed++;
		}
		if (itemDisplayed < 255) {
			token[0] = Integer.toString(getTrackInfo(currentTrack, 0)).toCharArray();
			addMenuPageItem(menuId, itemDisplayed + 1, getText(Text.INFO_LENGTH), token, -1, getMenuWhiteFont(), false);
			itemDisplayed++;
		}
		if (itemDisplayed < 255) {
			token[0] = Integer.toString(getTrackInfo(currentTrack, 1)).toCharArray();
			addMenuPageItem(menuId, itemDisplayed + 1, getText(Text.INFO_LONGEST_STR), token, -1, getMenuWhiteFont(), false);
			itemDisplayed++;
		}
		// Pre-incremented below, so the first button id is one past the last info row.
		int buttonsItemId = itemDisplayed;

		// menu buttons
		if (menuId == 26) {
			addMenuPageItem(menuId, ++buttonsItemId, getText(Text.PLAY_TYPE_RACE_SHORT), null, -1, getMenuBigFont());
			addMenuPageItem(menuId, ++buttonsItemId, getText(Text.PLAY_TYPE_RACE), null, -1, getMenuBigFont());
		} else {
			addMenuPageItem(menuId, ++buttonsItemId, getText(Text.PLAY_TYPE_RACE), null, -1, getMenuBigFont());
			addMenuPageItem(menuId, ++buttonsItemId, getText(Text.PLAY_TYPE_QUALIFY), null, -1, getMenuBigFont());
		}

		MenuPage page = finalizeMenuPage(menuId);
		// Selection starts on the first button and is limited to the buttons. In a championship
		// that is position 6 with range 6 to 8.
		page.setSelectedItemPosition(itemDisplayed + 1);
		page.setSelectionRange(itemDisplayed + 1, itemDisplayed + 2 + 1);

		Util.deleteObject(token);

		return page;
	}

	/**
	 * Handles the item codes -17 and -18. On page 13 they choose tap or tilt. On page 26 they
	 * choose one or two laps. On page 27 they choose a race (play type 1, 2 laps) or qualifying
	 * (play type 2, laps -1). Any other code leaves the lap count as it was but still starts the
	 * race.
	 */
	@Override
	public void mainMenuButtonPressed(int menuId, int item) {
		switch (menuId) {
			case 13:
				if (item == -17) {
					playerTapTiltInfo = 0;
					optionsTilt = false;
				} else if (item == -18) {
					playerTapTiltInfo = 1;
					optionsTilt = true;
				}
				break;

			case 26:

				// Matches the missing Select softkey: a locked demo track ignores the press.
				if (getDemo() && getCurrentTrack() != demoGetActiveRace()) {
					break;
				}
				setPlayType(1);
				if (item == -17) {
					currentRaceTotalLaps = 1;
				} else if (item == -18) {
					currentRaceTotalLaps = 2;
				}
				// With no user name the team is random, from MathUtils.getRand(21).
				int currentTeam = getUserName().length != 0 ? getChampionshipTeam()
						: MathUtils.getRand(21);
				setCurrentTeam(currentTeam);

				setGameState(GameState.LOAD_GAME);

				break;

			case 27:
				if (isChampionship()) {
					// While the season start info is shown, a press only dismisses it, and only
					// once its text has scrolled. The Back softkey is restored when it is
					// dismissed.
					if (seasonStartInfo) {
						if (seasonStartInfoTextScroll) {
							press5MessageTime = 0;
							seasonStartInfo = false;
							setNegativeSoftkey(getBackSoftKey());
						}
					} else {
						if (item == -17) {
							setPlayType(1);
							currentRaceTotalLaps = 2;
						} else if (item == -18) {
							setPlayType(2);
							currentRaceTotalLaps = -1;
						}

						setGameState(GameState.LOAD_GAME);
					}
				}

				break;
			default:
				break;
		}
	}

	/** Provides centralized handling of main menu command actions. */
	public final void mainMenuItemPressed(MenuPage page, int menuId) {
		// Acts on the selected item id of the page, with one case per page id.
		Util.marker("MainMenu.mainMenuItemPressed " + page + " " + menuId);

		int itemNumber = page.getSelectedItemId();

		switch (menuId) {

			case 0:
				setLanguage(itemNumber);
				saveOptions(-1);
				setGameState(GameState.RELOAD_LANGUAGE_AFTER_INITIAL_SELECTION);
				break;

			// Selecting the sound prompt item is treated as pressing Yes.
			case 1:
				mainMenuSoftkeyPressed(page, menuId, getYesSoftKey());
				break;

			// Ignored while page 33 is active; otherwise starts the menu music and opens the main
			// menu.
			case 3:
				if (getActiveMenuPageId() != 33) {

					playMenuMusic();
					setActiveMenuPage(4);

				}
				break;

			// Pages 4 and 8 share this handler, so item ids from both pages meet here. Id 0
			// continues the championship, 2 starts story mode, 8 opens the riders page, 1 starts a
			// quick race and 4 opens the more games request.
			case 4:
			case 8:
				setCurrentTrack(0);
				if (itemNumber == 0) {
					setChampionship(true);
					setCurrentTeam(getChampionshipTeam());
					setCurrentTrack(getChampionshipTracksUnlocked());
					// A completed championship goes to the summary state and page 46 instead of
					// the standings.
					if (championshipComplete) {
						setGameState(GameState.GAME_SUMMARY);
						setActiveMenuPage(46);
					} else {
						setActiveMenuPage(25);
					}
				} else if (itemNumber == 2) {
					// A new story resets the championship, stores the default name, saves, and
					// goes to the team choice.
					resetChampionship();
					setChampionship(true);
					setUserName("RIDER".toCharArray());
					saveGameState(1);
					setActiveMenuPage(23);
				} else if (itemNumber == 8) {
					setChampionship(false);
					setActiveMenuPage(24);
				} else if (itemNumber == 1) {
					// Quick play goes to the team choice when extra menus are enabled; otherwise
					// it goes straight to the track page, which in demo is set to the active race.
					setChampionship(false);
					if (enabledExtraMenus) {
						setActiveMenuPage(23);
					} else {
						if (getDemo()) {
							setCurrentTrack(demoGetActiveRace());
						}
						setActiveMenuPage(26);
					}
				} else if (itemNumber == 4) {
					// Saves before stopping sounds and requesting the URL, then stays on the main
					// menu.
					saveOptions(-1);
					saveGameStateIfNotInGuestMode(-1);
					stopAllSounds();
					requestUrl("");
					setActiveMenuPage(4);
				}
				break;

			// Pages 5 and 10 share toggles by item id: 1 difficulty, 2 sound, 4 speed unit, 6
			// crosshair, 8 vibration (only on devices with vibration) and 7 steering.
			case 5:
			case 10:
				if (itemNumber == 1) {
					toggleDifficultyOption();
				} else if (itemNumber == 2) {
					toggleSoundOption();
				} else if (itemNumber == 4) {
					toggleSpeedOption();
				}
				else if (itemNumber == 6) {
					toggleCrosshairOption();
				}
				else if (itemNumber == 8 && Main.hasVibra()) {
					toggleVibrationOption();
				}
				else if (itemNumber == 7) {
					toggleTiltOption();
				}
				break;

			case 9:
				if (itemNumber == 8 && Main.hasVibra()) {
					toggleVibrationOption();
				}
				else if (itemNumber == 7) {
					toggleTiltOption();
				}
				break;

			// Each press scrolls the text one page. The positive softkey is removed once the
			// bottom is reached.
			case 14:
			case 15:
			case 16:
			case 17:
				if (!isScrollAtBottom()) {
					pageScroll();
					if(isScrollAtBottom()){
						setPositiveSoftkey(null);
					}
				}
				break;

			// A language change from the options page sets play type 1 and enters the text-reload
			// state.
			case 19:
				setLanguage(itemNumber);
				setPlayType(1);
				setGameState(GameState.RELOAD_LANGUAGE_TEXT);
				saveOptions(-1);
				break;

			case 22:
				playMenuMusic();
				setActiveMenuPage(3);
				break;

			// In a championship, flags the season start info and goes to the standings. Otherwise
			// goes to the track page from track 0, or from the active race in demo.
			case 23:
				if (!isScrollAtBottom()) {
					pageScroll();
				}
				if (isChampionship()) {
					seasonStartInfoTextScroll = false;
					seasonStartInfo = true;
					setActiveMenuPage(25);
				}

				else {
					setCurrentTrack(0);
					if (getDemo()) {
						setCurrentTrack(demoGetActiveRace());
					}
					setActiveMenuPage(26);
				}
				break;

			// Continues to the championship track page at the next unlocked track.
			case 25:
				setCurrentTrack(getChampionshipTracksUnlocked());
				setActiveMenuPage(27);
				break;

			// firstOption is Math.min(4, 256) = 4, matching button ids 4 and 5 built with three
			// info rows. Id 4 sets one lap and id 5 two laps; any other id keeps the previous lap
			// count.
			case 26: {
				if (getDemo() && getCurrentTrack() != demoGetActiveRace()) {
					break;
				}
				setPlayType(1);
				int firstOption = Math.min(4, 256);
				int secondOption = firstOption + 1;

				if (page.getSelectedItemId() == firstOption) {
					currentRaceTotalLaps = 1;
				} else if (page.getSelectedItemId() == secondOption) {
					currentRaceTotalLaps = 2;
				}
				int currentTeam = getUserName().length != 0 ? getChampionshipTeam()
						: MathUtils.getRand(21);
				setCurrentTeam(currentTeam);

				setGameState(GameState.LOAD_GAME);
				break;
			}

			case 27: {
				// 6 and 7 match the championship buttons built after five info rows.
				int firstOption = Math.min(6, 256);
				int secondOption = firstOption + 1;
				if (isChampionship()) {
					if (seasonStartInfo) {
						if (seasonStartInfoTextScroll) {
							press5MessageTime = 0;
							seasonStartInfo = false;
							setNegativeSoftkey(getBackSoftKey());
						}
						// Leaves the switch, so no race starts while the season start info is
						// shown.
						break;
					}
					if (page.getSelectedItemId() == firstOption) {
						setPlayType(1);
						currentRaceTotalLaps = 2;
					} else if (page.getSelectedItemId() == secondOption) {
						setPlayType(2);
						currentRaceTotalLaps = -1;
					}
					setGameState(GameState.LOAD_GAME);
				}
				break;
			}

			// After an upgrade page: in a championship, go to the summary when it is complete, or
			// back to the standings otherwise; outside a championship, leave arcade mode.
			case 31:
				if (isChampionship()) {
					if (championshipComplete) {
						setGameState(GameState.GAME_SUMMARY);
						setActiveMenuPage(46);
					} else {
						setGameState(GameState.MAIN_MENU);
						setActiveMenuPage(25);
					}
				} else {
					exitArcadeMode();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Stores both target pages before activating the page that createPleaseWaitMenuPage builds
	 * from them.
	 */
	@Override
	protected final void displayPleaseWait(int nextPage, int cancelPage) {
		setPleaseWaitNextPage(nextPage);
		setPleaseWaitCancelPage(cancelPage);
		setActiveMenuPage(48);

	}

	@Override
	protected final MenuPage createPleaseWaitMenuPage() {
		// A cancel page of 0 means no cancel softkey, so the player can only wait for the
		// time-out.
		setMenuPage(48, 15, null, -3, getPleaseWaitCancelPage() == 0 ? -3 : -1, null,
				getPleaseWaitCancelPage() == 0 ? null : getCancelSoftKey(), getBoldFont());
		addMenuPageItem(48, 0, getText(-1), null, -1, getMenuWhiteFont());
		MenuPage page = finalizeMenuPage(48);
		page.setTimeOut(CONNECTING_TIME_OUT);
		return page;
	}

	/** Handles softkey presses on the main menu pages. */
	@Override
	public final void mainMenuSoftkeyPressed(MenuPage page, int menuId, Object softkey) {
		// Compares softkey objects by identity against the current softkey labels.
		switch (menuId) {
			case 0:
			case 15:
			case 16:
				if (softkey == getBackSoftKey())
					setActiveMenuPage(12);
				break;

			// Yes sets flag 0x00008171, the same flag toggleSoundOption flips, and No clears it.
			// Any softkey then leads to the splash page.
			case 1:
				if (softkey == getYesSoftKey() || softkey == getNoSoftKey()) {
					setEnabled(0x00008171, softkey == getYesSoftKey());
				}
				setActiveMenuPage(3);
				break;

			// hudElements is released because page 29 loads it on demand. After the page switch,
			// control falls into the Yes/No handling of case 7.
			case 29:
				hudElements = null;
				setActiveMenuPage(28);
				// falls through
			case 7:
				// Yes saves and stops sounds before requesting the URL read from the application
				// property for the current language code. While exiting, No stops the game.
				if (softkey == getYesSoftKey()) {
					saveOptions(-1);
					saveGameStateIfNotInGuestMode(-1);
					stopAllSounds();
					requestUrl(Gamelet.getGamelet().getAppProperty("C2M-URL-" + languageCodes[TextManager.getLanguage()]));
					if (!exitGame) {
						setActiveMenuPage(4);
					}
				} else if (exitGame) {
					stop();
				}
				break;

			case 8:
				if (softkey == getBackSoftKey()) {
					setActiveMenuPage(4);
				}
				break;

			// Exit confirm. Yes saves the options, and the game state unless playing as guest,
			// then shows the exit splash with its timer re-armed.
			case 18:
				if (softkey == getYesSoftKey()) {
					saveOptions(-1);
					if (!isPlayAsGuest()) {
						saveGameState(-1);
					}
					setCommonSplash(PackHandler.createImage("/iplay.png"));

					exitGame = true;
					dontSetTimeOut = false;
					setActiveMenuPage(33);
				}
				break;

			case 20:
				// Yes starts a new story exactly as the Story item does; No returns to the play
				// menu.
				if (softkey == getYesSoftKey()) {
					resetChampionship();
					setUserName("RIDER".toCharArray());
					saveGameState(1);
					setChampionship(true);
					setActiveMenuPage(23);
				} else if (softkey == getNoSoftKey()) {
					setActiveMenuPage(8);
				}
				break;

			case 21:

				// OK accepts only a non-empty name. Back clears the name and returns to the main
				// menu.
				if (softkey == getOkSoftKey()) {
					if (getTextEntryText().length > 0) {
						setUserName(getTextEntryText());
						setActiveMenuPage(23);
					}
				} else if (softkey == getDeleteSoftKey()) {
					deleteTextEntryCharacter();
				} else if (softkey == getBackSoftKey()) {
					setUserName(new char[0]);
					setActiveMenuPage(4);
				}
				break;

			case 23:
			case 24:
				// Any softkey other than Back ends here.
				if (softkey == getSelectSoftKey() && menuId == 23 || softkey != getBackSoftKey()) {
					break;
				}
				// Backing out of the team choice clears and saves the name, so the play menu drops
				// its Continue item.
				if (menuId == 23) {
					setUserName(new char[0]);
					saveGameState(1);
				}
				setActiveMenuPage(8);
				break;

			case 26:
				if (softkey == getBackSoftKey()) {
					setActiveMenuPage(8);
				}
				break;

			case 27:
				if (softkey == getBackSoftKey()) {
					setActiveMenuPage(25);
				}
				break;

			case 33:
				// Acts only outside demo with more games enabled. Both Yes and No end in stop();
				// Yes first saves, stops sounds and requests the URL.
				if (!demo && isMoreGamesEnabled()) {
					if (softkey == getYesSoftKey()) {
						dontSetTimeOut = true;
						saveOptions(-1);
						saveGameStateIfNotInGuestMode(-1);
						stopAllSounds();
						requestUrl(Gamelet.getGamelet().getAppProperty("C2M-URL-" + languageCodes[TextManager.getLanguage()]));
						stop();
					} else if (softkey == getNoSoftKey()) {
						stop();
					}
				}
				break;

			case 48:
				// Yes wipes all progress and saves; either answer returns to the options page.
				if (softkey == getYesSoftKey()) {
					resetWholeGame();
					saveGameStateIfNotInGuestMode(0);
				}
				setActiveMenuPage(5);
				break;

			default:
				break;
		}
	}

	/** Resets the entire game, upgrades and progress are deleted !!! */
	private final void resetWholeGame() {
		// Wipes championship, scores, streaks, upgrades and records for all 18 tracks. Per-track
		// defaults come from track info 2 × 10: a value of 95 gives 950 for both the pole and race
		// lap records and for checkpoint 0. Checkpoints 1 to 3 take each checkpoint value × 10.
		resetChampionship();
		setBestScore(0);
		consecutiveLoses = consecutiveWins = bestConsecutiveWins = 0;
		setUpgradePoints(0);
		optionsStartControlsInfo = true;

		int tempLapRecords[] = new int[18];
		int tempCircuitRecords[] = new int[18];

		for (int i = 0; i < 18; i++) {
			tempLapRecords[i] = getTrackInfo(tracksOrder[i], 2) * 10 * 100 / 100;
			tempCircuitRecords[i] = getTrackInfo(tracksOrder[i], 2) * 10;
		}

		setPoleLapRecords(tempLapRecords);
		setRaceLapRecords(tempCircuitRecords);

		resetRaceHistory();

		// Difficulty restarts at level 0, with the pro difficulty at 200.
		setCurrentDifficultyLevel(0);
		setCurrentDifficultyLevelPro(200);

		setBestTrackCheckpoints(new int[18][]);
		for (int i = 0; i < 18; i++) {
			getBestTrackCheckpoints()[i] = new int[4];
			getBestTrackCheckpoints()[i][0] = getTrackInfo(tracksOrder[i], 2) * 10;
			for (int j = 1; j < 4; j++) {
				getBestTrackCheckpoints()[i][j] = getTrackCheckpoint(tracksOrder[i], j)
						* 10 * 100 / 100;
			}
		}
		// Fresh arrays reset win counts and achievements, 18 entries each.
		riderNormalRaceWins = new int[18];
		riderQualificationWins = new int[18];

		achievementsUnlocked = new boolean[18];

		metersRidden = 0L;
		boostMetersRidden = 0L;

	}

	/**
	 * Re-activating the current page rebuilds it, so the name entry page shows the new text and
	 * swaps its softkeys between OK/Delete and Back.
	 */
	@Override
	public final void keyEntryTextChanged() {
		setActiveMenuPage(getActiveMenuPageId());
	}

    /**
     * On help text, the positive softkey is removed at the bottom. On a track page with item 0
     * selected, it is removed when the track lies beyond the unlocked count for the mode: with 3
     * unlocked, track 5 loses it.
     */
    @Override
    public final void menuDownPressed(MenuPage menuPage, final int menuId) {
        if ((menuPage.getMenuPageType() == MenuPageType.HELP_TEXT || menuId == 17)
                && isScrollAtBottom()) {
            setPositiveSoftkey(null);
        }
        if ((menuId == 26 || menuId == 27) && isChampionship()) {
            if (menuPage.getSelectedItemId() == 0
                    && getCurrentTrack() > getChampionshipTracksUnlocked()) {
                setPositiveSoftkey(null);
            }
        } else if ((menuId == 27 || menuId == 26)
                && !isChampionship()) {
            if (menuPage.getSelectedItemId() == 0
                    && getCurrentTrack() > getArcadeTracksUnlocked()) {
                setPositiveSoftkey(null);
            }
        }
    }

    /**
     * The same checks as menuDownPressed, except that help text loses the positive softkey while
     * it is not yet at the bottom.
     */
    @Override
    public final void menuUpPressed(MenuPage menuPage, final int menuId) {
        if ((menuPage.getMenuPageType() == MenuPageType.HELP_TEXT || menuId == 17)
                && !isScrollAtBottom()) {
            setPositiveSoftkey(null);
        }
        if ((menuId == 26 || menuId == 27) && isChampionship()) {
            if (menuPage.getSelectedItemId() == 0
                    && getCurrentTrack() > getChampionshipTracksUnlocked()) {
                setPositiveSoftkey(null);
            }
        } else if ((menuId == 27 || menuId == 26)
                && !isChampionship()) {
            if (menuPage.getSelectedItemId() == 0
                    && getCurrentTrack() > getArcadeTracksUnlocked()) {
                setPositiveSoftkey(null);
            }
        }
    }

	/** Handles the time-outs of the main menu pages. */
	public final void mainMenuPageTimedOut(int menuPage) {
		// Page 3 opens the main menu with music; page 33 stops the game.
		switch (menuPage) {
			case 3:
				playMenuMusic();
				setActiveMenuPage(4);
				break;
			case 33:
				// Exit game.
				stop();
				break;
			default:
				break;
		}
	}

	/** Blinks the splash message on each timer tick of the splash page. */
	public final void mainMenuPageTimerTicked(int menuPage) {
		// Each tick flips the flag and rebuilds page 3, switching its single item between the
		// prompt and an empty text.
		if (menuPage == 3) {
			splashMessageVisible = !splashMessageVisible;
			mainMenuPageChanged(menuPage);
		}
	}

	/** Returns the localized character string for entry into the leaderboard. */
	@Override
	protected final char[] getHighScoreLine(int rank, char[] name, int score, boolean cut, boolean back) {
		// Example: rank 3, name "ABC" and score 500 give "3", the period text, " ABC ", the dash
		// text, " 500". With cut set, the score is formatted as a time instead. Names over 16
		// chars are truncated.
		final StringBuffer buff = new StringBuffer();
		buff.append(rank);
		buff.append(getText(Text.HIGH_SCORE_ABBRV_PERIOD));
		buff.append(' ');
		buff.append(truncateName(name, 16));
		buff.append(' ');
		buff.append(getText(Text.HIGH_SCORE_ABBRV_DASH));
		buff.append(' ');
		if (cut) {
			buff.append(createTimeString(score, timeArray, back));
		} else {
			buff.append(score);
		}
		return buff.toString().toCharArray();
	}

	/** Returns the localized character string for entry into the leaderboard. */
	@Override
	protected final char[] getHighScoreLine(int rank, char[] name, int score, boolean cut) {
		// Same as the five-argument form with back set to false.
		return getHighScoreLine(rank, name, score, cut, false);
	}

	/**
	 * Comma-separated rank, name, revision, argument and score, for example "1,ABC,2,X,500".
	 */
	@Override
	protected final char[] getScoreTableLine(int rank, char[] name, int revision, char[] argument, int score) {
		return (rank + "," + new String(name) + "," + revision + "," + new String(argument) + "," + score)
				.toCharArray();
	}

	/** Shortens names longer than nameMax characters, appending an ellipsis. */
	private char[] truncateName(char[] name, int nameMax) {
		// A name of 16 chars or fewer is returned as the same array. A 20-char name becomes its
		// first 16 chars followed by the truncation text.
		char[] nameStrip = name;
		if (nameStrip.length > nameMax) {
			final StringBuffer buff = new StringBuffer();
			buff.append(nameStrip, 0, nameMax);
			buff.append(getText(Text.TRUNCATION_CHARACTERS));
			nameStrip = buff.toString().toCharArray();
		}
		return nameStrip;
	}

	/** Returns the texts loaded by the main menu. */
	public final char[][] getMainMenuText() {
		return mainMenuText;
	}

	/** Set the texts loaded by the main menu. */
	public final void setMainMenuText(char[][] mainMenuText) {
		this.mainMenuText = mainMenuText;
	}

	/**
	 * Decides whether the more-games items and prompts appear; subclasses may override the default
	 * of checkMoreGames.
	 */
	protected boolean isMoreGamesEnabled() {

		return checkMoreGames();
	}

	@Override
	protected final int getPleaseWaitNextPage() {
		return pleaseWaitNextPage;
	}

	@Override
	protected final void setPleaseWaitNextPage(int nextPage) {
		pleaseWaitNextPage = nextPage;
	}

	@Override
	protected final int getPleaseWaitCancelPage() {
		return pleaseWaitCancelPage;
	}

	@Override
	protected final void setPleaseWaitCancelPage(int cancelPage) {
		pleaseWaitCancelPage = cancelPage;
	}

	protected final int getNewHighScoreRank() {
		return newHighScoreRank;
	}

	/**
	 * Called from the standings page with the 1-based championship place.
	 */
	@Override
	protected void setNewHighScoreRank(int rank) {
		newHighScoreRank = rank;

	}

	protected final int getGameRatingValue() {
		return gameRatingValue;
	}

	private void setGameRatingValue(int gameRatingValue) {
		this.gameRatingValue = gameRatingValue;
	}

	protected final char[][] getOnlineHighScoreLine() {
		return onlineHighScoreLine;
	}

	private void setOnlineHighScoreLine(char[][] onlineHighScoreLine) {
		this.onlineHighScoreLine = onlineHighScoreLine;
	}

	protected final boolean isSplashMessageVisible() {
		return splashMessageVisible;
	}

	/** Toggles the crosshair option. */
	private void toggleCrosshairOption() {
		// The highlight position is read before rebuilding and restored afterwards, so the cursor
		// stays on the toggled row. The crosshair and sound toggles rebuild page 5; the others
		// rebuild page 10.
		drawCrosshair = !drawCrosshair;
		saveOptions(-1);

		final int highlightPosition = getMenuPage().getSelectedItemPosition();
		setActiveMenuPage(5);
		getMenuPage().setSelectedItemPosition(highlightPosition);
	}

	/** Toggles the speed unit option. */
	private void toggleSpeedOption() {
		// The new speed unit is saved at once; the tilt, vibration and difficulty toggles do not
		// save here.
		speedKPH = !speedKPH;
		saveOptions(-1);

		final int highlightPosition = getMenuPage().getSelectedItemPosition();
		setActiveMenuPage(10);
		getMenuPage().setSelectedItemPosition(highlightPosition);
	}

	/** Toggles the sound option. */
	private void toggleSoundOption() {
		// Flag 0x00008171 is the same one the sound prompt sets. The menu music restarts when
		// sound is turned back on.
		setEnabled(0x00008171, !isEnabled(0x00008171));
		saveOptions(-1);

		if (isEnabled(0x00008171)) {
			playMenuMusic();
		}

		final int highlightPosition = getMenuPage().getSelectedItemPosition();
		setActiveMenuPage(5);
		getMenuPage().setSelectedItemPosition(highlightPosition);
	}



	/** Toggles the difficulty option. */
	private void toggleDifficultyOption() {
		// Switching to pro raises the pro level when the easy level is higher. Example: level 3
		// with pro level 2 gives pro level 3 and current pro difficulty 3 × 100 - 71 = 229.
		difficultyEasy = !difficultyEasy;

		if (!difficultyEasy) {
			if (difficultyLevel > difficultyLevelPro) {
				setDifficultyLevelPro(difficultyLevel);
				setCurrentDifficultyLevelPro(difficultyLevel * 100 - 71);
			}
		}

		final int highlightPosition = getMenuPage().getSelectedItemPosition();
		setActiveMenuPage(10);
		getMenuPage().setSelectedItemPosition(highlightPosition);
	}

	/** Toggles the tilt option. */
	private void toggleTiltOption() {
		// Flips the steering mode without changing playerTapTiltInfo.
		optionsTilt = !optionsTilt;

		final int highlightPosition = getMenuPage().getSelectedItemPosition();
		setActiveMenuPage(10);
		getMenuPage().setSelectedItemPosition(highlightPosition);
	}

	/** Toggles the vibration option. */
	private void toggleVibrationOption() {
		// Turning vibration on vibrates once.
		optionsVibration = !optionsVibration;

		if (optionsVibration) {
			Main.vibra();
		}

		final int highlightPosition = getMenuPage().getSelectedItemPosition();
		setActiveMenuPage(10);
		getMenuPage().setSelectedItemPosition(highlightPosition);
	}

	protected abstract int getHighestAchievementTextHeight();

	protected abstract int getHighestUpgradeTextHeight();

	protected abstract void setScrollAreaHeight(int w);

	abstract protected Image getTitleImage();
	@Override
	abstract public void setTitleImage(Image hud);

	/**
	 * The default Locale's language code, such as "fr", which page 0 maps to a language index.
	 */
	public String getCurrentSystemLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * Tab pages are updated every frame. On page 27, while the season start info is shown, the
	 * press message flips every 5 calls because 120 is added per call against 600, whatever
	 * deltaTime is. A pointer release dismisses the info once its text has scrolled.
	 */
	protected final void preRenderUpdateMenu(int deltaTime) {
		final int activeMenuPage = getActiveMenuPageId();
		final MenuPage menuPage = getMenuPage();

		switch (activeMenuPage) {

			case 23:
			case 24:
			case 26:
			case 29:
			case 30:
			case 31:
				menuUpdateTabsPage(menuPage, activeMenuPage);
				break;

			case 27:

				if (seasonStartInfo) {
					press5MessageTime += 120;
					if (press5MessageTime >= SPLASH_MESSAGE_TIMER) {
						press5MessageTime = 0;
						press5MessageVisible = !press5MessageVisible;
					}

					if (wasPointerReleased() && seasonStartInfoTextScroll) {
						press5MessageTime = 0;
						seasonStartInfo = false;
					}

				}

				break;

			default:
				break;
		}

	}

	/**
	 * No time meta data is encoded; the result is always empty.
	 */
	@Override
	protected final String convertTimesToMetaData(int[] rawTimes) {
		return "";
	}

	/**
	 * Returns null for any input, so callers get no times back.
	 */
	@Override
	protected final int[] convertMetaDataToTimes(String metaData) {
		return null;
	}

	@Override
	public final void setReturnToMainMenuFromHighscoreScreen(boolean returnToPreviousPage) {
		this.returnToMainMenuFromHighscoreScreen = returnToPreviousPage;
	}

	@Override
	protected final SpacFile getMenuElements() {
		return menuElements;
	}

	/** Returns the main garage. */
	protected final SpacFile getMenuGarage() {
		return menuGarage;
	}

	/** Getter for the riders menu file.
	 *
	 * @return the riders menu */
	protected final SpacFile getMenuMotoGPRiders() {
		return menuMotoGpRiders;
	}

	public int getCurrentAwardsPage() {
		return awardsPage;
	}

	public void setCurrentAwardsPage(int awardsPage) {
		this.awardsPage = awardsPage;
	}

	/** Getter for initial startup splash.
	 *
	 * @return the initial startup splash */
	protected Image getCommonSplash() {
		return commonSplash;
	}

	/** Setter for the startup splash.
	 *
	 * @param splash the startup splash */
	protected void setCommonSplash(Image splash) {
		this.commonSplash = splash;
	}

	/** Getter for the main menu background.
	 *
	 * @return the main menu background */
	protected Image getMenuBack() {
		return menuBack;
	}

	/** Setter for the main menu background image.
	 *
	 * @param menuBack the main menu background */
	protected void setMenuBack(Image menuBack) {
		this.menuBack = menuBack;
	}

	/** Loads the menu element SPAC from file. */
	@Override
	protected final void loadMenuElements(String backgroundImages) {
		// Loads /menu.uspac with the given image list when nothing is loaded yet, and also each
		// time the default list literal is passed.
		final boolean additionalImages = backgroundImages == "/menuparts.png,/motogplogo.png,/menuicons.png";
		if (menuElements == null || additionalImages) {
			menuElements = SpacFile.loadSpac("/menu.uspac", backgroundImages);
		}
	}

	/**
	 * Stores the upgrade, then re-activates the page so it rebuilds for that upgrade.
	 */
	@Override
	public final void setUpgradeId(int id, int menuId) {
		setCurrentGarageUpgrade(id);
		setActiveMenuPage(menuId);
	}

	/**
	 * Supply the three tokens of the About text.
	 */
	protected abstract String getApplicationName();
	protected abstract String getApplicationVendor();
	protected abstract String getApplicationVersion();

}

package com.ixtatec.motogp2012;

import com.ixtatec.game.font.Font;
import com.ixtatec.game.menu.MenuPage;
import com.ixtatec.game.spac.ScaledSpacFile;
import com.ixtatec.game.spac.SpacFile;
import com.ixtatec.motogp2012.config.DefaultResources;
import com.ixtatec.spac.Hud;
import com.ixtatec.spac.HudElements;
import com.ixtatec.text.Text;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * MotoGP game class
 * 
 * Holds the race (sub-states, HUD, comments, podium), the championship and the player's progress
 * (points, standings, unlocks, records, achievements), and the pages shown after a race.
 * Championship tables are indexed by pilot id; the player rides getChampionshipTeam() in a season.
 */
public abstract class MotoGPGame extends TrackManager {

	//Points given by finishing place (0-based), the rest get none
	protected static final short[] RACE_POINTS = { 25, 20, 16, 13, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1 };

	protected static final int TRACKS_NO = 18;
	protected static final int PILOTS_NO = 21;

	//Player's 0-based qualifying place (0 = pole)
	public static int playerQualifyPosition;

	//HUD boxes flashing (1 lap time, 4 position, 8 name) and time left of the flash
	protected static int hudFlashingFlags;
	protected static int hudFlashingTime;

	//championship
	protected short[] championshipPoints;
	protected boolean championshipComplete;
	protected int playerLastChampionshipStand;
	protected char[][][] seasonSummaryTable;
	private boolean championship;
	private int championshipTeam;
	private int championshipTracksUnlocked;
	private int arcadeTracksUnlocked;

	//current race
	private int playType = 1;
	private int currentTrack;
	private int currentTeam;
	private int stopwatchTime;
	private int motoGPGameState;
	protected int[] checkpointsSaved;
	protected boolean trackTimesDebug;

	//progress and statistics
	private int currentGarageUpgrade;
	private int bestScore;
	private int totalOnlineScore;
	private int[] poleLapRecords;
	private int[] raceLapRecords;
	private int[][] bestTrackCheckpoints;
	protected boolean[] achievementsUnlocked;
	protected int[] riderNormalRaceWins;
	protected int[] riderQualificationWins;
	protected int consecutiveWins;
	protected int consecutiveLoses;
	protected int bestConsecutiveWins;
	protected int racesWonInARow;
	protected int firstPlacesInARow;

	//options
	protected boolean speedKPH = true;
	protected boolean enabledExtraMenus;
	protected boolean tutorialEnabled;

	//announcer, podium, blinking "press 5" message
	protected int loadingStringID;
	protected int endRaceStringID;
	protected boolean announcerTextScroll;
	protected int podiumFlash;
	protected int press5MessageTime;
	protected int press5MessageTop;
	protected boolean press5MessageVisible;
	protected boolean commentDebugFlag;

	//sprite sheets
	protected SpacFile hud;
	protected SpacFile hudElements;
	protected SpacFile menuMotoGpRiders;
	protected SpacFile standingsSpac;
	protected SpacFile tutorial;
	protected SpacFile announcer;
	protected SpacFile podium;

	//time formatting buffer: minutes, seconds, thousandths
	protected int[] timeArray;

	//sub-states after the finish: end announcer page, podium
	protected static final int MOTOGP_STATE_END_ANNOUNCER = 13;
	protected static final int MOTOGP_STATE_PODIUM = 14;

	//achievement thresholds: overtakes in a race, places at the end of the first lap for a comeback
	protected static final int ACHIEVEMENT_OVERTAKES = 10;
	protected static final int ACHIEVEMENT_COMEBACK_STAND = 9;

	//last race: pilot ids by finishing place, player's place, rating, record, award
	private int[] raceOrder;
	private int racePlace;
	private int raceRating;
	private int raceRecordTime;
	private boolean newAward;
	//achievements won since the last rewards page
	private boolean[] achievementsWon;
	//distance ridden on boost this race, track units
	private long boostDistanceZ;

	//race sub-states (motoGPGameState); 13 and up are the results after the flag
	private static final int RACE_ANNOUNCER = 1;
	private static final int RACE_RESTART = 2;
	private static final int RACE_GRID = 3;
	private static final int RACE_RUNNING = 9;
	private static final int RACE_FLAG = 10;
	private static final int QUALIFY_OVER = 12;

	//times in ms; the race stopwatch runs in frames of getFrameTime()
	private static final int START_LIGHT_TIME = 1000;
	private static final int FLAG_TIME = 4000;
	private static final int COMMENT_TIME = 2500;
	private static final int INFO_TIME = 3000;
	private static final int HUD_FLASHING_TIME = 2000;
	private static final int TUTORIAL_TIME = 10000;
	private static final int QUALIFY_LAPS = 3;

	//time spent in the current sub-state, comment and info boxes on screen
	private int raceTimer;
	private int currentComment = RaceCommentType.NONE;
	private int commentTime;
	private final boolean[] commentsDisplayed = new boolean[RaceCommentType.COMMENTS_COUNT + 1];
	private int currentCheckpoint;
	private int checkpointDelta;
	private int checkpointTime;
	private int qualifyInfoTime;
	private boolean pauseAfterLoad;
	private int[] loadedSprites;
	protected int overtakesNo;

	/////////////////////////////////////////////////////////////////////////////
	// Hooks implemented below (MotoGPCanvas, MainMenu, GameAnnouncer)
	/////////////////////////////////////////////////////////////////////////////

	public abstract void pushGameState(int newState);

	public abstract void pushLoadEvent(int loadEventID);

	public abstract int getLoadingProgress();

	public abstract void renderLoading(Graphics g, int gameState);

	public abstract void playMenuMusic();

	public abstract void playPodiumMusic();

	public abstract void stopBGMusic();

	protected abstract Font getSpeedFont();

	protected abstract Font getCommentFont();

	protected abstract Font getMenuBigFont();

	protected abstract Font getMenuBlueFont();

	protected abstract Font getMenuWhiteFont();

	protected abstract char[] getExitSoftKey();

	protected abstract char[] getNoSoftKey();

	protected abstract char[] getOkSoftKey();

	protected abstract char[] getSelectSoftKey();

	protected abstract char[] getYesSoftKey();

	protected abstract char[] getPauseSoftKey();

	protected abstract char[] getDeleteSoftKey();

	protected abstract char[] getMenuSoftKey();

	protected abstract char[] getCancelSoftKey();

	protected abstract char[] getDownArrow();

	protected abstract char[] getUpArrow();

	protected abstract char[] getLeftArrow();

	protected abstract char[] getRightArrow();

	protected abstract char[] getUserName();

	protected abstract void setUserName(char[] userName);

	public abstract int getSoftkeysBarHeight();

	public abstract void renderSoftKeys(Graphics g, char[] leftKey, char[] rightKey);

	public abstract int renderButton(Graphics g, char[] text, int xPos, int yPos);

	public abstract int renderButton(Graphics g, char[] text, int xPos, int yPos, boolean centered, boolean selected);

	protected abstract void renderAnnouncerPage(Graphics g, boolean loading);

	protected abstract void renderPodium(Graphics g);

	public abstract void setTitleImage(Image image);

	protected abstract int computeAnnouncerLoadingString(int debugLoadingString);

	protected abstract int computeAnnouncerEndString(int debugEndString);

	protected abstract boolean isWinnerAfterRace();

	protected abstract char[] appendChars(char[] s, char[] p);

	protected abstract void destroyMainMenu();

	protected abstract void displayPleaseWait(int nextPage, int cancelPage);

	protected abstract MenuPage createPleaseWaitMenuPage();

	protected abstract char[] getHighScoreLine(int rank, char[] name, int score, boolean cut, boolean back);

	protected abstract char[] getHighScoreLine(int rank, char[] name, int score, boolean cut);

	protected abstract char[] getScoreTableLine(int rank, char[] name, int revision, char[] argument, int score);

	protected abstract void setPleaseWaitNextPage(int nextPage);

	protected abstract void setPleaseWaitCancelPage(int cancelPage);

	protected abstract void setNewHighScoreRank(int rank);

	protected abstract String convertTimesToMetaData(int[] rawTimes);

	protected abstract int[] convertMetaDataToTimes(String metaData);

	public abstract void setReturnToMainMenuFromHighscoreScreen(boolean returnToPreviousPage);

	protected abstract SpacFile getMenuElements();

	protected abstract void loadMenuElements(String backgroundImages);

	/////////////////////////////////////////////////////////////////////////////
	// Game state
	/////////////////////////////////////////////////////////////////////////////

	protected void setMotoGPGameState(int newstate) {
		motoGPGameState = newstate;
		raceTimer = 0;
		if (newstate == QUALIFY_OVER) {
			//the last qualifying lap is done: the session is scored as "end qualifying" does
			calculateRacePosition();
			raceComplete();
			updateQualifyList();
			addUpgradePoints(2);
			saveGameState(1);
		}
	}

	protected int getMotoGPGameState() {
		return motoGPGameState;
	}

	protected void stateChangedMotoGPGame(int newState, int oldState) {
		switch (newState) {
		case 6:
			prepareRace();
			break;
		case 5:
			if (oldState == 6) {
				startRace();
				if (isChampionship() && getPlayType() == 1) {
					//the announcer talks about the coming race first
					loadingStringID = computeAnnouncerLoadingString(-1);
					announcerTextScroll = false;
					press5MessageTime = 0;
					setMotoGPGameState(RACE_ANNOUNCER);
				}
			} else if (motoGPGameState == RACE_RESTART) {
				startRace();
			}
			break;
		case 10:
			//state 3 comes here straight for a completed season: the standings need their sheet
			if (standingsSpac == null) {
				standingsSpac = SpacFile.loadSpac("/standings.uspac", "/standings.png,/ridersmenuflagssmall.png");
			}
			if (oldState == 11) {
				setActiveMenuPage(isChampionship() ? 42 : 44);
			}
			break;
		default:
			break;
		}
	}

	protected void preRenderMotoGPGame(int deltaTime) {
		if (motoGPGameState > QUALIFY_OVER) {
			preRenderRaceEnd(deltaTime);
			return;
		}
		raceTimer += deltaTime;
		if (motoGPGameState == RACE_ANNOUNCER || motoGPGameState == QUALIFY_OVER) {
			press5MessageTime += 120;
			if (press5MessageTime >= 600) {
				press5MessageTime = 0;
				press5MessageVisible = !press5MessageVisible;
			}
			if (wasPointerReleased()) {
				clearPointers();
				if (motoGPGameState == RACE_ANNOUNCER) {
					popScroll();
					setMotoGPGameState(RACE_GRID);
				} else {
					setGameState(GameState.LOAD_MAIN_MENU);
				}
			}
			return;
		}
		if (pauseAfterLoad) {
			pauseAfterLoad = false;
			pauseMotoGPGame();
			return;
		}
		if (motoGPGameState == RACE_GRID) {
			//three lights one second apart, each with a beep, then the start
			final int light = raceTimer / START_LIGHT_TIME;
			if (light != (raceTimer - deltaTime) / START_LIGHT_TIME && light > 0) {
				playSound(light < 3 ? SoundConstants.BEEP_LOW : SoundConstants.BEEP_HIGH, 1);
			}
			if (light >= 3) {
				setRaceCompleted(1);
				setRiderState(1);
				for (int i = 1; i < getNumberOfRiders(); i++) {
					setOpponentState(1, i);
				}
				setMotoGPGameState(RACE_RUNNING);
				setCurrentComment(RaceCommentType.GO, true);
				playBGMusic();
			}
		} else if (motoGPGameState == RACE_RUNNING) {
			setStopwatchTime(getStopwatchTime() + getFrameTime());
			if (getPlayType() == 2) {
				qualifyFinalLap = riderLap >= QUALIFY_LAPS - 1;
			} else if (riderLap >= currentRaceTotalLaps) {
				processTrackEvent(TrackEventType.FINISH, 0, 0);
			}
		} else if (motoGPGameState == RACE_FLAG && raceTimer >= FLAG_TIME) {
			startRaceEnd();
			return;
		}
		startTiming(0);
		startTiming(14);
		preRenderUpdateRiderManager(getStopwatchTime());
		endTiming(14);
		startTiming(11);
		preRenderUpdateOpponents();
		endTiming(11);
		if (motoGPGameState == RACE_RUNNING) {
			updateRaceStatistics();
			CarManagerExtends.checkCollisionsWithOpponents(this);
			startTiming(15);
			updateStanding();
			endTiming(15);
		}
		endTiming(0);
		preRenderUpdateTrackManager(deltaTime);
		updateBoostEffect(riderDeltaZ);
		updateMinimap();

		commentTime -= deltaTime;
		checkpointTime -= deltaTime;
		qualifyInfoTime -= deltaTime;
		if (hudFlashingTime > 0) {
			hudFlashingTime -= deltaTime;
			if (hudFlashingTime <= 0) {
				hudFlashingFlags = 0;
			}
		}
		//the pause icon at the top centre
		if (wasPointerReleased() && hud != null) {
			hud.getFrameRect(Hud.FRAME_PAUSE, tempRect2);
			if (Math.abs(xReleased - (screenWidth >> 1)) < tempRect2[2] && yReleased < tempRect2[3]) {
				clearPointers();
				pauseMotoGPGame();
			}
		}
	}

	protected void renderMotoGPGame(Graphics g) {
		if (motoGPGameState > QUALIFY_OVER) {
			renderRaceEnd(g);
			return;
		}
		if (motoGPGameState == RACE_ANNOUNCER) {
			renderAnnouncerPage(g, true);
			return;
		}
		renderTrackManager(g);
		renderBoostEffect(g);
		startTiming(7);
		renderHud(g);
		endTiming(7);
	}

	protected void destroyMotoGPGame() {
		if (animRiders != null) {
			destroyTrackManager();
			animRiders = null;
		}
		hud = null;
		hudElements = null;
		announcer = null;
		podium = null;
		currentComment = RaceCommentType.NONE;
		pauseAfterLoad = false;
	}

	public void pauseMotoGPGame() {
		//only the grid and the race itself pause; the pause menu is drawn over the race
		if (getGameState() == GameState.GAME && (motoGPGameState == RACE_GRID || motoGPGameState == RACE_RUNNING)) {
			pushGameState(4);
		}
	}

	protected void pauseGameAfterLoad() {
		//interrupted while the race loads: the race opens paused
		if (getGameState() == GameState.LOAD_GAME) {
			pauseAfterLoad = true;
		}
	}

	/** Sets up the riders and queues the race load (LoadEvent 5 to 38). */
	private void prepareRace() {
		createRiders(getPlayType() == 2 ? 1 : MAX_NUMBER_OF_RIDERS);
		assignOpponentPilots();
		initAttackingBehaviour();
		computeDifficultyLevel();
		setLastUpgradePoints(getUpgradePoints());
		if (isChampionship()) {
			playerLastChampionshipStand = getPlayerChampionshipPosition();
		}
		if (getPlayType() == 2) {
			//a new session: no time and no grid yet
			qualifyTrackPlayed = -1;
			playerQualifyTime = 0;
			initQualifyTimes(getCurrentTrack(), null);
		}
		//the track manager is set up first: it resets the buffer size that the scaled sprites of
		//the bikes and track objects then measure; the 3D objects come before the track, whose
		//fences need them
		pushLoadEvent(5);
		pushLoadEvent(29);
		for (int i = 6; i <= 28; i++) {
			pushLoadEvent(i);
		}
		pushLoadEvent(33);
		for (int i = 30; i <= 38; i++) {
			if (i != 33) {
				pushLoadEvent(i);
			}
		}
	}

	/** Puts the riders on the grid and the camera at the start: the countdown begins. */
	private void startRace() {
		ridersStand[0] = (short) getRiderStartGridPos(0);
		resetRider();
		resetOpponents();
		resetCamera();
		resetTrack();
		riderLap = -1;
		riderBestTimeLap = 0;
		riderOldBestTimeLap = 0;
		riderLastTimeLap = 0;
		firstLapTime = 0;
		riderFallCountOnLap = 0;
		isCircuitRecord = false;
		qualifyFinalLap = false;
		overtakesNo = 0;
		currentCheckpoint = 0;
		checkpointTime = 0;
		qualifyInfoTime = 0;
		currentComment = RaceCommentType.NONE;
		resetCommentsDisplayed();
		hudFlashingTime = 0;
		hudFlashingFlags = 0;
		setStopwatchTime(0);
		setMotoGPGameState(RACE_GRID);
		//the track is drawn in the same frame, before the next update
		preRenderUpdateTrackManager(0);
	}

	/** The player has crossed the line after the last lap: the result is taken, the flag shown. */
	private void finishRace() {
		setRaceCompleted(2);
		setRiderState(6);
		stopBGMusic();
		playSound(ridersStand[0] < 3 ? SoundConstants.WIN_SOUND : SoundConstants.LOSE_SOUND, 1);
		calculateRacePosition();
		raceComplete();
		setMotoGPGameState(RACE_FLAG);
	}

	/** Time of the lap being ridden: the qualifying stopwatch restarts on every lap. */
	private int getLapTime() {
		return getPlayType() == 1 ? getStopwatchTime() - riderLastTimeLap : getStopwatchTime();
	}

	protected boolean processGameLoadEvent(int loadEventId) {
		if (loadEventId >= 6 && loadEventId <= 28) {
			loadBikes(loadEventId);
			if (loadEventId == 28) {
				computeBikeExtends();
			}
		}
		switch (loadEventId) {
		case 5:
			loadTextSection(2);
			break;
		case 29:
			//the 3D view takes the whole screen
			setScreenDimension();
			screenBottom = screenHeight;
			initTrackManager();
			break;
		case 30:
			readTrack(tracksOrder[getCurrentTrack()]);
			break;
		case 31:
			loadMinimap(tracksOrder[getCurrentTrack()]);
			break;
		case 32:
			loadTrackObjectsSpac(loadedSprites);
			//every scaled sprite is loaded: their drawing buffer gets its size
			ScaledSpacFile.initStaticDatas();
			break;
		case 33:
			loadedSprites = TrackObject3D.loadMeshObjects(this);
			break;
		case 34:
			loadBackdropImages(tracksOrder[getCurrentTrack()]);
			break;
		case 35:
			readTrackImage(tracksOrder[getCurrentTrack()]);
			break;
		case 36:
			hud = SpacFile.loadSpac(DefaultResources.HUD_SPAC_FILE, DefaultResources.HUD_SOURCE_IMAGES);
			hudElements = SpacFile.loadSpac(DefaultResources.HUD1_SPAC_FILE, DefaultResources.HUD1_SOURCE_IMAGES);
			break;
		case 37:
			announcer = SpacFile.loadSpac(DefaultResources.ANNOUNCER_SPAC_FILE, DefaultResources.ANNOUNCER_SOURCE_IMAGES);
			break;
		case 38:
			podium = SpacFile.loadSpac(DefaultResources.PODIUM_SPAC_FILE, DefaultResources.PODIUM_SOURCE_IMAGES);
			break;
		case 39:
			tutorial = SpacFile.loadSpac("/tutorial.uspac", "/tutorial.png");
			break;
		case 45:
			initUpgrades();
			championshipPoints = new short[PILOTS_NO];
			raceLapRecords = new int[TRACKS_NO];
			poleLapRecords = new int[TRACKS_NO];
			for (int i = 0; i < TRACKS_NO; i++) {
				poleLapRecords[i] = getTrackInfo(tracksOrder[i], 2) * 10;
			}
			riderNormalRaceWins = new int[TRACKS_NO];
			riderQualificationWins = new int[TRACKS_NO];
			achievementsUnlocked = new boolean[RaceCommentType.ACHIEVEMENTS_COUNT];
			achievementsWon = new boolean[RaceCommentType.ACHIEVEMENTS_COUNT];
			timeArray = new int[3];
			checkpointsSaved = new int[4];
			break;
		default:
			break;
		}
		return true;
	}

	protected MenuPage motoGPGameMenuPagedChanged(int newPageId) {
		MenuPage page = null;
		final char[][] token = new char[2][];
		switch (newPageId) {
		case 42:
		case 44:
			//race result: riders by place, with the points they won in a season
			setMenuPage(newPageId, 13, getText(Text.RACE_SUMMARY), -1, -3, getOkSoftKey(), null, getMenuBigFont());
			for (int i = 0; raceOrder != null && i < raceOrder.length; i++) {
				addStandingsLine(newPageId, i, raceOrder[i],
						newPageId == 42 ? "+" + (i < RACE_POINTS.length ? RACE_POINTS[i] : 0) : "");
			}
			setNewHighScoreRank(racePlace + 1);
			page = finalizeMenuPage(newPageId);
			break;
		case 43: {
			final int[] standings = getChampionshipStandings();
			setMenuPage(43, 13, getText(Text.CHAMPIONSHIP_STANDINGS_TITLE), -1, -3, getOkSoftKey(), null, getMenuBigFont());
			for (int i = 0; i < PILOTS_NO; i++) {
				addStandingsLine(43, i, standings[i], "" + championshipPoints[standings[i]]);
			}
			setNewHighScoreRank(getPlayerChampionshipPosition() + 1);
			page = finalizeMenuPage(43);
			break;
		}
		case 41:
		case 45: {
			//rewards: rows come in triples (title, centred value, spacer), see MenuConstants
			setMenuPage(newPageId, 14, getText(Text.REWARDS_TITLE), -1, -3, getOkSoftKey(), null, getMenuBigFont());
			addMenuPageItem(newPageId, 0, getText(Text.REWARDS_RECORD), null, -1, getMenuWhiteFont());
			token[0] = raceRecordTime > 0 ? createTimeString(raceRecordTime, timeArray, false) : "-".toCharArray();
			addRewardsValue(newPageId, 1, token);
			addMenuPageItem(newPageId, 3, getText(Text.REWARDS_ONLINE), null, -1, getMenuWhiteFont());
			token[0] = Integer.toString(raceRating).toCharArray();
			addRewardsValue(newPageId, 4, token);
			final int upgrade = getNewUpgrade();
			addMenuPageItem(newPageId, 6, getText(upgrade >= 0 ? 188 : 189), null, -1, getMenuWhiteFont());
			token[0] = upgrade >= 0 ? getText(181 - upgrade) : Integer.toString(getUpgradePoints()).toCharArray();
			addRewardsValue(newPageId, 7, token);
			if (newAward) {
				addMenuPageItem(newPageId, 9, getText(Text.REWARDS_NEW_AWARD), null, -1, getMenuWhiteFont());
				token[0] = getText(244 + getAwardRank());
				addRewardsValue(newPageId, 10, token);
			}
			boolean achievementTitle = false;
			for (int i = 0; i < RaceCommentType.ACHIEVEMENTS_COUNT; i++) {
				if (achievementsWon[i]) {
					if (!achievementTitle) {
						addMenuPageItem(newPageId, 12, getText(Text.REWARDS_NEW_ACHIEVEMENT), null, -1, getMenuWhiteFont());
						achievementTitle = true;
					}
					token[0] = getText(280 + i);
					addRewardsValue(newPageId, 13, token);
				}
			}
			page = finalizeMenuPage(newPageId);
			break;
		}
		case 46:
			//the season is over: final standings beside the player's rider
			seasonSummaryTable = new char[PILOTS_NO][][];
			final int[] standings = getChampionshipStandings();
			for (int i = 0; i < PILOTS_NO; i++) {
				final int pilot = standings[i];
				seasonSummaryTable[i] = new char[][] { Integer.toString(i + 1).toCharArray(), getPilotName(pilot),
						Integer.toString(getPilotAtribute(pilot, 3)).toCharArray(), getPilotNationalityText(pilot),
						Integer.toString(championshipPoints[pilot]).toCharArray() };
			}
			setNewHighScoreRank(getPlayerChampionshipPosition() + 1);
			setMenuPage(46, 17, getText(Text.SEASON_STANDINGS), -1, -3, getOkSoftKey(), null, getMenuBigFont());
			addMenuPageItem(46, 0, getPilotName(getChampionshipTeam()), null, -1, getMenuWhiteFont());
			token[0] = Integer.toString(TRACKS_NO).toCharArray();
			token[1] = token[0];
			addMenuPageItem(46, 1, getText(Text.SEASON_PROGRESS), token, -1, getMenuWhiteFont());
			addMenuPageItem(46, 2, getText(Text.SEASON_NEXT_EVENT_COMPLETE), null, -1, getMenuWhiteFont());
			token[0] = Integer.toString(getPlayerChampionshipPosition() + 1).toCharArray();
			addMenuPageItem(46, 3, getText(Text.SEASON_YOUR_PLACE), token, -1, getMenuWhiteFont());
			page = finalizeMenuPage(46);
			page.setSelectedItemPosition(0);
			page.setSelectionRange(0, 1);
			break;
		default:
			break;
		}
		return page;
	}

	/** A type 13 row: place, name, number, nationality, value, comma separated. */
	private void addStandingsLine(int pageId, int line, int pilot, String value) {
		addMenuPageItem(pageId, line, ((line + 1) + "," + new String(getPilotShortName(pilot)) + ","
				+ getPilotAtribute(pilot, 3) + "," + new String(getPilotNationalityText(pilot)) + "," + value).toCharArray(),
				null, -4, getMenuWhiteFont());
	}

	private void addRewardsValue(int pageId, int item, char[][] token) {
		addMenuPageItem(pageId, item, "$0".toCharArray(), token, -1, getMenuWhiteFont());
		addMenuPageItem(pageId, item + 1, "".toCharArray(), null, -1, getMenuWhiteFont());
	}

	protected void motoGPGameMenuItemPressed(MenuPage page, int menuPageId) {
		nextSummaryPage(menuPageId);
	}

	protected void motoGPGameMenuPageTimedOut(int pageId) {
		nextSummaryPage(pageId);
	}

	protected void motoGPGameSoftkeyPressed(MenuPage page, int pageId, Object softkey) {
		nextSummaryPage(pageId);
	}

	/**
	 * Season race: race points, standings, rewards; quick race: results, rewards. Then a new
	 * upgrade (page 31 of the main menu), the next round, the completed season or the track menu.
	 */
	private void nextSummaryPage(int pageId) {
		switch (pageId) {
		case 42:
			setActiveMenuPage(43);
			break;
		case 43:
			setActiveMenuPage(45);
			break;
		case 44:
			setActiveMenuPage(41);
			break;
		case 41:
		case 45: {
			final int upgrade = getNewUpgrade();
			setLastUpgradePoints(getUpgradePoints());
			achievementsWon = new boolean[RaceCommentType.ACHIEVEMENTS_COUNT];
			newAward = false;
			if (upgrade >= 0) {
				setCurrentGarageUpgrade(upgrade);
				setGameState(GameState.MAIN_MENU);
				setActiveMenuPage(31);
			} else if (!isChampionship()) {
				exitArcadeMode();
			} else if (championshipComplete) {
				setActiveMenuPage(46);
			} else {
				setGameState(GameState.MAIN_MENU);
				setActiveMenuPage(25);
			}
			break;
		}
		case 46:
			setGameState(GameState.MAIN_MENU);
			break;
		default:
			break;
		}
	}

	/** Upgrade reached since the race began, or -1. */
	private int getNewUpgrade() {
		final int upgrade = getPlayerCurrentUpgrade(getUpgradePoints());
		return upgrade > getPlayerCurrentUpgrade(getLastUpgradePoints()) ? upgrade : -1;
	}

	/** Back from a quick race's rewards to the track menu. */
	protected void exitArcadeMode() {
		if (getGameState() != GameState.MAIN_MENU) {
			setGameState(GameState.MAIN_MENU);
		}
		setActiveMenuPage(26);
	}

	/** The finish flag is over: the announcer (season race) and the podium follow. */
	protected void startRaceEnd() {
		press5MessageTime = 0;
		press5MessageVisible = true;
		if (isChampionship() && announcer != null) {
			endRaceStringID = computeAnnouncerEndString(-1);
			announcerTextScroll = false;
			setMotoGPGameState(MOTOGP_STATE_END_ANNOUNCER);
		} else {
			startPodium();
		}
	}

	private void startPodium() {
		if (podium == null || menuMotoGpRiders == null) {
			setGameState(GameState.LOAD_GAME_SUMMARY);
			return;
		}
		podiumFlash = 0;
		playPodiumMusic();
		setMotoGPGameState(MOTOGP_STATE_PODIUM);
	}

	protected void preRenderRaceEnd(int deltaTime) {
		press5MessageTime += 120;
		if (press5MessageTime >= 600) {
			press5MessageTime = 0;
			press5MessageVisible = !press5MessageVisible;
		}
		if (getMotoGPGameState() == MOTOGP_STATE_PODIUM) {
			podiumFlash++;
		}
		if (isKeyDownEx(VIRTUAL_KEY_FIRE_OR_NUM5) || wasPointerReleased()) {
			clearPointers();
			press5MessageTime = 0;
			if (getMotoGPGameState() == MOTOGP_STATE_END_ANNOUNCER) {
				if (announcerTextScroll) {
					popScroll();
				}
				startPodium();
			} else if (podiumFlash >= 2) {
				stopAllSounds();
				setGameState(GameState.LOAD_GAME_SUMMARY);
			}
		}
	}

	protected void renderRaceEnd(Graphics g) {
		if (getMotoGPGameState() == MOTOGP_STATE_END_ANNOUNCER) {
			renderAnnouncerPage(g, false);
		} else {
			renderPodium(g);
		}
	}

	/** Every racing frame: distance on boost, top speed. */
	protected void updateRaceStatistics() {
		if (boostTime > 0) {
			boostDistanceZ += riderDeltaZ;
		}
		if (!achievementsUnlocked[6] && ridersSpeedFp[0] >= playerTopSpeedFp
				&& getUpgradePoints() >= upgradesPointsTable[9]) {
			setCurrentComment(RaceCommentType.ACHIEVEMENT_TOP_SPEED, true);
		}
	}

	/** Unlocks an achievement (not in the demo) and keeps it for the rewards page. */
	protected void unlockAchievement(int achievement) {
		if (!getDemo() && !achievementsUnlocked[achievement]) {
			achievementsUnlocked[achievement] = true;
			achievementsWon[achievement] = true;
		}
	}

	/** Award rank 0..5: race wins over the RACES_WON thresholds (texts 244..249). */
	private int getAwardRank() {
		int wins = 0;
		for (int i = 0; i < TRACKS_NO; i++) {
			wins += riderNormalRaceWins[i];
		}
		final int[] thresholds = { MainMenu.RACES_WON_1, MainMenu.RACES_WON_2, MainMenu.RACES_WON_3,
				MainMenu.RACES_WON_4, MainMenu.RACES_WON_5 };
		int rank = 0;
		while (rank < MainMenu.RANKS_NB && wins >= thresholds[rank]) {
			rank++;
		}
		return rank;
	}

	/////////////////////////////////////////////////////////////////////////////
	// Race set-up and results
	/////////////////////////////////////////////////////////////////////////////

	public int getPlayType() {
		return playType;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}

	public int getStopwatchTime() {
		return stopwatchTime;
	}

	public void setStopwatchTime(int time) {
		stopwatchTime = time;
	}

	protected int getCurrentTeam() {
		return currentTeam;
	}

	protected void setCurrentTeam(int team) {
		currentTeam = team;
	}

	protected int getCurrentTrack() {
		return currentTrack;
	}

	protected void setCurrentTrack(int track) {
		currentTrack = track;
	}

	/**
	 * Rider 0 rides the player's pilot; the track's four favourite pilots ride the first opponents,
	 * which lead the grid and the rubber band, and the other riders the remaining pilots in order.
	 */
	public void assignOpponentPilots() {
		opponentsPilot = new int[PILOTS_NO];
		opponentsPilot[0] = getCurrentTeam();
		final int favourites = (tracksOrder[getCurrentTrack()] + 1) * FAVORITTE_SIZE;
		for (int i = -FAVORITTE_SIZE, rider = 1; rider < PILOTS_NO; i++) {
			final int pilot = i < 0 ? favorittesTrackPilots[favourites + i] : i;
			int taken = 0;
			while (taken < rider && opponentsPilot[taken] != pilot) {
				taken++;
			}
			if (taken == rider) {
				opponentsPilot[rider++] = pilot;
			}
		}
	}

	/** A season race uses the grid of its qualifying; otherwise the player starts from the back. */
	public int getRiderStartGridPos(int opponent) {
		final int[] grid = getQualifyFinalGrid();
		if (grid != null && isChampionship() && getPlayType() == 1 && qualifyTrackPlayed == getCurrentTrack()) {
			return grid[opponent];
		}
		return opponent == 0 ? getNumberOfRiders() - 1 : opponent - 1;
	}

	/**
	 * Only the player's events count (param2 is the rider). A FINISH ends the race once its laps are
	 * done; one without a track event id (param1 0) ends it at once. A CHECKPOINT with id 0 is the
	 * lap line.
	 */
	protected void processTrackEvent(int event, int param1, int param2) {
		if (param2 != 0 || motoGPGameState != RACE_RUNNING) {
			return;
		}
		switch (event) {
		case TrackEventType.FINISH:
			if (getPlayType() == 1 && (param1 == 0 || riderLap >= currentRaceTotalLaps)) {
				finishRace();
			}
			break;
		case TrackEventType.CHECKPOINT:
			if (param1 == 0) {
				currentCheckpoint = 0;
			} else if (++currentCheckpoint < checkpointsSaved.length) {
				checkpointsSaved[currentCheckpoint] = getLapTime();
				final int[] best = getBestTrackCheckpoints()[getCurrentTrack()];
				if (currentCheckpoint < best.length) {
					checkpointDelta = checkpointsSaved[currentCheckpoint] - best[currentCheckpoint];
					checkpointTime = INFO_TIME;
				}
			}
			break;
		case TrackEventType.WATER_SPLASH_START:
			setCameraBounceDY(WATER_SHAKE);
			break;
		case TrackEventType.HAY_BALE_CHICANE_END:
			setCameraBounceDX(HAY_BALE_SHAKE);
			break;
		default:
			break;
		}
	}

	protected void setNumCheckPoints(int numCheckPoints) {
		//slot 0 is the lap, then one per checkpoint; the records keep 3
		checkpointsSaved = new int[Math.max(4, numCheckPoints + 1)];
	}

	/** A best lap under the track's lap record becomes the record, with its split times. */
	public void copyCheckpoints() {
		final int track = getCurrentTrack();
		if (riderBestTimeLap > 0 && riderBestTimeLap < getRaceLapRecords()[track]) {
			getRaceLapRecords()[track] = riderBestTimeLap;
			getBestTrackCheckpoints()[track][0] = riderBestTimeLap;
			for (int i = 1; i < 4; i++) {
				getBestTrackCheckpoints()[track][i] = checkpointsSaved[i];
			}
		}
	}

	protected void increaseOvertakeCount() {
		overtakesNo++;
	}

	/** A race keeps its standing; in qualifying the best lap gives the place and the grid. */
	protected void calculateRacePosition() {
		if (getPlayType() == 2) {
			updateQualifyList();
			ridersStand[0] = (short) playerQualifyPosition;
		}
	}

	/**
	 * Commits the race or qualifying just ended (ridersStand[0] = the player's final place):
	 * points, standings, season progress, unlocks, wins, streaks, records, rating, history,
	 * achievements; then saves. The game state is left as it is.
	 */
	protected void raceComplete() {
		final int track = getCurrentTrack();
		final int place = ridersStand[0];
		final boolean won = place == 0;
		racePlace = place;
		raceRecordTime = 0;
		if (getPlayType() == 2) {
			if (playerQualifyTime > 0 && playerQualifyTime < poleLapRecords[track]) {
				poleLapRecords[track] = playerQualifyTime;
				raceRecordTime = playerQualifyTime;
			}
			if (won) {
				riderQualificationWins[track]++;
			}
		} else {
			final int awardRank = getAwardRank();
			raceOrder = generateOrder(false);
			if (isCircuitRecord) {
				raceRecordTime = getRaceLapRecords()[track];
			}
			if (isChampionship()) {
				for (int i = 0; i < raceOrder.length && i < RACE_POINTS.length; i++) {
					championshipPoints[raceOrder[i]] += RACE_POINTS[i];
				}
				racesWonInARow = won ? racesWonInARow + 1 : 0;
				if (track == championshipTracksUnlocked) {
					if (track < TRACKS_NO - 1) {
						if (isWinnerAfterRace()) {
							unlockAchievement(RaceCommentType.ACHIEVEMENT_CLEAR_CHAMPION);
						}
						championshipTracksUnlocked++;
					} else {
						championshipComplete = true;
						addUpgradePoints(3);
						if (getPlayerChampionshipPosition() == 0) {
							unlockAchievement(RaceCommentType.ACHIEVEMENT_CHAMPION);
						}
					}
				}
				//the next round has its own qualifying
				qualifyTrackPlayed = -1;
				setQualifyFinalGrid(null);
			}
			final int needed = getPositionNeededToPassTrack();
			if (track == arcadeTracksUnlocked && track < TRACKS_NO - 1 && (needed == 0 || place < needed)) {
				arcadeTracksUnlocked++;
			}
			if (won) {
				riderNormalRaceWins[track]++;
				consecutiveWins++;
				consecutiveLoses = 0;
				bestConsecutiveWins = Math.max(bestConsecutiveWins, consecutiveWins);
			} else {
				consecutiveWins = 0;
				consecutiveLoses++;
			}
			newAward = getAwardRank() > awardRank;
			raceRating = (getNumberOfRiders() - place) * 10 * (getDifficultyLevel() + 1);
			setTotalOnlineScore(raceRating);
			setBestScore(Math.max(getBestScore(), raceRating));
			updateRaceHistory();
			computeDifficultyLevel();
			//the start line is one track length in; distances in metres from the track's length
			final int meters = getTrackInfo(tracksOrder[track], 0);
			if (ridersPosition[0][1] > getTrackLength()) {
				metersRidden += (long) (ridersPosition[0][1] - getTrackLength()) * meters / getTrackLength();
				boostMetersRidden += boostDistanceZ * meters / getTrackLength();
			}
			boostDistanceZ = 0;
			if (won && !boostWasUsed) {
				unlockAchievement(RaceCommentType.ACHIEVEMENT_BOOSTLESS);
			}
			if (place < 3 && crashesNo == 0) {
				unlockAchievement(RaceCommentType.ACHIEVEMENT_CLEAN_RIDE);
			}
			if (overtakesNo >= ACHIEVEMENT_OVERTAKES) {
				unlockAchievement(RaceCommentType.ACHIEVEMENT_DAZZLING_OVERTAKE);
			}
			if (racesWonInARow >= 3) {
				unlockAchievement(RaceCommentType.ACHIEVEMENT_TRI_VICTORY);
			}
			if (won && currentRaceTotalLaps > 1 && riderStandOnFirstLap >= ACHIEVEMENT_COMEBACK_STAND) {
				unlockAchievement(RaceCommentType.ACHIEVEMENT_COMEBACK);
			}
			if (boostMetersRidden >= WHEELIE_ACHIEVEMENT_DISTANCE) {
				unlockAchievement(RaceCommentType.ACHIEVEMENT_WHEELIE);
			}
			if (metersRidden >= RIDE_360_ACHIEVEMENT_DISTANCE) {
				unlockAchievement(RaceCommentType.ACHIEVEMENT_360_RIDE);
			}
		}
		//first places in a row, qualifying or race
		firstPlacesInARow = won ? firstPlacesInARow + 1 : 0;
		if (firstPlacesInARow >= 2) {
			unlockAchievement(RaceCommentType.ACHIEVEMENT_DOUBLE_FIRST);
		}
		saveGameState(1);
	}

	/** A qualifying lap is done: its best time stands for this track and shows on the HUD. */
	public void beginQualifyInfo() {
		playerQualifyTime = riderBestTimeLap;
		qualifyTrackPlayed = getCurrentTrack();
		qualifyInfoTime = INFO_TIME;
	}

	public int getCurrentQualifyPosition() {
		int position = 0;
		for (int i = 0; m_qualifyTimes != null && i < m_qualifyTimes.length; i++) {
			if (m_qualifyTimes[i] < playerQualifyTime) {
				position++;
			}
		}
		return position;
	}

	/**
	 * Sets playerQualifyPosition and the final grid from the player's time on the current track:
	 * without one the player is last and there is no grid. The grid holds the slot of each rider;
	 * opponent i has the (i-1)th time of m_qualifyTimes.
	 */
	protected void updateQualifyList() {
		final boolean qualified = playerQualifyTime > 0 && m_qualifyTimes != null && qualifyTrackPlayed == getCurrentTrack();
		playerQualifyPosition = qualified ? getCurrentQualifyPosition() : PILOTS_NO - 1;
		int[] grid = null;
		if (qualified) {
			grid = new int[PILOTS_NO];
			grid[0] = playerQualifyPosition;
			for (int i = 1; i < PILOTS_NO; i++) {
				grid[i] = i - 1 < playerQualifyPosition ? i - 1 : i;
			}
		}
		setQualifyFinalGrid(grid);
	}

	/**
	 * The other riders' qualifying times on a track (none for -1): 1% apart from the track's lap
	 * record. A saved grid of zeros means there is none.
	 */
	protected void initQualifyTimes(int qualifyTrack, int[] qualifyGrid) {
		m_qualifyTimes = null;
		if (qualifyTrack >= 0) {
			final int record = getTrackInfo(tracksOrder[qualifyTrack], 2) * 10;
			m_qualifyTimes = new int[PILOTS_NO - 1];
			for (int i = 0; i < m_qualifyTimes.length; i++) {
				m_qualifyTimes[i] = record + record * i / 100;
			}
		}
		int[] grid = null;
		for (int i = 0; qualifyGrid != null && i < qualifyGrid.length; i++) {
			if (qualifyGrid[i] != 0) {
				grid = qualifyGrid;
			}
		}
		setQualifyFinalGrid(grid);
	}

	/////////////////////////////////////////////////////////////////////////////
	// Championship
	/////////////////////////////////////////////////////////////////////////////

	protected boolean isChampionship() {
		return championship;
	}

	protected void setChampionship(boolean championship) {
		this.championship = championship;
	}

	public short[] getChampionshipPoints() {
		return championshipPoints;
	}

	protected void setChampionshipPoints(short[] points) {
		championshipPoints = points;
	}

	/**
	 * Pilot ids by championship standing: more points first; on equal points the player's pilot
	 * comes first, then the lower pilot id.
	 */
	public int[] getChampionshipStandings() {
		final int[] standings = new int[PILOTS_NO];
		for (int i = 0; i < PILOTS_NO; i++) {
			standings[i] = i;
		}
		for (int i = 1; i < PILOTS_NO; i++) {
			final int pilot = standings[i];
			int j = i - 1;
			while (j >= 0 && isAheadInChampionship(pilot, standings[j])) {
				standings[j + 1] = standings[j];
				j--;
			}
			standings[j + 1] = pilot;
		}
		return standings;
	}

	private boolean isAheadInChampionship(int pilot, int other) {
		if (championshipPoints[pilot] != championshipPoints[other]) {
			return championshipPoints[pilot] > championshipPoints[other];
		}
		if (pilot == getChampionshipTeam() || other == getChampionshipTeam()) {
			return pilot == getChampionshipTeam();
		}
		return pilot < other;
	}

	/** Pilot ids by championship standing, or by place in the race just run. */
	protected int[] generateOrder(boolean byChampionshipPoints) {
		if (byChampionshipPoints) {
			return getChampionshipStandings();
		}
		final int[] order = new int[getNumberOfRiders()];
		for (int i = 0; i < order.length; i++) {
			order[ridersStand[i]] = getOpponentPilot(i);
		}
		return order;
	}

	protected int getPlayerByPosition(int position) {
		return getChampionshipStandings()[position];
	}

	public int getPlayerChampionshipPoints() {
		return championshipPoints[getChampionshipTeam()];
	}

	public int getPlayerChampionshipPosition() {
		final int[] standings = getChampionshipStandings();
		for (int i = 0; i < PILOTS_NO; i++) {
			if (standings[i] == getChampionshipTeam()) {
				return i;
			}
		}
		return 0;
	}

	protected int getChampionshipTeam() {
		return championshipTeam;
	}

	protected void setChampionshipTeam(int team) {
		championshipTeam = team;
	}

	protected int getChampionshipTracksUnlocked() {
		return championshipTracksUnlocked;
	}

	protected void setChampionshipTracksUnlocked(int tracks) {
		championshipTracksUnlocked = tracks;
	}

	protected int getArcadeTracksUnlocked() {
		return arcadeTracksUnlocked;
	}

	protected void setArcadeTracksUnlocked(int tracks) {
		arcadeTracksUnlocked = tracks;
	}

	protected void resetChampionship() {
		for (int i = 0; i < PILOTS_NO; i++) {
			championshipPoints[i] = 0;
		}
		championshipTracksUnlocked = 0;
		championshipComplete = false;
		playerLastChampionshipStand = 0;
		racesWonInARow = 0;
		//the team page of a new season starts at the season's rider
		currentTeam = championshipTeam;
		qualifyTrackPlayed = -1;
		setQualifyFinalGrid(null);
		playerQualifyTime = 0;
		playerQualifyPosition = 0;
	}

	/////////////////////////////////////////////////////////////////////////////
	// Progress, records, statistics
	/////////////////////////////////////////////////////////////////////////////

	protected int getCurrentGarageUpgrade() {
		return currentGarageUpgrade;
	}

	protected void setCurrentGarageUpgrade(int upgrade) {
		currentGarageUpgrade = upgrade;
	}

	protected int getBestScore() {
		return bestScore;
	}

	protected void setBestScore(int score) {
		bestScore = score;
	}

	protected int getTotalOnlineScore() {
		return totalOnlineScore;
	}

	protected void setTotalOnlineScore(int score) {
		totalOnlineScore = score;
	}

	protected int[] getPoleLapRecords() {
		return poleLapRecords;
	}

	protected void setPoleLapRecords(int[] records) {
		poleLapRecords = records;
	}

	public int[] getRaceLapRecords() {
		return raceLapRecords;
	}

	protected void setRaceLapRecords(int[] records) {
		raceLapRecords = records;
	}

	protected int[][] getBestTrackCheckpoints() {
		return bestTrackCheckpoints;
	}

	protected void setBestTrackCheckpoints(int[][] checkpoints) {
		bestTrackCheckpoints = checkpoints;
	}

	/** The threshold an achievement's description names, or null. */
	protected char[][] getAchievementTokens(int achievement, boolean description) {
		int value;
		switch (achievement) {
		case 5:
			value = ACHIEVEMENT_OVERTAKES;
			break;
		case 7:
			value = 3;
			break;
		case 8:
			value = ACHIEVEMENT_COMEBACK_STAND + 1;
			break;
		case 9:
		case 16: {
			final int meters = achievement == 9 ? WHEELIE_ACHIEVEMENT_DISTANCE : RIDE_360_ACHIEVEMENT_DISTANCE;
			final int distance = speedKPH ? meters / 1000 : meters / 1609;
			return description ? new char[][] { appendChars((distance + " ").toCharArray(),
					getText(speedKPH ? 255 : (distance == 1 ? 256 : 257))) } : null;
		}
		default:
			return null;
		}
		return description ? new char[][] { Integer.toString(value).toCharArray() } : null;
	}

	/////////////////////////////////////////////////////////////////////////////
	// Options, tutorial
	/////////////////////////////////////////////////////////////////////////////

	public boolean isTutorialEnabled() {
		return tutorialEnabled;
	}

	protected void setTutorialEnabled(boolean enabled) {
		tutorialEnabled = enabled;
	}

	/** The control hints show during the first lap of a race. */
	public boolean isTutorialVisible() {
		return motoGPGameState == RACE_RUNNING && riderLap <= 0;
	}

	/** The boost hint shows while the boost is full and has not been used yet. */
	public boolean isTutorialBoost() {
		return boostPointsRemained >= MAX_BOOST_POINTS && !boostWasUsed;
	}

	/////////////////////////////////////////////////////////////////////////////
	// HUD, comments, sprite sheets
	/////////////////////////////////////////////////////////////////////////////

	public static void activateHudFlashing(int flags) {
		hudFlashingFlags |= flags;
		hudFlashingTime = HUD_FLASHING_TIME;
	}

	/**
	 * Shows a RaceCommentType for a while (text ACHIEVEMENT_POLE_POSITION + comment). An achievement
	 * is shown once, when it is earned; another comment not forced waits for the one on screen and
	 * is shown once a lap.
	 */
	protected void setCurrentComment(int comment, boolean force) {
		if (comment < RaceCommentType.ACHIEVEMENTS_COUNT) {
			if (getDemo() || achievementsUnlocked[comment]) {
				return;
			}
			unlockAchievement(comment);
		} else if (!force && (commentsDisplayed[comment] || commentTime > 0)) {
			return;
		}
		commentsDisplayed[comment] = true;
		currentComment = comment;
		commentTime = COMMENT_TIME;
	}

	protected void resetCommentsDisplayed() {
		for (int i = 0; i < commentsDisplayed.length; i++) {
			commentsDisplayed[i] = false;
		}
	}

	/** Draws a HUD box with its text centred; returns the box height. */
	private int renderHudBox(Graphics g, int frame, int x, int y, char[] text) {
		hud.getFrameRect(frame, tempRect2);
		final int height = tempRect2[3];
		hud.renderFrame(g, frame, -1, x, y);
		getItfFont().drawChars(g, text, x + (tempRect2[2] >> 1), y + (height >> 1), Graphics.HCENTER | Graphics.VCENTER);
		return height;
	}

	/**
	 * Position and name top left with the laps beside them, lap time, record and checkpoint top
	 * right, pause icon with start lights or pace note top centre, speed and boost bottom centre,
	 * minimap bottom left; then comments, tutorial hints and the finish or qualifying result.
	 */
	private void renderHud(Graphics g) {
		g.setClip(0, 0, screenWidth, screenHeight);
		final int flashing = (hudFlashingTime / 240 & 1) == 0 ? hudFlashingFlags : 0;
		final boolean qualifying = getPlayType() == 2;
		final int place = qualifying ? getCurrentQualifyPosition() : ridersStand[0];
		int y = renderHudBox(g, (flashing & 4) != 0 ? Hud.FRAME_POS_RC1 : Hud.FRAME_POS, 0, 0,
				((place + 1) + "/" + PILOTS_NO).toCharArray());
		renderHudBox(g, (flashing & 8) != 0 ? Hud.FRAME_NAME_RC1 : Hud.FRAME_NAME, 0, y,
				getText(getPilotAtribute(getCurrentTeam(), 6)));
		final int laps = qualifying ? QUALIFY_LAPS : currentRaceTotalLaps;
		renderHudBox(g, Hud.FRAME_LAPS, hud.getFrameRect(Hud.FRAME_POS, null)[2] + 2, 0,
				(Math.max(1, Math.min(riderLap + 1, laps)) + "/" + laps).toCharArray());

		final int right = screenWidth - hud.getFrameRect(Hud.FRAME_LAP_TIME, null)[2];
		y = renderHudBox(g, (flashing & 1) != 0 ? Hud.FRAME_LAP_TIME_RC1 : Hud.FRAME_LAP_TIME, right, 0,
				createTimeString((hudFlashingFlags & 1) != 0 ? riderBestTimeLap : getLapTime(), timeArray, false));
		y += renderHudBox(g, Hud.FRAME_RECORD, right, y, createTimeString(
				qualifying ? m_qualifyTimes[0] : getRaceLapRecords()[getCurrentTrack()], timeArray, false));
		if (checkpointTime > 0) {
			y += renderHudBox(g, Hud.FRAME_POS_CHECKPOINT, right, y, ((checkpointDelta < 0 ? "-" : "+")
					+ new String(createTimeString(Math.abs(checkpointDelta), timeArray, true))).toCharArray());
		}
		if (qualifyInfoTime > 0) {
			renderHudBox(g, Hud.FRAME_QUALIFY_TIME, right, y, createTimeString(playerQualifyTime, timeArray, false));
		}

		hud.getFrameRect(Hud.FRAME_PAUSE, tempRect2);
		hud.renderFrame(g, Hud.FRAME_PAUSE, -1, (screenWidth - tempRect2[2]) >> 1, 0);
		y = tempRect2[3] + 2;
		if (motoGPGameState == RACE_GRID || (motoGPGameState == RACE_RUNNING && raceTimer < START_LIGHT_TIME)) {
			final int lights = motoGPGameState == RACE_GRID ? raceTimer / START_LIGHT_TIME : 3;
			final int w = hudElements.getFrameRect(HudElements.FRAME_LIGHT_OFF, null)[2];
			for (int i = 0; i < 3; i++) {
				hudElements.renderFrame(g, i < lights ? HudElements.FRAME_LIGHT_ON_1 + i : HudElements.FRAME_LIGHT_OFF, -1,
						(screenWidth >> 1) + (i * 2 - 3) * w / 2, y);
			}
		} else if (getCurrentPaceNote() >= HudElements.FRAME_SHALLOW_RIGHT && getCurrentPaceNote() <= HudElements.FRAME_HAIRPIN_LEFT) {
			hudElements.getFrameRect(getCurrentPaceNote(), tempRect2);
			hudElements.renderFrame(g, getCurrentPaceNote(), -1, (screenWidth - tempRect2[2]) >> 1, y);
		}

		hud.getFrameRect(Hud.FRAME_PLAYER_BAR_EMPTY, tempRect2);
		final int barX = (screenWidth - tempRect2[2]) >> 1;
		final int barY = screenHeight - tempRect2[3];
		final int barWidth = tempRect2[2];
		hud.renderFrame(g, Hud.FRAME_PLAYER_BAR_EMPTY, -1, barX, barY);
		g.setClip(barX, barY, Math.max(0, barWidth * boostPointsRemained / MAX_BOOST_POINTS), tempRect2[3]);
		hud.renderFrame(g, Hud.FRAME_HUD_BOOST, -1, barX, barY);
		g.setClip(0, 0, screenWidth, screenHeight);
		hud.getFrameRect(Hud.FRAME_SPEED_METER, tempRect2);
		final int meterX = (screenWidth - tempRect2[2]) >> 1;
		final int meterY = barY - tempRect2[3];
		hud.renderFrame(g, Hud.FRAME_SPEED_METER, -1, meterX, meterY);
		final int speed = getRiderSpeedFp() / SPEED_DEMULTIPLICATOR;
		getSpeedFont().drawChars(g, Integer.toString(speedKPH ? speed : speed * 5 / 8).toCharArray(),
				screenWidth >> 1, meterY + (tempRect2[3] >> 1), Graphics.HCENTER | Graphics.VCENTER);
		final int unit = speedKPH ? Hud.FRAME_HUD_KMH : Hud.FRAME_HUD_MPH;
		final int[] unitRect = hud.getFrameRect(unit, null);
		hud.renderFrame(g, unit, -1, meterX + tempRect2[2] - unitRect[2], meterY + tempRect2[3] - unitRect[3]);

		if (m_minimap != null) {
			final int minimapY = screenHeight - m_minimapHeight - 4;
			renderMinimap(g, 4, minimapY, 0xffffff);
			renderAllPlayersOnMinimap(g, 4, minimapY);
		}

		if (commentTime > 0 && currentComment != RaceCommentType.NONE) {
			y = screenHeight / 3;
			if (currentComment < RaceCommentType.ACHIEVEMENTS_COUNT) {
				hudElements.getFrameRect(HudElements.FRAME_ACHIEVEMENT_ON, tempRect2);
				y -= tempRect2[3];
				hudElements.renderFrame(g, HudElements.FRAME_ACHIEVEMENT_ON, -1, (screenWidth - tempRect2[2]) >> 1, y);
				y += tempRect2[3];
			}
			getCommentFont().drawChars(g, getText(Text.ACHIEVEMENT_POLE_POSITION + currentComment), screenWidth >> 1, y,
					Graphics.HCENTER | Graphics.TOP);
		}
		if (isTutorialEnabled() && isTutorialVisible() && raceTimer < TUTORIAL_TIME) {
			final Font font = getMenuWhiteFont();
			final int anchor = Graphics.HCENTER | Graphics.VCENTER;
			font.drawChars(g, getText(Text.TUTORIAL_LEFT), screenWidth >> 2, screenHeight >> 2, anchor);
			font.drawChars(g, getText(Text.TUTORIAL_RIGHT), screenWidth * 3 >> 2, screenHeight >> 2, anchor);
			font.drawChars(g, getText(Text.TUTORIAL_BRAKE), screenWidth >> 2, screenHeight * 3 >> 2, anchor);
			font.drawChars(g, getText(Text.TUTORIAL_BOOST), screenWidth * 3 >> 2, screenHeight * 3 >> 2, anchor);
		}
		if (motoGPGameState == RACE_FLAG || motoGPGameState == QUALIFY_OVER) {
			getMenuBigFont().drawChars(g, getText(motoGPGameState == RACE_FLAG ? Text.YOU_FINISHED : Text.QUALIFY_END),
					screenWidth >> 1, screenHeight >> 1, Graphics.HCENTER | Graphics.BOTTOM);
			getMenuBigFont().drawChars(g, getPositionAsString(motoGPGameState == RACE_FLAG ? ridersStand[0] : playerQualifyPosition),
					screenWidth >> 1, screenHeight >> 1, Graphics.HCENTER | Graphics.TOP);
			if (motoGPGameState == QUALIFY_OVER && press5MessageVisible) {
				getMenuWhiteFont().drawChars(g, getText(Text.TOUCH_SCREEN), screenWidth >> 1, screenHeight - 2, Graphics.HCENTER | Graphics.BOTTOM);
			}
		}
	}

	public int getUpperHudHeight() {
		return 0;
	}

	protected SpacFile getHud() {
		return hud;
	}

	public SpacFile getHudElements() {
		return hudElements;
	}

	public SpacFile getTutorial() {
		return tutorial;
	}

	protected SpacFile getAnnouncer() {
		return announcer;
	}

	protected SpacFile getPodium() {
		return podium;
	}

	/////////////////////////////////////////////////////////////////////////////
	// Text
	/////////////////////////////////////////////////////////////////////////////

	/** 0-based place as an ordinal: texts 168..170 for the podium, 171 with the number after. */
	protected char[] getPositionAsString(int position) {
		if (position < 3) {
			return getText(168 + position);
		}
		return appendChars(Integer.toString(position + 1).toCharArray(), getText(Text.OTHER_PLACE));
	}

	/**
	 * Formats a time in milliseconds as minutes:seconds.thousandths, keeping the parts in
	 * timeArray. With back set, a time under a minute leaves the minutes out.
	 */
	protected char[] createTimeString(int time, int[] timeArray, boolean back) {
		timeArray[0] = time / 60000;
		timeArray[1] = time / 1000 % 60;
		timeArray[2] = time % 1000;
		final StringBuffer buff = new StringBuffer();
		if (!back || timeArray[0] > 0) {
			buff.append(timeArray[0]).append(':');
			if (timeArray[1] < 10) {
				buff.append('0');
			}
		}
		buff.append(timeArray[1]).append('.');
		if (timeArray[2] < 100) {
			buff.append('0');
		}
		if (timeArray[2] < 10) {
			buff.append('0');
		}
		buff.append(timeArray[2]);
		return buff.toString().toCharArray();
	}
}

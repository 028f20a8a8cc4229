/*
 * Acts as the game's top-level canvas. Each frame it drains a queue of numbered load events within
 * a time budget, then runs the update and render branch for the game-state int on top of a
 * fixed-size state stack. State transitions go through stateChanged, which queues the load events
 * a state needs. processLoadEvent carries them out, and getLoadingProgress turns queue progress
 * into a fixed-point fraction; state handlers poll that value for LOAD_INACTIVE before moving on.
 * Menu callbacks are routed by the current state, and saved progress and options are written and
 * read field-for-field in one fixed order, so both sides must change together.
 */
package com.ixtatec.motogp2012;

import com.ixtatec.game.DeviceGraphics;
import com.ixtatec.game.Gamelet;
import com.ixtatec.game.PackHandler;
import com.ixtatec.game.TextHandler;
import com.ixtatec.game.font.Font;
import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.math.Rect;
import com.ixtatec.game.menu.MenuPage;
import com.ixtatec.game.spac.ScaledSpacFile;
import com.ixtatec.game.spac.SpacFile;
import com.ixtatec.motogp2012.config.DeviceConstants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import com.ixtatec.text.Text;

public class MotoGPCanvas extends MenuRenderer {

    /**
     * The eight Font fields stay null until load event 1 constructs them, and the getters below
     * hand them out unchanged, so no text can be measured or drawn before that event has run.
     */
    private Font menuFontBig;
    private Font menuFontBlue;
    private Font menuFontWhite;

    /**
     * The load queue starts with this many slots and grows by this many each time pushLoadEvent
     * finds it full.
     */
    private static final int QUEUE_SIZE_INCREMENT = 10;

    private static final int INITIAL_LOAD_QUEUE_SIZE = QUEUE_SIZE_INCREMENT;

    /**
     * 加载提示切换间隔
     */
    private static final int TIP_CHANGE_INTERVAL = 15000;

    /**
     * Size of the stateType stack; index 0 is the base entry, so at most 19 states can be pushed
     * above it.
     */
    private static final int MAX_STATE_STACK_DEPTH = 20;

    private Font speedFont;

    /**
     * 上一帧时间
     */
    private long lastFrameTime;

    /**
     * 当前时间
     */
    private long thisFrameTime;

    /**
     * 方向箭头
     */
    protected char[] rightArrow, leftArrow, upArrow, downArrow;

    private static final String RESET_UNITY_CHEAT = "#3000";

    /**
     * 完成比赛（第一）
     */
    private static final String COMPLETE_RACE_FIRST = "#1983";

    /**
     * 完成比赛（第四）
     */
    private static final String COMPLETE_RACE_FOURTH = "#1989";

    /**
     * UPGRADE_0 to UPGRADE_9 each set the upgrade points to the upgradesPointsTable entry with the
     * same index.
     */
    private static final String UPGRADE_0 = "#8740";

    /**
     * 自动加速
     */
    private static final String AUTO_ACCELERATE = "#2345";

    private static final String UPGRADE_1 = "#8741";

    private static final String UPGRADE_2 = "#8742";

    private static final String UPGRADE_3 = "#8743";

    private static final String UPGRADE_4 = "#8744";

    private static final String UPGRADE_5 = "#8745";

    private static final String UPGRADE_6 = "#8746";

    private static final String UPGRADE_7 = "#8747";

    private static final String UPGRADE_8 = "#8748";

    private static final String UPGRADE_9 = "#8749";

    /**
     * Raises both the arcade and the championship unlocked-track counters to 17.
     */
    private static final String UNLOCK_ALL_TRACKS = "#6736";

    /**
     * Sets the race stopwatch to 359000 without finishing the race, unlike COMPLETE_RACE_FOURTH,
     * which sets the same time and then fires the finish event.
     */
    private static final String COMPLETE_RACE_TIME_OUT = "#8463";

    /**
     * Toggles trackTimesDebug each time it is entered.
     */
    private static final String TRACK_TIME_CHEAT = "#8786";

    /**
     * Flips debugAchievementsValue between -1 and 0.
     */
    private static final String DEBUG_ACHIEVEMENTS = "#3242";

    /**
     * Cycles the announcer loading or end-of-race string and forces the scroll area to be measured
     * again.
     */
    private static final String DEBUG_ANNOUNCER_STRINGS = "#2667";

    /**
     * Toggles enabledExtraMenus.
     */
    private static final String EXTRA_MENUS = "#9668";

    /**
     * comment（解说）
     */
    private static final String DEBUG_COMMENT_STRINGS = "#2666";

    private Font boldFont;

    private Font commentFont;

    private Font itfFont;

    private Font itfBlackFont;

    /**
     * The soft key label arrays are filled by load event 43 from text symbols. renderSoftKeys
     * compares labels against them by reference (==), so a caller must pass these exact arrays to
     * get the icon frames instead of plain text.
     */
    protected char[] okSoftKey;
    /**
     * 返回
     */
    protected char[] backSoftKey;
    /**
     * 选择
     */
    protected char[] selectSoftKey;
    /**
     * 是
     */
    protected char[] yesSoftKey;
    /**
     * 否
     */
    protected char[] noSoftKey;
    /**
     * 退出
     */
    protected char[] exitSoftKey;
    /**
     * 暂停
     */
    protected char[] pauseSoftKey;

    protected char[] deleteSoftKey;

    /**
     * Player name, saved as UTF and reset to an empty array by load event 1 before the saved state
     * is read.
     */
    private char[] userName;

    /**
     * Circular buffer of pending load event ids. It is allocated fresh by pushLoadEvent whenever
     * the queue is empty and set to null once the last event has been processed.
     */
    private int[] loadID;

    /**
     * Index in loadID of the next event to process; it advances modulo loadID.length.
     */
    private int loadQueueHead = 0;

    /**
     * Number of events still waiting in loadID.
     */
    private int loadQueueSize = 0;

    /**
     * Number of events pushed since the queue last started empty; it is the denominator of
     * getLoadingProgress and is zeroed on any frame where nothing is loading.
     */
    private int totalQueueSize = 0;

    /**
     * Set by clearLoadEvents so that getLoadingProgress freezes at baseFraction; cleared again by
     * the next pushLoadEvent.
     */
    private boolean loadAborted;

    protected Image iplaySplash;

    /**
     * 赛道赞助商
     */
    private Image trackSponsors;

    /**
     * 菜单按钮
     */
    protected char[] menuSoftKey;
    /**
     * 取消(撤销)
     */
    protected char[] cancelSoftKey;

    /**
     * 标题图片
     */
    private Image titleImage;

    /**
     * Menu page to restore when the pause splash (state 9) is popped back to the menu state;
     * recorded by applicationInterrupt.
     */
    private int pauseSplashPreviousMenuPageId;

    public static long timeLapse;

    /**
     * While true, preRenderUpdate processes no events and zeroes totalQueueSize, so
     * getLoadingProgress reports LOAD_INACTIVE even though events remain queued.
     */
    private boolean loadingPaused = false;

    /**
     * Index of the current loading hint, shown as text id loadingHintKey + 196 and cycled modulo
     * 25. It starts at -1 and is saved with the game state, so a fresh install's first tip change
     * turns -1 into 0.
     */
    public static int loadingHintKey = -1;

    /**
     * Each sound takes two consecutive strings in loadSounds' table: the resource path, then the
     * MIME type.
     */
    static final int SOUND_ARRAY_ELEMENTS = 2;

    /**
     * Sound slot 5 maps to table entries 10 and 11 in loadSounds, which hold the track tune.
     */
    public static final int soundBGMusic = 5;

    /**
     * LOAD_COMPLETE marks a fully loaded queue on the fixed-point scale getLoadingProgress uses.
     * LOAD_INACTIVE is a negative int, so no progress value from 0 up to LOAD_COMPLETE can ever
     * equal it.
     */
    public static final int LOAD_START = 0x0000;

    public static final int LOAD_INACTIVE = 0xfffff000;

    public static final int LOAD_COMPLETE = 0x00001000;

    public static final int LOADING_BAR_BORDER_IPLAY = 0xFF5D00;

    public static final int LOADING_BAR_FILL_IPLAY = 0xFF5D00;

    public static final int LOADING_BAR_FILL = 0x767676;

    public static final int LOADING_BAR_BORDER = 0xffffff;

    /**
     * Loaded in state 0 before any loading screen is drawn; renderLoading uses frame 1 as the bar
     * outline and frame 0 as the fill.
     */
    public SpacFile loadingSpac;

    /**
     * Sizes of the last drawn left and right soft key, updated on every renderSoftKeys call.
     */
    protected int leftImageWidth, leftImageHeight;

    protected int rightImageWidth, rightImageHeight;

    private int loadIncrementTimer;

    /**
     * Extra pixels added to the loading bar fill width before it is snapped to whole fill tiles.
     */
    private int loadIncrement;

    /**
     * Sum of the measured real frame times since start-up, in milliseconds.
     */
    private int m_lifeTime;

    private static final int LOAD_INCREMENT_TIME = 25;

    /**
     * True while the device is held in landscape on builds that require portrait; used to send
     * hideNotify/showNotify only once per orientation change.
     */
    private boolean flipped = false;

    /**
     * Frame countdown before menu music starts. applicationResumed sets it to 15, and
     * playMenuMusic runs when the value drops to 1, which happens on the 14th update.
     */
    int frameToPlayMusic = 0;

    /**
     * Milliseconds the current loading hint has been shown. stateChanged presets it to
     * TIP_CHANGE_INTERVAL on entering state 6, so the first render there switches the hint at
     * once.
     */
    private int tipChangeTime;

    /**
     * Game-state stack; the top is stateType[currentStackEntry], and every state query and
     * transition reads or writes that slot.
     */
    private int[] stateType = new int[MAX_STATE_STACK_DEPTH];

    private int currentStackEntry = 0;

    private LoadingThread loadingThread;

    /**
     * Share of LOAD_COMPLETE already counted for queues cut short by clearLoadEvents;
     * getLoadingProgress scales later progress into the space that remains.
     */
    private int baseFraction;

    /**
     * Reads fields in exactly the order saveGameStateToRMS writes them. A count or type that
     * differs between the two would shift every later field.
     */
    @Override
    public final void loadGameStateFromRMS(DataInputStream dataStream) throws IOException {
        setUserName(dataStream.readUTF().toCharArray());

        setConnectedUsername(dataStream.readUTF().toCharArray());

        setChampionshipTeam(dataStream.readInt());
        setChampionshipTracksUnlocked(dataStream.readInt());

        // read championship points
        {
            // Reads 21 shorts, the same count the writer emits from getChampionshipPoints.
            final short[] championshipScores = new short[21];

            for (int i = 0; i < 21; i++) {
                championshipScores[i] = dataStream.readShort();
            }

            setChampionshipPoints(championshipScores);
        }

        setTotalOnlineScore(dataStream.readInt());
        setBestScore(dataStream.readInt());

        consecutiveLoses = dataStream.readInt();
        consecutiveWins = dataStream.readInt();
        bestConsecutiveWins = dataStream.readInt();

        setUpgradePoints(dataStream.readInt());

        setArcadeTracksUnlocked(dataStream.readInt());

        loadingHintKey = dataStream.readInt();

        {
            final int[] tempLapRecords = new int[18];
            final int[] tempCircuitRecords = new int[18];

            // Pole and race lap records are stored in pairs per track, pole first, matching the
            // writer's order.
            for (int i = 0; i < 18; i++) {
                tempLapRecords[i] = dataStream.readInt();
                if (tempLapRecords[i] == 0) {
                    // A stored 0 means no pole record yet and is replaced by a default from the
                    // track info: a track value of 95 gives 95 * 10 * 100 / 100 = 950.
                    tempLapRecords[i] = getTrackInfo(tracksOrder[i], 2) * 10 * 100 / 100;
                }

                tempCircuitRecords[i] = dataStream.readInt();
            }

            setPoleLapRecords(tempLapRecords);
            setRaceLapRecords(tempCircuitRecords);
        }

        // Runs before the race history is read because getRaceHistory().length, which both reader
        // and writer use, decides how many shorts come next.
        initRaceHistory();

        final int diff = dataStream.readInt();
        // The writer stores 0 for easy and 1 otherwise; any other nonzero value also reads as not
        // easy.
        if (diff == 0) {
            difficultyEasy = true;
        } else {
            difficultyEasy = false;
        }
        setCurrentDifficultyLevel(dataStream.readInt());
        setCurrentDifficultyLevelPro(dataStream.readInt());
        for (int i = 0; i < getRaceHistory().length; i++) {
            setRaceHistory(i, dataStream.readShort());
        }

        qualifyTrackPlayed = dataStream.readInt();
        final int[] tempQualifyGrid = new int[21];
        for (int i = 0; i < 21; i++) {
            tempQualifyGrid[i] = dataStream.readInt();
        }
        // The 21 grid ints are handed together with qualifyTrackPlayed to initQualifyTimes instead
        // of being stored directly.
        initQualifyTimes(qualifyTrackPlayed, tempQualifyGrid);

        // Both win arrays are rebuilt at 18 entries, each read from a short, in the interleaved
        // order the writer uses.
        riderNormalRaceWins = new int[18];
        riderQualificationWins = new int[18];
        for (int i = 0; i < 18; i++) {
            riderNormalRaceWins[i] = dataStream.readShort();
            riderQualificationWins[i] = dataStream.readShort();
        }
        championshipComplete = dataStream.readBoolean();

        // read best track checkpoints
        setBestTrackCheckpoints(new int[18][]);
        for (int i = 0; i < 18; i++) {
            getBestTrackCheckpoints()[i] = new int[4];
            for (int j = 0; j < 4; j++) {
                getBestTrackCheckpoints()[i][j] = dataStream.readInt();
            }
        }

        playerQualifyTime = dataStream.readInt();

        // Exactly 18 flags are read; the writer stores false for each one when the array is null.
        achievementsUnlocked = new boolean[18];
        for (int i = 0; i < 18; i++) {
            achievementsUnlocked[i] = dataStream.readBoolean();
        }

        racesWonInARow = dataStream.readInt();
        metersRidden = dataStream.readLong();
        boostMetersRidden = dataStream.readLong();
        firstPlacesInARow = dataStream.readInt();

        seasonStartInfo = dataStream.readBoolean();
    }

    /**
     * 从RMS加载选项
     *
     * @param dataStream 输入流
     * @throws java.io.IOException 读取失败
     */
    @Override
    public void loadOptionsFromRMS(DataInputStream dataStream) throws IOException {
        // Option fields are read in the same order saveOptionsToRMS writes them; the first flag
        // goes to setEnabled under id 33137.
        setEnabled(33137, dataStream.readBoolean());
        setLanguage(dataStream.readInt());
        speedKPH = dataStream.readBoolean();
        setTutorialEnabled(dataStream.readBoolean());
        drawCrosshair = dataStream.readBoolean();
        optionsVibration = dataStream.readBoolean();
        optionsTilt = dataStream.readBoolean();
        optionsStartControlsInfo = dataStream.readBoolean();
    }

    /**
     * Passes the priority straight through to saveGameState.
     */
    @Override
    public final boolean saveGameStateIfNotInGuestMode(int priority) {
        return saveGameState(priority);
    }

    /***.
     * 保存的游戏状态到 RMS
     * @return true 设置成功
     */
    @Override
    public final boolean saveGameStateToRMS(DataOutputStream dataStream) throws IOException {
        // First field of the saved state record; the order from here on must match
        // loadGameStateFromRMS.
        dataStream.writeUTF(new String(getUserName()));

        // The connected name is fetched with false and read back by setConnectedUsername as a UTF
        // string.
        dataStream.writeUTF(new String(getConnectedUsername(false)));

        dataStream.writeInt(getChampionshipTeam());
        dataStream.writeInt(getChampionshipTracksUnlocked());

        // save championship points
        {
            final short[] championshipPoints = getChampionshipPoints();
            for (int i = 0; i < 21; i++) {
                dataStream.writeShort(championshipPoints[i]);
            }
        }

        dataStream.writeInt(getTotalOnlineScore());
        dataStream.writeInt(getBestScore());

        dataStream.writeInt(consecutiveLoses);
        dataStream.writeInt(consecutiveWins);
        dataStream.writeInt(bestConsecutiveWins);

        dataStream.writeInt(getUpgradePoints());

        dataStream.writeInt(getArcadeTracksUnlocked());

        dataStream.writeInt(loadingHintKey);

        // write pole records
        // write lap records
        for (int i = 0; i < 18; i++) {
            // Each track index writes its pole record and then its race record, the pair order the
            // reader expects.
            dataStream.writeInt(getPoleLapRecords()[i]);
            dataStream.writeInt(getRaceLapRecords()[i]);
        }

        // Difficulty is reduced to 0 for easy and 1 otherwise.
        if (difficultyEasy) {
            dataStream.writeInt(0);
        } else {
            dataStream.writeInt(1);
        }
        dataStream.writeInt(getCurrentDifficultyLevel());
        dataStream.writeInt(getCurrentDifficultyLevelPro());
        for (int i = 0; i < getRaceHistory().length; i++) {
            dataStream.writeShort(getRaceHistory()[i]);
        }

        dataStream.writeInt(qualifyTrackPlayed);
        for (int i = 0; i < 21; i++) {
            // When no qualifying grid exists, 21 zeros keep the record length unchanged.
            dataStream.writeInt(getQualifyFinalGrid() == null ? 0 : getQualifyFinalGrid()[i]);
        }

        for (int i = 0; i < 18; i++) {
            dataStream.writeShort(riderNormalRaceWins[i]);
            dataStream.writeShort(riderQualificationWins[i]);
        }
        dataStream.writeBoolean(championshipComplete);

        // 保存检查点时间
        for (int i = 0; i < 18; i++) {
            for (int j = 0; j < 4; j++) {
                dataStream.writeInt(getBestTrackCheckpoints()[i][j]);
            }
        }

        dataStream.writeInt(playerQualifyTime);

        for (int i = 0; i < 18; i++) {
            // A null achievements array is written as 18 false flags so the reader always finds 18
            // booleans.
            dataStream.writeBoolean(achievementsUnlocked != null && achievementsUnlocked[i]);
        }

        dataStream.writeInt(racesWonInARow);
        dataStream.writeLong(metersRidden);
        dataStream.writeLong(boostMetersRidden);
        dataStream.writeInt(firstPlacesInARow);

        dataStream.writeBoolean(seasonStartInfo);

        // 表示保存成功
        return true;
    }

    /**
     * 保存选项到 RMS
     *
     * @return true  保存成功
     */
    @Override
    public boolean saveOptionsToRMS(DataOutputStream dataStream) throws IOException {
        // Writes options in the order loadOptionsFromRMS reads them; the return value is true on
        // every path that does not throw.
        dataStream.writeBoolean(isEnabled(33137));
        dataStream.writeInt(getLanguage());
        dataStream.writeBoolean(speedKPH);
        dataStream.writeBoolean(isTutorialEnabled());
        dataStream.writeBoolean(drawCrosshair);
        dataStream.writeBoolean(optionsVibration);
        dataStream.writeBoolean(optionsTilt);
        dataStream.writeBoolean(optionsStartControlsInfo);
        return true;
    }

    /*  Main update method  */
    @Override
    public void update(int δt) {
        // All per-frame logic lives in preRenderUpdate; the framework's δt is passed along but is
        // replaced there.
        preRenderUpdate(δt);
    }

    public final void preRenderUpdate(int δt) {
        // The incoming δt is discarded in favour of the wall-clock gap between the last two
        // frames, as getRealFrameTime works it out.
        δt = getRealFrameTime();
        m_lifeTime += δt;

        // get the current time
        lastFrameTime = thisFrameTime;
        // Shifting the timestamps here makes getRealFrameTime report the gap that ended at the
        // previous call; the first value it returns each frame is computed before the shift, from
        // the earlier pair.
        thisFrameTime = System.currentTimeMillis();

        try {

            startTiming(9);

            // Load next from queue, take a maximum of 100 ms to do so...
            if (loadingPaused == false && loadQueueSize > 0) {
                final long loadStart = System.currentTimeMillis();
                do {
                    processLoadEvent(loadID[loadQueueHead]);

                    loadQueueHead = ((loadQueueHead + 1) % loadID.length);
                    if (--loadQueueSize <= 0) {
                        loadQueueSize = 0;
                        loadID = null;
                        break;
                    }
                } while (System.currentTimeMillis() - loadStart < 100);
            } else {
                // Zeroing the total makes getLoadingProgress return LOAD_INACTIVE. After a queue
                // of N drains, that frame still reports N/N (full); the next frame lands here, so
                // the waiting states advance one frame later.
                totalQueueSize = 0;
            }

            switch (getGameState()) {
                case 0:
                    // First frame: shows the splash, resets both image caches, loads the
                    // loading-bar graphics that renderLoading needs, then changes state so
                    // stateChanged queues the start-up events.
                    setIplaySplash(PackHandler.createImage("/iplay.png"));

                    // 资源重置
                    SpacFile.resetImageCache();
                    ScaledSpacFile.resetImageCache();
                    loadingSpac = SpacFile.loadSpac("/loadingbar.uspac", "/loadingbar.png");

                    setGameState(GameState.LOAD_APPLICATION);
                    break;
                case 1:
                case 2:
                case 7:
                    // The loading states wait until the queue has drained and reported inactive,
                    // then release the splash and pack data and switch to the main menu; play type
                    // 2 also opens menu page 27.
                    if (getLoadingProgress() == LOAD_INACTIVE) {
                        // Load is complete, move to the next state
                        iplaySplash = null;
                        PackHandler.dispose();
                        setGameState(GameState.MAIN_MENU);

                        if (getPlayType() == 2) {
                            setActiveMenuPage(27);
                        }
                    }
                    break;
                case 9:
                    // There is no break after this case, so the pause splash first turns a pointer
                    // release into a press and release of key -5, then runs the same menu update
                    // as state 3.
                    if (wasPointerReleased()) {
                        // a pointer release acts like the fire key
                        clearPointers();
                        keyPressed(-5);
                        keyReleased(-5);
                    }
                case 3:
                    // 播放菜单音乐
                    if (frameToPlayMusic > 0) {
                        frameToPlayMusic--;
                        if (frameToPlayMusic == 1) {
                            playMenuMusic();
                        }
                    }
                    updateMenu(δt);
                    preRenderUpdateMenu(δt);

                    break;
                // The pause state updates the menu and the pause overlay; the game itself is not
                // updated here.
                case 4:
                    updateMenu(δt);
                    preRenderUpdatePauseMenu(δt);
                    break;
                case 5:
                    preRenderMotoGPGame(δt);
                    break;
                case 6:
                    // After loading, the touch prompt blinks: 120 is added each frame and the
                    // prompt toggles at 600, so it changes every 5 frames. A key in mask 16416 or
                    // a pointer release starts the race.
                    if (getLoadingProgress() == LOAD_INACTIVE) {
                        press5MessageTime += 120;
                        if (press5MessageTime >= 600) {
                            press5MessageTime = 0;
                            press5MessageVisible = !press5MessageVisible;
                        }
                        // got all resources loaded, now wait for keypress
                        if (isKeyDownEx(16416) || wasPointerReleased()) {
                            clearPointers();
                            PackHandler.dispose();
                            press5MessageTime = 0;
                            setGameState(GameState.GAME);
                        }
                    }
                    break;
                case 8:
                    // Waits for the queue to drain and report inactive, then releases pack data
                    // and returns to the main menu.
                    if (getLoadingProgress() == LOAD_INACTIVE) {
                        // Load is complete, move to the next state
                        PackHandler.dispose();
                        setGameState(GameState.MAIN_MENU);
                    }
                    break;
                case 10:
                    updateMenu(δt);
                    break;
                case 11:
                    // Waits for the summary loads (state 11 queues the standings graphics) before
                    // showing the game summary.
                    if (getLoadingProgress() == LOAD_INACTIVE) {
                        PackHandler.dispose();
                        setGameState(GameState.GAME_SUMMARY);
                    }
                    break;
                default:
                    break;
            }
            endTiming(9);
        } catch (Throwable t) {
        }

        // Runs whether or not the update above threw, because the catch discards any Throwable. A
        // threshold of 0 or less turns this off; otherwise a GC plus a pause runs whenever free
        // memory falls below the threshold.
        if ((DeviceConstants.CALL_SYSTEM_GC_WHEN_MEMORY_LOWER_THAN > 0)
                && (Runtime.getRuntime().freeMemory() < DeviceConstants.CALL_SYSTEM_GC_WHEN_MEMORY_LOWER_THAN)) {
            System.gc();
            try {
                Thread.sleep(DeviceConstants.CALL_SYSTEM_GC_SLEEP);
            } catch (Exception ex) {
            }
        }
    }

    /*  render method   */
    @Override
    public final void render(Graphics g) {
        // On builds that require portrait, a landscape screen pauses the game through hideNotify
        // and shows only a switch-orientation message until the device is rotated back.
        if (DeviceConstants.DEVICE_WITH_PORTRAIT_AND_LANDSCAPE_MODE_WITH_MESSAGE) {
            if (getWidth() > getHeight()) {
                // Landscape mode.
                if (flipped != true) {
                    // changed from portrait to landscape, so send a hideNotify() to the game
                    hideNotify();
                    // now the screen has been flipped
                    flipped = true;
                }
            } else {
                if (flipped) {
                    flipped = false;
                    // we have changed from landscape to portrait so
                    // pass a showNotify() to the game
                    showNotify();
                }
            }

            if (flipped) {
                // Landscape mode.
                //
                // render a game screen showing the order to return to
                // portrait mode...
                final String[] message = new String[]{"Switch to Portrait", "Passe en mode portrait",
                        "Passa a display verticale", "Ins Hochformat wechseln", "Cambiar a vertical",};

                // Centres the message block vertically; with a 12-pixel font and five lines,
                // (getHeight() - 85 - 5) / 2 gives 75 on a 240-pixel-high screen.
                int yTextPosition = (getHeight() - ((g.getFont().getHeight() + 5) * message.length) - 5) / 2;

                g.setClip(0, 0, getWidth(), getHeight());
                g.setColor(0x000000);

                g.fillRect(0, 0, getWidth(), getHeight());

                g.setColor(0xffffff);

                for (int i = 0; i < message.length; i++) {
                    g.drawString(message[i], (getWidth() >> 1) - (g.getFont().stringWidth(message[2]) >> 1),
                            yTextPosition, Graphics.TOP | Graphics.LEFT);

                    yTextPosition += g.getFont().getHeight() + 5;
                }
                return;
            }
        }

        // Loading states share renderLoading, and menu-only states share renderMenu. The pause
        // state draws the game first and the menu over it, so the race stays visible behind the
        // pause menu.
        startTiming(10);
        final int state = getGameState();
        switch (state) {
            case 1:
            case 2:
            case 6:
            case 7:
            case 8:
            case 11:
                renderLoading(g, state);
                break;
            case 3:
            case 9:
            case 10:
                renderMenu(g);
                break;
            case 4:
                renderMotoGPGame(g);
                renderMenu(g);
                break;
            case 5:
                renderMotoGPGame(g);
                break;
            default:
                break;
        }
        endTiming(10);
        // Touch areas and the crosshair are drawn over every state's output, except on the
        // landscape message screen, which returns early.
        renderTouchAreas(g);
        renderCrosshair(g);
    }

    /**
     * Lays out the announcer screen: title on top, announcer sprite in the left half, hint text in
     * the right half, and optionally a touch prompt at the bottom. All vertical sizes are derived
     * from the big menu font height.
     */
    @Override
    protected final void renderAnnouncerPage(Graphics g, boolean loading) {
        char[][] title = null;
        if (loading) {
            title = getText(Text.GET_READY) == null ? null : wrapMenuPageTitle(getText(Text.GET_READY),
                    null, 0, 0, getMenuBigFont());
        } else {
            title = getText(Text.SUMMARY) == null ? null : wrapMenuPageTitle(getText(Text.SUMMARY),
                    null, 0, 0, getMenuBigFont());
        }
        menuRenderBackgroundEx(g, null, null, true, false, title);

        int titleHeight = 0;
        if (DeviceConstants.LANDSCAPE_MODE) {
            titleHeight = getMenuBigFont().getHeight();
        } else {
            // In portrait the title takes 2h - h/4, plus h/2 below; with h = 16 that is 28 + 8 =
            // 36 pixels.
            titleHeight = (getMenuBigFont().getHeight() << 1) - (getMenuBigFont().getHeight() >> 2);
        }

        titleHeight = titleHeight + (getMenuBigFont().getHeight() >> 1);

        SpacFile announcer = getAnnouncer();
        announcer.getFrameRect(0, tempRect);

        // Centres the announcer's frame 0 within the left half of the screen.
        int man_pos_x = ((screenWidth >> 1) - tempRect[2]) >> 1;
        // Space left for the text after the title and two big-font lines reserved at the bottom.
        int scrollAreaHeight = screenHeight - titleHeight - (getMenuBigFont().getHeight() * 2);

        char[] hintText;
        if (loading) {
            hintText = getText(getLoadingStringID());
        } else {
            hintText = getText(getEndRaceStringID());
        }

        // Text is wrapped to half the screen width, less a scaled margin on each side, with the
        // announcer tokens substituted in.
        char[][] wrappedHintText = formatString(getBoldFont(), hintText, (screenWidth >> 1) - scaleX(4) * 2,
                getAnnouncerTokens());

        int topOfText;

        final int sharedFontHeight = getBoldFont().getHeight();

        final int lineHeight = sharedFontHeight + 3;
        final int textHeight = wrappedHintText.length * lineHeight;
        int topY;

        final int arrowWidth = getArrowWidth(getBoldFont());
        final int arrowHeight = getArrowHeight(getBoldFont());

        final int whiteLineHeight = scaleY(2);

        topOfText = titleHeight + ((scrollAreaHeight - textHeight) >> 1);

        int frameHeight = textHeight;

        // The frame is made tall enough to hold the announcer sprite plus one and a half big-font
        // lines, but never taller than the scroll area.
        if (frameHeight < tempRect[3] + getMenuBigFont().getHeight()) {
            frameHeight = tempRect[3] + getMenuBigFont().getHeight() + (getMenuBigFont().getHeight() >> 1);
        }

        if (frameHeight > scrollAreaHeight) {
            frameHeight = scrollAreaHeight;
        }
        // The frame top is centred vertically in the space between the title and the two reserved
        // bottom lines.
        int framePosX = titleHeight + ((screenHeight - titleHeight - (getMenuBigFont().getHeight() * 2)
                - frameHeight) >> 1);
        // Places the sprite so its bottom rests just above the frame's lower white line.
        int man_pos_y = framePosX + frameHeight - tempRect[3] - whiteLineHeight;

        drawFrame(g, 0, framePosX - whiteLineHeight, screenWidth, frameHeight + (whiteLineHeight * 2));

        announcer.renderFrame(g, 0, -1, man_pos_x, man_pos_y);

        // The scroll model is set up only once per page; the announcer debug cheat clears
        // announcerTextScroll so that new text is measured again.
        if (!announcerTextScroll) {
            pushScroll(scrollAreaHeight - (getArrowHeight(getBoldFont()) * 2), wrappedHintText.length, lineHeight, 0,
                    false);
            announcerTextScroll = true;
        }

        // When the text is taller than the area, it scrolls. A first renderWrappedText call with
        // null graphics measures the visible block, and the second draws it centred in the box.
        if (textHeight > scrollAreaHeight) {
            // scrolling text
            final int textCenteredY;
            final int arrowTopY;
            final int arrowBottomY;

            int[] textBox = new int[4];
            textBox[0] = 0;
            textBox[1] = topOfText;
            textBox[2] = screenWidth;
            textBox[3] = scrollAreaHeight;

            // {{ measure height of wrapped text
            textCenteredY = 0;
            arrowTopY = topOfText;
            arrowBottomY = Rect.getBottom(textBox) - arrowHeight;

            // Lines that fit between the two arrows; with a 180-pixel area, 12-pixel arrows and
            // 15-pixel lines that is 156 / 15 = 10 lines.
            final int maxLines = (scrollAreaHeight - (getArrowHeight(getBoldFont()) * 2)) / lineHeight;
            final int heightArea = renderWrappedText(null, getBoldFont(), wrappedHintText, textBox[0], textCenteredY,
                    textBox[2], getScrollPosition(), maxLines, true, false);
            // }} measure height of wrapped text

            topY = textBox[1] + ((textBox[3] - heightArea) / 2);

            renderWrappedText(g, getBoldFont(), wrappedHintText, textBox[0], topY, textBox[2], getScrollPosition(),
                    maxLines, true, false);

            final int arrowX = Rect.centerX(textBox) - arrowWidth / 2;

            // Each arrow is drawn only while there is more text in its direction.
            if (!isScrollAtTop()) {
                getBoldFont().drawChars(g, getUpArrow(), arrowX, arrowTopY, Graphics.TOP | Graphics.LEFT);
            }

            if (!isScrollAtBottom()) {
                if (textHeight > scrollAreaHeight) {
                    getBoldFont().drawChars(g, getDownArrow(), arrowX, arrowBottomY, Graphics.TOP | Graphics.LEFT);
                }
            }
        } else {
            // static text
            renderWrappedText(g, getBoldFont(), wrappedHintText, (screenWidth >> 1) - 6, topOfText,
                    (screenWidth >> 1) - 10, 0, wrappedHintText.length, true, false);
        }

        // The prompt sits one font height above the bottom edge, and press5MessageTop records its
        // top.
        if (press5MessageVisible) {
            wrappedHintText = wrapMenuText(getText(Text.TOUCH_SCREEN), null, 0, 0, 0,
                    getMenuWhiteFont(), false);
            final int textHintHeight = wrappedHintText.length * (getMenuWhiteFont().getHeight() + 3);
            press5MessageTop = screenHeight - textHintHeight - getMenuWhiteFont().getHeight();
            renderWrappedText(g, getMenuWhiteFont(), wrappedHintText, 0, press5MessageTop, screenWidth, 0,
                    getPageItemCount(), true, false);
        }
    }

    /**
     * Draws the parallelogram as two triangles sharing the diagonal from (x + diffX, y) to (x +
     * width - diffX, y + height); diffX sets how far the top edge is shifted right of the bottom
     * edge.
     */
    private final void drawParallelogram(Graphics g, int x, int y, int width, int height, int diffX) {
        DeviceGraphics.fillTriangle(g, x, y + height, x + diffX, y, x + width - diffX, y + height);
        DeviceGraphics.fillTriangle(g, x + diffX, y, x + width, y, x + width - diffX, y + height);
    }

    @Override
    protected final void renderPodium(Graphics g) {
        // During the first flash steps, only a half-transparent white wash (alpha 0x80) is drawn
        // over the previous frame.
        if (podiumFlash < 2) {
            DeviceGraphics.fillRectAlpha(g, 0, 0, screenWidth, screenHeight, 0x80ffffff);
        } else {
            g.setColor(0xeaecf0);
            g.fillRect(0, 0, screenWidth, screenHeight);

            if (podiumFlash >= 2) {
                final char[][] wrappedHintText = wrapMenuText(getText(Text.TOUCH_SCREEN), null, 0, 0, 0,
                        getBoldFont(), false);
                final int textHintHeight = wrappedHintText.length * (getBoldFont().getHeight() + 3);

                // back background
                int w = screenWidth * 3 / 10;
                int s2 = w / 3;
                int s3 = w * 2 / 3;

                SpacFile podium = getPodium();
                podium.getFrameRect(8, tempRect);

                // Background squares are half as wide as podium frame 8. Odd rows start one square
                // to the right, forming a checkerboard whose colour fades from blue at the top to
                // black at the bottom.
                int sizeRect = tempRect[2] / 2;
                int posX = -1;
                int posY = -1;
                int countY = 0;
                for (int yy = 0; yy < screenHeight; yy += sizeRect) {
                    g.setColor(MathUtils.interpColors(0x4176ac, 0x0, 0, yy, screenHeight));
                    for (int xx = 0 + ((countY & 01) == 1 ? sizeRect : 0); xx < screenWidth; xx += sizeRect << 1) {
                        g.fillRect(xx, yy, sizeRect, sizeRect);
                        // posX and posY both end up 0 once any square has been drawn, so frame 8
                        // is drawn at the origin.
                        if (posX == -1) {
                            posX = 0;
                        }
                    }
                    if (posY == -1 && yy > -1) {
                        posY = yy;
                    }
                    countY++;
                }

                // podium background
                podium.renderFrame(g, 8, -1, posX, posY);
                podium.getFrameRect(0, tempRect);
                // The podium base is centred horizontally and rests on the bottom edge of the
                // screen.
                int podiumX = (screenWidth - tempRect[2]) / 2;
                int podiumY = screenHeight - tempRect[3];

                podium.renderFrame(g, 0, -1, podiumX, podiumY);
                // Podium frames 1 to 3 give the anchor point for each step. Each rider sprite is
                // centred on its anchor with its bottom at the anchor, drawn from third place to
                // first.
                for (int pos = 2; pos >= 0; pos--) {
                    podium.getFrameRect(pos + 1, tempRect);
                    int riderId = getOpponentPilot(getOpponentByStand(pos, false, true));
                    // 显示三个车手
                    menuMotoGpRiders.getFrameRect(riderId + 0, tempRect2);
                    menuMotoGpRiders.renderFrame(g, riderId + 0, -1, tempRect[0] + podiumX - tempRect2[2] / 2,
                            tempRect[1] + podiumY - tempRect2[3]);
                }

                if (press5MessageVisible) {
                    renderWrappedText(g, getBoldFont(), wrappedHintText, 0, screenHeight - textHintHeight, screenWidth,
                            0, getPageItemCount(), true, false);
                }
            }
        }

    }

    /**
     * Draws the first tile whatever the width. Example: x = 0, w = 100 and a tile width of 30 draw
     * full tiles at 0, 30 and 60, then a tile at 90 clipped to 10 pixels.
     */
    private final void renderTileHorizontally(Graphics g, SpacFile spacFile, int frameId, int x, int y, int w) {
        // render tiled horizontally so that it reaches from x to (w+x)
        int rightSide = w + x;
        int tileW = spacFile.getFrameRect(frameId, null)[2];

        do {
            spacFile.renderFrame(g, frameId, -1, x, y);
            x += tileW;
        } while (x + tileW < rightSide);
        if (x < rightSide) {
            // clip the last frame to fit
            g.setClip(x, y, rightSide - x, spacFile.getFrameRect(frameId, null)[3]);
            spacFile.renderFrame(g, frameId, -1, x, y);
            // Resets the clip to the whole screen, not to any clip that was set before the call.
            g.setClip(0, 0, screenWidth, screenHeight);
        }
    }

    public final void renderOutro(Graphics g) {
    }

    @Override
    public int renderButton(Graphics g, char[] text, int xPos, int yPos) {
        // Draws the button uncentred and unselected.
        return renderButton(g, text, xPos, yPos, false, false);
    }

    /**
     * Builds the button from a left cap, middle pieces tiled until they cover the text width, and
     * a right cap, using frames 54 to 56 instead of 3 to 5 when selected. Only the first wrapped
     * line is measured, and the returned value is that text width, not the width of the bar.
     */
    @Override
    public int renderButton(Graphics g, char[] text, int xPos, int yPos, boolean centered, boolean selected) {
        SpacFile menuSpac = getMenuElements();
        int barBlackWidth = menuSpac.getFrameRect(4, null)[2];
        int barBlackHeight = menuSpac.getFrameRect(4, null)[3];
        int barBlackWidthLeft = menuSpac.getFrameRect(3, null)[2];

        char[][] wrappedHintText = wrapMenuText(text, null, 0, 0, 0, getMenuWhiteFont(), false);

        int textHeight = wrappedHintText.length * (getMenuWhiteFont().getHeight() + 3);
        int textWidth = getMenuWhiteFont().charsWidth(wrappedHintText[0], 0, wrappedHintText[0].length);

        if (centered) {
            // A centred button treats xPos as the middle of the text.
            xPos -= (textWidth >> 1);
        }

        int posY = yPos;
        int posX = (xPos - barBlackWidthLeft);

        menuSpac.renderFrame(g, selected ? 54 : 3, -1, posX, posY);
        posX += barBlackWidthLeft;
        do {
            // tile black bar backgrounds horizontally
            menuSpac.renderFrame(g, selected ? 55 : 4, -1, posX, posY);
            posX += barBlackWidth;
        } while (posX < (xPos + textWidth));
        menuSpac.renderFrame(g, selected ? 56 : 5, -1, posX, posY);

        // The text is centred vertically within the bar height.
        renderWrappedText(g, getMenuWhiteFont(), wrappedHintText, xPos, posY + ((barBlackHeight - textHeight) >> 1),
                posX - xPos, 0, getPageItemCount(), true, false);
        return textWidth;
    }

    /**
     * Shows the track's name, its map and its sponsors image inside a frame centred on screen. The
     * sponsors image is cached in trackSponsors until renderLoading clears it.
     */
    public final void renderSponsorsScreen(Graphics g) {

        final char[][] title = wrapMenuText(getText(Text.SPONSOR), null, 0, 0, 0, getMenuWhiteFont(),
                false);
        menuRenderBackgroundEx(g, null, null, true, false, title);

        int frameHeight = getMenuWhiteFont().getHeight() * 3;
        int trackID = getCurrentTrack();
        int selectedTXT = tracksOrder[trackID];
        // Image numbers are track id + 1, padded to two digits: id 2 loads "/tracksponsors03.png"
        // and id 11 loads "/tracksponsors12.png". The text id is the track id plus a fixed base.
        int selectedImage = selectedTXT + 1;
        selectedTXT += 65945;

        int sponsorsH = 0;
        if (trackSponsors == null) {
            if (selectedImage < 10) {
                trackSponsors = PackHandler.createImage("/tracksponsors0" + selectedImage + ".png");
            } else {
                trackSponsors = PackHandler.createImage("/tracksponsors" + selectedImage + ".png");
            }
        }

        if (trackSponsors != null) {
            sponsorsH = trackSponsors.getHeight();
        }

        int k_track_width, k_track_height;
        int mapsH;
        k_track_height = k_track_width = 0;
        int k_minimap_space = scale(4);
        int k_roundRectWidth = scale(10);

        // Without a map image, a 100 by 44 box plus twice the minimap margin and 1 pixel stands in
        // for it when sizing the frame.
        if (trackMaps != null) {
            mapsH = trackMaps.getHeight();
        } else {
            k_track_height = 44;
            k_track_width = 100;
            k_track_height += k_minimap_space * 2 + 1;
            k_track_width += k_minimap_space * 2 + 1;
            mapsH = k_track_height;
        }

        // The frame is three font heights plus the taller of the map and the sponsors image.
        if (mapsH > sponsorsH) {
            frameHeight += mapsH;
        } else {
            frameHeight += sponsorsH;
        }

        int yPos = (screenHeight - frameHeight) >> 1;

        drawFrame(g, 0, yPos, screenWidth, frameHeight);
        yPos += getMenuWhiteFont().getHeight() >> 1;
        char[][] wrappedHintText = wrapMenuText(getText(selectedTXT), null, 0, 0, 0, getMenuWhiteFont(),
                false);

        final int textHeight = wrappedHintText.length * (getMenuWhiteFont().getHeight() + 3);
        renderWrappedText(g, getMenuWhiteFont(), wrappedHintText, 0, yPos, screenWidth, 0, getPageItemCount(), true,
                false);

        yPos += getMenuWhiteFont().getHeight() + (getMenuWhiteFont().getHeight() >> 1);

        // 赛道地图
        if (trackMaps != null) {
            // The map is centred in the left half of the screen.
            int k_track_x = ((screenWidth >> 1) - (trackMaps.getWidth())) >> 1;
            int k_area_y = yPos;

            g.drawImage(trackMaps, k_track_x, k_area_y, Graphics.TOP | Graphics.LEFT);
        } else {
            int k_track_x = ((screenWidth >> 1) - (k_track_width)) >> 1;
            int k_area_y = yPos;
            // Draw enclosing rectangle.
            g.setColor(0x454545);
            g.drawRoundRect(k_track_x, k_area_y,
                    k_track_width, k_track_height,
                    k_roundRectWidth, k_roundRectWidth);

            // Centres the minimap in the box, then draws it twice: grey offset by one pixel as a
            // shadow, then white on top.
            k_track_x += (k_track_width - m_minimapWidth) / 2;
            k_area_y += (k_track_height - m_minimapHeight) / 2;
            renderMinimap(g, k_track_x + 1, k_area_y + 1, 0x454545);
            renderMinimap(g, k_track_x, k_area_y, 0xffffff);
        }

        if (trackSponsors != null) {
            // Shift binds looser than subtraction here, so a shorter sponsors image is moved down
            // by (mapsH - sponsorsH) / 2 to centre it against the map; it is drawn centred at
            // three quarters of the screen width.
            int sponsorsY = yPos + (sponsorsH < mapsH ? mapsH - sponsorsH >> 1 : 0);
            g.drawImage(trackSponsors, screenWidth - (screenWidth >> 2) - (trackSponsors.getWidth() >> 1), sponsorsY,
                    Graphics.TOP | Graphics.LEFT);
        }
        if (press5MessageVisible) {
            wrappedHintText = wrapMenuText(getText(Text.TOUCH_SCREEN), null, 0, 0, 0, getMenuWhiteFont(),
                    false);

            final int textHeight2 = wrappedHintText.length * (getMenuWhiteFont().getHeight() + 3);

            final int press5MessageTop = screenHeight - textHeight2 - getMenuWhiteFont().getHeight();

            renderWrappedText(g, getMenuWhiteFont(), wrappedHintText, 0, press5MessageTop, screenWidth, 0,
                    getPageItemCount(), true, false);
        }
    }

    /**
     * State 6 switches to the sponsors screen once its queue has drained. Every other loading
     * frame drops the cached sponsors image, so the next track's image is loaded fresh.
     */
    @Override
    public final void renderLoading(Graphics g, final int GAMESTATE) {
        if (GAMESTATE == 6 && getLoadingProgress() == LOAD_INACTIVE) {
            renderSponsorsScreen(g);
        } else {
            trackSponsors = null;
            clearPointers();

            // The start-up state draws the splash on white; other states draw a two-tone
            // background split at three quarters of the height, blended by a gradient band one
            // eighth of the height tall.
            if (GAMESTATE == 1) {
                g.setColor(0xffffff);
                g.fillRect(0, 0, screenWidth, screenHeight);
            } else {
                /*
                 * fill in screen background
                 */
                g.setColor(getBGColor1());
                g.fillRect(0, 0, screenWidth, screenHeight - (screenHeight >> 2));
                g.setColor(getBGColor2());
                g.fillRect(0, screenHeight - (screenHeight >> 2), screenWidth, (screenHeight >> 2));

                drawGradient(g, 0, screenHeight - (screenHeight >> 2), screenWidth, (screenHeight >> 3), getBGColor1(),
                        getBGColor2(), true);

                if (getMenuBack() != null) {
                    g.drawImage(getMenuBack(), 0, 0, Graphics.TOP | Graphics.LEFT);
                }

            }

            if (GAMESTATE == 1) {
                g.drawImage(getIplaySplash(), screenWidth / 2, screenHeight / 2,
                        Graphics.HCENTER | Graphics.VCENTER);
            }

            if (GAMESTATE != 1) {
                char[][] text = null;
                if (GAMESTATE != 1) {
                    text = wrapMenuText(getText(Text.LOADING_LEVEL), null, 0, 0, 0, getMenuWhiteFont(),
                            false);
                }
                menuRenderBackgroundEx(g, null, null, GAMESTATE != 6, false, text);
            }

            // Draw a bar for showing progress on the screen.
            int tmpLoadingBarFrameHeight = (((screenHeight * 4) / 100) - 1) + 0;
            final int loadingBarFrameHeight;
            if (tmpLoadingBarFrameHeight < 5) {
                loadingBarFrameHeight = 5;
            } else {
                loadingBarFrameHeight = tmpLoadingBarFrameHeight;
            }

            // The bar ends at 89% of the screen height and is centred on the outline frame's
            // width.
            int loadingBarFrameTop = ((screenHeight * 89) / 100) - loadingBarFrameHeight;
            loadingSpac.getFrameRect(1, tempRect);

            final int loadingBarFrameLeft = (screenWidth - tempRect[2]) / 2;
            final int loadingBarFrameWidth = ((screenWidth * 70) / 100) - 1;

            final int loadingBarTop = 0 + loadingBarFrameTop + (1) + (1);
            final int loadingBarLeft = 0 + loadingBarFrameLeft + (1) + (1);
            final int loadingBarWidth = loadingBarFrameWidth - (1) - (1 + 1);
            final int loadingBarHeight = loadingBarFrameHeight - (1) - (1 + 1);

            press5MessageTop = loadingBarTop;
            int loadingProgressFp = getLoadingProgress();

            if (loadingProgressFp != LOAD_INACTIVE) {
                loadingSpac.getFrameRect(0, tempRect2);

                loadingSpac.renderFrame(g, 1, -1, loadingBarFrameLeft, loadingBarTop);

                // fill width snapped to whole tiles of the fill frame
                final int fillX = tempRect2[0] + ((((FP.toInt(loadingBarWidth * loadingProgressFp) + loadIncrement)
                        - tempRect2[0])) / tempRect2[2]) * (tempRect2[2]);

                g.setClip(loadingBarFrameLeft, loadingBarTop, fillX, tempRect[3]);

                loadingSpac.renderFrame(g, 0, -1, loadingBarFrameLeft, loadingBarTop);

                g.setClip(0, 0, screenWidth, screenHeight);
            } else {
                // Once loading is inactive, the bar is replaced by the touch prompt, and
                // press5MessageTop is moved to the prompt.
                if (press5MessageVisible) {
                    final char[][] wrappedHintText = wrapMenuText(getText(Text.TOUCH_SCREEN), null, 0, 0,
                            0, getMenuWhiteFont(), false);
                    final int textHintHeight = wrappedHintText.length * (getMenuWhiteFont().getHeight() + 3);
                    press5MessageTop = screenHeight - textHintHeight - getMenuWhiteFont().getHeight();

                    final int textWidth = getMenuWhiteFont().charsWidth(wrappedHintText[0], 0, wrappedHintText[0].length);

                    renderWrappedText(g, getMenuWhiteFont(), wrappedHintText, 0, press5MessageTop, screenWidth, 0,
                            getPageItemCount(), true, false);
                }
            }

            // In state 6, tutorial frame 9 is drawn in the left quarter as a control chart, and
            // the rotating hint text fills the right half.
            if (GAMESTATE == 6) {
                final SpacFile tutorial = getTutorial();
                tutorial.getFrameRect(9, tempRect);

                final int button_spacing_hor = scaleX(3);
                final int button_spacing_ver = scaleY(3);
                final int controlTextW = getMenuBlueFont().charsWidth(getText(Text.TUTORIAL_BRAKE));

                final int maxStringHeight = getMenuBlueFont().getHeight();

                final int table_pos_x = (screenWidth >> 2) - (tempRect[2] >> 1);

                int frameH = tempRect[3] + (maxStringHeight << 2);

                drawFrame(g, 0, ((screenHeight - frameH) >> 1), screenWidth, frameH);

                final int row1_pos_y = ((screenHeight >> 1) - (tempRect[3] >> 1)) - maxStringHeight;

                int topOfText = row1_pos_y + maxStringHeight;

                tutorial.renderFrame(g, 9, -1, table_pos_x, topOfText);

                int frameBottom = topOfText + tempRect[3] + maxStringHeight;

                // Uses real elapsed time, so the hint changes every 15 seconds whatever the frame
                // rate, cycling through 25 hints.
                tipChangeTime += getRealFrameTime();

                if (tipChangeTime >= TIP_CHANGE_INTERVAL) {
                    loadingHintKey = (loadingHintKey + 1) % 25;
                    tipChangeTime = 0;
                }

                final char[] hintText;

                // Only a championship run with play type 2 shows the fixed qualifying text; every
                // other case shows the rotating hint.
                if (isChampionship()) {
                    if (getPlayType() == 2) {
                        hintText = getText(Text.LOADING_QUALIFY_1);
                    } else {
                        hintText = getText(loadingHintKey + 196);
                    }
                } else {
                    hintText = getText(loadingHintKey + 196);
                }

                wrapMenuText(hintText, null, 0, 0, 0, getMenuWhiteFont(), false);
                final char[][] wrappedHintText = formatString(getMenuWhiteFont(), hintText, screenWidth >> 1,
                        null);

                // Centres the wrapped hint vertically, allowing 3 pixels between lines.
                topOfText = (screenHeight >> 1) - ((((wrappedHintText.length * (getMenuWhiteFont().getHeight() + 3))
                        + 3)) / 2);

                renderWrappedText(g, getMenuWhiteFont(), wrappedHintText, (screenWidth >> 1) - (screenWidth >> 5),
                        topOfText, (screenWidth >> 1), 0, wrappedHintText.length, true, false);
            }
        }
    }

    /**
     * Called when the app is interrupted. Loading states pause once loading ends, a race is
     * paused, and on menu pages 0, 1 and 3 the pause splash (state 9) is pushed over the menu,
     * provided text section 0 is loaded, because the splash shows its text. Other menu pages only
     * optionally stop sound.
     */
    @Override
    public final void applicationInterrupt() {
        switch (getGameState()) {
            case 1:
            case 6:
                pauseGameAfterLoad();
                break;
            case 5:
                pauseMotoGPGame();
                break;
            case 3:

                // we've got custom 'pause splash screen' support.

                if ((getActiveMenuPageId() == 3)
                        || (getActiveMenuPageId() == 1)
                        || (getActiveMenuPageId() == 0)) {
                    if (TextHandler.isTextSectionLoaded(0)) {
                        // Records the page so stateChanged can reopen it when state 9 is popped
                        // back to the menu state.
                        setPauseSplashPreviousMenuPageId(getActiveMenuPageId());
                        pushGameState(9);
                    }
                } else {
                    if (DeviceConstants.STOP_MENU_MUSIC_ON_INTERRUPTION) {
                        // stop music
                        stopAllSounds();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves the game state and options with priority -1, after optionally stopping sound.
     */
    @Override
    public final void applicationStop() {
        if (DeviceConstants.STOP_SOUNDS_ON_EXIT) {
            stopAllSounds();
        }

        saveGameStateIfNotInGuestMode(-1);

        saveOptions(-1);
    }

    @Override
    public int getFrameTime() {
        // Nominal frame length, used by the framework; the game's own updates use getRealFrameTime
        // instead.
        return 120;
    }

    /**
     * Milliseconds between the last two frame timestamps. When either timestamp is 0, as on the
     * very first frame, it falls back to 120.
     */
    public int getRealFrameTime() {
        long delta = thisFrameTime - lastFrameTime;
        if (lastFrameTime == 0 || thisFrameTime == 0) {
            delta = 120;
        }
        return (int) delta;

    }

    @Override
    public final void triggerCheat(String cheat) {
        if (cheat.equals(MotoGPCanvas.COMPLETE_RACE_FIRST)) {
            // The race-finish cheats work only while the race sub-state is 9; the fourth-place
            // cheat first sets the stopwatch to 359000 and then fires the finish event.
            if (getMotoGPGameState() == 9) {
                processTrackEvent(TrackEventType.FINISH, 0, 0);
            }
        } else if (cheat.equals(MotoGPCanvas.COMPLETE_RACE_FOURTH)) {
            if (getMotoGPGameState() == 9) {
                setStopwatchTime(359000);
                processTrackEvent(TrackEventType.FINISH, 0, 0);
            }
        } else if (cheat.equals(MotoGPCanvas.UNLOCK_ALL_TRACKS)) {
            // set championship and arcade tracks played to maximum
            setArcadeTracksUnlocked(17);
            setChampionshipTracksUnlocked(17);
        } else if (cheat.equals(MotoGPCanvas.COMPLETE_RACE_TIME_OUT)) {
            setStopwatchTime(359000);
        } else if (cheat.equals(MotoGPCanvas.AUTO_ACCELERATE)) {
            enableAutoAccelerate = !enableAutoAccelerate;
        } else if (cheat.equals(MotoGPCanvas.EXTRA_MENUS)) {
            enabledExtraMenus = !enabledExtraMenus;
        } else if (cheat.equals(MotoGPCanvas.UPGRADE_0)) {
            setUpgradePoints(upgradesPointsTable[0]);
        } else if (cheat.equals(MotoGPCanvas.UPGRADE_1)) {
            setUpgradePoints(upgradesPointsTable[1]);
        } else if (cheat.equals(MotoGPCanvas.UPGRADE_2)) {
            setUpgradePoints(upgradesPointsTable[2]);
        } else if (cheat.equals(MotoGPCanvas.UPGRADE_3)) {
            setUpgradePoints(upgradesPointsTable[3]);
        } else if (cheat.equals(MotoGPCanvas.UPGRADE_4)) {
            setUpgradePoints(upgradesPointsTable[4]);
        } else if (cheat.equals(MotoGPCanvas.UPGRADE_5)) {
            setUpgradePoints(upgradesPointsTable[5]);
        } else if (cheat.equals(MotoGPCanvas.UPGRADE_6)) {
            setUpgradePoints(upgradesPointsTable[6]);
        } else if (cheat.equals(MotoGPCanvas.UPGRADE_7)) {
            setUpgradePoints(upgradesPointsTable[7]);
        } else if (cheat.equals(MotoGPCanvas.UPGRADE_8)) {
            setUpgradePoints(upgradesPointsTable[8]);
        } else if (cheat.equals(MotoGPCanvas.UPGRADE_9)) {
            setUpgradePoints(upgradesPointsTable[9]);
        } else if (cheat.equals(MotoGPCanvas.TRACK_TIME_CHEAT)) {
            trackTimesDebug = !trackTimesDebug;
        } else if (cheat.equals(MotoGPCanvas.DEBUG_ACHIEVEMENTS)) {
            // Any value of 0 or more becomes -1, and any negative value becomes 0.
            debugAchievementsValue = debugAchievementsValue >= 0 ? (-1) : 0;
        } else if (cheat.equals(MotoGPCanvas.DEBUG_ANNOUNCER_STRINGS)) {
            int debugCrtString;
            // In loading sub-state 1, the current loading string is turned into an index from 0 to
            // 8 and advanced, wrapping from 8 to 0. Otherwise the end string index is advanced up
            // to 13 and then wraps to 0; a negative first offset is remapped to 10 and above.
            if (getMotoGPGameState() == 1) {
                debugCrtString = getLoadingStringID() - 225;
            } else {
                debugCrtString = getEndRaceStringID() - 234;

                if (debugCrtString < 0) {
                    debugCrtString = (getEndRaceStringID() - 221) + 10;
                }
            }

            if (getMotoGPGameState() == 1) {
                if (debugCrtString < 8) {
                    debugCrtString++;
                } else {
                    debugCrtString = 0;
                }
                setLoadingStringID(computeAnnouncerLoadingString(debugCrtString));
            } else {
                if (debugCrtString < 8) {
                    debugCrtString++;
                } else if (debugCrtString < 13) {
                    debugCrtString++;
                } else {
                    debugCrtString = 0;
                }
                setEndRaceStringID(computeAnnouncerEndString(debugCrtString));
            }
            // Clearing the flag makes renderAnnouncerPage call pushScroll again for the new text.
            announcerTextScroll = false;
        } else if (cheat.equals(MotoGPCanvas.DEBUG_COMMENT_STRINGS)) {
            commentDebugFlag = !commentDebugFlag;

        }
    }

    @Override
    public final void loadSounds() {
        // Loads every sound slot from 0 to 10.
        loadSounds(0, 11);
    }

    /**
     * Loads sound slots startIndex up to but not including endIndex, skipping slots already
     * loaded. Event 3 loads slots 0 to 7 (the MIDI tunes and the boost sample), and event 48 loads
     * the remaining samples, 8 to 10.
     */
    public final void loadSounds(int startIndex, int endIndex) {
        final String[] files = new String[]{"/menu.mid", "audio/midi", /* menu */
                "/lose.mid", "audio/midi", /* lost */
                "/win.mid", "audio/midi", /* won */
                "/beep_high.mid", "audio/midi", /* high beep */
                "/beep_low.mid", "audio/midi", /* low beep */
                "/tune1.mid", "audio/midi", /* track */
                "/podium.mid", "audio/midi", /* podium */
                "/boost.wav", "audio/x-wav", /* boost */
                "/brakes.wav", "audio/x-wav", /* brakes */
                "/crash.wav", "audio/x-wav", /* crash */
                "/bump.wav", "audio/x-wav" /* bump */
        };

        // i steps through path and type pairs, so slot n uses files[2n] and files[2n + 1]; slot 5
        // reads entries 10 and 11.
        for (int i = startIndex * SOUND_ARRAY_ELEMENTS; i < endIndex * SOUND_ARRAY_ELEMENTS; i += SOUND_ARRAY_ELEMENTS) {
            if (files[i] != "" && !isSoundLoaded(i / SOUND_ARRAY_ELEMENTS)) {
                loadSound(PackHandler.getResourceAsByteArray(files[i]), files[i + 1], i / SOUND_ARRAY_ELEMENTS);
            }
        }
    }

    /**
     * Replaces the top entry without changing stack depth, then lets stateChanged queue loads and
     * choose pages for the transition.
     */
    @Override
    public final void setGameState(int newGameState) {
        final int oldState = stateType[currentStackEntry];
        stateType[currentStackEntry] = newGameState;
        stateChanged(oldState, newGameState);
    }

    /**.
     * 流态的push
     * @param newState new状态
     */
    @Override
    public final void pushGameState(int newState) {
        // Keeps the old state below the new one; the depth grows by one with no bounds check, so
        // MAX_STATE_STACK_DEPTH limits how deep pushes can go.
        final int oldState = stateType[currentStackEntry];
        currentStackEntry++;
        stateType[currentStackEntry] = newState;
        System.out.println(" pushGameState " + currentStackEntry);
        stateChanged(oldState, newState);
    }

    /**.
     * 流态的Pop
     * @return 当前流态.
     */
    @Override
    public final int popGameState() {
        setPositiveSoftkey(null);
        if ((getGameState() == GameState.GAME) || (getGameState() == GameState.PAUSE_MENU)) {
            setNegativeSoftkey(null);
        } else {
            setNegativeSoftkey(null);
        }
        // Java evaluates the first argument before the decrement, so stateChanged receives the
        // popped state as old and the revealed state as new.
        stateChanged(stateType[currentStackEntry], stateType[--currentStackEntry]);
        stopAllSounds();
        System.out.println(" popGameState " + currentStackEntry);
        // Returns the state now on top, after all sounds have been stopped.
        return stateType[currentStackEntry];
    }

    /**. 获取当前的游戏流态
     * @return 栈顶的流态.
     */
    @Override
    public final int getGameState() {
        return stateType[currentStackEntry];
    }

    /**.
     * 获取父节点的流态
     * @return 父节点的流态
     */
    public final int getParentGameState() {
        // Reads the entry just below the top; at the base entry the index is -1.
        return stateType[currentStackEntry - 1];
    }

    /**.
     * 流态改变的消息处理
     * @param oldState old流态
     * @param newState new流态
     */
    public final void stateChanged(int oldState, int newState) {
        // Each transition queues its load events in order; preRenderUpdate runs them later and
        // getLoadingProgress reports progress over them. Events 46 and 49 hit processLoadEvent's
        // default branch, so they do nothing but still count as steps of progress.
        switch (newState) {
            case 1:
                // Order matters: fonts (44) are overloaded before event 1 constructs the Font
                // objects, and event 1 sets the language to -1 before the options load (42) sets
                // it again. The soft key symbols (43) are read only after the text section has
                // been loaded (0).
                pushLoadEvent(44);
                pushLoadEvent(1);
                pushLoadEvent(2);
                pushLoadEvent(45);
                pushLoadEvent(42);
                pushLoadEvent(0);
                pushLoadEvent(42);
                pushLoadEvent(41);
                pushLoadEvent(43);
                pushLoadEvent(3);
                pushLoadEvent(4);
                pushLoadEvent(46);
                pushLoadEvent(48);
                pushLoadEvent(39);
                pushLoadEvent(49);
                pushLoadEvent(49);
                pushLoadEvent(49);
                pushLoadEvent(49);
                break;
            case 2:
            case 11:
                /* 清空游戏 */
                if ((oldState == 4) || (oldState == 5) || (oldState == 6)) {
                    destroyMotoGPGame();
                    destroyPauseMenu();
                }
                setPositiveSoftkey(null);
                setNegativeSoftkey(null);
                // Only the summary state also loads the standings graphics (event 47).
                if (newState == 11) {
                    pushLoadEvent(47);
                }
                pushLoadEvent(4);
                pushLoadEvent(49);
                pushLoadEvent(49);
                break;
            case 3:
                // The menu page opened depends on the state that came before; returning from the
                // pause splash reopens the page recorded by applicationInterrupt.
                if (oldState == 2 || oldState == 10) {
                    setActiveMenuPage(4);
                    playMenuMusic();
                } else if (oldState == 1) {
                    setActiveMenuPage(0);
                } else if (oldState == 7) {
                    setActiveMenuPage(5);
                } else if (oldState == 8) {
                    setActiveMenuPage(1);
                } else if (oldState == 9) {
                    setActiveMenuPage(getPauseSplashPreviousMenuPageId());
                }
                break;
            case 4:
                // Entering pause from a running race also stops all sound; page 35 opens only when
                // the previous state was 5 or 6.
                if (oldState == 5 || oldState == 6) {
                    if (oldState == 5) {
                        stopAllSounds();
                    }
                    setActiveMenuPage(35);
                }
                break;
            case 6:

                // There is no break: state 6 clears the common splash and presets the hint timer,
                // then shares the race transition handling with states 5 and 10.
                setCommonSplash(null);
                tipChangeTime = TIP_CHANGE_INTERVAL;
            case 5:
            case 10:
                stateChangedMotoGPGame(newState, oldState);
                break;
            case 7:
            case 8:
                // These states reload the language text (0) and event 4 before returning to the
                // menu.
                pushLoadEvent(0);
                pushLoadEvent(4);
                pushLoadEvent(49);
                break;
            case 9:
                // Page 2 is the pause splash page that menuPageChanged builds while in state 9.
                setActiveMenuPage(2);
                break;
            default:
                break;
        }
    }

    /**.
     * 加载事件
     * @param loadEventID 事件id
     */
    @Override
    public final void pushLoadEvent(int loadEventID) {
        // A new push lifts the freeze set by clearLoadEvents. An empty queue starts a fresh buffer
        // and a new progress total.
        loadAborted = false;

        if (loadQueueSize == 0) {
            loadID = new int[INITIAL_LOAD_QUEUE_SIZE];
            loadQueueHead = 0;
            totalQueueSize = 0;
        }
        // grow 'loadID' queue if necessary:

        int currentQueueSize = loadID.length;
        // When the ring is full, it is unrolled into a buffer 10 slots larger. With a length of 10
        // and the head at 7, slots 7 to 9 move to 0 to 2 and slots 0 to 6 move to 3 to 9; the head
        // becomes 0 and the new id lands in slot 10.
        if (loadQueueSize == currentQueueSize) {
            final int tailLength = currentQueueSize - loadQueueHead;
            currentQueueSize += QUEUE_SIZE_INCREMENT;
            final int[] newLoadID = new int[currentQueueSize];
            System.arraycopy(loadID, loadQueueHead, newLoadID, 0, tailLength);
            System.arraycopy(loadID, 0, newLoadID, tailLength, loadQueueHead);
            loadID = newLoadID;
            loadQueueHead = 0;
        }

        final int tailIndex = (loadQueueHead + loadQueueSize) % currentQueueSize;
        loadID[tailIndex] = loadEventID;
        ++loadQueueSize;
        ++totalQueueSize;
    }

    /**.
     * 清除队列
     */
    public final void clearLoadEvents() {
        // Folds the finished share into baseFraction: starting from 0, with 6 of 10 events done it
        // becomes 6/10 of LOAD_COMPLETE. Setting the size to 0 makes the next push allocate a new
        // buffer.
        baseFraction += ((LOAD_COMPLETE - baseFraction) * (totalQueueSize - loadQueueSize)) / totalQueueSize;
        loadAborted = true;

        loadQueueSize = 0;
    }

    /**
     * Returns the loading progress as a fixed-point fraction, or LOAD_INACTIVE
     * when nothing is queued.
     */
    @Override
    public final int getLoadingProgress() {
        // Progress is events done divided by events pushed, on the fixed-point scale of
        // LOAD_COMPLETE; 9 done of 18 gives half. After an aborted queue, new progress only fills
        // the space between baseFraction and LOAD_COMPLETE.
        int value;
        if (totalQueueSize == 0) {
            value = LOAD_INACTIVE;
        } else {
            int thisFraction = (((FP.toFixedPoint(totalQueueSize - loadQueueSize)))
                    / totalQueueSize);

            // With nothing carried over from an aborted queue, the raw fraction is returned as it
            // is.
            if (baseFraction == 0) {
                return thisFraction;
            }

            if (loadAborted) {
                value = baseFraction;
            } else {
                value = baseFraction + (FP.multiply(LOAD_COMPLETE - baseFraction, thisFraction));
            }
        }

        return value;
    }

    public final boolean isLoadingPaused() {
        return loadingPaused;
    }

    public final void setLoadingPaused(boolean _loadingPaused) {
        this.loadingPaused = _loadingPaused;
    }

    /**
     * .
     * @param assetID 事件ID
     * @return boolean  true：成功 false：失败
     */
    public final boolean processLoadEvent(int assetID) {
        // Runs one queued event by id. Ids it does not handle, such as 46 and 49, do nothing, and
        // the result is true for every id.
        boolean success = true;

        switch (assetID) {
            case 0:
                loadLanguageManifest();
                // The text is loaded in reload mode only in the two reload-language states.
                loadTextSection(0, getGameState() == GameState.RELOAD_LANGUAGE_AFTER_INITIAL_SELECTION || getGameState() == GameState.RELOAD_LANGUAGE_TEXT);
                break;
            case 1:

                // Start-up initialisation: fixed-point and random setup, menu creation, default
                // options, cheat registration and font construction. Event 42, queued after this
                // one, replaces the language -1 set here.
                tutorialEnabled = true;

                checkUnityDemoModeEnabledjadParameter();

                FP.initFixedPoint12();

                MathUtils.setSeedRand(System.currentTimeMillis());

                // initialize menu resources:
                createMenu();

                /*  初始化选项   */
                setUserName(new char[]{});
                setEnabled(33137, false);

                // enable cheats
                addCheat(COMPLETE_RACE_FIRST);
                addCheat(COMPLETE_RACE_TIME_OUT);
                addCheat(COMPLETE_RACE_FOURTH);
                addCheat(UNLOCK_ALL_TRACKS);

                addCheat(AUTO_ACCELERATE);

                addCheat(UPGRADE_0);
                addCheat(UPGRADE_1);
                addCheat(UPGRADE_2);
                addCheat(UPGRADE_3);
                addCheat(UPGRADE_4);
                addCheat(UPGRADE_5);
                addCheat(UPGRADE_6);
                addCheat(UPGRADE_7);
                addCheat(UPGRADE_8);
                addCheat(UPGRADE_9);
                addCheat(EXTRA_MENUS);
                addCheat(TRACK_TIME_CHEAT);
                addCheat(DEBUG_ACHIEVEMENTS);
                addCheat(DEBUG_ANNOUNCER_STRINGS);
                addCheat(DEBUG_COMMENT_STRINGS);

                setLanguage(-1);
                // 启动输入法功能
                enableTextEntryFunctionality();
                setMaximumTextLength(8);

                // The font ids here match those overloadFonts maps, which event 44 loads first.
                menuFontWhite = new Font(72, 0);

                boldFont = new Font(73, 0xffffff);

                speedFont = new Font(41, 0xffffff);

                itfFont = new Font(40, 0xffffff);

                menuFontBig = new Font(9, 0xff);

                menuFontBlue = new Font(10, 0xff);

                itfBlackFont = new Font(42, 0x000000);

                commentFont = new Font(65, 0xff0000);

                initRaceHistory();

                // Each soft key touch area is a quarter of the screen width and three bold-font
                // heights tall, in a bottom corner; a 240-pixel-wide screen with a 14-pixel font
                // gives 60 by 42 areas at x 0 and x 180.
                int softKeyHeight = getBoldFont().getHeight();
                final int softKeyWidth = screenWidth >> 2;
                softKeyHeight = softKeyHeight * 3;
                setSoftKeyAreas(new int[]{0, screenHeight - softKeyHeight, softKeyWidth, softKeyHeight},
                        new int[]{screenWidth - softKeyWidth, screenHeight - softKeyHeight, softKeyWidth,
                                softKeyHeight});

                break;

            case 2:
            case 4:
                processMainMenuLoadEvent(assetID);
                break;

                /* init sounds */
            case 3:
                initSound(11, 0);
                loadSounds(0, 8);
                break;

            // All race asset ids, plus 45, go to the race loader.
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 45:
                processGameLoadEvent(assetID);
                break;

            case 41:
                // After loading the saved state, any race lap record still 0 gets the track
                // default (track info × 10), and default checkpoints are built when none were
                // stored.
                loadGameState();

                for (int i = 0; i < 18; i++) {
                    if (getRaceLapRecords()[i] == 0) {
                        getRaceLapRecords()[i] = getTrackInfo(tracksOrder[i], 2) * 10;
                    }
                }

                if (getBestTrackCheckpoints() == null) {
                    // 参考检查点时间
                    setBestTrackCheckpoints(new int[18][]);
                    for (int i = 0; i < 18; i++) {
                        getBestTrackCheckpoints()[i] = new int[4];
                        // Checkpoint 0 holds the track's default lap time, and checkpoints 1 to 3
                        // hold the track's checkpoint times, each multiplied by 10.
                        getBestTrackCheckpoints()[i][0] = getTrackInfo(tracksOrder[i], 2) * 10;

                        for (int j = 1; j < 4; j++) {
                            getBestTrackCheckpoints()[i][j] = getTrackCheckpoint(tracksOrder[i], j) * 10 * 100 / 100;
                        }
                    }
                }
                break;

            case 42:
                loadOptions();
                break;
            case 43:
                // OK, select and yes all use the tick symbol, and renderSoftKeys maps all three to
                // icon frame 0, so which one matches there does not change the icon.
                setOkSoftKey(getText(Text.TICK_SYMBOL));
                setBackSoftKey(getText(Text.BACK_SYMBOL));
                setSelectSoftKey(getText(Text.TICK_SYMBOL));
                setYesSoftKey(getText(Text.TICK_SYMBOL));
                setNoSoftKey(getText(Text.CROSS_SYMBOL));
                setExitSoftKey(getText(Text.CROSS_SYMBOL));
                setPauseSoftKey(getText(Text.PAUSE_SYMBOL));
                setDeleteSoftKey(getText(Text.LEFT_ARROW_SYMBOL));
                setMenuSoftKey(getText(Text.MAIN_MENU_SOFT_KEY_SYMBOL));
                setCancelSoftKey(getText(Text.CROSS_SYMBOL));
                setUpArrow(getText(Text.UP_ARROW));
                setDownArrow(getText(Text.DOWN_ARROW));
                setLeftArrow(getText(Text.LEFT_ARROW_SYMBOL));
                setRightArrow(getText(Text.RIGHT_ARROW_SYMBOL));
                break;
            case 44:
                overloadFonts();
                // Runs before event 1 in the start-up queue, so the debug font and every font
                // built in event 1 use the overloaded resources.
                setDebugFont(new Font(72, 0xffffff));
                break;
            case 47:
                standingsSpac = SpacFile.loadSpac("/standings.uspac", "/standings.png,/ridersmenuflagssmall.png");
                break;
            case 48:
                loadSounds(8, 11);
                break;
            default:
                break;
        }
        return success;
    }

    @Override
    public MenuPage menuPageChanged(int newPageId, int oldPageId) {

        // Builds the page for the new id according to the current state; states with no branch
        // here produce a null page, which is still passed on to menuRendererPageChanged.
        MenuPage page = null;

        initMenuTabPage(newPageId);

        final int state = getGameState();

        int oldMenuPageType;

        // The old page's type is read before the new page replaces it; with no current page it
        // counts as type 0.
        if (getMenuPage() != null) {
            oldMenuPageType = getMenuPage().getMenuPageType();
        } else {
            oldMenuPageType = 0;
        }

        if ((state == 1) || (state == 2) || (state == 3)
                || (state == 11)) {
            // Front-end menu pages:
            page = mainMenuPageChanged(newPageId);
        } else if (state == 4 || state == 6) {
            // Pause menu pages:
            page = pauseMenuPageChanged(newPageId);
        } else if (state == 9) {
            // pause splash page:
            setMenuPage(2, 2, getText(Text.PAUSED), -3, -3, (char[]) null, null, getMenuBigFont());
            addMenuPageItem(2, 0, getText(Text.TOUCH_SCREEN), null, -1, getMenuWhiteFont());
            page = finalizeMenuPage(2);
        } else if (state == 5 || state == 10) {
            page = motoGPGameMenuPagedChanged(newPageId);
        }

        menuRendererPageChanged(page, oldMenuPageType);

        return page;
    }

    @Override
    public void menuItemPressed(MenuPage page, int selectedMenuItemId) {
        // Routes a pressed item by state; in the pause splash any item pops back to the state
        // underneath.
        final int state = getGameState();
        if (state == 3) {
            // Front-end menu items:

            mainMenuItemPressed(page, selectedMenuItemId);
        } else if (state == 4) {
            // Pause menu items:

            pauseMenuMenuItemPressed(page, selectedMenuItemId);
        } else if (state == 9) {

            popGameState();
        } else if (state == 10) {
            motoGPGameMenuItemPressed(page, selectedMenuItemId);
        }
    }

    @Override
    public void menuPageTimedOut(MenuPage page, int pageId) {
        // Only the front-end menu and state 10 handle page timeouts.
        final int state = getGameState();
        if (state == 3) {
            // Front-end menu items:

            mainMenuPageTimedOut(pageId);
        } else if (state == 10) {
            motoGPGameMenuPageTimedOut(pageId);
        }
    }

    @Override
    public void menuPageTimerTicked(MenuPage page, int pageId) {
        // Only the front-end menu handles timer ticks.
        final int state = getGameState();
        if (state == 3) {
            // Front-end menu items:

            mainMenuPageTimerTicked(pageId);
        }
    }

    @Override
    public void menuSoftkeyPressed(MenuPage page, int pageId, Object softkey) {
        // Soft keys are routed to the front-end, pause or in-race handler by state; states without
        // a branch ignore them.
        final int state = getGameState();
        if (state == 3) {
            // Front-end menu items:

            mainMenuSoftkeyPressed(page, pageId, softkey);
        } else if (state == 4) {
            // Pause menu items:

            pauseMenuMenuSoftkeyPressed(pageId, softkey);
        } else if (state == 10) {
            motoGPGameSoftkeyPressed(page, pageId, softkey);
        }
    }

    /**
     * Maps each font id to its font and image resources; the ids match those event 1 uses to build
     * the Font objects.
     */
    public final void overloadFonts() {
        Font.overloadFonts(new int[]{72}, "/fontsmallwhite_enfritdees.font",
                "/fontsmallwhite_enfritdees.png");
        Font.overloadFonts(new int[]{73}, "/fontbigwhite_enfritdees.font",
                "/fontbigwhite_enfritdees.png");
        Font.overloadFonts(new int[]{40}, "/fontinterface_enfritdees.font",
                "/fontinterface_enfritdees.png");
        Font.overloadFonts(new int[]{42}, "/fontinterface1_enfritdees.font",
                "/fontinterface1_enfritdees.png");
        Font.overloadFonts(new int[]{41}, "/fontspeed_enfritdees.font",
                "/fontspeed_enfritdees.png");
        Font.overloadFonts(new int[]{65}, "/fontcomment_enfritdees.font", "/fontcomment_enfritdees.png");
        Font.overloadFonts(new int[]{9}, "/fontbigmenu_enfritdees.font", "/fontbigmenu_enfritdees.png");
        Font.overloadFonts(new int[]{10}, "/fontsmallblue_enfritdees.font",
                "/fontsmallblue_enfritdees.png");
    }

    /**
     * Every character falls to the default case, so the returned width is always 0 and nothing is
     * drawn.
     */
    public final int drawExtendedChar(Graphics g, Font font, char c, int x, int y) {
        int extendedCharWidth = 0;

        // no extended characters are drawn
        switch (c) {
            default:
                return extendedCharWidth;
        }
    }

    @Override
    public final int getSoftkeysBarHeight() {
        // Uses the tallest of soft key frames 0 to 2 once the menu graphics exist, and falls back
        // to the bold font height before that.
        int maxH;
        if (getMenuElements() != null) {
            final SpacFile spac = getMenuElements();
            maxH = spac.getFrameRect(0, tempRect)[3];
            maxH = Math.max(maxH, spac.getFrameRect(1, tempRect)[3]);
            maxH = Math.max(maxH, spac.getFrameRect(2, tempRect)[3]);
        } else {
            maxH = getBoldFont().getHeight();
        }
        return maxH;
    }

    /**
     * The rightKey label is drawn at the left edge and the leftKey label at the right edge. A
     * label matching one of the soft key arrays by reference gets an icon frame (tick labels 0, no
     * 1, back 2, delete 6); any other label is drawn as text.
     */
    @Override
    public final void renderSoftKeys(Graphics g, char[] leftKey, char[] rightKey) {
        final int fontHeight = getBoldFont().getHeight();
        final int yPos = screenHeight - fontHeight;

        char[] leftText = leftKey;
        char[] rightText = rightKey;
        if (rightText != null) {
            int frameLeft = -1;

            if ((rightText == getOkSoftKey()) || (rightText == getYesSoftKey()) || (rightText == getSelectSoftKey())) {
                frameLeft = 0;
            }
            if (rightText == getBackSoftKey()) {
                frameLeft = 2;
            }
            if (rightText == getNoSoftKey()) {
                frameLeft = 1;
            }
            if (rightText == getDeleteSoftKey()) {
                frameLeft = 6;
            }
            if (frameLeft >= 0 && getMenuElements() != null) {

                SpacFile spac = getMenuElements();
                spac.getFrameRect(frameLeft, tempRect);
                leftImageWidth = tempRect[2];
                leftImageHeight = tempRect[3];
                // The left icon is placed one and a quarter icon widths from the left edge: a
                // 16-pixel icon gives x = 20.
                int leftOffset = leftImageWidth + (leftImageWidth >> 2);

                spac.renderFrame(g, frameLeft, -1, leftOffset, screenHeight);
            } else {
                leftImageWidth = getBoldFont().charsWidth(rightText);
                leftImageHeight = fontHeight;
                getBoldFont().drawChars(g, rightText, fontHeight / 2, yPos, Graphics.TOP | Graphics.HCENTER);
            }
        }

        if (leftText != null) {
            int frameRight = -1;
            if ((leftText == getOkSoftKey()) || (leftText == getYesSoftKey()) || (leftText == getSelectSoftKey())) {
                frameRight = 0;
            }
            if (leftText == getBackSoftKey()) {
                frameRight = 2;
            }
            if (leftText == getNoSoftKey()) {
                frameRight = 1;
            }
            if (leftText == getDeleteSoftKey()) {
                frameRight = 6;
            }
            if (frameRight >= 0 && getMenuElements() != null) {

                SpacFile spac = getMenuElements();
                spac.getFrameRect(frameRight, tempRect);
                rightImageWidth = tempRect[2];
                rightImageHeight = tempRect[3];
                // The right icon ends a quarter of its width short of the right edge.
                int rightOffset = (screenWidth - (rightImageWidth + (rightImageWidth >> 2)));

                spac.renderFrame(g, frameRight, -1, rightOffset, screenHeight);
            } else {
                rightImageWidth = getBoldFont().charsWidth(leftText);
                rightImageHeight = fontHeight;
                int textX = screenWidth - fontHeight / 2;
                getBoldFont().drawChars(g, leftText, textX, yPos, Graphics.TOP | Graphics.HCENTER);
            }
        }

    }

    @Override
    protected final String getApplicationVersion() {
        String version = "1.0.0";
        if (version == null) {
            version = "?.?.?";
        }
        return version;
    }

    @Override
    protected final String getApplicationVendor() {
        // Reads the MIDlet-Vendor application property and returns "??" when it is absent.
        String vendor = Gamelet.getGamelet().getAppProperty("MIDlet-Vendor");
        if (vendor == null) {
            vendor = "??";
        }
        return vendor;
    }

    @Override
    protected final String getApplicationName() {
        String name = "MotoGp 2012";
        if (name == null) {
            name = "??";
        }
        return name;
    }

    @Override
    protected final Font getBoldFont() {
        return boldFont;
    }

    @Override
    protected final Font getSpeedFont() {
        return speedFont;
    }

    @Override
    protected final Font getCommentFont() {
        return commentFont;
    }

    @Override
    protected final Font getItfFont() {
        return itfFont;
    }

    @Override
    protected final Font getMenuBigFont() {
        return menuFontBig;
    }

    @Override
    protected final Font getMenuBlueFont() {
        return menuFontBlue;
    }

    @Override
    protected final Font getMenuWhiteFont() {
        return menuFontWhite;
    }

    @Override
    protected final Font getItfBlackFont() {
        return itfBlackFont;
    }

    @Override
    protected final char[] getBackSoftKey() {
        return backSoftKey;
    }

    private final void setBackSoftKey(char[] _backSoftKey) {
        this.backSoftKey = _backSoftKey;
    }

    @Override
    protected final char[] getExitSoftKey() {
        return exitSoftKey;
    }

    private final void setExitSoftKey(char[] _exitSoftKey) {
        this.exitSoftKey = _exitSoftKey;
    }

    @Override
    protected final char[] getNoSoftKey() {
        return noSoftKey;
    }

    private final void setNoSoftKey(char[] _noSoftKey) {
        this.noSoftKey = _noSoftKey;
    }

    @Override
    protected final char[] getOkSoftKey() {
        return okSoftKey;
    }

    private final void setOkSoftKey(char[] _okSoftKey) {
        this.okSoftKey = _okSoftKey;
    }

    @Override
    protected final char[] getSelectSoftKey() {
        return selectSoftKey;
    }

    private final void setSelectSoftKey(char[] _selectSoftKey) {
        this.selectSoftKey = _selectSoftKey;
    }

    @Override
    protected final char[] getYesSoftKey() {
        return yesSoftKey;
    }

    private final void setYesSoftKey(char[] _yesSoftKey) {
        this.yesSoftKey = _yesSoftKey;
    }

    @Override
    protected final char[] getPauseSoftKey() {
        return pauseSoftKey;
    }

    private final void setPauseSoftKey(char[] _pauseSoftKey) {
        this.pauseSoftKey = _pauseSoftKey;
    }

    @Override
    protected final char[] getUserName() {
        return userName;
    }

    @Override
    protected final void setUserName(char[] _UserName) {
        this.userName = _UserName;
    }

    @Override
    protected final char[] getDeleteSoftKey() {
        return deleteSoftKey;
    }

    private final void setDeleteSoftKey(char[] _deleteSoftKey) {
        this.deleteSoftKey = _deleteSoftKey;
    }

    protected final Image getIplaySplash() {
        return iplaySplash;
    }

    protected final void setIplaySplash(Image _iplaySplash) {
        this.iplaySplash = _iplaySplash;
    }

    @Override
    protected final char[] getMenuSoftKey() {
        return menuSoftKey;
    }

    private final void setMenuSoftKey(char[] mainMenuSoftKey) {
        this.menuSoftKey = mainMenuSoftKey;
    }

    @Override
    protected final char[] getCancelSoftKey() {
        return cancelSoftKey;
    }

    private final void setCancelSoftKey(char[] _cancelSoftKey) {
        this.cancelSoftKey = _cancelSoftKey;
    }

    @Override
    protected final Image getTitleImage() {
        return titleImage;
    }

    @Override
    public final void setTitleImage(Image titleImage) {
        this.titleImage = titleImage;
    }

    private final int getPauseSplashPreviousMenuPageId() {
        return pauseSplashPreviousMenuPageId;
    }

    private final void setPauseSplashPreviousMenuPageId(int pauseSplashPreviousMenuPageId) {
        this.pauseSplashPreviousMenuPageId = pauseSplashPreviousMenuPageId;
    }

    @Override
    protected final char[] getDownArrow() {
        return downArrow;
    }

    private final void setDownArrow(final char[] downArrow) {
        this.downArrow = downArrow;
    }

    @Override
    protected final char[] getUpArrow() {
        return upArrow;
    }

    private final void setUpArrow(final char[] upArrow) {
        this.upArrow = upArrow;
    }

    @Override
    protected final char[] getLeftArrow() {
        return leftArrow;
    }

    private final void setLeftArrow(final char[] leftArrow) {
        this.leftArrow = leftArrow;
    }

    @Override
    protected final char[] getRightArrow() {
        return rightArrow;
    }

    private final void setRightArrow(final char[] rightArrow) {
        this.rightArrow = rightArrow;
    }

    @Override
    public final void applicationResumed(long approximateStart, long approximateDuration) {

        // 初始化 上一帧时间
        lastFrameTime = System.currentTimeMillis();
        thisFrameTime = lastFrameTime;

        // 判断是否播放 菜单背景音乐
        final int state = getGameState();
        if (state == 3) {
            soundRestored();
        }
        // On menu pages numbered 4 and up, menu music restarts after the 15-frame countdown
        // handled in preRenderUpdate.
        if (state == 3) {
            if (getActiveMenuPageId() >= 4) {
                frameToPlayMusic = 15;
            }
        }
    }

    @Override
    public final void applicationStop(boolean redkeyExit) {
        // Saves the game state and options whatever the value of redkeyExit.
        saveGameState(-1);
        saveOptions(-1);
    }

    public final int getLifeTime() {
        return m_lifeTime;
    }

    @Override
    public final long getCurrentLifeTime() {
        // Returns the wall-clock timestamp of the current frame, not the accumulated m_lifeTime.
        return thisFrameTime;
    }

    @Override
    public void playBGMusic() {
        // 播放背景声音
        if (getMotoGPGameState() == 9) {
            soundEffect(SOUNDEFFECT_SET_LOOPCOUNT, soundBGMusic, -1L);
            playSound(soundBGMusic, 100);
        }
    }

    @Override
    public void stopBGMusic() {
        stopSound(soundBGMusic);
    }

    @Override
    public final void playMenuMusic() {
        // Sets the loop count to -1 before starting the menu tune.
        soundEffect(SOUNDEFFECT_SET_LOOPCOUNT, SoundConstants.IN_MENU_MUSIC, -1L);
        playSound(SoundConstants.IN_MENU_MUSIC, 1);
    }

    @Override
    public final void playPodiumMusic() {
        soundEffect(SOUNDEFFECT_SET_LOOPCOUNT, SoundConstants.PODIUM, -1L);
        playSound(SoundConstants.PODIUM, 1);
    }

    /**.
     * 内部类--加载线程
     */
    class LoadingThread implements Runnable {

        /**
         * Volatile so that another thread can poll isLoading while run is in progress.
         */
        private volatile boolean loading;

        /**
         * 处理队列中的一个加载事件
         */
        @Override
        public void run() {
            // Handles at most one event per call, with the same queue bookkeeping as
            // preRenderUpdate: advance the head, drop the buffer on empty, and zero totalQueueSize
            // when nothing is pending or loading is paused.
            loading = true;

            if (loadingPaused == false && loadQueueSize > 0) {
                processLoadEvent(loadID[loadQueueHead]);
                loadQueueHead = (loadQueueHead + 1) % loadID.length;

                if (--loadQueueSize <= 0) {
                    loadQueueSize = 0;
                    loadID = null;
                }
            } else {
                totalQueueSize = 0;
            }

            loading = false;
        }

        final boolean isLoading() {
            return loading;
        }

        final void setLoading(boolean loading) {
            this.loading = loading;
        }
    }
}

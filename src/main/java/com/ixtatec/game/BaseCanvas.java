/*
 * Runs one game frame per call to run: it applies cheat codes gathered from key presses, updates
 * input and game state under this object's lock, asks for a repaint, and keeps frames-per-second
 * and memory counters. paint renders through the subclass and then draws those counters over the
 * picture with the debug font once a cheat has switched them on. Subclasses supply the game
 * itself: its state, update, render, menu pages and cheat actions. setBack maps menu page ids to
 * their parent page. update and paint both lock on this object, so a frame's state change never
 * overlaps a paint.
 */
package com.ixtatec.game;

import com.ixtatec.game.interfaces.FontInterface;
import com.ixtatec.game.menu.MenuPage;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseCanvas extends PlatformRequestHandler
{

    // Used as FPS index for metrics.
    private static final int FPS_METRIC = 0;

    // Used as current memory index for metrics
    private static final int CURRENT_MEMORY_METRIC = 1;

    // Used as total memory index for metrics.
    private static final int TOTAL_MEMORY_METRIC = 2;

    // Used as number of matrics.
    private static final int METRICS_COUNT = 3;

    // Milliseconds in one second.
    public static final int SECOND = 1000;

    // Used as index of the FPS cheat.
    private static final int FPS_CHEAT_INDEX = 0;

    // Used as index of the delete RMS cheat.
    private static final int DRMS_CHEAT_INDEX = 1;

    // Used as index of the memory cheat.
    private static final int MEM_CHEAT_INDEX = 2;

    // Used for key cheat.
    private static final int KEY_CHEAT_INDEX = 3;

    // Used for max console length.
    private static final int MAX_CONSOLE_LENGTH = 200;

    public static boolean deleteRMS = false;

    public long idleDetectTime = 0L;

    public static Image __bb_Image = null;
    public static Graphics __bb_Graphics = null;
    public static Graphics __bb_old_Graphics = null;

    private static byte[] extraMemoryBuffer;

    // Stores the keys typed since the last '#'.
    private StringBuffer cheatAccumulator;

    //Stores Cheat index.
    private int	triggeredCheatIndex;

    //Stores max cheat length.
    private int	maxCheatLength;

    // Stores cheats.
    private Vector cheats;

    // Stores internalMetrics.
    private char[][] internalMetrics;

    // Stores debugFont
    private FontInterface debugFont;

    // Stores console debug.
    private String consoleDebug;

    private boolean consoleEnabled;

    // Stores console lock.
    private byte[] consoleLock;

    // Stores start frame.
    private long startFrameTime;

    // Basic constructor.
    public BaseCanvas()
    {
        // -1 means no cheat is waiting; checkCheatCode stores an index here and myRun acts on it
        // in the next frame.
        triggeredCheatIndex = -1;
        maxCheatLength = 0;
        cheats = new Vector();
        // One row each for FPS, current memory and total memory. A null row is hidden, and all
        // rows start hidden.
        internalMetrics = new char[3][];

        initInputHandler();
        initTouchHandler();

        // Registration order fixes the indices: the first code is FPS_CHEAT_INDEX (0) and the
        // third is MEM_CHEAT_INDEX (2); any other index goes to triggerCheat. After these three
        // calls maxCheatLength is 5.
        addCheat("#7377");
        addCheat("#3767");
        addCheat("#2006");

        setRunning(true);
    }

    // Navigates back from the current menu page.
    public void setBack()
    {
        int pageID = getMenuPage().getPageId();
        int type = getMenuPage().getMenuPageType();
        // Branches are tested in order and the first match wins, so game state 4 takes precedence
        // over any page. The type test uses the page type, not its id. A page with no mapping
        // falls through to the subclass's back soft key handling.
        if (getGameState() == 4)
        {
            setActiveMenuPage(35);
        }
        else if (pageID == 5 || pageID == 5 || pageID == 28)
        {
            setActiveMenuPage(4);
        }
        else if (pageID == 30 || pageID == 31 || pageID == 32)
        {
            setActiveMenuPage(28);
        }
        else if (pageID == 12 || pageID == 9 || pageID == 10)
        {
            setActiveMenuPage(5);
        }
        else if (pageID == 0 || pageID == 14 || pageID == 11 || pageID == 17)
        {
            setActiveMenuPage(12);
        }
        else if (pageID == 25 || type == 17 || pageID == 20)
        {
            setActiveMenuPage(8);
        }
        else
        {
            mainMenuSoftkeyPressed(getMenuPage(), getActiveMenuPageId(), getBackSoftKey());
        }
    }

    /**
     * Adds a cheat.
     *
     * @param cheatCode the cheatCode parameter.
     */
    public final void addCheat(String cheatCode)
    {
        cheats.addElement(cheatCode);
        // Keeping the longest length lets checkCheatCode refuse more digits once no registered
        // code could still match.
        maxCheatLength = Math.max(cheatCode.length(), maxCheatLength);
    }

    /**
     * Checks cheat code.
     *
     * @param keyCode the keyCode parameter.
     */
    @Override
    final void checkCheatCode(int keyCode) {
        // '#' always restarts the buffer and is then appended below, so every accumulated code
        // begins with '#'.
        if (keyCode == (int) '#') {
            cheatAccumulator = new StringBuffer();
        }
        if (cheatAccumulator != null) {
            // Digits are accepted only while the buffer is shorter than the longest code, while
            // '*' and '#' are accepted at any length. Any other key drops the buffer until the
            // next '#'.
            if ((((cheatAccumulator.length() < maxCheatLength) && (keyCode >= (int) '0')) && (keyCode <= (int) '9')) || ((keyCode == (int) '*') || (keyCode == (int) '#'))) {
                cheatAccumulator.append((char) keyCode);
                // The match must be exact. Example: the keys # 7 3 7 7 build "#7377", found at
                // index 0, so the FPS row toggles in the next frame. A non-matching buffer grows
                // to length 5, and the next digit then clears it.
                int cheatIndex = cheats.indexOf(cheatAccumulator.toString());
                if (cheatIndex != -1) // -1 means does not exist in vector.
                {
                    cheatAccumulator = null;
                    triggeredCheatIndex = cheatIndex;
                }
            } else {
                cheatAccumulator = null;
            }
        }
    }

    @Override
    public final synchronized void paint(Graphics g) {
        this.render(g);
        // The overlay is drawn only when the FPS or total memory row is shown and a debug font is
        // set; the current memory row is toggled together with total memory.
        if ((internalMetrics[FPS_METRIC] != null || internalMetrics[TOTAL_MEMORY_METRIC] != null) && debugFont != null) {
            // Resets the clip so the overlay isn't cut off by whatever clip render left behind.
            g.setClip(0, 0, screenWidth, screenHeight);
            int yPos = 0;
            int requiredLineHeight = debugFont.getHeight()+1;
            // yPos advances for hidden rows too, so each metric keeps a fixed line: FPS at 0,
            // current memory at one line height, total memory at two.
            for (int i = 0; i < METRICS_COUNT; yPos += requiredLineHeight, ++i) {
                char[] stringToDraw = internalMetrics[i];
                if (stringToDraw != null) {
                    int requiredWidth = debugFont.charsWidth(stringToDraw, 0, stringToDraw.length);
                    g.setColor( 0xff00ff );
                    // A magenta box as wide as the text, with black text drawn over it.
                    g.fillRect(0, yPos, requiredWidth, requiredLineHeight);
                    g.setColor(0x000000);
                    debugFont.drawChars(g, stringToDraw, 0, stringToDraw.length, 0, yPos, (Graphics.TOP|Graphics.LEFT) );
                }
            }
        }
    }

    /**
     * Does the same work as paint, under the same lock.
     */
    public final synchronized void myPaint(Graphics g) {
        this.render(g);
        if ((internalMetrics[FPS_METRIC] != null || internalMetrics[TOTAL_MEMORY_METRIC] != null) && debugFont != null) {
            g.setClip(0, 0, screenWidth, screenHeight);
            int yPos = 0;
            int requiredLineHeight = debugFont.getHeight()+1;
            for (int i = 0; i < METRICS_COUNT; yPos += requiredLineHeight, ++i) {
                char[] stringToDraw = internalMetrics[i];
                if (stringToDraw != null) {
                    int requiredWidth = debugFont.charsWidth(stringToDraw, 0, stringToDraw.length);
                    g.setColor( 0xff00ff );
                    g.fillRect(0, yPos, requiredWidth, requiredLineHeight);
                    g.setColor(0x000000);
                    debugFont.drawChars(g, stringToDraw, 0, stringToDraw.length, 0, yPos, (Graphics.TOP|Graphics.LEFT) );
                }
            }
        }
    }

    // Forwards a touch event: 1 press, 2 release, 3 drag.
    public void myTouch(int x, int y, int type) {
        // Key code 22 is sent before every touch, whatever its type; types other than 1 to 3 do
        // nothing further.
        keyPressed(22);
        if (type == 1) {
            pointerPressed(x, y);
        } else if (type == 2) {
            pointerReleased(x, y);
        } else if (type == 3) {
            pointerDragged(x, y);
        }
    }

    /**
     * Prints console line.
     *
     * @param line the line to print.
     */
    @Override
    final void printToConsole(String line) {
        // Uses print, so any line ending must already be part of the text.
        System.out.print(line);
    }

    /**
     * Gets life tick count determination.
     *
     * @return life tick count.
     */
    public final int getLifeTickCount() {
        return this.lifeTickCount;
    }

    /**
     * Incremented once per myRun call; it is an int, so it wraps after 2^31-1 frames.
     */
    private int lifeTickCount;

    // Start of the current FPS measuring window; frames are counted across run calls.
    private long baseFPSTime = System.currentTimeMillis();

    // Frames run since baseFPSTime.
    private int repaintCounter = 0;

    // implements the Runnable Interface
    @Override
    final public void run() {
        // Runs exactly one frame per call; repeating frames is up to whatever calls run.
        myRun();
    }

    public final void myRun() {
        initInputHandler();

        startFrameTime = System.currentTimeMillis();

        if (triggeredCheatIndex != -1) {
            if (triggeredCheatIndex == FPS_CHEAT_INDEX) {
                // Toggle: a hidden row shows "N/A" until the first window of more than a second
                // replaces it with a count; a shown row is hidden.
                internalMetrics[FPS_METRIC] = internalMetrics[FPS_METRIC] == null ? "N/A".toCharArray() : null;

            } else if (triggeredCheatIndex == MEM_CHEAT_INDEX) {
                // Both memory rows take the total row's state, so they appear and vanish together.
                internalMetrics[TOTAL_MEMORY_METRIC] = internalMetrics[CURRENT_MEMORY_METRIC] = internalMetrics[TOTAL_MEMORY_METRIC] == null ? "N/A".toCharArray() : null;

            } else {

                // Every other index, including DRMS_CHEAT_INDEX, is passed on as the code string.
                String cheat = (String) cheats.elementAt(triggeredCheatIndex);

                this.triggerCheat(cheat);
            }
            // Cleared after handling so that each trigger acts only once.
            triggeredCheatIndex = -1;
        }
        this.updateKeyStates();

        this.updateTouchState();

        int lastTime = getFrameTime();

        // The subclass update runs while holding this object's lock, the same lock paint and
        // myPaint take, so a paint can't run in the middle of an update.
        this._update(lastTime);
        triggerRepaint();
        repaintCounter++;
        this.lifeTickCount++;
        updateInterrupts();

        // Read before the sleep; the value becomes the next startFrameTime and, when a window
        // closes, the new FPS window start.
        long currentTime = System.currentTimeMillis();

        // A fixed 5 ms pause every frame, whatever the frame cost; an interrupt during it is
        // ignored.
        int sleepTime = 5;
        try {
            Thread.sleep(sleepTime);
        } catch (Exception ex) {
            // ignored
        }

        startFrameTime = currentTime;
        char[][] display = internalMetrics;

        // When more than 1000 ms have passed since the window began, the frames counted become the
        // FPS text. Example: 30 frames with 1004 ms elapsed shows "30". The counter restarts even
        // while the row is hidden.
        if (currentTime - baseFPSTime > BaseCanvas.SECOND) {

            if (display[FPS_METRIC] != null) {
                display[FPS_METRIC] = Integer.toString(repaintCounter).toCharArray();
            }
            baseFPSTime = currentTime;
            repaintCounter = 0;

        }
        // Memory rows refresh every frame while shown; the long byte counts are cast to int before
        // being turned into text.
        if (display[TOTAL_MEMORY_METRIC] != null) {
            display[TOTAL_MEMORY_METRIC] = Integer.toString((int) Runtime.getRuntime().totalMemory()).toCharArray();
            display[CURRENT_MEMORY_METRIC] = Integer.toString((int) Runtime.getRuntime().freeMemory()).toCharArray();
        }
    }

    private void _update(int frametime) {
        synchronized (this) {
            update(frametime);
        }
    }

    public final FontInterface getDebugFont() {
        return debugFont;
    }

    /**
     * Until a font is set, paint draws no overlay even after a cheat has turned it on.
     */
    public final void setDebugFont(FontInterface font) {
        this.debugFont = font;
    }

    @Override
    public final long getStartFrameTime() {
        return startFrameTime;
    }

    /**
     * Receives the code string of any triggered cheat other than the FPS and memory ones, for
     * example the second registered code.
     */
    public abstract void triggerCheat(String cheat);

    public abstract int getFrameTime();

    public abstract void update(int frameTime);

    public abstract int getGameState();

    public abstract int popGameState();

    public abstract void setGameState(int popedState);

    /**
     * Called first by paint and myPaint, before the metrics overlay.
     */
    public abstract void render(Graphics g);

    public abstract void playBGMusic();

    public abstract void pauseMotoGPGame();

    public abstract void mainMenuSoftkeyPressed(MenuPage menuPage, int activeMenuPageId, Object softKey);

    public abstract int getActiveMenuPageId();

    public abstract void setActiveMenuPage(int menuPage);

    public abstract MenuPage getMenuPage();

    protected abstract char[] getBackSoftKey();

}

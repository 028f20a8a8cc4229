package com.ixtatec.motogp2012;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ixtatec.PortTestRunner;
import com.ixtatec.game.Gamelet;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as MotoGPActivity builds it and runs Main's frames one by one, as its loop does,
 * with touches and keys through Main's own handlers (480x320).
 */
@RunWith(PortTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {

    protected ActivityController<MotoGPActivity> controller;
    protected Main main;
    protected MotoGPCanvas game;
    protected Bitmap screen;
    protected Graphics g;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(MotoGPActivity.class).setup();
        main = (Main) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        game = (MotoGPCanvas) Gamelet.getCanvas();
        screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        g = new Graphics(new android.graphics.Canvas(screen), 480, 320);
        runUntil(() -> game.getGameState() == GameState.MAIN_MENU);
    }

    /** From the sound prompt (page 1) through the title splash to the main menu (page 4). */
    protected void mainMenu() {
        tap(440, 300);
        runUntil(() -> game.getActiveMenuPageId() == 3);
        tap();
        runUntil(() -> game.getActiveMenuPageId() == 4);
    }

    /**
     * What the track pages do: a one-lap quick race (play type 1) or a season's qualifying (2) on
     * the track, up to the start. Track 1 has grass run-off, where an unsteered rider never falls.
     */
    protected void startRace(int playType, int track) {
        loadRace(playType, track);
        runUntil(() -> game.getLoadingProgress() == MotoGPCanvas.LOAD_INACTIVE);
        tap();
        runUntil(() -> game.getMotoGPGameState() == 9);
    }

    protected void loadRace(int playType, int track) {
        game.setChampionship(playType == 2);
        // a season rides its unlocked track
        game.setChampionshipTracksUnlocked(track);
        game.setCurrentTrack(track);
        game.setPlayType(playType);
        CarManager.currentRaceTotalLaps = playType == 2 ? -1 : 1;
        game.setGameState(GameState.LOAD_GAME);
    }

    protected void key(int code) {
        main.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        frame();
        main.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        frame();
    }

    protected void tap() {
        tap(240, 160);
    }

    protected void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** A swipe over five frames. */
    protected void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 5; i++) {
            frame();
            touch(i < 5 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
        }
        frame();
    }


    protected void touch(int action, int x, int y) {
        long t = System.currentTimeMillis();
        main.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    protected void frame() {
        main.onRun();
        main.gameMoto.myPaint(g);
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 120000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            frame();
        }
    }
}

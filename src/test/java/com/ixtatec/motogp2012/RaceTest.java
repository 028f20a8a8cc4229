package com.ixtatec.motogp2012;

import static org.junit.Assert.assertEquals;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Races on the placeholder track, frame by frame as Main runs them. */
@RunWith(PortTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RaceTest {

    private Main main;
    private MotoGPCanvas game;
    private Graphics g;

    @Before
    public void startGame() {
        main = (Main) ((ViewGroup) Robolectric.buildActivity(MotoGPActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        game = (MotoGPCanvas) Gamelet.getCanvas();
        g = new Graphics(new android.graphics.Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)), 480, 320);
        runUntil(() -> game.getGameState() == GameState.MAIN_MENU);
    }

    /** What the track pages do: a one-lap quick race (play type 1) or a season's qualifying (2). */
    private void start(int playType) {
        game.setChampionship(playType == 2);
        game.setCurrentTrack(0);
        game.setPlayType(playType);
        CarManager.currentRaceTotalLaps = playType == 2 ? -1 : 1;
        game.setGameState(GameState.LOAD_GAME);
        runUntil(() -> game.getLoadingProgress() == MotoGPCanvas.LOAD_INACTIVE);
        tap();
        runUntil(() -> game.getMotoGPGameState() == 9);
    }

    @Test
    public void qualifyingEndsAfterItsLapsAndSetsTheGrid() {
        start(2);
        assertEquals(1, game.getNumberOfRiders());
        runUntil(() -> game.getMotoGPGameState() == 12);
        tap();
        runUntil(() -> game.getGameState() == GameState.MAIN_MENU);
        assertEquals(27, game.getActiveMenuPageId());
        assertTrue(TrackManager.playerQualifyTime > 0);
        assertEquals(MotoGPGame.playerQualifyPosition, game.getQualifyFinalGrid()[0]);
    }

    @Test
    public void pauseMenuResumesAndQuits() {
        start(1);
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameState.PAUSE_MENU, game.getGameState());
        assertEquals(35, game.getActiveMenuPageId());
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameState.GAME, game.getGameState());
        key(KeyEvent.KEYCODE_MENU);
        tap(380, 223); // "main menu", the last item
        runUntil(() -> game.getActiveMenuPageId() == 36);
        tap(game.screenWidth - 10, game.screenHeight - 10); // yes
        runUntil(() -> game.getGameState() == GameState.MAIN_MENU);
    }

    private void key(int code) {
        main.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        frame();
        main.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        frame();
    }

    private void tap() {
        tap(240, 160);
    }

    private void tap(int x, int y) {
        long t = System.currentTimeMillis();
        main.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frame();
        main.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    private void frame() {
        main.onRun();
        main.gameMoto.myPaint(g);
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 120000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            frame();
        }
    }
}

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

/** A quick race on the placeholder track, frame by frame as Main runs it. */
@RunWith(PortTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RaceTest {

    private Main main;
    private MotoGPCanvas game;
    private Graphics g;
    private Bitmap bmp;
    private void shot(String n) { try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/race/shots/" + n + ".png")) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); } catch (Exception e) { throw new RuntimeException(e); } }

    @Before
    public void startQuickRace() {
        main = (Main) ((ViewGroup) Robolectric.buildActivity(MotoGPActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        game = (MotoGPCanvas) Gamelet.getCanvas();
        bmp = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        g = new Graphics(new android.graphics.Canvas(bmp), 480, 320);
        runUntil(() -> game.getGameState() == GameState.MAIN_MENU);
        // what the track page does for a one-lap quick race on the first track
        game.setChampionship(false);
        game.setCurrentTrack(0);
        game.setPlayType(1);
        CarManager.currentRaceTotalLaps = 1;
        game.setGameState(GameState.LOAD_GAME);
        runUntil(() -> game.getLoadingProgress() == MotoGPCanvas.LOAD_INACTIVE);
        shot("r0");
        tap();
        shot("r1");
        long t0 = System.currentTimeMillis();
        runUntil(() -> System.currentTimeMillis() - t0 > 1500);
        shot("r2");
        runUntil(() -> game.getMotoGPGameState() == 9);
        shot("r3");
    }

    @Test
    public void raceRunsWithOpponentsAndEndsAfterItsLaps() {
        assertEquals(21, game.getNumberOfRiders());
        for (int i = 0; i < 6; i++) { long t1 = System.currentTimeMillis(); runUntil(() -> System.currentTimeMillis() - t1 > 1000 || game.getRaceCompleted() == 2); shot("m" + i); }
        runUntil(() -> game.getRaceCompleted() == 2);
        shot("f0");
        long t2 = System.currentTimeMillis(); runUntil(() -> System.currentTimeMillis() - t2 > 2000); shot("f1");
        runUntil(() -> game.getGameState() != 5); shot("f2"); System.out.println("END state " + game.getGameState() + " stand " + game.ridersStand[0] + " time " + game.getStopwatchTime());
        assertEquals(1, game.riderLap);
        assertTrue(game.getStopwatchTime() > 0);
    }

    @Test
    public void pauseMenuResumesAndQuits() {
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameState.PAUSE_MENU, game.getGameState());
        assertEquals(35, game.getActiveMenuPageId());
        shot("p1");
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameState.GAME, game.getGameState());
        key(KeyEvent.KEYCODE_MENU);
        game.setActiveMenuPage(36); // the "main menu" item of page 35
        tap(game.screenWidth - 10, game.screenHeight - 10);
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

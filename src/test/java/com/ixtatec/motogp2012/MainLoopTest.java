/*
 * These tests run Main's own loop thread instead of stepping frames on the test thread. startLoop
 * gives the thread a surface that draws into a bitmap. press and touchOnce then send input from
 * the test thread, and await polls the game's state while running the main looper's queue. After
 * each test, stopLoop pauses Main and interrupts and joins its loader thread, so no loop thread
 * carries over into the next test.
 */
package com.ixtatec.motogp2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixtatec.motogp2012.run.Launcher;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** Main's own loop thread: keys, focus and the end, as the launcher runs it. */
@Config(shadows = Launcher.Screen.class)
public class MainLoopTest extends GameTest {

    /**
     * Gives Main the window focus and its surface; its loop then runs. With the focus first, the
     * loop does not start by waiting for it (waking, it drops the keys pressed meanwhile).
     */
    private void startLoop() {
        // The shadow holder's lockCanvas draws into this bitmap, so it must be set before the
        // surface calls; its size matches the 480x320 passed to surfaceChanged.
        Launcher.Screen.bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        controller.windowFocusChanged(true);
        main.surfaceCreated(main.getHolder());
        main.surfaceChanged(main.getHolder(), PixelFormat.RGBA_8888, 480, 320);
    }

    /** Ends a loop thread left running: paused, it waits, and an interrupt ends it. */
    @After
    public void stopLoop() throws InterruptedException {
        if (main.loader != null && main.loader.isAlive()) {
            main.onPause();
        }
        // The interrupt is repeated, with a 50 ms join after each, until the thread is dead, so an
        // interrupt that arrives before the thread blocks is followed by another.
        while (main.loader != null && main.loader.isAlive()) {
            main.loader.interrupt();
            main.loader.join(50);
        }
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // A 30 s ceiling: the assertion fails the test with "timed out" rather than letting it
        // hang.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs what is queued on the main looper, so work posted from the loop
            // thread happens while the test waits, then sleeps 20 ms so the loop thread can
            // advance.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void page(int state, int page) throws InterruptedException {
        await(() -> game.getGameState() == state && game.getActiveMenuPageId() == page);
    }

    private void press(int code) throws InterruptedException {
        main.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        // The 100 ms hold gives the running loop time to see the key down before the up arrives.
        Thread.sleep(100);
        main.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void menuKeyOpensOptionsAndBackOnTheMainMenuEndsTheProgram() throws InterruptedException {
        mainMenu();
        startLoop();
        press(KeyEvent.KEYCODE_MENU);
        page(GameState.MAIN_MENU, 5);
        press(KeyEvent.KEYCODE_BACK);
        // Back on the options page returns to the main menu page, 4; the activity must not be
        // finishing yet.
        page(GameState.MAIN_MENU, 4);
        assertFalse(controller.get().isFinishing());
        press(KeyEvent.KEYCODE_BACK);
        // A second back on the main menu ends the loop thread and finishes the activity; the join
        // is bounded at 10 s, and the next assertion checks the thread really ended.
        main.loader.join(10000);
        assertFalse(main.loader.isAlive());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void focusLostPausesTheSplashAndTheRace() throws InterruptedException {
        tap(440, 300);
        runUntil(() -> game.getActiveMenuPageId() == 3);
        startLoop();
        controller.windowFocusChanged(false);
        page(GameState.PAUSE_SPLASH, 2);
        controller.windowFocusChanged(true);
        touchOnce();
        page(GameState.MAIN_MENU, 3);

        // Holds Main's monitor, the same lock the launcher takes around a screenshot, while the
        // race is set up.
        synchronized (main) {
            loadRace(1, 1);
        }
        await(() -> game.getLoadingProgress() == MotoGPCanvas.LOAD_INACTIVE);
        touchOnce();
        await(() -> game.getMotoGPGameState() == 9);
        controller.windowFocusChanged(false);
        // Losing focus in the race, at motogp state 9, opens the pause menu, page 35.
        page(GameState.PAUSE_MENU, 35);
    }

    @Test
    public void focusBackStepsTheGameOnByAFrameNotThePause() throws InterruptedException {
        mainMenu();
        main.onLostFocus();
        // Half a second passes unfocused; after onFocus, the next two frames must add less than
        // 300 to the life time, so the gap is not counted as play.
        Thread.sleep(500);
        main.onFocus();
        int life = game.getLifeTime();
        frame();
        assertTrue(game.getLifeTime() >= life);
        frame();
        assertTrue(game.getLifeTime() - life < 300);
    }

    private void touchOnce() throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, 240, 160);
        Thread.sleep(100);
        touch(MotionEvent.ACTION_UP, 240, 160);
    }
}

/*
 * These race tests step frames on the test thread and read the rider's position, speed and state
 * straight from the game. hold presses one screen quarter for a number of frames, and
 * steerOffAtSpeed boosts near top speed, then steers left until the rider leaves the track. Other
 * tests read private fields by reflection, edit a sprite's frame data in place to compare two
 * renders, and read the recorded vibration from the shadow vibrator.
 */
package com.ixtatec.motogp2012;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ixtatec.game.spac.ScaledSpacFile;
import com.ixtatec.game.spac.SpacFile;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

/** Races on the placeholder tracks, frame by frame as Main runs them. */
public class RaceTest extends GameTest {

    @Test
    public void qualifyingEndsAfterItsLapsAndSetsTheGrid() {
        // Play type 2, the qualifying, on track 1, with the player alone on the grid, hence one
        // rider.
        startRace(2, 1);
        assertEquals(1, game.getNumberOfRiders());
        runUntil(() -> game.getMotoGPGameState() == 12);
        tap();
        runUntil(() -> game.getGameState() == GameState.MAIN_MENU);
        assertEquals(27, game.getActiveMenuPageId());
        assertTrue(TrackManager.playerQualifyTime > 0);
        // The player's qualifying position heads the final grid.
        assertEquals(MotoGPGame.playerQualifyPosition, game.getQualifyFinalGrid()[0]);
    }

    @Test
    public void pauseMenuResumesAndQuits() {
        startRace(1, 1);
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameState.PAUSE_MENU, game.getGameState());
        assertEquals(35, game.getActiveMenuPageId());
        // A second back leaves the pause menu and resumes the game; the menu key then reopens the
        // pause menu.
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameState.GAME, game.getGameState());
        key(KeyEvent.KEYCODE_MENU);
        tap(380, 223); // "main menu", the last item
        runUntil(() -> game.getActiveMenuPageId() == 36);
        // Near the bottom-right corner is the confirm page's yes soft key.
        tap(game.screenWidth - 10, game.screenHeight - 10); // yes
        runUntil(() -> game.getGameState() == GameState.MAIN_MENU);
    }

    @Test
    public void touchQuartersSteerBrakeAndBoostAndTiltSteersInstead() {
        startRace(2, 2); // a long first straight, alone
        for (int i = 0; i < 8; i++) {
            frame();
        }
        // Eight frames first, so the race is under way before the position is read.
        int x = x();
        hold(470, 10, 3); // top right
        assertTrue(x() > x);
        x = x();
        hold(10, 10, 5); // top left
        assertTrue(x() < x);
        int speed = speed();
        hold(10, 310, 3); // bottom left
        assertTrue(speed() < speed);

        speed = speed();
        frame();
        // One untouched frame's speed gain. For example, with a gain of 100, the boost must add
        // more than 500 over its four held frames and the one after.
        int throttle = speed() - speed;
        speed = speed();
        hold(470, 310, 4); // bottom right, and one frame after it
        assertTrue(speed() - speed > 5 * throttle);
        // The boost spends its points.
        assertTrue(CarManager.boostPointsRemained < 100);

        game.optionsTilt = true;
        x = x();
        // With tilt on, touching the top right no longer steers.
        hold(470, 10, 2);
        assertEquals(x, x());
        Main.acc1 = -0.5f; // tilted to the right
        try {
            frame();
            frame();
        } finally {
            // Main.acc1 is static, so it is reset even if a frame throws; otherwise later tests
            // would run tilted.
            Main.acc1 = 0;
        }
        assertTrue(x() > x);
    }

    @Test
    public void rainFadesInOverItsWholeFiveSeconds() throws Exception {
        startRace(1, 1);
        // activeWeatherEffect is private, so reflection reads it.
        Field active = TrackManager.class.getDeclaredField("activeWeatherEffect");
        active.setAccessible(true);
        game.setNextWeatherEffect(1);
        // The loop renders one frame for each frame time up to just under 5000 ms. With a 40 ms
        // frame, that is t = 40 to 4960, which is 124 renders, and the effect is still 0. The next
        // render reaches 5000 ms and switches it to 1.
        for (int t = game.getFrameTime(); t < 5000; t += game.getFrameTime()) {
            game.renderWeather(g);
        }
        assertEquals(0, active.getInt(game));
        game.renderWeather(g);
        assertEquals(1, active.getInt(game));
    }

    @Test
    public void aFrameOverAParentFrameDrawsTheParentOnlyOnce() {
        startRace(1, 1);
        ScaledSpacFile opponent = game.animRiders[1].getScaledSpac();
        short[] data = opponent.getSpacData();
        // Frame 4's record: the edits below set its first four shorts as the box and its fifth as
        // the parent.
        int frame = SpacFile.getAnimationFrameOffset(data) + 4 * 7;
        data[frame] = -12; // the wheel strip's box, inside the whole rider's
        data[frame + 1] = -12;
        data[frame + 2] = 24;
        data[frame + 3] = 12;
        // The reference is frame 0 and frame 4 drawn one after the other; with frame 0 as the
        // parent, drawing frame 4 alone must give the same pixels.
        int[] apart = draw(opponent, 0, 4);
        data[frame + 4] = 0; // frame 0 as its parent
        assertArrayEquals(apart, draw(opponent, 4));
    }

    @Test
    public void steeringOntoSandAtSpeedIsAFallThatVibrates() throws Exception {
        steerOffAtSpeed(0); // a desert track
        assertTrue(game.isOnSand());
        assertEquals(5, game.getRiderState());
        Field comment = MotoGPGame.class.getDeclaredField("currentComment");
        comment.setAccessible(true);
        assertEquals(RaceCommentType.FALL, comment.get(game));
        // The fall vibrates for 500 ms.
        assertEquals(500, vibrator().getMilliseconds());
    }

    @Test
    public void aFallWithVibrationOffDoesNotVibrate() {
        game.optionsVibration = false;
        steerOffAtSpeed(0);
        assertEquals(5, game.getRiderState());
        // The shadow vibrator records 0 ms when nothing vibrated.
        assertEquals(0, vibrator().getMilliseconds());
    }

    @Test
    public void steeringOntoGrassIsNoFall() {
        steerOffAtSpeed(1);
        assertTrue(game.isOnGrass());
        assertNotEquals(5, game.getRiderState());
    }

    private static ShadowVibrator vibrator() {
        // The shadow of the system vibrator records the last vibration's length.
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));
    }

    private int x() {
        return game.getRiderPosition()[0];
    }

    private int speed() {
        return game.ridersSpeedFp[0];
    }

    /** The frames drawn one over another at the screen's centre on black. */
    private int[] draw(ScaledSpacFile spac, int... frames) {
        // Black first, so only pixels the frames draw differ; each frame is drawn at the centre of
        // the 480x320 screen.
        screen.eraseColor(Color.BLACK);
        for (int frame : frames) {
            spac.renderFrame(g, frame, -1, 240, 160, 0);
        }
        int[] pixels = new int[480 * 320];
        screen.getPixels(pixels, 0, 480, 0, 0, 480, 320);
        return pixels;
    }

    /** Holds a touch down for that many frames, then lets go for one. */
    private void hold(int x, int y, int frames) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int i = 0; i < frames; i++) {
            frame();
        }
        touch(MotionEvent.ACTION_UP, x, y);
        // One frame after the release, so the release is handled before the caller reads the
        // state.
        frame();
    }

    /**
     * A qualifying lap on the track: boost (bottom right) up to near top speed, then steer left
     * (top left) off the track, and on for ten frames.
     */
    private void steerOffAtSpeed(int track) {
        startRace(2, track);
        touch(MotionEvent.ACTION_DOWN, 470, 310);
        // Boost until the speed is within 5000 fixed-point units of the rider's top speed.
        runUntil(() -> speed() > game.getRiderTopSpeedFp() - 5000);
        touch(MotionEvent.ACTION_UP, 470, 310);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // Steer left until the rider is off the track, then hold for ten more frames so the rider
        // meets the surface.
        runUntil(() -> !game.isOnTrack());
        for (int i = 0; i < 10; i++) {
            frame();
        }
        touch(MotionEvent.ACTION_UP, 10, 10);
    }
}

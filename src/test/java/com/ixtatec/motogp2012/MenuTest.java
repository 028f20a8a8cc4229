package com.ixtatec.motogp2012;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;

/** The menu pages, touched as a user touches them (480x320: list items 40 px apart). */
public class MenuTest extends GameTest {

    private static final int ITEM_X = 375, OK_X = 470, BACK_X = 10, SOFTKEY_Y = 310;

    private void open(int x, int y, int page) {
        tap(x, y);
        runUntil(() -> game.getActiveMenuPageId() == page);
    }

    /** A tap on a menu item: it acts in the frame after the release. */
    private void press(int x, int y) {
        tap(x, y);
        frame();
    }

    /** The menu page's text, its lines joined. */
    private String pageText() {
        StringBuilder s = new StringBuilder();
        for (char[][] item : game.getMenuPage().getText()) {
            for (char[] line : item) {
                s.append(line).append('\n');
            }
        }
        return s.toString();
    }

    /** Press and release both reach the game between two frames, on a page with no item selected yet. */
    @Test
    public void aQuickTapOnAFreshMenuOpensItsItem() {
        mainMenu();
        touch(MotionEvent.ACTION_DOWN, ITEM_X, 114); // Play
        touch(MotionEvent.ACTION_UP, ITEM_X, 114);
        runUntil(() -> game.getActiveMenuPageId() == 13);
    }

    @Test
    public void ridersPageShowsTheNextRiderBothWaysRound() {
        mainMenu();
        open(ITEM_X, 114, 13); // Play, the first time: the controls choice
        open(OK_X, SOFTKEY_Y, 8);
        open(ITEM_X, 194, 24); // Riders
        assertEquals(0, game.getCurrentTeam());
        String first = pageText();
        drag(100, 160, 400, 160); // the previous rider
        assertEquals(20, game.getCurrentTeam());
        assertNotEquals(first, pageText());
        drag(400, 160, 100, 160); // the next one
        assertEquals(0, game.getCurrentTeam());
        assertEquals(first, pageText());
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(8, game.getActiveMenuPageId());
    }

    @Test
    public void optionsToggleEachSettingAndResetAsksFirst() {
        mainMenu();
        open(ITEM_X, 194, 5); // Options
        boolean sound = game.isEnabled(0x8171);
        press(ITEM_X, 134);
        assertEquals(!sound, game.isEnabled(0x8171));
        open(ITEM_X, 174, 10); // Game settings
        boolean vibration = game.optionsVibration, tilt = game.optionsTilt, easy = game.difficultyEasy, kph = game.speedKPH;
        for (int y = 94; y <= 214; y += 40) {
            press(ITEM_X, y);
        }
        assertEquals(!vibration, game.optionsVibration);
        assertEquals(!tilt, game.optionsTilt);
        assertEquals(!easy, game.difficultyEasy);
        assertEquals(!kph, game.speedKPH);
        key(KeyEvent.KEYCODE_BACK);

        // some progress to lose
        game.setChampionshipTracksUnlocked(3);
        game.setUpgradePoints(800);
        game.achievementsUnlocked[2] = true;
        int record = game.getRaceLapRecords()[0];
        game.getRaceLapRecords()[0] = record - 1;

        open(ITEM_X, 214, 48); // Reset game
        open(BACK_X, SOFTKEY_Y, 5); // No
        assertEquals(3, game.getChampionshipTracksUnlocked());
        assertEquals(800, game.getUpgradePoints());
        open(ITEM_X, 214, 48);
        open(OK_X, SOFTKEY_Y, 5); // Yes
        assertEquals(0, game.getChampionshipTracksUnlocked());
        assertEquals(0, game.getUpgradePoints());
        assertFalse(game.achievementsUnlocked[2]);
        assertEquals(record, game.getRaceLapRecords()[0]);
    }

    @Test
    public void helpAndAboutOpenFromOptions() {
        mainMenu();
        key(KeyEvent.KEYCODE_MENU);
        assertEquals(5, game.getActiveMenuPageId());
        open(ITEM_X, 94, 12); // Help
        open(ITEM_X, 134, 14); // Overview
        assertTrue(pageText().contains(new String(TextManager.getText(43)).substring(0, 20)));
        key(KeyEvent.KEYCODE_BACK);
        open(ITEM_X, 174, 17); // About
        assertTrue(pageText(), pageText().contains("Port team"));
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(12, game.getActiveMenuPageId());
    }

    @Test
    public void awardsShowWhatARaceWon() {
        mainMenu();
        // a season's round won without boost, the player first
        game.setChampionship(true);
        game.createRiders(21);
        game.assignOpponentPilots();
        game.raceComplete();
        assertTrue(game.getBestScore() > 0);
        open(ITEM_X, 154, 28); // Awards
        open(ITEM_X, 114, 29); // Achievements, "No Boost" is the third
        int locked = screen.getPixel(224, 158);
        drag(400, 160, 100, 160);
        drag(400, 160, 100, 160);
        assertEquals(2, game.getCurrentAwardsPage());
        assertNotEquals(locked, screen.getPixel(224, 158));
        key(KeyEvent.KEYCODE_BACK);

        game.setUpgradePoints(800); // upgrades 0 and 1
        open(ITEM_X, 154, 30);
        assertEquals(0, game.getCurrentGarageUpgrade());
        assertTrue(pageText().contains("is yours"));
        press(23, 59); // the upgrade before it on the page: 1
        assertTrue(pageText().contains("is yours"));
        press(23, 59); // then 8
        assertEquals(8, game.getCurrentGarageUpgrade());
        assertTrue(pageText().contains("needs"));
        key(KeyEvent.KEYCODE_BACK);

        open(ITEM_X, 194, 32); // Statistics: the best rating under its label
        assertEquals(Integer.toString(game.getBestScore()), new String(game.getMenuPage().getText()[1][0]));
    }
}

/*
 * These tests build the real activity, then drive MotoGPCanvas directly on the test thread. start
 * runs the start-up load up to the main menu. newSeason and seasonAtRound choose a season through
 * the menu handlers. finishRound writes a finishing order into the rider arrays and calls
 * raceComplete. frames runs myRun and render, as Main does, for race and summary states, and ok
 * presses the active page's OK soft key. progressSurvivesARestart checks the save by calling start
 * a second time and reading the stores written in the first run.
 */
package com.ixtatec.motogp2012;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.ixtatec.PortTestRunner;
import com.ixtatec.game.Gamelet;
import com.ixtatec.game.menu.MenuPage;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The season, its results and the save, through the game's own start-up and menus. */
@RunWith(PortTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeasonTest {

    /** Runs the start-up load (events 45, 41, ...) frame by frame up to the menus. */
    private static MotoGPCanvas start() throws InterruptedException {
        // The activity builds Main, which builds the game; its first frame runs on its own thread.
        Robolectric.buildActivity(MotoGPActivity.class).setup();
        // The canvas the activity built, reached through Gamelet's static accessor.
        MotoGPCanvas game = (MotoGPCanvas) Gamelet.getCanvas();
        // Waits up to 100 × 50 ms, five seconds, for the loop thread's first frame to leave
        // INITIAL; after that, the test thread steps the load.
        for (int i = 0; i < 100 && game.getGameState() == GameState.INITIAL; i++) {
            Thread.sleep(50);
        }
        run(game, GameState.MAIN_MENU);
        return game;
    }

    /** A new season from the play menu, as a user starts it, with the rider chosen on page 23. */
    private static MotoGPCanvas newSeason(int team) throws InterruptedException {
        MotoGPCanvas game = start();
        game.setActiveMenuPage(8);
        MenuPage page = game.getMenuPage();
        // Moves the selection one item at a time until the selected position holds item id 2, so
        // the press below acts on that item.
        for (int i = 0; page.getItemId(i) != 2; i++) {
            page.setSelectedItemPosition(i + 1);
        }
        game.mainMenuItemPressed(page, 8);
        game.setCurrentTeam(team);
        game.setChampionshipTeam(team);
        // Play type 1 is the race, as the quick race also sets it.
        game.setPlayType(1);
        return game;
    }

    /** A season with pilot 7, up to this round and its race's texts, as its load (event 5) brings them. */
    private static MotoGPCanvas seasonAtRound(int track) throws InterruptedException {
        MotoGPCanvas game = newSeason(7);
        game.setChampionshipTracksUnlocked(track);
        game.setCurrentTrack(track);
        // Load event 5 brings the round's race texts.
        game.processGameLoadEvent(5);
        return game;
    }

    /** Ends the round with the pilots in this finishing order; slot 0 is the player's. */
    private static void finishRound(MotoGPCanvas game, int... order) {
        game.createRiders(21);
        // A fresh pilot table, with slot 0 kept for the player's pilot.
        CarManager.opponentsPilot = new int[21];
        int slot = 1;
        for (int place = 0; place < 21; place++) {
            // The player's team goes to slot 0, and every other pilot takes the next free slot.
            // For example, with order(7, 4) and team 7: pilot 7 goes to slot 0 with stand 0, pilot
            // 4 to slot 1 with stand 1, and pilot 0 to slot 2 with stand 2. The order must hold
            // the player's team exactly once; without it, slot reaches 21 and the write fails.
            int s = order[place] == game.getChampionshipTeam() ? 0 : slot++;
            CarManager.opponentsPilot[s] = order[place];
            game.ridersStand[s] = (short) place;
        }
        game.raceComplete();
    }

    private static int[] order(int first, int second) {
        int[] order = new int[21];
        order[0] = first;
        order[1] = second;
        // Fills the remaining places in pilot order, skipping the first two. For example, order(7,
        // 4) gives 7, 4, 0, 1, 2, 3, 5, 6, 8 and so on up to 20.
        for (int pilot = 0, place = 2; pilot < 21; pilot++) {
            if (pilot != first && pilot != second) {
                order[place++] = pilot;
            }
        }
        return order;
    }

    @Test
    public void newSeasonPutsThePlayerFirstAndAllNamesAgree() throws InterruptedException {
        MotoGPCanvas game = newSeason(7);
        assertEquals(23, game.getActiveMenuPageId());
        int[] standings = game.getChampionshipStandings();
        assertEquals(7, standings[0]);
        assertEquals(0, standings[1]);
        // The standings and the championship order agree.
        assertArrayEquals(standings, game.generateOrder(true));
        assertEquals(7, game.getPlayerByPosition(0));
        assertEquals(0, game.getPlayerChampionshipPosition());
        assertEquals(0, game.getChampionshipTracksUnlocked());
    }

    @Test
    public void raceCompleteScoresTheRoundAndMovesTheSeasonOn() throws InterruptedException {
        MotoGPCanvas game = newSeason(7);
        finishRound(game, order(7, 4));
        // A win scores 25 and second place 20.
        assertEquals(25, game.getPlayerChampionshipPoints());
        assertEquals(20, game.getChampionshipPoints()[4]);
        assertEquals(4, game.getPlayerByPosition(1));
        assertEquals(1, game.getChampionshipTracksUnlocked());
        assertEquals(1, game.riderNormalRaceWins[0]);
        assertEquals(1, game.consecutiveWins);

        // pilot 4 wins the next round while the player is last: 45 points lead, and pilots 0
        // (16 + 20) and 1 (13 + 16) pass the player's 25 too
        game.setCurrentTrack(1);
        int[] next = order(4, 0);
        // In order(4, 0), pilot 7 sits at index 7 and pilot 20 is last; these two writes swap
        // them, so the player finishes last.
        next[next.length - 1] = 7;
        next[7] = 20;
        finishRound(game, next);
        assertEquals(4, game.getPlayerByPosition(0));
        assertEquals(45, game.getChampionshipPoints()[4]);
        assertEquals(3, game.getPlayerChampionshipPosition());
        assertEquals(2, game.getChampionshipTracksUnlocked());
        assertEquals(0, game.consecutiveWins);
        assertEquals(1, game.consecutiveLoses);
    }

    @Test
    public void progressSurvivesARestart() throws InterruptedException {
        MotoGPCanvas game = newSeason(12);
        finishRound(game, order(12, 3));
        game.speedKPH = false;
        // Writes the stores that the second start reads back.
        game.saveOptions(-1);

        MotoGPCanvas again = start();
        assertEquals(12, again.getChampionshipTeam());
        assertEquals(1, again.getChampionshipTracksUnlocked());
        assertEquals(25, again.getPlayerChampionshipPoints());
        assertEquals(1, again.riderNormalRaceWins[0]);
        assertFalse(again.speedKPH);
        assertArrayEquals(game.getChampionshipStandings(), again.getChampionshipStandings());
    }

    @Test
    public void aLeadTheLastRoundCannotCloseIsCalledTheTitle() throws InterruptedException {
        MotoGPCanvas game = seasonAtRound(16);
        // The points are set straight into the table before the round.
        game.getChampionshipPoints()[7] = 315;
        game.getChampionshipPoints()[4] = 290;
        // 340 to 310 with one round of 25 left
        finishRound(game, order(7, 4));
        assertEquals(221, game.computeAnnouncerEndString(-1));
        assertTrue(game.achievementsUnlocked[15]);
    }

    @Test
    public void lastRoundEndsTheSeasonThroughTheSummaryPages() throws InterruptedException {
        MotoGPCanvas game = seasonAtRound(17);
        finishRound(game, order(7, 4));
        // Round 17 is the last: completing it ends the championship.
        assertTrue(game.championshipComplete);
        assertTrue(game.achievementsUnlocked[12]);

        game.setGameState(GameState.LOAD_GAME_SUMMARY);
        // The summary pages follow in order: 42, 43 and 45, then the garage, page 31, in the main
        // menu.
        run(game, GameState.GAME_SUMMARY);
        assertEquals(42, game.getActiveMenuPageId());
        assertEquals("+25", new String(game.getMenuPage().getText()[0][4]));
        ok(game);
        assertEquals(43, game.getActiveMenuPageId());
        ok(game);
        assertEquals(45, game.getActiveMenuPageId());
        // the champion's 300 upgrade points reach the first upgrade: the garage shows it
        ok(game);
        assertEquals(GameState.MAIN_MENU, game.getGameState());
        assertEquals(31, game.getActiveMenuPageId());
        assertEquals(0, game.getCurrentGarageUpgrade());
        // Pressing on the garage page returns to the summary on page 46; OK there goes to the main
        // menu, page 4.
        game.mainMenuItemPressed(game.getMenuPage(), 31);
        assertEquals(GameState.GAME_SUMMARY, game.getGameState());
        assertEquals(46, game.getActiveMenuPageId());
        ok(game);
        assertEquals(GameState.MAIN_MENU, game.getGameState());
        assertEquals(4, game.getActiveMenuPageId());
    }

    @Test
    public void quickRaceEndsOnItsResultsAndRewardsThenTheTrackMenu() throws InterruptedException {
        MotoGPCanvas game = start();
        // The test's own 480x320 canvas for render, apart from Main's surface.
        Graphics g = new Graphics(new android.graphics.Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)), 480, 320);
        game.setChampionship(false);
        game.setCurrentTrack(1);
        game.setPlayType(1);
        // A one-lap race keeps the run short.
        CarManager.currentRaceTotalLaps = 1;
        game.setGameState(GameState.LOAD_GAME);
        frames(game, g, () -> game.getLoadingProgress() == MotoGPCanvas.LOAD_INACTIVE);
        assertEquals(21, game.getNumberOfRiders());
        // the sponsor card and the podium go on with a tap; the race runs on its own, over its one lap
        tap(game, g);
        frames(game, g, () -> game.getRaceCompleted() == 2);
        assertEquals(1, game.riderLap);
        // the track's favourite pilots ride the front of the grid: one of them wins
        boolean favourite = false;
        // The track's row in the favourite table starts at its order index times FAVORITTE_SIZE;
        // the loop checks whether the winner is in that row.
        int row = Pilot.tracksOrder[game.getCurrentTrack()] * Pilot.FAVORITTE_SIZE;
        for (int i = 0; i < Pilot.FAVORITTE_SIZE; i++) {
            favourite |= Pilot.favorittesTrackPilots[row + i] == game.generateOrder(false)[0];
        }
        assertTrue(favourite);
        frames(game, g, () -> game.getMotoGPGameState() == MotoGPGame.MOTOGP_STATE_PODIUM);
        // The podium accepts the tap once podiumFlash has reached 2.
        frames(game, g, () -> game.podiumFlash >= 2);
        tap(game, g);
        // Waits for the summary state with its load finished; the results page, 44, then the
        // rewards page, 41, lead to the track menu, page 26.
        frames(game, g, () -> game.getGameState() == GameState.GAME_SUMMARY && game.getLoadingProgress() == MotoGPCanvas.LOAD_INACTIVE);
        assertEquals(44, game.getActiveMenuPageId());
        ok(game);
        assertEquals(41, game.getActiveMenuPageId());
        ok(game);
        assertEquals(GameState.MAIN_MENU, game.getGameState());
        assertEquals(26, game.getActiveMenuPageId());
    }

    @Test
    public void endingQualifyingInThePauseMenuLeavesForTheSeasonTrackCard() throws InterruptedException {
        MotoGPCanvas game = newSeason(7);
        Graphics g = new Graphics(new android.graphics.Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)), 480, 320);
        game.setPlayType(2);
        CarManager.currentRaceTotalLaps = -1;
        game.setGameState(GameState.LOAD_GAME);
        frames(game, g, () -> game.getLoadingProgress() == MotoGPCanvas.LOAD_INACTIVE);
        tap(game, g);
        frames(game, g, () -> game.getMotoGPGameState() == 9);
        game.pauseMotoGPGame();
        MenuPage page = game.getMenuPage();
        // In the pause menu, moves the selection to item id 11 before pressing it on page 35.
        for (int i = 0; page.getItemId(i) != 11; i++) {
            page.setSelectedItemPosition(i + 1);
        }
        game.menuItemPressed(page, 35);
        frames(game, g, () -> game.getGameState() == GameState.MAIN_MENU && game.getLoadingProgress() == MotoGPCanvas.LOAD_INACTIVE);
        assertEquals(27, game.getActiveMenuPageId());
    }

    private static void tap(MotoGPCanvas game, Graphics g) {
        // myTouch with 1 and then 2, the same point, taps the screen's centre; frames then runs
        // exactly one frame, since its condition is already true.
        game.myTouch(240, 160, 1);
        game.myTouch(240, 160, 2);
        frames(game, g, () -> true);
    }

    /** Frames as Main runs them, until done (at least one). */
    private static void frames(MotoGPCanvas game, Graphics g, BooleanSupplier done) {
        // A 120 s ceiling for a whole race.
        long end = System.currentTimeMillis() + 120000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            game.myRun();
            game.render(g);
        } while (!done.getAsBoolean());
    }

    private static void run(MotoGPCanvas game, int state) {
        // Steps the game 120 at a time, at most 500 times, until it is in the state with no load
        // in progress; only the state is asserted afterwards.
        for (int i = 0; i < 500 && (game.getGameState() != state || game.getLoadingProgress() != MotoGPCanvas.LOAD_INACTIVE); i++) {
            game.update(120);
        }
        assertEquals(state, game.getGameState());
    }

    private static void ok(MotoGPCanvas game) {
        // Presses the OK soft key on the active page.
        game.menuSoftkeyPressed(game.getMenuPage(), game.getActiveMenuPageId(), game.getOkSoftKey());
    }
}

package com.ixtatec.motogp2012;

import android.graphics.Bitmap;
import com.ixtatec.game.Gamelet;
import java.io.FileOutputStream;
import javax.microedition.lcdui.Graphics;
import org.robolectric.Robolectric;

public class ScratchHelper {
    static MotoGPCanvas game;
    static Bitmap bmp = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
    static Graphics g = new Graphics(new android.graphics.Canvas(bmp), 480, 320);

    static void shot(String name) throws Exception {
        for (int i = 0; i < 25; i++) { game.update(120); game.render(g); }
        try (FileOutputStream o = new FileOutputStream("/tmp/game/scratch/" + name + ".png")) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); }
        System.out.println("SHOT " + name + " state " + game.getGameState() + " page " + game.getActiveMenuPageId());
    }
    static void run(MotoGPCanvas g0, int state) {
        for (int i = 0; i < 500 && (g0.getGameState() != state || g0.getLoadingProgress() != MotoGPCanvas.LOAD_INACTIVE); i++) g0.update(120);
    }
    static void ok() { game.menuSoftkeyPressed(game.getMenuPage(), game.getActiveMenuPageId(), game.getOkSoftKey()); }

    public static void run(Object o) throws Exception {
        Robolectric.buildActivity(MotoGPActivity.class).setup();
        game = (MotoGPCanvas) Gamelet.getCanvas();
        for (int i = 0; i < 100 && game.getGameState() == 0; i++) Thread.sleep(50);
        run(game, 3);
        game.resetChampionship(); game.setChampionship(true); game.setUserName("RIDER".toCharArray());
        game.setChampionshipTeam(7); game.setCurrentTeam(7); game.setPlayType(1);
        game.setChampionshipTracksUnlocked(17); game.setCurrentTrack(17);
        game.processGameLoadEvent(5);
        game.createRiders(21);
        CarManager.opponentsPilot = new int[21];
        for (int i = 0; i < 21; i++) { CarManager.opponentsPilot[i] = i == 0 ? 7 : (i == 7 ? 0 : i); game.ridersStand[i] = (short) i; }
        game.ridersStand[0] = 1; game.ridersStand[1] = 0;
        game.isCircuitRecord = true;
        game.achievementsUnlocked[2] = false;
        game.raceComplete();
        game.setGameState(11);
        run(game, 10);
        shot("p" + game.getActiveMenuPageId()); ok();
        shot("p" + game.getActiveMenuPageId()); ok();
        shot("p" + game.getActiveMenuPageId()); ok();
        shot("p" + game.getActiveMenuPageId());
        game.mainMenuItemPressed(game.getMenuPage(), 31);
        shot("p" + game.getActiveMenuPageId()); ok();
        shot("p" + game.getActiveMenuPageId());
        // quick race
        game.setChampionship(false); game.setCurrentTrack(0);
        game.createRiders(21);
        for (int i = 0; i < 21; i++) { game.ridersStand[i] = (short) i; }
        game.raceComplete();
        game.setGameState(11);
        run(game, 10);
        shot("q" + game.getActiveMenuPageId()); ok();
        shot("q" + game.getActiveMenuPageId()); ok();
        shot("q" + game.getActiveMenuPageId());
        // awards
        game.setActiveMenuPage(28); shot("a28");
        game.setActiveMenuPage(32); shot("a32");
    }
}

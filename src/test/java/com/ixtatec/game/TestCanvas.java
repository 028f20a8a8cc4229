package com.ixtatec.game;

import android.app.Activity;

import com.ixtatec.motogp2012.Main;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/**
 * The engine's handlers without a game: saves one int as the game state, and leaves every other
 * game hook empty.
 */
class TestCanvas extends EffectsHandler {
    int state = -1;

    /** The port layer finds its Context through Main, which only the game's own start sets. */
    static void useActivity() throws Exception {
        Field activity = Main.class.getDeclaredField("activity");
        activity.setAccessible(true);
        activity.set(null, Robolectric.buildActivity(Activity.class).setup().get());
    }

    public boolean saveGameStateToRMS(DataOutputStream dos) throws IOException {
        dos.writeInt(state);
        return true;
    }

    public void loadGameStateFromRMS(DataInputStream dis) throws IOException {
        state = dis.readInt();
    }

    public boolean saveOptionsToRMS(DataOutputStream dos) { return false; }
    public void loadOptionsFromRMS(DataInputStream dis) {}
    public void loadSounds() {}
    public void run() {}
    public void applicationInterrupt() {}
    public void applicationResumed(long lastOccured, long totalLag) {}
    public void applicationStop(boolean exitFromRedKey) {}
    public void applicationStop() {}
    protected long getStartFrameTime() { return 0; }
    public void keyInterrupt() {}
    void printToConsole(String text) {}
}

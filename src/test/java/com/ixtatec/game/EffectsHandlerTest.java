/*
 * Checks that a sound loaded through the game's effects handler reaches Android's MediaPlayer.
 * TestCanvas supplies the Activity. Robolectric's shadow reports every source as a one-second clip
 * and records each player it creates. The test initialises sound, enables it, loads a bare WAV
 * header, plays it, and then checks the handler and the created player.
 */
package com.ixtatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.ixtatec.PortTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(PortTestRunner.class)
public class EffectsHandlerTest {

    @Test
    public void loadedSoundPlaysOnAndroid() throws Exception {
        TestCanvas.useActivity();
        // Robolectric's MediaPlayer decodes nothing: every source is a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        final List<MediaPlayer> created = new ArrayList<MediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));

        TestCanvas canvas = new TestCanvas();
        canvas.initSound(1, 0);
        canvas.setSoundEnabled(true);
        assertTrue(canvas.loadSound(new byte[] {'R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'A', 'V', 'E'},
                "audio/x-wav", 0));
        canvas.playSound(0, 1);

        assertEquals(1, canvas.soundEffect(EffectsHandler.SOUNDEFFECT_ISPLAYING, 0, 0));
        // The single loaded sound must create exactly one MediaPlayer, and that player must
        // actually be playing.
        assertEquals(1, created.size());
        assertTrue(created.get(0).isPlaying());
    }
}

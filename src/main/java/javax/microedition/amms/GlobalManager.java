/*
 * Exposes static factory and lookup methods whose results all come back as null. None of them
 * reads its argument or throws, even where MediaException is declared, and no state is shared
 * between calls, so call order does not matter. A caller that dereferences a result without
 * checking for null gets a NullPointerException.
 */
package javax.microedition.amms;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public class GlobalManager {
    public GlobalManager() {
    }

    public static Control[] getControls() {
        return null;
    }

    public static Control getControl(String controlType) {
        return null;
    }

    public static Spectator getSpectator() throws MediaException {
        return null;
    }

    public static EffectModule createEffectModule() throws MediaException {
        return null;
    }

    public static SoundSource3D createSoundSource3D() throws MediaException {
        return null;
    }

    public static String[] getSupportedSoundSource3DPlayerTypes() {
        return null;
    }

    public static MediaProcessor createMediaProcessor(String input) throws MediaException {
        return null;
    }

    public static String[] getSupportedMediaProcessorInputTypes() {
        return null;
    }
}

/*
 * Keeps a bit mask of enabled effect kinds, one bit per SUPPORT_ flag, and routes sound volume,
 * position and loop count to soundEffect in InterruptHandler. Switching sound or vibration on or
 * off also stops whatever is currently playing or vibrating.
 */
package com.ixtatec.game;

import com.ixtatec.game.interfaces.EffectsHandlerInterface;

public abstract class BaseEffectsHandler extends InterruptHandler
        implements EffectsHandlerInterface {

    protected int mEffectsEnabled;

    public BaseEffectsHandler() {
        // Starts at 0, so every effect begins disabled.
        mEffectsEnabled = 0;
    }

    public boolean isEnabled(int support) {
        // True when any bit of support is set; for a mask of several flags, one enabled flag is
        // enough.
        return (mEffectsEnabled & support) > 0;
    }

    public void setEnabled(int support, boolean enabled) {
        if (enabled) {
            mEffectsEnabled |= support;
        } else {
            mEffectsEnabled &= ~support;
        }
        // Stopping happens on enable as well as on disable. Example: setEnabled(SUPPORT_SOUND |
        // SUPPORT_VIBRATION, true) sets bits 1 and 2, then stops all sounds and vibration.
        if ((support & DefaultEffectsHandlerConstants.SUPPORT_SOUND) > 0) {
            stopAllSounds();
        }
        if ((support & DefaultEffectsHandlerConstants.SUPPORT_VIBRATION) > 0) {
            stopVibration();
        }
    }

    public void setSoundVolume(int index, int volume) {
        soundEffect(
                2,
                index,
                volume);
    }

    public long setSoundPosition(int index, long position) {
        soundEffect(
                6,
                index,
                position);
        // Returns 1 whatever soundEffect did.
        return 1L;
    }

    public void setSoundLoopCount(int index, int loopCount) {
        soundEffect(SOUNDEFFECT_SET_LOOPCOUNT, index, loopCount);
    }

    public void setSoundEnabled(boolean enabled) {
        setEnabled(DefaultEffectsHandlerConstants.SUPPORT_SOUND, enabled);
    }

    public boolean isSoundEnabled() {
        return isEnabled(DefaultEffectsHandlerConstants.SUPPORT_SOUND);
    }

    public void setVibrationEnabled(boolean enabled) {
        setEnabled(DefaultEffectsHandlerConstants.SUPPORT_VIBRATION, enabled);
    }

    public boolean getVibrationEnabled() {
        return isEnabled(DefaultEffectsHandlerConstants.SUPPORT_VIBRATION);
    }

    public void setLightEnabled(boolean enabled) {
        setEnabled(DefaultEffectsHandlerConstants.SUPPORT_LIGHT, enabled);
    }

    public boolean getLightEnabled() {
        return isEnabled(DefaultEffectsHandlerConstants.SUPPORT_LIGHT);
    }
}

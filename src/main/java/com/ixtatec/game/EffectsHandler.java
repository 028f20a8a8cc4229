package com.ixtatec.game;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.MIDIControl;
import javax.microedition.media.control.VolumeControl;

/**
 * The EffectsHandler plays sounds for the gamelet through media players and
 * handles vibration.<br>
 * <br>
 * Sounds are indexed by sound ID's, starting from 0. The maximum number of
 * sounds is determined by the call to initSound().<br>
 * <br>
 * Implementers of this class are required to implement this.loadSounds(),
 * which loads the sounds of the game via the loadSound() methods.<br>
 * <p>
 * The format of each sound is given as an audio MIME type, such as
 * "audio/midi", "audio/x-wav" or "audio/mpeg"<br>
 */
public abstract class EffectsHandler extends BaseEffectsHandler implements PlayerListener {
    /**
     * ****************************************************************************
     * VARIABLES USED TO STORE SOUND INFORMATION
     * *****************************************************************************
     */
    private Player[] mPlayers;
    /**
     * True only for a slot that was playing when pauseSound() stopped it; soundRestored() restarts
     * exactly those slots.
     */
    private int[] mPlayerSoundAssociation;
    private boolean[] mPlayersPaused;
    private int[] mPlayerPriority;
    private int[] mSoundVolumes;
    private byte[][] mLoadedSounds;
    /**
     * Loop count per sound as last accepted by effect 8; effect 7 reports it.
     */
    private int[] mSoundLoops;
    private long[] mSoundStartPosition;
    private String[] mFormats;
    // A constant for when a player is unused
    private static final int PLAYER_NONE = -1;
    /**
     * Null until initSound(); soundInterrupt() and soundRestored() do nothing while it is null.
     */
    private Object soundLock = null;

    /**
     * ****************************************************************************
     * SOUND COMMANDS PORTABLE LAYER
     * *****************************************************************************
     */
    @Override
    public void initSound(int maxNumSounds, int maxSimultaneousSounds) {
        // One slot per sound ID, so a sound's ID is also the index of its player.
        mPlayers = new Player[maxNumSounds];
        mSoundLoops = new int[maxNumSounds];

        // Every sound plays once by default
        for (int i = 0; i < maxNumSounds; ++i) {
            // Effect 7 reports 1 for a sound whose loop count was never set.
            mSoundLoops[i] = 1;
        }
        // Every player starts out with priority 0
        mPlayerPriority = new int[mPlayers.length];

        // Every player starts out not paused
        mPlayersPaused = new boolean[mPlayers.length];
        for (int i = 0; i < mPlayers.length; ++i) {
            mPlayersPaused[i] = false;
        }
        this.soundLock = new Object();
    }

    @Override
    public final boolean isSoundLoaded(int id) {
        // The ID must lie within 0 to maxNumSounds - 1 and initSound() must have run; otherwise
        // the array access throws.
        return (null != mPlayers[id]);
    }

    @Override
    public final boolean loadSound(InputStream is, String format, int id) {
        boolean ret = false;

        System.out.println("LoudSound(): " + id);

        if (checkValidID(id)) {
            if (null != is) {

                // Throw an exception if the id is already loaded
                if (isSoundLoaded(id)) {
                    // A slot must be emptied with disposeSound() before it takes another sound.
                    throw new IllegalStateException("Sound slot " + id + " already taken, unload before you reload.");
                }

                // createPlayer() returns null on failure, leaving the slot empty so the same ID
                // can be loaded again.
                mPlayers[id] = createPlayer(is, format, id);
                if (mPlayers[id] != null) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }

        // Set the volume of the loaded sound
        soundEffect(SOUNDEFFECT_SET_SOUND_VOLUME, id, 100L);

        return ret;
    }

    @Override
    public final boolean loadSound(byte[] soundData, String format, int id) {
        return loadSound(new ByteArrayInputStream(soundData), format, id);
    }

    @Override
    public final boolean loadSound(String soundFile, String format, int id) {
        boolean z = false;
        try {
            // Any exception ends as false, including a null array for an unreadable resource, an
            // occupied slot and a negative ID.
            z = loadSound(IOHandler.getResourceAsByteArray(soundFile), format, id);
        } catch (Exception ex) {
        };
        return z;
    }

    private final void processPlayer(int id, int manip) {
        Player p = getPlayer(id);
        if (null != p) {
            processPlayer(p, manip);
        }
    }

    /**
     * Bits: 0x1 prefetch, 0x2 realize, 0x10 stop, 0x4 deallocate, 0x8 close. Steps run in this
     * fixed order whatever the bit order, so 0xC deallocates then closes; the first exception
     * skips the remaining steps and is only logged.
     */
    private final void processPlayer(Player player, int manip) {
        int i = manip & 0x1;
        try {
            if (i > 0)
                player.prefetch();
            if ((manip & 0x2) > 0)
                player.realize();
            if ((manip & 0x10) > 0)
                player.stop();
            if ((manip & 0x4) > 0)
                player.deallocate();
            if ((manip & 0x8) > 0)
                player.close();
        } catch (Exception e) {
            System.err.println("Processing of Player failed");
            e.printStackTrace();
        }
    }

    /**
     * Helper function for creating valid players. Creates the player and
     * prefetches it.
     *
     * @param is the sound data
     * @param format the MIME type of the sound
     * @param id the sound ID
     * @return the player, or null if it could not be created
     */
    private final Player createPlayer(InputStream is, String format, final int id) {
        System.out.println("CreatePlayer(): " + id);
        Player player;
        try {
            player = Manager.createPlayer(is, format);
            // Prefetching acquires resources up front so a later start() begins with less delay.
            processPlayer(player, 0x1);
        } catch (Exception e) {
        	// Callers treat null as no player.
        	player = null;
            System.err.println("createPlayer() failed on Sound " + id);
            e.printStackTrace();
        }
        return player;
    }

    private final void processSoundInterrupt(boolean interrupt) {
        if (interrupt) {
            // The caller holds soundLock; pauseSound() and playSound() lock the same object again,
            // which Java allows re-entrantly.
            if (null != mPlayers) {
                for (int i = 0; i < mPlayers.length; ++i) {
                    // Only players in STARTED state are stopped and flagged; idle ones are not
                    // resumed later.
                    pauseSound(i);
                }
            }
        } else {
            if (null != mPlayers) {
                for (int i = 0; i < mPlayers.length; ++i) {
                    if (mPlayersPaused[i]) {
                        // Pausing did not rewind, so the sound continues from where it stopped.
                        // Nothing starts while feature 1 is disabled.
                        playSound(i, mPlayerPriority[i]);
                        // Cleared even when the restart did nothing, so a sound is resumed at most
                        // once per interrupt.
                        mPlayersPaused[i] = false;
                    }
                }
            }
        }
    }

    @Override
    public final void soundInterrupt() {
        if (null != soundLock) {
            synchronized (soundLock) {
                processSoundInterrupt(true);
            } // sync
        }
    }

    @Override
    public final void soundRestored() {
        if (null != soundLock) {
            synchronized (soundLock) {
                processSoundInterrupt(false);
            } // sync
        }
    }

    @Override
    public final void disposeSound(int id) {
        synchronized (soundLock) {
            if (checkValidID(id)) {
                // Stops and rewinds the sound if it is playing before its player is released.
                stopSound(id);
                // 0xC deallocates then closes; a closed player cannot be started again.
                processPlayer(id, 0xC);
                // Emptying the slot lets loadSound() fill it again.
                mPlayers[id] = null;
            }
        } // sync
    }

    @Override
    public final void playSound(int id, int priority) {
        System.out.println("PlaySound(): " + id + ", " + priority);

        // Audio feature
        if (isEnabled(DefaultEffectsHandlerConstants.SUPPORT_SOUND)) {
            // While feature 1 is off the call is dropped, not queued.
            synchronized (soundLock) {
                processPlay(id, priority);
            } // sync
        }
    }

    private final Player preparePlayer(int id, int priority) {
        int slot = PLAYER_NONE;
        for (int i = 0; i < mPlayers.length && slot == PLAYER_NONE; ++i) {
            // Already prepared, in-use but now unused, or lower priority
            if (mPlayers[i] == null) {
                slot = i;
            } else if (mPlayers[i].getState() != Player.STARTED) {
                slot = i;
            } else if (mPlayerPriority[i] < priority) {
                slot = i;
            }
        }
        System.out.println("prepPlayer() slot: " + slot);
        // Use the player slot if we have a player - return null otherwise
        Player player;
        if (slot != PLAYER_NONE && mLoadedSounds[id] != null) {
            // Stop the player
            if (mPlayers[slot] != null) {
                processStop(slot, true);
            }
            // Prepare the player specifics
            mPlayerPriority[slot] = priority;
            mPlayerSoundAssociation[slot] = id;
            mPlayers[slot] = createPlayer(new ByteArrayInputStream(mLoadedSounds[id]), mFormats[id], id);
            player = mPlayers[slot];
        } else {
            player = null;
        }
        return player;
    }

    private final void processPlay(int id, int priority) {
        // Pick a player
        Player player = null;
        if (checkValidID(id)) {

            // A sound already playing is left running, not restarted; an empty slot does nothing.
            if (mPlayers[id] != null && mPlayers[id].getState() != Player.STARTED) {
                player = mPlayers[id];
            }

            // Prepare and play the player if we have one
            if (player != null) {
                try {
                    // Realize the player
                    processPlayer(player, 0x2);
                    // Have it begin playing
                    player.start();

                } catch (Exception e) {
                    System.err.println("Player failed to start on sound " + id);
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean checkValidID(int id) {

        // Zero is accepted. Only the lower bound is checked here; IDs past the last slot fail at
        // the array access instead.
        if (id < 0) {
            throw new IllegalArgumentException("Sound IDs must be positive: " + id);
        }

        return true;
    }

    private Player getPlayer(int id) {
        System.out.println("getPlayer(): " + id);
        return mPlayers[id];
    }

    @Override
    public final void stopSound(int id) {
        stopSound(id, true);
    }

    private void stopSound(int id, boolean reset) {
        System.out.println("StopSound(): " + id + ", reset:" + reset);

        if (checkValidID(id)) {
            synchronized (soundLock) {
                processStop(id, reset);
            } // sync
        }
    }

    /**
     * Returns the first slot holding this player, or PLAYER_NONE. For players created by
     * loadSound() the slot equals the sound ID.
     */
    private int processFindPlayer(Player player, boolean findSoundID) {
        int ret = PLAYER_NONE;
        for (int i = 0; i < mPlayers.length && ret == PLAYER_NONE; ++i) {
            // Found it, return the slot
            if (null != mPlayers[i] && mPlayers[i].equals(player)) {
                ret = i;
            }
        }
        return ret;
    }

    private void processStop(int id, boolean reset) {
        Player p = getPlayer(id);
        if (null != p) {
            int playerid = processFindPlayer(p, false);
            // Only a playing sound is stopped; stopping or pausing an idle one changes neither its
            // position nor its paused flag.
            if (p.getState() == Player.STARTED) {
                processPlayer(p, 0x10);
                if (reset) {
                    // Rewind a stopped sound; a paused one keeps its position
                    soundEffect(SOUNDEFFECT_SET_POSITION, id, 0L);
                    // A rewound sound is no longer resumed by soundRestored().
                    mPlayersPaused[playerid] = false;
                } else {
                    // Marks the slot for soundRestored() to resume.
                    mPlayersPaused[playerid] = true;
                }
            }
        }
    }

    @Override
    public final void stopAllSounds() {
        System.out.println("stopAllSounds()");
        if (null != mPlayers) {
            for (int i = 0; i < mPlayers.length; ++i) {
                // Cleared first so sounds paused by an interrupt are not resumed by a later
                // soundRestored(). A sound already paused is not rewound, because processStop()
                // only acts on playing players.
                mPlayersPaused[i] = false;
                stopSound(i, true);
            }
        }
    }

    @Override
    public final void pauseSound(int id) {
        // Stops without rewinding and, if it was playing, marks it for resumption.
        stopSound(id, false);
    }

    /**
     * ****************************************************************************
     * GENERIC SOUND EFFECTS COMMANDS FOR USE IN DERIVED CLASS
     * *****************************************************************************
     */
    private final Player isPlaying(int id) {
        // Returns the player only while it is in STARTED state, otherwise null.
        Player player = getPlayer(id);
        if (null != player) {
            // If the player isn't started then set the player to null
            if (player.getState() != Player.STARTED) {
                player = null;
            } // else do nothing since the player is already set
        }
        return player;
    }

    @Override
    public final long soundEffect(int effect, final int id, long value) {
        System.out.println("soundEffect(): " + effect + ", id: " + id);
        // Initialize ret to indicate failure
        long ret = -1;

        // Lets verify that the ID is valid
        boolean checkValidID = checkValidID(id);

        // An empty slot or a missing control raises an exception here that is logged and turned
        // into -1.
        try {
            if (checkValidID) {
                switch (effect) {
                    case SOUNDEFFECT_ISPLAYING:
                        // Whether the sound is playing
                        if (null != isPlaying(id)) {
                            ret = 1;
                        } else {
                            ret = 0;
                        }
                        break;
                    case SOUNDEFFECT_GET_POSITION:
                        // Get the position
                        ret = mPlayers[id].getMediaTime();
                        break;
                    case SOUNDEFFECT_GET_LOOPCOUNT:
                        // Get the loop count
                        ret = mSoundLoops[id];
                        break;
                    case SOUNDEFFECT_SET_LOOPCOUNT:
                        // Set the loop count
                        long loops = value;

                        // Zero is not valid, assume play once is the desire
                        if (0 == loops) {
                            // MMAPI treats -1 as loop forever; other negative counts, or a player
                            // already started, make setLoopCount() throw, which leaves mSoundLoops
                            // unchanged.
                            loops = 1;
                        }

                        mPlayers[id].setLoopCount((int) loops);
                        mSoundLoops[id] = (int) loops;

                        // We've done the minimum portable Java thing to loop the sound, return successful run
                        ret = 1;
                        break;
                    case SOUNDEFFECT_SET_SOUND_VOLUME:
                        // Set the volume
                        VolumeControl vc = (VolumeControl) mPlayers[id].getControl("VolumeControl");
                        // VolumeControl keeps levels within 0 to 100.
                        ret = vc.setLevel((int) value);
                        break;
                    case SOUNDEFFECT_GET_SOUND_VOLUME:
                        // Get the volume
                        vc = (VolumeControl) mPlayers[id].getControl("VolumeControl");
                        ret = vc.getLevel();
                        break;
                    case SOUNDEFFECT_SET_POSITION:
                        // Set the position
                        ret = mPlayers[id].setMediaTime(value);
                        break;
                    case SOUNDEFFECT_MIDI_SETCHANNELVOLUME: {
                        // Set the volume of one MIDI channel
                        Player p = getPlayer(id);
                        if (null != p) {
                            MIDIControl synth = (MIDIControl) p.getControl(MIDICONTROL_CLASS);
                            if (null != synth) {
                                // value packs the channel in bits 8-15 and the volume in bits 0-7:
                                // 0x037F sets channel 3 to 127. Values MIDIControl rejects throw
                                // and give -1.
                                int channel = (int) ((value & 0xFF00) >> 8);
                                int volume = (int) (value & 0xFF);

                                synth.setChannelVolume(channel, volume);
                            }
                        }
                    }
                    break;
                    case SOUNDEFFECT_MIDI_GETCHANNELVOLUME: {
                        // Get the volume of one MIDI channel
                        Player p = getPlayer(id);
                        if (null != p) {
                            MIDIControl synth = (MIDIControl) p.getControl(MIDICONTROL_CLASS);
                            if (null != synth) {
                                int channel = (int) ((value & 0xFF00) >> 8);

                                // MIDIControl returns -1 when the channel volume is not known.
                                ret = synth.getChannelVolume(channel);
                            }
                        }
                    }
                    break;
                    case SOUNDEFFECT_MIDI_SETGLOBALVOLUME: {
                        // Set all of the channels to the given volume
                        Player p = getPlayer(id);
                        if (null != p) {
                            MIDIControl synth = (MIDIControl) p.getControl(MIDICONTROL_CLASS);
                            if (null != synth) {
                                int volume = (int) (value & 0xFF);

                                // Covers all 16 MIDI channels.
                                for (int channel = 0; channel < MAX_MIDICHANNELS; ++channel) {
                                    synth.setChannelVolume(channel, volume);
                                }
                            }
                        }
                    }
                    break;
                    default:
                        // Invalid command
                        System.err.println("Invalid effect call to soundEffect()");
                        break;
                }
            }
        } catch (Exception e) {
            System.err.println("setMediaTime() failed on Sound " + id);
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public final void startVibration(int duration) {
        // Duration in milliseconds; Gamelet.getGamelet() must already be set.
        Display.getDisplay(Gamelet.getGamelet()).vibrate(duration);
    }

    @Override
    public final void stopVibration() {
        // A duration of 0 stops any running vibration.
        Display.getDisplay(Gamelet.getGamelet()).vibrate(0);
    }

    @Override
    public final void flashLight(long[] flashSequence, boolean loop) {
    }
    private static final int MAX_MIDICHANNELS = 16;

    /**
     * ////////////////////////////////////////////////////////////////////////////////
     * MIDI Control
     */
    private static final String MIDICONTROL_CLASS = "javax.microedition.media.control.MIDIControl";

    @Override
    public void playerUpdate(Player player, String event, Object eventData) {
        if (event == PlayerListener.END_OF_MEDIA) {
            // Look up the finished player
            processFindPlayer(player, true);
            processFindPlayer(player, false);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // FUNCTIONS TO BE IMPLEMENTED BY DERIVED CLASS +++++++++++++++++++++++++++++
    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    /**
     * Loads the sounds of the game. This method MUST be defined in order to set
     * up the sounds, using the loadSound() methods with the sound ID, the
     * resource and the format of each sound.
     */
    @Override
    public abstract void loadSounds();
}

package com.ixtatec.game;

import com.ixtatec.game.interfaces.InputHandlerInterface;

/**
 * The InputHandler handles JavaME style KeyPress and KeyRelease events for the
 * gamelet.<br>
 * <br>
 * Key events are recorded as they arrive and copied into a snapshot by
 * updateKeyStates(), which the isKeyDown(), wasKeyPressed() and
 * wasKeyReleased() queries read.
 */
public abstract class InputHandler extends TouchHandler implements InputHandlerInterface {

    @Override
    abstract void printToConsole(String string);

    private static final int KEYSTATE_NONE = 0x0000;
    private static final int KEYSTATE_PRESSED = 0x0001;
    private static final int KEYSTATE_RELEASED = 0x0002;
    /**
     * PRESSED | RELEASED: pressed and released between two updateKeyStates() calls.
     */
    private static final int KEYSTATE_CLICKED = 0x0003;
    private static final int KEYSTATE_DOWN = 0x0004;
    /**
     * PRESSED | RELEASED | DOWN: held across at least one update, then released.
     */
    private static final int KEYSTATE_COMPLETE = 0x0007;
    // ////////////////////////////////////////////////////////////////////////////////////
    // +++++ KEY INPUT ++++++
    // ////////////////////////////////////////////////////////////////////////////////////
    private byte[] keyState;
    /**
     * Read by the queries; keyState receives events and is copied here on each update.
     */
    private byte[] keyStateSnapshot;

    //--------------------------

    @Override
    public final void initInputHandler() {
        // Initialize the keystate arrays, one entry per key index
        this.keyState = new byte[23];
        // Covers key indices 0 to 22 from getKeyIndex().
        this.keyStateSnapshot = new byte[23];

        // Create the lock that is used for input handling
        inputLock = new Object();
    }
    private Object inputLock;

    //------------------------
    @Override
    public boolean wasKeyPressed(int keyCodeAndFlag) {
        // The argument is reduced modulo 32, so 37 reads index 5; the result must be below 23.
        int keyCode = keyCodeAndFlag % 32;
        boolean wasKeyPressed = false;
        // Any non-zero state in either array counts, so a key still held or just released also
        // reports true.
        if (keyState[keyCode] != 0 || keyStateSnapshot[keyCode] != 0) {
            wasKeyPressed = true;
        }
        return wasKeyPressed;
    }

    @Override
    public final int getAlternativeKeyCode(int keyCode) {
        // No key has an alternative; -1 for every code.
        return -1;
    }

    //-----------------------------
    @Override
    public boolean isKeyDown(int keyCode) {
        // The argument is a key index, not a device key code. True for states 1, 3 and 5; false
        // for 7, a held key that has been released.
        return keyStateSnapshot[keyCode] != KEYSTATE_COMPLETE
                && ((keyStateSnapshot[keyCode] & KEYSTATE_DOWN) != 0
                || (keyStateSnapshot[keyCode] & KEYSTATE_PRESSED) != 0);
    }

    //------------------------
    @Override
    public boolean wasKeyReleased(int keyCode) {
        // True for states 3 and 7, since a release is only recorded on a pressed key.
        return (keyStateSnapshot[keyCode] & KEYSTATE_RELEASED) != 0;
    }

    //------------------------------
    // keyCode can be >= 0 as the key codes mapped by the game
    private final int getKeyIndex(int keyCode) {
        // Maps device key codes to indices 0 to 22; unmapped codes give -1. Indices 12 and 13 are
        // never produced.
        int keyIndex;

        if (keyCode >= 48 && keyCode <= 57) // 0-9 has a range of 48-57 in ASCII
        {
            // '7' (55) maps to index 7.
            keyIndex = keyCode - 48;
        } else {
            switch (keyCode) {
                case InputHandlerConstants.DEVICE_KEY_STAR: {
                    // '*' -> KEY_STAR
                    keyIndex = 10;
                }
                break;
                case InputHandlerConstants.DEVICE_KEY_POUND: {
                    // '#' -> KEY_POUND
                    keyIndex = 11;
                }
                break;
                case InputHandlerConstants.DEVICE_KEY_NEGATIVESOFT: {
                    // KEY_NEGATIVESOFT
                    keyIndex = 22;
                }
                break;
                case InputHandlerConstants.DEVICE_KEY_POSITIVESOFT: {
                    // KEY_POSITIVESOFT
                    keyIndex = 21;
                }
                break;
                case InputHandlerConstants.DEVICE_KEY_UP: {
                    // KEY_UP
                    keyIndex = 15;
                }
                break;
                case InputHandlerConstants.DEVICE_KEY_DOWN: {
                    // KEY_DOWN
                    keyIndex = 16;
                }
                break;
                case InputHandlerConstants.DEVICE_KEY_LEFT: {
                    // KEY_LEFT
                    keyIndex = 17;
                }
                break;
                case InputHandlerConstants.DEVICE_KEY_RIGHT: {
                    // KEY_RIGHT
                    keyIndex = 18;
                }
                break;
                case InputHandlerConstants.DEVICE_KEY_FIRE: {
                    // KEY_FIRE
                    keyIndex = 14;
                }
                break;
                case InputHandlerConstants.DEVICE_KEY_BACK: {
                    // KEY_BACK
                    keyIndex = 20;
                }
                break;
                case InputHandlerConstants.DEVICE_KEY_CLEAR: {
                    // KEY_CLEAR
                    keyIndex = 19;
                }
                break;
                default: //
                    keyIndex = -1;
                    break;
            }
        }

        return keyIndex;
    }

    //--------------------------
    @Override
    public final void keyPressed(int keyCode) {
        // Check for the cheat code
        checkCheatCode(keyCode);

        // Save the current time
        lastKeyPressTime = System.currentTimeMillis();

        // Record the key press
        processEvent(keyCode, KEYSTATE_PRESSED);
    }

    //--------------------------
    @Override
    public final void keyReleased(int keyCode) {
        // Record the key release
        processEvent(keyCode, KEYSTATE_RELEASED);
    }

    //---------------------------
    private void processEvent(int keyCode, int event) {
        // Get the key index
        int keyIndex = getKeyIndex(keyCode);

        // Valid key, record the action
        if (keyIndex != -1) {
            if (event == KEYSTATE_PRESSED) {
                // A press overwrites any earlier state and restarts the cycle: press gives 1, an
                // update adds DOWN (5), a release gives 7, the next update reports 7 and clears
                // it.
                keyState[keyIndex] = (byte) event;
            } // Released
            else if (keyState[keyIndex] != KEYSTATE_NONE) {
                // A release with no recorded press is ignored.
                keyState[keyIndex] |= event;
            }
        }
    }

    //-------------------------
    /*
     * Releases all input when the device suspends applications. This usually
     * happens due to external actions such as incoming telephony.
     */
    @Override
    public final void keyInterrupt() {
        // Kill any keys that are pressed
        for (int i = 0; i < 23; ++i) {
            // Marked released rather than cleared so the next update reports the release once and
            // then clears it.
            if (keyState[i] != KEYSTATE_NONE) {
                // The key was pressed before the interrupt, register it as being released
                keyState[i] |= KEYSTATE_RELEASED;
            }
        }
    }

    //------------------------------
    @Override
    public final void updateKeyStates() {
        // Copy the key state information from the main key state to the current key state 
        System.arraycopy(keyState, 0, keyStateSnapshot, 0, 23);


        // Iterate over all of the key states
        for (int i = 0; i < 23; ++i) {
            // Keys that were pressed and released are reset
            if (keyState[i] == KEYSTATE_COMPLETE || keyState[i] == KEYSTATE_CLICKED) {
                // Cleared only after the snapshot captured them, so each tap or release is seen
                // for exactly one update.
                keyState[i] = KEYSTATE_NONE;
            } // Keys still held are marked as down
            else if (keyState[i] != KEYSTATE_NONE) {
                // Mark the keyState as 'down'
                keyState[i] |= KEYSTATE_DOWN;
            }
        }
    }
    // DEBUG
    // for debugging, traslate key index into name
    private final String getKeyIndexName(int keyIndex) {
        // Indices 12 and 13 fall to KEY_UNSUPPORTED.
        String s;
        switch (keyIndex) {
            case 0:
                s = "KEY_NUM0";
                break;
            case 1:
                s = "KEY_NUM1";
                break;
            case 2:
                s = "KEY_NUM2";
                break;
            case 3:
                s = "KEY_NUM3";
                break;
            case 4:
                s = "KEY_NUM4";
                break;
            case 5:
                s = "KEY_NUM5";
                break;
            case 6:
                s = "KEY_NUM6";
                break;
            case 7:
                s = "KEY_NUM7";
                break;
            case 8:
                s = "KEY_NUM8";
                break;
            case 9:
                s = "KEY_NUM9";
                break;
            case 10:
                s = "KEY_STAR";
                break;
            case 11:
                s = "KEY_POUND";
                break;
            case 22:
                s = "KEY_NEGATIVESOFT";
                break;
            case 21:
                s = "KEY_POSITIVESOFT";
                break;
            case 15:
                s = "KEY_UP";
                break;
            case 16:
                s = "KEY_DOWN";
                break;
            case 17:
                s = "KEY_LEFT";
                break;
            case 18:
                s = "KEY_RIGHT";
                break;
            case 14:
                s = "KEY_FIRE";
                break;
            case 20:
                s = "KEY_BACK";
                break;
            case 19:
                s = "KEY_CLEAR";
                break;
            default:
                s = "KEY_UNSUPPORTED";
        }
        return s;
    }

    // DEBUG
    private String getKeyStateName(int keyState) {

        String keyStateString;
        switch (keyState & 0x0003) {
            case KEYSTATE_PRESSED:
                keyStateString = "KEYSTATE_PRESSED";
                break;
            case KEYSTATE_RELEASED:
                keyStateString = "KEYSTATE_RELEASED";
                break;
            case KEYSTATE_CLICKED:
                keyStateString = "KEYSTATE_CLICKED";
                break;

            default:
                keyStateString = "KEYSTATE_NONE";
        }

        if ((keyState & KEYSTATE_DOWN) != 0) {

            keyStateString += "&KEYSTATE_DOWN";
        }
        return keyStateString;
    }
    // DEBUG
    // for debugging, print the current state of the keys

    @Override
    public final void printKeyStates() {
        // Prints the live state, which may hold events not yet copied to the snapshot.
        for (int i = 0; i < 23; ++i) {
            System.out.println("key " + getKeyIndexName(i) + " state=" + getKeyStateName(keyState[i]));
        }
    }
    /**
     * The last time a key was pressed
     */
    private long lastKeyPressTime;

    //-------------------------
    public long getLastKeyPressTime() {
        // 0 until the first key press, then System.currentTimeMillis() at the latest press.
        return lastKeyPressTime;
    }
    // Called on every key press to check for cheat codes
    abstract void checkCheatCode(int keyCode);
}

package com.ixtatec.game;

/**
 * INPUT HANDLER CONSTANTS
 */
public class InputHandlerConstants extends DefaultInputHandlerConstants {

    // Extra device key codes for the back and clear keys
    public static final int DEVICE_KEY_BACK = -99;
    /**
     * Must stay distinct from the other key codes matched in getKeyIndex(); duplicate case labels
     * do not compile.
     */
    public static final int DEVICE_KEY_CLEAR = -98;
}

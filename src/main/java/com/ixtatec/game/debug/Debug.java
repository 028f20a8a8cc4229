/*
 * Compile-time debug switches. Apart from MEMORY_COUNTER and CHECK_SOUND, every flag is ON && true
 * and so equals ON. Leaving ON false turns them all off, and because they are constants, the code
 * they guard can be left out at compile time.
 */
package com.ixtatec.game.debug;

public class Debug {

    public static final boolean MEMORY_COUNTER = true;
    public static final boolean CHECK_SOUND = !false;
    public static final boolean ON = false;
    public static final boolean KEYSTATE_CHEAT = ON && !false;
    public static final boolean INTERUPTS = ON && !false;
    public final static boolean TEXT_LOADER_DEBUG_ENABLED = ON && !false;
    public final static boolean RENDER_CONSOLE = ON && !false;
    public final static boolean RENDER_KEYPRESS_EVENTS = ON && !false;
    public final static boolean RENDER_SAVES = ON && !false;
    public final static boolean REPORT_EXCEPTIONS = ON && !false;
    public final static boolean KEY_EVENTS = ON && !false;
    public final static boolean IO_LOAD = ON && !false;
    public final static boolean IMMEDIATE_KEYPRESS = ON && !false;
    public final static boolean RENDER_NOTIFICATIONS = ON && !false;
    public static final boolean MIDLET = ON && !false;

    private Debug() {
    }
}

package com.ixtatec.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The Gamelet class is the main class in the gamelet framework.<br>
 * <br>
 * It is responsible for holding a reference to the Canvas and invoking calls on
 * the canvas when the proper MIDLet calls are made. This class should be
 * extended and the constructor should call the super class constructor, passing
 * it an instance of the BaseCanvas subclass, in order to initialize the Gamelet.<br>
 * <br>
 * The getGamelet() function is static, and persists during an applications
 * lifetime. Use this to get a reference to the underlying gamelet.<br>
 */
public abstract class Gamelet extends MIDlet {


    /**
     * A static reference to the specified canvas
     */
    private static BaseCanvas canvasInstance;

    /**
     * A static reference to the specified Gamelet
     */
    private static Gamelet midletInstance;
    /**
     * Whether or not the Gamelet was validated. Not used.
     */
    private boolean validated;

    /**
     * Stores the gamelet and its canvas and sets the canvas as the current
     * display.
     *
     * @param instance The derived canvas for this gamelet
     */
    protected Gamelet(BaseCanvas instance) {
        // Setup the global gamelet
        midletInstance = this;

        // Store the canvas
        canvasInstance = instance;

        // Set the canvas to be current
        Display.getDisplay(this).setCurrent(instance);
    }

    /**
     * Retrieves the gamelet being executed
     *
     * @return The Gamelet being executed
     */
    public static Gamelet getGamelet() {
        // Set by the Gamelet constructor; null before one is constructed.
        return midletInstance;
    }

    /**
     * Retrieves the canvas used for the gamelet being executed
     *
     * @return The canvas of the gamelet
     */
    public static BaseCanvas getCanvas() {
        // Set together with the gamelet in the constructor; null before then.
        return canvasInstance;
    }

    /**
     * MIDLET COMMANDS
     */
    protected void startApp() {
        // start
        canvasInstance.start();
    }

    protected void pauseApp() {
        // startApp() runs again when the MIDlet resumes, restarting the canvas.
        canvasInstance.pause();
    }

    protected void destroyApp(boolean b) {
        // Stops the canvas whether or not destruction is unconditional.
        canvasInstance.stop(true);
    }
}

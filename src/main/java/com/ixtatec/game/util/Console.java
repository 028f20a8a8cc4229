/*
 * Console sits on top of Timing and implements ConsoleInterface by printing each line to standard
 * output. Its init and render hooks have empty bodies.
 */
package com.ixtatec.game.util;

import javax.microedition.lcdui.Graphics;

public abstract class Console extends Timing implements ConsoleInterface {

    private static final int MAX_CONSOLE_LENGTH = 200;
    private String consoleDebug;
    private boolean consoleEnabled;
    private Object consoleLock;

    protected final void initConsole() {
    }

    protected final void renderConsole(Graphics g) {
    }

    public final void printlnConsole(String text) {
        System.out.println(text);
    }

}

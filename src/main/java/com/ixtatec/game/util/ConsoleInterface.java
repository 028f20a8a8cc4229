/*
 * Contract for anything that accepts one line of console text.
 */
package com.ixtatec.game.util;

public interface ConsoleInterface {

	public void printlnConsole(String text);
}

/*
 * Helpers for the game: they scale positions from a 240x320 reference layout to the real screen
 * size held in screenWidth and screenHeight, show an error alert, log markers, fetch the canvas
 * and resolve file names in a pack list.
 */
package com.ixtatec.motogp2012;

import com.ixtatec.game.menu.ScrollManager;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

public abstract class Util extends ScrollManager
{
	final static int DEFAULT_SCREEN_WIDTH = 240;
	final static int DEFAULT_SCREEN_HEIGHT = 320;

	final public int scaleY(int i)
	{
		// Adding half the divisor rounds to the nearest value: on a 400-high screen, 100 gives
		// (40000 + 160) / 320 = 125.
		return (screenHeight * i + DEFAULT_SCREEN_HEIGHT / 2) / DEFAULT_SCREEN_HEIGHT;
	}

	final public int scaleX(int i)
	{
		return (screenWidth * i + DEFAULT_SCREEN_WIDTH / 2) / DEFAULT_SCREEN_WIDTH;
	}

	final public int scale(int i)
	{
		// Uses the width ratio, the same as scaleX, so a size scales evenly on both axes.
		return (screenWidth * i + DEFAULT_SCREEN_WIDTH / 2) / DEFAULT_SCREEN_WIDTH;
	}
	
	public static String s_msgError;

	public static void showAlert(String strErrorMsg)
	{
		Alert msgLoadError = new Alert(strErrorMsg);
		msgLoadError.setString(strErrorMsg);
		Display.getDisplay(MotoGP2012.getGamelet()).setCurrent(msgLoadError);
	}

	public static final void deleteObject(Object obj)
	{
	}

	public static final void System_gc()
	{
		System.gc();
	}

	public static void marker(String msg)
	{
		System.out.println(msg);
		s_msgError = msg;
	}

	public static MotoGPCanvas getApp()
	{
		// Throws ClassCastException if the canvas is not a MotoGPCanvas.
		return (MotoGPCanvas) MotoGP2012.getCanvas();
	}

	// Returns the signature that follows the file name in the pack list, enclosed in '?'
	public static String convertNameFileToPack(String strFilename, String packList)
	{
		if (packList == null)
			return strFilename;

		int signatureStart = packList.indexOf(strFilename);
		if (signatureStart < 0)
		{
			return strFilename;
		}
		signatureStart = signatureStart + strFilename.length();
		// Checking the length first keeps charAt in bounds when the name ends the list.
		if (signatureStart >= packList.length() || packList.charAt(signatureStart) != '?')
		{
			System.out.println("Error pack signature!");
			return strFilename;
		}

		String fn;
		int signatureEnd = packList.indexOf("?", signatureStart + 1);
		if (signatureEnd < 0)
		{
			System.out.println("Error pack signature! No end for signature!");
			return strFilename;
		}
		// The result keeps both '?' marks: with list "a.png?12?b.png?3?" and name "b.png", the
		// start is 14, the end is 16 and the result is "?3?".
		fn = packList.substring(signatureStart, signatureEnd + 1);
		return fn;

	}

}

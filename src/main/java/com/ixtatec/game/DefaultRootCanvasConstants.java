/*
 * Canvas option: the AVOID_REPAINT_EVENTS compile-time switch, set to false.
 */
package com.ixtatec.game;

public class DefaultRootCanvasConstants
{

	public static final boolean AVOID_REPAINT_EVENTS = false ;

}

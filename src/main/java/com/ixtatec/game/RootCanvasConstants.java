/*
 * Declares an empty subclass, so all its members come from DefaultRootCanvasConstants unchanged.
 */
package com.ixtatec.game;

public class RootCanvasConstants
extends DefaultRootCanvasConstants 
{

}

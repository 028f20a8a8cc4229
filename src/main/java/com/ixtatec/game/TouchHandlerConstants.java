/*
 * Declares nothing of its own; everything comes from DefaultTouchHandlerConstants.
 */
package com.ixtatec.game;

public class TouchHandlerConstants extends DefaultTouchHandlerConstants {
}

/*
 * Touch handler option: an event queue capacity of 512 entries.
 */
package com.ixtatec.game;

public class DefaultTouchHandlerConstants
{
	public static final int	EVENT_QUEUE_LENGTH	= 512;
}

/*
 * Device values for a 320 by 240 screen with 24-pixel icons, hiding the -1 defaults in
 * DefaultDeviceConstants.
 */
package com.ixtatec.game;

public final class DeviceConstants extends DefaultDeviceConstants
{
	public static final int ICON_WIDTH = 24;
	public static final int ICON_HEIGHT = 24;

	// screen size
	static final int SCREEN_WIDTH = 320;
	static final int SCREEN_HEIGHT = 240;

	private DeviceConstants( ) 
	{
	}

}

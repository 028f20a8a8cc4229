/*
 * Weather codes for a track, with a static helper that turns a code into a name for printing; the
 * private constructor stops instances from outside.
 */
package com.ixtatec.motogp2012;

public class TrackWeatherType
{
	public static final int NONE = 0;
	public static final int RAIN = 1;
	public static final int SNOW = 2;
	public static final int TICKER_TAPE = 4;

	private TrackWeatherType()
	{
		/* leave empty */
	}

	public static String toString( int trackWeatherType )
	{
		String str;

		// The whole value is matched, so any code without its own case, including combined values
		// such as 5, gives the unknown text.
		switch ( trackWeatherType )
		{
			case RAIN:
				str = "RAIN";
				break;

			case TICKER_TAPE:
				str = "TICKER_TAPE";
				break;

			case NONE:
				str = "NONE";
				break;

			default:
				str = "UNKNOWN WEATHER TYPE";
				break;
		}
		return str;
	}
}

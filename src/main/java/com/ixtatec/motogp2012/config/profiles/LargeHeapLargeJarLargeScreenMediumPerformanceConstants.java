/*
 * Gives one device profile's tuning values: asset folder names, feature switches, sky band
 * heights, minimap and menu sizes, scale plane counts, lookup-table switches, a clipping distance
 * and a frame time. Every field except NEEDS_TRACK_FIX is a static final compile-time constant, so
 * readers get the value inlined and need recompiling after a change. When read through this class,
 * these fields hide any same-named fields in DefaultConstants.
 */
package com.ixtatec.motogp2012.config.profiles;

import com.ixtatec.motogp2012.config.DefaultConstants;

public class LargeHeapLargeJarLargeScreenMediumPerformanceConstants  extends DefaultConstants{

	/**
	 * Folder strings are used exactly as written, including letter case: lower-case 'high' here,
	 * but 'High' for the track surface and object entries.
	 */
	public static final String MENU_LOCATION 							= "high/240x320";
	public static final String PLAYER_CARS_SPAC_FILES_LOCATION 			= "medium/240x320";	
	public static final String TRACK_SURFACES_LOCATION 					= "High/240x320";
	public static final String TRACK_OBJECTS_SPAC_LOCATION 				= "High/240x320";
	public static final String TRACK_BACKDROPS_LOCATION 				= "medium/240x320";
	public static final String HUD_LOCATION 							= "high/240x320";
	public static final String MINIMAP_LOCATION 						= "240x320";
	public static final String COMMON_MAIN_SPLASH_LOCATION 				= "240x320";
	public static final String IPLAY_SPLASH_LOCATION 					= "240x320";
	public static final String FONTS_LOCATION 							= "large";		

	public static final boolean HIGH_END_MENUS		    	            = true;		
	public static final boolean ENABLE_PODIUM						    = true;

	public static final boolean HAS_SIMPLE_LOADING		  				= false;	
	public static final boolean HAS_LARGE_BIKES		  					= true;
	public static final boolean TRACK_SIMPLE_SKY		  				= false;	

	public static final int TRACK_SKY_BAND1_HEIGHT		  				= 40;	
	public static final int TRACK_SKY_BAND2_HEIGHT		  				= 15;	
	public static final int TRACK_SKY_BAND3_HEIGHT		  				= 15;	
	
	public static final int MINIMAP_HUD_WIDTH							= 100;
	public static final int MINIMAP_HUD_HEIGHT							= 44;		

	public static final int MENU_BORDER_LENGTH							= 15;
	public static final boolean IS_PACKING_ENABLED		  				= false;	
	/**
	 * This is the one field here without final, so code can reassign it at run time, and readers
	 * see its current value rather than an inlined copy.
	 */
	public static       boolean NEEDS_TRACK_FIX							= false;	
	
	public static final int NUMBER_OF_OBJECT_SCALE_PLANES		  		= 10;	
	public static final int NUMBER_OF_RIDER_SCALE_PLANES		  		= 10;
	public static final boolean USE_COS_TABLE		  					= false;	
	public static final boolean USE_SQRT_TABLE		  					= true;	
	public static final int FAR_CLIPPING_PLANE		  					= 70;		

	public static final int FRAME_TIME 									= 100;
}

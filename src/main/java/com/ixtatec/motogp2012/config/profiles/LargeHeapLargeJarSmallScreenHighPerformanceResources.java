/*
 * Lists the resource paths of the 128x128 profile: font image and data paths, the main splash
 * image, and ten comma-separated PACK_ lists. Unlike the 176x220 resources, each backdrop .uspac
 * here sits in the same pack as its sky and layer PNGs. The eighteen backdrops are spread over
 * PACK_1 to PACK_4 in track-number order, and the track .bin files are split across PACK_6, PACK_7
 * and PACK_8. PACK_0 carries fonts, rider-selection and menu art and sounds, PACK_5 the minimaps,
 * and PACK_9 the HUD, tutorial and press art. All fields except PACK_7 are compile-time constants
 * inlined into their readers.
 */
package com.ixtatec.motogp2012.config.profiles;

import com.ixtatec.motogp2012.config.DefaultResources;

public class LargeHeapLargeJarSmallScreenHighPerformanceResources extends DefaultResources {
	
	/**
	 * Three fonts, ITF, MENU and SMALL_BLUE, have the empty string as both image and data path
	 * here. ITF_BLACK, SMALL_WHITE, HUD and SPEED keep real paths.
	 */
	public static final String FONT_ITF_PNG =  "";
	public static final String FONT_MENU_PNG =  "";
	public static final String FONT_ITF_BLACK_PNG =  "/fontinterface1_enfritdees.png";
	public static final String FONT_SMALL_BLUE_PNG =  "";
	/**
	 * Both SMALL_WHITE fields use the fontbigblue base name rather than fontsmallwhite.
	 */
	public static final String FONT_SMALL_WHITE_PNG =  "/fontbigblue_enfritdees.png";
	public static final String FONT_HUD_PNG =  "/fontbigwhite_enfritdees.png";
	public static final String FONT_SPEED_PNG =  "/fontspeed_enfritdees.png";
	
	/**
	 * Data paths mirror the image paths above. Each uses the same base name with .font instead of
	 * .png, and the same three fonts are empty.
	 */
	public static final String FONT_HUD_DATA =  "/fontbigwhite_enfritdees.font";
	public static final String FONT_SPEED_DATA =  "/fontspeed_enfritdees.font";
	public static final String FONT_ITF_DATA =  "";
	public static final String FONT_ITF_BLACK_DATA =  "/fontinterface1_enfritdees.font";
	public static final String FONT_SMALL_WHITE_DATA =  "/fontbigblue_enfritdees.font";
	public static final String FONT_SMALL_BLUE_DATA =  "";
	public static final String FONT_MENU_DATA =  "";
	/**
	 * As in the 176x220 resources, the splash path appears in none of the PACK_ lists.
	 */
	public static final String COMMON_MAIN_SPLASH = "/splash.png";
	
     /**
      * Joins the eight font pairs, /iplay.png, the rider-selection and menu art, and the .mid and
      * .wav sounds. Here the separating commas often sit in their own "," literals. Adding a path
      * in the middle therefore means adding one of those literals too, and the last item,
      * /bump.wav, has none after it.
      */
     public static final  String PACK_0 =
          "/fontspeed_enfritdees.font," +
         "/fontspeed_enfritdees.png," +
         "/fontbigwhite_enfritdees.font," +
         "/fontbigwhite_enfritdees.png," +
         "/fontbigmenu_enfritdees.font," +
         "/fontbigmenu_enfritdees.png" +
         "," +
         "/fontcomment_enfritdees.font," +
         "/fontcomment_enfritdees.png," +
         "/fontinterface_enfritdees.font," +
         "/fontinterface_enfritdees.png," +
         "/fontinterface1_enfritdees.font," +
         "/fontinterface1_enfritdees.png," +
         "/fontsmallwhite_enfritdees.font," +
         "/fontsmallwhite_enfritdees.png," +
         "/fontsmallblue_enfritdees.font," +
         "/fontsmallblue_enfritdees.png," +
         "/iplay.png," +
         "," +
         "/ridersmenu.uspac," +
                 "/ridersmenuflags.png," +
                 "/fontrider.png," +
                 "/riders0.png," +
                 "/riders1.png," +
                 "/riders2.png," +
                 "/riders3.png," +
                 "/riders4.png," +
                 "/riders5.png," +
                 "/riders6.png," +
                 "/logos.png," +
                 "/ridersmenuflagssmall.png," +
                 "/menu.uspac," +
                 "/menuparts.png," +
                 "/motogplogo.png," +
                 "/menuicons.png" +
                 "," +
                 "/menu.mid" +
                 "," +
                 "/lose.mid" +
                 "," +
                 "/win.mid" +
                 "," +
                 "/beep_high.mid" +
                 "," +
                 "/beep_low.mid" +
                 "," +
                 "/tune1.mid" +
                 "," +
                 "/podium.mid" +
                 "," +
                 "/brakes.wav" +
                 "," +
                 "/crash.wav" +
                 "," +
                 "/boost.wav" +
                 "," +
                 "/bump.wav";
 
     /**
      * Each backdrop's .uspac is followed by its sky and layer PNGs, here for bg01 to bg04. A sky
      * PNG named after another track can be reused, as /bg03estorilsky.png is under
      * /bg04lemans.uspac.
      */
     public static final String PACK_1 = //Backdrops uspacs
          "/bg01losail.uspac" +
         "," +
         "/bg01losailsky.png" +
         "," +
         "/bg01losailhorizon.png" +
         "," +
         "/bg02jerez.uspac" +
         "," +
         "/bg02jerezsky.png" +
         "," +
         "/bg02jerezclosehorizon.png" +
         "," +
         "/bg02jerezfarhorizon.png" +
         "," +
         "/bg03estoril.uspac" +
         "," +
         "/bg03estorilsky.png" +
         "," +
         "/bg03estorilclosehorizon.png" +
         "," +
         "/bg03estorilfarhorizon.png" +
         "," +
         "/bg04lemans.uspac" +
         "," +
         "/bg03estorilsky.png" +
         "," +
         "/bg04lemansoverlay.png" +
         "," +
         "/bg04lemanshorizon.png";
   /**
    * Same .uspac-then-layers layout for bg05 to bg08. /bg03estorilsky.png appears twice and
    * /bg02jerezsky.png once.
    */
   public static final String PACK_2 =      
         "/bg05catalunya.uspac" +
         "," +
         "/bg03estorilsky.png" +
         "," +
         "/bg05catalunyaoverlay.png" +
         "," +
         "/bg05catalunyaorizont.png" +
         "," +
         "/bg06silverstone.uspac" +
         "," +
         "/bg06silverstoneclouth.png" +
         "," +
         "/bg06silverstonehouses.png" +
         "," +
         "/bg06silverstonetrees.png" +
         "," +
         "/bg07assen.uspac" +
         "," +
         "/bg02jerezsky.png" +
         "," +
         "/bg07assenhorizont.png" +
         "," +
         "/bg08sachsenring.uspac" +
         "," +
         "/bg03estorilsky.png" +
         "," +
         "/bg08sachsenringoverlay.png" +
         "," +
         "/bg08sachsenringorizont.png";



   /**
    * Covers bg09 to bg13, with /bg10mazdaclouth.png listed under three different backdrops.
    */
   public static final String PACK_3 = 
               "/bg09mugello.uspac" +
               "," +
               "/bg10mazdaclouth.png" +
               "," +
               "/bg09mugellooverlay.png" +
               "," +
               "/bg09mugelloorizont.png" +
               "," +
               "/bg10mazda.uspac" +
               "," +
               "/bg10mazdaclouth.png" +
               "," +
               "/bg10mazdatrees.png" +
               "," +
               "/bg10mazdahouses.png" +
               "," +
               "/bg11indianapolis.uspac" +
               "," +
               "/bg10mazdaclouth.png" +
               "," +
               "/bg11indianapolisoverlay.png" +
               "," +
               "/bg11indianapolisorizont.png" +
               "," +
               "/bg12brno.uspac" +
               "," +
               "/bg06silverstoneclouth.png" +
               "," +
               "/bg12brnooverlay.png" +
               "," +
               "/bg12brnoorizont.png" +
               "," +
               "/bg13misano.uspac" +
               "," +
               "/bg03estorilsky.png" +
               "," +
               "/bg13misanooverlay.png" +
               "," +
               "/bg13misanoorizont.png";

   /**
    * Covers bg14 to bg18, completing the eighteen backdrops. Like every PACK_ string here, it ends
    * without a trailing comma.
    */
   public static final String PACK_4 = 
               "/bg14aragon.uspac" +
               "," +
               "/bg06silverstoneclouth.png" +
               "," +
               "/bg14aragonhouses.png" +
               "," +
               "/bg14aragontrees.png" +
               "," +
               "/bg15motegi.uspac" +
               "," +
               "/bg10mazdaclouth.png" +
               "," +
               "/bg15motegioverlay.png" +
               "," +
               "/bg15motegiorizont.png" +
               "," +
               "/bg16sepang.uspac" +
               "," +
               "/bg03estorilsky.png" +
               "," +
               "/bg16sepangoverlay.png" +
               "," +
               "/bg16sepangorizont.png" +
               "," +
               "/bg17phillipisland.uspac" +
               "," +
               "/bg06silverstoneclouth.png" +
               "," +
               "/bg17phillipislandoverlay.png" +
               "," +
               "/bg17phillipislandorisont.png" +
               "," +
               "/bg18valencia.uspac" +
               "," +
               "/bg03estorilsky.png" +
               "," +
               "/bg18valenciatribune.png" +
               "," +
               "/bg18valenciaorizont.png" ;

   /**
    * The eighteen .minimap files followed by three rider/bike pairs. /rider01.png and /bike00.png
    * each appear twice in this list.
    */
   public static final String PACK_5 = 
               "/01losail.minimap" +
               "," +
               "/02jerez.minimap" +
               "," +
               "/03estoril.minimap" +
               "," +
               "/04lemans.minimap" +
               "," +
               "/05catalunya.minimap" +
               "," +
               "/06silverstone.minimap" +
               "," +
               "/07assen.minimap" +
               "," +
               "/08sachsenring.minimap" +
               "," +
               "/09mugello.minimap" +
               "," +
               "/10mazda.minimap" +
               "," +
               "/11indianapolis.minimap" +
               "," +
               "/12brno.minimap" +
               "," +
               "/13misano.minimap" +
               "," +
               "/14aragon.minimap" +
               "," +
               "/15motegi.minimap" +
               "," +
               "/16sepang.minimap" +
               "," +
               "/17phillipisland.minimap" +
               "," +
               "/18valencia.minimap"+
                    "," +
                    "/rider01.png" +
                    "," +
                    "/bike00.png" +
                    "," +
                    "/rider01.png" +
                    "," +
                    "/bike01.png" +
                    "," +
                    "/rider00.png" +
                    "," +
                    "/bike00.png";

   /**
    * Holds /rider.uspac, four rider/bike pairs and /track0.bin to /track5.bin. PACK_7 takes track6
    * to track10 and PACK_8 track11 to track17, so the three packs cover all eighteen track files.
    */
   public static final String PACK_6 = 
            "/rider.uspac" +
            "," +
            "/rider02.png" +
            "," +
            "/bike04.png" +
            "," +
            "/rider07.png" +
            "," +
            "/bike06.png" +
            "," +
            "/rider06.png" +
            "," +
            "/bike04.png" +
            "," +
            "/rider05.png" +
            "," +
            "/bike07.png" +
            "," +
            "/track0.bin" +
                    "," +
                    "/track1.bin" +
                    "," +
                    "/track2.bin" +
                    "," +
                    "/track3.bin" +
                    "," +
                    "/track4.bin" +
                    "," +
                    "/track5.bin";

   /**
    * Written before PACK_9 and PACK_7, but the textual order of these fields changes none of their
    * values. After the track files it adds /track00asphalt.png and /object3d.bin.
    */
   public static final String PACK_8 = 
                    "/track11.bin" +
                    "," +
                    "/track12.bin" +
                    "," +
                    "/track13.bin" +
                    "," +
                    "/track14.bin" +
                    "," +
                    "/track15.bin" +
                    "," +
                    "/track16.bin" +
                    "," +
                    "/track17.bin" +
                    "," +
                    "/track00asphalt.png" +
                    "," +
                    "/object3d.bin";

   /**
    * HUD, achievements, tutorial and press art. Unlike the 176x220 PACK_9, none of this class's
    * lists names /opponent.uspac, /effects.uspac, /standings.uspac, /flagfinish.uspac or
    * /podium.uspac.
    */
   public static final String PACK_9 = 
               "/hud.uspac" +
               "," +
               "/hud.png"+
               "," +
               "/hudtop.png" +
               "," +
               "/HudElements.uspac" +
               "," +
               "/achievements.png"+
               "," +
               "/hudelements.png" +
               "," +
               "/motogplogo.png"+
                "," +
                "/tutorial.uspac" +
                "," +
                "/tutorial.png"+
                "," +
                "/press.uspac" +
                "," +
                "/press.png";

              
   /**
    * The ternary compares a string literal with null, which never holds, so
    * ",/motowheel.png,/motoshadow.png" always follows /bike00.png, just before the track files.
    * That comparison keeps PACK_7 from being a constant expression. Unlike the other fields here,
    * its value is computed during class initialization and read from the field rather than
    * inlined.
    */
   public static final String PACK_7 = 
                   "/rider09.png" +
                   "," +
                   "/bike03.png" +
                   "," +
                   "/rider08.png" +
                   "," +
                   "/bike07.png" +
                   "," +
                   "/rider03.png" +
                   "," +
                   "/bike02.png" +
                   "," +
                   "/rider03.png" +
                   "," +
                   "/bike00.png"+
                   ("/motowheel.png,/motoshadow.png" != null ? ",/motowheel.png,/motoshadow.png" : "") +
                   "," +
                    "/track6.bin" +
                    "," +
                    "/track7.bin" +
                    "," +
                    "/track8.bin" +
                    "," +
                    "/track9.bin" +
                    "," +
                    "/track10.bin";
}

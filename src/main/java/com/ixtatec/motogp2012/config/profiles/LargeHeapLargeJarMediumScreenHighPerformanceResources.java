/*
 * Lists the resource paths for the 176x220 profile: each font's PNG image and .font data file, the
 * main splash image, and ten PACK_ strings. Each PACK_ string is one comma-separated list of
 * absolute resource paths, built by concatenating literals. Together they cover minimaps, fonts,
 * sounds, backdrop .uspac files, track data, backdrop layers, menu art, rider and bike images, and
 * HUD art. Every font path named in a FONT_ field here also appears in PACK_0. Apart from PACK_9,
 * every field is a compile-time constant that javac inlines into the classes that read it.
 */
package com.ixtatec.motogp2012.config.profiles;

import com.ixtatec.motogp2012.config.DefaultResources;

public class LargeHeapLargeJarMediumScreenHighPerformanceResources extends DefaultResources {
	/**
	 * Fonts come in pairs: FONT_X_PNG and FONT_X_DATA share one base name and differ only in the
	 * .png or .font suffix. Renaming a font means changing both fields and both entries in PACK_0.
	 */
	public static final String FONT_SPEED_PNG =  "/fontspeed_enfritdees.png";
	public static final String FONT_HUD_PNG =  "/fontbigwhite_enfritdees.png";
	public static final String FONT_MENU_PNG =  "/fontbigmenu_enfritdees.png";
	public static final String FONT_COMMENT_PNG =  "/fontcomment_enfritdees.png";
	public static final String FONT_ITF_PNG =  "/fontinterface_enfritdees.png";
	public static final String FONT_ITF_BLACK_PNG =  "/fontinterface1_enfritdees.png";
	public static final String FONT_SMALL_WHITE_PNG =  "/fontsmallwhite_enfritdees.png";
	public static final String FONT_SMALL_BLUE_PNG =  "/fontsmallblue_enfritdees.png";
	public static final String FONT_SPEED_DATA =  "/fontspeed_enfritdees.font";
	public static final String FONT_HUD_DATA =  "/fontbigwhite_enfritdees.font";
	public static final String FONT_MENU_DATA =  "/fontbigmenu_enfritdees.font";
	public static final String FONT_COMMENT_DATA =  "/fontcomment_enfritdees.font";
	public static final String FONT_ITF_DATA =  "/fontinterface_enfritdees.font";
	public static final String FONT_ITF_BLACK_DATA =  "/fontinterface1_enfritdees.font";
	public static final String FONT_SMALL_WHITE_DATA =  "/fontsmallwhite_enfritdees.font";
	public static final String FONT_SMALL_BLUE_DATA =  "/fontsmallblue_enfritdees.font";

/**
 * The one path in this class that none of the PACK_ lists contains.
 */
public static final String COMMON_MAIN_SPLASH = "/splash.png";

	/**
	 * Joins the eighteen .minimap files, the eight font pairs, /iplay.png, the .mid and .wav
	 * sounds, the eighteen backdrop .uspac files and /track0.bin to /track17.bin. Items are
	 * separated only by the commas inside the literals, so a new path must bring its own comma.
	 * The last item, /track17.bin, has none after it.
	 */
	public static final String PACK_0 = "/01losail.minimap," +
	"/02jerez.minimap," +
	"/03estoril.minimap," +
	"/04lemans.minimap," +
	"/05catalunya.minimap," +
	"/06silverstone.minimap," +
	"/07assen.minimap," +
	"/08sachsenring.minimap," +
	"/09mugello.minimap," +
	"/10mazda.minimap," +
	"/11indianapolis.minimap," +
	"/12brno.minimap," +
	"/13misano.minimap," +
	"/14aragon.minimap," +
	"/15motegi.minimap," +
	"/16sepang.minimap," +
	"/17phillipisland.minimap," +
	"/18valencia.minimap," +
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
	"/menu.mid," +
	"/lose.mid," +
	"/win.mid," +
	"/beep_high.mid," +
	"/beep_low.mid," +
	"/tune1.mid," +
	"/podium.mid," +
	"/brakes.wav," +
	"/crash.wav," +
	"/boost.wav," +
	"/bump.wav," +
	"/bg01losail.uspac," +
	"/bg02jerez.uspac," +
	"/bg03estoril.uspac," +
	"/bg04lemans.uspac," +
	"/bg05catalunya.uspac," +
	"/bg06silverstone.uspac," +
	"/bg07assen.uspac," +
	"/bg08sachsenring.uspac," +
	"/bg09mugello.uspac," +
	"/bg10mazda.uspac," +
	"/bg11indianapolis.uspac," +
	"/bg12brno.uspac," +
	"/bg13misano.uspac," +
	"/bg14aragon.uspac," +
	"/bg15motegi.uspac," +
	"/bg16sepang.uspac," +
	"/bg17phillipisland.uspac," +
	"/bg18valencia.uspac," +
	"/track0.bin," +
	"/track1.bin," +
	"/track2.bin," +
	"/track3.bin," +
	"/track4.bin," +
	"/track5.bin," +
	"/track6.bin," +
	"/track7.bin," +
	"/track8.bin," +
	"/track9.bin," +
	"/track10.bin," +
	"/track11.bin," +
	"/track12.bin," +
	"/track13.bin," +
	"/track14.bin," +
	"/track15.bin," +
	"/track16.bin," +
	"/track17.bin"
	;

	/**
	 * Holds the backdrop PNG layers for the first half of the track list, from the bg01 layers up
	 * to the bg09 ones. The matching .uspac files sit in PACK_0, not here. The same layer can be
	 * listed more than once, as /bg03estorilsky.png is.
	 */
	public static final String PACK_1 =
	"/bg01losailsky.png," +
	"/bg01losailhorizon.png," +
	"/bg02jerezsky.png," +
	"/bg02jerezclosehorizon.png," +
	"/bg02jerezfarhorizon.png," +
	"/bg03estorilsky.png," +
	"/bg03estorilclosehorizon.png," +
	"/bg03estorilfarhorizon.png," +
	"/bg03estorilsky.png," +
	"/bg04lemansoverlay.png," +
	"/bg04lemanshorizon.png," +
	"/bg03estorilsky.png," +
	"/bg05catalunyaoverlay.png," +
	"/bg05catalunyaorizont.png," +
	"/bg06silverstoneclouth.png," +
	"/bg06silverstonehouses.png," +
	"/bg06silverstonetrees.png," +
	"/bg02jerezsky.png," +
	"/bg07assenhorizont.png," +
	"/bg03estorilsky.png," +
	"/bg08sachsenringoverlay.png," +
	"/bg08sachsenringorizont.png," +
	"/bg10mazdaclouth.png," +
	"/bg09mugellooverlay.png," +
	"/bg09mugelloorizont.png";

	/**
	 * Continues the backdrop layers, from /bg10mazdaclouth.png through the bg18 layers. Shared sky
	 * and cloud images such as /bg06silverstoneclouth.png and /bg03estorilsky.png again recur
	 * several times.
	 */
	public static final String PACK_2 =
	"/bg10mazdaclouth.png," +
	"/bg10mazdatrees.png," +
	"/bg10mazdahouses.png," +
	"/bg10mazdaclouth.png," +
	"/bg11indianapolisoverlay.png," +
	"/bg11indianapolisorizont.png," +
	"/bg06silverstoneclouth.png," +
	"/bg12brnooverlay.png," +
	"/bg12brnoorizont.png," +
	"/bg03estorilsky.png," +
	"/bg13misanooverlay.png," +
	"/bg13misanoorizont.png," +
	"/bg06silverstoneclouth.png," +
	"/bg14aragonhouses.png," +
	"/bg14aragontrees.png," +
	"/bg10mazdaclouth.png," +
	"/bg15motegioverlay.png," +
	"/bg15motegiorizont.png," +
	"/bg03estorilsky.png," +
	"/bg16sepangoverlay.png," +
	"/bg16sepangorizont.png," +
	"/bg06silverstoneclouth.png," +
	"/bg17phillipislandoverlay.png," +
	"/bg17phillipislandorisont.png," +
	"/bg03estorilsky.png," +
	"/bg18valenciatribune.png," +
	"/bg18valenciaorizont.png";

   /**
    * Collects menu, garage and rider-selection art and several .uspac/.png pairs. It ends with
    * /object3d.bin, /track00asphalt.png and /blendtrack.png.
    */
   public static final String PACK_3 = "/menu.uspac," +
	"/menuparts.png," +
	"/motogplogo.png," +
	"/menuicons.png," +
	"/garage.uspac," +
	"/garage.png," +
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
	"/iplaylogo.uspac," +
	"/iplaylogo.png,"+
	"/motogp1.uspac," +
	"/motogp1.png,"+
	"," +
	"," +
	"/tribunefarad.uspac," +
	"/tribunefarad.png,"+
	"/object3d.bin," +
	"/track00asphalt.png," +
	"/blendtrack.png"	;

	/**
	 * PACK_4 to PACK_8 each hold rider and bike images listed as rider/bike pairs. A file can
	 * recur across packs, as /bike04.png does in PACK_4 and PACK_5. It can also recur within one
	 * pack, as /rider03.png does in PACK_7.
	 */
	public static final String PACK_4 = 
	 "/rider02.png," +
	 "/bike04.png," +
	 "/rider07.png," +
	 "/bike06.png";

	public static final String PACK_5 = 
		"/rider06.png," +
		"/bike04.png," +
		"/rider05.png," +
		"/bike07.png," +
		"/rider00.png," +
		"/bike00.png";

public static final String PACK_6 = 
	"/rider09.png," +
	"/bike03.png," +
	"/rider08.png," +
	"/bike07.png";

	public static final String PACK_7 = 
	"/rider03.png," +
	"/bike02.png," +
	"/rider03.png," +
	"/bike00.png";

public static final String PACK_8 = 
"/rider01.png," +
"/bike00.png," +
"/rider01.png," +
"/bike01.png";

/**
 * The condition compares a string literal with null, which is never equal. So
 * ",/motowheel.png,/motoshadow.png" is always inserted right after /opponent.uspac, giving
 * "/rider.uspac,/opponent.uspac,/motowheel.png,/motoshadow.png,/effects.uspac,...". Because null
 * is not a constant expression, PACK_9 is not a compile-time constant. Its value is computed when
 * this class is initialized and read from the field at run time instead of being inlined.
 */
public static final String PACK_9 = "/rider.uspac,/opponent.uspac" +
("/motowheel.png,/motoshadow.png" != null ? ",/motowheel.png,/motoshadow.png" : "") +
"," +
"/effects.uspac," +
"/effects.png," +
"/HudElements.uspac," +
"/achievements.png,"+
"/hudelements.png," +
"/motogplogo.png," +
"/hud.uspac," +
"/hud.png,"+
"/hudtop.png," +
"/standings.uspac," +
"/standings.png,"+
"/ridersmenuflagssmall.png," +
"/press.uspac," +
"/press.png," +
"/tutorial.uspac," +
"/tutorial.png," +
"/flagfinish.uspac," +
"/flagfinish.png," +
"/podium.uspac," +
"/podium.png,"+
"/confetti.png,"+
"/motogp.png";
}

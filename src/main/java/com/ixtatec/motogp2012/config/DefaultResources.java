/*
 * Holds the game's resource settings as compile-time constants. Most are comma-separated lists of
 * leading-slash paths for images, .uspac files, fonts, text and sounds. The rest are per-track
 * binary, surface, minimap and horizon entries and a few flags. Every field is static final, and
 * each String or primitive built only from literals is inlined into the classes that read it, so
 * an edit here takes effect only once those classes are recompiled. Many paths recur in several
 * constants, so renaming a resource file means changing each occurrence.
 */
package com.ixtatec.motogp2012.config;

/**
 * Declares only static constants; the implicit public constructor is the only instance member, and
 * an instance carries no state of its own.
 */
public class DefaultResources
{
	public static final String BLEND_TRACK_TEXTURE = "";
	// language resources definitions

	static public final String	TEXT_RESOURCE_PREFIX		= "text_";
	/**
	 * Appended to both the language files and the manifest, so changing it renames all six names
	 * at once. With these values the list below concatenates to
	 * "/text_en.utf8,/text_fr.utf8,/text_it.utf8,/text_de.utf8,/text_es.utf8": five entries, each
	 * a slash, TEXT_RESOURCE_PREFIX, a two-letter code and this suffix, joined by commas with no
	 * trailing comma.
	 */
	static public final String	TEXT_RESOURCE_EXTENSION		= ".utf8";

	// assign here all the available languages when you add text resource
	static public final String	TEXT_RESOURCE_FILE_NAMES	= "/" + TEXT_RESOURCE_PREFIX + "en" + TEXT_RESOURCE_EXTENSION + ",/" + TEXT_RESOURCE_PREFIX + "fr" + TEXT_RESOURCE_EXTENSION + ",/" + TEXT_RESOURCE_PREFIX + "it" + TEXT_RESOURCE_EXTENSION + ",/" + TEXT_RESOURCE_PREFIX + "de" + TEXT_RESOURCE_EXTENSION + ",/" + TEXT_RESOURCE_PREFIX + "es" + TEXT_RESOURCE_EXTENSION;

	/**
	 * Built from the same extension as the text files, giving "/langs.utf8". It is not part of the
	 * five-entry list above.
	 */
	static public final String	LANGUAGE_MANIFEST_FILE_NAME	= "/langs" + TEXT_RESOURCE_EXTENSION;

	/**
	 * Sixteen paths in eight pairs, each a .font file followed by the .png of the same base name.
	 * A new font should be added as a pair in the same order.
	 */
	static public final String	FONT_STRINGS				= "/fontspeed_enfritdees.font,/fontspeed_enfritdees.png,/fontbigwhite_enfritdees.font,/fontbigwhite_enfritdees.png,/fontbigmenu_enfritdees.font,/fontbigmenu_enfritdees.png,/fontcomment_enfritdees.font,/fontcomment_enfritdees.png,/fontinterface_enfritdees.font,/fontinterface_enfritdees.png,/fontinterface1_enfritdees.font,/fontinterface1_enfritdees.png,/fontsmallwhite_enfritdees.font,/fontsmallwhite_enfritdees.png,/fontsmallblue_enfritdees.font,/fontsmallblue_enfritdees.png";
	static public final String	FONT_COMMENT_DATA			= "";
	static public final String	FONT_COMMENT_PNG			= "";
	static public final String	FONT_HUD_DATA				= "";
	static public final String	FONT_HUD_PNG				= "";
	
	
	// resources definitions
	static public final String	MENU_SPAC_FILE				= "/menu.uspac";
	/**
	 * Three paths. The low variants below are prefixes of this list: one entry, or the first two.
	 */
	static public final String	MENU_SOURCE_IMAGES			= "/menuparts.png,/motogplogo.png,/menuicons.png";
	
	/**
	 * Holds only the first entry of MENU_SOURCE_IMAGES.
	 */
	static public final String MENU_SOURCE_IMAGES_LOW = "/menuparts.png";
	/**
	 * Holds the first two entries of MENU_SOURCE_IMAGES and has the same value as
	 * MENU_SOURCE_IMAGES_LOW_LOGO. These are separate constants, so editing one leaves the other
	 * unchanged.
	 */
	static public final String MENU_SOURCE_IMAGES_LOW_SPLASH = "/menuparts.png,/motogplogo.png";
	static public final String MENU_SOURCE_IMAGES_LOW_LOGO = "/menuparts.png,/motogplogo.png";
	
	static public final String	COMMON_MAIN_BACKGROUND		= "";
	static public final String	COMMON_MAIN_SPLASH			= "";
	
	/**
	 * A single path rather than a list.
	 */
	static public final String	IPLAY_SPLASH				= "/iplay.png";
	
	static public final String	FLAG_FINISH_SPAC_FILE		= "/flagfinish.uspac";
	static public final String	FLAG_FINISH_SOURCE_IMAGES	= "/flagfinish.png";
	
	static public final String	MENU_RIDERS_SPAC_FILE		= "/ridersmenu.uspac";
	/**
	 * Eleven paths: the flags sheet, the rider font, seven sheets riders0 to riders6, the logos
	 * sheet and the small flags sheet. The last path also appears in STANDINGS_SOURCE_IMAGES.
	 */
	static public final String	MENU_RIDERS_SOURCE_IMAGES	= "/ridersmenuflags.png,/fontrider.png,/riders0.png,/riders1.png,/riders2.png,/riders3.png,/riders4.png,/riders5.png,/riders6.png,/logos.png,/ridersmenuflagssmall.png";
	
	static public final String	STANDINGS_SPAC_FILE			= "/standings.uspac";
	/**
	 * Two paths. The second is shared with the riders menu list above.
	 */
	static public final String	STANDINGS_SOURCE_IMAGES		= "/standings.png,/ridersmenuflagssmall.png";
	
	static public final String	PLAYER_BIKE_SPAC_FILE		= "/rider.uspac";
	/**
	 * Both paths here also appear in PLAYER_BIKE_SPAC_FILE_IMAGES.
	 */
	static public final String	PLAYER_BIKE_COMMON_IMAGES	= "/motowheel.png,/motoshadow.png";
	
	/**
	 * Two separate .uspac files for the HUD, each paired with its own image list below.
	 */
	static public final String	HUD_SPAC_FILE				= "/hud.uspac";
	static public final String	HUD1_SPAC_FILE				= "/HudElements.uspac";
	static public final String	HUD_SOURCE_IMAGES			= "/hud.png,/hudtop.png";
	/**
	 * Three paths. The first equals HUD1_ACHIEVEMENTS_IMAGE, and the last is the same logo image
	 * found in MENU_SOURCE_IMAGES and MENU_IMAGE_LOGO.
	 */
	static public final String	HUD1_SOURCE_IMAGES			= "/achievements.png,/hudelements.png,/motogplogo.png";
	/**
	 * Repeats the first entry of HUD1_SOURCE_IMAGES as a lone path.
	 */
	static public final String	HUD1_ACHIEVEMENTS_IMAGE		= "/achievements.png";
	
	static public final String	MENU_GARAGE_SPAC_FILE		= "/garage.uspac";
	static public final String	MENU_GARAGE_SOURCE_IMAGES	= "/garage.png";
	
	static public final String	PODIUM_SPAC_FILE			= "/podium.uspac";
	/**
	 * Three paths, read as one comma-separated string.
	 */
	static public final String	PODIUM_SOURCE_IMAGES		= "/podium.png,/confetti.png,/motogp.png";
	
	static public final String	TUTORIAL_SPAC_FILE			= "/tutorial.uspac";
	static public final String	TUTORIAL_SOURCE_IMAGES		= "/tutorial.png";
	
	static public final String	ANNOUNCER_SPAC_FILE			= "/press.uspac";
	static public final String	ANNOUNCER_SOURCE_IMAGES		= "/press.png";
	
	static public final String	LOADING_SPAC_FILE			= "";
	static public final String	LOADING_SOURCE_IMAGES		= "";
	
	/**
	 * Effects .uspac file paired with the single image on the next line.
	 */
	static public final String PLAYER_EFFECTS_SPAC_FILE = "/effects.uspac";
	static public final String PLAYER_EFFECTS_SOURCE_IMAGES = "/effects.png";
	
	/**
	 * Two paths. The first equals every TRACKn_SURFACE constant further down.
	 */
	static public final String	TRACK_TEXTURE_STRINGS		= "/track00asphalt.png,/blendtrack.png";
	static public final String	SINGLE_TRACK_SURFACE			= "";
	
	static public final String	OPPONENT_GENERIC_IMAGE		= "";
	
	static public final String	OPPONENT_BIKE_SPAC_FILE		= "/opponent.uspac";
	/**
	 * One wheel sheet for opponents, separate from the player's wheel image in
	 * PLAYER_BIKE_COMMON_IMAGES.
	 */
	static public final String	OPPONENT_BIKE_COMMON_IMAGES	= "/opponentwheels.png";

	/**
	 * A compile-time constant boolean, so any if statement on it in another class is settled when
	 * that class is compiled, not at run time.
	 */
	static public final boolean ENABLE_OPPONENT = true;
	
	/**
	 * Each opponent constant holds one path, and several names share a file. This one and the next
	 * both use /opponent02.png, so repainting that file changes both.
	 */
	static public final String	    OPPONENT_BIKE_DUCATI_MARLBORO_IMG	            = "/opponent02.png";
	static public final String	    OPPONENT_BIKE_DUCATI_MARLBORO_2_IMG	            = "/opponent02.png";
	
	static public final String	    OPPONENT_BIKE_NGM_IMG					        = "/opponent05.png";
	/**
	 * This constant and the two on the next lines all point at /opponent04.png.
	 */
	static public final String	    OPPONENT_BIKE_AVINTIA_IMG	                    = "/opponent04.png";
	static public final String	    OPPONENT_BIKE_CARDION_IMG	                    = "/opponent04.png";
	static public final String	    OPPONENT_BIKE_AVINTIA_2_IMG	                    = "/opponent04.png";
	static public final String	    OPPONENT_BIKE_REPSOL_HONDA_IMG	                = "/opponent08.png";
	static public final String	    OPPONENT_BIKE_YAMAHA_TECH_3_IMG	                = "/opponent07.png";
	static public final String	    OPPONENT_BIKE_YAMAHA_TECH_3_2_IMG	            = "/opponent07.png";
	/**
	 * The only opponent constant on /opponent09.png.
	 */
	static public final String	    OPPONENT_BIKE_IODA_RACING_IMG	                = "/opponent09.png";
	static public final String		OPPONENT_BIKE_HONDA_LCR_IMG						= "/opponent01.png";
	static public final String		OPPONENT_BIKE_PRAMAC_RACING_IMG					= "/opponent06.png";
	static public final String		OPPONENT_BIKE_FIAT_YAMAHA_IMG					= "/opponent06.png";
	static public final String		OPPONENT_BIKE_HONDA_GRESINI_IMG					= "/opponent05.png";
	/**
	 * This constant and the next share /opponent03.png.
	 */
	static public final String		OPPONENT_BIKE_ASPAR_IMG					        = "/opponent03.png";
	static public final String		OPPONENT_BIKE_ASPAR_2_IMG					    = "/opponent03.png";
	
	/**
	 * These three second-entry constants reuse the same files as their first-entry counterparts
	 * above: /opponent08, /opponent06 and /opponent05.
	 */
	static public final String	    OPPONENT_BIKE_REPSOL_HONDA_2_IMG	            = "/opponent08.png";
	static public final String		OPPONENT_BIKE_FIAT_YAMAHA_2_IMG					= "/opponent06.png";
	static public final String		OPPONENT_BIKE_HONDA_GRESINI_2_IMG				= "/opponent05.png";
	
	/**
	 * /opponent00.png appears only here, while /opponent01.png on the next line is shared with the
	 * constant on /opponent01.png above.
	 */
	static public final String		OPPONENT_BIKE_PAUL_BIRD_IMG					    = "/opponent00.png";
	static public final String		OPPONENT_BIKE_SPEED_MASTER_IMG					= "/opponent01.png";


	
	/**
	 * Each player constant is a two-entry list, a rider image followed by a bike image. This one
	 * and the next are identical.
	 */
	static public final String	PLAYER_BIKE_DUCATI_MARLBORO_IMG	            = "/rider02.png,/bike04.png";
	static public final String	PLAYER_BIKE_DUCATI_MARLBORO_2_IMG	            = "/rider02.png,/bike04.png";
	
	static public final String	PLAYER_BIKE_NGM_IMG					        = "/rider05.png,/bike05.png";
	static public final String	PLAYER_BIKE_AVINTIA_IMG	                    = "/rider04.png,/bike06.png";
	/**
	 * Shares /rider04.png with the constant above but pairs it with /bike02.png instead of
	 * /bike06.png.
	 */
	static public final String	PLAYER_BIKE_CARDION_IMG	                    = "/rider04.png,/bike02.png";
	static public final String	PLAYER_BIKE_AVINTIA_2_IMG	                    = "/rider04.png,/bike06.png";
	static public final String	PLAYER_BIKE_REPSOL_HONDA_IMG	                = "/rider08.png,/bike07.png";
	/**
	 * Pairs /rider07.png with /bike06.png, the same bike file as the /rider04.png entries above.
	 */
	static public final String	PLAYER_BIKE_YAMAHA_TECH_3_IMG	                = "/rider07.png,/bike06.png";
	static public final String	PLAYER_BIKE_YAMAHA_TECH_3_2_IMG	                = "/rider07.png,/bike06.png";
	static public final String	PLAYER_BIKE_IODA_RACING_IMG	                = "/rider09.png,/bike03.png";
	/**
	 * The only player constant on /bike01.png.
	 */
	static public final String		PLAYER_BIKE_HONDA_LCR_IMG					= "/rider01.png,/bike01.png";
	static public final String		PLAYER_BIKE_PRAMAC_RACING_IMG				= "/rider06.png,/bike04.png";
	static public final String		PLAYER_BIKE_FIAT_YAMAHA_IMG					= "/rider03.png,/bike02.png";
	static public final String		PLAYER_BIKE_HONDA_GRESINI_IMG				= "/rider05.png,/bike07.png";
	/**
	 * This constant and the next both use /rider03.png with /bike00.png.
	 */
	static public final String		PLAYER_BIKE_ASPAR_IMG					    = "/rider03.png,/bike00.png";
	static public final String		PLAYER_BIKE_ASPAR_2_IMG					    = "/rider03.png,/bike00.png";
	
	/**
	 * These three mirror the first-entry constants above with the same rider and bike pairs.
	 */
	static public final String	PLAYER_BIKE_REPSOL_HONDA_2_IMG	            = "/rider08.png,/bike07.png";
	static public final String		PLAYER_BIKE_FIAT_YAMAHA_2_IMG					= "/rider03.png,/bike02.png";
	static public final String		PLAYER_BIKE_HONDA_GRESINI_2_IMG					= "/rider05.png,/bike07.png";
	
	/**
	 * /bike00.png is the bike for this constant, the next one and both constants on /rider03.png
	 * with /bike00.png above.
	 */
	static public final String		PLAYER_BIKE_PAUL_BIRD_IMG					    = "/rider00.png,/bike00.png";
	static public final String		PLAYER_BIKE_SPEED_MASTER_IMG					= "/rider01.png,/bike00.png";
	
	/**
	 * Single-path names for menu files. Several repeat paths already listed: garage.png,
	 * motogplogo.png, menuparts.png, ridersmenuflags.png and standings.png.
	 */
	static public final String	MENU_IMAGE_FONTRIDER		= "/fontrider.png";
	static public final String	MENU_IMAGE_GARAGE			= "/garage.png";
	static public final String	MENU_IMAGE_LOGO				= "/motogplogo.png";
	static public final String	MENU_IMAGE_PARTS			= "/menuparts.png";
	static public final String	MENU_IMAGE_RIDERS1			= "/ridersmenu1.png";
	static public final String	MENU_IMAGE_RIDERS2			= "/ridersmenu2.png";
	static public final String	MENU_IMAGE_RIDERS3			= "/ridersmenu3.png";
	static public final String	MENU_IMAGE_FLAGS			= "/ridersmenuflags.png";
	static public final String	MENU_IMAGE_STANDINGS		= "/standings.png";
	static public final String	MENU_IMAGE_SPLASH			= "/menusplash.png";
	static public final String	MENU_IMAGE_CLOCK			= "/menuclock.png";
	/**
	 * Same value as MENU_SPAC_FILE, and the next three match MENU_GARAGE_SPAC_FILE,
	 * MENU_RIDERS_SPAC_FILE and STANDINGS_SPAC_FILE. These are separate constants, so changing one
	 * leaves its twin unchanged.
	 */
	static public final String	MENU_USPAC_MENU				= "/menu.uspac";
	static public final String	MENU_USPAC_GARAGE			= "/garage.uspac";
	static public final String	MENU_USPAC_RIDERSMENU		= "/ridersmenu.uspac";
	static public final String	MENU_USPAC_STANDINGS		= "/standings.uspac";
	
	
	
	/**
	 * Eighteen track binaries, indexed 0 to 17. The file number equals the index here, unlike the
	 * minimap and horizon files below.
	 */
	static public final String TRACK0_BIN = "/track0.bin";
	static public final String TRACK1_BIN = "/track1.bin";
	static public final String TRACK2_BIN = "/track2.bin";
	static public final String TRACK3_BIN = "/track3.bin";
	static public final String TRACK4_BIN = "/track4.bin";
	static public final String TRACK5_BIN = "/track5.bin";
	static public final String TRACK6_BIN = "/track6.bin";
	static public final String TRACK7_BIN = "/track7.bin";
	static public final String TRACK8_BIN = "/track8.bin";
	static public final String TRACK9_BIN = "/track9.bin";
	static public final String TRACK10_BIN = "/track10.bin";
	static public final String TRACK11_BIN = "/track11.bin";
	static public final String TRACK12_BIN = "/track12.bin";
	static public final String TRACK13_BIN = "/track13.bin";
	static public final String TRACK14_BIN = "/track14.bin";
	static public final String TRACK15_BIN = "/track15.bin";
	static public final String TRACK16_BIN = "/track16.bin";
	static public final String TRACK17_BIN = "/track17.bin";
	
	/**
	 * One objects file, not split per track.
	 */
	static public final String	OBJECTS3D_BIN				= "/object3d.bin";
	
	/**
	 * All eighteen surface constants hold the same path, which is also the first entry of
	 * TRACK_TEXTURE_STRINGS. Giving one track its own surface means changing only that line.
	 */
	static public final String	TRACK0_SURFACE				= "/track00asphalt.png";
	static public final String	TRACK1_SURFACE				= "/track00asphalt.png";
	static public final String	TRACK2_SURFACE				= "/track00asphalt.png";
	static public final String	TRACK3_SURFACE				= "/track00asphalt.png";
	static public final String	TRACK4_SURFACE				= "/track00asphalt.png";
	static public final String	TRACK5_SURFACE				= "/track00asphalt.png";
	static public final String	TRACK6_SURFACE				= "/track00asphalt.png";
	static public final String	TRACK7_SURFACE				= "/track00asphalt.png";
	static public final String	TRACK8_SURFACE				= "/track00asphalt.png";
	static public final String	TRACK9_SURFACE				= "/track00asphalt.png";
	static public final String	TRACK10_SURFACE				= "/track00asphalt.png";
	static public final String TRACK11_SURFACE = "/track00asphalt.png";
	static public final String TRACK12_SURFACE = "/track00asphalt.png";
	static public final String TRACK13_SURFACE = "/track00asphalt.png";
	static public final String TRACK14_SURFACE = "/track00asphalt.png";
	static public final String TRACK15_SURFACE = "/track00asphalt.png";
	static public final String TRACK16_SURFACE = "/track00asphalt.png";
	static public final String TRACK17_SURFACE = "/track00asphalt.png";
	
	/**
	 * Twenty paths: /rider07 and /bike07 first, then the two common images, then rider00 to
	 * rider09 without 07, then bike00 to bike06. Together these cover every rider and bike file
	 * named in the player constants above.
	 */
	static public final String   PLAYER_BIKE_SPAC_FILE_IMAGES   ="/rider07.png,/bike07.png,/motowheel.png,/motoshadow.png,/rider00.png,/rider01.png,/rider02.png,/rider03.png,/rider04.png,/rider05.png,/rider06.png,/rider08.png,/rider09.png,/bike00.png,/bike01.png,/bike02.png,/bike03.png,/bike04.png,/bike05.png,/bike06.png";
	
	
	
	/**
	 * Eleven paths, seven .mid then four .wav. They are the same paths, in the same order, as
	 * MENU_MUSIC_STRING, LOSE_STRING, WIN_STRING, the two beeps, IN_GAME_TUNE_1_STRING,
	 * PODIUM_MUSIC_STRING, then BRAKES_STRING, CRASH_STRING, BOOST_STRING and BUMP_STRING.
	 */
	static public final String		SOUND_STRINGS				= "/menu.mid,/lose.mid,/win.mid,/beep_high.mid,/beep_low.mid,/tune1.mid,/podium.mid,/brakes.wav,/crash.wav,/boost.wav,/bump.wav";
	
	/**
	 * Each named sound below repeats one entry of SOUND_STRINGS, so renaming a sound file means
	 * editing both places.
	 */
	static public final String		MENU_MUSIC_STRING			= "/menu.mid";
	static public final String		LOSE_STRING					= "/lose.mid";
	static public final String		WIN_STRING					= "/win.mid";
	static public final String		BEEP_HIGH_STRING			= "/beep_high.mid";
	static public final String		BEEP_LOW_STRING				= "/beep_low.mid";
	/**
	 * Holds the fifth .mid path of SOUND_STRINGS, after the two beeps.
	 */
	static public final String		IN_GAME_TUNE_1_STRING		= "/tune1.mid";
	static public final String		IN_GAME_TUNE_2_STRING		= "";
	static public final String		IN_GAME_TUNE_3_STRING		= "";
	static public final String		PODIUM_MUSIC_STRING			= "/podium.mid";
	static public final String		BRAKES_STRING				= "/brakes.wav";
	static public final String		CRASH_STRING				= "/crash.wav";
	static public final String		BOOST_STRING				= "/boost.wav";
	static public final String		BUMP_STRING					= "/bump.wav";
	
	/**
	 * Each .uspac here is paired with the one image on the following line.
	 */
	static public final String		OBJ3D_MOTOGP_LOGO_SPAC		= "/motogp1.uspac";
	static public final String		OBJ3D_MOTOGP_LOGO_SPAC_IMGS	= "/motogp1.png";
	static public final String		OBJ3D_IPLAY_LOGO_SPAC		= "/iplaylogo.uspac";
	static public final String		OBJ3D_IPLAY_LOGO_SPAC_IMGS	= "/iplaylogo.png";
	static public final String		OBJ3D_CAPCOM_SPAC			= "";
	static public final String		OBJ3D_CAPCOM_SPAC_IMGS		= "";
	
	/**
	 * Track 0 assigns 1, 0 and 2 to sky, first layer and second layer. Most tracks below use 0, 1
	 * and 2, and track 11 uses 0, 2 and 1.
	 */
	static public final int			TRACK0_HORIZON_SKY			= 1;
	static public final int			TRACK0_HORIZON_LAYER1		= 0;
	static public final int			TRACK0_HORIZON_LAYER2		= 2;
	
	/**
	 * Minimap files are numbered from 01, so NAME_MINIMAP_TRACKn points at file number n+1. For
	 * example, TRACK0 gives /01..., TRACK9 gives /10... and TRACK17 gives /18....
	 */
	static public final String NAME_MINIMAP_TRACK0 ="/01losail.minimap";
	static public final String NAME_MINIMAP_TRACK1 ="/02jerez.minimap";
	static public final String NAME_MINIMAP_TRACK2 ="/03estoril.minimap";
	static public final String NAME_MINIMAP_TRACK3 ="/04lemans.minimap";
	static public final String NAME_MINIMAP_TRACK4 ="/05catalunya.minimap";
	static public final String NAME_MINIMAP_TRACK5 ="/06silverstone.minimap";
	static public final String NAME_MINIMAP_TRACK6 ="/07assen.minimap";
	static public final String NAME_MINIMAP_TRACK7 ="/08sachsenring.minimap";
	static public final String NAME_MINIMAP_TRACK8 ="/09mugello.minimap";
	static public final String NAME_MINIMAP_TRACK9 ="/10mazda.minimap";
	static public final String NAME_MINIMAP_TRACK10 ="/11indianapolis.minimap";
	static public final String NAME_MINIMAP_TRACK11 ="/12brno.minimap";
	static public final String NAME_MINIMAP_TRACK12 ="/13misano.minimap";
	static public final String NAME_MINIMAP_TRACK13 ="/14aragon.minimap";
	static public final String NAME_MINIMAP_TRACK14 ="/15motegi.minimap";
	static public final String NAME_MINIMAP_TRACK15 ="/16sepang.minimap";
	static public final String NAME_MINIMAP_TRACK16 ="/17phillipisland.minimap";
	static public final String NAME_MINIMAP_TRACK17 ="/18valencia.minimap";
	
	
	/**
	 * Two images for track 0, while most other tracks list three. The bg file number again runs
	 * one above the track index.
	 */
	static public final String		TRACK0_HORIZON_SPAC			= "/bg01losail.uspac";
	static public final String		TRACK0_HORIZON_SPAC_IMAGES	= "/bg01losailsky.png,/bg01losailhorizon.png";
	
	static public final int			TRACK1_HORIZON_SKY			= 0;
	static public final int			TRACK1_HORIZON_LAYER1		= 1;
	static public final int			TRACK1_HORIZON_LAYER2		= 2;
	static public final String		TRACK1_HORIZON_SPAC			= "/bg02jerez.uspac";
	/**
	 * Three images: the track's own sky, then close and far horizon.
	 */
	static public final String		TRACK1_HORIZON_SPAC_IMAGES	= "/bg02jerezsky.png,/bg02jerezclosehorizon.png,/bg02jerezfarhorizon.png";
	
	static public final int			TRACK2_HORIZON_SKY			= 0;
	static public final int			TRACK2_HORIZON_LAYER1		= 1;
	static public final int			TRACK2_HORIZON_LAYER2		= 2;
	static public final String		TRACK2_HORIZON_SPAC			= "/bg03estoril.uspac";
	static public final String		TRACK2_HORIZON_SPAC_IMAGES	= "/bg03estorilsky.png,/bg03estorilclosehorizon.png,/bg03estorilfarhorizon.png";
	
	static public final int			TRACK3_HORIZON_SKY			= 0;
	static public final int			TRACK3_HORIZON_LAYER1		= 1;
	static public final int			TRACK3_HORIZON_LAYER2		= 2;
	static public final String		TRACK3_HORIZON_SPAC			= "/bg04lemans.uspac";
	/**
	 * Lists a sky image also used by tracks 2, 4, 7, 12, 15 and 17, so editing that file changes
	 * every one of those backdrops.
	 */
	static public final String		TRACK3_HORIZON_SPAC_IMAGES	= "/bg03estorilsky.png,/bg04lemansoverlay.png,/bg04lemanshorizon.png";
	
	static public final int			TRACK4_HORIZON_SKY			= 0;
	static public final int			TRACK4_HORIZON_LAYER1		= 1;
	static public final int			TRACK4_HORIZON_LAYER2		= 2;
	static public final String		TRACK4_HORIZON_SPAC			= "/bg05catalunya.uspac";
	static public final String		TRACK4_HORIZON_SPAC_IMAGES	= "/bg03estorilsky.png,/bg05catalunyaoverlay.png,/bg05catalunyaorizont.png";
	
	static public final int			TRACK5_HORIZON_SKY			= 0;
	static public final int			TRACK5_HORIZON_LAYER1		= 1;
	static public final int			TRACK5_HORIZON_LAYER2		= 2;
	static public final String		TRACK5_HORIZON_SPAC			= "/bg06silverstone.uspac";
	/**
	 * Its first image is also the sky entry of tracks 11, 13 and 16.
	 */
	static public final String		TRACK5_HORIZON_SPAC_IMAGES	= "/bg06silverstoneclouth.png,/bg06silverstonehouses.png,/bg06silverstonetrees.png";
	
	static public final int			TRACK6_HORIZON_SKY			= 0;
	static public final int			TRACK6_HORIZON_LAYER1		= 1;
	static public final int			TRACK6_HORIZON_LAYER2		= 2;
	static public final String		TRACK6_HORIZON_SPAC			= "/bg07assen.uspac";
	/**
	 * Only two images, and the first is shared with track 1.
	 */
	static public final String		TRACK6_HORIZON_SPAC_IMAGES	= "/bg02jerezsky.png,/bg07assenhorizont.png";
	
	static public final int			TRACK7_HORIZON_SKY			= 0;
	static public final int			TRACK7_HORIZON_LAYER1		= 1;
	static public final int			TRACK7_HORIZON_LAYER2		= 2;
	static public final String		TRACK7_HORIZON_SPAC			= "/bg08sachsenring.uspac";
	static public final String		TRACK7_HORIZON_SPAC_IMAGES	= "/bg03estorilsky.png,/bg08sachsenringoverlay.png,/bg08sachsenringorizont.png";
	
	static public final int			TRACK8_HORIZON_SKY			= 0;
	static public final int			TRACK8_HORIZON_LAYER1		= 1;
	static public final int			TRACK8_HORIZON_LAYER2		= 2;
	static public final String		TRACK8_HORIZON_SPAC			= "/bg09mugello.uspac";
	/**
	 * Begins with an image also listed by tracks 9, 10 and 14.
	 */
	static public final String		TRACK8_HORIZON_SPAC_IMAGES	= "/bg10mazdaclouth.png,/bg09mugellooverlay.png,/bg09mugelloorizont.png";
	
	static public final int			TRACK9_HORIZON_SKY			= 0;
	static public final int			TRACK9_HORIZON_LAYER1		= 1;
	static public final int			TRACK9_HORIZON_LAYER2		= 2;
	static public final String		TRACK9_HORIZON_SPAC			= "/bg10mazda.uspac";
	static public final String		TRACK9_HORIZON_SPAC_IMAGES	= "/bg10mazdaclouth.png,/bg10mazdatrees.png,/bg10mazdahouses.png";
	
	static public final int			TRACK10_HORIZON_SKY			= 0;
	static public final int			TRACK10_HORIZON_LAYER1		= 1;
	static public final int			TRACK10_HORIZON_LAYER2		= 2;
	static public final String		TRACK10_HORIZON_SPAC		= "/bg11indianapolis.uspac";
	static public final String TRACK10_HORIZON_SPAC_IMAGES   = "/bg10mazdaclouth.png,/bg11indianapolisoverlay.png,/bg11indianapolisorizont.png";
	
	static public final int TRACK11_HORIZON_SKY  =0;
	/**
	 * The two layer values are swapped compared with tracks 1 to 10 and 12 to 17: 2 for the first
	 * layer, 1 for the second.
	 */
	static public final int TRACK11_HORIZON_LAYER1  =2;
	static public final int TRACK11_HORIZON_LAYER2  =1;
	static public final String TRACK11_HORIZON_SPAC  = "/bg12brno.uspac";
	/**
	 * Shares its first image with tracks 5, 13 and 16.
	 */
	static public final String TRACK11_HORIZON_SPAC_IMAGES  = "/bg06silverstoneclouth.png,/bg12brnooverlay.png,/bg12brnoorizont.png";
	
	static public final int TRACK12_HORIZON_SKY  =0;
	static public final int TRACK12_HORIZON_LAYER1  =1;
	static public final int TRACK12_HORIZON_LAYER2  =2;
	static public final String TRACK12_HORIZON_SPAC  = "/bg13misano.uspac";
	static public final String TRACK12_HORIZON_SPAC_IMAGES  = "/bg03estorilsky.png,/bg13misanooverlay.png,/bg13misanoorizont.png";
	
	static public final int TRACK13_HORIZON_SKY  =0;
	static public final int TRACK13_HORIZON_LAYER1  =1;
	static public final int TRACK13_HORIZON_LAYER2  =2;
	static public final String TRACK13_HORIZON_SPAC  = "/bg14aragon.uspac";
	static public final String TRACK13_HORIZON_SPAC_IMAGES  = "/bg06silverstoneclouth.png,/bg14aragonhouses.png,/bg14aragontrees.png";
	
	static public final int TRACK14_HORIZON_SKY  =0;
	static public final int TRACK14_HORIZON_LAYER1  =1;
	static public final int TRACK14_HORIZON_LAYER2  =2;
	static public final String TRACK14_HORIZON_SPAC  = "/bg15motegi.uspac";
	static public final String TRACK14_HORIZON_SPAC_IMAGES  = "/bg10mazdaclouth.png,/bg15motegioverlay.png,/bg15motegiorizont.png";
	
	static public final int TRACK15_HORIZON_SKY  =0;
	static public final int TRACK15_HORIZON_LAYER1  =1;
	static public final int TRACK15_HORIZON_LAYER2  =2;
	static public final String TRACK15_HORIZON_SPAC  = "/bg16sepang.uspac";
	static public final String TRACK15_HORIZON_SPAC_IMAGES  = "/bg03estorilsky.png,/bg16sepangoverlay.png,/bg16sepangorizont.png";
	
	static public final int TRACK16_HORIZON_SKY  =0;
	static public final int TRACK16_HORIZON_LAYER1  =1;
	static public final int TRACK16_HORIZON_LAYER2  =2;
	static public final String TRACK16_HORIZON_SPAC  = "/bg17phillipisland.uspac";
	/**
	 * Three images, the first shared with tracks 5, 11 and 13.
	 */
	static public final String TRACK16_HORIZON_SPAC_IMAGES  = "/bg06silverstoneclouth.png,/bg17phillipislandoverlay.png,/bg17phillipislandorisont.png";
	
	static public final int TRACK17_HORIZON_SKY  =0;
	static public final int TRACK17_HORIZON_LAYER1  =1;
	static public final int TRACK17_HORIZON_LAYER2  =2;
	static public final String TRACK17_HORIZON_SPAC  = "/bg18valencia.uspac";
	/**
	 * Three images, the first being the sky file also used by tracks 2, 3, 4, 7, 12 and 15.
	 */
	static public final String TRACK17_HORIZON_SPAC_IMAGES  = "/bg03estorilsky.png,/bg18valenciatribune.png,/bg18valenciaorizont.png";
	
	/**
	 * Its .uspac is paired with a single image of the same base name.
	 */
	static public final String		OBJ3D_TRIBUNE_FARAD_SPAC		= "/tribunefarad.uspac";
	static public final String		OBJ3D_TRIBUNE_FARAD_SPAC_IMGS	= "/tribunefarad.png";
	
	// signature used to verify packed resource files; none is configured
	static public final String PACKHANDLER_SIGNATURE = null;
	
	static public final String	TITLE						= "";
}

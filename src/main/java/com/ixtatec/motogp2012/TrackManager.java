package com.ixtatec.motogp2012;
import com.ixtatec.game.PackHandler;
import com.ixtatec.game.image.TransformableImage;
import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.math.Vector3D;
import com.ixtatec.game.spac.ScaledSpacFile;
import com.ixtatec.game.spac.SpacFile;
import com.ixtatec.game.spac.SpacSprite;
import com.ixtatec.motogp2012.config.DeviceConstants;
import javax.microedition.lcdui.Image;

/**
 * Track-level state layered on CarManager. Fixed-point values here use 4096 as 1.0: TEXTURE_Z_AREA
 * 10 pairs with TEXTURE_Z_AREA_FP 40960, and SEGMENT_LENGTH 2 pairs with
 * SEGMENT_LENGTH_FIXED_POINT 8192.
 */
public abstract class TrackManager extends CarManager
{
	public static final int	MINIMAP_DUB					= 1;
	public static final int	MINIMAP_SPACE				= 3;
	public static final int	MINIMAP_IMAGE_EXTRA_SIZE	= 6;
	public int				m_minimapWidth;
	public int				m_minimapHeight;
	public Image			minimapImage;
	public long				lastUpdateMinimap	;
	public boolean			updateminimap;
	private static final int START_GRID_BLOCK_OBJECT				= 96;
	private static final int START_LINE_OBJECT						= 97;
	private static final int START_LINE_PORTAL_OBJECT				= 105;
	public static final int					NB_START_POSITIONS		= 21;
	private static final int	START_GRID_POSITION_SEGMENT		= 0;
	private static final int	START_GRID_POSITION_XOFFSET		= 1;

	private static final int	START_GRID_POSITION_SIZE		= 2;
	private static final int	START_SIZE						= 4;
	/**
	 * Offsets into a START_SIZE (4) record holding two x/y pairs.
	 */
	private static final int	START1_X						= 0;
	private static final int	START1_Y						= 1;
	private static final int	START2_X						= 2;
	private static final int	START2_Y						= 3;
	public static final int	WEATHER_TRANSITION_DURATION	= 5000;
	private static final int	TEXTURE_Z_AREA					= 10;
	private static final int	TEXTURE_Z_AREA_FP				= 40960;
	private static final int	TEXTURE_Z_AREA_BLEND_FP			= 32768;
	final int					QUARTER_NUMBER_OF_TRACK_SCANLINES;
	final int					HALVE_NUMBER_OF_TRACK_SCANLINES	;
	final int					SCAN_HEIGHT						;
	final int					TRACK_FRAMES					;
	/**
	 * Object records are OBJ_SIZE (7) ints wide. OBJ_SORTED and OBJ_REAL_WORD_X both use slot 5,
	 * so the two share storage in a record.
	 */
	private static final int	OBJ_SIZE						= 7;
	private static final int	OBJ_TYPE						= 0;
	private static final int	OBJ_OFF_X						= 1;
	private static final int	OBJ_SEGMENT						= 2;
	private static final int	OBJ_SECTION						= 3;
	private static final int	OBJ_NEXT_FENCE					= 4;
	private static final int	OBJ_SORTED						= 5;
	private static final int	OBJ_REAL_WORD_X					= 5;
	private static final int	OBJ_REAL_WORD_Z					= 6;

	static final int			DRAW_OBJ_X						= 0;
	static final int			DRAW_OBJ_Y						= 1;
	static final int			DRAW_OBJ_Z						= 2;
	static final int			DRAW_OBJ_TYPE					= 3;
	static final int			DRAW_OBJ_OFFSET_X				= 4;
	static final int			DRAW_OBJ_FENCE_X				= 5;
	static final int			DRAW_OBJ_FENCE_BOTTOM_Y			= 6;
	static final int			DRAW_OBJ_FENCE_UP_Y				= 7;
	static final int			DRAW_OBJ_Z_CMP					= 8;
	static final int			DRAW_OBJ_ID_TRACKOBJECT			= 9;
	/**
	 * DRAW_OBJ_SIZE must stay one past the highest DRAW_OBJ_ index (9).
	 */
	static final int			DRAW_OBJ_SIZE					= 10;

	static final int			MMAP_SIZE						= 3;
	static final int			MMAP_X							= 0;
	static final int			MMAP_Y							= 1;
	static final int			MMAP_LEN						= 2;
	private int[]				tmpVector						= new int[ 3 ];
	/**
	 * PARTICLE_SIZE (5) covers the indices 0..4 below.
	 */
	private static final int	PARTICLE_SIZE					= 5;
	private static final int	PARTICLE_ID						= 4;
	private static final int	PARTICLE_LEN					= 3;
	private static final int	PARTICLE_Z						= 2;
	private static final int	PARTICLE_Y						= 1;
	private static final int	PARTICLE_X						= 0;
	private static final int	MAX_PARTICLE					= 8;
	private static final int	EMISSION_CLIP_Z					= 512;
	private static final int	EMISSION_ORIGIN_Z				= 32768;
	/**
	 * -3276/4096 is about -0.8 in fixed point.
	 */
	private static final int	BOUNCE_FACTOR_FP				= -3276;
	private static final int	MIN_BOUNCE_FACTOR_FP			= 136;
	private static final int	ADD_PARTICLE_PER_FRAME			= 2;
	int							m_boostParticlesTopDead;
	private static final int	PARALLAX_FACTOR					= 2;
	static int					debugRenderFlags;
	private static final int	FAR_AD_SCALE_MODIFIER			= 40;
	public static final int		FAR_ADWARE_DIST					= 35;
	private static final int	CORNER_OFFSET_MODIFIER			= 7;
	private static final int	BACKDROP_OFFSET_MODIFIER		= 20;
	public static final int	TRACK_MAX_COUNT		= 18;
	public static final int		NUMBER_OF_LOW_END_TRACKS		= 4;

	public static final int		NUMBER_OF_HIGH_END_TRACKS		= 17;
	private static final int	NB_SURFACE_OBJECTS				= 23;
	public static final boolean	ENABLE_HORIZONT					= true;
	/**
	 * 1024 is 0.25 in 4096-based fixed point.
	 */
	public static final int		HORIZONT_FADE					= 1024;
	static final int			BLEND_TRACK_STEP				= 2;

	/** Marker value 0xABCDABCD for "no value". */
	public static final int	INVALID_VALUE_FP			= 0xABCDABCD;
	public static final int	INVALID_VALUE				= -21555;
	public static final int	SEARCH_INFO_TYPE			= 1;
	public static final int	SEARCH_INFO_DISTANCE		= 0;

	public static final int		SURFACE_ROAD					= 0;
	public static final int		SURFACE_GRASS					= 1;
	public static final int		SURFACE_SAND					= 2;
	public static final int		SURFACE_CONCRETE				= 3;
	public static final int		SURFACE_BUMPERS					= 4;

	public static final int		COLLISION_FULL					= 0;
	public static final int		COLLISION_GLANCING_LEFT			= 1;
	public static final int		COLLISION_GLANCING_RIGHT		= -1;

	private static final boolean	SUPPORT_PARALLAX				= true;
	private static final boolean	SUPPORT_FIRST_LAYER				= true;
	private static final boolean	SUPPORT_SKY						= true;
	public static final boolean		ENABLE_TESTS						= false;
	private static final int		MAX_ORIENT_ANGLE_TRACK_IN_PROJECTION =9650;

	private static final int		HAIRPIN_SIGNATURE					= 192512;
	private static final int		SHALLOW_DEFAULT_GEAR					= 4;
	private static final int		HAIRPIN_DEFAULT_GEAR					= 3;
	private static final int		PACE_NOTE_QUERY_RESULT_SIZE							= 5;
	public static final int		PACE_NOTE_QUERY_RESULT_DISTANCE						= 0;
	public static final int		PACE_NOTE_QUERY_RESULT_CURRENT_PACE_NOTE				= 1;
	public static final int		PACE_NOTE_QUERY_RESULT_CURRENT_PACE_NOTE_GEAR			= 2;
	public static final int		PACE_NOTE_QUERY_RESULT_NEXT_PACE_NOTE				= 3;
	public static final int		PACE_NOTE_QUERY_RESULT_NEXT_PACE_NOTE_GEAR				= 4;
	/**
	 * Each _FIXED_POINT divisor is the plain divisor times 4096: 16 gives 65536 and 64 gives
	 * 262144.
	 */
	public static final int		CORNER_ARC_DIVISOR										= 16;
	public static final int		SLOPE_ARC_DIVISOR										= 64;
	public static final int		CORNER_ARC_DIVISOR_FIXED_POINT						= 65536;
	public static final int		SLOPE_ARC_DIVISOR_FIXED_POINT							= 262144;

	private static final int		SQUARE_CORNER_SIGNATURE									= 221184;
	private static final int		SQUARE_DEFAULT_GEAR									= 3;
	private static final int		SIGNIFICANT_CORNER_SIGNATURE							= 409600;
	private static final int		SIGNIFICANT_DEFAULT_GEAR								= 4;
	public static final int		COLOR_FADE_INDEX	= 16;
	public static final int		ALPHA_CHANNEL_BITS									= 24;
	public static final int		ALPHA_MAX_VALUE										= 0xff;
	public static final int		MINIMAP_COLOR_BACKGROUND								= 0;
	public static final int		MINIMAP_COLOR_RIDER_BACKGROUND							= 0xffffff;
	public static final int		MINIMAP_COLOR_PLAYER_BACKGROUND							= 0xd58e72;
	public static final int		MINIMAP_COLOR_FOREGROUND								= 0xeeeeee;
	public static final int		MINIMAP_COLOR_OPPONENT									= 0x4f4f4f;
	public static final int		MINIMAP_COLOR_PLAYER									= 0xc5081e;
	private static final int		STEEP_INCLINE												= 2048;
	private static final int		LENGTH_PARTICLE										= 16384;
	static final int				SPEED_CAR_FOR_BOOST_EFFECT							= 204800;
	static final int				MAX_SPEED_CAR_FOR_BOOST_EFFECT						= 273066;
	private static final int VECTOR3DMANAGER_TEMP_STACK_SIZE = 15;

	private SpacSprite flagFinish;
	public static int				playerQualifyTime;
	public static int[]				m_qualifyTimes;
	private int							m_xLand1;
	private int							m_xLand2;
	private short[]						m_nextValidLine;
	private short[]						m_prevValidLine;
	private short[]						m_projectLineUpdate;

	public static boolean				renderOpponents											= false;
	private int							m_nLastObjectsToRender;
	private int							m_nLastScanLine;
	private int							m_nScanLinesToDraw;
	private int							m_activeVariableObjectWorldZfp;
	private int[]				m_teamPositions;
	public static boolean				renderSideObjects;
	public boolean		 renderBumpers	;

	private int							m_fadeDistanceAtLine[];

	private byte[]						m_sectionAtLine;
	public static TrackObject3D[]		m_listObjects3D;
	private byte[]						m_objectType;
	private int[]				m_objectZOffset;
	private int[]				m_objectXOffset;
	private short[]						m_objectNextFenceItem;
	private short[]						m_objectRenderID;
	private int[]						m_renderObj;
	private short[]						m_objectSectionPointerStart;
	private short[]						m_objectSectionPointerEnd;
	private byte[]						m_eventType;

	private int							m_nObjectsToRender;
	private ScaledSpacFile[]			  m_obj3DSpac;
	private int							m_activeVariableObjectIndex;
	private SpacFile					m_Horizon;
	static final int					ADDITIONAL_ID						= 1;
	private int							m_HorizontSpacNearPlaneY;
	private int							m_HorizonSpac_Layer1Frame;
	private int							m_HorizonSpac_Layer2Frame;
	private int							m_HorizonSpac_SkyFrame;
	private int							horizonY;


	int								 m_numBoostParticles;
	int[]							   m_boostParticles;
	int[]							   m_boostParticlesColors;
	/**
	 * The two sizes are tied through the divisors: 1608 × 16 = 402 × 64 = 25728.
	 */
	public static final int			CORNER_ARC_SIZE = 1608;
	public static final int			SLOPE_ARC_SIZE = 402;

	private static final int	SEGMENT_LENGTH			= 2;

	private static final int	SEGMENT_LENGTH_FIXED_POINT	= 8192;

	public static final int		TRACK0					= 0;
	public static final int		TRACK1					= 1;
	public static final int		TRACK2					= 2;
	public static final int		TRACK3					= 3;
	public static final int		TRACK4					= 4;
	public static final int		TRACK5					= 5;
	public static final int		TRACK6					= 6;
	public static final int		TRACK7					= 7;
	public static final int		TRACK8					= 8;
	public static final int		TRACK9					= 9;
	public static final int		TRACK10					= 10;
	public static final int		TRACK11					= 11;
	public static final int		TRACK12					= 12;
	public static final int		TRACK13					= 13;
	public static final int		TRACK14					= 14;
	public static final int		TRACK15					= 15;
	public static final int		TRACK16					= 16;
	/**
	 * TRACK0..TRACK17 are the TRACK_MAX_COUNT (18) indices that readTrackImage matches.
	 */
	public static final int		TRACK17					= 17;

	private byte[]						m_frame;
	private short[]						m_xoff;
	public static int[]					m_sidesColours;
	private short[]						m_cacheInterp;
	private short[]						m_zDistanceAtLine;


	private byte[]						m_eventSection;


	private int[]						m_eventZOffset;
	private byte[]						m_frameBlend;

	private SpacSprite[]				m_speedTrackFxAnim   ;
	private byte[]						m_trackMaterialSides;
	private byte[]									m_trackSurfaceIndex;
	private int[]      m_trackSurfaceIndexOverloadFix;
	private TransformableImage[]		m_trackImages;
	private TransformableImage[]		m_blendTrack;
	private Image[]						splitTrackImages;
	private int[]				m_trackSectionSlope;
	private int[]				m_trackSectionCornerRadius;
	private int[]				m_trackSectionLength;
	private short[] m_minimapStart;	public short[] m_minimap;
	private int[]				m_minimapSectionLengthFp;
	protected byte[]				m_trackSection;
	private short[]				m_lstSections;
	private short[][]			m_sectionFarAward;
	private int m_trackLength;
	private int							m_positionNeededToPassTrack;
	private int							m_maxDistanceZ_WhereTrackIsProjected;
	private int							m_currentPaceNote;
	private int							m_currentSectionOffset;
	private int							m_currentTrackAngle;
	private int							m_currentTrackSlopeAngle;
	int									prevSectionHeight;
	int									prevSqrtRadius;
	int									prevSqrtSlope;
	private boolean						allowCollisionSlide;

    protected int weatherTimer;
    protected int  weatherMoveZ;


	private static int[] startGridPositionsFP;
	private boolean						m_bShowTrackInfo;
	private byte[]						m_stripeColor;

	private int[]						qualifyFinalGrid;
	public int					qualifyTrackPlayed	= -1;
	private boolean									m_carUpgraded;

	private int							m_speedIndex;

	private static final int	MAX_SECTION_RENDER	= 5;
	protected int[] m_backdropColours;
	private final boolean SUPPORT_OBJ3D= true;

	private int				activeWeatherEffect;
	private int				weatherType;
	private int				weatherProbability;
	private int				weatherStabilityMin;
	private int				weatherStabilityMax;
	private int				weatherTransitionTimer;
	private int				nextWeatherCheckZ;
	private int				nextWeatherEffect;
	private int				m_currentTrackIndex;
	int						m_angleStartSection;
	private static final int	MAX_PROBABILITY	= 100;
	private int				collisionType		= 0;

	/**
	 * One flag per object type, 124 entries.
	 */
	static boolean[] mskIgnoreObjects = new boolean[ 124 ];

	public TrackManager()
	{
		// These finals have no initialiser, so they must be assigned here. Every instance gets the
		// same values.
		QUARTER_NUMBER_OF_TRACK_SCANLINES = 4;
		HALVE_NUMBER_OF_TRACK_SCANLINES = 2;
		SCAN_HEIGHT = 1;
		TRACK_FRAMES = 4;
	}

	public final void initTrackManager()
	{
		ScaledSpacFile.clearStaticDatas();
		resetCamera();
		m_trackLength = 0;
		// Room for 450 ints of render data. It is reallocated on each init.
		m_renderObj = new int[ 450 ];
		weatherTransitionTimer = -1;
		// Temporary vector pool of VECTOR3DMANAGER_TEMP_STACK_SIZE (15) entries.
		Vector3D.initTemporaryVector3DStack( VECTOR3DMANAGER_TEMP_STACK_SIZE );
		initBoostEffect();
	}

	protected final void destroyTrackManager()
	{
		m_trackSection = null;
		m_trackSectionLength = null;
		m_trackSectionCornerRadius = null;
		m_trackSectionSlope = null;

		m_renderObj = null;

		m_objectSectionPointerStart = null;
		m_objectSectionPointerEnd = null;


		m_teamPositions = null;
		m_trackImages = null;

		m_objectZOffset = null;
		m_objectType = null;
		m_objectXOffset = null;
		m_objectNextFenceItem = null;
		m_objectRenderID = null;

		m_eventSection = null;
		m_eventZOffset = null;
		m_eventType = null;

		m_obj3DSpac=null;
		flagFinish=null;

		m_xoff = null;
		m_frame = null;

		m_minimap = null;
		m_minimapStart = null;
		// readTrackImage allocates only one of the two surface-index arrays, chosen by the same
		// NEEDS_TRACK_FIX flag. This branch releases that one.
		if (!DeviceConstants.NEEDS_TRACK_FIX){
			m_trackSurfaceIndex = null;
		}else{
			m_trackSurfaceIndexOverloadFix = null;
		}

		m_sectionAtLine = null;
		m_zDistanceAtLine = null;
		m_Horizon = null;
		m_fadeDistanceAtLine = null;
		m_backdropColours = null;

		// Car-level teardown runs after the track arrays are dropped.
		destroyCarManager();
	}

	/** Alpha of the fade colour for a track line at depth z. */
	public static int	getFadeAmount	( final int rawZ )
	{
		final int z = rawZ;
		// 4096 is full fade and 286720 is 70.0 in fixed point, so fade grows linearly until it is
		// full at z = 70.0. For example, z = 143360 (35.0) gives 2048. A negative z is not clamped
		// and yields a negative amount.
		int	fadeAmount	= FP.mulDiv( z, 4096, 286720 );
		// clamp to the maximum fade
		if (fadeAmount > 4096) { fadeAmount = 4096;}
		// Reads the alpha byte (bits 24-31) of m_sidesColours[COLOR_FADE_INDEX]. That static table
		// must therefore be loaded before any call.
		return MathUtils.interp( 0, fadeAmount, 0, (m_sidesColours[ COLOR_FADE_INDEX ] >> ALPHA_CHANNEL_BITS) & ALPHA_MAX_VALUE, 255 );
	}

    protected final void readTrackImage(int track){ 
        // Scanlines run from the bottom of the screen up to the row where depth 286720 projects.
        // This is the same depth at which fade reaches full, and the +1 keeps both end rows.
        int numberOfScanLines = getScreenDimension()-projectY(0,286720)+1;
        numberOfScanLines = adjustScanLine(numberOfScanLines);
		m_trackImages = new TransformableImage[numberOfScanLines];

		// An index outside TRACK0..TRACK17 leaves textureStr null. Every listed track loads the
		// same texture.
		String textureStr = null;
		if(track == TRACK0)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK1)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK2)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK3)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK4)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK5)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK6)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK7)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK8)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK9)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK10)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK11)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK12)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK13)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK14)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK15)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK16)
		{
			textureStr = "/track00asphalt.png";
		}else if(track == TRACK17)
		{
			textureStr = "/track00asphalt.png";
		}

		final byte[] pngData = PackHandler.getResourceAsByteArray(textureStr);

		for (int i = 0;i<numberOfScanLines ;i++) 
		{
			// Each scanline image is built from its own copy of the PNG bytes, not from the shared
			// pngData array.
			final byte[] temp = new byte[pngData.length];
			System.arraycopy( pngData, 0, temp, 0, pngData.length );

			// depth of image. We calculate from depth of line
			int z = reverseProjectZ(getScreenDimension()-(i),0);

            // 49152/16384 = 3, so this is three times the scale coefficient. The multiply happens
            // first, so the coefficient must stay below about 43690 to keep the product inside int
            // range.
            int perspective = 49152* calculateScaleCoefficient(16384, z)/(16384);

			int fadeAmount = getFadeAmount( z );

			final boolean	bHorizontalHalfTexture = false;
			// m_sidesColours[COLOR_FADE_INDEX] supplies both the fade colour and the alpha used by
			// getFadeAmount.
			m_trackImages[i] = new TransformableImage( temp, perspective , 4096, m_sidesColours[ COLOR_FADE_INDEX ], fadeAmount , bHorizontalHalfTexture,true );
			// The half-width is derived once, from the nearest scanline. It is the texture width
			// divided by that line's perspective scale and by the screen size, then multiplied by
			// getHalfTrackWidth().
			if(i==0)
			{
				adjustedHalfTrackWidth = FP.toFixedPoint( m_trackImages[0].getWidth());
				adjustedHalfTrackWidth = FP.divide(adjustedHalfTrackWidth, perspective);
				adjustedHalfTrackWidth = FP.divide(adjustedHalfTrackWidth, FP.toFixedPoint(getScreenDimension()));
				adjustedHalfTrackWidth = FP.multiplyS(adjustedHalfTrackWidth, getHalfTrackWidth());
			}
		}
		// Per-line tables are sized by getScreenDimension(), not numberOfScanLines, so every
		// screen row has an entry.
		m_xoff 		= new short[ getScreenDimension()];
		m_frame 	= new byte[ getScreenDimension()];
		// Must match the branch in destroyTrackManager that releases this array.
		if(!DeviceConstants.NEEDS_TRACK_FIX)
		{
			m_trackSurfaceIndex = new byte[ getScreenDimension()];
		}
		else
		{
			m_trackSurfaceIndexOverloadFix =new int [ getScreenDimension() ];
		}
		m_sectionAtLine = new byte[ getScreenDimension()];

		m_zDistanceAtLine = new short[ getScreenDimension()];
		m_stripeColor = new byte[ getScreenDimension()];
		m_fadeDistanceAtLine = new int[ getScreenDimension()];
	}

}

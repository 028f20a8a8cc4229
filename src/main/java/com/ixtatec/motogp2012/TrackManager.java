/*
 * Builds and runs the pseudo-3D race track. readTrack parses a per-track binary resource into
 * section tables (length, signed corner radius, signed slope radius, side flags), a sorted object
 * list with generated fence pieces and grid markers, events, colours and weather settings; other
 * loaders add road textures, backdrop layers, object sprites and the minimap. Each frame
 * preRenderUpdateTrackManager advances m_currentTrackIndex and m_currentSectionOffset,
 * projectTrack walks up to five sections scanline by scanline into the per-line arrays, and
 * projectTrackObjects repeats that walk to fill and sort the ten-int list m_renderObj.
 * renderTrackManager then draws from those arrays. readTrackImage needs the m_sidesColours that
 * readTrack reads, because getFadeAmount uses them.
 */
package com.ixtatec.motogp2012;
import com.ixtatec.game.DeviceGraphics;
import com.ixtatec.game.Gamelet;
import com.ixtatec.game.PackHandler;
import com.ixtatec.game.image.TransformableImage;
import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.math.Rect;
import com.ixtatec.game.math.Vector2D;
import com.ixtatec.game.math.Vector3D;
import com.ixtatec.game.spac.ScaledSpacFile;
import com.ixtatec.game.spac.SpacFile;
import com.ixtatec.game.spac.SpacSprite;
import com.ixtatec.game.util.ArrayUtils;
import com.ixtatec.motogp2012.config.DeviceConstants;
import java.io.DataInputStream;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Track-level state layered on CarManager. Fixed-point values here use 4096 as 1.0: TEXTURE_Z_AREA
 * 10 pairs with TEXTURE_Z_AREA_FP 40960, and SEGMENT_LENGTH 2 pairs with
 * SEGMENT_LENGTH_FIXED_POINT 8192.
 *
 *The TrackManager class holds all information and data related to the track : length, objects
 *
 * The track is a sequence of section ids in m_trackSection. Length, corner radius, slope and the
 * object range are looked up per id, not per position in the sequence.
 *
 * Track geometry for the renderer. Per-section arrays are indexed by section id; a corner radius
 * of 0 means straight, negative turns left and positive right, and a slope radius of 0 means flat.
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
	/**
	 * Object type codes that addStartingGrid writes as literals: 96 for each grid slot, 97 for the
	 * start/finish line and 105 for the pit-lane marker. projectTrackObjects forces 96 and 97 into
	 * the tail of the render list.
	 */
	private static final int START_GRID_BLOCK_OBJECT				= 96;
	private static final int START_LINE_OBJECT						= 97;
	private static final int START_LINE_PORTAL_OBJECT				= 105;
	/**
	 * Number of grid slots. addStartingGrid loops 21 times and sizes startGridPositionsFP to 21
	 * pairs, and readTrack reserves 23 extra object records for these slots plus the two line
	 * markers.
	 */
	public static final int					NB_START_POSITIONS		= 21;
	private static final int	START_GRID_POSITION_SEGMENT		= 0;
	private static final int	START_GRID_POSITION_XOFFSET		= 1;

	private static final int	START_GRID_POSITION_SIZE		= 2;
	private static final int	START_SIZE						= 4;
	private static final int	START1_X						= 0;
	private static final int	START1_Y						= 1;
	private static final int	START2_X						= 2;
	private static final int	START2_Y						= 3;
	public static final int	WEATHER_TRANSITION_DURATION	= 5000;
	/**
	 * Depth period of the road texture. calculateTrackFrame maps every 40960 (10 units) of
	 * distance onto the four texture frames, so each frame covers 10240.
	 */
	private static final int	TEXTURE_Z_AREA					= 10;
	private static final int	TEXTURE_Z_AREA_FP				= 40960;
	/**
	 * Period used by calculateTrackFrameBlend, 8 units, mapped onto the rows of the first blend
	 * image.
	 */
	private static final int	TEXTURE_Z_AREA_BLEND_FP			= 32768;
	final int					QUARTER_NUMBER_OF_TRACK_SCANLINES;
	final int					HALVE_NUMBER_OF_TRACK_SCANLINES	;
	final int					SCAN_HEIGHT						;
	final int					TRACK_FRAMES					;
	/**
	 * Seven ints per object in the arrays readTrack builds while loading: 0 type, 1 signed x
	 * offset, 2 segment, 3 section id, 4 link to the previous fence piece or -1, 5 the record's
	 * index before sortObjects reorders it. Slot 6 is left at zero.
	 */
	private static final int	OBJ_SIZE						= 7;
	private static final int	OBJ_OFF_X						= 1;
	private static final int	OBJ_SEGMENT						= 2;
	private static final int	OBJ_SECTION						= 3;
	private static final int	OBJ_NEXT_FENCE					= 4;
	private static final int	OBJ_SORTED						= 5;
	/**
	 * Slot 5 carries two names. During loading it holds the pre-sort index that sortObjects uses
	 * to remap links.
	 */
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
	static final int			DRAW_OBJ_SIZE					= 10;

	/**
	 * Layout of each point in m_minimap: x and y read from signed bytes, then a length short that
	 * loadMinimap sums per section.
	 */
	static final int			MMAP_SIZE						= 3;
	static final int			MMAP_X							= 0;
	static final int			MMAP_Y							= 1;
	static final int			MMAP_LEN						= 2;
	// Scratch buffer filled by getDataFence
	private int[]				tmpVector						= new int[ 3 ];
	/**
	 * Five ints per boost particle: x, y, z, trail length and an index into
	 * m_boostParticlesColors. initBoostEffect allocates 40 ints, room for MAX_PARTICLE (8)
	 * particles.
	 */
	private static final int	PARTICLE_SIZE					= 5;
	private static final int	PARTICLE_ID						= 4;
	private static final int	PARTICLE_LEN					= 3;
	private static final int	PARTICLE_Z						= 2;
	private static final int	PARTICLE_Y						= 1;
	private static final int	PARTICLE_X						= 0;
	private static final int	MAX_PARTICLE					= 8;
	/**
	 * Particles whose z falls below 512 count as behind the near limit. updateBoostEffect drops
	 * the leading run of them, and renderBoostEffect skips them or clamps a negative tail to this
	 * depth.
	 */
	private static final int	EMISSION_CLIP_Z					= 512;
	private static final int	EMISSION_ORIGIN_Z				= 32768;
	/**
	 * Multiplier applied to riderY by bouncingEffectOffRoad. At -3276/4096 ≈ -0.8, each bounce
	 * flips sign and shrinks by a fifth. MIN_BOUNCE_FACTOR_FP (136) equals 4096 / 30, the band
	 * inside which the bounce restarts.
	 */
	private static final int	BOUNCE_FACTOR_FP				= -3276;
	private static final int	MIN_BOUNCE_FACTOR_FP			= 136;
	/**
	 * Particles added per frame by updateBoostEffect while the speed or boost condition holds;
	 * fewer are added when the 40-int buffer is full.
	 */
	private static final int	ADD_PARTICLE_PER_FRAME			= 2;
	int							m_boostParticlesTopDead;
	private static final int	PARALLAX_FACTOR					= 2;
	static int					debugRenderFlags;
	private static final int	FAR_AD_SCALE_MODIFIER			= 40;
	public static final int		FAR_ADWARE_DIST					= 35;
	private static final int	CORNER_OFFSET_MODIFIER			= 7;
	private static final int	BACKDROP_OFFSET_MODIFIER		= 20;
	/**
	 * Track ids run from 0 to 17. Every loader selects its resources with an if-chain over exactly
	 * these ids and leaves its path null for any other id.
	 */
	public static final int	TRACK_MAX_COUNT		= 18;
	public static final int		NUMBER_OF_LOW_END_TRACKS		= 4;

	public static final int		NUMBER_OF_HIGH_END_TRACKS		= 17;
	private static final int	NB_SURFACE_OBJECTS				= 23;
	public static final boolean	ENABLE_HORIZONT					= true;
	public static final int		HORIZONT_FADE					= 1024;
	static final int			BLEND_TRACK_STEP				= 2;

	/** Marker value 0xABCDABCD for "no value". */
	public static final int	INVALID_VALUE_FP			= 0xABCDABCD;
	/**
	 * INVALID_VALUE_FP above is -1412584499 as a signed int, the value getSectionBoundsWidth
	 * returns and calculateXOffset tests for a point outside the corner circle. This value,
	 * -21555, is the blank marker: road renderers skip a line whose m_xoff holds it, fence slots
	 * holding it mean there is no next point, and projectTrack_OldVersion writes it as -0x5433.
	 */
	public static final int	INVALID_VALUE				= -21555;
	public static final int	SEARCH_INFO_TYPE			= 1;
	public static final int	SEARCH_INFO_DISTANCE		= 0;

	/**
	 * Values returned by getCurrentSurfaceType and switched on by bouncingEffectOffRoad and
	 * getPlayerCarTopSpeed.
	 */
	public static final int		SURFACE_ROAD					= 0;
	public static final int		SURFACE_GRASS					= 1;
	public static final int		SURFACE_SAND					= 2;
	public static final int		SURFACE_CONCRETE				= 3;
	public static final int		SURFACE_BUMPERS					= 4;

	/**
	 * Values stored in collisionType by checkForCollision, derived from the side of the object
	 * relative to the track centre and to the rider's previous position.
	 */
	public static final int		COLLISION_FULL					= 0;
	public static final int		COLLISION_GLANCING_LEFT			= 1;
	public static final int		COLLISION_GLANCING_RIGHT		= -1;

	private static final boolean	SUPPORT_PARALLAX				= true;
	private static final boolean	SUPPORT_FIRST_LAYER				= true;
	private static final boolean	SUPPORT_SKY						= true;
	public static final boolean		ENABLE_TESTS						= false;
	/**
	 * Largest accumulated turn, 9650 ≈ 3π/4 at the 4096 scale. projectTrack stops once the turn
	 * reaches it and projectTrackObjects stops adding objects; the same value appears below as
	 * MAX_TRACK_TURN.
	 */
	private static final int		MAX_ORIENT_ANGLE_TRACK_IN_PROJECTION =9650;

	/**
	 * Corner radius thresholds of 47, 54 and 100 units. getPaceGearFromSection and
	 * getPaceNotesFromSection repeat them as literals, with gear 3 below 221184 and gear 4 at or
	 * above it.
	 */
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
	 * CORNER_ARC_DIVISOR_FIXED_POINT is 16 × 4096 and SLOPE_ARC_DIVISOR_FIXED_POINT is 64 × 4096.
	 */
	public static final int		CORNER_ARC_DIVISOR										= 16;
	public static final int		SLOPE_ARC_DIVISOR										= 64;
	public static final int		CORNER_ARC_DIVISOR_FIXED_POINT						= 65536;
	public static final int		SLOPE_ARC_DIVISOR_FIXED_POINT							= 262144;

	private static final int		SQUARE_CORNER_SIGNATURE									= 221184;
	private static final int		SQUARE_DEFAULT_GEAR									= 3;
	private static final int		SIGNIFICANT_CORNER_SIGNATURE							= 409600;
	private static final int		SIGNIFICANT_DEFAULT_GEAR								= 4;
	/**
	 * Index in m_sidesColours of the distance-fade colour. Its top byte is the alpha that
	 * getFadeAmount works from, and every fade blends towards this colour.
	 */
	public static final int		COLOR_FADE_INDEX	= 16;
	public static final int		ALPHA_CHANNEL_BITS									= 24;
	public static final int		ALPHA_MAX_VALUE										= 0xff;
	public static final int		MINIMAP_COLOR_BACKGROUND								= 0;
	public static final int		MINIMAP_COLOR_RIDER_BACKGROUND							= 0xffffff;
	public static final int		MINIMAP_COLOR_PLAYER_BACKGROUND							= 0xd58e72;
	public static final int		MINIMAP_COLOR_FOREGROUND								= 0xeeeeee;
	public static final int		MINIMAP_COLOR_OPPONENT									= 0x4f4f4f;
	public static final int		MINIMAP_COLOR_PLAYER									= 0xc5081e;
	/**
	 * Slope radius threshold of 0.5 units, tested by getPaceNotesFromSection.
	 */
	private static final int		STEEP_INCLINE												= 2048;
	private static final int		LENGTH_PARTICLE										= 16384;
	/**
	 * Speed above which updateBoostEffect emits particles without boost (50 units).
	 * MAX_SPEED_CAR_FOR_BOOST_EFFECT (about 66.7 units) is where particle length and alpha reach
	 * their top values.
	 */
	static final int				SPEED_CAR_FOR_BOOST_EFFECT							= 204800;
	static final int				MAX_SPEED_CAR_FOR_BOOST_EFFECT						= 273066;
	/**
	 * Capacity passed to Vector3D.initTemporaryVector3DStack. projectTrackObjects holds eight
	 * temporary vectors for its whole loop, and getObjectPositionOnTrack takes up to three more at
	 * once inside it.
	 */
	private static final int VECTOR3DMANAGER_TEMP_STACK_SIZE = 15;

	/**
	 * Animated finish flag, drawn as render type 24 beside the line object on the deciding lap.
	 */
	private SpacSprite flagFinish;
	public static int				playerQualifyTime;
	public static int[]				m_qualifyTimes;
	/**
	 * Horizontal scroll positions of the backdrop layers, in fixed point. updateBackground moves
	 * m_xLand2 by the full corner shift and m_xLand1 by half of it, so layers drawn with m_xLand1
	 * scroll at half the speed.
	 */
	private int							m_xLand1;
	private int							m_xLand2;
	/**
	 * Per-line tables for updateAllProjectedLines. For a line whose m_projectLineUpdate entry is
	 * 0, these give the nearest projected lines on either side to interpolate between.
	 */
	private short[]						m_nextValidLine;
	private short[]						m_prevValidLine;
	private short[]						m_projectLineUpdate;

	public static boolean				renderOpponents											= false;
	/**
	 * Number of entries at the tail of m_renderObj that were inserted with bMustBeLastInserted.
	 * sortRenderObjects leaves this tail out of the sort.
	 */
	private int							m_nLastObjectsToRender;
	/**
	 * Highest line index, counted up from the bottom, reached by the road or by a projected object
	 * this frame. renderFarAwards draws at it and renderTrackBackDropsSides fills up to it.
	 */
	private int							m_nLastScanLine;
	/**
	 * Number of bottom-up lines filled by projectTrack. The renderers walk lines from 0 up to this
	 * count.
	 */
	private int							m_nScanLinesToDraw;
	private int							m_activeVariableObjectWorldZfp;
	private int[]				m_teamPositions;
	public static boolean				renderSideObjects;
	public boolean		 renderBumpers	;

	/**
	 * Camera depth per line, used for fading. Lines between the top of the road and the horizon
	 * strip copy the last projected value.
	 */
	private int							m_fadeDistanceAtLine[];

	/**
	 * Section id per line, read to pick side flags in getSideTrackColor and
	 * renderBumpers_LeftRight.
	 */
	private byte[]						m_sectionAtLine;
	/**
	 * Object definitions indexed by object type. This static table is filled outside this class
	 * and read for fence lengths, heights, visibility bounds and drawing.
	 */
	public static TrackObject3D[]		m_listObjects3D;
	/**
	 * Per-object tables from here down to m_objectRenderID are indexed by the sorted object index
	 * and filled by addTrackObject. They hold the z offset inside the section, the type and the
	 * lateral offset; for far-award objects updateBackground overwrites the offset each frame with
	 * a screen x in fixed point.
	 */
	private byte[]						m_objectType;
	private int[]				m_objectZOffset;
	// the objects and their corresponding sprites
	private int[]				m_objectXOffset;
	/**
	 * Index of the fence piece this one links to, which is the piece placed before it along the
	 * same run, or -1.
	 */
	private short[]						m_objectNextFenceItem;
	/**
	 * Render-list id given to each object this frame, or -1. getDataFence uses the id of the
	 * linked piece to join fence segments, and clearObjectRenderFlags resets these ids when the
	 * next projection begins.
	 */
	private short[]						m_objectRenderID;
	/**
	 * Render list, ten ints per entry: 0 screen x, 1 screen y, 2 distance from camera, 3 object
	 * type, 4 x offset, 5-7 next fence point, 8 sort depth, 9 owner id. An entry's id is its start
	 * index divided by ten. The list holds at most 45 entries.
	 */
	// 10 ints per object: x, y, z, type, frame, mask colour, vx, vy, ...
	private int[]						m_renderObj;
	//! pointer to track objects groups array (start)
	// Object render data
	private short[]						m_objectSectionPointerStart;
	/**
	 * First and last object index per section id; the start array is declared just above. Both are
	 * -1 for a section without objects. Because objects are sorted by section, the range between
	 * them holds exactly that section's objects.
	 */
	private short[]						m_objectSectionPointerEnd;
	/**
	 * Event tables filled by addTrackEvent: section id, z offset inside the section and type, all
	 * indexed by event number.
	 */
	private byte[]						m_eventType;

	/**
	 * Entries currently in m_renderObj, capped at 45 by addTrackRenderObject.
	 */
	private int							m_nObjectsToRender;
	/**
	 * Scaled sprite files for track objects, in four slots filled by loadTrackObjectsSpac. No file
	 * is assigned to slot 2, so it stays null.
	 */
	private ScaledSpacFile[]			  m_obj3DSpac;
	/**
	 * Index of an object that checkForCollision tests even when its type is not a fence; -1
	 * matches no object.
	 */
	private int							m_activeVariableObjectIndex = -1;
	private SpacFile					m_Horizon;
	static final int					ADDITIONAL_ID						= 1;
	/**
	 * Bottom edge (frame y plus height) of the layer frame measured by loadBackdropImages. It is
	 * added to horizonY to find where the side fill above the road stops.
	 */
	private int							m_HorizontSpacNearPlaneY;
	private int							m_HorizonSpac_Layer1Frame;
	private int							m_HorizonSpac_Layer2Frame;
	private int							m_HorizonSpac_SkyFrame;
	/**
	 * Screen y of the far-plane horizon, set by updateBackground from the camera pitch.
	 */
	private int							horizonY;


	// 5 ints per particle: x, y, z, length, colour index
	int								 m_numBoostParticles;
	/**
	 * Particle data as five ints per particle, and the three RGB colours a particle can take.
	 */
	int[]							   m_boostParticles;
	int[]							   m_boostParticlesColors;
	/**
	 * 1608 is 2π at the 4096 scale (25735) divided by CORNER_ARC_DIVISOR (16), and 402 is the same
	 * value divided by SLOPE_ARC_DIVISOR (64).
	 */
	public static final int			CORNER_ARC_SIZE = 1608;
	public static final int			SLOPE_ARC_SIZE = 402;

	/**
	 * Length of one segment, 2 units. readTrack scales stored section lengths by 8192, so a stored
	 * length counts segments, and segment n inside a section lands at n × 8192 in addTrackObject
	 * and addTrackEvent.
	 */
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
	public static final int		TRACK17					= 17;

	/**
	 * Texture frame 0 to 3 per line, from calculateTrackFrame. renderTrack uses it as the source
	 * row in the line's road image.
	 */
	private byte[]						m_frame;
	//local calculation variable for projection
	private short[]						m_xoff;
	/**
	 * Seventeen colours read by readTrack. Entries 0 to 3 are stripe and bumper colours chosen by
	 * m_stripeColor, 4 to 15 are three groups of four side shades, and 16 is the distance-fade
	 * colour whose alpha getFadeAmount uses.
	 */
	public static int[]					m_sidesColours;
	/**
	 * 12-bit interpolation factor per line, used by updateAllProjectedLines.
	 */
	private short[]						m_cacheInterp;
	/**
	 * Distance down the track per line as an integer, counted from the start of the camera's
	 * section. renderTrackSides bands lines by this value shifted right by 2.
	 */
	private short[]						m_zDistanceAtLine;


	/**
	 * Section id of each event; matched against section ids, not sequence positions.
	 */
	private byte[]						m_eventSection;


	private int[]						m_eventZOffset;
	/**
	 * Row of the blend image per line, read by renderTrackBlendTexture.
	 */
	private byte[]						m_frameBlend;

	private SpacSprite[]				m_speedTrackFxAnim   ;
	/**
	 * Side flags per section id. Bits 1 and 2 draw the left and right bumpers, bits 4, 16 and 64
	 * pick the left side material and bits 8, 32 and 128 the right.
	 */
	private byte[]						m_trackMaterialSides;
	/**
	 * Index into m_trackImages per line. A DeviceConstants flag selects this byte array or the int
	 * array below, and readTrackImage, projectTrack, the renderers and destroyTrackManager all
	 * branch on that same flag.
	 */
	private byte[]									m_trackSurfaceIndex;
	private int[]      m_trackSurfaceIndexOverloadFix;
	/**
	 * One road image per line of depth, each built for the perspective width and fade at that
	 * depth.
	 */
	private TransformableImage[]		m_trackImages;
	private TransformableImage[]		m_blendTrack;
	private Image[]						splitTrackImages;
	/**
	 * Slope radius per section id in fixed point. 0 is flat, and orientateTrack tilts the axes
	 * downward for a positive radius.
	 */
	private int[]				m_trackSectionSlope;
	//Track data;
	private int[]				m_trackSectionCornerRadius;
	// specify length of respective curves in above curves lists
	private int[]				m_trackSectionLength;
	/**
	 * m_minimapStart holds the two end points of the start line. m_minimap holds x, y, length
	 * triples plus a closing copy of the first point.
	 */
	private short[] m_minimapStart;	public short[] m_minimap;
	/**
	 * Summed point lengths per minimap section, used to place a rider inside a section made of
	 * several points.
	 */
	private int[]				m_minimapSectionLengthFp;
	// Track data
	// profile is only a collection of curve index
	// profile entry value must represent an index in one of the
	// available curve in the current level
	protected byte[]				m_trackSection;
	/**
	 * Running point index at which each minimap section starts. Entry n + 1 is where section n
	 * ends.
	 */
	private short[]				m_lstSections;
	/**
	 * Object indices of the far-award objects, one row per section id. The rows are filled by
	 * readTrack and repositioned by updateBackground.
	 */
	private short[][]			m_sectionFarAward;
	/** Total length of the track */
	private int m_trackLength;
	/** The position we need to finish the race */
	private int							m_positionNeededToPassTrack;
	/**
	 * Deepest depth of the projected road. renderTrackManager draws objects at or beyond it before
	 * the road and nearer ones after it.
	 */
	private int							m_maxDistanceZ_WhereTrackIsProjected;
	/**
	 * Pace note index for the next sequence entry, set by updatePaceNotes; -1 means none.
	 */
	private int							m_currentPaceNote;
	/**
	 * Distance of the camera into the current section, in fixed point. resetTrack starts it at the
	 * player's z minus riderZOffset, and updateTrack wraps it into following sections.
	 */
	private int							m_currentSectionOffset;
	/**
	 * Turn angle of the camera's section, recorded by orientateTrack when it orientates that
	 * section id.
	 */
	private int							m_currentTrackAngle;
	/**
	 * Camera pitch at the start of the current section. updateTrack carries it over at each
	 * section change on a slope.
	 */
	private int							m_currentTrackSlopeAngle;
	/**
	 * Last square roots per kind, passed as starting hints to FP.sqrt and FP.sqrtL. Every
	 * projection pass resets them to -1 at the start of each section.
	 */
	int									prevSectionHeight;
	int									prevSqrtRadius;
	int									prevSqrtSlope;
	/**
	 * Set on each collision when the rider's previous box lay wholly before the object in z and
	 * overlapped it in x.
	 */
	private boolean						allowCollisionSlide;

    /**
     * Advanced by 120 on each updateTrack call and read by renderWeather as milliseconds to move
     * falling particles.
     */
    protected int weatherTimer;
    /**
     * Depth scroll used by renderWeather when no rider position exists.
     */
    protected int  weatherMoveZ;


	/**
	 * 42 ints: lateral offset and absolute z for each of the 21 grid slots, written by
	 * addStartingGrid.
	 */
	private static int[] startGridPositionsFP;
	private boolean						m_bShowTrackInfo;
	// Internal track manager variables
	private byte[]						m_stripeColor;

	private int[]						qualifyFinalGrid;
	public int					qualifyTrackPlayed	= -1;
	/** True if the car was upgraded */
	private boolean									m_carUpgraded;

	private int							m_speedIndex;

	/**
	 * Sections walked ahead of the camera; projectTrack (TRACK_SUB_DIVISIONS) and
	 * projectTrackObjects use the same count.
	 */
	private static final int	MAX_SECTION_RENDER	= 5;
	/**
	 * Backdrop colours read by readTrack. renderBackdrop uses the first four as sky bands when
	 * there is no sky frame.
	 */
	protected int[] m_backdropColours;
	private final boolean SUPPORT_OBJ3D= true;

	/**
	 * Weather currently shown, 0 for clear. renderWeather moves it towards nextWeatherEffect.
	 */
	private int				activeWeatherEffect;
	/** The weather */
	private int				weatherType;
	/**
	 * Percent chance, rolled in resetTrack, that the race starts with weatherType active.
	 */
	private int				weatherProbability;
	/** Weather stability range, as a share of the track length */
	private int				weatherStabilityMin;
	/**
	 * Both stability bounds are distances along the track, derived from percentages of the track
	 * length in readTrack.
	 */
	private int				weatherStabilityMax;
	/**
	 * Milliseconds left in a fade between clear and an effect; -1 when no fade is running.
	 */
	private int				weatherTransitionTimer;
	//weather pitstop
	private int				nextWeatherCheckZ;
	private int				nextWeatherEffect;
	/**
	 * Position in m_trackSection of the section the camera is in.
	 */
	private int				m_currentTrackIndex;
	/**
	 * Angle of the section start on its corner circle, set by calculateSectionEnd and read by
	 * calculateDistanceDownSection. Each section's end must therefore be computed before its
	 * scanlines.
	 */
	int						m_angleStartSection;
	private static final int	MAX_PROBABILITY	= 100;
	/**
	 * Result of the last hit in checkForCollision, exposed through getCollisionType.
	 */
	private int				collisionType		= 0;

	/**
	 * One flag per object type 0 to 123. renderObjects skips any type set here.
	 */
	static boolean[] mskIgnoreObjects = new boolean[ 124 ];

	/**
	 * Sets the scanline constants. All other state waits for initTrackManager and the loaders.
	 */
	public TrackManager()
	{
		QUARTER_NUMBER_OF_TRACK_SCANLINES = 4;
		HALVE_NUMBER_OF_TRACK_SCANLINES = 2;
		SCAN_HEIGHT = 1;
		TRACK_FRAMES = 4;
	}

	/**
	 * Prepares per-race state: clears shared scaled-sprite data, resets the camera, zeroes
	 * m_trackLength, allocates the 450-int render list (45 entries of ten ints), stops any weather
	 * fade and sizes the temporary vector stack. It must run before readTrack, because readTrack
	 * adds to m_trackLength without clearing it.
	 */
	public final void initTrackManager()
	{
		ScaledSpacFile.clearStaticDatas();
		resetCamera();
		m_trackLength = 0;
		m_renderObj = new int[ 450 ];
		weatherTransitionTimer = -1;
		Vector3D.initTemporaryVector3DStack( VECTOR3DMANAGER_TEMP_STACK_SIZE );
		initBoostEffect();
	}

	/**
	 * Drops the track tables, render data and sprites, then calls destroyCarManager.
	 */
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
		// Only the surface-index array that the DeviceConstants flag chose at allocation is
		// released.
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

		destroyCarManager();
	}

	/** Alpha of the fade colour for a track line at depth z. */
	public static int	getFadeAmount	( final int rawZ )
	{
		final int z = rawZ;
		// Depth as a fraction of the far plane 286720 (70 units), scaled to 4096. For example z =
		// 143360 gives 2048, and anything beyond the far plane gives 4096 after the clamp.
		int	fadeAmount	= FP.mulDiv( z, 4096, 286720 );
		// clamp to the maximum fade
		if (fadeAmount > 4096) { fadeAmount = 4096;}
		// Combines the depth fraction with the alpha byte (bits 24 to 31) of m_sidesColours[16]
		// through MathUtils.interp. This needs the colours from readTrack.
		return MathUtils.interp( 0, fadeAmount, 0, (m_sidesColours[ COLOR_FADE_INDEX ] >> ALPHA_CHANNEL_BITS) & ALPHA_MAX_VALUE, 255 );
	}

    /**
     * Builds one road image per line between the bottom of the screen and the far-plane horizon,
     * then allocates the per-line arrays that projectTrack fills. It needs m_sidesColours from
     * readTrack and a ready camera projection.
     */
    protected final void readTrackImage(int track){ 
        // Line count from the bottom up to the line where ground at the far plane (286720)
        // projects, inclusive.
        int numberOfScanLines = getScreenDimension()-projectY(0,286720)+1;
        numberOfScanLines = adjustScanLine(numberOfScanLines);
		m_trackImages = new TransformableImage[numberOfScanLines];

		String textureStr = null;
		// Every track id from 0 to 17 selects the same texture; any other id leaves textureStr
		// null.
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
			// Each TransformableImage receives its own copy of the PNG bytes rather than the
			// shared array.
			final byte[] temp = new byte[pngData.length];
			System.arraycopy( pngData, 0, temp, 0, pngData.length );

			// depth of image. We calculate from depth of line
			int z = reverseProjectZ(getScreenDimension()-(i),0);

            // Width scale for this line: 49152 (12 units) times the camera's scale coefficient at
            // depth z, divided by 16384.
            int perspective = 49152* calculateScaleCoefficient(16384, z)/(16384);

			// Each image is built with the fade colour and the fade amount for its depth, so the
			// fade is part of the texture itself.
			int fadeAmount = getFadeAmount( z );

			final boolean	bHorizontalHalfTexture = false;
			m_trackImages[i] = new TransformableImage( temp, perspective , 4096, m_sidesColours[ COLOR_FADE_INDEX ], fadeAmount , bHorizontalHalfTexture,true );
			if(i==0)
			{
				// Index 0 is the bottom line. Its image width is converted back to world units and
				// stored as adjustedHalfTrackWidth, which getCurrentSurfaceType uses for the road
				// edges.
				adjustedHalfTrackWidth = FP.toFixedPoint( m_trackImages[0].getWidth());
				adjustedHalfTrackWidth = FP.divide(adjustedHalfTrackWidth, perspective);
				adjustedHalfTrackWidth = FP.divide(adjustedHalfTrackWidth, FP.toFixedPoint(getScreenDimension()));
				adjustedHalfTrackWidth = FP.multiplyS(adjustedHalfTrackWidth, getHalfTrackWidth());
			}
		}
		// Per-line arrays are sized by getScreenDimension() and indexed by line counted up from
		// the bottom.
		m_xoff 		= new short[ getScreenDimension()];
		m_frame 	= new byte[ getScreenDimension()];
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

	/**
	 * Chooses the horizon sprite resource, a comma-separated image list and the frames used for
	 * sky and the two layers for a track id, then loads them. It also records the bottom edge of a
	 * layer frame for the horizon strip. An unknown id keeps the previous frame numbers and passes
	 * a null name.
	 */
	protected final void loadBackdropImages(int trackId){
		// choose the horizon spac and its images for the track
		String spacfile = null;
		String imgtext = null;
		
		// Frame numbers index the loaded horizon sprite. renderBackdrop skips a layer whose number
		// is negative, but every listed id sets all three to 0, 1 or 2.
		if (trackId == 0){ // Losail
		spacfile = "/bg01losail.uspac";
		imgtext = "/bg01losailsky.png"+","+"/bg01losailhorizon.png";
		m_HorizonSpac_Layer2Frame = 2;
		m_HorizonSpac_Layer1Frame = 0;
		m_HorizonSpac_SkyFrame = 1;
		}
		else if (trackId == 1){ // Jerez
			spacfile = "/bg02jerez.uspac";
			imgtext = "/bg02jerezsky.png"+","+"/bg02jerezclosehorizon.png"+","+"/bg02jerezfarhorizon.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 2){ //Estoril
			spacfile = "/bg03estoril.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg03estorilclosehorizon.png"+","+"/bg03estorilfarhorizon.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 3){ // Le Mans
			spacfile = "/bg04lemans.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg04lemansoverlay.png"+","+"/bg04lemanshorizon.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 4){ // Catalunya
			spacfile = "/bg05catalunya.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg05catalunyaoverlay.png"+","+"/bg05catalunyaorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 5){ // Silverstone
			spacfile = "/bg06silverstone.uspac";
			imgtext = "/bg06silverstoneclouth.png"+","+"/bg06silverstonehouses.png"+","+"/bg06silverstonetrees.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 6){ // Assen
			spacfile = "/bg07assen.uspac";
			imgtext = "/bg02jerezsky.png"+","+"/bg07assenhorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 7){ // Sachsenring
			spacfile = "/bg08sachsenring.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg08sachsenringoverlay.png"+","+"/bg08sachsenringorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 8){ // Mugello
			spacfile = "/bg09mugello.uspac";
			imgtext = "/bg10mazdaclouth.png"+","+"/bg09mugellooverlay.png"+","+"/bg09mugelloorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 9){ // Laguna Seca
			spacfile = "/bg10mazda.uspac";
			imgtext = "/bg10mazdaclouth.png"+","+"/bg10mazdatrees.png"+","+"/bg10mazdahouses.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 10){ // Indianapolis
			spacfile = "/bg11indianapolis.uspac";
			imgtext = "/bg10mazdaclouth.png"+","+"/bg11indianapolisoverlay.png"+","+"/bg11indianapolisorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 11){ // Brno
			spacfile = "/bg12brno.uspac";
			imgtext = "/bg06silverstoneclouth.png"+","+"/bg12brnooverlay.png"+","+"/bg12brnoorizont.png";
			// This id swaps the two layer frames compared with the other tracks.
			m_HorizonSpac_Layer2Frame = 1;
			m_HorizonSpac_Layer1Frame = 2;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 12){ // Misano
			spacfile = "/bg13misano.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg13misanooverlay.png"+","+"/bg13misanoorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 13){ // Aragon
			spacfile = "/bg14aragon.uspac";
			imgtext = "/bg06silverstoneclouth.png"+","+"/bg14aragonhouses.png"+","+"/bg14aragontrees.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 14){ // Motegi
			spacfile = "/bg15motegi.uspac";
			imgtext = "/bg10mazdaclouth.png"+","+"/bg15motegioverlay.png"+","+"/bg15motegiorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 15){ // Sepang
			spacfile = "/bg16sepang.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg16sepangoverlay.png"+","+"/bg16sepangorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 16){ // PhillipIsland
			spacfile = "/bg17phillipisland.uspac";
			imgtext = "/bg06silverstoneclouth.png"+","+"/bg17phillipislandoverlay.png"+","+"/bg17phillipislandorisont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		else if (trackId == 17){ // Valencia
			spacfile = "/bg18valencia.uspac";
			imgtext = "/bg03estorilsky.png"+","+"/bg18valenciatribune.png"+","+"/bg18valenciaorizont.png";
			m_HorizonSpac_Layer2Frame = 2;
			m_HorizonSpac_Layer1Frame = 1;
			m_HorizonSpac_SkyFrame = 0;
			}
		// load horizon image
		m_Horizon = SpacFile.loadSpac( spacfile, imgtext );
		// Measures the layer 2 frame, or layer 1 when layer 2 is negative. tempRect holds x, y,
		// width and height, so index 1 plus index 3 is the frame's bottom.
		if (m_HorizonSpac_Layer2Frame>=0){
			m_Horizon.getFrameRect(m_HorizonSpac_Layer2Frame, tempRect);
			m_HorizontSpacNearPlaneY = tempRect[1]+tempRect[3];	
		}
		else
			if (m_HorizonSpac_Layer1Frame>=0){
				m_Horizon.getFrameRect(m_HorizonSpac_Layer1Frame, tempRect);
				m_HorizontSpacNearPlaneY = tempRect[1]+tempRect[3];				
			}		
	}

	/** Creates the scaled SPACs for the track objects */
	public final void loadTrackObjectsSpac( int[] loadedSprites ){
		// Four sprite slots. A slot is loaded only when loadedSprites holds a non-zero value for
		// it, and that value is passed twice to ScaledSpacFile. Slot 2 has no resource, so it
		// stays null even when requested.
		m_obj3DSpac = new ScaledSpacFile[4];
		
		for( int iSprite=0; iSprite < 4; iSprite++)
		{
			if( loadedSprites[iSprite]!=0)
			{

				String spacName=null;
				String imgName=null;
				if (iSprite == 0) {
					spacName = "/iplaylogo.uspac";
					imgName  = "/iplaylogo.png";
				} 
				else if (iSprite == 1) {
					spacName = "/motogp1.uspac";
					imgName  = "/motogp1.png";
				} 
				else if (iSprite == 3) {
					spacName = "/tribunefarad.uspac";
					imgName  = "/tribunefarad.png";
				}

				// create scaled spac file
				if( spacName !=null )
					m_obj3DSpac[iSprite] = new ScaledSpacFile( spacName, imgName, 4096, loadedSprites[iSprite], loadedSprites[iSprite], 10 );
			}
		}
		// The finish flag is always loaded, independent of loadedSprites, because
		// projectTrackObjects may add it on the deciding lap.
		ScaledSpacFile flagFinishSpac = new ScaledSpacFile( "/flagfinish.uspac", "/flagfinish.png", 16384, 4096, 4096, 30 );
		flagFinish = new SpacSprite(null,flagFinishSpac,0,true);
		flagFinish.setSequence(0, 1, 0, true);
	}
	
	/** read the track data from its resource file */
	protected final void readTrack ( int trackId ){

		// Any exception while reading is swallowed. A short resource therefore leaves every table
		// read so far in place and the rest at their previous values; the inner finally closes the
		// stream first.
		try
		{
			String trackFile = null;
			if (trackId == 0)
				trackFile = "/track0.bin";
			else if (trackId ==1)
				trackFile = "/track1.bin";
			else if (trackId ==2)
				trackFile = "/track2.bin";
			else if (trackId ==3)
				trackFile = "/track3.bin";
			else if (trackId ==4)
				trackFile = "/track4.bin";
			else if (trackId ==5)
				trackFile = "/track5.bin";
			else if (trackId ==6)
				trackFile = "/track6.bin";
			else if (trackId ==7)
				trackFile = "/track7.bin";
			else if (trackId ==8)
				trackFile = "/track8.bin";
			else if (trackId ==9)
				trackFile = "/track9.bin";
			else if (trackId ==10)
				trackFile = "/track10.bin";
			else if (trackId ==11)
				trackFile = "/track11.bin";
			else if (trackId ==12)
				trackFile = "/track12.bin";
			else if (trackId ==13)
				trackFile = "/track13.bin";
			else if (trackId ==14)
				trackFile = "/track14.bin";
			else if (trackId ==15)
				trackFile = "/track15.bin";
			else if (trackId ==16)
				trackFile = "/track16.bin";
			else if (trackId ==17)
				trackFile = "/track17.bin";
			// An id outside 0 to 17 leaves trackFile null.
			DataInputStream dis = PackHandler.getResourceAsDataStream( trackFile );
			try{
				// Resource order: sequence count and ids, opponent count and bytes, unique-section
				// records, objects, grid spacing and side, events, backdrop colours, 17 side
				// colours, race targets and times, team positions, then weather. Every read must
				// stay in this order.
				int numTrackSections = dis.readUnsignedByte();
				m_trackSection = new byte[numTrackSections];				
				for (int i = 0; i < numTrackSections; i++) {
					m_trackSection[i] = dis.readByte();
				}

				// Pointer tables are indexed by section id but sized by the sequence length plus
				// one; -1 means the section has no objects.
				m_objectSectionPointerStart = new short[numTrackSections+1];
				m_objectSectionPointerEnd = new short[numTrackSections+1];
				
				for (int i = 0; i < numTrackSections+1; i++) {
					m_objectSectionPointerStart[i] = -1;
					m_objectSectionPointerEnd[i] = -1;
				}


				// Opponent bytes are read here only to move past them in the stream.
				int numOpponents = dis.readUnsignedByte();
				byte[] opponents = new byte[numOpponents];
				for (int i = 0; i < numOpponents; i++) {
					opponents[i] = dis.readByte();
				}

				getPlayType();

				// track materials, lengths, radius and slope
				int numUniqueTrackSections = dis.readUnsignedByte();
				// Each unique section record holds one skipped byte, a side-flags byte, then
				// radius, slope and length as signed shorts.
				m_trackSectionLength = new int[numUniqueTrackSections];
				m_trackSectionCornerRadius = new int[numUniqueTrackSections];
				m_trackSectionSlope = new int[numUniqueTrackSections];
				m_trackMaterialSides = new byte[numUniqueTrackSections];
				for (int i = 0; i < numUniqueTrackSections; i++) {
					dis.readUnsignedByte();
					m_trackMaterialSides[i] = (byte)dis.readUnsignedByte();
					int radius = dis.readShort(); 
					int slope = dis.readShort(); 
					int length = dis.readShort(); 
					// A stored length counts 2-unit segments, so 10 becomes 81920.
					m_trackSectionLength[i] = length * 8192; 
					// 8192 × 50 / 100 = 4096, so the radius is converted to whole units in fixed
					// point: 30 becomes 122880. The sign is kept, negative for left and positive
					// for right.
					m_trackSectionCornerRadius[i] = (radius * 8192 * 50) / 100;
					if (radius != 0) {
						int halfWidth = Math.abs(m_trackSectionCornerRadius[i]);

						// a corner section is at most about 3/4 * PI times its radius long
						halfWidth = FP.multiply(halfWidth, 19301);
						if (m_trackSectionLength[i] > halfWidth)
							m_trackSectionLength[i] = halfWidth;
					}
					// The slope radius is scaled by 8192, twice the corner scale, so a stored 50
					// becomes 409600.
					m_trackSectionSlope[i] = slope * 8192;
				}

				//reading track objects and adding fences
				int numObjects = dis.readShort();
				int[] objects1 = new int[ numObjects * 7 ];
				int objectType, xOffset, sectionIndex, segmentIndex, eventType;
				int iObject;
				for( iObject = 0; iObject < numObjects * 7; iObject += 7)
				{
					objectType 		= dis.readUnsignedByte();
					xOffset = dis.readByte();
					sectionIndex = dis.readUnsignedByte();
					segmentIndex = dis.readShort();
					
					// An object naming a section id past the unique-section table is moved to
					// segment 0 of the last section.
					if (sectionIndex >= numUniqueTrackSections) {
						sectionIndex = numUniqueTrackSections - 1;
						segmentIndex = 0;
					}

					objects1[iObject + 0]  = objectType;
					objects1[iObject + 1] = xOffset;
					objects1[iObject + 2] = segmentIndex;
					objects1[iObject + 3] = sectionIndex;
					}

				// count the objects including the fences between linked objects
				int nAllObjects = addFences( objects1, numObjects, true );
			
				// Room for the objects read, the generated fence pieces, 21 grid slots, the
				// pit-lane marker and the line: 21 + 2 = 23.
				int total_objects = nAllObjects + 23;
				int[] objects = new int[total_objects*7];
				int i,j = 0;

				// The objects read are copied first. The fence pass then writes pieces from index
				// numObjects on, and the grid goes from nAllObjects on.
				System.arraycopy( objects1, 0, objects, j, numObjects*7 );
				Util.System_gc();
				// Slot 4 starts at -1 (no link) and slot 5 records each record's pre-sort index
				// for sortObjects. This must happen before the second addFences pass writes its
				// links.
				for( j=0; j < total_objects; j++)
				{
					objects[j*7 + 4] = -1; // set no nextfence
					objects[j*7 + 5]= j; // save id of object
				}
				
				setNumTrackObjects( total_objects ); // init the arrays
				
				// Second pass: writes the pieces, linking each one to the previous piece of its
				// run.
				addFences( objects, numObjects, false );

				// Grid spacing in segments, and which side the first slot of each row takes (1 for
				// left).
				int z_offset = dis.readByte();
				int first_on_left = dis.readByte();

				addStartingGrid( nAllObjects, objects, z_offset, first_on_left );

				// Sorting by section, then segment, then type groups each section's objects, so
				// addTrackObject can record contiguous start and end pointers.
				sortObjects( objects, total_objects );

				// Records are handed over in sorted order. Slot 4 already holds the sorted index
				// of the linked piece.
				for( iObject=0; iObject < total_objects; iObject++){
					addTrackObject( iObject, objects[iObject*7 + 0],
							objects[iObject*7 + 1],
							objects[iObject*7 + 3],
							objects[iObject*7 + 2],
							objects[iObject*7 + 4] );
				}	
				// count the far award objects per section
				int[] numObjects_F = new int[numUniqueTrackSections];
				// Two passes over the objects. The first counts far-award objects per section id
				// to size m_sectionFarAward; the second fills the rows with object indices.
				for( iObject=0; iObject < total_objects; iObject++){
					if (TrackObject3D.isFarAwardObject(objects[iObject*7 + 0])){
						int section = objects[iObject*7 + 3];
						numObjects_F[section]++;
					}
				}
				
				m_sectionFarAward = new short[numUniqueTrackSections][] ;
				
				for ( i = 0; i < numUniqueTrackSections; i++) {
					m_sectionFarAward[i] = new short[numObjects_F[i]];
				}
				
				numObjects_F = new int[numUniqueTrackSections];
					for( iObject=0; iObject < total_objects; iObject++){
						if (TrackObject3D.isFarAwardObject(objects[iObject*7 + 0])){
							int section = objects[iObject*7 + 3];
							m_sectionFarAward[section][numObjects_F[section]++] = (short) iObject;
						}
					}
					

				// read events
				int numEvents = dis.readShort();
				// Each event holds type, section id and segment as unsigned bytes. Type 6 events
				// are counted as checkpoints, and the count goes to setNumCheckPoints.
				setNumTrackEvents(numEvents);
				int numCheckPoints = 0;
				for (int e = 0; e < numEvents; e ++) {
					eventType = dis.readUnsignedByte();
					sectionIndex = dis.readUnsignedByte();
					segmentIndex = dis.readUnsignedByte();
					if (sectionIndex >= numUniqueTrackSections) {
						sectionIndex = numUniqueTrackSections - 1;
						segmentIndex = 0;
					}
					if (eventType == 6) {
						numCheckPoints++;
					}
					addTrackEvent(e, eventType, sectionIndex, segmentIndex);
				}
				setNumCheckPoints(numCheckPoints);

				// calculate track length
				for (i = 0; i < numTrackSections; i++) {
					// Track length is the sum over the sequence, so a section id that appears
					// twice counts twice.
					m_trackLength += getSectionLength(m_trackSection[i]);
				}

				// read colour information
					m_backdropColours = new int[dis.readUnsignedByte()];
					for (i = 0; i < m_backdropColours.length; i++) {
						m_backdropColours[i] = dis.readInt();
					}

				// read track side
				int numSides=17;
					// Seventeen side colours, in the layout described at m_sidesColours.
					m_sidesColours = new int[numSides];
					for (i = 0; i < m_sidesColours.length; i++) {
						m_sidesColours[i] = dis.readInt();
					}

				// read positions
				m_positionNeededToPassTrack = dis.readUnsignedByte();
				// Race targets: the finishing position needed, the upgrade flag, a list of times
				// read past, and the team positions.
				m_carUpgraded = dis.readBoolean();
				int[] times_tmp = new int[dis.readUnsignedByte()];
				for (i = 0; i < times_tmp.length; i++) {
					times_tmp[i] = dis.readInt();
				}
				m_teamPositions = new int[dis.readUnsignedByte()];
				for (i = 0; i < m_teamPositions.length; i++) {
					m_teamPositions[i] = dis.readInt();
				}

				// read weather info
				weatherProbability = dis.readUnsignedByte();
				// Stability percents become distances along the track. A length of 4096000 and 20
				// percent give (4096000 / 100) × 20 = 819200.
				int stabilityPercentMin = dis.readUnsignedByte();
				int stabilityPercentMax = dis.readUnsignedByte();
				weatherStabilityMin = (m_trackLength / 100) * stabilityPercentMin;
				weatherStabilityMax = (m_trackLength / 100) * stabilityPercentMax;
				weatherType = dis.readUnsignedByte();

			}
		finally
		{					
				dis.close();					
		}			
		}catch (Exception e){
		}

	}

	
	/**
	 * Exchange-sorts the seven-int records ascending by section id, then segment, then type.
	 * Afterwards it rewrites each slot 4 link from a pre-sort index to the sorted index of the
	 * record that carries it.
	 */
	private final void sortObjects(int[] objects, int total_objects) {
		int[] tmp = new int[7];
		int iObjA, iObjB;
		
		// order by section, then segment, then object type
		for (iObjA = 0; iObjA < total_objects; iObjA++) {
			for (iObjB = iObjA + 1; iObjB < total_objects; iObjB++) {
				// iObjAx7 addresses record iObjB and iObjBx7 addresses record iObjA. The
				// three-part test swaps them when the record at iObjA compares greater than the
				// one at iObjB.
				int iObjAx7 = iObjB * 7;
				int iObjBx7 = iObjA * 7;

				if (objects[iObjBx7 + 3] > objects[iObjAx7 + 3]
						|| ((objects[iObjBx7 + 3] == objects[iObjAx7 + 3])
								&& (objects[iObjBx7 + 2] > objects[iObjAx7 + 2]))
						|| ((objects[iObjBx7 + 3] == objects[iObjAx7 + 3])
								&& (objects[iObjBx7 + 2] == objects[iObjAx7 + 2])
								&& (objects[iObjBx7 + 0] > objects[iObjAx7 + 0]))) {

					// Swaps the two seven-int records through tmp, keeping each record's slot 5
					// with it.
					System.arraycopy(objects, iObjBx7, tmp, 0, 7);
					System.arraycopy(objects, iObjAx7, objects, iObjBx7, 7);
					System.arraycopy(tmp, 0, objects, iObjAx7, 7);
				}
			}
		}
		
		//fix indexes in the previous link 
		for (iObjA = 0; iObjA < total_objects; iObjA++) {
			// Slot 4 still holds the pre-sort index of the linked piece. The inner loop finds the
			// record whose slot 5 carries that index and stores its new position: a piece linked
			// to pre-sort 40 that now sits at 12 gets link 12.
			int tmp_prev_index = objects[iObjA * 7 + 4];
			if (tmp_prev_index >= 0) {
				for (iObjB = 0; iObjB < total_objects; iObjB++) {
					if (objects[iObjB * 7 + 5] == tmp_prev_index) {
						objects[iObjA * 7 + 4] = iObjB;
						break;
					}
				}
			}
		}

	}

	/**
	 * Marks every type from 25 to 123 that is a fence or starts a fence run in mskIgnoreObjects,
	 * so renderObjects skips drawing them.
	 */
	private final void setIgnoreAllFences() {
		for (int i = 25; i < 124; i++) {
			if( TrackObject3D.getLinkEndIDForStartIDFence(i) >= 0 || TrackObject3D.isFenceObject(i)>=0)
				mskIgnoreObjects[i] = true;
		}
		
	}

	/**
	 * Inserts fence pieces between each fence-start object and the next later object of its end
	 * type on the same side. With bTest true it only counts and returns numObjects plus the pieces
	 * it would add. With bTest false it writes them from index numObjects on.
	 */
	private final int addFences( int[] objects, int numObjects, boolean bTest ){
		int nObj = numObjects;
		// check if we need to put fences in between a fence start object and its end object
		
		for( int iObj=0; iObj < numObjects-1; iObj++)
		{
			// Only the objects read are scanned, up to numObjects - 1; pieces already added are
			// never starting points.
			int endFenceID = TrackObject3D.getLinkEndIDForStartIDFence(objects[iObj*7 + 0]);
			if( endFenceID>=0 )
			{	
				// Pieces are spaced by the fence length of the end type.
				int fence_length = m_listObjects3D[endFenceID].getFenceLength();
				int endSection = -1; // place to stop at
				int endOffZ = 0;
				int sectionObject = objects[iObj*7 + 3]; // section where the object is located
				int segmentObject = objects[iObj*7 + 2];
				int offXObject = objects[iObj*7 + 1];

				// search the following objects for the matching end object
				for( int iPairFence=iObj+1; iPairFence < numObjects; iPairFence++)
				{
					int offset = iPairFence*7;
					// A zero x offset never matches, because the product must be strictly
					// positive.
					if(  (objects[offset + 0] == endFenceID)&&
							(objects[offset+1] * offXObject > 0 /* multiplication is used to check for the same sign */  ))
					{//here we search on the same side
						endSection = objects[offset + 3];
						// The end position is converted from segments to fixed point at 8192 per
						// segment.
						endOffZ = objects[offset + 2]*8192;
						break;
					}
				}
				
				// add new fence objects between segmentObject and endSegment
				int segmentLengthFp;
				
				// Without a matching end object, nothing is placed.
				if( endSection >=0 ){
					int oldFence = -1; // no previous fence
					int section = sectionObject;
					segmentLengthFp = getSectionLength(section); // get length of current section
					int current_z_fp = segmentObject * (8192);
					// Steps from the start object's z in fence-length steps, moving on whenever z
					// passes the section length, until it reaches the end section and end z.
					while( section != endSection || current_z_fp < endOffZ )
					{
						if( current_z_fp > segmentLengthFp )
						{
							current_z_fp -= segmentLengthFp;
							// The walk advances the section id itself rather than the position in
							// m_trackSection.
							++section;
							segmentLengthFp = getSectionLength(section);
						}
						
						int radius = m_trackSectionCornerRadius[section];
						// Uses the same lateral scaling as addTrackObject's divisor of 30, where
						// an offset of 30 equals a full half-width.
						int adjustedXOffset = getHalfTrackWidth() * offXObject/30;

						// A piece is placed on straights. In a corner it is placed only while
						// radius minus offset keeps the radius's sign: radius -20480 with adjusted
						// offset -24576 gives 4096, so that piece is skipped.
						if( radius==0 
								|| (radius<0 && radius-adjustedXOffset<0)
								|| (radius>0 && radius-adjustedXOffset>0)
								)
						{
							if (bTest == false) {
								int offset = nObj*7;
								objects[offset + 2] = current_z_fp/8192;
								objects[offset + 1] = offXObject;
								objects[offset + 3] = section;

								objects[offset + 0 ] = endFenceID;
								// id of previous fence
								objects[ offset + 4] = oldFence;
								oldFence = nObj;
							}
							nObj++;
						}
						current_z_fp = current_z_fp + fence_length;
					}
				}
			}
		}
		return nObj;
	}

    /**
     * Writes 21 grid-slot records, a pit-lane marker and a start/finish line into objects from
     * startindex on, and fills startGridPositionsFP with each slot's lateral offset and absolute
     * z. The grid lies in the section whose id equals the last sequence index, and the two markers
     * in the following id, wrapping to 0.
     */
    private final void addStartingGrid(int startindex, int[] objects, int z_offset, int first_on_left)
    {
    	// Two ints per slot: x at even indexes, z at odd indexes.
    	startGridPositionsFP = new int[21 * 2];
        final int START_SECTION = m_trackSection.length - 1;
        final int sectionLengthFp = getSectionLength(START_SECTION);
        // Half the fixed-point length, so numSegmentsFp >> 12 counts 2-unit segments: a length of
        // 163840 (40 units) gives 20.
        final int numSegmentsFp = sectionLengthFp / 2;
        final int total_segments = (numSegmentsFp >> 12);

        // Slot i sits at segment -1 + (20 - i) × z_offset. Adding this offset puts it at
        // total_segments - 1 - i × z_offset: the pole on the last segment, each later slot
        // z_offset segments back. With 60 segments and spacing 2, slot 0 is at 59, slot 1 at 57
        // and slot 20 at 19.
        final int SEGMENT_OFFSET = total_segments - (z_offset * 21) + z_offset;

        for (int i = 0; i < 21; i++)
        {
            int[] ret = getStartGridPosition(i, z_offset, first_on_left);
            final int offset = (startindex + i) * 7;

            objects[offset + 0] = 96; // courtesy flag
            objects[offset + 1] = ret[1];
            objects[offset + 3] = START_SECTION;
            objects[offset + 2] = ret[0] + SEGMENT_OFFSET;
            
            // The lateral divisor follows the DeviceConstants position flags (40, then 65, else
            // 30). With 30, an offset of ±18 is 0.6 of the half-width.
            if(DeviceConstants.FIX_PLAYERS_POSITIONS)
            {
               startGridPositionsFP[(i*2) + 0] = getHalfTrackWidth()*ret[1]/40;
            }else
            if(DeviceConstants.FIX_PLAYERS_POSITIONS_1)
            {
              startGridPositionsFP[(i*2) + 0] = ((getHalfTrackWidth()*ret[1])/65);
            }else
            {
              startGridPositionsFP[(i*2) + 0] = (getHalfTrackWidth()*ret[1])/30;    
            }                    

            int totalZfp = 0;
            // Sums the lengths of sequence entries before the first one holding the grid's section
            // id, giving the z where that section starts.
            for (int j = 0; m_trackSection[j] != START_SECTION; j++)
            {
                totalZfp += m_trackSectionLength[m_trackSection[j]];
            }
            // (segment + 1) × 4096 × length / (length / 2) reduces to (segment + 1) × 8192, one
            // segment past the slot's segment start.
            int offsetIntoSectionFp = FP.mulDiv(FP.toFixedPoint(objects[offset + 2] + 1), sectionLengthFp, numSegmentsFp);

            startGridPositionsFP[(i*2) + 1] = totalZfp + offsetIntoSectionFp;
        }
        int i;
        i = (startindex + 21) * 7;
        objects[i + 0] = 105; // pit lane
        objects[i + 1] = 0;
        // Both markers sit at segment 0 of the section after the grid, or of id 0 when the grid id
        // is the last sequence index.
        objects[i + 3] = START_SECTION + 1 == m_trackSection.length ? 0 : START_SECTION + 1;
        objects[i + 2] = 0;

        i += 7;
        objects[i + 0] = 97; // start/finish line
        objects[i + 1] = 0;
        objects[i + 3] = START_SECTION + 1 == m_trackSection.length ? 0 : START_SECTION + 1;
        objects[i + 2] = 0;
    }    
    
    
    /**
     * Returns {segment, x offset} for a grid slot. Slots fill rows of three: the first on the side
     * chosen by first_on_left (-18 when 1), the second in the middle, the third opposite. Slot 0
     * with spacing 2 gives segment 39, and slot 4 gives segment 31 with x 0.
     */
    private int[] getStartGridPosition(int position, int z_offset, int first_on_left)
    {
        int ret[] = new int[2];
        final int Z_SPACING = z_offset;
        final boolean FIRST_LEFT = (first_on_left == 1) ? true : false;
        int segment = -1;
        segment += (20 - position) * Z_SPACING;

        int xOffset = 0;
        final int baseXOff = 18;
        int x_1st = (FIRST_LEFT) ? -baseXOff : baseXOff;
        final int pos = position % 3;
        if (pos == 0)
        {
            xOffset = x_1st;
        }
        else if (pos == 1)
        {
            xOffset = 0;
        }
        else
        {
            xOffset = -x_1st;
        }
        ret[0] = segment;
        ret[1] = xOffset;

        return ret;
    }

    /**
     * Resets per-race track state. It rolls whether weatherType is active from the start,
     * schedules the first weather check between the stability distances, puts the camera on the
     * first sequence entry, zeroes the scroll and slope state and restarts the boost particles.
     */
    protected final void resetTrack()
    {
        weatherTimer = 0;

        // If track has weather effects randomly check for stability/instability
        if (MathUtils.getRand(100) < weatherProbability)
        {
            // Active and next effect are set together, so no transition fade starts at the
            // beginning of the race.
            activeWeatherEffect = nextWeatherEffect = weatherType;
        }
        else
        {
            nextWeatherEffect = activeWeatherEffect = 0;
        }
        int stabilityRange = (weatherStabilityMax - weatherStabilityMin);
        // A zero or negative range skips the random part, so the first check lands at exactly
        // weatherStabilityMin.
        this.nextWeatherCheckZ = weatherStabilityMin + ((stabilityRange > 0) ? MathUtils.getRand(stabilityRange) : 0);

        m_currentTrackIndex = 0;
        // The section offset starts at the player's z minus riderZOffset, placing the camera
        // behind the rider; cameraZ gets the same value.
        m_currentSectionOffset = (-riderZOffset) + ridersPosition[0][1];
        cameraZ = m_currentSectionOffset;
        m_xLand1 = FP.toFixedPoint(0);
        m_xLand2 = FP.toFixedPoint(0);

        m_currentTrackSlopeAngle = 0;
        m_currentPaceNote = -1;
        initBoostEffect();
    }

    private final void setNumTrackEvents(int numTrackEvents)
    {
        m_eventSection = new byte[numTrackEvents];
        m_eventZOffset = new int[numTrackEvents];
        m_eventType = new byte[numTrackEvents];
    }

    /**
     * Stores an event at segment × 8192 into its section, since the length terms cancel: segment 5
     * gives 40960.
     */
    private final void addTrackEvent(int index, int type, int section, int segment)
    {
        final int sectionLengthFp = getSectionLength(section);
        final int numSegmentsFp = sectionLengthFp / 2;

        int offsetIntoSectionFp = FP.mulDiv(FP.toFixedPoint(segment), sectionLengthFp, numSegmentsFp);

        m_eventSection[index] = (byte) section;
        m_eventZOffset[index] = offsetIntoSectionFp;
        m_eventType[index] = (byte) type;

    }

    private final void setNumTrackObjects(int numTrackObjects)
    {
        m_objectZOffset = new int[numTrackObjects];
        m_objectType = new byte[numTrackObjects];
        m_objectXOffset = new int[numTrackObjects];

        m_objectNextFenceItem = new short[numTrackObjects];
        m_objectRenderID = new short[numTrackObjects];
    }

    /**
     * Stores one sorted object: z as segment × 8192 capped at the section length, lateral offset
     * scaled to world units, its link, and the extended start/end pointer range of its section.
     * Calls must come in sorted order so that each section's indices are contiguous.
     */
    private final void addTrackObject(int index, int type, int xOffset, int section, int segment, int nextFence)
    {
        final int sectionLengthFp = getSectionLength(section);
        final int numSegmentsFp = sectionLengthFp / 2;

        int offsetIntoSectionFp = FP.mulDiv(FP.toFixedPoint(segment), sectionLengthFp, numSegmentsFp);

        if (offsetIntoSectionFp > sectionLengthFp)
        {
            offsetIntoSectionFp = sectionLengthFp;
        }
        // Divisor for the stored x units. With 30, an offset of 15 lands halfway between the
        // centre and the edge.
        final int WIDTH = (DeviceConstants.FIX_PLAYERS_POSITIONS_1)?65:(DeviceConstants.FIX_PLAYERS_POSITIONS)?40:30;
        
        int offsetXFp = (getHalfTrackWidth() * xOffset)/WIDTH;
       
        if (m_objectSectionPointerStart[section] == -1)
        {
            m_objectSectionPointerStart[section] = (short) index;
        }
        m_objectSectionPointerEnd[section] = (short) index;
        m_objectZOffset[index] = offsetIntoSectionFp;
        m_objectType[index] = (byte) type;
        m_objectXOffset[index] = offsetXFp;
        m_objectNextFenceItem[index] = (short) nextFence;
        // Stays -1 until projectTrackObjects enters the object.
        m_objectRenderID[index] = -1;
    }

    /**
     * Adds an object into a temporary array which is used by a very basic sort
     * routine used so the farthest away objects get drawn first. This avoids
     * while sprites/objects being hidden behind larger ones if the out of order
     *
     * @param idTrackObject - The ID of the track object
     * @param x - The X position of the object PROJECTED! screen coordinates
     * @param y - The Y position of the object PROJECTED! screen coordinates
     * @param distanceZFromCamera - distance from camera
     * @param objectType - The object type
     * @param obj_offset_x_fp - The offset x position of the object
     * @param fence_next_x - The x position of next Projected object in the
     * fence, this is a HACK only used when storing PillarFences and MarkerRope
     * data on a Fence Object
     * @param fence_next_bottom_y - The bottom y position of next Projected
     * object in the fence, this is a HACK only used when storing PillarFences
     * and MarkerRope data on a Fence Object
     * @param fence_next_up_y - The top y position of next Projected object in
     * the fence, this is a HACK only used when storing PillarFences and
     * MarkerRope data on a Fence Object
     * @return The ID can be used to set values for the object and if the first
     * object on the fence it can be updated
     */
    private int addTrackRenderObject(int idTrackObject, int x, int y, int distanceZFromCamera, int zSortingObject, int objectType, int obj_offset_x_fp, boolean bMustBeLastInserted, int fence_next_x, int fence_next_bottom_y, int fence_next_up_y)
    {
        // Refuses new entries, returning -1, once 45 are stored (the 450-int buffer) or when the
        // type is -1.
        if (m_nObjectsToRender >= 45 || objectType == -1)
        {
            return -1;
        }

        int index;

        // Normal entries go before the tail block of must-be-last entries, and the tail shifts up
        // one slot to make room. With 3 normal and 2 tail entries, a new one goes to slot 3 and
        // the tail moves to slots 4 and 5. Must-be-last entries are appended and counted in
        // m_nLastObjectsToRender.
        if (bMustBeLastInserted == false)
        {
            index = (m_nObjectsToRender - m_nLastObjectsToRender) * 10;
            if (m_nLastObjectsToRender > 0)
            {
                System.arraycopy(m_renderObj, index, m_renderObj, index + 10, m_nLastObjectsToRender * 10);
            }
        }
        else
        {
            index = m_nObjectsToRender * 10;
            m_nLastObjectsToRender++;
        }


        m_renderObj[index + 0] = x;
        m_renderObj[index + 1] = y;
        m_renderObj[index + 2] = distanceZFromCamera;

        m_renderObj[index + 8] = zSortingObject;
        m_renderObj[index + 3] = objectType;

        m_renderObj[index + 4] = obj_offset_x_fp;
        m_renderObj[index + 9] = idTrackObject;

        m_renderObj[index + 5] = 0;
        // Fence data is stored only when fence_next_x is non-zero. An entry in front of the camera
        // (distance > 0) keeps the three values; otherwise all three become -21555. With zero,
        // slot 5 becomes 0 and slots 6 and 7 keep what the buffer held.
        if(fence_next_x != 0)
        {
          if( m_renderObj[index + 2]  > 0)
          {
           m_renderObj[index + 5] = fence_next_x;
           m_renderObj[index + 6] = fence_next_bottom_y;
           m_renderObj[index + 7] = fence_next_up_y;                
          }else
          {
           m_renderObj[index + 5] = -21555;
           m_renderObj[index + 6] = -21555;
           m_renderObj[index + 7] = -21555;      
          }
        }

        m_nObjectsToRender++;

        // The returned id is the entry's slot index.
        return index / 10;
    }

    /**
     * Sweeps the rider's box against the objects of the current section id and returns the index
     * of the first object hit, or -1. On a hit it also sets allowCollisionSlide and collisionType.
     */
    @Override
    protected final int checkForCollision()
    {
        final int section = getCurrentTrackSection();
        int collided = -1;
        // Collision with objects on track
        final int[] objectPosition = new int[2];
        final int[] objectExtents = Vector2D.createVector2d(bikeExtentsWidth, bikeExtentsLength), // object extents.
                playerCarPosition = Vector2D.createVector2d(getRiderPosition()), // riders position.
                playerCarPreviousPosition = Vector2D.createVector2d(getPlayerCarPreviousPosition()); // riders previous position.
        // Both rider boxes are shifted to their left edge. computeBikeExtends makes length equal
        // to width, so the two shifts are the same.
        playerCarPosition[0] -= bikeExtentsWidth / 2;
        playerCarPreviousPosition[0] -= bikeExtentsLength / 2;

        // A section with no objects has start -1, so the loop does not run.
        for (int j = m_objectSectionPointerStart[section]; j != -1 && collided == -1 && j <= m_objectSectionPointerEnd[section]; j++)
        {
            int objectType = m_objectType[j];
            boolean isActiveVariableTrackObject = (j == m_activeVariableObjectIndex);
            boolean isCollidableObject = (TrackObject3D.isFenceObject(objectType) >= 0);

            // Only fence types and the active variable object are solid.
            if (isActiveVariableTrackObject || isCollidableObject)
            {
                objectPosition[0] = m_objectXOffset[j];
                // Brings the object's in-section offset into the rider's z frame: camera z plus
                // riderZOffset is the rider, minus the distance into the section is the section
                // start, plus the object's offset.
                objectPosition[1] = getCameraZ() + riderZOffset - m_currentSectionOffset + m_objectZOffset[j];

                objectPosition[0] -= objectExtents[0] / 2;
                // collision test using swept test
                int result = Vector2D.sweepTest(playerCarPosition, playerCarPreviousPosition, getRiderExtents(), objectPosition, objectPosition, objectExtents);
                // A sweep result from 0 to 4096 means contact within this step's movement.
                if ((result != -1) && (result <= 4096))
                {
                    int objectX = objectPosition[0];
                    int objectZ = objectPosition[1];
                    // allowCollisionSlide is true if car tip lies under object
                    allowCollisionSlide = (playerCarPreviousPosition[1] + bikeExtentsLength <= objectZ) && (playerCarPreviousPosition[0] < objectX + objectExtents[0]) && (playerCarPreviousPosition[0] + bikeExtentsWidth > objectX);
                    // Example: an object at x -8192 with width 4096 has its centre at -6144; a
                    // rider previously at -4096 gives collisionType 1. An object at x 0 always
                    // gives 0.
                    collisionType = 0;
                    int objectCentreX = objectX + objectExtents[0] / 2;
                    // check object left
                    if (objectX < 0)
                    {
                        if (objectCentreX < playerCarPreviousPosition[0])
                        {
                            collisionType = 1;
                        } // trajectory will point right

                    }
                    else if (objectX > 0 && objectCentreX > playerCarPreviousPosition[0] + bikeExtentsLength / 2)
                    {
                        collisionType = -1;
                    }// trajectory will point left

                    collided = j;
                }
            }
        }

        return collided;
    }
    
    /**
     * Clear the last rendered object information that checks if the track object
     * has been rendered as it set by an ID.
     */
    private final void clearObjectRenderFlags()
    {
        // Walks the previous frame's entries. This must run before m_nObjectsToRender is zeroed,
        // or the old ids would never be cleared.
        for (int id = (m_nObjectsToRender - 1) * 10; id >= 0; id -= 10)
        {
            final int idx = m_renderObj[id + 9];
            // Track objects are stored with id index + 1. Rider, sign and flag entries use
            // negative ids and are skipped.
            if (idx > 0)
            {
                m_objectRenderID[idx - 1] = -1;
            }
        }
    }
    
    /**
     * Fills and sorts the render list. It walks five sequence entries from the camera's section,
     * carrying the track axes and section start as projectTrack does, and adds the player,
     * opponents inside each section, the behind-opponent sign and the section's objects within 0
     * to 286720 of the camera. Sections past an accumulated turn of ±9650 still turn the axes but
     * add nothing.
     */
    public final void projectTrackObjects()
    {
        // Square-root hints are reset so roots cached during projectTrack are not reused here.
        prevSqrtSlope = -1;
        FP.prevSqrtArcSin = -1;
        prevSqrtRadius = -1;
        prevSectionHeight = -1;

        // Old render ids must be cleared while the previous count is still known.
        clearObjectRenderFlags();
        m_nObjectsToRender = 0;
        m_nLastObjectsToRender = 0;

        int startCurrentSectionDistZ = 0; // current section starts at beginning
        // Distance from the track start to the start of the camera's section, summed along the
        // sequence.
        for (int iSection = 0; iSection < m_currentTrackIndex; iSection++)
        {
            startCurrentSectionDistZ += getSectionLength(m_trackSection[iSection]);
        }

        int totalTrackDistZ = 0;

        for (int iSection = 0; iSection < m_trackSection.length; iSection++)
        {
            // The full lap length, summed again here; it equals m_trackLength.
            totalTrackDistZ += getSectionLength(m_trackSection[iSection]);
        }


        int angleTrackZ = 0; 

        int trackXAxis[] = Vector3D.getTemporaryVector3D(4096,0,0);
        int trackYAxis[] = Vector3D.getTemporaryVector3D(0,4096,0);
        int trackZAxis[] = Vector3D.getTemporaryVector3D(0,0,4096);

        int currentSectionStart[] = Vector3D.getTemporaryVector3D();
        currentSectionStart[0] = 0;
        currentSectionStart[1] = 0;
        // The first section starts at the near plane, 16384 (4 units) ahead of the camera.
        currentSectionStart[2] = 16384;


        int sectionMaxVisibility[] = Vector3D.getTemporaryVector3D(0, 0, 0);
        int currentSectionEnd[] = Vector3D.getTemporaryVector3D(0, 0, 0);

        int objPosition[] = Vector3D.getTemporaryVector3D(0, 0, 0);
        int objWorldPosition[] = Vector3D.getTemporaryVector3D(0, 0, 0);

        int sectionOffset = m_currentSectionOffset;
        // Starts negative, because the camera's section began behind the camera.
        int distanceDownTrackFromCameraOfStartOfSection = -m_currentSectionOffset;

        // adjustCurveCoef accumulates the cosine factors from calculateSectionEnd. It scales only
        // the lateral offsets of opponents and of the sign.
        int adjustCurveCoef = 4096;
        int coefCurve = 4096;

        for (int sectionCount = 0; sectionCount < 5; sectionCount++)
        {
            // Wraps around the sequence, so the walk continues past the finish into the next lap.
            final int trackIndex = (m_currentTrackIndex + sectionCount) % m_trackSection.length;
            final int currentSectionId = m_trackSection[trackIndex];
            // Only the first walked section is shortened by the camera's offset; sectionOffset is
            // 0 afterwards.
            final int currentSectionLength = getSectionLength(m_trackSection[trackIndex]) - sectionOffset;
            final int cornerRadiusAbs = Math.abs(m_trackSectionCornerRadius[currentSectionId]);
            // 102942 >> 2 = 25735, which is 2π at the 4096 scale, so this is the corner's
            // circumference.
            final int cornerCircumference = FP.multiply(102942 >> 2, cornerRadiusAbs);
            final int cornerRadiusSquared = FP.multiply(cornerRadiusAbs, cornerRadiusAbs);
            final int slopeRadiusAbs = Math.abs(m_trackSectionSlope[currentSectionId]);
            final int slopeCircumference = FP.multiply(102942 >> 2, slopeRadiusAbs);
            final long slopeRadiusSquared = FP.multiplyL(slopeRadiusAbs, slopeRadiusAbs);
                      
            // Multiplied before this section's own factor is computed, so each section uses the
            // product of the earlier sections' factors.
            adjustCurveCoef = FP.multiply(adjustCurveCoef, coefCurve);

            // calculate the coordinates at the section end
            coefCurve = calculateSectionEnd(currentSectionId, currentSectionStart, trackXAxis, trackYAxis, trackZAxis, currentSectionEnd, currentSectionLength, cornerCircumference, cornerRadiusSquared, slopeCircumference, slopeRadiusSquared, sectionMaxVisibility, true);

            prevSqrtSlope = -1;
            FP.prevSqrtArcSin = -1;
            prevSqrtRadius = -1;
            prevSectionHeight = -1;

            // Sections reached after more than about 3π/4 of accumulated turn are not populated.
            if (angleTrackZ < 9650 && angleTrackZ > -9650)
            {

                if (sectionCount == 0)
                {
                    // The player is entered once, at riderZOffset less the near plane, centred on
                    // screen.
                    int distanceFromNearClip = riderZOffset - 16384;
                    this.addTrackRenderObject(-1, getScreenDimension() >> 1, projectY(getPlayerCarY(), riderZOffset), distanceFromNearClip, distanceFromNearClip, 1, 0, false, -21555,0,0);
                }
                final int curentSectionLenght = getSectionLength(currentSectionId);
                for (int rider = 1; rider < getNumberOfRiders(); rider++)
                {
                    final int startSectionDistZ = startCurrentSectionDistZ % totalTrackDistZ;
                    // Opponent z is wrapped into the lap after removing the near-plane offset:
                    // with a 400000 lap, 812000 becomes 395616.
                    final int opponent_z = (getOpponentCarPosition(rider)[1] - 16384) % totalTrackDistZ;

                    if (opponent_z >= startSectionDistZ && opponent_z < (startSectionDistZ + curentSectionLenght))
                    {
                        final int obj_off_z = opponent_z - startSectionDistZ;
                        final int obj_off_x = getOpponentCarPosition(rider)[0];
                        final int distObjDownTrackFromCamera = distanceDownTrackFromCameraOfStartOfSection + obj_off_z;

                        // Objects behind the camera or beyond the far plane are skipped.
                        if (distObjDownTrackFromCamera < 0 || distObjDownTrackFromCamera > 286720)
                        {
                            continue;
                        }
                        if (m_nObjectsToRender >= 45)
                        {
                            break;
                        }

                        getObjectPositionOnTrack(objPosition, null, currentSectionId, obj_off_z, obj_off_x, currentSectionStart, currentSectionEnd, trackXAxis, trackYAxis, trackZAxis, true, adjustCurveCoef);
                        // Opponents use id -(rider + 1) and type rider + 3; renderObjects maps the
                        // type back with type - 3.
                        addTrackRenderObject(-rider - 1, objPosition[0], objPosition[1], objPosition[2], objPosition[2], rider + 3, obj_off_x,false,-21555,0,0);
                    }

                }// opponent behind last

                // The sign for an opponent behind is added only in the camera's section, and only
                // when its x offset is at least -49152. It is drawn at the player's screen y.
                int lastOpponentXPos = getOpponentBehindXPos();
                if (lastOpponentXPos >= -49152 && sectionCount == 0)
                {
                    final int startSectionDistZ = startCurrentSectionDistZ % totalTrackDistZ;
                    final int player_z = ((getOpponentCarPosition(0)[1] - 16384) % totalTrackDistZ) - startSectionDistZ;
                    getObjectPositionOnTrack(objPosition, null, currentSectionId, player_z, lastOpponentXPos, currentSectionStart, currentSectionEnd, trackXAxis, trackYAxis, trackZAxis, true, adjustCurveCoef);
                    this.addTrackRenderObject(-20, objPosition[0], projectY(getPlayerCarY(), riderZOffset), objPosition[2], objPosition[2], 2, 0,false,-21555,0,0);
                }
                int startIDObject = m_objectSectionPointerStart[currentSectionId];
                int endIDObject = m_objectSectionPointerEnd[currentSectionId];
                // The objectIndex >= 0 test ends the loop at once for a section whose start
                // pointer is -1.
                for (int objectIndex = startIDObject; objectIndex <= endIDObject && objectIndex >= 0; objectIndex++)
                {
                    int objectType = m_objectType[objectIndex];

                    int obj_off_x = m_objectXOffset[objectIndex];
                    final int obj_off_z = m_objectZOffset[objectIndex];
                    final int distObjDownTrackFromCamera = distanceDownTrackFromCameraOfStartOfSection + obj_off_z;
                    if (distObjDownTrackFromCamera < 0 || distObjDownTrackFromCamera > 286720)
                    {
                        continue;
                    }
                    if (m_nObjectsToRender >= 45)
                    {
                        break;
                    }
                    if (m_nObjectsToRender >= 45)
                    {
                        break;
                    }
                    // Negative types and far-award objects are not projected here; renderFarAwards
                    // draws far awards.
                    if (objectType < 0 || TrackObject3D.isFarAwardObject(objectType))
                    {
                        continue;
                    }

                    // Objects use the unadjusted offset (coefficient 4096) and also get their
                    // world position for the fence code.
                    getObjectPositionOnTrack(objPosition, objWorldPosition, currentSectionId, obj_off_z, obj_off_x, currentSectionStart, currentSectionEnd, trackXAxis, trackYAxis, trackZAxis, false, 4096);

                    int x = objPosition[0];
                    int y = objPosition[1];
                    int z = objPosition[2];
                    

                    // Objects nearer than 2 units are not entered.
                    if (z >= 8192)
                    {
                        int zNearPillarFence = z;
                        tmpVector[0] = -21555;
                        // For a linked fence piece already in the list, the sort depth becomes
                        // that entry's depth, and getDataFence gives the screen deltas to it.
                        // Otherwise the end point is projected one fence length nearer, no closer
                        // than 2048.
                        if (m_objectNextFenceItem[objectIndex] >= 0)
                        {
                            int next_fence_id = m_objectRenderID[m_objectNextFenceItem[objectIndex]];
                            if (next_fence_id >= 0)
                            {
                                zNearPillarFence = m_renderObj[next_fence_id * 10 + 2];// next z in m_renderObj ID
                                getDataFence(x, y, z, objectIndex, next_fence_id, tmpVector);
                            }
                            else
                            {
                                // next fence item not rendered: project the fence end from its length
                                zNearPillarFence = objWorldPosition[2] - m_listObjects3D[objectType].getFenceLength();

                                if (zNearPillarFence < 2048)
                                {
                                    zNearPillarFence = 2048;
                                }
                                tmpVector[0] = projectX(objWorldPosition[0], zNearPillarFence) - x;
                                tmpVector[1] = projectY(objWorldPosition[1], zNearPillarFence) - y;

                                int fence_height = m_listObjects3D[objectType].getFenceHeight();
                                tmpVector[2] = projectY(objWorldPosition[1] + fence_height, zNearPillarFence) - y;

                            }
                        }

                        // Types 96 and 97 go into the tail, so sortRenderObjects never reorders
                        // grid slots or the line. The returned slot becomes the object's render
                        // id.
                        m_objectRenderID[objectIndex] = (short) addTrackRenderObject(objectIndex + 1, x, y, z, zNearPillarFence, objectType, obj_off_x, objectType == 96 || objectType == 97, tmpVector[0], tmpVector[1], tmpVector[2]);
                        

                        // If last lap add track objects flag
                        if (objectType == 97)
                        {
                           // The flag appears on the line object in qualifying's final lap (play
                           // type 2). Otherwise it appears once the player's z reaches
                           // currentRaceTotalLaps track lengths plus half a lap.
                           if((getPlayType() == 2 && qualifyFinalLap) || ((getPlayType() != 2 && (ridersPosition[0][1] >= currentRaceTotalLaps * getTrackLength() + getTrackLength() / 2))))
                           {
                            // Placed one half-width out at the track edge and drawn as type 24.
                            final int flag_off_x = getHalfTrackWidth();

                            getObjectPositionOnTrack(objPosition, objWorldPosition, currentSectionId, obj_off_z, flag_off_x, currentSectionStart, currentSectionEnd, trackXAxis, trackYAxis, trackZAxis, false, 4096);

                            int xFlag = objPosition[0];
                            addTrackRenderObject(-21, xFlag, y, z, zNearPillarFence, 24, flag_off_x, false, tmpVector[0], tmpVector[1], tmpVector[2]);
                            flagFinish.updateSprite();
                            }
                        }

                        // Records the highest line reached by an object, so far awards and side
                        // fills reach above the road.
                        m_nLastScanLine = Math.max(m_nLastScanLine, getScreenDimension() - y);
                    }
                }// end loop objects
            }// end if angle visible

            // Turns the axes by this section even when its objects were skipped, and adds its turn
            // to the running total.
            angleTrackZ += this.orientateTrack(currentSectionId, trackXAxis, trackYAxis, trackZAxis, currentSectionLength);

            // Reset values for next iteration
            Vector3D.copy3D(currentSectionEnd, currentSectionStart);
            startCurrentSectionDistZ += getSectionLength(currentSectionId);
            distanceDownTrackFromCameraOfStartOfSection += getSectionLength(currentSectionId);
            sectionOffset = 0;
        }// end loop sections

       Vector3D.releaseTemporaryVector3D(objWorldPosition);
       Vector3D.releaseTemporaryVector3D(objPosition);
       Vector3D.releaseTemporaryVector3D(currentSectionEnd);
       Vector3D.releaseTemporaryVector3D(sectionMaxVisibility);
       Vector3D.releaseTemporaryVector3D(currentSectionStart);

       Vector3D.releaseTemporaryVector3D(trackXAxis);
       Vector3D.releaseTemporaryVector3D(trackYAxis);
       Vector3D.releaseTemporaryVector3D(trackZAxis);

        // Sorting runs after all entries are in, so the tail block is excluded by its count.
        sortRenderObjects();
    }

    /**
     * Value 25735, which is 2π at the 4096 scale. projectTrack multiplies radii by it to get
     * circumferences.
     */
    private static final int mCosPiOn8 = 25735;
    private final static int DEFAULT_NEAR_PLANE = 16384;
    private final static int DEFAULT_FAR_PLANE = 286720;
    /**
     * Object y is world y + 16384 - camera y, which places the ground 16384 below the camera
     * height.
     */
    private final static int DISPLACEMENT_PARALLEL = 16384;
    /**
     * π/2 at the 4096 scale.
     */
    private final static int QUARTER_TURN = 6433;
    private final static int MAX_TRACK_TURN = 9650;

    private final static int TRACK_SUB_DIVISIONS = 5;

    //object to render
    private final static int OBJ_TYPE = 3;
    /**
     * OBJ_OFFSET_Z reads slot 2, the camera distance, and OBJ_DISTANCE_FROM_CAM reads slot 8, the
     * sort depth passed to addTrackRenderObject.
     */
    private final static int OBJ_OFFSET_Z = 2;
    private final static int OBJ_OFFSET_X = 4;
    private final static int OBJ_DISTANCE_FROM_CAM = 8;

    private final static int OBJECT_DATA_LENGTH = 10;

    /**
     * Orders the non-tail entries so that entries further away end up at higher slots, since
     * renderObjects draws from the highest slot down. When two depth ranges overlap, a
     * camera-triangle test in the XZ plane decides; otherwise the sort depth does. The first entry
     * is swapped back when it is found behind.
     */
    private void sortRenderObjects(){

        int slotI, slotJ;
        int i, j;

        int nbObjects = m_nObjectsToRender - m_nLastObjectsToRender;

        int[] tmp = new int[OBJECT_DATA_LENGTH];
        int[] i_Corners = new int[4];
        int[] j_Corners = new int[4];

        for(i = 0; i < nbObjects-1;++i){

            for(j = (i + 1); j < nbObjects;++j){


                slotI = i * OBJECT_DATA_LENGTH;
                slotJ = j * OBJECT_DATA_LENGTH;

                int i_Type = m_renderObj[slotI + OBJ_TYPE];
                int j_Type = m_renderObj[slotJ + OBJ_TYPE];

                // Any pair that includes a grid-slot object (type 96) is left as it is.
                final boolean bDrawBrakeLights = i_Type == 96 || j_Type == 96;

                if(!bDrawBrakeLights){

                    // Types 25 and up take their bounds from the object definition, and fence
                    // types use the sort depth as the near z. Riders and signs get a zero-depth
                    // box as wide as the bike, centred on slot 4's x.
                    if(i_Type >= 25){

                        m_listObjects3D[i_Type].getVisibilityBounds(i_Corners, m_renderObj[slotI + OBJ_OFFSET_Z], m_renderObj[slotI + OBJ_OFFSET_X]);

                        if(TrackObject3D.isFenceObject(i_Type) >= 0){
                        	i_Corners[1] = m_renderObj[slotI + OBJ_DISTANCE_FROM_CAM];
                        }
                    }
                    else{
                        final int widthCar = bikeExtentsLength;
                        Rect.setRectCorners(i_Corners, (m_renderObj[slotI + OBJ_OFFSET_X] - (widthCar / 2)), m_renderObj[slotI + OBJ_OFFSET_Z], widthCar, 0);
                    }

                    if(j_Type >= 25){

                        m_listObjects3D[j_Type].getVisibilityBounds(j_Corners, m_renderObj[slotJ + OBJ_OFFSET_Z], m_renderObj[slotJ + OBJ_OFFSET_X]);
                        
                        if(TrackObject3D.isFenceObject(j_Type) >= 0){
                        	j_Corners[1] = m_renderObj[slotJ + OBJ_DISTANCE_FROM_CAM];
                        }
                    }
                    else{
                        final int widthCar = bikeExtentsLength;
                        Rect.setRectCorners(j_Corners, (m_renderObj[slotJ + OBJ_OFFSET_X] - (widthCar / 2)), m_renderObj[slotJ + OBJ_OFFSET_Z], widthCar, 0);
                    }

                    // The camera sits at x = camera x and z = 0 for the triangle tests.
                    final int camX = getCameraX();
                    final int camZ = 0;

                    boolean bIsBehind = false;

                    //Each object forms a triangle with the camera and the two corners of its bounds.
                    //If a corner of one object lies inside the other object's triangle, the other object is behind it.
                    
                    //find if there is a Z overlap between two objects.
                    if (i_Corners[3] > j_Corners[1] && i_Corners[1] < j_Corners[3])
                    {

                        //test the corners of each object against the other object's triangle.
                        boolean p0_i_j = testPointInTriangle(camX, camZ, 
                                                i_Corners[0], i_Corners[1], i_Corners[2], i_Corners[3], 
                                                j_Corners[0], j_Corners[1]);

                        boolean p1_i_j = testPointInTriangle(camX, camZ, 
                                                i_Corners[0], i_Corners[1], i_Corners[2], i_Corners[3], 
                                                j_Corners[2], j_Corners[3]);

                        boolean p0_j_i = testPointInTriangle(camX, camZ, 
                                                j_Corners[0], j_Corners[1], j_Corners[2], j_Corners[3], 
                                                i_Corners[0], i_Corners[1]);

                        boolean p1_j_i = testPointInTriangle(camX, camZ, 
                                                j_Corners[0], j_Corners[1], j_Corners[2], j_Corners[3], 
                                                i_Corners[2], i_Corners[3]);

                        // A corner of j inside i's triangle means j is in front, so i is treated
                        // as behind. A corner of i inside j's triangle keeps the order. Otherwise
                        // the sort depth decides.
                        if(p0_i_j ||  p1_i_j){
                            bIsBehind = true;
                        }else if(p0_j_i ||  p1_j_i){
                            bIsBehind = false;
                        }
                        else
                        {
                            //here get the order by depth in the track
                            if(m_renderObj[slotI + OBJ_DISTANCE_FROM_CAM] > m_renderObj[slotJ + OBJ_DISTANCE_FROM_CAM]){
                                  bIsBehind = true;
                            }
                        }
                    }
                    else
                    {
                        //here get the order by depth in the track
                        if(m_renderObj[slotI + OBJ_DISTANCE_FROM_CAM] > m_renderObj[slotJ + OBJ_DISTANCE_FROM_CAM]){
                              bIsBehind = true;
                        }
                    }

                    // The swap moves the entry that is behind to the later slot j.
                    if(bIsBehind){
                        System.arraycopy(m_renderObj, slotI, tmp, 0, OBJECT_DATA_LENGTH);
                        System.arraycopy(m_renderObj, slotJ, m_renderObj, slotI, OBJECT_DATA_LENGTH);
                        System.arraycopy(tmp, 0, m_renderObj, slotJ, OBJECT_DATA_LENGTH);
                    }

                }   //if bDrawBrakeLights
            }//end j
        }//end i
    }

    /**
     * Returns true when (x, z) lies inside the triangle p1, p2, p3. The three edge cross products
     * are computed in long, and the test requires the XOR of each pair to be positive, which holds
     * when their sign bits agree and the values differ.
     */
    private static boolean testPointInTriangle(final int p1_x, final int p1_z, 
                                        final int p2_x, final int p2_z, 
                                        final int p3_x, final int p3_z,
                                        final int x, final int z)
    {

        final long fAB = ((long)(z - p1_z)) * (p2_x - p1_x) - ((long)(x - p1_x)) * (p2_z - p1_z);
        final long fBC = ((long)(z - p2_z)) * (p3_x - p2_x) - ((long)(p3_z - p2_z)) * (x - p2_x);
        final long fCA = ((long)(z - p3_z)) * (p1_x - p3_x) - ((long)(p1_z - p3_z)) * (x - p3_x);
	
	    //test for same signs.
	    if ( ( ( fAB ^ fBC ) > 0 ) && ( ( fBC ^ fCA ) > 0 ) ){
		    return true;
	    }
	    return false;
    }

    /**
     * Places a point at distance obj_off_z into a section and lateral offset obj_off_x, using the
     * walk's section start and axes. It writes the projected screen x, y and camera depth to
     * position, and the unprojected point with ground-relative y to worldPosition when given. With
     * bAdjustInCurve, the lateral offset is scaled by adjustCurveCoef.
     */
    private void getObjectPositionOnTrack(int[] position, int[] worldPosition, final int currentSectionId, final int obj_off_z, int obj_off_x, final int[] currentSectionStart, final int[] currentSectionEnd, final int[] trackXAxis, final int[] trackYAxis, final int[] trackZAxis, final boolean bAdjustInCurve, final int adjustCurveCoef){


        final int distanceDownSection;

        int obj_side_position_x;
        int obj_bank_position_y;
        int obj_side_position_z;

        // In the camera's own section, the object offset is measured from where the camera is.
        if(currentSectionId == m_trackSection[m_currentTrackIndex]){
            distanceDownSection = obj_off_z - m_currentSectionOffset;
        }
        else{
            distanceDownSection = obj_off_z;
        }

        final long radiusSlopeSquared = FP.multiplyL(m_trackSectionSlope[currentSectionId], m_trackSectionSlope[currentSectionId]);

        int[] result;
        if(m_trackSectionCornerRadius[currentSectionId] != 0){

            //distance down section
            final int distForBankCenterAngle = distanceDownSection;
            final int sectionCornerRadius = m_trackSectionCornerRadius[currentSectionId];
            final int radiusCurentSection = Math.abs(sectionCornerRadius);
            //angle with object on section
            final int tetaAngleObject = FP.divide(distForBankCenterAngle,radiusCurentSection);

            int radiusToObject;

            // With adjustment, the offset is also scaled by cos θ, shrinking it as the corner
            // turns.
            if(bAdjustInCurve)
            {
                final int objectOffset = obj_off_x;
                radiusToObject = sectionCornerRadius - FP.multiply(objectOffset, FP.multiply(adjustCurveCoef, FP.cos(tetaAngleObject)));
            }else
            {
                final int objectOffset = obj_off_x;

                radiusToObject = sectionCornerRadius - objectOffset;
            }

            // Arc geometry with θ = d / |r|: forward = |(r - x) sin θ| and sideways = r - (r - x)
            // cos θ. With r = 40960, x = 0 and d = 20480, θ = 2048 (0.5 rad), forward ≈ 19637 and
            // sideways ≈ 5014.
            int distanceDownSectionZTrack =  Math.abs(FP.multiplyS(sectionCornerRadius, FP.sin(tetaAngleObject)));
            int distanceDownSectionZAxis =  Math.abs(FP.multiplyS(radiusToObject, FP.sin(tetaAngleObject)));
            int distanceDownSectionXAxis =  sectionCornerRadius - FP.multiply(radiusToObject,FP.cos(tetaAngleObject));

            if(tetaAngleObject > QUARTER_TURN)//past a quarter turn the rest of the corner is treated as straight
            {
                    distanceDownSectionZTrack =  Math.abs(FP.multiplyS(sectionCornerRadius, FP.sin(QUARTER_TURN)));
                    distanceDownSectionZAxis =  Math.abs(FP.multiply(radiusToObject, FP.sin(QUARTER_TURN)));
                    distanceDownSectionXAxis =  sectionCornerRadius - FP.multiply(radiusToObject,FP.cos(QUARTER_TURN));

                    // Beyond the quarter turn, forward stays at its quarter-turn value and
                    // sideways grows linearly by (r - x)(θ - π/2).
                    distanceDownSectionXAxis = distanceDownSectionXAxis + FP.multiplyS(radiusToObject,tetaAngleObject - QUARTER_TURN);

            }

                // result = forward along Z + height along Y + sideways along X + section start.
                result = Vector3D.getTemporaryVector3D();
                Vector3D.multiply(trackZAxis, distanceDownSectionZAxis, result);

                int[] result2 = Vector3D.getTemporaryVector3D();
                Vector3D.multiply(trackXAxis, distanceDownSectionXAxis, result2);

                //vertical chase of worldspace object pos
                obj_bank_position_y = getSectionBoundsHeight(currentSectionId, distanceDownSectionZTrack, radiusSlopeSquared);

                int[] result3 = Vector3D.getTemporaryVector3D();
                Vector3D.multiply(trackYAxis, obj_bank_position_y, result3);
                Vector3D.add(result, result3, result);
                Vector3D.releaseTemporaryVector3D(result3);

                Vector3D.add(result, result2, result);
                Vector3D.add(result, currentSectionStart, result);

            if(worldPosition != null)
            {
                worldPosition[0] = result[0];
                // Y is made ground-relative: plus 16384, minus the camera's y.
                worldPosition[1] = result[1] + DISPLACEMENT_PARALLEL - getCameraY();
                worldPosition[2] = result[2];
            }

            position[2] = result[2];
            position[0] = projectX(result[0], result[2]);
            position[1] = projectY(result[1] + DISPLACEMENT_PARALLEL - getCameraY(), result[2]);


            Vector3D.releaseTemporaryVector3D(result2);
            Vector3D.releaseTemporaryVector3D(result);
        }
        else{

            result = Vector3D.getTemporaryVector3D();
            // On a straight the point is start + Z × d + Y × height, then moved sideways along the
            // perpendicular of Z in the XZ plane.
            Vector3D.multiply(trackZAxis, distanceDownSection, result);

            //vertical chase of worldspace object pos
            obj_bank_position_y = getSectionBoundsHeight(currentSectionId, distanceDownSection, radiusSlopeSquared);

            int[] result3 = Vector3D.getTemporaryVector3D();
            Vector3D.multiply(trackYAxis, obj_bank_position_y, result3);
            Vector3D.add(result, result3, result);
            Vector3D.releaseTemporaryVector3D(result3);

            Vector3D.add(result, currentSectionStart, result);

            if(bAdjustInCurve)
            {
                obj_off_x = FP.multiply(obj_off_x, adjustCurveCoef);
            }

            // The lateral axis is Z turned a quarter turn, (Zz, -Zx). With Z = (0, 0, 4096), an
            // offset moves only x.
            obj_side_position_x = FP.multiplyS(trackZAxis[2], obj_off_x);
            obj_side_position_z = FP.multiplyS(-trackZAxis[0], obj_off_x);
            result[2] = result[2] + obj_side_position_z;

            if(worldPosition != null)
            {
                worldPosition[0] = result[0] + obj_side_position_x;
                worldPosition[1] = result[1] + DISPLACEMENT_PARALLEL - getCameraY();
                worldPosition[2] = result[2];
            }

            position[0] = projectX(result[0] + obj_side_position_x, result[2]);
            position[1] = projectY(result[1] + DISPLACEMENT_PARALLEL - getCameraY(), result[2]);
            position[2] = result[2];
            Vector3D.releaseTemporaryVector3D(result);
        }
    }

    /**
     * Projects the road bottom-up. For each of up to five sections it computes the section end and
     * visibility limit; then, line by line, it intersects the view ray with the section to get a
     * depth, converts that to distance down the section, and stores stripe, depth, section, x
     * offset, texture frame and surface index. It stops at the far plane, the screen top, the
     * fifth section or an accumulated turn of ±9650.
     */
    public final void projectTrack(){

        prevSqrtSlope = -1;
        FP.prevSqrtArcSin = -1;
        prevSqrtRadius = -1;
        prevSectionHeight = -1;
        int zDistanceStartSection;
        int scanline;
        int incScanline;
        int prevScanLine;
        int distStandardObject;
        int distCurentSection;

        int[] currentSectionStart;
        int[] trackXAxis;
        int[] trackYAxis;
        int[] trackZAxis;
        int currentRenderingSectionId;
        int currentSectionLength;
        int trackIndex;

        int[] currentSectionEnd;
        int cornerCircumference;
        int sectionCornerRadius;
        int cornerRadiusSquared;
        int sectionSlope;
        int slopeCircumference;
        long slopeRadiusSquared;
        int[] sectionMaxVisibility;
        int currentSectionOffset;
        boolean bSkip = false;

        boolean bInvalidDistanceValue = false;

        m_maxDistanceZ_WhereTrackIsProjected = 0;
        int nbSectionsFront = 0;
        int camHeigth = 0;

        int deltaScanlines = 0;

        m_nLastScanLine = 0;

        trackXAxis = Vector3D.getTemporaryVector3D(4096, 0, 0);
        trackYAxis = Vector3D.getTemporaryVector3D(0, 4096, 0);
        trackZAxis = Vector3D.getTemporaryVector3D(0, 0, 4096);

        currentSectionStart = Vector3D.getTemporaryVector3D();
        currentSectionStart[0] = 0;
        currentSectionStart[1] = 0;
        currentSectionStart[2] = DEFAULT_NEAR_PLANE;


        distStandardObject = DEFAULT_NEAR_PLANE;
        trackIndex = m_currentTrackIndex;
        scanline = getScreenDimension();
        prevScanLine = scanline;
        currentSectionOffset = m_currentSectionOffset;
        zDistanceStartSection = 0;
        currentRenderingSectionId = m_trackSection[trackIndex];
        // Only the first section is shortened by the camera's offset into it.
        currentSectionLength = getSectionLength(m_trackSection[trackIndex]) - m_currentSectionOffset;

        boolean send = false;

            // Outer loop per section. send ends both loops when a distance is unusable or a point
            // lies off the corner circle.
            while(!send && distStandardObject < DEFAULT_FAR_PLANE &&
                    nbSectionsFront < TRACK_SUB_DIVISIONS && scanline > 0)
            {

            sectionCornerRadius = Math.abs(m_trackSectionCornerRadius[currentRenderingSectionId]);
            // mCosPiOn8 (25735, which is 2π) times the radius gives the circumference used to turn
            // lengths into angles.
            cornerCircumference = FP.multiply(mCosPiOn8, sectionCornerRadius);
            cornerRadiusSquared = FP.multiply(sectionCornerRadius,sectionCornerRadius);
            sectionSlope = Math.abs(m_trackSectionSlope[currentRenderingSectionId]);
            slopeCircumference = FP.multiply(mCosPiOn8,sectionSlope);
            slopeRadiusSquared = FP.multiplyL(sectionSlope,sectionSlope);

            currentSectionEnd = Vector3D.getTemporaryVector3D(0,0,0);
            sectionMaxVisibility = Vector3D.getTemporaryVector3D(0,0,0);


                // Also sets m_angleStartSection, which calculateDistanceDownSection needs for this
                // section.
                calculateSectionEnd( currentRenderingSectionId,
                                     currentSectionStart,
                                     trackXAxis,
                                     trackYAxis,
                                     trackZAxis,
                                     currentSectionEnd,
                                     currentSectionLength,
                                     cornerCircumference,
                                     cornerRadiusSquared,
                                     slopeCircumference,
                                     slopeRadiusSquared,
                                     sectionMaxVisibility,
                                     false);

                //reset the cached values for the new section
                prevSqrtSlope = -1;
                FP.prevSqrtArcSin = -1;
                prevSqrtRadius = -1;
                prevSectionHeight = -1;

                boolean bDoFirstTest = true;
                distCurentSection = 0;

            while(!send && scanline > 0){

                final int yLine = getScreenDimension() - scanline;

                // The previous line's depth is passed in so small backward errors on slopes can be
                // snapped to it.
                distStandardObject = calculateDistanceFromCamera(scanline, currentRenderingSectionId, currentSectionStart, sectionMaxVisibility, trackYAxis, distStandardObject);

                // A -1 from the ray intersection means no hit. From then on
                // m_maxDistanceZ_WhereTrackIsProjected stops growing and keeps the deepest depth
                // projected before it.
                if(distStandardObject == -1){
                    bInvalidDistanceValue = true;
                }

                //if the bike travels backwards, do not render pixels from track below the bike
                if(currentSectionStart[2] < DEFAULT_NEAR_PLANE)
                {
                    break;
                }


                // On the first line of a section, the depth cannot be nearer than the section
                // start.
                if (bDoFirstTest)
                {
                    if (distStandardObject < currentSectionStart[2] )
                    {
                        distStandardObject  = currentSectionStart[2];
                    }
                }
                bDoFirstTest = false;

                if (distStandardObject < 0){
                    //end of the list
                    send = true;
                    break;
                }
                else if(distStandardObject >= DEFAULT_FAR_PLANE)
                {
                    // The first time a depth passes the far plane, it is clamped just inside and
                    // the previous line is redone, so the road reaches the far plane once. Later
                    // overruns end the section.
                    if(!bSkip)
                    {
                        bSkip = true;
                        distStandardObject = DEFAULT_FAR_PLANE - 1;
                        scanline = prevScanLine;
                    }
                }

                // Leaves this section when the depth is beyond the far plane, before its start or
                // past its visible limit; the next section continues on the same line.
                if( distStandardObject >= DEFAULT_FAR_PLANE  ||
                    distStandardObject < currentSectionStart[2]  ||
                    distStandardObject >= sectionMaxVisibility[2] ){
                    break;
                }


                int prevdist = distCurentSection;

                int distanceDownSection = calculateDistanceDownSection(distStandardObject, currentRenderingSectionId, currentSectionStart, currentSectionEnd, currentSectionLength, trackZAxis, trackXAxis);

                // A point off the corner circle ends the projection and blanks the line.
                if(distanceDownSection == -21555)
                {
                    send = true;
                    m_xoff[yLine] = (short)-21555;
                    break;
                }

            	// Distance from the section's own start, including the camera's offset in the
            	// first section.
            	distCurentSection = currentSectionOffset + distanceDownSection;

                deltaScanlines += distCurentSection - prevdist;

                m_stripeColor[yLine] = (byte)getStripeColor(distCurentSection);

                m_fadeDistanceAtLine[yLine] = distStandardObject;
                // Integer distance from the camera's section start; renderTrackSides bands lines
                // by it.
                m_zDistanceAtLine[yLine] =  (short)FP.toInt((zDistanceStartSection + distCurentSection));
                m_sectionAtLine[yLine] = (byte)currentRenderingSectionId;

                //horizontal offset of the track at this line
                m_xoff[yLine] = ((short)calculateXOffset(distStandardObject, currentRenderingSectionId, currentSectionStart, currentSectionEnd, trackXAxis, trackYAxis, trackZAxis, distanceDownSection, cornerCircumference, cornerRadiusSquared, slopeCircumference));


                if(!bInvalidDistanceValue)
                {
                    m_maxDistanceZ_WhereTrackIsProjected = Math.max(m_maxDistanceZ_WhereTrackIsProjected, distStandardObject);
                }

                m_nLastScanLine = Math.max(m_nLastScanLine, yLine);

                m_frame[yLine] = (byte)(calculateTrackFrame(distCurentSection));
                if(!DeviceConstants.NEEDS_TRACK_FIX)
                {
                     m_trackSurfaceIndex[yLine] = (byte)calculateTrackPlaneSpac(scanline, distStandardObject);
                }else
                {
                     m_trackSurfaceIndexOverloadFix[yLine] = calculateTrackPlaneSpac(scanline, distStandardObject);
                }

                prevScanLine = scanline;
                // Steps one line up.
                incScanline = incrementScanLine();
                scanline = scanline - incScanline;

            }

            // orientateTrack bends the axes for the next section, and its turn is added to the
            // running total.
            camHeigth = camHeigth + orientateTrack(currentRenderingSectionId, trackXAxis, trackYAxis, trackZAxis, currentSectionLength);
            Vector3D.copy3D(currentSectionEnd, currentSectionStart);
            zDistanceStartSection += getSectionLength(currentRenderingSectionId);
            //cycle through track sections
            trackIndex++;
            if(trackIndex == m_trackSection.length){
                trackIndex = 0;
            }
            currentRenderingSectionId = m_trackSection[trackIndex];

            currentSectionLength = getSectionLength(currentRenderingSectionId);
            nbSectionsFront++;
            currentSectionOffset = 0;
            Vector3D.releaseTemporaryVector3D(sectionMaxVisibility);
            Vector3D.releaseTemporaryVector3D(currentSectionEnd);
            if(camHeigth >= MAX_TRACK_TURN || camHeigth <= -MAX_TRACK_TURN){
                break;
            }
        }

        // When no line was invalid, the deepest depth is reported as the far plane itself.
        if(!bInvalidDistanceValue)
            m_maxDistanceZ_WhereTrackIsProjected = DEFAULT_FAR_PLANE;


        // Lines drawn = screen dimension minus the line where projection stopped.
        m_nScanLinesToDraw = getScreenDimension() - scanline;


            // Lines above the road, up to the horizon strip, copy the top road line's fade depth,
            // bounded by the array length.
            int minEndScanLine = Math.min(horizonY + m_HorizontSpacNearPlaneY, getYRenderOffset() + getScreenDimension() - (m_nScanLinesToDraw));

            for(int i = m_nScanLinesToDraw ; i <= screenBottom - minEndScanLine && i < m_fadeDistanceAtLine.length; ++i)
            {

                m_fadeDistanceAtLine[i] = m_fadeDistanceAtLine[m_nScanLinesToDraw - 1];

            }

        Vector3D.releaseTemporaryVector3D(currentSectionStart);
        Vector3D.releaseTemporaryVector3D(trackXAxis);
        Vector3D.releaseTemporaryVector3D(trackYAxis);
        Vector3D.releaseTemporaryVector3D(trackZAxis);
    }



    /**
     * Picks the stripe colour index from distance; the pattern repeats every 16384 (4 units). When
     * m_sidesColours[3] is 0xFF00FF, three bands of about a third are used; otherwise four bands
     * of 4096. For example 50000 is 848 into its period, giving band 0, and 11000 gives 2 in both
     * modes.
     */
    private final int getStripeColor(final int aDistance)
    {
    	int color;
        final int aDist = aDistance % 16384;

        
        if(m_sidesColours[3] == 0xFF00FF){
        	
        	if(aDist < 5461){
        		color = 0;
        	}
        	else if(aDist < 10922){
        		color = 1;
        	}
        	else{
        		color = 2;
        	}
        }
        else  if(aDist < 4096)
        {
            color = 0;
        }
        else if(aDist < 8192)
        {
            color = 1;
        }
        else if(aDist < 12288)
        {
            color = 2;
        }
        else
        {
            color = 3;
        }

        return color;
    }


    /**
     * Lines advanced per step. 1 means every line is computed.
     */
    private final int incrementScanLine(){
        return 1;
    }


    /**
     * Fills fence_next_data with screen deltas from this piece to the end of its segment: x,
     * bottom y and top y. If the linked piece is already listed, the end is that entry's position,
     * with the top raised by the fence height projected at its depth. Otherwise the end is
     * interpolated towards the near plane at the object's offset. Returns the array, or null for a
     * non-fence type.
     */
    private final int[] getDataFence(int obj_x, int obj_y, int obj_z, final int objectIndex, final int nextFence, int[] fence_next_data)
    {

    	fence_next_data[0] = -21555;
    	
        final int objectType = m_objectType[objectIndex];
        int[] fenceData = null;
        if(TrackObject3D.isFenceObject(objectType) >= 0)
        {
            int diff_y;

            if(nextFence != -1)  //the object after the current one is also a fence, use its position in the render list
            {
                final int fenceSlotData = nextFence * OBJECT_DATA_LENGTH;

                final int fence_height = m_listObjects3D[objectType].getFenceHeight();

                final int fence_next_perspz = m_renderObj[fenceSlotData + OBJ_OFFSET_Z];
                // Projected fence height at the next piece's camera distance (render slot 2).
                diff_y = CameraManager.projectY_fast(fence_height, fence_next_perspz) - CameraManager.projectY_fast(0, fence_next_perspz);

                fence_next_data[0] = m_renderObj[fenceSlotData + 0] - obj_x;
                fence_next_data[1] = m_renderObj[fenceSlotData + 1] - obj_y;
                fence_next_data[2] = m_renderObj[fenceSlotData + 1] - obj_y + diff_y;
                
                fenceData = fence_next_data;

            }
            else
            {
                final int fence_height = m_listObjects3D[objectType].getFenceHeight();
                final int len = m_listObjects3D[objectType].getFenceLength();

                final int next_fence_x0 = m_xoff[0] - (getScreenDimension() >> 1) + projectX(getCameraX() + m_objectXOffset[objectIndex], DEFAULT_NEAR_PLANE);
                final int next_fence_y0 = projectY(DISPLACEMENT_PARALLEL - getCameraY(), DEFAULT_NEAR_PLANE);
                final int next_fence_y1 = projectY(fence_height + DISPLACEMENT_PARALLEL - getCameraY(), DEFAULT_NEAR_PLANE);

                final int fence_y1 = projectY(fence_height + DISPLACEMENT_PARALLEL - getCameraY(), obj_z);

                // Points are interpolated between the piece and its near-plane projection over
                // depths from obj_z down to obj_z - len.
                final int x0 = MathUtils.interp(obj_x, next_fence_x0, obj_z, obj_z - len, DEFAULT_NEAR_PLANE);
                final int y0 = MathUtils.interp(obj_y, next_fence_y0, obj_z, obj_z - len, DEFAULT_NEAR_PLANE);
                final int y1 = MathUtils.interp(fence_y1, next_fence_y1, obj_z, obj_z - len, DEFAULT_NEAR_PLANE);

                fence_next_data[0] = x0 - obj_x;
                fence_next_data[1] = y0 - obj_y;
                fence_next_data[2] = y1 - obj_y;

                fenceData = fence_next_data;
            }
        }
        return  fenceData;
    }

	/**
	 * Rotates the track axes to a section's end and returns its turn angle, length / |radius| in
	 * radians at the 4096 scale (the 2π in 25735 cancels). Length 40960 on radius 81920 gives
	 * 2048. Corners rotate Z and X about Y, negated for left; slopes rotate Z and Y about X,
	 * negated for a positive slope radius.
	 */
	public final int orientateTrack(final int sectionId, final int[] trackXAxis,
			final int[] trackYAxis, final int[] trackZAxis,
			final int sectionLength) {
		// orientate the corner
		int angleZ = 0;
		if (m_trackSectionCornerRadius[sectionId] != 0) {
			final int radiusFp = m_trackSectionCornerRadius[sectionId];
			final int circumference = FP
					.multiply(Math.abs(radiusFp), 25735);
			angleZ = FP.mulDiv(sectionLength, 25735,
					circumference);
			if (radiusFp < 0) {
				// left curve
				angleZ = -angleZ;
			}
			// Records the angle when the id matches the camera's section id.
			if (sectionId == getCurrentTrackSection()) {
				m_currentTrackAngle = angleZ;
			}
			// A copy of Z is rotated into Z, then X is copied into the same temporary and rotated
			// back into X, so one temporary serves both axes.
			final int[] temp = Vector3D.getTemporaryVector3D(trackZAxis);
			Vector3D.rotateY(temp, angleZ, trackZAxis);
			Vector3D.copy3D(trackXAxis, temp);
			Vector3D.rotateY(temp, angleZ, trackXAxis);
			Vector3D.releaseTemporaryVector3D(temp);
		} 

		// orientate the slope
		if (m_trackSectionSlope[sectionId] != 0) {
			final int radius = m_trackSectionSlope[sectionId];
			final int circumference = FP
					.multiply(Math.abs(radius), 25735);
			int angle = FP.mulDiv(sectionLength, 25735,
					circumference);
			if (radius > 0) {
				// downward slope
				angle = -angle;
			}
			final int[] temp = Vector3D.getTemporaryVector3D(trackZAxis);
			Vector3D.rotateX(temp, angle, trackZAxis);
			Vector3D.copy3D(trackYAxis, temp);
			Vector3D.rotateX(temp, angle, trackYAxis);
			Vector3D.releaseTemporaryVector3D(temp);
		} 
		
		return angleZ;
	}

	/**
	 * Road image index for a line: how many lines above the bottom the ground (camera y - 16384)
	 * projects at this depth, at least 0. renderTrack caps it at the last image.
	 */
	public final int calculateTrackPlaneSpac(final int scanline,
			final int distanceFromCamera) {
		int plane = getScreenDimension()
				- projectY(getCameraY() - 16384, distanceFromCamera);
		if (plane < 0) {
			plane = 0;
		}
		return plane;
	}

	/**
	 * Maps distance onto four texture frames repeating every 40960. The double modulo keeps
	 * negatives in range: -5000 gives 35960 and frame 3.
	 */
	public final int calculateTrackFrame(final int distanceDownSectionFp) {
		final int textureOffset = ((distanceDownSectionFp % 40960) + 40960)
				% 40960;
		final int frame = 4 * textureOffset / 40960;
		return frame;
	}

	/**
	 * The same mapping with period 32768, onto the rows of the first blend image.
	 */
	public final int calculateTrackFrameBlend(int distanceDownSectionFp) {
		final int textureOffset = ((distanceDownSectionFp % 32768) + 32768)
				% 32768;
		final int frame = m_blendTrack[0].getHeight() * textureOffset / 32768;
		return frame;
	}

	/**
	 * Turns a line's camera depth into distance travelled down the section. Straights scale the
	 * depth span between section start and end to the section length; corners use the circle
	 * through the section.
	 */
	public final int calculateDistanceDownSection(final int distanceFromCamera,
			final int currentRenderingSectionId, final int[] sectionStart,
			final int[] sectionEnd, final int sectionLengthFp,
			final int[] trackZAxis, int[] trackXAxis) {

		int distanceDownSection = 0;
		if (m_trackSectionCornerRadius[currentRenderingSectionId] != 0) {

			final int radius = Math
					.abs(m_trackSectionCornerRadius[currentRenderingSectionId]);
			// The corner centre is the start moved by the signed radius along X; only its z is
			// needed here.
			final int centerCircle_z = sectionStart[2]
					+ FP.multiply(
							trackXAxis[2],
							m_trackSectionCornerRadius[currentRenderingSectionId]);
			int distanceDownSectionZCenterCircle = distanceFromCamera
					- centerCircle_z;
			// Ratio of depth past the centre to the radius, the sine of the angle reached. Below
			// 60 (about 0.015) the corner is treated as straight; above 4096 the depth lies beyond
			// the circle and -21555 is returned.
			int lenDistance = FP.divide(distanceDownSectionZCenterCircle,
					radius);
			if (lenDistance < 60) {
				distanceDownSection = distanceFromCamera
						- sectionStart[2];
			} else if (lenDistance > 4096) {
				// out of range marker
				distanceDownSection = -21555;
			} else {
				// Arc length is the angle past m_angleStartSection, set by calculateSectionEnd for
				// this section, times |r|.
				int tetaAngelDis = FP.arcSin(lenDistance, true) - m_angleStartSection;

				distanceDownSection = FP.multiplyS(tetaAngelDis, radius);
			}
		} else {

			int distFromSectionStart = (distanceFromCamera - sectionStart[2]);
			int distFromSectionStartToEnd = (sectionEnd[2] - sectionStart[2]);
			if (distFromSectionStartToEnd != 0) {
				// A depth halfway between start and end z returns half the section length; equal
				// start and end z return 0.
				distanceDownSection = FP.mulDiv(distFromSectionStart,
						sectionLengthFp, distFromSectionStartToEnd);
			}
		}

		return distanceDownSection;

	}

	/**
	 * Screen x of the track centre on a line. Corners rebuild the point from
	 * getSectionBoundsLength (beyond-quarter-turn form) and getSectionBoundsWidth and project it
	 * at its own z, giving -21555 when the width test puts it outside the circle. Straights
	 * project start + Z × distance at the line's depth.
	 */
	public final int calculateXOffset(final int distanceFromCamera, final int currentRenderingSectionId,
			final int[] sectionStart, final int[] sectionEnd,
			final int[] trackXAxis, final int[] trackYAxis, final int[] trackZAxis,
			final int distanceDownSection, final int sectionBoundsLengthCurve,
			final int sectionBoundsRadiusSuare,
			final int sectionBoundsLengthSlope) {

		int xOffset;
		if (m_trackSectionCornerRadius[currentRenderingSectionId] != 0) {

			final int distanceDownSectionZAxis = getSectionBoundsLength(
					currentRenderingSectionId, distanceDownSection,
					sectionBoundsLengthCurve, sectionBoundsLengthSlope, true);

			final int distanceDownSectionXAxis = getSectionBoundsWidth(
					currentRenderingSectionId, distanceDownSectionZAxis,
					sectionBoundsRadiusSuare);

			// -1412584499 is the width marker for a point outside the curve
			if (distanceDownSectionXAxis == -1412584499) {
				xOffset = -21555;
			} else {
				final int[] result = Vector3D.getTemporaryVector3D();
				Vector3D.multiply(trackZAxis, distanceDownSectionZAxis, result);
				final int[] result2 = Vector3D.getTemporaryVector3D();
				Vector3D.multiply(trackXAxis, distanceDownSectionXAxis, result2);
				Vector3D.add(result, result2, result);
				Vector3D.add(result, sectionStart, result);
				xOffset = projectX(result[0], result[2]);
				Vector3D.releaseTemporaryVector3D(result);
				Vector3D.releaseTemporaryVector3D(result2);
			}
		} else {
			final int[] result = Vector3D.getTemporaryVector3D();
			Vector3D.multiply(trackZAxis, distanceDownSection, result);
			Vector3D.add(result, sectionStart, result);
			xOffset = projectX(result[0], distanceFromCamera);
			Vector3D.releaseTemporaryVector3D(result);
		}
		return xOffset;
	}

	/**
	 * Returns a new {x, y} screen position for a point at arc distance distToObjUntilSectionEnd
	 * and lateral offset offsetXObject on a corner. It uses the same (r - x) sin θ and r - (r - x)
	 * cos θ form as getObjectPositionOnTrack, without the quarter-turn extension or slope height.
	 */
	public final int[] calculateObjectPositionInCurve(final int distanceFromCamera,
			final int currentRenderingSectionId, final int[] sectionStart, final int[] sectionEnd,
			final int[] trackXAxis, final int[] trackYAxis, final int[] trackZAxis,
			final int sectionBoundsLengthCurve, final int sectionBoundsLengthSlope, 
			final int sectionDownDis,final int distToObjUntilSectionEnd, final int offsetXObject) { // returns the projected x and y offsets
		final int radiusCurentSection = m_trackSectionCornerRadius[currentRenderingSectionId];
		final int radius = Math.abs(radiusCurentSection);
		final int tetaAngelObject = FP.divide(distToObjUntilSectionEnd, radius);

		// x,z position of the object on the curve
		final int radius_deltaTime = radiusCurentSection - offsetXObject;
		final int distanceDownSectionZAxis = Math.abs(FP.multiplyS(radius_deltaTime,
				(FP.sin(tetaAngelObject))));

		final int distanceDownSectionXAxis = radiusCurentSection
				- FP.multiplyS(radius_deltaTime, FP.cos(tetaAngelObject));

		final int[] result = Vector3D.getTemporaryVector3D();
		Vector3D.multiply(trackZAxis, distanceDownSectionZAxis, result);
		final int[] result2 = Vector3D.getTemporaryVector3D();
		Vector3D.multiply(trackXAxis, distanceDownSectionXAxis, result2);
		Vector3D.add(result, result2, result);
		Vector3D.add(result, sectionStart, result);
		int[] ret = new int[2];
		int xOffset = projectX(result[0], result[2]);

		int yOffset = projectY(result[1] + 16384
				- getCameraY(), result[2]);

		Vector3D.releaseTemporaryVector3D(result);
		Vector3D.releaseTemporaryVector3D(result2);
		ret[0] = xOffset;
		ret[1] = yOffset;
		return ret;

	}

	/**
	 * Screen x of an object in a corner, used by projectTrack_OldVersion. The sideways distance
	 * comes from the object's angle and offset, the forward distance from the section bounds at
	 * sectionDownDis, and the point is projected at the line's depth.
	 */
	public final int calculateXOffsetForObjectInCurve(final int distanceFromCamera,
			final int currentRenderingSectionId, final int[] sectionStart, final int[] sectionEnd,
			final int[] trackXAxis, final int[] trackYAxis, final int[] trackZAxis,
			final int sectionBoundsLengthCurve, final int sectionBoundsLengthSlope, 
			final int sectionDownDis,final int distToObjUntilSectionEnd, final int offsetXObject) {

		// x offset of the object on the curve, z taken from the section bounds
			final int radiusCurentSection = m_trackSectionCornerRadius[currentRenderingSectionId];
			final int radius = Math.abs(radiusCurentSection);
			final int tetaAngelObject = FP.divide(distToObjUntilSectionEnd, radius);

			final int radius_deltaTime = radiusCurentSection - offsetXObject;
			final int distanceDownSectionZAxis = getSectionBoundsLength(
					currentRenderingSectionId, sectionDownDis,
					sectionBoundsLengthCurve, sectionBoundsLengthSlope, true);

			final int distanceDownSectionXAxis = radiusCurentSection
					- FP.multiplyS(radius_deltaTime, FP.cos(tetaAngelObject));

			final int[] result = Vector3D.getTemporaryVector3D();
			Vector3D.multiply(trackZAxis, distanceDownSectionZAxis, result);
			final int[] result2 = Vector3D.getTemporaryVector3D();
			Vector3D.multiply(trackXAxis, distanceDownSectionXAxis, result2);
			Vector3D.add(result, result2, result);
			Vector3D.add(result, sectionStart, result);
			int xOffset = projectX(result[0], distanceFromCamera);

			Vector3D.releaseTemporaryVector3D(result);
			Vector3D.releaseTemporaryVector3D(result2);
			return xOffset;

	}
	/**
	 * Depth at which the view ray through a line meets the road of a section, or -1 when it does
	 * not. On a slope it intersects the ray with the slope circle in the Z-Y plane; on a straight
	 * incline, with the line from section start to end; on flat ground it inverts the projection.
	 */
	public final int calculateDistanceFromCamera(final int scanline,
			final int sectionId, final int[] sectionStart,
			final int[] sectionEnd, final int[] trackYAxis,
			final int prevScanlineDistanceFromCamera) {

		// intersect the slope circle with the ray through the scanline

		int z;
		if (m_trackSectionSlope[sectionId] != 0) {
			int[] centreOfCircle = Vector3D
					.getTemporaryVector3D();
			final int radiusOfCircle = m_trackSectionSlope[sectionId];
			int[] sectionStartToCentreOfCircle = Vector3D
					.getTemporaryVector3D();
			sectionStartToCentreOfCircle = Vector3D.multiply(trackYAxis, radiusOfCircle,
					sectionStartToCentreOfCircle);

			// Circle centre: the section start moved by the signed slope radius along the track's
			// Y axis.
			centreOfCircle = Vector3D.add(sectionStart, sectionStartToCentreOfCircle,
					centreOfCircle);
			int[] startOfLine = Vector3D.getTemporaryVector3D(0,
					getCameraY(), 0);
			// Ray end at z = 16384. The bottom line (scanline equal to the screen dimension) gives
			// camera y - 16384 and scanline 0 gives camera y + 16384, so the ray's slope runs from
			// -1 to 1.
			final int y = (getCameraY() + 16384 - (32768
					* scanline / getScreenDimension()));
			int[] endOfLine = Vector3D.getTemporaryVector3D(0, y,
					16384);

			// line/circle intersection in the Z-Y plane, relative to the circle centre
			startOfLine = Vector3D.subtract(startOfLine, centreOfCircle, startOfLine);
			endOfLine = Vector3D.subtract(endOfLine, centreOfCircle, endOfLine);

			final int dx = endOfLine[2] - startOfLine[2];
			final int dy = endOfLine[1] - startOfLine[1];
			// Line-circle intersection with z in the role of x: dr² = dz² + dy², D = z1·y2 -
			// z2·y1, discriminant = r²·dr² - D².
			final int drSquared = FP.multiply(dx, dx) + FP.multiplyS(dy, dy);
			final int D = FP.multiply(startOfLine[2],
					endOfLine[1])
					- FP.multiply(endOfLine[2], startOfLine[1]);

			final long radiusOfCircleSquared = FP.multiplyL(radiusOfCircle,
					radiusOfCircle);

			final long part1 = FP.multiplyL(radiusOfCircleSquared, drSquared);
			final long part2 = FP.multiplyL(D, D);

			final long disCriminant = part1 - part2;
			// A negative discriminant means the ray misses the circle.
			if (disCriminant < 0) {
				// no intersection
				z = -1;
			} else if (disCriminant == 0) {
				// there is only one solution
				final int xAxisIntersectionPoint = FP.mulDiv(D, dy,
						drSquared);
				z = centreOfCircle[2] + xAxisIntersectionPoint;
			} else {

				// there are 2 solutions
				int signDy = 4096;
				if (dy < 0) {
					signDy = -4096;
				}

				final int Ddy = FP.multiply(D, dy);
				final int sgnXdx = FP.multiply(signDy, dx);
				final int sqrtDiscriminant  =  FP.sqrtL(disCriminant, prevSqrtSlope);
				prevSqrtSlope = sqrtDiscriminant;
				
				// Of the two roots, the sign of dz·sgn(dy) and the sign of the slope radius choose
				// which one is taken.
				if (sgnXdx > 0) {

					if (radiusOfCircle > 0) {
						final int xAxisIntersectionPoint = FP
								.divide(FP.multiply(sgnXdx,
										sqrtDiscriminant)
										+ Ddy, drSquared);
						z = centreOfCircle[2] + xAxisIntersectionPoint;
					} else {
						final int xAxisIntersectionPoint = FP
								.divide(
										Ddy
												- FP.multiply(sgnXdx,
														sqrtDiscriminant),
										drSquared);
						z = centreOfCircle[2] + xAxisIntersectionPoint;
					}

				} else {
					if (radiusOfCircle > 0) {

						final int xAxisIntersectionPoint = FP
								.divide(
										Ddy
												- FP.multiply(sgnXdx,
														sqrtDiscriminant),
										drSquared);
						z = centreOfCircle[2] + xAxisIntersectionPoint;
					} else {

						final int xAxisIntersectionPoint = FP
								.divide(FP.multiply(sgnXdx,
										sqrtDiscriminant)
										+ Ddy, drSquared);
						z = centreOfCircle[2] + xAxisIntersectionPoint;
					}
				}

			}
			Vector3D.releaseTemporaryVector3D(centreOfCircle);
			Vector3D.releaseTemporaryVector3D(sectionStartToCentreOfCircle);
			Vector3D.releaseTemporaryVector3D(startOfLine);
			Vector3D.releaseTemporaryVector3D(endOfLine);

			// tolerate small precision errors against the previous scanline
			final int error_accepted = Math.abs(radiusOfCircle) / 2048;

			// A depth up to |r| / 2048 nearer than the previous line is snapped to it; radius
			// 409600 gives a tolerance of 200.
			if (z < prevScanlineDistanceFromCamera
					&& (prevScanlineDistanceFromCamera - z) < error_accepted) {

				z = prevScanlineDistanceFromCamera;

			}

		} else if (sectionStart[1] != sectionEnd[1]) {

			// Straight incline: the ray a1·z + b1·y = c1 and the section line a2·z + b2·y = c2 are
			// solved by determinants; a zero determinant (parallel lines) returns -1.
			final int y = (getCameraY() + 16384 - (32768
					* scanline / getScreenDimension()));
			final int a1 = y - getCameraY();
			final int b1 = -16384;

			final int c1 = FP.multiply(b1, getCameraY());

			final int a2 = sectionEnd[1] - sectionStart[1];
			final int b2 = sectionStart[2] - sectionEnd[2];
			final int c2 = FP.multiply(a2, sectionStart[2])
					+ FP.multiply(b2, sectionStart[1]);

			final long det = FP.multiplyL(a1, b2) - FP.multiplyL(a2, b1);
			if (det == 0) {
				z = -1;
			} else {

				final long z_det = FP.multiplyL(b2, c1) - FP.multiplyL(b1, c2);
				z = FP.divideL(z_det, det);
			}
		} else {
			// because y1 = y2 so z1 = z2 = z, we project to find z:
			z = reverseProjectZ(scanline, 0);
		}
		return z;
	}

	/**
	 * Computes the section end into result as start + Z × length + X × width + Y × height, using
	 * the bounds helpers. When sectionMaxVisibility is given, it stores the deepest visible point
	 * there. For corners it also sets m_angleStartSection and, with bAdjustCoef, returns cos of
	 * the section's angle (0 past a quarter turn); otherwise it returns 4096.
	 */
	public final int calculateSectionEnd(final int sectionId, final int[] currentSectionStart,
			final int[] trackXAxis, final int[] trackYAxis, final int[] trackZAxis, final int[] result,
			final int distanceDownSection, final int sectionBoundsLengthCurve,
			final int sectionBoundsRadiusSuare, final int sectionBoundsLengthSlope,
			final long sectionBoundsRadiusSuareSlope, final int[] sectionMaxVisibility, final boolean bAdjustCoef) {
	
		///////// calculate end of section

		int adjustCurveCoef = 4096;
		final int sectionBoundLength = getSectionBoundsLength(
				sectionId, distanceDownSection, sectionBoundsLengthCurve,
				sectionBoundsLengthSlope, false);
		final int[] zComponent = Vector3D.getTemporaryVector3D(0, 0,
				0);
		Vector3D.multiply(trackZAxis, sectionBoundLength, zComponent);

		final int sectionBoundsWidth = getSectionBoundsWidth(
				sectionId, sectionBoundLength, sectionBoundsRadiusSuare);
		final int[] xComponent = Vector3D.getTemporaryVector3D(0, 0,
				0);
		Vector3D.multiply(trackXAxis, sectionBoundsWidth, xComponent);

		final int sectionBoundsHeight = getSectionBoundsHeight(
				sectionId, sectionBoundLength, sectionBoundsRadiusSuareSlope);
		final int[] yComponent = Vector3D.getTemporaryVector3D(0, 0,
				0);
		Vector3D.multiply(trackYAxis, sectionBoundsHeight, yComponent);

		Vector3D.add(zComponent, xComponent, result);
		Vector3D.add(result, yComponent, result);
		Vector3D.add(currentSectionStart, result, result);
		Vector3D.releaseTemporaryVector3D(zComponent);
		Vector3D.releaseTemporaryVector3D(xComponent);
		Vector3D.releaseTemporaryVector3D(yComponent);
		
		////////////////////////start return max visibility...special for gameplay curve
		if(sectionMaxVisibility!=null){
			if (m_trackSectionCornerRadius[sectionId] != 0) {
				final int centerCircle_z = currentSectionStart[2]
						+ FP.multiply(
								trackXAxis[2],
								m_trackSectionCornerRadius[sectionId]);
				
				final int centerCircle_x = currentSectionStart[0]
				          						+ FP.multiply(
				          								trackXAxis[0],
				          								m_trackSectionCornerRadius[sectionId]);
				final int radius = Math.abs(m_trackSectionCornerRadius[sectionId]);
				
				// Angle of the section start on the circle, from (start z - centre z) / |r|;
				// calculateDistanceDownSection subtracts it.
				m_angleStartSection = FP.arcSin(
						FP.divide(
								currentSectionStart[2] - centerCircle_z, radius),
						false);

				//adjust coef
				if(bAdjustCoef){
					// θ = length / |r| as elsewhere. Half a quarter turn gives a coefficient of
					// about 2896, the cosine of π/4.
					final int theta = FP.mulDiv(distanceDownSection, 25735, sectionBoundsLengthCurve);
					if (theta > 6433){
						adjustCurveCoef = 0;
					}else{
						adjustCurveCoef = FP.cos(theta);							
					}
				}
				
				//check whether the curve is visible
				if(		((currentSectionStart[0] >= centerCircle_x) && (centerCircle_x >= result[0]))
							|| ((currentSectionStart[0] <= centerCircle_x) && (centerCircle_x <= result[0]))
							){
					
					// When the centre's x lies between start x and end x and this z test holds,
					// the corner passes its deepest point. The limit then becomes the circle's far
					// edge, centre z + |r|, with y interpolated along the section.
					if((currentSectionStart[2] >= centerCircle_z) || (centerCircle_z <= result[2])){
						final int maxVisibilityAngle = Math.abs(6433 - m_angleStartSection);
						final int angleCurve = FP.divide(getSectionLength(sectionId), radius);
						sectionMaxVisibility[2] = Math.abs(m_trackSectionCornerRadius[sectionId]) + centerCircle_z;
						sectionMaxVisibility[0] = centerCircle_x;
						sectionMaxVisibility[1] = MathUtils.interpL(currentSectionStart[1] , result[1] ,0, maxVisibilityAngle, angleCurve);
						
						return adjustCurveCoef;
					}
						
				}					
			} 
				
			// Otherwise, the section end itself is the limit.
			Vector3D.copy3D(result, sectionMaxVisibility);
		}
		return adjustCurveCoef;
	}

	/**
	 * Forward distance covered by a length of section. Corners use |r| sin θ with θ = length /
	 * |r|; below θ 60, the length itself; past a quarter turn, |r| or, with bTetaGreatThanPI_2,
	 * |r|(1 + sin(θ - π/2)). A slope then recomputes it as |slope| sin of its own angle. With r
	 * 40960, length 20480 gives about 19637, and length 81920 with the flag gives about 58000.
	 */
	public final int getSectionBoundsLength(final int section, final int sectionLength,
			final int sectionLengthCurve, final int sectionLengthSlope, final boolean bTetaGreatThanPI_2) {
		int worldZ;
		if (m_trackSectionCornerRadius[section] != 0) {
			final int radius = Math.abs(m_trackSectionCornerRadius[section]);
			final int theta = FP.mulDiv(sectionLength, 25735,
					sectionLengthCurve);
			if (theta > 6433){
				if (bTetaGreatThanPI_2){
					worldZ = FP.multiply(radius, FP.sin(theta - 6433) + 4096);
				}else{
					worldZ = radius;
				}
					
			} else if (theta < 60) {
				worldZ = sectionLength;
			} else {
				worldZ = FP.multiply(radius, FP.sin(theta));
			}
		} else {
			worldZ = sectionLength;
		}
		if (m_trackSectionSlope[section] != 0) {
			final int radius = Math.abs(m_trackSectionSlope[section]);
			final int theta = FP.mulDiv(worldZ, 25735,
					sectionLengthSlope);
			if (theta >= 60) {
				worldZ = FP.multiply(radius, (FP.sin(theta)));
			}
		}
		return worldZ;
	}

	/**
	 * Sideways offset of a corner at forward distance z: |r| - sqrt(r² - z²), negated for a left
	 * corner, 0 on straights, and -1412584499 when z exceeds the radius. With r 40960 and z 19637,
	 * the root is about 35947 and the offset about 5013, matching the arc form.
	 */
	public final int getSectionBoundsWidth(final int section, final int z, 
			final int radiusSquared) {
		int xOffset = 0;
		if (m_trackSectionCornerRadius[section] != 0) {
			final int radius = Math.abs(m_trackSectionCornerRadius[section]);
			final int zIntoSectionSquared = FP.multiply(z, z);
			
			xOffset = radiusSquared - zIntoSectionSquared;
			if (xOffset < 0) {
				// point lies outside the curve
				xOffset = -1412584499;
			} else {
				
				// The previous root is passed as a starting hint, then replaced by this one.
				final int sqrtRet  = FP.sqrt(xOffset, prevSqrtRadius);
				prevSqrtRadius = sqrtRet;
				xOffset =  radius - sqrtRet;
				if (m_trackSectionCornerRadius[section] < 0) {
					xOffset = -xOffset;
				}
			}
		}
		return xOffset;
	}

	/**
	 * Height gained at forward distance z on a slope: |s| - sqrt(s² - z²), negated for a negative
	 * slope radius and 0 when flat. It uses the same circle form as the corner width.
	 */
	public final int getSectionBoundsHeight(final int section, final int z,
			final long slopeRadiusSquared) {
		int height = 0;
		if (m_trackSectionSlope[section] != 0) {
			final int radius = Math.abs(m_trackSectionSlope[section]);
			final int worldZIntoSectionSquared = FP.multiply(z, z);

			final int sqrtRes  = FP.sqrtL(slopeRadiusSquared - worldZIntoSectionSquared, prevSectionHeight) ;
			prevSectionHeight = sqrtRes;
			
			height = radius - sqrtRes;
			if (m_trackSectionSlope[section] < 0) {
				height = -height;
			}
		}
		return height;
	}
	
	public final int getSectionLength(int section) {
		return m_trackSectionLength[section];
	}

	/**
	 * Per-frame backdrop state: horizonY from the camera pitch projected at the far plane,
	 * horizontal scroll of the layers while cornering, and screen x of the far-award objects of
	 * the camera's section.
	 */
	private final void updateBackground() {
		// tan of the pitch times 70 gives the height at the far plane (70 units) to project.
		final int worldHorizonY = FP.tan(getCameraAngleXZ())
				* 70;
		horizonY = (getYRenderOffset())
				+ projectY(worldHorizonY, 286720);

		/* update land and land scape */

		// scroll the land layers while in a corner
		if (m_trackSectionCornerRadius[getCurrentTrackSection()] != 0) {
			// The scroll follows getCornerOffset for this frame's movement; m_xLand1 takes half of
			// it.
			final int dx = -20 * getCornerOffset(getPlayerDeltaZ());
			if (dx != 0) {
				m_xLand1 += (dx / 2);
				m_xLand2 += (dx);
			}
		} 

		final int section = m_trackSection[m_currentTrackIndex];
		if (m_trackSectionCornerRadius[section] != 0) {
			final int lenTrack = getSectionLength(section);
			// max_offset is the shift at the section midpoint and x_offset the shift at the
			// camera's offset. An award therefore sits at half of getScreenDimension() when the
			// camera is mid-section, and slides across as the camera passes.
			final int max_offset = FP
					.divide(7 * (lenTrack / 2) * -40, m_trackSectionCornerRadius[section]);
			final int x_offset = FP.divide(7 * m_currentSectionOffset * -40,
					m_trackSectionCornerRadius[section]);
			int object_id = 0;
			for (int i = 0; i < m_sectionFarAward[section].length; i++) {
				object_id = m_sectionFarAward[section][i];
				m_objectXOffset[object_id] = FP.toFixedPoint(getScreenDimension() / 2)
						+ x_offset - max_offset;

			}
		}
	}

	/**
	 * Gear hint for a section: 6 on straights, 3 for corners tighter than 221184 (54 units) in
	 * either direction, 4 otherwise. Radius -200000 gives 3.
	 */
	@Override
	protected final int getPaceGearFromSection(final int section) {
		int paceGear = 6;
		if (m_trackSectionCornerRadius[section] != 0) {
			final int radius = m_trackSectionCornerRadius[section];
			if (radius > 0) {
				// right curve
				if (radius < 192512) {
					paceGear = 3;
				} else if (radius < 221184) {
					paceGear = 3;
				} else if (radius < 409600) {
					paceGear = 4;
				} else {
					paceGear = 4;
				}
			} else if (radius < 0) {
				// left curve
				if (radius > -192512) {
					paceGear = 3;
				} else if (radius > -221184) {
					paceGear = 3;
				} else if (radius > -409600) {
					paceGear = 4;
				} else {
					paceGear = 4;
				}
			}
		}
		return paceGear;
	}

	/**
	 * Pace note index. Right corners give 6, 4 or 0 and left corners 7, 5 or 1, for radius below
	 * 47 units, below 54, and otherwise; straights give -1.
	 */
	protected final int getPaceNotesFromSection(final int section) {
		int paceNotes = -1;
		if (m_trackSectionCornerRadius[section] != 0) {
			final int radius = m_trackSectionCornerRadius[section];
			final int slope = m_trackSectionSlope[section];
			if (radius > 0) {
				// right curve
				if (radius < 192512) {
					paceNotes = 6;
				} else if (radius < 221184) {
					paceNotes = 4;
				} else if (radius < 409600) {
					paceNotes = 0;
				} else {
					paceNotes = 0;
				}
			} else if (radius < 0) {
				// left curve
				if (radius > -192512) {
					paceNotes = 7;
				} else if (radius > -221184) {
					paceNotes = 5;
				} else if (radius > -409600) {
					paceNotes = 1;
				} else {
					paceNotes = 1;
				}
			} else {
				if((slope > 2048) || (slope < -2048)){
					paceNotes = -1;
				}
			}
		} 
		return paceNotes;
	}

	/**
	 * Sets the current pace note from the next sequence entry. On the last entry the note is left
	 * unchanged.
	 */
	protected final void updatePaceNotes(int playerDeltaZ)
	{
		int currentSection =0;
		int nextSection = m_currentTrackIndex +1;
		if(nextSection < m_trackSection.length)
		{
			currentSection = m_trackSection[nextSection];
			m_currentPaceNote=getPaceNotesFromSection(currentSection);
		}	
	}
	
	/**
	 * Returns five ints: the distance from z dZ to the end of the section containing it, that
	 * section's note and gear, then the note and gear of the section after it, wrapping. With
	 * 10000 left in the current section and dZ 4000 past the player, the distance is 6000.
	 */
	@Override
	protected final int[] getPaceNoteQueryResultAtZ(int dZ)
	{
		int[] result = new int[5];
		
		int cZ = getCurrentSectionLength();
		int plPos = getRiderPosition()[1];
		int leftCurrentSection = cZ-m_currentSectionOffset;
		int lenCounted = dZ - plPos;
		
		int currSecIdx=m_currentTrackIndex;
		
		if( lenCounted < leftCurrentSection)
		{
			// the queried position lies within the current section
			result[0] = leftCurrentSection- lenCounted;
		}
		else
		{
			lenCounted -= leftCurrentSection;
			// Subtracts whole sections, wrapping at the end of the sequence, until the remainder
			// is not positive; its negation is the distance to that section's end.
			while(lenCounted > 0)
			{
				currSecIdx++;
				if(currSecIdx == m_trackSection.length)
					currSecIdx =0;
				lenCounted -= getSectionLength(m_trackSection[currSecIdx]);
			}
			
			result[0] = -lenCounted;
		}
		
		int sectionType;

		sectionType = m_trackSection[currSecIdx];
		result[1]= getPaceNotesFromSection(sectionType);
		result[2] = getPaceGearFromSection(sectionType);

		currSecIdx++;
		if(currSecIdx == m_trackSection.length)
			currSecIdx =0;
		sectionType = m_trackSection[currSecIdx];
		result[3]= getPaceNotesFromSection(sectionType);
		result[4] = getPaceGearFromSection(sectionType);
		
		return result;
	}
	
	@Override
	protected final int getCurrentSectionLength()
	{
		return getSectionLength(getCurrentTrackSection());
	}
	@Override
	protected final int getCurrentSectionOffset()
	{
		return m_currentSectionOffset;
	}
		
	
	/**
	 * Moves the camera index on by dt sequence entries, wrapping. Outside play type 2 and with
	 * riderLap ≥ 0, leaving a corner into a straight or into a corner of the other hand counts as
	 * a clean curve. Every 15th triggers the many-curves comment and restarts the count.
	 */
	private final void advanceTrackPosition(int dt)
	{
		for(int i = 0; i < dt; i++)
		{
			if (getPlayType() != 2)
			{
				int nextSectionIdx = m_currentTrackIndex+1;
				if (nextSectionIdx == m_trackSection.length)
					nextSectionIdx = 0;
				if (riderLap >= 0 && m_trackSectionCornerRadius[m_trackSection[m_currentTrackIndex]] != 0 &&
					(m_trackSectionCornerRadius[m_trackSection[nextSectionIdx]] == 0 ||
					(m_trackSectionCornerRadius[m_trackSection[nextSectionIdx]] > 0 &&
					 m_trackSectionCornerRadius[m_trackSection[m_currentTrackIndex]] < 0) ||
					(m_trackSectionCornerRadius[m_trackSection[m_currentTrackIndex]] > 0 &&
					 m_trackSectionCornerRadius[m_trackSection[nextSectionIdx]] < 0)))
				{
					cleanCurvesPassed++;
					if (cleanCurvesPassed >= 15)
					{
						setCurrentComment(RaceCommentType.ACHIEVEMENT_MANY_CURVES, true);
						cleanCurvesPassed = 0;
					}
				}
			}
			m_currentTrackIndex++;

			if (m_currentTrackIndex == m_trackSection.length)
			{
				m_currentTrackIndex = 0;
			}
		}

	}
	
	/**
	 * Per-frame movement along the track. It fires events passed by the player, and in play type 1
	 * by the rival the stand lookup returns; adds the player's step to the section offset; pitches
	 * the camera on slopes; moves into following sections as often as needed; and re-rolls weather
	 * when the camera passes nextWeatherCheckZ.
	 */
	private final void updateTrack()
	{
		checkForEvents(getPlayerDeltaZ(), -1);

		if (getPlayType() == 1)
		{
			int h2hOpponent = getOpponentByStand(0, false, false);
			if (h2hOpponent != -1 && h2hOpponent != ridersStand[0])
				checkForEvents(0, h2hOpponent);
		}

		m_currentSectionOffset += getPlayerDeltaZ();

		int m_currentSectionlength = getCurrentSectionLength();

		if (m_trackSectionSlope[getCurrentTrackSection()] != 0)
		{
			int radius = m_trackSectionSlope[getCurrentTrackSection()];
			// Slope angle = distance into the section / |slope radius|, capped at the section's
			// full angle, added to the pitch the section started with.
			radius = FP.multiply(Math.abs(radius), 25735);
			int angle = 0;
			if (m_currentSectionOffset >= m_currentSectionlength)
				angle = FP.mulDiv(m_currentSectionlength, 25735, radius);
			else
				angle = FP.mulDiv(m_currentSectionOffset, 25735, radius);
			
			if (m_trackSectionSlope[getCurrentTrackSection()]>0)
				angle = -angle;

			setCameraAngleXZ(m_currentTrackSlopeAngle + angle);
		}

		// A loop, so a step longer than a section crosses several. The pitch at each slope
		// section's end becomes the base for the next.
		while (m_currentSectionOffset >= m_currentSectionlength)
		{
			m_currentSectionOffset -= m_currentSectionlength;
			if (m_trackSectionSlope[getCurrentTrackSection()] != 0)
				m_currentTrackSlopeAngle = getCameraAngleXZ();
			advanceTrackPosition(1);
			m_currentSectionlength = getCurrentSectionLength();
		}

		weatherTimer += 120;
		int plZ = getCameraZ();
		// Weather is re-checked only when getRaceCompleted() returns 1. The next effect becomes
		// clear, and the next check lies another stability distance ahead.
		if (plZ > nextWeatherCheckZ && getRaceCompleted() == 1)
		{
			setNextWeatherEffect(0);
			int stabilityRange = weatherStabilityMax - weatherStabilityMin;
			nextWeatherCheckZ = weatherStabilityMin + plZ + (stabilityRange > 0 ? MathUtils.getRand(stabilityRange) : 0);
		}
	}

	private void updateSpeedFx()
	{
	}
	
	/**
	 * Looks for the nearest event of type 2, 4 or 5 within 280 × 1024 = 286720 (the far plane),
	 * starting from the rider's position in the section.
	 */
	protected final int[] findNextCrowdPleaserEvent()
	{
		// jump, tunnel and wheelie events
		int[] eventTypes = {2, 4, 5};
		
		return findNextEventByType(eventTypes, 280*1024, m_currentTrackIndex,
				m_currentSectionOffset+CameraManager.riderZOffset);
	}
	
	/**
	 * Returns {distance, type} of the first event whose type is listed, scanning sections from
	 * sectionIdx to the end of the sequence without wrapping, or null. sectionZ is first reduced
	 * into the section that contains it.
	 */
	protected final int[] findNextEventByType(final int[] eventType, int zDistanceToWatch, int sectionIdx, int sectionZ)
	{
		
		int trackSize = m_trackSection.length;
		
		int secType = m_trackSection[sectionIdx];
	
		int secLen =  getSectionLength(secType);
		
		while(sectionZ>secLen)
		{
			sectionZ -= secLen;
			sectionIdx++;

			if (sectionIdx < trackSize)
			{
				secType = m_trackSection[sectionIdx];
				secLen = getSectionLength(secType);
			}
		}
		
		int numEvent = m_eventType.length;
		int sZ,eZ;
		int t;
	
		eZ=(sectionZ+zDistanceToWatch);
		// sZ is the start of the scanned section relative to the query point, so sZ plus the
		// event's offset is the event's distance ahead; it must be positive and below eZ.
		sZ=-sectionZ;
	
		while(sectionIdx <trackSize && sZ<zDistanceToWatch)
		{
			for(int i=0;i<numEvent;i++)
			{
				// Events are matched by section id.
				if(m_eventSection[i]==secType)
				{
					t=ArrayUtils.firstIndexOf(eventType, m_eventType[i]);
					if(t!=-1)
					{
						int eventOffset = sZ+m_eventZOffset[i];
						if(eventOffset>0 && eventOffset<eZ)
						{
							final int[] r={eventOffset,eventType[t]};
							return r;
						}
					}
				}
			}
			
			sZ+=secLen;
			sectionIdx++;
			if (sectionIdx < trackSize)
			{
				secType = m_trackSection[sectionIdx];
				secLen = getSectionLength(secType);
			}
		}	
		
		return null;
	}
	

	/**
	 * Linear form of calculateDistanceDownSection: the depth fraction between section start and
	 * end times the length, or 0 for a zero span.
	 */
	public final int calculateDistanceDownSection_OldVersion(int distanceFromCamera, final int[] sectionStart, final int[] sectionEnd, int m_currentSectionLength)
	{
		// Calculate proportion of the length of the section
		int distFromSectionStart = distanceFromCamera - sectionStart[2];
		int distFromSectionStartToEnd = sectionEnd[2] - sectionStart[2];

		int distanceDownSection = 0;
		if (distFromSectionStartToEnd != 0)
		{
			distanceDownSection = FP.divide(distFromSectionStart, distFromSectionStartToEnd);
			distanceDownSection = FP.multiply(distanceDownSection, m_currentSectionLength);
		}
		return distanceDownSection;
	}
	/**
	 * Combined projection that fills the same per-line arrays and, in the same pass, enters
	 * objects, the player and opponents whose track distance falls between the previous and
	 * current line. It walks objects section by section through the start/end pointers and places
	 * each at a depth interpolated between the two lines.
	 */
	public final void projectTrack_OldVersion()
	{
		// Equals -21555, the blank marker.
		final int BLANK_XOFFSET = -0x5433;

		boolean bFoundPlayer = false;
		clearObjectRenderFlags();
		m_nObjectsToRender = 0;
		m_nLastObjectsToRender = 0;

		int[] xAxis = Vector3D.getTemporaryVector3D(1 << 12, 0, 0);
		int[] yAxis = Vector3D.getTemporaryVector3D(0, 1 << 12, 0);
		int[] zAxis = Vector3D.getTemporaryVector3D(0, 0, 1 << 12);

		int[] sectionStart = Vector3D.getTemporaryVector3D();
		sectionStart[0] = 0;
		sectionStart[1] = 0;
		sectionStart[2] = 16384;

		int[] sectionEnd;

		int renderDistance = 16384;
		int sectionCount = 0;
		int renderTrackIndex = m_currentTrackIndex;
		int renderScanLine = getScreenDimension();
		int renderSectionOffset = m_currentSectionOffset;
		int zDistanceStartSection = 0;
		int section = m_trackSection[renderTrackIndex];
		
		int trackSectionLength = getSectionLength(m_trackSection[renderTrackIndex]) - m_currentSectionOffset;

		// Total length travelled down the track from the camera
		int renderLengthDownTrackFromCameraOfStartOfSection = 0;

		// Distance from the camera to the start of the section holding the next object
		int lengthDownTrackFromCameraOfStartOfSection = -m_currentSectionOffset;

		boolean bFarClip = false;
		int nextObjectTrackIndex = renderTrackIndex;
		int nextObjectSectionType = section;
		int nextObjectRenderIndex = m_objectSectionPointerStart[nextObjectSectionType];

		boolean bExit = false;

		while (!bExit && renderScanLine > 0 && renderDistance < 286720 && sectionCount < 5)
		{

			// Track Curvature
			int curveRadius = Math.abs(m_trackSectionCornerRadius[section]);
			int circumference = FP.multiply(25735, curveRadius);
			int curveRadiusSq = FP.multiply(curveRadius, curveRadius);

			// Hills
			int slopRadius = Math.abs(m_trackSectionSlope[section]);
			int slopCircumference = FP.multiply(25735, slopRadius);
			long slopRadiusSq = FP.multiplyL(slopRadius, slopRadius);
			sectionEnd = Vector3D.getTemporaryVector3D(0, 0, 0);
			calculateSectionEnd(section, sectionStart, xAxis, yAxis, zAxis, sectionEnd, trackSectionLength, circumference, curveRadiusSq, slopCircumference, slopRadiusSq, null, false);

			int previousRenderDistance = renderDistance;

			renderDistance = calculateDistanceFromCamera(renderScanLine, section, sectionStart, sectionEnd, yAxis, renderDistance);
			if (renderDistance < sectionStart[2])
				renderDistance = sectionStart[2];

			// Edge case
			if (renderDistance < 0)
			{
				bExit = true;
			}
			int lastDistanceDownSection = renderSectionOffset;
			while (!bExit && renderDistance < 286720 && renderDistance >= sectionStart[2] && renderDistance < sectionEnd[2] && renderScanLine > 0)
			{

				// Scanline
				int yLine = (getScreenDimension() - renderScanLine);

				// Calculate distance down this section
				int distanceDownSectionFP = calculateDistanceDownSection_OldVersion(renderDistance, sectionStart, sectionEnd, trackSectionLength);

				// Distance down the current section including its starting offset
				int distanceDownCurrentSection = renderSectionOffset + distanceDownSectionFP;

				// Save out neccessary values
				int lastLengthDownTrackFromCameraOfStartOfSection = renderLengthDownTrackFromCameraOfStartOfSection;
				renderLengthDownTrackFromCameraOfStartOfSection += (distanceDownCurrentSection - lastDistanceDownSection);
				// Two stripe bands of 8192 each.
				m_stripeColor[yLine] = (byte) (((distanceDownCurrentSection % 16384) < 8192) ? 0 : 1);
				m_fadeDistanceAtLine[yLine] = renderDistance;
				m_zDistanceAtLine[yLine] = (short) FP.toInt(zDistanceStartSection + distanceDownCurrentSection);

				m_sectionAtLine[yLine] = (byte) section;
				m_xoff[yLine] = (short) calculateXOffset(renderDistance, section, sectionStart, sectionEnd, xAxis, yAxis, zAxis, distanceDownSectionFP, circumference, curveRadiusSq, slopCircumference);
				m_frame[yLine] = (byte) calculateTrackFrame(distanceDownCurrentSection);
				if (!DeviceConstants.NEEDS_TRACK_FIX)
				{
					m_trackSurfaceIndex[yLine] = (byte) calculateTrackPlaneSpac(renderScanLine, renderDistance);
				}
				else
				{
					m_trackSurfaceIndexOverloadFix[yLine] = calculateTrackPlaneSpac(renderScanLine, renderDistance);
				}
				// Render objects
				{
					int distanceOfObjectDownTrackFromCamera = -1;
					if (nextObjectRenderIndex != -1)
					{
						distanceOfObjectDownTrackFromCamera = lengthDownTrackFromCameraOfStartOfSection + m_objectZOffset[nextObjectRenderIndex];
					}
					int realDistance;
					// Enters every object whose distance ahead of the camera is not beyond this
					// line. Objects already passed before the previous line are only stepped over.
					while (distanceOfObjectDownTrackFromCamera <= renderLengthDownTrackFromCameraOfStartOfSection)
					{
						int xPos, yPos;
						// Render objects between last length and this length
						if (distanceOfObjectDownTrackFromCamera > lastLengthDownTrackFromCameraOfStartOfSection)
						{
							if (m_xoff[yLine] != BLANK_XOFFSET)
							{
								// Depth interpolated between the previous and current line by the
								// object's track distance.
								realDistance = MathUtils.interpL(previousRenderDistance, renderDistance, lastLengthDownTrackFromCameraOfStartOfSection,
										distanceOfObjectDownTrackFromCamera, renderLengthDownTrackFromCameraOfStartOfSection);
								int objXOffsetFP = m_objectXOffset[nextObjectRenderIndex];

								int objectType = m_objectType[nextObjectRenderIndex];
								if (objectType >= 0 && !TrackObject3D.isFarAwardObject(objectType))
								{

									if (m_trackSectionCornerRadius[section] != 0)
									{
										int objectSectionDistDown;

										if (nextObjectSectionType == m_trackSection[m_currentTrackIndex])
											objectSectionDistDown = m_objectZOffset[nextObjectRenderIndex] - m_currentSectionOffset;
										else
											objectSectionDistDown = m_objectZOffset[nextObjectRenderIndex];

										if (section > nextObjectSectionType)
											objectSectionDistDown = 0;
										else if (section < nextObjectSectionType)
											objectSectionDistDown = getSectionLength(section);

										xPos = calculateXOffsetForObjectInCurve(realDistance, section, sectionStart, sectionEnd, xAxis, yAxis, zAxis, circumference, slopCircumference,
												distanceDownSectionFP, objectSectionDistDown, objXOffsetFP);
									}
									else
										xPos = (m_xoff[yLine] - (getScreenDimension() >> 1)) + projectX(objXOffsetFP + getCameraX(), realDistance);

									yPos = projectY(16384 - getCameraY(), realDistance);

									// No fence data unless getDataFence fills it in
									tmpVector[0] = -21555;

									// Is there a collision portion?
									if (m_objectNextFenceItem[nextObjectRenderIndex] >= 0)
									{
										getDataFence(xPos, yPos, realDistance, nextObjectRenderIndex, m_objectRenderID[m_objectNextFenceItem[nextObjectRenderIndex]], tmpVector);
									}

									m_objectRenderID[nextObjectRenderIndex] = (short) addTrackRenderObject(nextObjectRenderIndex + 1, xPos, yPos, realDistance, 0, objectType, objXOffsetFP,
											(objectType == 96 || objectType == 97), tmpVector[0], tmpVector[1], tmpVector[2]);
								}
							}
						}

						// Increment object
						nextObjectRenderIndex++;
						// Past the section's last object, the walk moves to the next sequence
						// entry's objects and adds the section length to the base distance.
						if (nextObjectRenderIndex > m_objectSectionPointerEnd[nextObjectSectionType])
						{
							lengthDownTrackFromCameraOfStartOfSection += getSectionLength(nextObjectSectionType);

							nextObjectTrackIndex++;
							if (nextObjectTrackIndex == m_trackSection.length)
								nextObjectTrackIndex = 0;
							nextObjectSectionType = m_trackSection[nextObjectTrackIndex];
							nextObjectRenderIndex = m_objectSectionPointerStart[nextObjectSectionType];
						}
						if (nextObjectRenderIndex != -1)
						{
							distanceOfObjectDownTrackFromCamera = lengthDownTrackFromCameraOfStartOfSection + m_objectZOffset[nextObjectRenderIndex];
						}
						else
						{
							distanceOfObjectDownTrackFromCamera = -1;
						}
					}
				}

				// Determine if other objects like player, opponets, etc are
				// found on this line.
				if (!bFoundPlayer)
				{
					if (m_xoff[yLine] != BLANK_XOFFSET)
						bFoundPlayer = checkForPlayer_OldVersion(renderLengthDownTrackFromCameraOfStartOfSection, renderScanLine, m_xoff[yLine], renderDistance, lastLengthDownTrackFromCameraOfStartOfSection);
				}

				if (m_xoff[yLine] != BLANK_XOFFSET)
				{
					checkForOpponent_OldVersion(renderLengthDownTrackFromCameraOfStartOfSection, renderScanLine, m_xoff[yLine], renderDistance, lastLengthDownTrackFromCameraOfStartOfSection);
				}
				lastDistanceDownSection = distanceDownCurrentSection;
				int rTmp = renderScanLine;
				renderScanLine -= incrementScanLine();
				previousRenderDistance = renderDistance;
				renderDistance = calculateDistanceFromCamera(renderScanLine, section, sectionStart, sectionEnd, yAxis, renderDistance);

				if (renderDistance < 0)
				{
					bExit = true;
				}
				// The same one-time far-plane clamp as projectTrack, redoing the last line.
				if ((renderDistance >= 286720) && !bFarClip)
				{
					bFarClip = true;
					renderDistance = 286720 - 1;
					renderScanLine = rTmp;
				}

			}
			orientateTrack(section, xAxis, yAxis, zAxis, trackSectionLength);
			Vector3D.copy3D(sectionEnd, sectionStart);

			// Change to next section
			renderSectionOffset = 0;
			zDistanceStartSection += getSectionLength(section);
			renderTrackIndex++;
			if (renderTrackIndex == m_trackSection.length)
				renderTrackIndex = 0;
			section = m_trackSection[renderTrackIndex];
			trackSectionLength = getSectionLength(section);
			sectionCount++;

			Vector3D.releaseTemporaryVector3D(sectionEnd);
		}

		// Here we fill in the empty area below
		m_nScanLinesToDraw = (getScreenDimension()) - renderScanLine;
		int horizonStartY = Math.min(horizonY + m_HorizontSpacNearPlaneY, getYRenderOffset() + getScreenDimension() - m_nScanLinesToDraw);

		for (int i = m_nScanLinesToDraw; i <= screenBottom - horizonStartY; i++)
		{
			if (i >= m_fadeDistanceAtLine.length)
				break;
			m_fadeDistanceAtLine[i] = m_fadeDistanceAtLine[m_nScanLinesToDraw - 1];
		}

		// Clean vectors
		Vector3D.releaseTemporaryVector3D(sectionStart);
		Vector3D.releaseTemporaryVector3D(xAxis);
		Vector3D.releaseTemporaryVector3D(yAxis);
		Vector3D.releaseTemporaryVector3D(zAxis);
	}

	/**
	 * Iterates through the scan-line list and fills in every line that was not
	 * projected this frame by interpolating between the nearest projected
	 * lines. The interpolation factors are 12-bit fixed point values.
	 */
	private void updateAllProjectedLines() {

		// Only lines below the drawn count and within the update table are considered.
		int maxScanLine = Math.min(m_nScanLinesToDraw, m_projectLineUpdate.length);
		short pLine = m_nextValidLine[0];
		short nLine = m_projectLineUpdate[0];
		// Lines with a non-zero update flag were projected this frame and are left as they are.
		for (int iLine = 0; iLine < maxScanLine; iLine++) {
			if (m_projectLineUpdate[iLine] == 0) {
				int pl = m_prevValidLine[iLine];
				int nl = m_nextValidLine[iLine];
				// When the next valid line lies past the drawn range, the previous line's values
				// are copied, and only the surface index is recomputed.
				if (nl == m_nScanLinesToDraw) {
					m_zDistanceAtLine[iLine] = m_zDistanceAtLine[pl];
					m_sectionAtLine[iLine] = m_sectionAtLine[pl];
                    m_xoff[iLine] = m_xoff[pl];
                    m_frame[iLine]= m_frame[pl];
					int dist = m_zDistanceAtLine[pl] - FP.toInt( m_currentSectionOffset);
					if (!DeviceConstants.NEEDS_TRACK_FIX)
                    	m_trackSurfaceIndex[iLine] = (byte) calculateTrackPlaneSpac(getScreenDimension() - iLine,
							MathUtils.interp(dist, 70, pl, iLine, nl));
                    else
                      m_trackSurfaceIndexOverloadFix[iLine]= calculateTrackPlaneSpac(getScreenDimension() - iLine,
                                MathUtils.interp(dist, 70, pl, iLine, nl));
				} else {
					// Interpolated value = prev + ((next - prev) × factor >> 12). m_xoff values
					// 100 and 140 with factor 1024 give 110.
					m_zDistanceAtLine[iLine] = (short) (((m_zDistanceAtLine[nl] - m_zDistanceAtLine[pl]) * m_cacheInterp[iLine] >> 12) + m_zDistanceAtLine[pl]);
					m_sectionAtLine[iLine] = (byte) (((m_sectionAtLine[nl] - m_sectionAtLine[pl]) * m_cacheInterp[iLine] >> 12) + m_sectionAtLine[pl]);
					m_xoff[iLine] = (short) (((m_xoff[nl] - m_xoff[pl]) * m_cacheInterp[iLine] >> 12) + m_xoff[pl]);
                    m_frame[iLine]= (byte) (((m_frame[nl] - m_frame[pl]) * m_cacheInterp[iLine] >> 12) + m_frame[pl]);
                    if (!DeviceConstants.NEEDS_TRACK_FIX)
					m_trackSurfaceIndex[iLine] = (byte) (((m_trackSurfaceIndex[nl] - m_trackSurfaceIndex[pl]) * m_cacheInterp[iLine] >> 12) + m_trackSurfaceIndex[pl]);
                    else
                      m_trackSurfaceIndexOverloadFix[iLine]= (((m_trackSurfaceIndexOverloadFix[nl] - m_trackSurfaceIndexOverloadFix[pl]) * m_cacheInterp[iLine] >> 12) + m_trackSurfaceIndexOverloadFix[pl]);

				}
			}
		}
	}

	/**
	 * Checks to see if the games rider car is in the section we are currently
	 * projecting
	 * 
	 * @param z
	 *            - Distance down the Z axis
	 * @param y
	 *            - Vertical scaline of this project slice
	 * @param xoffset
	 *            - Scanline x offset counted from left of the screen
	 * @param cameraZOffset
	 *            - Z distance from the camera
	 * @param lastZ
	 *            - Last project Z distance, used to detect if the rider was
	 *            contained in this slice
	 * @return - <strong>true</strong> if the rider is located in this slice
	 *         <strong>false</strong> otherwise
	 */
	private final boolean checkForPlayer_OldVersion(int z, int y, int xoffset, int cameraZOffset, int lastZ) {
		boolean bAdded = false;

		// The player is entered once, when its depth (riderZOffset less the near plane) lies
		// between the previous and current track distances.
		int gameZ = riderZOffset - 16384;
		if (gameZ >= lastZ && gameZ < z) {
			addTrackRenderObject(-1, getScreenDimension() >> 1,
					projectY(getPlayerCarY(), CameraManager.riderZOffset),
					gameZ, gameZ, 1, 0, false, -21555, 0, 0);

			bAdded = true;
		}

		return bAdded;
	}

	/**
	 * Checks to see if the games opponent cars are in the section we are
	 * currently projecting
	 * 
	 * @param z
	 *            - Distance down the Z axis
	 * @param y
	 *            - Vertical scaline of this project slice
	 * @param xoffset
	 *            - Scanline x offset counted from left of the screen
	 * @param cameraZOffset
	 *            - Z distance from the camera
	 * @param lastZ
	 *            - Last project Z distance, used to detect if the opponent car
	 *            was contained in this slice
	 * @return - <strong>true</strong> if an opponent car is located in this
	 *         slice <strong>false</strong> if no opponent car is in this slice
	 */
	private final boolean checkForOpponent_OldVersion(int z, int y, int xoffset, int cameraZOffset, int lastZ) {
		boolean bAdded = false;

		for (int i = 1; i < getNumberOfRiders(); i++) {
			// Opponent depth relative to the camera, less the near plane. With the camera above
			// 16384, y is projected from the opponent's own distance; otherwise the line's y is
			// used.
			int gameZ = getOpponentCarPosition(i)[1] - getCameraZ() - 16384;
			if (gameZ >= lastZ && gameZ < z) {

				int xo = xoffset - (getScreenDimension() >> 1)
						+ projectX(getOpponentCarPosition(i)[0] + getCameraX(),
								cameraZOffset);
                int distanceFromCamera;
                int yo;
                if (getCameraY() > 16384) {
                    distanceFromCamera = getOpponentCarPosition(i)[1] - getCameraZ();
                    yo = projectY(0, distanceFromCamera);
                } else {
                    distanceFromCamera = cameraZOffset;
					yo = y;
                }
				addTrackRenderObject(-i - 1, xo, yo, distanceFromCamera, 0, i + 3, 0, false, -21555, 0, 0);
				bAdded = true;
			}
		}

		return bAdded;
	}
	

	/**
	 * Checks an entire track section for events (both rider and opponent specific)
	 * @param dz
	 * @param rider
	 */
	public final void checkForEvents(int dz, int rider) {
        // -1 selects rider 0.
        if (rider == -1)
            rider = 0;
		int nEvents = m_eventType.length;

		int nSections = m_trackSection.length;
		// Positions are reduced to the lap. If the current one is smaller than the previous one,
		// the rider crossed the line and the lap length is added: 5000 after 399000 on a 400000
		// lap becomes 405000.
		int riderZ = getOpponentCarPosition(rider)[1] % getTrackLength();
		int riderPrevZ = getOpponentPreviousCarPosition(rider)[1] % getTrackLength();
		if (riderZ < riderPrevZ) {
			riderZ += getTrackLength();
		}
		
		int deltaZ= getOpponentCarPosition(rider)[1]-getOpponentPreviousCarPosition(rider)[1] ;
		
		int sectionZOff = 0;
		int iSection = 0;
		int iz=0;
		// Finds the sequence entry containing the previous position, and the distance at which
		// that entry starts.
		for (iz = 0; iz < nSections; iz++) {
			sectionZOff += getSectionLength(m_trackSection[iz]);
			if (sectionZOff > riderPrevZ) {
				iSection = iz;
				sectionZOff -= getSectionLength(m_trackSection[iz]);
				break;
			}
		}
		int lastZ = riderPrevZ - sectionZOff;
		int nextZ = riderZ - sectionZOff;
		int nSection = m_trackSection[iSection];

        int sectionLen = getSectionLength(nSection);
		
		//check for finishing line
		if (rider!=0 && ridersStand[rider]==0 && iSection==nSections-1 && lastZ + deltaZ  >= sectionLen) {
			processTrackEvent(TrackEventType.CHECKPOINT, 0, rider);
		}
		
		if (rider!=0 && ridersStand[0]==(getNumberOfRiders()-1) && iSection==nSections-1 && lastZ + deltaZ  >= sectionLen) {
			processTrackEvent(TrackEventType.OPPONENT_FINISH, rider, rider);
		}
		

		while (lastZ >= sectionLen) {
			lastZ -= sectionLen;
			iSection = (iSection + 1) % nSections;
			nSection = m_trackSection[iSection];
			sectionLen = getSectionLength(nSection);
		}

		{
			// Fires every event in the sections spanned from lastZ to nextZ, passing index + 1.
			// The walk stops at the end of the sequence and does not wrap.
			while (iSection < nSections && nextZ > 0) {

				int z2 = Math.min(sectionLen, nextZ);
				for (int iEvent = 0; iEvent < nEvents; iEvent++) {
					if (m_eventSection[iEvent] == nSection) {
						int es = m_eventZOffset[iEvent];

						// Both ends of the range are inclusive.
						if (es >= lastZ && es <= z2) {
							processTrackEvent(m_eventType[iEvent], iEvent + 1, rider);
						}
					}
				}
				lastZ = 0;

				nextZ -= sectionLen;
				if (nextZ <= 0) {
					return;
				}
				iSection++;
				if (iSection == nSections) {
					return;
				}
				nSection = m_trackSection[iSection];
				sectionLen = getSectionLength(nSection);
			}
		}
	}

	/**
	 * Per-frame update of the track, camera, pace notes, projection and
	 * background before rendering.
	 */
	protected final void preRenderUpdateTrackManager(int delta) {

		// Order matters. updateTrack moves the section pointers the projections start from,
		// projectTrack resets m_nLastScanLine before projectTrackObjects raises it, and
		// projectTrack reads the horizonY that updateBackground set on the previous frame.
		startTiming(5);
		updateTrack();
		endTiming(5);
		updateCamera();

		updatePaceNotes(delta);

		startTiming(1);
		projectTrack();
		endTiming(1);

		startTiming(2);
		projectTrackObjects();
		endTiming(2);

		startTiming(6);
		updateBackground();
		endTiming(6);
	}

	/**
	 * Tiles the horrizon spac which is pretty big to fill the width of the
	 * screen
	 * 
	 * @param g
	 *            - graphics object to render to
	 * @param frame
	 *            - which part of the spac to render
	 * @param x
	 *            - scroll position of the layer
	 * @param y
	 *            - y position to render at
	 * @param frameWidth
	 *            - width of the spac frame
	 */
	private final void tileImageHoriz(Graphics g, int frame, int x, int y, int frameWidth) {
		// Shifts x left by whole frame widths until it is at most 0, then draws copies to the
		// right up to the screen width, skipping any copy that ends at or left of 0. A zero width
		// draws nothing.
		if (frameWidth > 0 && frameWidth > 0) {
			while (x > 0) {
				x -= frameWidth;
			}

			for (int xpos = x; xpos < screenWidth; xpos += frameWidth) {
				if (xpos + frameWidth > 0) {
					m_Horizon.renderFrame(g, frame, -1, xpos, y);
				}
			}
		}
	}

	/**
	 * Renders any awards associated with the current track section
	 * 
	 * @param g
	 *            - Graphics object to render to
	 */
	private final void renderFarAwards(Graphics g) {
		// Draws the camera section's far awards at the x set by updateBackground, at the top of
		// the projected area.
		int section = m_trackSection[m_currentTrackIndex];

		for (int i = 0; i < m_sectionFarAward[section].length; i++) {
			int object_id = m_sectionFarAward[section][i];
			int x = FP.toInt(m_objectXOffset[object_id]);
			int y = screenBottom - m_nLastScanLine;
			int type = m_objectType[object_id];

			m_listObjects3D[type].renderObject(g, x, y, 16384, m_obj3DSpac, 0,
					-21555, 0, 0, 0);
		}
	}

	/**
	 * Renders the backdrop behind the track (sky and the background horizon
	 * layers)
	 * 
	 * @param g
	 *            - Graphics object
	 */
	private final void renderBackdrop(Graphics g) {
		// Sky first (colour bands or a tiled sky frame), then layer 1 and layer 2 tiled at
		// horizonY with their own scroll.
		int skyFillWidth = screenWidth;
		int skyFillHeight;
		if (m_HorizonSpac_Layer1Frame >= 0) {
			m_Horizon.getFrameRect( m_HorizonSpac_Layer1Frame, tempRect);
			// The sky fill ends one layer-1 frame height above horizonY.
			skyFillHeight = horizonY - tempRect[3];
		} else {
			skyFillHeight = horizonY;
		}
		if (m_HorizonSpac_SkyFrame < 0) {
			// No sky spac
			g.setColor(m_backdropColours[3]);
			// Without a sky frame, four bands run from colour 3 at the bottom up to colour 0 at
			// the top, the middle two 15 pixels high.
			g.fillRect(0, skyFillHeight - 15, skyFillWidth, horizonY);

			g.setColor(m_backdropColours[2]);
			g.fillRect(0, skyFillHeight - 15 - 15, skyFillWidth, 15);

			g.setColor(m_backdropColours[1]);
			g.fillRect(0, skyFillHeight - 15 - 15 - 15, skyFillWidth, 15);

			g.setColor(m_backdropColours[0]);
			g.fillRect(0, 0, skyFillWidth, skyFillHeight - 15 - 15 - 15);
		} else if (m_HorizonSpac_SkyFrame >= 0) {
			m_Horizon.getFrameRect( m_HorizonSpac_SkyFrame, tempRect);
			tileImageHoriz( g, m_HorizonSpac_SkyFrame, FP.toInt( m_xLand1), horizonY, tempRect[2]);
		}

		if (m_HorizonSpac_Layer1Frame >= 0) {
			m_Horizon.getFrameRect( m_HorizonSpac_Layer1Frame, tempRect);
			tileImageHoriz( g, m_HorizonSpac_Layer1Frame, FP.toInt( m_xLand1), horizonY, tempRect[2]);
		}
		if (m_HorizonSpac_Layer2Frame >= 0) {
			m_Horizon.getFrameRect( m_HorizonSpac_Layer2Frame, tempRect);
			tileImageHoriz( g, m_HorizonSpac_Layer2Frame, FP.toInt( m_xLand2), horizonY, tempRect[2]);
		}

	}
	
	/**
	 * Identity mapping from line to array index.
	 */
	private final int adjustScanLine(int line) {
		return line;
	}

	/**
	 * Loads a colour value from a colour array
	 * 
	 * @param bLeftSide
	 *            - true for the left side of the track
	 * @param line
	 *            - scanline to read
	 * @param alternativeChangeColor
	 *            - selects one of the four alternating shades of the side material
	 * @return - colour value faded towards the horizon colour
	 */
	private final int getSideTrackColor(boolean bLeftSide, int line, int alternativeChangeColor) {
		// Clamps the line to the array.
		int min = Math.min(line , getScreenDimension() - 1);
		
		// Fade factor from the line's distance beyond the camera over the far plane, capped at
		// 2048.
		int fadeAmount = FP.mulDiv(FP.toFixedPoint(m_zDistanceAtLine[min]) - m_currentSectionOffset, 2048, 286720);
		if (fadeAmount > 2048) fadeAmount = 2048;
		int flg = m_trackMaterialSides[m_sectionAtLine[min]];
		int color = 4;
		// Later flag bits override earlier ones: left flags 0x50 (16 and 64) give base 12, and
		// with none set the base is 4.
		if (bLeftSide) {
			if ((flg & 4) != 0) color = 4;
			if ((flg & 16) != 0) color = 8;
			if ((flg & 64) != 0) color = 12;
		} else {
			if ((flg & 8) != 0) color = 4;
			if ((flg & 32) != 0) color = 8;
			if ((flg & 128) != 0) color = 12;
		}
		// alternativeChangeColor % 4 picks one of the four shades of the material.
		color = m_sidesColours[color + alternativeChangeColor % 4];
		int colorHorizontFade = m_sidesColours[16];
		return MathUtils.interpColors(color, colorHorizontFade, 0, fadeAmount, 4096);
	}

	/**
	 * Renders the track side panels (outside the track curb)
	 * 
	 * @param g
	 */
	protected final void renderTrackSides(Graphics g) {
		/*
		 * Render the left and right side of the scene between the edge of the
		 * screen and the edge of the track
		 */
		int iScanLine = 0;
		// Lines are grouped into bands sharing m_zDistanceAtLine >> 2. Each band is filled left
		// and right of the track centre with an alternating shade, and renderTrack later draws the
		// road over the middle.
		int oldZSegment= m_zDistanceAtLine[0] >>2 ;
		int alternativeChangeColor = oldZSegment;
		int z=0,color;
		int offsetXRenderMultiplier = getXRenderOffset();
		while (iScanLine < m_nScanLinesToDraw) {
			// find the next scanline which lies in a different depth segment
			boolean bMustExitLoop=false;
			int iEndScanLine = iScanLine + 1;
			for (; iEndScanLine < m_nScanLinesToDraw; iEndScanLine++) {
				if (oldZSegment != m_zDistanceAtLine[adjustScanLine(iEndScanLine)] >>2 ) {
					oldZSegment= m_zDistanceAtLine[adjustScanLine(iEndScanLine)] >> 2;
					break;
				}
			}
			// Reaching the last line ends the drawing after this band.
			if (iEndScanLine > m_nScanLinesToDraw -1) {
				bMustExitLoop=true;
				iEndScanLine = m_nScanLinesToDraw - 1;
			}

			int x1C = offsetXRenderMultiplier + m_xoff[adjustScanLine(iScanLine)];
			int x2C = offsetXRenderMultiplier + m_xoff[adjustScanLine(iEndScanLine)];
			// For a blank line, the band is pushed to whichever screen edge the last valid x was
			// nearer to.
			if (x2C != -21555) {
				z = x2C;
			} else {
				if (screenWidth - z < z) {
					x1C= screenWidth;
					x2C= screenWidth;
				} else {
					x1C = 0;
					x2C = 0;
				}
			}
			
			alternativeChangeColor++;
			
			// The colour is faded again by the depth of the band's top line.
			int fadeAmount = getFadeAmount(m_fadeDistanceAtLine[adjustScanLine(iEndScanLine)]);
			color = getSideTrackColor(true, adjustScanLine(iEndScanLine), alternativeChangeColor);
			int posX = Math.max(x1C, x2C);
			color = MathUtils.interpColors(color, m_sidesColours[16], 0, fadeAmount, 4096);
			g.setColor(color);
			// The left fill runs from 0 to the larger x and the right fill from the smaller x to
			// the screen edge, so the two overlap under the road.
			g.fillRect(0, screenBottom - iEndScanLine, posX, iEndScanLine - iScanLine);

			color = getSideTrackColor(false, adjustScanLine(iEndScanLine), alternativeChangeColor);
			posX = Math.min(x1C, x2C);
			color = MathUtils.interpColors(color, m_sidesColours[16], 0, fadeAmount, 4096);
			g.setColor(color);
			g.fillRect(posX, screenBottom - iEndScanLine, screenWidth - posX, iEndScanLine - iScanLine);

			//  for next loop
			iScanLine = iEndScanLine;
			if (bMustExitLoop)
				return;
		}
	}

	
	
	
	protected final void renderTrackBackDropsSides(Graphics g) {
		// Fills the rows between the top of the road and the horizon strip with the side colour of
		// the top road line, faded by depth (fully faded past the array). It then repaints rows up
		// to m_nLastScanLine.
		int horizonStartY = Math.min(horizonY + m_HorizontSpacNearPlaneY , getYRenderOffset() + getScreenDimension() - m_nScanLinesToDraw);
		int color;
		int colorSide = getSideTrackColor(true,adjustScanLine( m_nScanLinesToDraw - 1), 0);
		for (int iLine = m_nScanLinesToDraw ; iLine <= screenBottom - horizonStartY; iLine++) {
			int fadeAmount;
			if (iLine < getScreenDimension()) {
				fadeAmount = getFadeAmount(m_fadeDistanceAtLine[adjustScanLine(iLine)]);
			} else {
				fadeAmount = 4096;
			}
			color = MathUtils.interpColors(colorSide, m_sidesColours[16], 0, fadeAmount, 4096);
			g.setColor(color);
			g.fillRect(0,screenBottom - iLine, (screenWidth - 0), 1);
		}
		
		for (int iLine = m_nScanLinesToDraw; iLine <= m_nLastScanLine; iLine++) {
			int fadeAmount =  getFadeAmount(m_fadeDistanceAtLine[adjustScanLine(iLine)]);
			color = MathUtils.interpColors(colorSide, m_sidesColours[16], 0, fadeAmount, 4096);
			g.setColor(color);
			g.fillRect(0, screenBottom - iLine, (screenWidth - 0), 1);
		}
	}
	
	
	/**
	 * Renders the actual track panel, one textured line per scan line, together
	 * with the bumpers along its edges
	 * 
	 * @param g
	 *            - graphics object to render to
	 */
	private final void renderTrack(Graphics g) {
			// track rendering
		int iScanLine = incrementScanLine();
		// Line i is drawn at startY - i, counting up from the bottom of the render area.
		int startY = getYRenderOffset() + getScreenDimension() - iScanLine;
		
		int offsetXRenderMultiplier = getXRenderOffset();
		for (int i = 0; i < m_nScanLinesToDraw; i += iScanLine) {
			if (m_xoff[i] != -21555) {
				int x = offsetXRenderMultiplier + m_xoff[i];
				int y = startY - i;
				int sy = m_frame[i];
                int frame;
                if (!DeviceConstants.NEEDS_TRACK_FIX) {
                    frame = m_trackSurfaceIndex[i];
					// The byte array holds indexes above 127 as negatives; masking restores 0 to
					// 255.
					if (frame < 0) frame &= 0xff;
				} else {
                    frame = m_trackSurfaceIndexOverloadFix[i];
				}
				if (frame > m_trackImages.length - 1) frame = m_trackImages.length - 1;
				
				TransformableImage img = m_trackImages[frame];
				int width = img.getWidth();

				do {
					// Draws one texture row (0 to 3) of the line's image centred on the track x,
					// then the bumpers on the same row.
					img.drawImage(g, 0, sy, width, 1, 0, x - (width >> 1), y);
					renderBumpers_LeftRight(g, x, y, width, i, 1);
					// the nearest line is repeated down to the bottom of the screen
					if (i == 0) {
						y += 1;
					} else break;
				} while (y < screenBottom);
			}
		}
	}

	/**
	 * Renders the blend texture of the track, tiled across each scan line
	 * 
	 * @param g
	 *            - graphics object to render to
	 */
	private final void renderTrackBlendTexture(Graphics g) {
		int iScanLine = incrementScanLine();
		int startY = getYRenderOffset() + getScreenDimension() - iScanLine;

		int offsetXRenderMultiplier = getXRenderOffset();
		for (int i = 0; i < m_nScanLinesToDraw; i += iScanLine) {
			if (m_xoff[i] != -21555) {
				int x = offsetXRenderMultiplier + m_xoff[i];
				int y = startY - i;
				byte sy = m_frame[i];
				int frame;
				if (!DeviceConstants.NEEDS_TRACK_FIX) {
					frame = m_trackSurfaceIndex[i];
					if (frame < 0) frame &= 0xff;
				} else {
					frame = m_trackSurfaceIndexOverloadFix[i];
				}
				if (frame > m_trackImages.length - 1) frame = m_trackImages.length - 1;

				TransformableImage img = m_trackImages[frame];

				do {
					// The blend image index is half the road image index. Eight copies from -4 to
					// 3 widths around x are drawn, each only if it overlaps the screen.
					TransformableImage imgBlend = m_blendTrack[frame / 2];
					int widthB = imgBlend.getWidth();
					// tile the blend strip over the visible part of the line
					for (int iImg = -4; iImg < 4; iImg++) {
						if ((iImg + 1) * widthB + x >= 0 && iImg * widthB + x <= screenWidth) {
							imgBlend.drawImage(g, 0, m_frameBlend[i], widthB, 1, 0, x + iImg * widthB, y);
						}
					}
					if (i == 0) {
						y += 1;
					} else break;
				} while (y < screenBottom);
			}
		}
	}
	
	private final void renderBumpers_LeftRight(Graphics g, int x, int y, int road_width, int scanLine, int height_size) {
		// Bumper width is a fifteenth of the road width, matching the bumper zone in
		// getCurrentSurfaceType. The colour comes from the line's stripe index.
		int width = road_width / 15;
		
		// load flags
		int sideFlags = m_trackMaterialSides[m_sectionAtLine[scanLine]];
		// load color
		g.setColor(m_sidesColours[m_stripeColor[scanLine]]);
		// left
		if ((sideFlags & 1) != 0) {
			g.fillRect(x - (road_width >> 1), y, width, height_size);
		}
		// right
		if ((sideFlags & 2) != 0) {
			g.fillRect(((road_width >> 1)) + x - width, y, width, height_size);
		}
	}

	/**
	 * Draws entries from the last slot down to the first, so the sort's farther entries come
	 * first, limited to camera distances in [min, max). Type 1 is the player, 2 the opponent sign,
	 * 3 to 23 opponents (rider index type - 3), 24 the finish flag and 25 to 123 track objects.
	 * Ignored or negative types are skipped.
	 */
	private final void renderObjects(Graphics g, int minDistanceZRenderObjects,
			int maxDistanceZRenderObjects) {

		startTiming(12);
		startTiming(13);

		final int xRenderOffset = getXRenderOffset();
		final int yRenderOffset = getYRenderOffset();
		for (int renderOff = (m_nObjectsToRender - 1)
				* 10; renderOff >= 0; renderOff -= 10) {
			int objectType = m_renderObj[renderOff + 3];

			if (objectType < 0 || mskIgnoreObjects[objectType]) {
				continue;
			}

			final int z = m_renderObj[renderOff + 2];

			if (z < minDistanceZRenderObjects || z >= maxDistanceZRenderObjects) {
				continue;
			}

			int x = m_renderObj[renderOff + 0]
					+ xRenderOffset;
			int y = m_renderObj[renderOff + 1]
					+ yRenderOffset;

			switch (objectType) {
				case 1: {
					startTiming(4);

					// draw player rider
					renderRider(g, x, y);

					endTiming(4);
					break;
				}
				case 2: {
					startTiming(12);
					// Draw the sign
					x -= xRenderOffset;

					// The sign is drawn without the x render offset.
					renderOpponentSign(g, x, y);

					addTiming(12);

					break;
				}
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23: {
					startTiming(12);

					renderOpponent(g, objectType - 3, x,
							y, z);
					addTiming(12);
				}
					break;
				case 24:
					flagFinish.renderAnim(g, x, y, z);
					break;
				default: {
					startTiming(13);

					if (objectType >= 25 && objectType < 124
							&& m_listObjects3D[objectType] != null) {
						int fadeAmount;
						// Type 25 is drawn without fade.
						if (objectType == 25) {
							fadeAmount = 255;
						} else {
							fadeAmount = getFadeAmount(z);
						}

						if (TrackObject3D.isFenceObject(objectType) >= 0) {
							// A fence piece without a next point (slot 5 at -21555) is not drawn.
							if (m_renderObj[renderOff
									+ 5] != -21555) {

								m_listObjects3D[objectType].renderObject(g, x,
										y, z, m_obj3DSpac,
										m_renderObj[renderOff
												+ 4],
										m_renderObj[renderOff
												+ 5],
										m_renderObj[renderOff
												+ 6],
										m_renderObj[renderOff
												+ 7],
										fadeAmount);
							}
						} else {
							m_listObjects3D[objectType].renderObject(g, x, y, z,
									m_obj3DSpac,
									m_renderObj[renderOff
											+ 4],
									-21555, 0, 0, fadeAmount);

							if (objectType == Integer.MAX_VALUE) {
								m_listObjects3D[objectType].renderObject(g, x, y,
										z, m_obj3DSpac,
										m_renderObj[renderOff
												+ 4],
										-21555, 0, 0, fadeAmount);
							}
						}

					}
				}
					break;
			}
		}

		endTiming(12);
		endTiming(13);
	}

	// ////////////////////////////////////////////////////////////////////////////
	// BOOST EFFECT

	/**
	 * Init boost effect
	 */
	protected final void initBoostEffect() {
		// Room for 8 particles of 5 ints; each particle's index selects one of three colours.
		m_numBoostParticles = 0;
		m_boostParticles = new int[40];

		m_boostParticlesColors = new int[]{
				13691644,
				10994159,
				13165049,
		};
	}

	/**
	 * Update boost effect
	 * 
	 * @param riderDeltaZ
	 */
	final protected void updateBoostEffect(int riderDeltaZ) {
		int minSpeed;
		// Particle length and alpha scale from minSpeed up to 273066. With boost the scale starts
		// at 0, so slow speeds still give visible particles.
		if (boostTime > 0) {
			minSpeed = 0;
		} else {
			minSpeed = 204800;
		}
		int speed = getRiderSpeedFp();

		// move old particle
		riderDeltaZ = Math.max(riderDeltaZ, FP.toFixedPoint(1) / 2);
		boolean existValidParticle = false;
		m_boostParticlesTopDead = 0;
		// Particles move toward the camera by the rider's step, at least half a unit per frame
		// because of the clamp above.
		for (int particle = 0; particle < m_numBoostParticles; particle++) {
			int off = particle * 5;

			// move by rider
			m_boostParticles[off + 2] -= riderDeltaZ;

			// Only the leading run of particles below 512 is removed. A dead particle after a live
			// one stays until all those ahead of it have died.
			if (m_boostParticles[off + 2] < 512) {
				if (!existValidParticle) {
					m_boostParticlesTopDead = particle + 1;
				}
			} else {
				existValidParticle = true;
			}
		}

		// remove particles under camera
		m_numBoostParticles -= m_boostParticlesTopDead;
		if (m_numBoostParticles > 0) {
			System.arraycopy(m_boostParticles, m_boostParticlesTopDead * 5, m_boostParticles, 0, m_numBoostParticles * 5);
		}

		int idRiderPlayerFrame = getPlayerSpac().getFrameIndex();
		// Offsets that turn a screen marker into a world point relative to the rider: the
		// reverse-projected screen origin at rider depth, plus the rider's x.
		int offsetRider_x = -CameraManager.reverseProjectX(0, riderZOffset) + getRiderPosition()[0];
		int offsetRider_y = -CameraManager.reverseProjectY(0, riderZOffset) + 0;

		// Insert a new particle
		if (getRiderSpeedFp() > 204800
				|| boostTime > 0) {
			// Up to two new particles, fewer if the 40-int buffer is full. A rider frame without
			// markers adds none.
			int count = 2;
			for (int particle_i = 0; particle_i < count; particle_i++) {

				int off = m_numBoostParticles * 5;
				if (off >= m_boostParticles.length) {
					break;
				}

				if (m_riderPlayerSpacMarkers[idRiderPlayerFrame].length > 0) {
					// start position from a random marker of the rider frame
					int idMarkers = MathUtils
							.getRand(m_riderPlayerSpacMarkers[idRiderPlayerFrame].length
							/ 2);
					int marker_x = m_riderPlayerSpacMarkers[idRiderPlayerFrame][idMarkers * 2 + 0];
					int marker_y = m_riderPlayerSpacMarkers[idRiderPlayerFrame][idMarkers * 2 + 1];

					m_boostParticles[off + 0] = CameraManager.reverseProjectX(marker_x, riderZOffset) + offsetRider_x;
					m_boostParticles[off + 1] = CameraManager.reverseProjectY(marker_y, riderZOffset) + offsetRider_y;
					m_boostParticles[off + 2] = riderZOffset;
					m_boostParticles[off + 4] = MathUtils
							.getRand(0, m_boostParticlesColors.length);

					// len of particle
					int len_particle = MathUtils.interpL(2 * 4096, 4 * 4096,
							minSpeed, speed, 273066);
					// Length between 2 and 4 units, scaled by speed, then randomised between three
					// quarters of it and all of it.
					int min_len_particle = len_particle * 3 / 4;
					m_boostParticles[off + 3] = MathUtils.getRand(
							min_len_particle, len_particle);
					m_numBoostParticles++;
				}
			}
		}
	}

	/**
	 * Draw boost effect
	 */
	protected final void renderBoostEffect(Graphics g) {
		// Each particle is a line from its head z to its tail z (head minus length), with the tail
		// clamped to 512 when negative.
		int minSpeed;
		if (boostTime > 0) {
			minSpeed = 0;
		} else {
			minSpeed = 204800;
		}
		int speed = getRiderSpeedFp();

		final int xRenderOffset = getXRenderOffset();
		final int yRenderOffset = getYRenderOffset();
		for (int particle = 0; particle < m_numBoostParticles; particle++) {
			int off = particle * 5;

			// calculate rendering input
			int z2 = m_boostParticles[off + 2];
			int z1 = z2 - m_boostParticles[off + 3];

			if (m_boostParticles[off + 2] >= 512) {
				if (z1 < 0) {
					z1 = 512;
				}

				int x1 = CameraManager.projectX_fast(m_boostParticles[off + 0], z1) + xRenderOffset;
				int y1 = CameraManager.projectY_fast(m_boostParticles[off + 1], z1) + yRenderOffset;

				int x2 = CameraManager.projectX_fast(m_boostParticles[off + 0], z2) + xRenderOffset;
				int y2 = CameraManager.projectY_fast(m_boostParticles[off + 1], z2) + yRenderOffset;

				int color = m_boostParticlesColors[m_boostParticles[off + 4]];

				// fade particle
				int i;
				// Boost raises the alpha range by 48.
				if (boostTime > 0) {
					i = 48;
				} else {
					i = 0;
				}
				int alpha1 = MathUtils
						.interp((0 + i),
								(128 + i),
								32768,
								z1,
								512);
				int alpha = MathUtils
						.interp(0,
								alpha1,
								minSpeed,
								speed,
								273066);

				// Alpha goes in the top byte, over the particle colour.
				DeviceGraphics.setARGBColor(g, (alpha << 24) | color);
				g.drawLine(x1, y1, x2, y2);
			}
		}
	}

	/**
	 * All the objects + animations that will raise up/appear
	 */
	protected final void renderTrackManager(Graphics g) {
		// Render Backdrop
		renderBackdrop(g);

		// Drawing order: backdrop, the fill above the road and far awards, objects beyond the
		// road's deepest line, side fills, road rows, objects nearer than that line, then weather
		// on top.
		renderTrackBackDropsSides(g);
		renderFarAwards(g);

		startTiming(8);
		renderObjects(g, m_maxDistanceZ_WhereTrackIsProjected,
				Integer.MAX_VALUE);
		endTiming(8);

		startTiming(17);
		renderTrackSides(g);
		endTiming(17);

		// draw road
		startTiming(3);
		renderTrack(g);
		endTiming(3);

		startTiming(16);
		endTiming(16);

		startTiming(8);
		renderObjects(g, 0, m_maxDistanceZ_WhereTrackIsProjected);
		endTiming(8);

		renderWeather(g);
	}

	/**
	 * Advances the weather state and draws it. A change from clear to an effect or back starts a
	 * 5000 ms fade; a change between two effects switches at once. Only effect 4 draws particles.
	 */
	protected void renderWeather(Graphics g) {
		if (activeWeatherEffect != nextWeatherEffect) {
			if (nextWeatherEffect != 0) {
				// if currently on normal/clear weather make fade transition to the next
				// if currently on a effect change effect directly
				if (activeWeatherEffect == 0) {
					if (weatherTransitionTimer < 0) {
						weatherTransitionTimer = 5000;
					}
				} else {
					activeWeatherEffect = nextWeatherEffect;
				}
			} else {
				if (weatherTransitionTimer < 0) {
					weatherTransitionTimer = 5000;
				}
			}
		}

		int activeWeather;
		if (activeWeatherEffect == 0) {
			activeWeather = nextWeatherEffect;
		} else {
			activeWeather = activeWeatherEffect;
		}

		if (activeWeather != 0) {
			int particleCount;
			// During a fade the count follows the timer: scalar = timer × 120 / 5000, so 2500 ms
			// left gives 60. Fading in uses 120 - scalar; fading out uses scalar.
			if (weatherTransitionTimer >= 0) {
				weatherTransitionTimer -= getFrameTime();
				if (weatherTransitionTimer < 0) {
					activeWeatherEffect = nextWeatherEffect;
				}
				int scalar = weatherTransitionTimer * 120 / 5000;
				if (activeWeatherEffect == 0) {
					particleCount = 120 - scalar;
				} else {
					particleCount = scalar;
				}
			} else {
				particleCount = 120;
			}

			// Seeded with 1 every frame, so particles keep the same base positions. Movement comes
			// from the camera x, weatherTimer and rider z offsets added before wrapping.
			Random weatherGen = new Random(1);

			int particleBoxDepth;
			if (activeWeather == 4) {
				particleBoxDepth = 3;
			} else {
				particleBoxDepth = 6;
			}
			int particleBoxDepthFp = particleBoxDepth * 4096;
			int particleBoxWidthFp = particleBoxDepthFp * 2;
			int particleBoxXfp = getCameraX() - particleBoxWidthFp / 2;
			int particleBoxYfp = getCameraY() - 16384;

			int fallDuration;
			if (activeWeather == 1) {
				fallDuration = 1;
			} else {
				fallDuration = 3;
			}

			// Falls 8 units per fallDuration seconds. particleLifeDY is the fall distance within
			// the current cycle of fallDuration × 1000 ms.
			final int particleVelocityFp = 32768 / fallDuration;
			final int counter = weatherTimer;
			final int particleLifeDX = getCameraX() + 73728;
			final int particleLifeDY = counter % (fallDuration * 1000)
					* particleVelocityFp / 1000;
			final int particleLifeDZ = (ridersPosition != null
					&& getRiderPosition() != null ? getRiderPosition()[1]
					: weatherMoveZ)
					/ 4;

			// Drawing is shifted by the render y offset and shifted back at the end.
			g.translate(0, getYRenderOffset());

			switch (activeWeather) {

				case 4:

					final int[] colors1 = new int[]{
							16711680, 16742655, 14221311, 16743936, 10635287
					};

					final int[] colors2 = new int[]{
							6881280, 14197, 7571202, 10635287, 10635287
					};

					for (int i = 0; i < particleCount; i++) {
						// random particle position
						final int rainX = (weatherGen.nextInt() & 0x7fffffff)
								% particleBoxWidthFp;
						final int rainY = (weatherGen.nextInt() & 0x7fffffff) % 32768;
						final int rainZ = (weatherGen.nextInt() & 0x7fffffff)
								% particleBoxDepthFp;

						// box scroller
						final int x = particleBoxXfp + particleBoxWidthFp - 1
								- (rainX + particleLifeDX) % particleBoxWidthFp;
						// Each coordinate wraps inside the particle box, so particles re-enter
						// from the other side.
						final int y = 32768 + particleBoxYfp - 1
								- (rainY + particleLifeDY) % 32768;
						final int z2 = particleBoxDepthFp + 4096 - 1
								- (rainZ + particleLifeDZ) % particleBoxDepthFp;

						int p2X = projectX(x, z2);
						int p2Y = projectY(y, z2);

						int colorID = (weatherGen.nextInt() & 0x7fffffff) % colors1.length;
						int color1 = colors1[colorID];
						int color2 = colors2[colorID];

						// A particle is drawn only when its y is at or above the ground line
						// projected at three times its depth.
						int lastY = projectY(16384 - getCameraY(), z2 * 3);
						if (p2Y <= lastY) {
							int fadeAmount = getFadeAmount(z2 * 3);
							// Colour cycles between the two palettes every 8192 of height.
							int flash = y % 8192;
							int color;
							if (flash < 4096) {
								color = MathUtils.interpColors(color1, color2,
										0, flash, 4096);
							} else {
								color = MathUtils.interpColors(color1, color2,
										8192, flash, 4096);
							}

							color = MathUtils.interpColors(color,
									m_sidesColours[16], 0, fadeAmount, 4096);
							g.setColor(color);

							// Size shrinks with depth, from 6 by 5 pixels at the front of the box.
							int particleWidth = 6 - FP.toInt((z2 - 4096)
									/ particleBoxDepth * 6);
							int particleHeight = 5 - FP.toInt((z2 - 4096)
									/ particleBoxDepth * 5);

							// Height pulses over an 8-tick cycle, offset by the particle's index.
							int odd = (((MotoGPCanvas) Gamelet.getCanvas())
									.getLifeTickCount() + i) % 8;
							if (odd < 4) {
								particleHeight = MathUtils
										.interp(1, particleHeight, 0, odd, 3);
							} else {
								particleHeight = MathUtils
										.interp(1, particleHeight, 7, odd, 4);
							}
							g.fillRect(p2X,
									p2Y - particleHeight / 2,
									particleWidth,
									particleHeight);
						}
					}
					break;
				default:
					break;
			}

			g.translate(0, -getYRenderOffset());
		}

	}

	/**
	 * Lateral drift for movement z: z / radius × 7 for the section at the rider, which is the next
	 * sequence entry once the remaining length is below riderZOffset; 0 on straights.
	 */
	@Override
	protected final int getCornerOffset(int z) {
		int xOffset = 0;
		int currentSectionLength = getCurrentSectionLength();
		int lengthLeftOfCurrentSection = currentSectionLength
				- m_currentSectionOffset;
		int trackIndex = m_currentTrackIndex;

		if (lengthLeftOfCurrentSection < CameraManager.riderZOffset) {
			trackIndex++;
			if (trackIndex == m_trackSection.length) {
				trackIndex = 0;
			}
		}
		int section = m_trackSection[trackIndex];

		if (m_trackSectionCornerRadius[section] != 0) {
			xOffset = FP.divide(z, m_trackSectionCornerRadius[section]);
		}

		return xOffset * 7;
	}

	@Override
	protected final int getCurrentSlopeRadius() {
		return m_trackSectionSlope[m_trackSection[m_currentTrackIndex]];
	}

	// 0 = track, 1 = grass, 2 = sand, 3 = concrete, 4 = fence
	@Override
	protected final int getCurrentSurfaceType() {
		// The bumper zone is 2 × half-width / 15 wide. Inside that zone at an edge the rider is on
		// bumpers (4) if the side flag draws them. Past the edge the surface is grass (1), sand
		// (2) or concrete (3) by side flags, with grass winning when its flag is set: half-width
		// 61440 gives a zone starting at 53248.
		int bumpersWidth = (adjustedHalfTrackWidth << 1) / 15;

		int surfaceType = 0;
		int flg = m_trackMaterialSides[getCurrentTrackSection()];
		if (getRiderPosition()[0] < -(adjustedHalfTrackWidth - bumpersWidth)) {
			surfaceType = ((flg & 0x01) != 0) ? 4
					: 0;
		} else if (getRiderPosition()[0] > adjustedHalfTrackWidth - bumpersWidth) {
			surfaceType = ((flg & 0x02) != 0) ? 4
					: 0;
		}
		if (getRiderPosition()[0] < -adjustedHalfTrackWidth) {
			surfaceType = 1;
			if ((flg & 0x04) != 0) {
				surfaceType = 1;
			} else if ((flg & 0x40) != 0) {
				surfaceType = 2;
			} else if ((flg & 0x10) != 0) {
				surfaceType = 3;
			}
		} else if (getRiderPosition()[0] > adjustedHalfTrackWidth) {
			surfaceType = 1;
			if ((flg & 0x08) != 0) {
				surfaceType = 1;
			} else if ((flg & 0x80) != 0) {
				surfaceType = 2;
			} else if ((flg & 0x20) != 0) {
				surfaceType = 3;
			}
		}

		return surfaceType;
	}

	@Override
	protected final boolean isOnSand() {
		return getCurrentSurfaceType() == 2;
	}

	@Override
	protected final boolean isOnGrass() {
		return getCurrentSurfaceType() == 1;
	}

	@Override
	protected final boolean isOnConcrete() {
		return getCurrentSurfaceType() == 3;
	}

	@Override
	protected final boolean isOnTrack() {
		return getCurrentSurfaceType() == 0;
	}

	@Override
	protected final boolean isOnCurve() {
		return m_trackSectionCornerRadius[m_trackSection[m_currentTrackIndex]] != 0;
	}

	@Override
	protected final boolean isOnLastSection() {
		return m_currentTrackIndex == m_trackSection.length - 1;
	}

	@Override
	protected void bouncingEffectOffRoad() {
		// jumping when ride offRoad
		int bouncingFactorYFp = 0;
		switch (getCurrentSurfaceType()) {
			case 3:
				bouncingFactorYFp = 4096 / 20;
				effectsState = 0;
				break;
			case 2:
				bouncingFactorYFp = 4096 / 20;
				if (effectsState != 1) {
					// The effect sequence restarts only when the surface changes.
					effectsState = 1;
					playerEffectSpacSprite.setSequence(0,
							1, 0, true);
				}
				break;
			case 1:
				bouncingFactorYFp = 1 * 4096 / 20;
				if (effectsState != 2) {
					effectsState = 2;
					playerEffectSpacSprite.setSequence(1,
							1, 0, true);
				}
				break;
			case 4:
				bouncingFactorYFp = 1 * 4096 / 20;
				effectsState = 0;
				break;
			default:
				effectsState = 0;
				break;
		}
		if (getRiderSpeedFp() == 0) {
			bouncingFactorYFp = 0;
		}

		// Bounce cycle: inside ±136 the offset restarts at the surface factor (204, from 4096 /
		// 20); otherwise it is multiplied by -3276/4096. So 204 becomes about -163, then about
		// 130, then 204 again.
		if (bouncingFactorYFp == 0) {
			riderY = 0;
		} else if (riderY > 0 - 4096 * 1 / 30 && riderY < 4096 * 1 / 30) {
			riderY = bouncingFactorYFp;
		} else {
			riderY = FP.multiply(riderY, -3276);
		}

		if (getRiderSpeedFp() == 0 && effectsState != 0) {
			effectsState = 0;
		}
		if (effectsState != 0) {
			playerEffectSpacSprite.updateSprite();
		}
	}

	// //////////////////////////////////////////////////////////////////////////////
	// -- TRACK RELATED
	@Override
	protected final int getTrackLength() {
		return m_trackLength;
	}

	@Override
	protected final int getCurrentPaceNote() {
		return m_currentPaceNote;
	}

	@Override
	protected final int getCurrentTrackSection() {
		return m_trackSection[m_currentTrackIndex];
	}

	@Override
	protected final int getCurrentTrackIndex() {
		return m_currentTrackIndex;
	}

	protected final void setShowTrackInfo(boolean showTrackInfo) {
		this.m_bShowTrackInfo = showTrackInfo;
	}

	protected final boolean isShowTrackInfo() {
		return m_bShowTrackInfo;
	}

	protected final int getDistanceThroughCurrentSection() {
		return m_currentSectionOffset;
	}

	@Override
	protected int getCurrentTrackSlopeAngle() {
		return m_currentTrackSlopeAngle;
	}

	@Override
	protected int getCurrentTrackAngle() {
		return m_currentTrackAngle;
	}

	@Override
	protected int getCurrentSectionRadius() {
		return m_trackSectionCornerRadius[getCurrentTrackSection()];
	}

	@Override
	protected int getNextSectionRadius() {
		int trackIndex = getCurrentTrackIndex();
		trackIndex++;
		if (trackIndex == m_trackSection.length) {
			trackIndex = 0;
		}
		return m_trackSectionCornerRadius[m_trackSection[trackIndex]];
	}

	@Override
	public byte[] getObjectTypes() {
		return m_objectType;
	}

	@Override
	public boolean allowCollisionSlide() {
		return allowCollisionSlide;
	}

	@Override
	public int[] getObjectXOffsets() {
		return m_objectXOffset;
	}

	public int getDistanceToVariableTrackObject() {
		return m_activeVariableObjectWorldZfp;
	}

	final protected int getPositionNeededToPassTrack() {
		return m_positionNeededToPassTrack;
	}

	final protected boolean isCarUpgraded() {
		return m_carUpgraded;
	}

	final protected int[] getTeamPositions() {
		return m_teamPositions;
	}

	public void setNextWeatherEffect(int nextWeatherEffect) {
		this.nextWeatherEffect = nextWeatherEffect;
	}

	@Override
	public int getCollisionType() {
		return collisionType;
	}

	public final int[] getTrackSectionCornerRadius() {
		return m_trackSectionCornerRadius;
	}

	public final int[] getTrackSectionSlope() {
		return m_trackSectionSlope;
	}

	@Override
	public int[] getStartGridPositionsFP() {
		return startGridPositionsFP;
	}

	/**
	 * Speed cap by surface: the rider's own top speed on the road; otherwise 94208 (23 units) on
	 * grass, 65536 (16) on sand, 139264 (34) on concrete and 245760 (60) on bumpers.
	 */
	@Override
	protected int getPlayerCarTopSpeed() {
		int topSpeed = getRiderTopSpeedFp();
		switch (getCurrentSurfaceType()) {
			case 0:
				topSpeed = getRiderTopSpeedFp();
				break;
			case 1:
				topSpeed = 94208;
				break;
			case 2:
				topSpeed = 65536;
				break;
			case 3:
				topSpeed = 139264;
				break;
			case 4:
				topSpeed = 245760;
				break;
			default:
				break;
		}
		return topSpeed;
	}

	/**
	 * Throws when called before readTrack.
	 */
	public int getTrackSectionsNo() {
		if (m_trackSection == null) {
			throw new RuntimeException("m_trackSection not init!");
		}
		return m_trackSection.length;
	}

	/**
	 * Reads the minimap for a track id: width, height, the start line's two end points, point and
	 * section counts, the points as (x byte, y byte, length short) and per-section point counts.
	 * Exceptions are swallowed.
	 */
	public final void loadMinimap(int trackId) {
		try {
			String minimapNameFile = null;
			if (trackId == 0)		minimapNameFile = "/01losail.minimap";
			else if (trackId == 1)		minimapNameFile = "/02jerez.minimap";
			else if (trackId == 2)	minimapNameFile = "/03estoril.minimap";
			else if (trackId == 3)	minimapNameFile = "/04lemans.minimap";
			else if (trackId == 4)		minimapNameFile = "/05catalunya.minimap";
			else if (trackId == 5)	minimapNameFile = "/06silverstone.minimap";
			else if (trackId == 6)	minimapNameFile = "/07assen.minimap";
			else if (trackId == 7)	minimapNameFile = "/08sachsenring.minimap";
			else if (trackId == 8)	minimapNameFile = "/09mugello.minimap";		
			else if (trackId == 9)	minimapNameFile = "/10mazda.minimap";
			else if (trackId == 10)	minimapNameFile = "/11indianapolis.minimap";
			else if (trackId == 11)	minimapNameFile = "/12brno.minimap";
			else if (trackId == 12)	minimapNameFile = "/13misano.minimap";
			else if (trackId == 13)	minimapNameFile = "/14aragon.minimap";
			else if (trackId == 14)	minimapNameFile = "/15motegi.minimap";
			else if (trackId == 15)	minimapNameFile = "/16sepang.minimap";
			else if (trackId == 16)	minimapNameFile = "/17phillipisland.minimap";
			else if (trackId == 17)	minimapNameFile = "/18valencia.minimap";
							
			DataInputStream dis = null;
			try {
				dis = PackHandler.getResourceAsDataStream(minimapNameFile);
				
				final short correctSize = 1;
				
				m_minimapWidth = (short) (dis.readShort() * correctSize);
				m_minimapHeight = (short) (dis.readShort() * correctSize);
				m_minimapStart = new short[4];
				m_minimapStart[0] = (short) (dis.readShort() * correctSize);
				m_minimapStart[1] = (short) (dis.readShort() * correctSize);
				m_minimapStart[2] = (short) (dis.readShort() * correctSize);
				m_minimapStart[3] = (short) (dis.readShort() * correctSize);
				int sizeList = dis.readShort();
				int sizeSections = dis.readByte();
				m_lstSections = new short[sizeSections + 1];
				int idx;
				// one extra point closes the loop back to the first point
				m_minimap = new short[(sizeList + 1) * 3];
				m_minimapSectionLengthFp = new int[sizeSections + 1];
				for (idx = 0; idx < m_minimap.length / 3 - 1; idx++) {
					m_minimap[idx * 3 + 0] = (short) (dis.readByte() * correctSize);
					m_minimap[idx * 3 + 1] = (short) (dis.readByte() * correctSize);
					m_minimap[idx * 3 + 2] = (short) (dis.readShort() * correctSize);
				}
				// One extra triple repeats the first point, so the last line closes the loop.
				m_minimap[idx * 3 + 0] = m_minimap[0];
				m_minimap[idx * 3 + 1] = m_minimap[1];
				m_minimap[idx * 3 + 2] = m_minimap[2];

				m_lstSections[0] = 0;
				for (int idxSection = 1; idxSection < m_lstSections.length; idxSection++) {
					// Section boundaries are running sums of the per-section point counts, so
					// counts 3 and 2 give 0, 3, 5. Each section's length is the sum of its points'
					// lengths.
					m_lstSections[idxSection] = (short) (dis.readByte() + m_lstSections[idxSection - 1]);
					for (idx = m_lstSections[idxSection - 1]; idx < m_lstSections[idxSection]; idx++) {
						m_minimapSectionLengthFp[idxSection - 1] += m_minimap[idx * 3 + 2];
					}
				}
			}  finally {
				dis.close();
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Draws each consecutive point pair twice, the second copy one pixel across the line's main
	 * direction (x + 1 for steep lines, y + 1 for flat ones), for a two-pixel stroke.
	 */
	public final void renderMinimap(Graphics g, int minimap_x, int minimap_y, int color) {

		g.setColor(color);

		for (int idx = 0; idx < m_minimap.length - 3; idx += 3) {


			int x1 = m_minimap[idx + 0] + minimap_x;
			int y1 = m_minimap[idx + 1] + minimap_y;
			int x2 = m_minimap[idx + 0 + 3] + minimap_x;
			int y2 = m_minimap[idx + 1 + 3] + minimap_y;
			if (Math.abs(x2 - x1) < Math.abs(y2 - y1)) {
				g.drawLine(x1, y1, x2, y2);
				g.drawLine(x1 + 1, y1, x2 + 1, y2);

			}
			else {
				g.drawLine(x1, y1, x2, y2);
				g.drawLine(x1, y1 + 1, x2, y2 + 1);
			}

		}
	}

	public final void updateMinimap() {
	}

	public final void drawMinimapImage(Graphics g, int x , int y) {
	}

	
	/**
	 * Draws the start line, then every rider. iOpponent runs from 1 to the rider count, and the
	 * last value stands for the player (rider 0), drawn last so it is on top; its screen position
	 * is stored in playerOnMinimapX/Y.
	 */
	protected final void renderAllPlayersOnMinimap(Graphics g, int minimap_x, int minimap_y) {
		int x1 = m_minimapStart[0] + minimap_x;
		int y1 = m_minimapStart[1] + minimap_y;
		int x2 = m_minimapStart[2] + minimap_x;
		int y2 = m_minimapStart[3] + minimap_y;

		g.setColor(0xff);

		if (Math.abs(x2 - x1) < Math.abs(y2 - y1)) {
			g.drawLine(x1, y1, x2, y2);
			g.drawLine(x1 + 1, y1, x2 + 1, y2);

		}
		else {
			g.drawLine(x1, y1, x2, y2);
			g.drawLine(x1, y1 + 1, x2, y2 + 1);
		}

		// draw opponents, the player last

		for (int iOpponent = 1; iOpponent <= getNumberOfRiders(); iOpponent++) {
			int z = 0;
			
			int opponent_z;

			if (iOpponent == getNumberOfRiders()) {
				opponent_z = ridersPosition[0][1];
			}
			else {
				opponent_z = ridersPosition[iOpponent][1];
			}
			
			opponent_z %= m_trackLength;

			// Finds the sequence entry whose span contains the lap position, then the minimap
			// points of that section id.
			for (int iSection = 0; iSection < m_trackSection.length; iSection++) {

				int z1 = z;
				z += m_trackSectionLength[m_trackSection[iSection]];

				if (opponent_z < z) {

					// yes -> this is the section of the opponent

					int x, y;

					int off_start_section = m_lstSections[m_trackSection[iSection]] * 3;
					// The last sequence entry ends at the first entry's start point, closing the
					// loop.
					int off_end_section = (iSection < m_trackSection.length - 1 ? m_lstSections[m_trackSection[iSection] + 1] :
					                       m_lstSections[m_trackSection[0]]) * 3;

					// Fraction of the section passed, from 0 to 4096.
					int offset = FP.mulDiv(opponent_z - z1, 4096, z - z1);

					// display the opponent biker on the section

					if (off_start_section + 3 == off_end_section) {        // first check if it is only one section

						x = FP.toInt((m_minimap[off_end_section + 0] - m_minimap[off_start_section + 0]) * offset) + m_minimap[off_start_section + 0];
						y = FP.toInt((m_minimap[off_end_section + 1] - m_minimap[off_start_section + 1]) * offset) + m_minimap[off_start_section + 1];

					}
					else {                                                // extract section

						if (off_start_section != off_end_section) {

							// seek to section when sum of sections less (which index is < position index)
							// or equal to position of player

							int distZ = 0;
							// The section length and point lengths are shifted left by 5 for
							// precision. The fraction then picks the point pair whose running
							// length passes it, and a new fraction inside that pair.
							int zPos = m_minimapSectionLengthFp[m_trackSection[iSection]] << 5;
							zPos = FP.multiplyS(offset, zPos);

							for (int j = off_start_section; j < off_end_section; j += 3) {

								int d = distZ;
								distZ += m_minimap[j + 2] << 5;

								if (zPos < distZ) {
									offset = FP.mulDiv(zPos - d, 4096, distZ - d);

									// update indexes of start section and end section to compute
									// position of the opponent biker

									off_start_section = j;
									off_end_section = j + 3;
									break;

								}
							}
						}

						x = FP.toInt((m_minimap[off_end_section + 0] - m_minimap[off_start_section + 0]) * offset) + m_minimap[off_start_section + 0];
						y = FP.toInt((m_minimap[off_end_section + 1] - m_minimap[off_start_section + 1]) * offset) + m_minimap[off_start_section + 1];
					}

					// ------------------------------------------------------------
					int x_ = x + minimap_x;
					int y_ = y + minimap_y;
					renderRiderOnMinimap(g, x_, y_, iOpponent == getNumberOfRiders() , false);
					if (iOpponent == getNumberOfRiders()) {
						playerOnMinimapX = x_;
						playerOnMinimapY = y_;
					}

					break;
				}
			}
		}
	}

	/**
	 * The player is a ring around a filled circle, lighter when flashing; opponents are a white
	 * cross with a dark 2×2 centre.
	 */
	public void renderRiderOnMinimap(Graphics g, int x_, int y_, boolean player, boolean flashing) {
		if (player) {
			g.setColor(0xd58e72);
			g.drawArc(x_ - 2, y_ - 2, 6, 6, 0, 360);
			
			g.setColor(flashing?0xd58e72:0xc5081e);
			g.fillArc(x_ - 2, y_ - 2, 6, 6, 0, 360);
		}
		else {
			g.setColor(0xffffff);
			g.fillRect(x_ - 1, y_, 4, 2);
			g.fillRect(x_, y_ - 1, 2, 4);

			g.setColor(0x4f4f4f);
			g.fillRect(x_, y_, 2, 2);
		}
	}

	
	public abstract int getUpperHudHeight();

	/**
	 * The bike box is 90 % of the first player frame's width, converted to world units at rider
	 * depth, and square.
	 */
	public final void computeBikeExtends() {
		getPlayerSpac().getFrameRect(0, tempRect, 0);
		bikeExtentsWidth = (CameraManager.convertImageWidthToWorldWidth(tempRect[2], riderZOffset) * 9 ) / 10;
		bikeExtentsLength = bikeExtentsWidth;
	}

	@Override
	public  int[] getQualifyFinalGrid() {
		return qualifyFinalGrid;
	}
	
	public void setQualifyFinalGrid(int[] qualifyFinalGrid) {
		this.qualifyFinalGrid = qualifyFinalGrid;
	}
	protected abstract void setNumCheckPoints(int numCheckPoints);
	@Override
	protected abstract void processTrackEvent(int event, int xPos, int yPos);
}

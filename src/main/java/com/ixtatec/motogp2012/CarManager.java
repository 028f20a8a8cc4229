/*
 * Simulates a motorcycle race in fixed point, where 4096 stands for 1, one 120 ms step per frame.
 * The player sits in slot 0 of a set of parallel per-rider arrays and the AI opponents fill the
 * remaining slots. createRiders sizes those arrays, loadBikes is driven through load events 6,
 * then 7 to 27, then 28 to build the team sprites, and resetRider and resetOpponents place
 * everyone on the grid. Each frame, preRenderUpdateRiderManager runs the player's state machine
 * and reads input through preRenderUpdateRiderControlsAndAnimations, while
 * preRenderUpdateOpponents moves the opponents around a moving rubber-band reference and lets the
 * riders next to the player block or attack. CarManagerExtends resolves contacts from each rider's
 * previous and current positions. Standings, upgrade points and an adaptive difficulty built from
 * recent finishes live in static and instance fields, and subclasses supply track, HUD, comment
 * and championship data through the abstract methods.
 */
package com.ixtatec.motogp2012;

import com.ixtatec.game.DeviceGraphics;
import com.ixtatec.game.Gamelet;
import com.ixtatec.game.font.Font;
import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.math.Vector2D;
import com.ixtatec.game.spac.ScaledSpacFile;
import com.ixtatec.game.spac.SpacFile;
import com.ixtatec.game.spac.SpacSprite;

import javax.microedition.lcdui.Graphics;

public abstract class CarManager extends Pilot {

	/**
	 * Column index into each upgradesTable row; loadBikes adds the column-0 total, as a percentage
	 * of RIDER_UPGRADE_DELTA_ACC_FP, to the player's acceleration.
	 */
	protected static final int ACCELERATION_UPG = 0;

	/* opponents: attacks */
	protected static final int ATTACK_BLOCKED = 2;

	/**
	 * Values of attackState, the overtaking plan of the opponent directly behind the player;
	 * attackingStateToString names each of the values 0 to 5.
	 */
	protected static final int ATTACK_INPROGRESS = 0;

	protected static final int ATTACK_NONE = 5;

	protected static final int ATTACK_START = 4;

	protected static final int ATTACK_SURPASS = 1;

	protected static final int ATTACK_WAIT = 3;

	/**
	 * Indexes into two-element vectors: bikeExtents holds width then length, and each
	 * ridersPosition entry holds x then z.
	 */
	protected static final int BIKE_LENGTH = 1;

	protected static final int BIKE_WIDTH = 0;

	protected static final int BIKE_X = 0;

	protected static final int BIKE_Z = 1;

	protected static final int BLOCKING_MAXTIME_1 = 0;

	protected static final int BLOCKING_MAXTIME_2 = 12000;

	protected static final int BLOCKING_MAXTIME_3 = 10000;

	protected static final int BLOCKING_MAXTIME_4 = 7000;

	protected static final int BLOCKING_MAXTIME_5 = 5000;

	protected static final int BLOCKING_MAXTIME_6 = 4000;

	/**
	 * Peak extra acceleration from boost; the controls ramp it up linearly over BOOST_TIME
	 * milliseconds of held boost and then hold it.
	 */
	protected static final int BOOST_PERCENT = 49152;

	/**
	 * Length of the boost ramp in milliseconds.
	 */
	protected static final int BOOST_TIME = 1000;

	protected static final int BOUNCE_FACTOR_ON_BUMPERS_FP = 204;

	protected static final int BOUNCE_FACTOR_ON_CONCRETE_FP = 204;

	protected static final int BOUNCE_FACTOR_ON_GRASS_FP = 204;

	protected static final int BOUNCE_FACTOR_ON_SAND_FP = 204;

	/**
	 * Camera bounce applied when the player is in a rear contact during the collision pass.
	 */
	protected static final int BOUNCE_HIT_FROM_BEHIND_FP = 20480;

	/**
	 * Speed-bucket drift factors 1 to 20; the same values, in this order, fill
	 * centrifugalForceSpeedFactors, which is what getCentrifugalForceDX reads.
	 */
	private static final short CENTRIFUGAL_FORCE_1 = 0;

	private static final short CENTRIFUGAL_FORCE_10 = 960;

	private static final short CENTRIFUGAL_FORCE_11 = 1320;

	private static final short CENTRIFUGAL_FORCE_12 = 1320;

	private static final short CENTRIFUGAL_FORCE_13 = 1800;

	private static final short CENTRIFUGAL_FORCE_14 = 1800;

	private static final short CENTRIFUGAL_FORCE_15 = 2400;

	private static final short CENTRIFUGAL_FORCE_16 = 2400;

	private static final short CENTRIFUGAL_FORCE_17 = 2760;

	private static final short CENTRIFUGAL_FORCE_18 = 3120;

	private static final short CENTRIFUGAL_FORCE_19 = 3600;

	private static final short CENTRIFUGAL_FORCE_2 = 0;

	private static final short CENTRIFUGAL_FORCE_20 = 4080;

	private static final short CENTRIFUGAL_FORCE_3 = 480;

	private static final short CENTRIFUGAL_FORCE_4 = 480;

	private static final short CENTRIFUGAL_FORCE_5 = 600;

	private static final short CENTRIFUGAL_FORCE_6 = 600;

	private static final short CENTRIFUGAL_FORCE_7 = 720;

	private static final short CENTRIFUGAL_FORCE_8 = 720;

	private static final short CENTRIFUGAL_FORCE_9 = 960;

	public static final int CHECKPOINT_STARTLINE = 0;

	/**
	 * Multiplier on a crashed rider's forward step each frame, so the slide shortens; the player's
	 * riderDeltaZ and a crashed opponent's last z step are both scaled by it.
	 */
	private static final int CRASH_DECCELERATE_ON_Z_FP = 3276;

	/**
	 * Milliseconds a crashed opponent stays down before preRenderUpdateOpponents puts it back at
	 * the track edge.
	 */
	private static final int CRASH_TIME = 3000;

	protected static final int DEFAULT_GEAR = 3;

	public static final int DIFFICULTY_LEVELS = 5;

	/**
	 * Easy-mode changes to the difficulty score that computeDifficultyLevel picks for each rating
	 * band; pro mode uses its own values in that method.
	 */
	private static final int DIFF_MODIFIER_EASY = 30;

	private static final int DIFF_MODIFIER_HARD = -40;

	private static final int DIFF_MODIFIER_PERFECT = 25;

	private static final int DIFF_MODIFIER_TOOEASY = 70;

	private static final int DIFF_MODIFIER_TOOHARD = -70;

	/**
	 * Lower bounds of the rating bands for computeDifficultyRating's result, from 205 and up for
	 * the largest raise down to below 80 for the largest drop.
	 */
	private static final int DIFF_RATING_EASY = 155;

	private static final int DIFF_RATING_HARD = 80;

	private static final int DIFF_RATING_PERFECT = 115;

	private static final int DIFF_RATING_TOOEASY = 205;

	private static final int DIFF_RATING_TOOHARD = 0;

	/**
	 * Values of effectsState; any non-zero value makes renderRider draw the effects sprite over
	 * the bike.
	 */
	protected static final int EFFECTS_GRASS = 2;

	protected static final int EFFECTS_NONE = 0;

	protected static final int EFFECTS_SAND = 1;

	public static final boolean ENABLE_AI = true;

	private static final boolean ENABLE_BACK_WHEEL = true;

	private static final boolean ENABLE_BRAKE = true;

	private static final boolean ENABLE_CRASH = true;

	private static final boolean ENABLE_CRASH_ON_COLLISION = true;

	public static final boolean ENABLE_DIFFICULTY = true;

	private static final boolean ENABLE_FINISH = true;

	private static final boolean ENABLE_LOOK_BACK = true;

	private static final boolean ENABLE_OPPONENT_CRASH = false;

	private static final boolean ENABLE_SHAKE = true;

	private static final boolean ENABLE_START = true;

	protected static final boolean ENABLE_UPGRADES = true;

	private static final boolean ENABLE_WHEELS = true;

	/**
	 * Values of boostState. FAST_BOOST is set when the player's rank changes; it makes each
	 * recharge tick add FAST_BOOST_POINTS instead of NORMAL_BOOST_POINTS until
	 * FAST_RECHARGING_TIME milliseconds have passed.
	 */
	protected static final int FAST_BOOST = 1;

	protected static final int FAST_BOOST_POINTS = 6;

	protected static final int FAST_RECHARGING_TIME = 4000;

	/**
	 * Ranks in ridersStand start at 0 for the leader.
	 */
	protected static final int FIRST_PLACE = 0;

	protected static final int FLAG_ID_ON_TRACK = -21;

	/**
	 * Length of one update step in milliseconds; per-frame integration uses the literal 120, as in
	 * speed * 120 / 1000 for the distance covered in one step.
	 */
	protected static final int FRAME_TIME = 120;

	private static final int FRAME_TIME_DEFAULT = 100;

	/**
	 * FRAME_TIME times 4096; paired constants such as RIDER_TOP_SPEED = 60 and RIDER_TOP_SPEED_FP
	 * = 245760 show that 4096 is the fixed-point one.
	 */
	protected static final int FRAME_TIME_FP = 491520;

	protected static final int HALF_FRAME_TIME_SQUARED_FP = 29;

	protected static final int HANDLING_UPG = 1;

	/**
	 * Milliseconds without steering input before the player's bike starts to straighten up.
	 */
	protected static final int INCLINATION_TIME = 310;

	/**
	 * Seed for raceHistory: five finishing ranks, newest first, where 3 stands for fourth or
	 * worse.
	 */
	private static final short INITIAL_HISTORY1 = 0;

	private static final short INITIAL_HISTORY2 = 0;

	private static final short INITIAL_HISTORY3 = 0;

	private static final short INITIAL_HISTORY4 = 2;

	private static final short INITIAL_HISTORY5 = 3;

	/**
	 * Upgrade points for each lap completed in a championship, and for setting a circuit lap
	 * record.
	 */
	protected static final int LAP_COMPLETED_PTS = 175;

	protected static final int LAP_RECORD_PTS = 75;

	public static final int LEVEL1 = 0;

	public static final int LEVEL2 = 1;

	public static final int LEVEL3 = 2;

	public static final int LEVEL4 = 3;

	public static final int LEVEL5 = 4;

	public static final int LEVEL6 = 5;

	public static final int LEVELS_NO = 6;

	/**
	 * Difficulty level values 0 to 4, held by difficultyLevel and difficultyLevelPro; they index
	 * the columns of aggresivityTable.
	 */
	public static final int LEVEL_BEGINNER = 0;

	public static final int LEVEL_EASY = 1;

	public static final int LEVEL_EXTREME = 4;

	public static final int LEVEL_HARD = 3;

	public static final int LEVEL_MEDIUM = 2;

	public static final int MANY_CURVES_ACHIEVEMENT_COUNT = 15;

	/**
	 * Clamp on the player's lateral x each frame, 18 units either side of the centre line.
	 */
	public static final int MAXIMUM_DISTANCE_FROM_TRACK_CENTRE_FP = 73728;

	/**
	 * An opponent closer than this ahead on z has its short name drawn above it by renderOpponent.
	 */
	public static final int MAXIMUM_DIST_SHORT_NAME_FP = 163840;

	protected static final int MAX_ANGLE_COUNT = 5;

	protected static final int MAX_BOOST_POINTS = 100;

	/**
	 * Milliseconds over which centrifugal drift ramps from zero to its full value after the player
	 * enters a new track section.
	 */
	public static final int MAX_CENTRIFUGAL_TIME = 1200;

	/**
	 * Delay in milliseconds before an opponent with aggressivity 4 or 5 starts to move across in
	 * front of the player.
	 */
	private static final int MAX_LAG_TIME = 560;

	public static final int MAX_NUMBER_OF_RIDERS = 21;

	private static final int MAX_OPPONENTS_IN_CHALLENGE = 5;

	/**
	 * Time on sand, in ms, after which the player falls if still faster than
	 * RIDER_ON_SAND_SPEED_CRASH_FP.
	 */
	private static final int MAX_RIDER_ON_SAND_TIME = 800;

	public static final int MAX_RIDER_SPEED = 250000;

	/**
	 * Upper limit of the rubber-band length: MIN_RUBBER_BAND_DIST_FP plus the largest random
	 * extra, 409600, drawn at each redistribution.
	 */
	public static final int MAX_RUBBER_BAND_DIST_FP = 4710400;

	/**
	 * Period in ms between redistributions of the opponents' rubber-band targets.
	 */
	private static final int MAX_RUBBER_BAND_TIME = 20000;

	private static final int MAX_TEAM_NB = 21;

	/**
	 * Speed of the rubber-band reference while the opponents are bunched within
	 * MIN_RUBBER_BAND_DIST_FP.
	 */
	protected static final int MEDIUM_GROUP_SPEED_FP = 122880;

	protected static final int MINUS_BOOST_POINTS = 40;

	public static final int MIN_RUBBER_BAND_DIST_FP = 4300800;

	/**
	 * Minimum speed needed to lean into each of the five lean steps; the same values fill
	 * minSpeedFp.
	 */
	private static final int MIN_SPEED_LEAN1 = 12288;

	private static final int MIN_SPEED_LEAN2 = 32768;

	private static final int MIN_SPEED_LEAN3 = 45056;

	private static final int MIN_SPEED_LEAN4 = 102400;

	private static final int MIN_SPEED_LEAN5 = 139264;

	/**
	 * Base percentage of the player's speed at which the opponent ahead is held; resetOpponents
	 * adds 0 to 7 according to difficulty.
	 */
	private static final int MIN_SYNCHRONIZATION_PERCENT = 90;

	protected static final int NORMAL_BOOST = 0;

	protected static final int NORMAL_BOOST_POINTS = 4;

	protected static final int NUMBER_OF_GEARS = 6;

	private static final int OPPONENT_ANGULAR_TURNING_SPEED_FP = 2457;

	/**
	 * Values of ridersState for opponents, named by opponentStateToString.
	 */
	protected static final int OPPONENT_CATCH_UP = 3;

	protected static final int OPPONENT_CHALLENGE = 2;

	protected static final int OPPONENT_CRASH = 5;

	/**
	 * Catch-up window behind the player, in whole units and as 20 * 4096. An opponent between
	 * 20480 and 81920 behind switches to catching up, and one beyond 81920 goes back to running.
	 */
	private static final int OPPONENT_DISTANCE_BEHIND = 20;

	protected static final int OPPONENT_DISTANCE_BEHIND_FP = 81920;

	/**
	 * Distance ahead of the player, 70 * 4096 in fixed point, within which an opponent challenges
	 * and beyond which it goes back to running.
	 */
	private static final int OPPONENT_DISTANCE_IN_FRONT = 70;

	protected static final int OPPONENT_DISTANCE_IN_FRONT_FP = 286720;

	/**
	 * Lateral gap from the player's predicted x at which surpassPlayer places an opponent.
	 */
	private static final int OPPONENT_LATERAL_SURPASS_DIST_FP = 49152;

	/**
	 * Largest lean either way for opponents; capRiderAngleBounds keeps lean within this value
	 * minus a half step.
	 */
	private static final int OPPONENT_MAXIMUM_TURNING_ANGLE_FP = 1072;

	protected static final int OPPONENT_OLD_CRASH = 4;

	protected static final int OPPONENT_RUNNING = 1;

	protected static final int OPPONENT_STARTING_GRID = 0;

	/**
	 * Weight of each finishing rank in computeDifficultyRating: wins raise the rating and fourth
	 * or worse lowers it.
	 */
	private static final int PLACE1_FACTOR = 400;

	private static final int PLACE2_FACTOR = 200;

	private static final int PLACE3_FACTOR = 100;

	private static final int PLACE4_FACTOR = -200;

	/**
	 * Upgrade points awarded by addUpgradePoints for qualifying, championship race finishes and
	 * season positions, first to third.
	 */
	protected static final int QUALIFY_1ST_PTS = 70;

	protected static final int QUALIFY_2ND_PTS = 60;

	protected static final int QUALIFY_3RD_PTS = 50;

	protected static final int RACE_1ST_PTS = 65;

	protected static final int RACE_2ND_PTS = 55;

	protected static final int RACE_3RD_PTS = 50;

	/**
	 * RACE_FINISHED is the player's finished state. raceCompleted is RACE_NOT_STARTED before the
	 * start and 1 once the bike moves, and setRiderState(6) shows the victory sequence when it is
	 * RACE_VICTORY.
	 */
	public static final int RACE_FINISHED = 6;

	static final int RACE_INCOMPLETE = 1;

	static final int RACE_NOT_STARTED = 0;

	static final int RACE_OVER = 3;

	static final int RACE_VICTORY = 2;

	/**
	 * Base acceleration of the player, 10 units in fixed point, before acceleration upgrades.
	 */
	private static final int RIDER_ACCELERATION = 10;

	private static final int RIDER_ACCELERATION_FP = 40960;

	/**
	 * Acceleration lost per gear: the controls scale acceleration by 4096 minus 585 times the
	 * gear, e.g. 2341 in third gear, so higher gears pull less.
	 */
	private static final int RIDER_ACCELERATION_MODIFIER_FP = 585;

	private static final int RIDER_AHEAD_FINAL_BRAKING_FP = -8192;

	/**
	 * Straightening rate; straightenPlayerCar turns it into 2457 * 2 * 120 / 1000 = 589 angle
	 * units per frame.
	 */
	private static final int RIDER_ANGULAR_TURNING_SPEED_FP = 2457;

	/**
	 * riderAnimationState values: 1 and 2 are the boost wheelie being raised and then held, 4 and
	 * 5 are the braking pose, and 0 is normal riding.
	 */
	public static final int RIDER_BACK_WHEEL_LOOP = 2;

	public static final int RIDER_BACK_WHEEL_RECOVER = 3;

	public static final int RIDER_BACK_WHEEL_RISE = 1;

	private static final int RIDER_BEHIND_FINAL_BRAKING_FP = -102400;

	/**
	 * Base braking deceleration, -15 units in fixed point; brake upgrades make it stronger.
	 */
	private static final int RIDER_BRAKING = -15;

	private static final int RIDER_BRAKING_FP = -61440;

	public static final int RIDER_BRAKING_LOOP = 5;

	public static final int RIDER_BRAKING_RECOVER = 6;

	public static final int RIDER_BRAKING_RISE_TORSO = 4;

	/**
	 * ridersState values for the player, named by riderStateToString: 0 on the grid, 1 stopped, 2
	 * moving off, 3 straight, 4 cornering, 5 crashed, 6 finished.
	 */
	public static final int RIDER_CRASH = 5;

	/**
	 * Deceleration in the finished state, applied down to a floor of 65536.
	 */
	private static final int RIDER_FINAL_BRAKING_FP = -40960;

	/**
	 * Slot of the player in every per-rider array; opponents use slots 1 and up.
	 */
	protected static final int RIDER_INDEX = 0;

	/**
	 * Per-frame braking limit used while the player is above top speed on each surface, so excess
	 * speed bleeds off faster on sand than on concrete.
	 */
	protected static final int RIDER_LOSS_IN_SPEED_ON_CONCRETE_FP = -20480;

	protected static final int RIDER_LOSS_IN_SPEED_ON_GRASS_FP = -40960;

	protected static final int RIDER_LOSS_IN_SPEED_ON_SAND_FP = -122880;

	/**
	 * Largest lean for the player; with a half step of 107 the cap becomes ±965.
	 */
	protected static final int RIDER_MAXIMUM_TURNING_ANGLE_FP = 1072;

	/**
	 * Above this speed, leaning past the first lean step subtracts steerBrakeForceFp from the
	 * player's acceleration.
	 */
	protected static final int RIDER_MIN_SPEED_STEER_BRAKE_FP = 122880;

	/* racer animation states */
	public static final int RIDER_NO_SPECIAL_ANIM = 0;

	/**
	 * Speed above which a long stay on sand makes the player fall.
	 */
	private static final int RIDER_ON_SAND_SPEED_CRASH_FP = 153600;

	public static final int RIDER_RISE_LEGS = 2;

	public static final int RIDER_STEERING = 4;

	public static final int RIDER_STOP = 1;

	public static final int RIDER_STRAIGHT = 3;

	/**
	 * Player top speed before upgrades, as whole units and in fixed point.
	 */
	protected static final int RIDER_TOP_SPEED = 60;

	protected static final int RIDER_TOP_SPEED_FP = 245760;

	protected static final int RIDER_TOP_SPEED_ON_BUMPERS_FP = 245760;

	protected static final int RIDER_TOP_SPEED_ON_CONCRETE_FP = 139264;

	protected static final int RIDER_TOP_SPEED_ON_GRASS_FP = 94208;

	protected static final int RIDER_TOP_SPEED_ON_SAND_FP = 65536;

	/**
	 * Full effect of each upgrade kind; loadBikes adds the upgrade column total as a percentage of
	 * it. Each column of upgradesTable sums to 100, so owning every upgrade gives acceleration
	 * 61440, braking -122880 and top speed 245760 + 61440 = 307200.
	 */
	protected static final int RIDER_UPGRADE_DELTA_ACC_FP = 20480;

	protected static final int RIDER_UPGRADE_DELTA_BRAKE_FP = -61440;

	protected static final int RIDER_UPGRADE_DELTA_SPEED_FP = 61440;

	public static final int RIDER_WARM_UP_STOP = 0;

	public static final int RIDE_360_ACHIEVEMENT_DISTANCE = 321800;

	protected static final int SEASON_1ST_PTS = 300;

	protected static final int SEASON_2ND_PTS = 250;

	protected static final int SEASON_3RD_PTS = 200;

	public static final int SEASON_DIFFICULTY_MODIFIER_0 = -3;

	public static final int SEASON_DIFFICULTY_MODIFIER_1 = -2;

	public static final int SEASON_DIFFICULTY_MODIFIER_2 = -1;

	public static final int SEASON_DIFFICULTY_MODIFIER_3 = 0;

	public static final int SEASON_DIFFICULTY_MODIFIER_4 = 1;

	public static final int SEASON_DIFFICULTY_MODIFIER_5 = 2;

	public static final int SEASON_DIFFICULTY_MODIFIER_6 = 3;

	public static final int SEASON_DIFFICULTY_THRESHOLD_0 = -40;

	public static final int SEASON_DIFFICULTY_THRESHOLD_1 = -30;

	public static final int SEASON_DIFFICULTY_THRESHOLD_2 = -20;

	public static final int SEASON_DIFFICULTY_THRESHOLD_3 = 10;

	public static final int SEASON_DIFFICULTY_THRESHOLD_4 = 15;

	public static final int SEASON_DIFFICULTY_THRESHOLD_5 = 20;

	/**
	 * One second in fixed point (1000 * 4096); the collision pass divides by it to turn speed
	 * times remaining milliseconds into distance.
	 */
	protected static final int SECOND_FP = 4096000;

	protected static final int SECOND_PLACE = 1;

	/**
	 * Margin kept between an opponent and the edge of adjustedHalfTrackWidth.
	 */
	public static final int SIDE_TRACK_OFFSET_FP = 4096;

	protected static final int SIGN_ID_ON_TRACK = -20;

	protected static final int SIZE_UPG = 3;

	/**
	 * Collision and comment thresholds are written as multiples of this value, e.g. 30 * 910 =
	 * 27300 and 10 * 910 = 9100.
	 */
	public static final int SPEED_DEMULTIPLICATOR = 910;

	/**
	 * Upper speed bound for gears 1 to 6; the same values fill speedPerGear, which calculateGear
	 * scans.
	 */
	private static final int SPEED_GEAR1 = 81920;

	private static final int SPEED_GEAR2 = 147456;

	private static final int SPEED_GEAR3 = 192512;

	private static final int SPEED_GEAR4 = 229376;

	private static final int SPEED_GEAR5 = 266240;

	private static final int SPEED_GEAR6 = 245760;

	protected static final int SPEED_PER_GEAR_FP = 51200;

	/**
	 * Speed loss per lean step at high speed; the same values fill steerBrakeForceFp.
	 */
	private static final short STEER_BRAKE_FORCE_INCLINATION1 = 4096;

	private static final short STEER_BRAKE_FORCE_INCLINATION2 = 8192;

	private static final short STEER_BRAKE_FORCE_INCLINATION3 = 16384;

	private static final short STEER_BRAKE_FORCE_INCLINATION4 = 20480;

	private static final short STEER_BRAKE_FORCE_INCLINATION5 = 24576;

	/**
	 * Shares of the player's top speed that pick the row of attackingTable when an attack starts.
	 */
	protected static final int SURPASS_SPEED1_PERCENT = 40;

	protected static final int SURPASS_SPEED2_PERCENT = 50;

	protected static final int SURPASS_SPEED3_PERCENT = 60;

	protected static final int SURPASS_SPEED4_PERCENT = 75;

	protected static final int SURPASS_SPEED5_PERCENT = 85;

	/**
	 * Row indexes into attackingTable, one per speed band.
	 */
	protected static final int SURPASS_STEP0 = 0;

	protected static final int SURPASS_STEP1 = 1;

	protected static final int SURPASS_STEP2 = 2;

	protected static final int SURPASS_STEP3 = 3;

	protected static final int SURPASS_STEP4 = 4;

	protected static final int SURPASS_STEP5 = 5;

	/**
	 * Milliseconds the same opponent must stay ahead, with no boost in use, before its speed is
	 * locked to synchronizationPercent of the player's.
	 */
	private static final int SYNCHRONIZATION_TIME = 810;

	protected static final int THIRD_PLACE = 2;

	/**
	 * Milliseconds after a crash during which the player cannot crash again and blinks.
	 */
	private static final int TIME_AFTER_CRASH = 4000;

	/**
	 * Window in milliseconds in which overtakes are counted toward the combined overtake comment.
	 */
	private static final int TIME_TO_OVERTAKE = 5000;

	protected static final int TOPSPEED_UPG = 2;

	// UPGRADES
	protected static final int UPGRADE_AERO = 3;

	/**
	 * Row indexes of upgradesTable and bit positions in playerUpgrades; their order matches the
	 * column legend given for upgradesTable, and UPGRADE_NO is the row count.
	 */
	protected static final int UPGRADE_BRAKES = 7;

	protected static final int UPGRADE_ENGINE = 9;

	protected static final int UPGRADE_EXHAUST = 2;

	protected static final int UPGRADE_FUEL = 1;

	protected static final int UPGRADE_GEARBOX = 6;

	protected static final int UPGRADE_NO = 10;

	protected static final int UPGRADE_SUSPENSION = 0;

	protected static final int UPGRADE_TIRES = 4;

	protected static final int UPGRADE_TRACTION = 8;

	protected static final int UPGRADE_WEIGHT = 5;

	public static final int WHEELIE_ACHIEVEMENT_DISTANCE = 10000;

	/**
	 * Attack delays in ms, with rows for the player's speed band and columns for aggressivity; a 0
	 * means the opponent behind does not attack and stays in ATTACK_START.
	 */
	protected static short[][] attackingTable;

	/**
	 * True only on the frame in which a boost press begins.
	 */
	protected static boolean boostStarted;

	/**
	 * Current total length of the rubber band, redrawn at each redistribution.
	 */
	public static int crtRubberBandLengthFp;

	public static int currentRaceTotalLaps;

	/**
	 * Stopwatch time of the first completed lap.
	 */
	public static int firstLapTime;

	/**
	 * Speed of the rubber-band reference, recomputed each frame by calculateGroupSpeed.
	 */
	public static int groupSpeedFp;

	/**
	 * Corner offset seen on the previous cornering frame; a change of sign recentres the camera.
	 */
	private static int lastCornerOffset;

	/**
	 * Difficulty level at the end of the previous race; computeDifficultyLevel moves the level at
	 * most one step away from it.
	 */
	public static int lastDifficultyLevel;

	public static int lastDifficultyLevelPro;

	/**
	 * Pilot id for each rider slot, read by getOpponentPilot.
	 */
	public static int[] opponentsPilot;

	/**
	 * Per-opponent target distance ahead of rubberBandEndOnZFp. A running opponent accelerates
	 * while behind its target, matches the group speed near it and slows down once past it.
	 */
	public static int[] rubberBandDistanceFp;

	/**
	 * z of the rubber-band reference; resetOpponents starts it at the z of slot numberOfRiders -
	 * 2, and each frame it advances by groupSpeedFp * 120 / 1000.
	 */
	public static int rubberBandEndOnZFp;

	/**
	 * Ascending upgrade-point thresholds; reaching threshold i unlocks upgrade row i.
	 */
	protected static short[] upgradesPointsTable;

	// {SUSPENSIONS,FUEL,EXHAUST,AERODYNAMICS,TIRES,WEIGHT,GEARBOX,BRAKES,TRACTION,ENGINE}
	protected static short[][] upgradesTable;

	/**
	 * When set, the bike keeps accelerating after the first throttle input without the key being
	 * held.
	 */
	static boolean enableAutoAccelerate = true;

	protected static int[] speedPerGear = { 81920, 147456, 192512, 229376,
			266240, 245760 };

	/**
	 * Minimum speed to lean into each lean step, indexed by (angle - 107) / 214.
	 */
	protected static int[] minSpeedFp = { 12288, 32768, 45056, 102400, 139264 };

	/**
	 * Drift factor per speed bucket, read by getCentrifugalForceDX; it is static, so changes made
	 * by loadBikes persist into later races.
	 */
	private static short[] centrifugalForceSpeedFactors = { 0, 0, 480, 480,
			600, 600, 720, 720, 960, 960, 1320, 1320, 1800, 1800, 2400, 2400,
			2760, 3120, 3600, 4080 };

	/**
	 * Boost charge, full at 100; drained 4 per boosted frame, refilled 4 or 6 per recharge tick,
	 * and reset to 100 when the player is placed on the grid.
	 */
	protected static int boostPointsRemained = 100;

	/**
	 * Side toward which the opponent ahead is currently blocking; both flags are cleared when a
	 * different opponent becomes the one ahead.
	 */
	public static boolean startBlockingOnLeft = false;

	public static boolean startBlockingOnRight = false;

	/**
	 * Aggressivity of the opponent ahead this frame, or -1 while it is level with the player.
	 */
	public static int aggresivityLevel = 0;

	/* rubber band */
	public static int difficultyLevel = 0;

	/**
	 * Easy-mode difficulty score; computeDifficultyLevel keeps it within 0 to 499, and the level
	 * is the score / 100.
	 */
	private static int currentDifficulty = 0;

	/**
	 * Pro-mode level, which computeDifficultyLevel keeps at 2 or more.
	 */
	public static int difficultyLevelPro = 2;

	/**
	 * Pro-mode difficulty score, kept within 200 to 499.
	 */
	private static int currentDifficultyPro = 200;

	// rows: player rank group, columns: difficulty level
	public static final short[][] aggresivityTable = { { 1, 2, 2, 3, 3 },
			{ 1, 1, 2, 2, 3 }, { 0, 0, 1, 1, 2 }, { 0, 0, 0, 1, 1 },
			{ 0, 0, 0, 0, 0 } };

	/**
	 * False within TIME_AFTER_CRASH of the last crash; while it is false, collisions cannot crash
	 * the player and renderRider blinks the bike.
	 */
	private boolean activeCrash;

	/* screen adjustments */
	protected int adjustedHalfTrackWidth;

	/**
	 * One sprite per rider slot, built at load event 28 from the sprite file of the rider's team.
	 */
	public SpacSprite[] animRiders;

	/**
	 * ATTACK_* state of the opponent directly behind the player.
	 */
	private int attackState;

	/**
	 * Remaining attack countdown in ms; initialAttackingTime keeps its starting value, which sets
	 * the wait after a blocked or deferred attack.
	 */
	private int attackingTime;

	private int[] bikeExtents;

	/**
	 * Bike size used by the overlap tests, the blocking moves and the avoidance steering.
	 */
	public int bikeExtentsLength;

	public int bikeExtentsWidth;

	protected long boostMetersRidden;

	public int boostNo;

	/**
	 * Charge at the moment the current boost began; draining a full 100 down to 0 in one press
	 * earns the boost burn achievement.
	 */
	protected int boostPointsAtStart;

	/**
	 * Milliseconds since the last recharge tick; a tick happens once this passes 1000.
	 */
	protected int boostRechargingTime;

	/**
	 * Milliseconds the boost has been held, 0 when not boosting.
	 */
	protected int boostTime;

	protected boolean boostWasUsed;

	protected int cleanCurvesPassed;

	/**
	 * Places gained toward the pending combined overtake comment; commentsOvertakeTime is when
	 * counting began, or -1 when nothing is pending.
	 */
	private long commentsOvertakeCount;

	private long commentsOvertakeTime;

	/**
	 * Time in ms since each opponent crashed.
	 */
	private int[] crashTime;

	public int crashesNo;

	/**
	 * Current crash sequence per rider: 27 or 28 for falls on the left side, 29 or 30 on the
	 * right, alternating with each crash.
	 */
	private int[] crtCrashLeftAnim;

	private int[] crtCrashRightAnim;

	/**
	 * Gear 1 to 6 from calculateGear, or 0 after a reset.
	 */
	private int currentGear;

	/**
	 * Frame counter; its low three bits drive the blink after a crash.
	 */
	int delay;

	protected int effectsState;

	/**
	 * Time spent in fast-recharge mode; at 4000 ms boostState returns to normal.
	 */
	protected int fastRechargingTime;

	/**
	 * Time since the last steering input; straightening starts once it passes INCLINATION_TIME.
	 */
	protected int inclinationTime;

	private int initialAttackingTime;

	protected boolean isCircuitRecord;

	/**
	 * Set by the collision pass when the player is in a rear contact; it cancels the boost
	 * wheelie.
	 */
	protected boolean isCollidingFromBehind;

	/**
	 * Countdown before an aggressive opponent starts to move across; startLagTimer marks it as
	 * armed.
	 */
	private int lagTimer;

	/**
	 * Base wheel frame used on the previous frame, so the wheel keeps its spin phase when the base
	 * changes.
	 */
	private int lastBaseWheelFrame;

	public int lastSurfaceType;

	/**
	 * Track section of the previous cornering frame; entering a new section restarts the
	 * centrifugal ramp.
	 */
	int lastTrackSectionId;

	/**
	 * Upgrade points before the latest award, compared with the current total to detect reaching
	 * the last upgrade.
	 */
	private int lastUpgradePoints;

	/* MARKER LISTS */
	protected int[][] m_riderPlayerSpacMarkers;

	protected long metersRidden;

	/**
	 * Image list per team slot during loading, so that teams with identical lists share one sprite
	 * file.
	 */
	String[] nameSpacImagesLoaded;

	private int numberOfRiders;

	public int opponentHitNo;

	/**
	 * Top speed from which the opponents' maximum speeds are derived; loadBikes sets it to the
	 * player's upgraded top speed.
	 */
	protected int opponentTopSpeedFp;

	/**
	 * Number of challenging opponents handled so far this frame; from the fifth on, they
	 * decelerate.
	 */
	private int opponentsInChallenge;

	protected int playerAccelerationFp;

	private int playerBrakingFp;

	private int playerCarDYfp;

	protected SpacSprite playerEffectSpacSprite;

	public int playerOnMinimapX;

	public int playerOnMinimapY;

	protected SpacSprite playerSpac;

	protected int playerTopSpeedFp;

	/**
	 * Bitmask of unlocked upgrades, with bit i for upgrade row i.
	 */
	private int playerUpgrades;

	/**
	 * Image list for the player's own bike sprite.
	 */
	String player_images;

	/**
	 * When set, crossing the line outside play type 1 ends the session.
	 */
	public boolean qualifyFinalLap;

	/**
	 * 0 before the start and 1 while racing; other values mean the race is over.
	 */
	private int raceCompleted;

	/**
	 * Recent finishing ranks, newest first, each stored as at most 3.
	 */
	private short[] raceHistory;

	/**
	 * Stage of the special rider animation: the boost wheelie goes 0 to 1 to 2, and the braking
	 * pose goes 0 to 4 to 5.
	 */
	private int riderAnimationState;

	private boolean riderAutoAccelerate;

	private boolean riderAutoBraking;

	/**
	 * Best lap time so far, 0 before the first lap.
	 */
	public int riderBestTimeLap;

	/**
	 * Distance the player moves forward this frame.
	 */
	protected int riderDeltaZ;

	protected int riderFallCountOnLap;

	/**
	 * Completed laps; the line that ends lap n is at (n + 2) track lengths on z.
	 */
	public int riderLap;

	public int riderLastTimeLap;

	public int riderOldBestTimeLap;

	/**
	 * Continuous time spent on sand.
	 */
	private int riderOnSandTime;

	/**
	 * Player's rank when the first lap ended.
	 */
	protected short riderStandOnFirstLap;

	protected int riderY;

	/**
	 * Per-rider acceleration; opponents further back on the grid start lower, and all get the
	 * player's value after lap 1.
	 */
	protected int[] ridersAccelerationFp;

	/**
	 * Per-rider lean angle; the right key adds to it, and the sideways move follows its sine.
	 */
	private int[] ridersAngle;

	/**
	 * Per-rider speed cap.
	 */
	protected int[] ridersMaxSpeedFp;

	// x and z coordinates are in real world
	protected int[][] ridersPosition;

	/**
	 * Positions at the start of the frame, used by the sweep tests and by crash slides.
	 */
	private int[][] ridersPreviousPosition;

	/**
	 * Per-rider forward speed.
	 */
	public int[] ridersSpeedFp;

	/**
	 * Per-rider race rank, 0 for the leader, kept in z order by updateStanding.
	 */
	protected short[] ridersStand;

	/**
	 * Per-rider state: RIDER_* values for slot 0 and OPPONENT_* values for the other slots.
	 */
	private int[] ridersState;

	/**
	 * Countdown to the next rubber-band redistribution.
	 */
	private int rubberBandTime;

	public int sandNo;

	private int simpleCrashTime;

	/* opponents spac's */
	protected ScaledSpacFile[] spacRiders;

	/**
	 * Canvas lifetime when the current track section was entered, the start of the centrifugal
	 * ramp.
	 */
	int startTimeCentrifugalForce;

	/**
	 * Percentage of the player's speed given to the opponent ahead when it is synchronised.
	 */
	private int synchronizationPercent;

	/**
	 * How long the current opponent ahead has stayed ahead without the player boosting.
	 */
	private int synchronizationTime;

	/**
	 * System time of the player's last crash.
	 */
	private long timeCrashLast;

	/**
	 * Player's upgrade points; computePlayerUpgrade caps them at the last threshold.
	 */
	private int upgradePoints;

	/**
	 * Remaining wait before a blocked or deferred attack restarts.
	 */
	private int waitingTime;

	/* wheels */
	private int wheelFrame;

	private final int riderAngleCount;

	private final int wheelFramesCount;

	private final int crashLeftCount;

	private final int crashRightCount;

	/**
	 * Speed loss per lean step; lean step 0 never subtracts anything.
	 */
	private short[] steerBrakeForceFp;

	/**
	 * Track angle while cornering and 0 on straights; its sign sets the direction of the
	 * centrifugal drift.
	 */
	int currentCornerAngle;

	/**
	 * NORMAL_BOOST or FAST_BOOST recharge mode.
	 */
	protected int boostState;

	private boolean startLagTimer;

	/**
	 * Target x of the current blocking move.
	 */
	int finalBlockingPositionX;

	/**
	 * Slot of the opponent ranked just ahead of the player, with its value from the previous frame
	 * below it.
	 */
	private int opponentInFrontIdx;

	private int lastOpponentInFrontIdx;

	/**
	 * Slot of the opponent ranked just behind the player, or -1 when the player is last or has
	 * just been placed on the grid.
	 */
	private int opponentBehindIdx;

	private int lastOpponentBehindIdx;

	final int MIN_OPPONENT_SPEED_FP;

	/**
	 * Default race history, copied into raceHistory when no history exists.
	 */
	private short[] initialRaceHistory;

	/**
	 * Sets the fixed animation counts, the lean-brake table and the default race history; the
	 * per-rider arrays come later, from createRiders.
	 */
	public CarManager() {

		riderAngleCount = 5;

		wheelFramesCount = 4;

		crashLeftCount = 2;

		crashRightCount = 2;

		steerBrakeForceFp = new short[] { STEER_BRAKE_FORCE_INCLINATION1,
				STEER_BRAKE_FORCE_INCLINATION2, STEER_BRAKE_FORCE_INCLINATION3,
				STEER_BRAKE_FORCE_INCLINATION4, STEER_BRAKE_FORCE_INCLINATION5 };

		currentCornerAngle = 0;

		boostState = 0;

		startLagTimer = false;

		finalBlockingPositionX = 0;

		opponentInFrontIdx = 0;

		lastOpponentInFrontIdx = 0;

		opponentBehindIdx = -1;

		lastOpponentBehindIdx = -1;

		MIN_OPPONENT_SPEED_FP = 20480;

		initialRaceHistory = new short[] { INITIAL_HISTORY1, INITIAL_HISTORY2,
				INITIAL_HISTORY3, INITIAL_HISTORY4, INITIAL_HISTORY5 };

	}

	/**
	 * Allocates every per-rider array for nbRiders slots. It must run before any placement, update
	 * or load, and calling it again discards all positions and speeds.
	 */
	protected final void createRiders(int nbRiders) {
		numberOfRiders = nbRiders;
		ridersState = new int[numberOfRiders];
		ridersPosition = new int[numberOfRiders][2];
		ridersPreviousPosition = new int[numberOfRiders][2];
		ridersAngle = new int[numberOfRiders];
		ridersSpeedFp = new int[numberOfRiders];
		ridersAccelerationFp = new int[numberOfRiders];
		ridersMaxSpeedFp = new int[numberOfRiders];
		ridersStand = new short[numberOfRiders];
		rubberBandDistanceFp = new int[numberOfRiders];
		crtCrashLeftAnim = new int[numberOfRiders];
		crtCrashRightAnim = new int[numberOfRiders];
		crashTime = new int[numberOfRiders];
		// -1 marks that no combined overtake comment is pending.
		commentsOvertakeTime = -1L;
	}

	/**
	 * Puts the player back on the grid through setRiderState(0) and clears crash counting and
	 * boost-use tracking for a new race.
	 */
	protected final void resetRider() {
		setRiderState(0);
		activeCrash = true;
		crashesNo = 0;
		boostWasUsed = false;
	}

	/**
	 * Puts every opponent back on its grid slot and restarts the rubber band. The reference starts
	 * at the grid z of slot numberOfRiders - 2, and groupSpeedFp divides 307200 among the
	 * opponents, e.g. 15360 with 21 riders.
	 */
	protected final void resetOpponents() {
		rubberBandTime = 20000;
		crtRubberBandLengthFp = 4300800;
		int difficultyLevel = getDifficultyLevel();
		// Adds 0 to 7 percent by difficulty to the 90 percent base, e.g. level 3 gives 95.
		synchronizationPercent = (new short[] { 0, 2, 4, 5, 6, 7 })[difficultyLevel] + 90;
		for (int i = 1; i < numberOfRiders; i++) {
			setOpponentState(0, i);
		}
		if (numberOfRiders > 1) {
			rubberBandEndOnZFp = ridersPosition[numberOfRiders - 2][1];
			groupSpeedFp = 307200 / (numberOfRiders - 1);
		}
	}

	protected final int getNumberOfRiders() {
		return numberOfRiders;
	}

	protected final void setNumberOfRiders(int nbRiders) {
		numberOfRiders = nbRiders;
	}

	/**
	 * Rebuilds playerUpgrades from upgradePoints after capping the points at the last threshold;
	 * e.g. 2000 points reach 300, 800 and 1600, which sets bits 0 to 2.
	 */
	private final void computePlayerUpgrade() {
		playerUpgrades = 0;
		if (upgradePoints > upgradesPointsTable[9]) {
			upgradePoints = upgradesPointsTable[9];
		}
		// one bit per upgrade reached
		for (int i = 0; i < upgradesPointsTable.length; i++) {
			if (upgradePoints >= upgradesPointsTable[i]) {
				playerUpgrades |= 1 << i;
			}
		}
	}

	/**
	 * Returns the index of the highest threshold reached by finding the pair of neighbouring
	 * thresholds that brackets the points: 2000 lies between 1600 and 2400 and gives 2, 10000 or
	 * more gives 9, and anything under 300 gives -1.
	 */
	public final int getPlayerCurrentUpgrade(int upgradePoints) {
		int iUpg;
		for (iUpg = 0; iUpg < 9; iUpg++) {
			if (upgradePoints >= upgradesPointsTable[iUpg]
					&& upgradePoints < upgradesPointsTable[iUpg + 1]) {
				return iUpg;
			}
		}
		iUpg = upgradePoints >= upgradesPointsTable[9] ? 9 : -1;
		return iUpg;
	}

	/**
	 * For each of the three effect columns, sums the percentages of every unlocked upgrade row;
	 * loadBikes scales the RIDER_UPGRADE_DELTA constants by these sums.
	 */
	private final int[] applyPlayerUpgrades() {
		int[] upgrades = new int[3];
		computePlayerUpgrade();
		for (int i = 0; i < 3; i++) {
			for (int type = 0; type < 10; type++) {
				if ((playerUpgrades & 1 << type) != 0) {
					upgrades[i] += upgradesTable[type][i];
				}
			}
		}
		return upgrades;
	}

	/**
	 * Awards upgrade points for a result, never in demo mode. raceType 1 is a race finish and pays
	 * only in a championship, 2 is a qualifying position and 3 a season position. Afterwards the
	 * full-upgrade achievement fires if this award carried the player into the last upgrade.
	 */
	protected final void addUpgradePoints(int raceType) {
		if (!getDemo()) {
			switch (raceType) {
			case 1:
				if (isChampionship()) {
					if (ridersStand[0] == 0) {
						upgradePoints += 65;
						break;
					}
					if (ridersStand[0] == 1) {
						upgradePoints += 55;
						break;
					}
					if (ridersStand[0] == 2) {
						upgradePoints += 50;
					}
				}
				break;
			case 2:
				if (MotoGPGame.playerQualifyPosition == 0) {
					upgradePoints += 70;
					break;
				}
				if (MotoGPGame.playerQualifyPosition == 1) {
					upgradePoints += 60;
					break;
				}
				if (MotoGPGame.playerQualifyPosition == 2) {
					upgradePoints += 50;
				}
				break;
			case 3: {
				// The season position counts the entries with more points than the player, so ties
				// do not push the player down.
				short[] championshipPoints = getChampionshipPoints();
				int playerPoints = getPlayerChampionshipPoints();
				int playerPos = 0;
				for (int i = 0; i < championshipPoints.length; i++) {
					if (playerPoints < championshipPoints[i]) {
						playerPos++;
					}
				}
				if (playerPos == 0) {
					upgradePoints += 300;
					break;
				}
				if (playerPos == 1) {
					upgradePoints += 250;
					break;
				}
				if (playerPos == 2) {
					upgradePoints += 200;
				}
				break;
			}
			default:
				break;
			}
			// Compares the upgrade before and after the award to detect the step into upgrade 9.
			int lastUpgrade = getPlayerCurrentUpgrade(getLastUpgradePoints());
			int crtUpgrade = getPlayerCurrentUpgrade(getUpgradePoints());
			if (crtUpgrade > lastUpgrade && crtUpgrade == 9 && !getDemo()) {
				setCurrentComment(RaceCommentType.ACHIEVEMENT_FULL_UPGRADE, true);
			}
		}
	}

	/**
	 * Thresholds ascend so that getPlayerCurrentUpgrade can bracket points between neighbours.
	 * Each upgradesTable row gives acceleration, braking and top-speed percentages, and each of
	 * the three columns sums to 100.
	 */
	protected final void initUpgrades() {
		upgradesPointsTable = new short[] { 300, 800, 1600, 2400, 3300, 4200,
				5400, 6600, 8200, 10000 };
		upgradesTable = new short[][] { { 0, 20, 10 }, { 15, 0, 10 },
				{ 20, 0, 10 }, { 0, 15, 20 }, { 0, 20, 0 }, { 15, 0, 15 },
				{ 20, 0, 5 }, { 0, 30, 0 }, { 20, 15, 5 }, { 10, 0, 25 } };
	}

	/**
	 * Rows are the player's speed bands from slowest to fastest and columns the aggressivity
	 * levels; the all-zero first row means that nobody attacks at the slowest band.
	 */
	protected final void initAttackingBehaviour() {
		attackingTable = new short[][] { { 0, 0, 0, 0, 0, 0 },
				{ 2000, 3500, 0, 0, 0, 0 }, { 3000, 4000, 2500, 2000, 0, 0 },
				{ 4000, 4500, 3000, 2500, 2000, 1500 },
				{ 5000, 5000, 3500, 3000, 2500, 2000 },
				{ 6000, 5500, 4000, 3500, 3000, 2500 } };
	}

	/**
	 * Loads rider sprites across several calls. Event 6 resets the tables; each event from 7 to 27
	 * loads the sprite file of team loadEvent - 7 if any rider uses that team; event 28 links the
	 * opponent files, builds one sprite per rider and loads the player's own sprite with upgrades
	 * applied. Events 7 to 27 need the arrays made by event 6, and event 28 needs the team files.
	 */
	protected final void loadBikes(int loadEvent) {
		int teamPlayer = getPilotAtribute(getCurrentTeam(), 1);
		if (loadEvent == 6) {
			animRiders = new SpacSprite[numberOfRiders];
			if (spacRiders != null) {
				for (int gg = 0; gg < spacRiders.length; gg++) {
					spacRiders[gg] = null;
				}
			}
			spacRiders = null;
			spacRiders = new ScaledSpacFile[21];
			nameSpacImagesLoaded = new String[21];
			player_images = "";
		} else if (loadEvent >= 7 && loadEvent <= 27) {
			// one load event per team
			int mskTeam = 0;
			// Builds a bit per team used by the player or any opponent, so that unused teams load
			// nothing.
			for (int iRider = 0; iRider < numberOfRiders; iRider++) {
				int team = getPilotAtribute(iRider == 0 ? getCurrentTeam()
						: getOpponentPilot(iRider), 1);
				mskTeam |= 1 << team;
			}
			int iTeam = loadEvent - 7;
			if (iTeam < 21) {
				String fileOpponentImg = "";
				String filePlayerImg = "";
				if ((1 << iTeam & mskTeam) != 0) {
					// Each team id maps to a rider and bike image pair for the player's sprite and
					// to one opponent image; several teams share images.
					if (iTeam >= 20) {
						filePlayerImg = "/rider07.png,/bike06.png";
						fileOpponentImg = "/opponent07.png";
					} else if (iTeam >= 19) {
						filePlayerImg = "/rider02.png,/bike04.png";
						fileOpponentImg = "/opponent02.png";
					} else if (iTeam >= 18) {
						filePlayerImg = "/rider04.png,/bike06.png";
						fileOpponentImg = "/opponent04.png";
					} else if (iTeam >= 17) {
						filePlayerImg = "/rider05.png,/bike07.png";
						fileOpponentImg = "/opponent05.png";
					} else if (iTeam >= 16) {
						filePlayerImg = "/rider03.png,/bike00.png";
						fileOpponentImg = "/opponent03.png";
					} else if (iTeam >= 15) {
						filePlayerImg = "/rider03.png,/bike02.png";
						fileOpponentImg = "/opponent06.png";
					} else if (iTeam >= 14) {
						filePlayerImg = "/rider08.png,/bike07.png";
						fileOpponentImg = "/opponent08.png";
					} else if (iTeam >= 13) {
						filePlayerImg = "/rider01.png,/bike00.png";
						fileOpponentImg = "/opponent01.png";
					} else if (iTeam >= 12) {
						filePlayerImg = "/rider04.png,/bike06.png";
						fileOpponentImg = "/opponent04.png";
					} else if (iTeam >= 11) {
						filePlayerImg = "/rider04.png,/bike02.png";
						fileOpponentImg = "/opponent04.png";
					} else if (iTeam >= 10) {
						filePlayerImg = "/rider00.png,/bike00.png";
						fileOpponentImg = "/opponent00.png";
					} else if (iTeam >= 9) {
						filePlayerImg = "/rider01.png,/bike01.png";
						fileOpponentImg = "/opponent01.png";
					} else if (iTeam >= 8) {
						filePlayerImg = "/rider09.png,/bike03.png";
						fileOpponentImg = "/opponent09.png";
					} else if (iTeam >= 7) {
						filePlayerImg = "/rider03.png,/bike00.png";
						fileOpponentImg = "/opponent03.png";
					} else if (iTeam >= 6) {
						filePlayerImg = "/rider03.png,/bike02.png";
						fileOpponentImg = "/opponent06.png";
					} else if (iTeam >= 5) {
						filePlayerImg = "/rider08.png,/bike07.png";
						fileOpponentImg = "/opponent08.png";
					} else if (iTeam >= 4) {
						filePlayerImg = "/rider05.png,/bike05.png";
						fileOpponentImg = "/opponent05.png";
					} else if (iTeam >= 3) {
						filePlayerImg = "/rider05.png,/bike07.png";
						fileOpponentImg = "/opponent05.png";
					} else if (iTeam >= 2) {
						filePlayerImg = "/rider06.png,/bike04.png";
						fileOpponentImg = "/opponent06.png";
					} else if (iTeam >= 1) {
						filePlayerImg = "/rider07.png,/bike06.png";
						fileOpponentImg = "/opponent07.png";
					} else if (iTeam >= 0) {
						filePlayerImg = "/rider02.png,/bike04.png";
						fileOpponentImg = "/opponent02.png";
					}
					// The wheel and shadow images are appended to every player list, and the wheel
					// image to every opponent list.
					if ("/motowheel.png,/motoshadow.png" != null) {
						filePlayerImg = filePlayerImg + ",/motowheel.png,/motoshadow.png";
					}
					if ("/opponentwheels.png" != null) {
						fileOpponentImg = fileOpponentImg + ",/opponentwheels.png";
					}
					if (iTeam == getPilotAtribute(getCurrentTeam(), 1)) {
						player_images = filePlayerImg;
					}
					// A team that is already loaded keeps its file. Otherwise an earlier team with
					// an identical image list lends its file, and only then is a new file created,
					// from player or opponent sprite data depending on whose team it is.
					if (spacRiders[iTeam] == null) {
						nameSpacImagesLoaded[iTeam] = iTeam != teamPlayer ? fileOpponentImg
								: filePlayerImg;
						// share the spac with a team that uses the same images
						for (int i = 0; i < iTeam; i++) {
							if (nameSpacImagesLoaded[i] != null
									&& nameSpacImagesLoaded[i]
											.compareTo(nameSpacImagesLoaded[iTeam]) == 0) {
								spacRiders[iTeam] = spacRiders[i];
								break;
							}
						}
						if (spacRiders[iTeam] == null) {
							spacRiders[iTeam] = new ScaledSpacFile(
									teamPlayer == iTeam ? "/rider.uspac"
											: "/opponent.uspac",
									nameSpacImagesLoaded[iTeam], 8192, 4096,
									4096, 10);
						}
						return;
					}
				}
			}
		} else if (loadEvent == 28) {
			// Takes team 0 as the data source, or team 1 when the player rides for team 0, and
			// gives every other loaded opponent file that source's sprite data, so the opponent
			// files differ only in images.
			int spacOriginal;
			if (teamPlayer != 0) {
				spacOriginal = 0;
			} else {
				spacOriginal = 1;
			}
			for (int iSpac = spacOriginal + 1; iSpac < spacRiders.length; iSpac++) {
				if (spacRiders[iSpac] != null
						&& spacRiders[spacOriginal] != null
						&& iSpac != teamPlayer) {
					spacRiders[iSpac].setSpacData(spacRiders[spacOriginal]);
				}
			}
			for (int iRider = 0; iRider < numberOfRiders; iRider++) {
				int team;
				if (iRider == 0) {
					team = getPilotAtribute(getCurrentTeam(), 1);
				} else {
					team = getPilotAtribute(getOpponentPilot(iRider), 1);
				}
				// Each rider slot gets its own sprite over its team's shared file.
				animRiders[iRider] = new SpacSprite(null, spacRiders[team], 0,
						true);
			}
			// The team file table is released once every rider sprite refers to its file.
			spacRiders = null;
			SpacFile playerEffectSpacFile = SpacFile.loadSpac("/effects.uspac",
					"/effects.png");
			playerEffectSpacSprite = new SpacSprite(playerEffectSpacFile, null,
					0, true);
			SpacFile playerSpacFile = SpacFile.loadSpac("/rider.uspac",
					player_images);
			SpacSprite player_spac = new SpacSprite(playerSpacFile, null, 0,
					true);
			setPlayerSpac(player_spac);
			// Starts from the base values, then applies upgrades outside demo mode; e.g. all
			// upgrades add 100 percent of 61440 to top speed, giving 307200.
			playerAccelerationFp = RIDER_ACCELERATION_FP;
			playerBrakingFp = RIDER_BRAKING_FP;
			playerTopSpeedFp = RIDER_TOP_SPEED_FP;
			if (!getDemo()) {
				int[] upgradesPrc = applyPlayerUpgrades();
				playerTopSpeedFp += upgradesPrc[2] * RIDER_UPGRADE_DELTA_SPEED_FP / 100;
				playerAccelerationFp += upgradesPrc[0] * RIDER_UPGRADE_DELTA_ACC_FP / 100;
				playerBrakingFp += upgradesPrc[1] * RIDER_UPGRADE_DELTA_BRAKE_FP / 100;
				int corneringModifier = upgradesPrc[1] * 0 / 100;
				for (int i = 1; i < centrifugalForceSpeedFactors.length; i++) {
					centrifugalForceSpeedFactors[i] -= corneringModifier * 120 / 100;
				}
			}
			// Opponents derive their maximum speeds from the player's upgraded top speed.
			opponentTopSpeedFp = playerTopSpeedFp;
			// Collects the player sprite's markers into 145 slots.
			m_riderPlayerSpacMarkers = new int[145][];
			SpacFile.getMarkers(getPlayerSpac().getSpacData(),
					m_riderPlayerSpacMarkers, 145, 108);
			Util.deleteObject(nameSpacImagesLoaded);
			nameSpacImagesLoaded = null;
			player_images = null;
		}
	}

	/**
	 * Drops the references to the per-rider data and sprites; the rider arrays must not be used
	 * afterwards until createRiders runs again.
	 */
	protected void destroyCarManager() {
		int i;
		for (i = 0; i < numberOfRiders; i++) {
			animRiders[i] = null;
			ridersPosition[i] = null;
			ridersPreviousPosition[i] = null;
		}
		ridersSpeedFp = null;
		ridersState = null;
		ridersAngle = null;
		ridersAccelerationFp = null;
		ridersMaxSpeedFp = null;
		rubberBandDistanceFp = null;
		crtCrashLeftAnim = null;
		crtCrashRightAnim = null;
		playerEffectSpacSprite = null;
		playerSpac = null;
		for (i = 0; i < 145; i++) {
			m_riderPlayerSpacMarkers[i] = null;
		}
	}

	/**
	 * Returns this frame's sideways push in a corner. The player's speed, capped at topSpeed,
	 * picks one of 20 buckets of width topSpeed / 20. The bucket's factor plus a term scaled by
	 * the sine of the corner angle, signed by the corner's direction, gives the full force, which
	 * is reached linearly over 1200 ms after entering the section.
	 */
	private final int getCentrifugalForceDX(int topSpeed) {
		int speedStep = topSpeed / centrifugalForceSpeedFactors.length;
		int halfSpeedStep = speedStep / 2;
		int riderMaxSpeedFp;
		if (ridersSpeedFp[0] < topSpeed) {
			riderMaxSpeedFp = ridersSpeedFp[0];
		} else {
			riderMaxSpeedFp = topSpeed;
		}
		int step;
		// Subtracting half a bucket rounds to the nearest bucket: with topSpeed 307200 the width
		// is 15360, and a speed of 245760 gives (245760 - 7680) / 15360 = 15, factor 2400; the
		// capped speed gives 19, the last entry.
		if (riderMaxSpeedFp < speedStep) {
			step = 0;
		} else {
			step = (riderMaxSpeedFp - halfSpeedStep) / speedStep;
		}
		int speedFactor = centrifugalForceSpeedFactors[step];
		int cornerSign;
		if (currentCornerAngle < 0) {
			cornerSign = -1;
		} else {
			cornerSign = 1;
		}
		int maxCentrifugalForceFp = speedFactor
				+ FP.toInt(cornerSign * speedFactor * FP.sin(currentCornerAngle));
		maxCentrifugalForceFp *= cornerSign;
		// the force grows in time up to MAX_CENTRIFUGAL_TIME
		int dt = ((MotoGPCanvas) Gamelet.getCanvas()).getLifeTime()
				- startTimeCentrifugalForce;
		if (dt > 1200) {
			dt = 1200;
		}
		int centrifugalForceDXFp = maxCentrifugalForceFp * dt / 1200;
		return centrifugalForceDXFp;
	}

	/**
	 * Returns the wheel frame to draw: a base of 34 near upright, 38 leaning right or 58 leaning
	 * left, plus 4 per lean step up to 5, plus a spin phase. E.g. an angle of 600 gives 38 + 2 * 4
	 * = 46. The phase advances by one per frame while the bike moves and, on reaching 4, restarts
	 * at 0, 1 or 2 according to the gear.
	 */
	private int getNextWheelFrame(int bikeAngle) {
		int baseWheelFrame = 34;
		if (bikeAngle >= 107) {
			baseWheelFrame = 38;
		} else if (bikeAngle <= -107) {
			baseWheelFrame = 58;
			bikeAngle = -bikeAngle;
		}
		if (bikeAngle >= 107) {
			int angleStep = (bikeAngle - 107) / 214;
			if (angleStep > 5) {
				angleStep = 5;
			}
			baseWheelFrame += angleStep * 4;
		}
		// The phase is measured against the previous base, so it carries over when the lean
		// changes the base.
		int crtWheelFrame = wheelFrame - lastBaseWheelFrame;
		if (ridersSpeedFp[0] > 0) {
			crtWheelFrame++;
		}
		if (crtWheelFrame >= 4) {
			if (currentGear < 2) {
				crtWheelFrame = 0;
			} else if (currentGear < 4) {
				crtWheelFrame = 1;
			} else {
				crtWheelFrame = 2;
			}
		}
		lastBaseWheelFrame = baseWheelFrame;
		return crtWheelFrame + baseWheelFrame;
	}

	/**
	 * Shifts the camera in proportion to the gap between the player's x and 49152 on the side
	 * given by the sign of cornerOffset, so a player already near that point moves it less.
	 */
	protected void cameraCornerMovement(int cornerOffset) {
		int riderPositionModifier = 49152 * (cornerOffset > 0 ? 1 : -1)
				- ridersPosition[0][0];
		setCameraMoveCornerDX(FP.mulDiv(scaleX(196608), riderPositionModifier,
				98304));
	}

	/**
	 * Returns the first gear whose upper bound exceeds the speed, or 6 if none does; e.g. 150000
	 * is above 81920 and 147456 but below 192512, giving gear 3.
	 */
	protected int calculateGear(int riderSpeedFp) {
		int currentGear = 6;
		for (int iGear = 0; iGear < 6; iGear++) {
			if (riderSpeedFp < speedPerGear[iGear]) {
				currentGear = iGear + 1;
				break;
			}
		}
		return currentGear;
	}

	/**
	 * Advances the player sprite and picks the wheel frame. During the special sequences 21, 1, 24
	 * and 16 and the look-back sequences 17 and 18 the wheels are drawn upright, and the lean is
	 * zeroed for all but the look-back ones. When such a sequence ends, the sprite returns to the
	 * looping sequence animRider.
	 */
	private final void updateWheelFrame(int animRider) {
		getPlayerSpac().updateSprite();
		boolean specialAnim = false;
		specialAnim |= getPlayerSpac().getSequence() == 21;
		specialAnim |= getPlayerSpac().getSequence() == 1;
		specialAnim |= getPlayerSpac().getSequence() == 24;
		specialAnim |= getPlayerSpac().getSequence() == 16;
		if (specialAnim
				| (getPlayerSpac().getSequence() == 18 || getPlayerSpac()
						.getSequence() == 17)) {
			if (getPlayerSpac().getSequence() != 18
					&& getPlayerSpac().getSequence() != 17) {
				ridersAngle[0] = 0;
			}
			wheelFrame = getNextWheelFrame(0);
			if (getPlayerSpac().isAnimationComplete()) {
				getPlayerSpac().setSequence(animRider, 1, 0, true);
			}
		} else {
			wheelFrame = getNextWheelFrame(ridersAngle[0]);
		}
	}

	/**
	 * Clamps lean to ±(1072 - halfStep): with 107 that is ±965, the largest lean getRiderAnimation
	 * tells apart, and with 0 it is ±1072.
	 */
	protected void capRiderAngleBounds(int riderIndex, int halfStep) {
		if (ridersAngle[riderIndex] > 1072 - halfStep) {
			ridersAngle[riderIndex] = 1072 - halfStep;
		}
		if (ridersAngle[riderIndex] < halfStep - 1072) {
			ridersAngle[riderIndex] = halfStep - 1072;
		}
	}

	/**
	 * Runs one frame of player control while riding: throttle or braking, boost use and recharge,
	 * lean drag, the top-speed limit, steering and sideways motion, then the special animations.
	 * It writes ridersSpeedFp[0], riderDeltaZ, ridersAngle[0] and ridersPosition[0][0];
	 * preRenderUpdateRiderManager applies the z move afterwards.
	 */
	protected void preRenderUpdateRiderControlsAndAnimations() {
		int topSpeed = getPlayerCarTopSpeed();
		int accelerationZ = 0;
		int specialAnim = 0;
		int turnDirection = 0;
		int animRider = 2;
		// Braking comes from the down key or from a touch in the bottom-left quarter of the
		// screen.
		boolean keyDec = isKeyDownEx(VIRTUAL_KEY_DOWN_OR_NUM8);
		if (!keyDec) {
			keyDec = isPressedInArea(0, screenHeight >> 1, screenWidth >> 1,
					screenHeight);
		}
		// Throttle comes from the up key, or from auto-acceleration once it is engaged.
		if (!riderAutoBraking && !keyDec) {
			if (isKeyDownEx(VIRTUAL_KEY_UP_OR_NUM2) || enableAutoAccelerate
					&& riderAutoAccelerate) {
				riderAutoAccelerate = true;
				// acceleration decreases with the gear
				int accelerationScalar = 4096 - getCurrentGear() * 585;
				accelerationZ = FP.multiply(playerAccelerationFp,
						accelerationScalar);
			}
		} else {
			// Braking while near upright during the race selects the braking pose. When
			// raceCompleted is not 1, the bike is slowed at -40960 but held at 65536 or more.
			if (ridersAngle[0] >= -107 && ridersAngle[0] <= 107
					&& raceCompleted == 1) {
				specialAnim = 2;
			}
			if (raceCompleted != 1) {
				if (ridersSpeedFp[0] <= 65536) {
					ridersSpeedFp[0] = 65536;
					accelerationZ = 0;
				} else {
					accelerationZ = -40960;
				}
			} else {
				accelerationZ = playerBrakingFp;
			}
			if (keyDec && soundEffect(SOUNDEFFECT_ISPLAYING, SoundConstants.BRAKES, 0L) == 0L) {
				playSound(SoundConstants.BRAKES, 1);
			}
		}
		// boost recharging
		boostRechargingTime += 120;
		if (boostState == 1) {
			fastRechargingTime += 120;
			if (fastRechargingTime > 4000) {
				fastRechargingTime = 4000;
				boostState = 0;
			}
		}
		// Each time the recharge clock passes 1000 ms, which takes nine frames, and the charge is
		// below 100, 4 points are added, or 6 in fast mode.
		if (boostRechargingTime > 1000 && boostPointsRemained < 100) {
			boostPointsRemained += boostState == 1 ? 6 : 4;
			// The filled comment fires only for a tick that came on schedule, not for the first
			// tick after the clock kept running while the charge was full.
			if (boostPointsRemained >= 100 && boostRechargingTime <= 1120) {
				setCurrentComment(RaceCommentType.BOOST_FILLED, true);
			}
			boostRechargingTime = 0;
		}
		// Boost comes from the fire key or a touch in the bottom-right quarter; it needs charge,
		// no rear-hit sequence 24, and a lean within ±107.
		boolean boostFire = isKeyDownEx(VIRTUAL_KEY_FIRE_OR_NUM5);
		if (!boostFire) {
			boostFire = isPressedInArea(screenWidth >> 1, screenHeight >> 1,
					screenWidth, screenHeight);
		}
		if (boostFire && boostPointsRemained > 0
				&& getPlayerSpac().getSequence() != 24
				&& ridersAngle[0] >= -107 && ridersAngle[0] <= 107) {
			if (!getDemo()) {
				boostWasUsed = true;
			}
			boostStarted = boostTime == 0;
			if (boostStarted) {
				if (!getDemo()) {
					boostPointsAtStart = boostPointsRemained;
				}
				playSound(SoundConstants.BOOST, 1);
			}
			// Each boosted frame drains 4 points, so a full charge lasts 25 frames, or 3000 ms.
			boostTime += 120;
			if (boostPointsRemained > 0) {
				boostPointsRemained -= 4;
				if (!getDemo() && boostPointsRemained <= 0
						&& boostPointsAtStart >= 100) {
					setCurrentComment(RaceCommentType.ACHIEVEMENT_BOOST_BURN, true);
				}
			}
			int boostAccelerationFp;
			// After three frames boostTime is 360, and the boost adds 49152 * 360 / 1000 = 17694.
			if (boostTime <= 1000) {
				boostAccelerationFp = 49152 * boostTime / 1000;
			} else {
				boostAccelerationFp = 49152;
			}
			accelerationZ += boostAccelerationFp;
			riderAutoAccelerate = true;
			specialAnim = 1;
		} else {
			boostStarted = false;
			boostTime = 0;
		}
		// leaning at high speed slows the bike
		if (ridersSpeedFp[0] > 122880) {
			// The lean step is (angle - 107) / 214, and step 0 adds no drag; e.g. an angle of 965
			// gives step 4, which subtracts 24576.
			int bikeAngle;
			if (ridersAngle[0] > 0) {
				bikeAngle = ridersAngle[0];
			} else {
				bikeAngle = -ridersAngle[0];
			}
			if (bikeAngle > 107) {
				int crtInclination = (bikeAngle - 107) / 214;
				if (crtInclination > 0) {
					accelerationZ -= steerBrakeForceFp[crtInclination];
				}
			}
		}
		// Integrates over one 120 ms frame. Near or above top speed the change is set to reach top
		// speed exactly, but it can fall no faster than the surface's braking allows per frame: at
		// 280000 with top 245760 and braking -61440, the wanted -34240 is limited to -7372.
		int frameAcceleration = accelerationZ * 120 / 1000;
		if (ridersSpeedFp[0] + frameAcceleration >= topSpeed) {
			frameAcceleration = topSpeed - ridersSpeedFp[0];
			int brakingFp = playerBrakingFp;
			if (isOnSand()) {
				brakingFp = -122880;
			} else if (isOnGrass()) {
				brakingFp = -40960;
			} else if (isOnConcrete()) {
				brakingFp = -20480;
			}
			int minFrameAcceleration = brakingFp * 120 / 1000;
			if (frameAcceleration < minFrameAcceleration) {
				frameAcceleration = minFrameAcceleration;
			}
		}
		ridersSpeedFp[0] += frameAcceleration;
		if (ridersSpeedFp[0] < 0) {
			ridersSpeedFp[0] = 0;
		}
		riderDeltaZ = ridersSpeedFp[0] * 120 / 1000;
		if (ridersSpeedFp[0] > 0) {
			int riderAngle;
			if (ridersAngle[0] < 0) {
				riderAngle = -ridersAngle[0];
			} else {
				riderAngle = ridersAngle[0];
			}
			// Java division truncates toward zero, so any lean under 107 gives lean step 0.
			int leanStep = (riderAngle - 107) / 214;
			// With tilt control, a tilt past 0.15 either way steers. Otherwise a touch in the
			// top-left or top-right half of the screen steers, and failing that the left and right
			// keys do.
			if (optionsTilt) {
				if (Main.acc1 >= 0.15F) {
					turnDirection = -1;
				} else if (Main.acc1 <= -0.15F) {
					turnDirection = 1;
				}
			} else {
				int buttonPos = screenHeight >> 1;
				if (isPressedInArea(0, 0, screenWidth >> 1, buttonPos)) {
					turnDirection = -1;
				} else if (isPressedInArea(screenWidth >> 1, 0, screenWidth,
						buttonPos)) {
					turnDirection = 1;
				} else {
					turnDirection = (isKeyDownEx(VIRTUAL_KEY_LEFT_OR_NUM4) ? -1 : 0)
							+ (isKeyDownEx(VIRTUAL_KEY_RIGHT_OR_NUM6) ? 1 : 0);
				}
			}
			// With no input, the bike holds its lean for INCLINATION_TIME and then straightens.
			if (turnDirection == 0) {
				if (inclinationTime > 310) {
					straightenPlayerCar(2457);
				} else {
					inclinationTime += 120;
				}
			} else if (leanStep >= 0 && ridersSpeedFp[0] >= minSpeedFp[leanStep]
					|| ridersAngle[0] * turnDirection < 0) {
				// Leaning further needs at least the minimum speed of the current lean step, while
				// steering back toward upright is always allowed; e.g. at an angle of 400 (step
				// 1), leaning further needs 32768. Leaning further the same way resets the
				// straightening delay.
				if (ridersAngle[0] * turnDirection > 0) {
					inclinationTime = 0;
				}
				// The lean changes by 294 per frame and is then held within ±965.
				int previousAngle = ridersAngle[0];
				if (turnDirection < 0) {
					ridersAngle[0] -= 294;
				} else {
					ridersAngle[0] += 294;
				}
				capRiderAngleBounds(0, 107);
				// At full speed, crossing an angle of 965 in the direction of pace note 6 (right
				// key) or 7 (left key) plays the brake sound once.
				if (ridersSpeedFp[0] >= 245760) {
					boolean playBrakesSound = false;
					if (getCurrentPaceNote() == 6 && turnDirection > 0) {
						if (previousAngle < 965 && ridersAngle[0] >= 965) {
							playBrakesSound = true;
						} else {
							playBrakesSound = false;
						}
					} else if (getCurrentPaceNote() == 7 && turnDirection < 0) {
						if (previousAngle > -965 && ridersAngle[0] <= -965) {
							playBrakesSound = true;
						} else {
							playBrakesSound = false;
						}
					}
					if (playBrakesSound && soundEffect(SOUNDEFFECT_ISPLAYING, SoundConstants.BRAKES, 0L) == 0L) {
						playSound(SoundConstants.BRAKES, 1);
					}
				}
				// Steering cancels the braking pose.
				if (specialAnim == 2) {
					specialAnim = 0;
					riderAnimationState = 0;
				}
			}
			// The sideways step is the forward step times the sine of the lean, scaled by top / (2
			// * speed) + 1, so slow bikes move sideways more per unit forward; the scale is 1 at
			// top speed and 3 at a quarter of it.
			int xScalar = playerTopSpeedFp / (ridersSpeedFp[0] * 2) + 1;
			ridersPosition[0][0] += FP.multiply(riderDeltaZ * xScalar,
					FP.sin(ridersAngle[0]));
		}
		// An attack in progress is marked blocked when the player is within 4096 of the x of the
		// opponent behind.
		if (attackState == 0) {
			int epsilon = 4096;
			if (ridersPosition[0][0] > ridersPosition[opponentBehindIdx][0] - epsilon
					&& ridersPosition[0][0] < ridersPosition[opponentBehindIdx][0] + epsilon) {
				attackState = 2;
			}
		}
		// specialAnim 0 plays the lean or look-back sequences and closes any special pose, 1 runs
		// the boost wheelie, and 2 runs the braking pose.
		switch (specialAnim) {
		case 0:
			switch (riderAnimationState) {
			case 0:
				if (getPlayerSpac().getSequence() != 21
						&& getPlayerSpac().getSequence() != 24
						&& getPlayerSpac().getSequence() != 1) {
					animRider = getRiderAnimation(ridersAngle[0]);
					// A look-back sequence is only replaced when the lean calls for a non-upright
					// sequence.
					if ((getPlayerSpac().getSequence() == 17 || getPlayerSpac()
							.getSequence() == 18)
							&& animRider != 2
							|| getPlayerSpac().getSequence() != 18
							&& getPlayerSpac().getSequence() != 17) {
						getPlayerSpac().setSequence(animRider, 1, 0, true);
					}
					// look back when passing an opponent
					if (ridersState[0] != 4 && animRider == 2
							&& getPlayerSpac().getSequence() != 18
							&& getPlayerSpac().getSequence() != 17) {
						// Looks back at an opponent the player has just passed at higher speed,
						// within 4096 behind: sequence 18 when that opponent is on the larger-x
						// side, 17 otherwise.
						for (int iOpponent = 1; iOpponent < numberOfRiders; iOpponent++) {
							int epsilon = 4096;
							if (ridersPosition[0][1] >= ridersPosition[iOpponent][1]
									&& ridersPosition[0][1] - epsilon <= ridersPosition[iOpponent][1]
									&& ridersSpeedFp[0] > ridersSpeedFp[iOpponent]) {
								if (ridersPosition[0][0] < ridersPosition[iOpponent][0]) {
									getPlayerSpac().setSequence(18, 0, 0, true);
								} else {
									getPlayerSpac().setSequence(17, 0, 0, true);
								}
							}
						}
					}
				}
				break;
			// After a boost wheelie, plays the landing sequence and stops the camera bounce.
			case 1:
			case 2:
				getPlayerSpac().setSequence(21, 0, 0, true);
				setCameraBounceDY(0);
				riderAnimationState = 0;
				break;
			// After the braking pose, plays its recovery sequence.
			case 4:
			case 5:
				getPlayerSpac().setSequence(16, 0, 0, true);
				riderAnimationState = 0;
				break;
			default:
				break;
			}
			break;
		// Boost keeps the bike upright: sequence 19 raises the front, then 20 holds it with a
		// camera bounce above 94208; a rear hit cancels it with sequence 24.
		case 1:
			ridersAngle[0] = 0;
			switch (riderAnimationState) {
			case 0:
				getPlayerSpac().setSequence(19, 0, 0, true);
				riderAnimationState = 1;
				break;
			case 1:
				getPlayerSpac().setSequence(20, 1, 0, false);
				riderAnimationState = 2;
				break;
			case 2:
				if (ridersSpeedFp[0] > 94208) {
					setCameraBounceDY(3686);
				}
				break;
			default:
				break;
			}
			if (isCollidingFromBehind) {
				getPlayerSpac().setSequence(24, 0, 0, true);
				setCameraBounceDY(0);
				riderAnimationState = 0;
			}
			break;
		// Braking pose: sequence 14, then the looping sequence 15.
		case 2:
			ridersAngle[0] = 0;
			switch (riderAnimationState) {
			case 0:
				getPlayerSpac().setSequence(14, 0, 0, true);
				riderAnimationState = 4;
				break;
			case 4:
				getPlayerSpac().setSequence(15, 1, 0, false);
				riderAnimationState = 5;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		updateWheelFrame(animRider);
		// While steering on a straight, the camera follows the lean: e.g. an angle of 500 gives (2
		// + 1) * 24576 = 73728.
		if (ridersState[0] == 3 && turnDirection != 0) {
			int signDX;
			if (ridersAngle[0] > 0) {
				signDX = 1;
			} else {
				signDX = -1;
			}
			setCameraMoveDX((ridersAngle[0] / 214 + signDX) * 24576);
		}
		getPlayerSpac().updateSprite();
	}

	/**
	 * Advances the player by one frame once the race has begun. It runs the RIDER_* state machine,
	 * then handles sand falls, the lateral clamp, the gear and the forward move, and finally lap
	 * timing when z crosses a lap line; stopwatchTime is the current stopwatch value.
	 */
	protected void preRenderUpdateRiderManager(int stopwatchTime) {
		if (getRaceCompleted() != 0) {
			// Saving the start-of-frame position lets the collision pass sweep between the two
			// positions.
			ridersPreviousPosition[0][0] = ridersPosition[0][0];
			ridersPreviousPosition[0][1] = ridersPosition[0][1];
			// no new crash shortly after the last one
			if (System.currentTimeMillis() - timeCrashLast > 4000L) {
				activeCrash = true;
			} else {
				activeCrash = false;
			}
			// Counts frames for the blink in renderRider.
			delay++;
			int tempRiderState = getRiderState();
			switch (tempRiderState) {
			// Stopped: brake, throttle, or fire to start auto-acceleration; once moving, the rider
			// switches to state 2, which at once picks straight or cornering.
			case 1: {
				int accelerationZ = 0;
				boolean keyDec = isKeyDownEx(VIRTUAL_KEY_DOWN_OR_NUM8);
				if (!keyDec) {
					keyDec = isPressedInArea(0, screenHeight >> 1,
							screenWidth >> 1, screenHeight);
				}
				if (keyDec) {
					accelerationZ = playerBrakingFp;
				} else if (!isKeyDownEx(VIRTUAL_KEY_UP_OR_NUM2)
						&& (!enableAutoAccelerate || !riderAutoAccelerate)) {
					if (isKeyDownEx(VIRTUAL_KEY_FIRE_OR_NUM5)) {
						riderAutoAccelerate = true;
						accelerationZ = playerAccelerationFp;
					}
				} else {
					// Same gear-scaled acceleration as in
					// preRenderUpdateRiderControlsAndAnimations.
					riderAutoAccelerate = true;
					accelerationZ = playerAccelerationFp
							- FP.multiply(playerAccelerationFp,
									getCurrentGear() * 585);
				}
				int frameAcceleration = accelerationZ * 120 / 1000;
				ridersSpeedFp[0] += frameAcceleration;
				if (ridersSpeedFp[0] < 0) {
					ridersSpeedFp[0] = 0;
				}
				riderDeltaZ = ridersSpeedFp[0] * 120 / 1000;
				if (ridersSpeedFp[0] > 0) {
					setRiderState(2);
				}
				wheelFrame = getNextWheelFrame(ridersAngle[0]);
				getPlayerSpac().updateSprite();
				break;
			}
			// Riding straight: a corner offset from the track switches to cornering, and a stop
			// switches to state 1. These checks are skipped unless raceCompleted is 1.
			case 3:
				preRenderUpdateRiderControlsAndAnimations();
				if (raceCompleted == 1) {
					int cornerOffset = getCornerOffset(riderDeltaZ);
					ridersPosition[0][0] -= cornerOffset;
					if (cornerOffset != 0) {
						cameraCornerMovement(cornerOffset);
						setRiderState(4);
						break;
					}
					if (ridersSpeedFp[0] == 0) {
						setRiderState(1);
					}
				}
				break;
			// Cornering: each frame the track pulls x by the corner offset and the centrifugal
			// drift pushes on top, using 307200, the fully upgraded top speed, as the bucket
			// scale. Leaving the corner recentres the camera and returns to state 3.
			case 4: {
				preRenderUpdateRiderControlsAndAnimations();
				int cornerOffset = getCornerOffset(riderDeltaZ);
				int trackSectionId = getCurrentTrackSection();
				if (trackSectionId != lastTrackSectionId) {
					lastTrackSectionId = trackSectionId;
					startTimeCentrifugalForce = ((MotoGPCanvas) Gamelet
							.getCanvas()).getLifeTime();
				}
				currentCornerAngle = getCurrentTrackAngle();
				int centrifugalForceDXFp = getCentrifugalForceDX(307200);
				if (ridersSpeedFp[0] > 0) {
					ridersPosition[0][0] += 0 - cornerOffset
							- centrifugalForceDXFp;
				}
				// The camera moves again only when the corner changes direction.
				if (lastCornerOffset != cornerOffset) {
					if (lastCornerOffset * cornerOffset < 0) {
						cameraCornerMovement(cornerOffset);
					}
					lastCornerOffset = cornerOffset;
				}
				if (cornerOffset == 0) {
					setCameraMoveCornerDX(0);
					currentCornerAngle = 0;
					setRiderState(3);
					break;
				}
				if (ridersSpeedFp[0] == 0) {
					setRiderState(1);
				}
				break;
			}
			// Crashed: the bike slides on with a shrinking z step; when the crash sequence ends,
			// the rider is reset at x ±24576 on the side it fell and restarts from state 1.
			case 5:
				if ((getPlayerSpac().getSequence() == crtCrashLeftAnim[0] || getPlayerSpac()
						.getSequence() == crtCrashRightAnim[0])
						&& getPlayerSpac().isAnimationComplete()) {
					ridersPosition[0][0] = ridersPosition[0][0] > 0 ? 24576
							: -24576;
					resetRiderBehaviour();
					setRiderState(1);
				}
				riderDeltaZ = FP.multiply(riderDeltaZ, CRASH_DECCELERATE_ON_Z_FP);
				getPlayerSpac().updateSprite();
				break;
			// Finished: brakes at RIDER_FINAL_BRAKING_FP down to 65536; once the finish sequence
			// shows its last frame, auto-braking is engaged and the rider returns to straight,
			// cornering or stopped.
			case 6: {
				int accelerationZ = RIDER_FINAL_BRAKING_FP;
				int frameAcceleration = accelerationZ * 120 / 1000;
				ridersSpeedFp[0] += frameAcceleration;
				if (ridersSpeedFp[0] < 65536) {
					ridersSpeedFp[0] = 65536;
				}
				riderDeltaZ = ridersSpeedFp[0] * 120 / 1000;
				if (getPlayerSpac().isLastFrame()) {
					setPlayerAutoBraking(true);
					getPlayerSpac().setSequence(2, 1, 0, false);
					int cornerOffset = getCornerOffset(riderDeltaZ);
					if (cornerOffset == 0) {
						setCameraMoveCornerDX(0);
						currentCornerAngle = 0;
						setRiderState(3);
					} else {
						setRiderState(ridersSpeedFp[0] == 0 ? 1 : 4);
					}
				}
				getPlayerSpac().updateSprite();
				break;
			}
			default:
				break;
			}
			// The off-road bounce and the sand check apply only while racing and not crashed; e.g.
			// 7 frames (840 ms) on sand at more than 153600 makes the rider fall.
			if (ridersState[0] != 5 && raceCompleted == 1) {
				bouncingEffectOffRoad();
				// too long and too fast on sand makes the rider fall
				if (isOnSand()) {
					riderOnSandTime += 120;
					if (riderOnSandTime >= 800 && ridersSpeedFp[0] > 153600) {
						riderFallCountOnLap++;
						if (riderFallCountOnLap > 1) {
						}
						setCurrentComment(RaceCommentType.FALL, true);
						setRiderState(5);
						getPlayerSpac().updateSprite();
					}
				} else {
					riderOnSandTime = 0;
				}
			}
			// Keeps the player within 73728 of the centre line.
			if (ridersPosition[0][0] > MAXIMUM_DISTANCE_FROM_TRACK_CENTRE_FP) {
				ridersPosition[0][0] = MAXIMUM_DISTANCE_FROM_TRACK_CENTRE_FP;
			} else if (ridersPosition[0][0] < -MAXIMUM_DISTANCE_FROM_TRACK_CENTRE_FP) {
				ridersPosition[0][0] = -MAXIMUM_DISTANCE_FROM_TRACK_CENTRE_FP;
			}
			// The gear is not recomputed on the grid.
			if (tempRiderState != 0) {
				currentGear = calculateGear(getRiderSpeedFp());
			}
			// The forward move happens here for every state, after the state code has set
			// riderDeltaZ.
			int oldRiderPosition_z = ridersPosition[0][1];
			ridersPosition[0][1] += riderDeltaZ;
			// lap completed
			if (oldRiderPosition_z <= (riderLap + 2) * getTrackLength()
					&& ridersPosition[0][1] > (riderLap + 2) * getTrackLength()) {
				// Lap timing: the first lap's time is the stopwatch value itself. Later laps use
				// the stopwatch difference in play type 1, where the stopwatch runs for the whole
				// race, and the stopwatch directly otherwise, where it restarts each lap.
				if (riderLap >= 0) {
					int oldlap = riderBestTimeLap;
					riderOldBestTimeLap = riderBestTimeLap;
					if (riderBestTimeLap == 0) {
						firstLapTime = stopwatchTime;
						riderBestTimeLap = stopwatchTime;
					} else if (getPlayType() == 1) {
						riderBestTimeLap = Math.min(riderBestTimeLap,
								stopwatchTime - riderLastTimeLap);
					} else {
						riderBestTimeLap = Math.min(riderBestTimeLap,
								stopwatchTime);
					}
					riderLastTimeLap = stopwatchTime;
					// On a new best lap, a time under the track's record marks a circuit record.
					// Outside play type 2 this flashes the HUD, awards LAP_RECORD_PTS and saves
					// checkpoints; in play type 2, beating the best qualifying time only flashes
					// the HUD.
					if (oldlap > riderBestTimeLap || oldlap == 0
							&& riderBestTimeLap != 0) {
						if (riderBestTimeLap < getRaceLapRecords()[getCurrentTrack()]) {
							isCircuitRecord = true;
						}
						if (getPlayType() != 2) {
							if (isCircuitRecord && !getDemo()) {
								MotoGPGame.activateHudFlashing(1);
								boolean allNewRecords;
								// The season hero comment needs the current track's record still
								// at its default, the track info value times 10, and the records
								// of all other 17 tracks changed from their defaults; otherwise
								// the lap record comment is shown.
								if (getRaceLapRecords()[getCurrentTrack()] == getTrackInfo(
										tracksOrder[getCurrentTrack()], 2) * 10) {
									allNewRecords = true;
								} else {
									allNewRecords = false;
								}
								if (allNewRecords) {
									for (int i = 0; i < 18; i++) {
										if (i != getCurrentTrack()) {
											if (getRaceLapRecords()[i] != getTrackInfo(
													tracksOrder[i], 2) * 10) {
												allNewRecords = true;
											} else {
												allNewRecords = false;
											}
											if (!allNewRecords) {
												break;
											}
										}
									}
								}
								setCurrentComment(allNewRecords ? RaceCommentType.ACHIEVEMENT_SEASON_HERO : RaceCommentType.ACHIEVEMENT_LAP_RECORD, true);
								if (!getDemo()) {
									upgradePoints += LAP_RECORD_PTS;
								}
							}
							copyCheckpoints();
						} else if (riderBestTimeLap < TrackManager.m_qualifyTimes[0]) {
							MotoGPGame.activateHudFlashing(1);
						}
					}
				}
				// The rank after the first lap is saved only in races of more than one lap.
				if (riderLap == 0 && currentRaceTotalLaps > 1) {
					riderStandOnFirstLap = ridersStand[0];
				}
				riderLap++;
				resetCommentsDisplayed();
				if (currentRaceTotalLaps > 1
						&& riderLap == currentRaceTotalLaps - 1) {
					setCurrentComment(RaceCommentType.FINAL_LAP, true);
				}
				if (upgradePoints < upgradesPointsTable[9] && isChampionship()
						&& !getDemo()) {
					upgradePoints += LAP_COMPLETED_PTS;
				}
				// After lap 1 every opponent gets the player's acceleration, which removes the
				// grid penalty set in setOpponentState.
				if (riderLap == 1) {
					for (int i = 1; i < numberOfRiders; i++) {
						ridersAccelerationFp[i] = playerAccelerationFp;
					}
				}
				if (riderLap > 0) {
					processTrackEvent(TrackEventType.CHECKPOINT, 0, 0);
				}
				// Outside play type 1, each lap ends a timed run: qualifying info is shown and the
				// stopwatch restarts, and after the flagged final lap the game moves to state 12
				// with raceCompleted 3.
				if (getPlayType() != 1) {
					if (riderLap > 0) {
						beginQualifyInfo();
						if (!getDemo() && getCurrentQualifyPosition() == 0) {
							setCurrentComment(RaceCommentType.ACHIEVEMENT_POLE_POSITION, true);
						}
					}
					setStopwatchTime(0);
					if (qualifyFinalLap) {
						setMotoGPGameState(12);
						setRaceCompleted(3);
					}
				}
			}
		}
	}

	/**
	 * Moves the lean toward 0 by angularTurningSpeed * 2 * 120 / 1000 per call without passing it,
	 * e.g. 589 for 2457, and stops the camera lead.
	 */
	private void straightenPlayerCar(int angularTurningSpeed) {
		if (ridersAngle[0] > 0) {
			ridersAngle[0] -= angularTurningSpeed * 2 * 120 / 1000;
			if (ridersAngle[0] < 0) {
				ridersAngle[0] = 0;
			}
		} else if (ridersAngle[0] < 0) {
			ridersAngle[0] += angularTurningSpeed * 2 * 120 / 1000;
			if (ridersAngle[0] > 0) {
				ridersAngle[0] = 0;
			}
		}
		setCameraMoveDX(0);
	}

	/**
	 * Brings ranks in line with z by swapping the ranks of any pair of riders whose z order
	 * contradicts their rank order, comparing each pair once per call. When the player's rank
	 * changes, the HUD flashes, boost recharge switches to fast mode and a comment follows from
	 * the kind of change.
	 */
	protected final void updateStanding() {
		int playerOldStand = ridersStand[0];
		for (int iOpponent = 0; iOpponent < numberOfRiders; iOpponent++) {
			for (int j = iOpponent + 1; j < numberOfRiders; j++) {
				if (ridersPosition[iOpponent][1] < ridersPosition[j][1]
						&& ridersStand[iOpponent] < ridersStand[j]
						|| ridersPosition[iOpponent][1] > ridersPosition[j][1]
						&& ridersStand[iOpponent] > ridersStand[j]) {
					short tempOpponentStand = ridersStand[iOpponent];
					ridersStand[iOpponent] = ridersStand[j];
					ridersStand[j] = tempOpponentStand;
				}
			}
		}
		if (playerOldStand != ridersStand[0]) {
			MotoGPGame.activateHudFlashing(4);
			MotoGPGame.activateHudFlashing(8);
			if (boostPointsRemained < 100) {
				fastRechargingTime = 0;
				boostState = FAST_BOOST;
			}
			if (ridersStand[0] != playerOldStand) {
				if (ridersStand[0] == 0 && playerOldStand != 0) {
					if (isOnLastSection()
							&& riderLap == currentRaceTotalLaps - 1
							&& !getDemo()) {
						setCurrentComment(RaceCommentType.ACHIEVEMENT_LAST_CHANCE, true);
					} else {
						setCurrentComment(RaceCommentType.IN_THE_LEAD, true);
					}
				} else if (ridersStand[0] != 0 && playerOldStand == 0) {
					setCurrentComment(RaceCommentType.LEAD_LOST, true);
				} else if (ridersStand[0] < playerOldStand) {
					// Each place gained counts as an overtake; the comment needs the passed rider
					// to be slower by more than 9100, and consecutive passes add to
					// commentsOvertakeCount.
					for (int i = ridersStand[0] + 1; i <= playerOldStand; i++) {
						increaseOvertakeCount();
						int idOpponent = getOpponentByStand(i, true, false);
						if (idOpponent > 0
								&& ridersSpeedFp[0] - ridersSpeedFp[idOpponent] > 9100) {
							setCurrentComment(RaceCommentType.OVERTAKE, true);
							if (commentsOvertakeTime == -1L) {
								commentsOvertakeCount = playerOldStand
										- ridersStand[0];
								commentsOvertakeTime = System
										.currentTimeMillis();
							} else {
								commentsOvertakeCount += (long) (playerOldStand - ridersStand[0]);
							}
						}
					}
				} else if (ridersStand[0] > playerOldStand
						&& ridersStand[0] >= numberOfRiders - 4) {
					// Losing a place within the last four places triggers the trailing comment.
					setCurrentComment(RaceCommentType.DRAGGING_BEHIND, false);
				}
			}
		}
		// The pending overtake run closes after 5000 ms or after more than two places; more than
		// one place gives the double-overtake comment.
		if (commentsOvertakeTime != -1L
				&& (System.currentTimeMillis() - commentsOvertakeTime > 5000L || commentsOvertakeCount > 2L)) {
			commentsOvertakeTime = -1L;
			if (commentsOvertakeCount > 1L) {
				setCurrentComment(RaceCommentType.OVERTAKE_2, true);
			}
		}
	}

	/**
	 * Returns the slot of the rider at a rank, or -1. When only opponents are wanted and the rank
	 * is the player's, the next rank is used instead, one ahead if bFront and one behind
	 * otherwise; e.g. with the player at rank 2, asking for rank 2 with bFront gives the rider at
	 * rank 1.
	 */
	public int getOpponentByStand(int stand, boolean bFront, boolean riderStand) {
		if (stand == ridersStand[0] && !riderStand) {
			if (bFront) {
				stand--;
			} else {
				stand++;
			}
		}
		for (int iOpponent = riderStand ? 0 : 1; iOpponent < numberOfRiders; iOpponent++) {
			if (ridersStand[iOpponent] == stand) {
				return iOpponent;
			}
		}
		return -1;
	}

	public final int getOpponentStand(int opponent) {
		return ridersStand[opponent];
	}

	/**
	 * True when distA is within 40960, ten units, of distB either way.
	 */
	private final boolean isInProximity(int distA, int distB) {
		return distB - 40960 <= distA && distA <= distB + 40960;
	}

	/**
	 * While blocking, lean is limited to twice step (428 for 214); in every case x is kept
	 * SIDE_TRACK_OFFSET_FP inside adjustedHalfTrackWidth.
	 */
	private final void opponentMovementRestrictions(int iOpponent, int step,
			boolean blocking) {
		if (blocking) {
			int MAX_INCLINATION = step * 2;
			if (ridersAngle[iOpponent] > MAX_INCLINATION) {
				ridersAngle[iOpponent] = MAX_INCLINATION;
			} else if (ridersAngle[iOpponent] < -MAX_INCLINATION) {
				ridersAngle[iOpponent] = -MAX_INCLINATION;
			}
		}
		if (ridersPosition[iOpponent][0] > adjustedHalfTrackWidth - 4096) {
			ridersPosition[iOpponent][0] = adjustedHalfTrackWidth - 4096;
		} else if (ridersPosition[iOpponent][0] < -adjustedHalfTrackWidth + 4096) {
			ridersPosition[iOpponent][0] = -adjustedHalfTrackWidth + 4096;
		}
	}

	/**
	 * Same edge clamp as opponentMovementRestrictions, applied to a value instead of a rider.
	 */
	private final int positionXRestrictions(int positionX) {
		return positionX > adjustedHalfTrackWidth - 4096 ? adjustedHalfTrackWidth - 4096
				: positionX < -adjustedHalfTrackWidth + 4096 ? -adjustedHalfTrackWidth + 4096
						: positionX;
	}

	private final void resetBlockBehaviourVars() {
		startBlockingOnRight = false;
		startBlockingOnLeft = false;
	}

	/**
	 * Finds the aggresivityTable row for the player's rank: ranks up to the largest multiple of
	 * five below the rider count are split into five equal groups, and ranks beyond that use the
	 * last row. E.g. with 21 riders the groups are 4 ranks wide, so rank 6 uses row 1, which gives
	 * 2 at difficulty 2.
	 */
	private final int getAggresivityLevel() {
		int groupsNo = aggresivityTable.length;
		int aggLvl = aggresivityTable[aggresivityTable.length - 1][getDifficultyLevel()];
		int lastRanks = numberOfRiders - numberOfRiders % groupsNo;
		if (ridersStand[0] < lastRanks) {
			int rankStep = lastRanks / groupsNo;
			aggLvl = aggresivityTable[ridersStand[0] / rankStep][getDifficultyLevel()];
		}
		return aggLvl;
	}

	/**
	 * Speed of the rubber-band reference. While the first- and last-ranked opponents are within
	 * 4300800 of each other, the group runs at 122880. When they are spread further, it runs at
	 * the player's top speed if the player leads, otherwise scaled by (row value at column 3 +
	 * difficulty / 2 + 4) / 10 for the player's rank group. E.g. 21 riders, player rank 5 (row 1,
	 * value 2) and difficulty 2 give 70 percent.
	 */
	private final int calculateGroupSpeed() {
		int first = getOpponentByStand(0, false, false);
		int last = getOpponentByStand(numberOfRiders - 1, true, false);
		int groupSpeedFp;
		if (first >= 0 && last >= 0) {
			if (ridersPosition[first][1] - ridersPosition[last][1] < 4300800) {
				groupSpeedFp = 122880;
			} else {
				groupSpeedFp = playerTopSpeedFp;
				int MIN_PERCENT = getDifficultyLevel() / 2 + 4;
				if (ridersStand[0] != 0) {
					int groupsNo = aggresivityTable.length;
					int lastRanks = numberOfRiders - numberOfRiders % groupsNo;
					int speedLvl = aggresivityTable[aggresivityTable.length - 1][3];
					if (ridersStand[0] < lastRanks) {
						int rankStep = lastRanks / groupsNo;
						speedLvl = aggresivityTable[ridersStand[0] / rankStep][3];
					}
					groupSpeedFp = (speedLvl + MIN_PERCENT) * groupSpeedFp / 10;
				}
			}
		} else {
			groupSpeedFp = 122880;
		}
		return groupSpeedFp;
	}

	/**
	 * Starts a blocking move. The target is the opponent's x shifted by blockingOnX toward the
	 * chosen side (negative for left) and kept inside the track. This frame the opponent leans 294
	 * that way and moves by its lean, and a move wider than a bike is cut to half a bike.
	 */
	private final int startBlocking(int iOpponent, int crtOpponentDeltaZ,
			boolean leftSide, int blockingOnX) {
		int sign;
		if (leftSide) {
			sign = -1;
		} else {
			sign = 1;
		}
		int finalBlockingPositionX = positionXRestrictions(ridersPosition[iOpponent][0]
				+ sign * blockingOnX);
		ridersAngle[iOpponent] += 294840 * sign / 1000;
		int dx = FP.multiply(crtOpponentDeltaZ, FP.sin(ridersAngle[iOpponent]));
		if (dx < -bikeExtentsWidth) {
			dx = -bikeExtentsWidth / 2;
		} else if (dx > bikeExtentsWidth) {
			dx = bikeExtentsWidth / 2;
		}
		ridersPosition[iOpponent][0] += dx;
		return finalBlockingPositionX;
	}

	/**
	 * Places the opponent beside the point where the player will be this frame, 49152 toward the
	 * centre: to the left of a player right of centre, to the right otherwise.
	 */
	private void surpassPlayer(int iOpponent, int distOnXFp) {
		int riderXPosFp;
		if (ridersSpeedFp[0] > 0) {
			int xScalar = playerTopSpeedFp / (ridersSpeedFp[0] * 2) + 1;
			riderXPosFp = ridersPosition[0][0]
					+ FP.multiply(riderDeltaZ * xScalar, FP.sin(ridersAngle[0]));
		} else {
			riderXPosFp = ridersPosition[0][0];
		}
		if (riderXPosFp > 0) {
			ridersPosition[iOpponent][0] = riderXPosFp - 49152;
		} else {
			ridersPosition[iOpponent][0] = riderXPosFp + 49152;
		}
	}

	/**
	 * Steers an opponent for one frame. It first swerves around a slower rider close ahead;
	 * failing that, it turns away from a nearby track edge; failing both, if decAngle is set, it
	 * moves by its current lean and relaxes the lean by 294. An opponent beyond the track edge
	 * loses 14745 speed.
	 */
	private void steerOpponent(int iOpponent, int crtOpponentDeltaZ,
			boolean decAngle) {
		boolean doTurn = false;
		// avoid a slower opponent ahead
		if (iOpponent != opponentInFrontIdx) {
			// The opponent ahead of the player does not swerve, which leaves its line to the
			// blocking code.
			for (int i = 1; i < numberOfRiders; i++) {
				if (i != iOpponent) {
					int crtDeltaZ = ridersSpeedFp[i] * 120 / 1000;
					// A rider is in the way when it is slower, ahead, within one bike width
					// sideways, and closer than two bike lengths plus four times the per-frame
					// closing distance.
					if (ridersSpeedFp[iOpponent] > ridersSpeedFp[i]
							&& ridersPosition[iOpponent][1] < ridersPosition[i][1]
							&& Math.abs(ridersPosition[iOpponent][0]
									- ridersPosition[i][0]) < bikeExtentsWidth
							&& ridersPosition[i][1]
									- ridersPosition[iOpponent][1] < bikeExtentsLength
									* 2 + (crtOpponentDeltaZ - crtDeltaZ) * 2
									* 2) {
						// Turns away from the other rider, unless that rider is within 8192 of the
						// edge on that side, in which case it turns the other way.
						int angleDelta = (ridersPosition[iOpponent][0] < ridersPosition[i][0] ? -1
								: 1) * 294;
						ridersAngle[iOpponent] += (ridersPosition[i][0] > adjustedHalfTrackWidth - 8192
								&& angleDelta > 0
								|| ridersPosition[i][0] < -adjustedHalfTrackWidth + 8192
								&& angleDelta < 0 ? -1 : 1)
								* angleDelta;
						ridersPosition[iOpponent][0] += FP.multiply(
								crtOpponentDeltaZ,
								FP.sin(ridersAngle[iOpponent]));
						doTurn = true;
						break;
					}
				}
			}
		}
		// Riding beyond the track edge costs 14745 speed per frame.
		if (Math.abs(ridersPosition[iOpponent][0]) > adjustedHalfTrackWidth) {
			ridersSpeedFp[iOpponent] -= 14745;
			if (ridersSpeedFp[iOpponent] < 0) {
				ridersSpeedFp[iOpponent] = 0;
			}
		}
		// keep away from the track edges
		if (!doTurn && iOpponent != opponentInFrontIdx
				&& ridersSpeedFp[iOpponent] > 36400
				&& Math.abs(ridersPosition[iOpponent][0]) > adjustedHalfTrackWidth - 12288) {
			// Within 12288 of an edge and faster than 36400, the opponent turns 294 toward the
			// centre.
			int angleDelta = (ridersPosition[iOpponent][0] > 0 ? -1 : 1) * 294;
			ridersAngle[iOpponent] += angleDelta;
			ridersPosition[iOpponent][0] += FP.multiply(crtOpponentDeltaZ,
					FP.sin(ridersAngle[iOpponent]));
			doTurn = true;
		}
		// After a swerve, lean is capped at ±1072 and x is kept inside the track.
		if (doTurn) {
			if (ridersAngle[iOpponent] > 1072) {
				ridersAngle[iOpponent] = 1072;
			} else if (ridersAngle[iOpponent] < -1072) {
				ridersAngle[iOpponent] = -1072;
			}
			opponentMovementRestrictions(iOpponent, 0, false);
		} else if (decAngle) {
			ridersPosition[iOpponent][0] += FP.multiply(crtOpponentDeltaZ,
					FP.sin(ridersAngle[iOpponent]));
			opponentMovementRestrictions(iOpponent, 0, false);
			if (ridersAngle[iOpponent] > 0) {
				ridersAngle[iOpponent] -= 294;
				if (ridersAngle[iOpponent] < 0) {
					ridersAngle[iOpponent] = 0;
				}
			} else if (ridersAngle[iOpponent] < 0) {
				ridersAngle[iOpponent] += 294;
				if (ridersAngle[iOpponent] > 0) {
					ridersAngle[iOpponent] = 0;
				}
			}
		}
	}

	/**
	 * Moves every opponent by one frame. After the race, opponents ahead of the player keep
	 * accelerating and those behind brake hard, each held to at least 65536. While racing, it
	 * advances the rubber band, finds the opponents just ahead of and just behind the player, and
	 * runs each opponent's OPPONENT_* state.
	 */
	protected final void preRenderUpdateOpponents() {
		if (numberOfRiders > 1 && getRaceCompleted() != 0) {
			if (getRaceCompleted() != 1) {
				// race over: opponents finish behind the player
				for (int iOpponent = 1; iOpponent < numberOfRiders; iOpponent++) {
					int accelerationZ;
					// After the race, opponents ahead accelerate and those behind fall back.
					if (ridersPosition[iOpponent][1] > ridersPosition[0][1]) {
						accelerationZ = 40960;
					} else {
						accelerationZ = -102400;
					}
					int frameAcceleration = accelerationZ * 120 / 1000;
					ridersSpeedFp[iOpponent] += frameAcceleration;
					if (ridersSpeedFp[iOpponent] < 65536) {
						ridersSpeedFp[iOpponent] = 65536;
					}
					if (ridersSpeedFp[iOpponent] > ridersMaxSpeedFp[iOpponent]) {
						ridersSpeedFp[iOpponent] = ridersMaxSpeedFp[iOpponent];
					}
					capRiderAngleBounds(iOpponent, 107);
					int opponentDeltaZ = ridersSpeedFp[iOpponent] * 120 / 1000;
					ridersPosition[iOpponent][1] += opponentDeltaZ;
					// Once level with or ahead of the player, the opponent takes an upright or
					// corner pose according to the sign of the section radius.
					if (ridersPosition[iOpponent][1] >= ridersPosition[0][1]) {
						int radius = getCurrentSectionRadius();
						int currentAnimation;
						if (radius < 0) {
							currentAnimation = 3;
						} else if (radius > 0) {
							currentAnimation = 8;
						} else {
							currentAnimation = 2;
						}
						animRiders[iOpponent].setSequence(currentAnimation, 1,
								0, true);
						animRiders[iOpponent].updateSprite();
					}
				}
			} else {
				int iOpponent;
				for (iOpponent = 1; iOpponent < numberOfRiders; iOpponent++) {
					// Saves start-of-frame positions for the sweep tests and for crash slides.
					Vector2D.copy2D(ridersPosition[iOpponent],
							ridersPreviousPosition[iOpponent]);
				}
				groupSpeedFp = calculateGroupSpeed();
				rubberBandEndOnZFp += groupSpeedFp * 120 / 1000;
				int nbOpponents = numberOfRiders - 1;
				// periodically redistribute the rubber band
				if (rubberBandTime <= 0) {
					rubberBandTime = 20000;
					// The band length is redrawn between 4300800 and 4710400 and split into
					// numberOfRiders - 1 equal parts. Slots 1 to 3 get targets by slot number and
					// the rest by rank, each with a random extra of up to about two parts; e.g.
					// 4300800 over 20 opponents gives parts of 215040.
					int randomDist = MathUtils.getRand(409600);
					crtRubberBandLengthFp = 4300800 + randomDist;
					int dz = crtRubberBandLengthFp / nbOpponents;
					for (iOpponent = 1; iOpponent < 4; iOpponent++) {
						int randomDz = MathUtils.getRand(FP.toInt(dz * 2));
						rubberBandDistanceFp[iOpponent] = (nbOpponents - iOpponent)
								* dz + FP.toFixedPoint(randomDz);
					}
					for (iOpponent = 4; iOpponent < numberOfRiders; iOpponent++) {
						int randomDz = MathUtils.getRand(FP.toInt(dz * 2));
						rubberBandDistanceFp[iOpponent] = (nbOpponents - ridersStand[iOpponent])
								* dz + FP.toFixedPoint(randomDz);
					}
				} else {
					rubberBandTime -= 120;
				}
				// The neighbours are reread each frame; a new neighbour ahead cancels any
				// blocking, and a new neighbour behind restarts the attack plan at ATTACK_START.
				if (ridersStand[0] > 0) {
					lastOpponentInFrontIdx = opponentInFrontIdx;
					opponentInFrontIdx = getOpponentByStand(ridersStand[0] - 1,
							true, false);
				}
				if (ridersStand[0] < numberOfRiders - 1) {
					lastOpponentBehindIdx = opponentBehindIdx;
					opponentBehindIdx = getOpponentByStand(ridersStand[0] + 1,
							true, false);
				} else {
					opponentBehindIdx = -1;
				}
				if (lastOpponentInFrontIdx != opponentInFrontIdx) {
					resetBlockBehaviourVars();
				}
				if (lastOpponentBehindIdx != opponentBehindIdx) {
					attackState = 4;
				}
				opponentsInChallenge = 0;
				for (iOpponent = 1; iOpponent < numberOfRiders; iOpponent++) {
					int tempOpponentState = ridersState[iOpponent];
					switch (tempOpponentState) {
					// Running: the opponent ahead is held at synchronizationPercent of the
					// player's speed, but at least a quarter of its maximum. Each other opponent
					// chases its rubber-band target: it takes the group speed within 40960 of the
					// target, accelerates when behind it and drops to 80 percent of the group
					// speed when past it.
					case 1: {
						int accelerationZ = 0;
						if (iOpponent == opponentInFrontIdx) {
							ridersSpeedFp[iOpponent] = synchronizationPercent
									* ridersSpeedFp[0] / 100;
							if (ridersSpeedFp[iOpponent] < ridersMaxSpeedFp[iOpponent] >> 2) {
								ridersSpeedFp[iOpponent] = ridersMaxSpeedFp[iOpponent] >> 2;
							}
						} else if (isInProximity(ridersPosition[iOpponent][1],
								rubberBandEndOnZFp
										+ rubberBandDistanceFp[iOpponent])) {
							accelerationZ = 0;
							ridersSpeedFp[iOpponent] = groupSpeedFp;
						} else if (ridersPosition[iOpponent][1] < rubberBandEndOnZFp
								+ rubberBandDistanceFp[iOpponent]) {
							int accelerationScalar = 4096 - calculateGear(ridersSpeedFp[iOpponent]) * 585;
							accelerationZ = FP.multiply(
									ridersAccelerationFp[iOpponent],
									accelerationScalar);
						} else if (ridersPosition[iOpponent][1] > rubberBandEndOnZFp
								+ rubberBandDistanceFp[iOpponent]) {
							accelerationZ = 0;
							ridersSpeedFp[iOpponent] = groupSpeedFp * 80 / 100;
						}
						int frameAcceleration = accelerationZ * 120 / 1000;
						ridersSpeedFp[iOpponent] += frameAcceleration;
						if (ridersSpeedFp[iOpponent] > ridersMaxSpeedFp[iOpponent]) {
							ridersSpeedFp[iOpponent] = ridersMaxSpeedFp[iOpponent];
						}
						int crtOpponentDeltaZ = ridersSpeedFp[iOpponent] * 120 / 1000;
						ridersPosition[iOpponent][1] += crtOpponentDeltaZ;
						steerOpponent(iOpponent, crtOpponentDeltaZ, true);
						// A running opponent starts challenging within 286720 ahead of the player,
						// and catching up when 20480 to 81920 behind.
						if (ridersPosition[iOpponent][1] - ridersPosition[0][1] < 286720
								&& ridersPosition[iOpponent][1] > ridersPosition[0][1]) {
							setOpponentState(2, iOpponent);
						}
						if (ridersPosition[0][1] - ridersPosition[iOpponent][1] < 81920
								&& ridersPosition[iOpponent][1] < ridersPosition[0][1] - 20480) {
							setOpponentState(3, iOpponent);
						}
						break;
					}
					// Challenging: at most four challengers accelerate each frame and the rest
					// decelerate by 8192, with speed kept between 20480 and the maximum. Near a
					// corner pace note the opponent brakes toward its corner speed; otherwise the
					// opponent just ahead of the player may block.
					case 2: {
						boolean blocking = false;
						int[] paceNoteQueryResult = getPaceNoteQueryResultAtZ(ridersPosition[iOpponent][1]);
						int currentPaceNote = paceNoteQueryResult[1];
						int nextPaceNote = paceNoteQueryResult[3];
						int queryResultDistanceFp = paceNoteQueryResult[0];
						int currentPaceNoteGear = paceNoteQueryResult[2];
						opponentsInChallenge++;
						int accelerationZ;
						if (opponentsInChallenge < 5) {
							int accelerationScalar = 4096 - calculateGear(ridersSpeedFp[iOpponent]) * 585;
							accelerationZ = FP.multiply(
									ridersAccelerationFp[iOpponent],
									accelerationScalar);
						} else {
							accelerationZ = -8192;
						}
						int frameAcceleration = accelerationZ * 120 / 1000;
						ridersSpeedFp[iOpponent] += frameAcceleration;
						if (ridersSpeedFp[iOpponent] > ridersMaxSpeedFp[iOpponent]) {
							ridersSpeedFp[iOpponent] = ridersMaxSpeedFp[iOpponent];
						}
						if (ridersSpeedFp[iOpponent] < 20480) {
							ridersSpeedFp[iOpponent] = 20480;
						}
						int crtOpponentDeltaZ = ridersSpeedFp[iOpponent] * 120 / 1000;
						if (currentPaceNote != -1
								&& currentPaceNote != -1
								&& nextPaceNote != -1
								&& nextPaceNote != -1
								&& (nextPaceNote == -1 || nextPaceNote == -1 || queryResultDistanceFp <= 286720)) {
							// slow down for the corner
							int sixthOfOpponentCarMaxSpeedFp = ridersMaxSpeedFp[iOpponent] / 6;
							// Corner speed is a sixth of the maximum times the note's gear, plus
							// two fifths of a sixth above difficulty 2; e.g. a maximum of 245760
							// gives 40960, so gear 3 aims at 122880, or 139264 at higher
							// difficulty.
							int targetSpeed = sixthOfOpponentCarMaxSpeedFp
									* currentPaceNoteGear;
							if (getDifficultyLevel() > 2) {
								int EXTRA_SPEED_IN_CORNER_FP = sixthOfOpponentCarMaxSpeedFp * 2 / 5;
								targetSpeed += EXTRA_SPEED_IN_CORNER_FP;
							}
							if (ridersSpeedFp[iOpponent] > targetSpeed) {
								ridersSpeedFp[iOpponent] -= frameAcceleration * 2;
							}
							ridersPosition[iOpponent][1] += ridersSpeedFp[iOpponent] * 120 / 1000;
						} else {
							ridersPosition[iOpponent][1] += crtOpponentDeltaZ;
							if (opponentInFrontIdx == iOpponent) {
								// Speed lock: once the same opponent has been ahead for more than
								// 810 ms with no boost in use, and the player is on track above
								// 139264, its speed is set to synchronizationPercent of the
								// player's.
								aggresivityLevel = getAggresivityLevel();
								if (aggresivityLevel != 0 && isOnTrack()
										&& ridersSpeedFp[0] > 139264) {
									if (opponentInFrontIdx != lastOpponentInFrontIdx) {
										synchronizationTime = 0;
									} else if (boostTime > 0) {
										synchronizationTime = 0;
									} else {
										synchronizationTime += 120;
									}
									if (synchronizationTime > 810
											&& ridersSpeedFp[0] > 122880) {
										ridersSpeedFp[iOpponent] = synchronizationPercent
												* ridersSpeedFp[0] / 100;
									}
								}
								// Level with the player within one bike length, the opponent does
								// not block this frame.
								if (ridersPosition[iOpponent][1] < ridersPosition[0][1]
										+ bikeExtentsLength
										&& ridersPosition[iOpponent][1] > ridersPosition[0][1]
												- bikeExtentsLength) {
									resetBlockBehaviourVars();
									aggresivityLevel = -1;
								}
								// block the player depending on aggressivity
								switch (aggresivityLevel) {
								// Level 1: a single blocking swerve of 32768 toward the player's
								// side, continued until the target x is reached.
								case 1:
									if (startBlockingOnRight) {
										if (ridersPosition[iOpponent][0] < finalBlockingPositionX) {
											ridersAngle[iOpponent] += 294;
											ridersPosition[iOpponent][0] += FP
													.multiply(
															crtOpponentDeltaZ,
															FP.sin(ridersAngle[iOpponent]));
											blocking = true;
										}
										break;
									}
									if (startBlockingOnLeft) {
										if (ridersPosition[iOpponent][0] > finalBlockingPositionX) {
											ridersAngle[iOpponent] -= 294;
											ridersPosition[iOpponent][0] += FP
													.multiply(
															crtOpponentDeltaZ,
															FP.sin(ridersAngle[iOpponent]));
											blocking = true;
										}
										break;
									}
									if (ridersPosition[iOpponent][0] < ridersPosition[0][0]
											- bikeExtentsWidth) {
										finalBlockingPositionX = startBlocking(
												iOpponent, crtOpponentDeltaZ,
												false, 32768);
										startBlockingOnRight = true;
										blocking = true;
										break;
									}
									if (ridersPosition[iOpponent][0] > ridersPosition[0][0]
											+ bikeExtentsWidth) {
										finalBlockingPositionX = startBlocking(
												iOpponent, crtOpponentDeltaZ,
												true, 32768);
										startBlockingOnLeft = true;
										blocking = true;
									}
									break;
								// Levels 2 and 3 shadow the player's x, staying a bike width short
								// of the first target; level 3 starts with a swerve twice as wide.
								case 2:
								case 3: {
									int xScalar;
									if (aggresivityLevel == 2) {
										xScalar = 1;
									} else {
										xScalar = 2;
									}
									if (startBlockingOnRight) {
										int blockingPosition = Math.min(
												finalBlockingPositionX
														- bikeExtentsWidth,
												ridersPosition[0][0]);
										blockingPosition = positionXRestrictions(blockingPosition);
										if (ridersPosition[iOpponent][0] < blockingPosition) {
											ridersAngle[iOpponent] += 294;
											int dx = FP.multiply(
													crtOpponentDeltaZ,
													FP.sin(ridersAngle[iOpponent]));
											if (dx > bikeExtentsWidth) {
												dx = bikeExtentsWidth / 2;
											}
											ridersPosition[iOpponent][0] += dx;
											blocking = true;
										}
									}
									if (startBlockingOnLeft) {
										int blockingPosition = Math.max(
												finalBlockingPositionX
														+ bikeExtentsWidth,
												ridersPosition[0][0]);
										blockingPosition = positionXRestrictions(blockingPosition);
										if (ridersPosition[iOpponent][0] > blockingPosition) {
											ridersAngle[iOpponent] -= 294;
											int dx = FP.multiply(
													crtOpponentDeltaZ,
													FP.sin(ridersAngle[iOpponent]));
											if (dx < -bikeExtentsWidth) {
												dx = -bikeExtentsWidth / 2;
											}
											ridersPosition[iOpponent][0] += dx;
											blocking = true;
										}
									}
									if (ridersPosition[iOpponent][0] < ridersPosition[0][0]
											- bikeExtentsWidth
											&& !startBlockingOnRight) {
										finalBlockingPositionX = startBlocking(
												iOpponent, crtOpponentDeltaZ,
												false, 32768 * xScalar);
										startBlockingOnRight = true;
										startBlockingOnLeft = false;
										blocking = true;
										break;
									}
									if (ridersPosition[iOpponent][0] > ridersPosition[0][0]
											+ bikeExtentsWidth
											&& !startBlockingOnLeft) {
										finalBlockingPositionX = startBlocking(
												iOpponent, crtOpponentDeltaZ,
												true, 32768 * xScalar);
										startBlockingOnLeft = true;
										startBlockingOnRight = false;
										blocking = true;
									}
									break;
								}
								// Levels 4 and 5 wait 560 ms once the player is more than a bike
								// width to one side, then lean toward the player each frame while
								// that gap remains.
								case 4:
								case 5:
									if (startLagTimer && lagTimer > 0) {
										lagTimer -= 120;
										break;
									}
									if (ridersPosition[iOpponent][0] < ridersPosition[0][0]
											- bikeExtentsWidth) {
										if (!startLagTimer) {
											startLagTimer = true;
											lagTimer = 560;
											break;
										}
										ridersAngle[iOpponent] += 294;
										ridersPosition[iOpponent][0] += FP
												.multiply(
														crtOpponentDeltaZ,
														FP.sin(ridersAngle[iOpponent]));
										blocking = true;
										break;
									}
									if (ridersPosition[iOpponent][0] > ridersPosition[0][0]
											+ bikeExtentsWidth) {
										if (!startLagTimer) {
											startLagTimer = true;
											lagTimer = 560;
											break;
										}
										ridersAngle[iOpponent] -= 294;
										ridersPosition[iOpponent][0] += FP
												.multiply(
														crtOpponentDeltaZ,
														FP.sin(ridersAngle[iOpponent]));
										blocking = true;
										break;
									}
									startLagTimer = false;
									break;
								default:
									break;
								}
							}
							// At the track edge the opponent is no longer treated as blocking.
							if (ridersPosition[iOpponent][0] >= adjustedHalfTrackWidth
									|| ridersPosition[iOpponent][0] <= -adjustedHalfTrackWidth) {
								blocking = false;
							}
							// While blocking, lean is limited to 428.
							opponentMovementRestrictions(iOpponent, 214,
									blocking);
						}
						// The straight-line relaxing in steerOpponent is applied only while
						// blocking away from corner notes.
						steerOpponent(iOpponent, crtOpponentDeltaZ,
								(currentPaceNote == -1 || currentPaceNote == -1)
										&& blocking);
						// At a corner note the opponent leans 294 per frame into the corner,
						// toward positive angles for even notes and negative for odd ones, within
						// ±965; otherwise, when not blocking, its lean relaxes by 294.
						if (currentPaceNote != -1 && currentPaceNote != -1) {
							int cornerSign = (currentPaceNote - 0) % 2 * -2 + 1;
							ridersAngle[iOpponent] += 294840 * cornerSign / 1000;
							capRiderAngleBounds(iOpponent, 107);
						} else if (!blocking) {
							if (ridersAngle[iOpponent] > 0) {
								ridersAngle[iOpponent] -= 294;
								if (ridersAngle[iOpponent] < 0) {
									ridersAngle[iOpponent] = 0;
								}
							} else if (ridersAngle[iOpponent] < 0) {
								ridersAngle[iOpponent] += 294;
								if (ridersAngle[iOpponent] > 0) {
									ridersAngle[iOpponent] = 0;
								}
							}
						}
						// Challenging ends at 286720 ahead (back to running) or 20480 behind
						// (catching up); if the opponent was the previous neighbour behind, its
						// attack is marked over.
						if (ridersPosition[iOpponent][1] - ridersPosition[0][1] >= 286720) {
							setOpponentState(1, iOpponent);
						}
						if (ridersPosition[iOpponent][1] < ridersPosition[0][1] - 20480) {
							if (iOpponent == lastOpponentBehindIdx) {
								attackState = 5;
							}
							setOpponentState(3, iOpponent);
						}
						animRiders[iOpponent].setSequence(
								getRiderAnimation(ridersAngle[iOpponent]), 1,
								0, true);
						break;
					}
					// Catching up: the opponent directly behind the player runs the attack plan,
					// moving at the player's speed while the countdown runs so that the gap stays
					// fixed.
					case 3: {
						if (iOpponent == opponentBehindIdx && attackState == 0) {
							ridersSpeedFp[iOpponent] = ridersSpeedFp[0];
						}
						int crtOpponentDeltaZ = ridersSpeedFp[iOpponent] * 120 / 1000;
						ridersPosition[iOpponent][1] += crtOpponentDeltaZ;
						if (opponentBehindIdx == iOpponent
								&& ridersPosition[iOpponent][1] < ridersPosition[0][1] - 20480) {
							switch (attackState) {
							// In progress: counts down, then switches to surpassing.
							case 0:
								if (attackingTime > 0) {
									attackingTime -= 120;
									break;
								}
								attackState = 1;
								break;
							// Surpass: the opponent is held 20480 behind at the player's speed
							// plus 24576, capped at its maximum; a corner defers the attack by
							// twice the initial delay.
							case 1: {
								int cornerOffset = getCornerOffset(riderDeltaZ);
								if (cornerOffset != 0) {
									waitingTime = initialAttackingTime * 2;
									attackState = 3;
								}
								ridersPosition[iOpponent][1] = ridersPosition[0][1] - 20480;
								ridersSpeedFp[iOpponent] = ridersSpeedFp[0] + 24576;
								if (ridersSpeedFp[iOpponent] > ridersMaxSpeedFp[iOpponent]) {
									ridersSpeedFp[iOpponent] = ridersMaxSpeedFp[iOpponent];
								}
								break;
							}
							// Blocked by the player: waits twice the initial delay.
							case 2:
								waitingTime = initialAttackingTime * 2;
								attackState = 3;
								break;
							case 3:
								if (waitingTime > 0) {
									waitingTime -= 120;
									break;
								}
								attackState = 0;
								break;
							// Start: picks the delay from attackingTable by the player's speed as
							// a share of top speed and by aggressivity; e.g. 80 percent is band 4,
							// which at aggressivity 2 gives 3500. A zero delay stays in this
							// state.
							case 4: {
								int aggresivityLvl = getAggresivityLevel();
								int speedStep;
								if (ridersSpeedFp[0] < playerTopSpeedFp * 40 / 100) {
									speedStep = 0;
								} else if (ridersSpeedFp[0] < playerTopSpeedFp * 50 / 100) {
									speedStep = 1;
								} else if (ridersSpeedFp[0] < playerTopSpeedFp * 60 / 100) {
									speedStep = 2;
								} else if (ridersSpeedFp[0] < playerTopSpeedFp * 75 / 100) {
									speedStep = 3;
								} else if (ridersSpeedFp[0] < playerTopSpeedFp * 85 / 100) {
									speedStep = 4;
								} else {
									speedStep = 5;
								}
								attackingTime = attackingTable[speedStep][aggresivityLvl];
								if (attackingTime != 0) {
									initialAttackingTime = attackingTime;
									attackState = 0;
								}
								break;
							}
							default:
								break;
							}
						}
						// Reaching the player's z makes the opponent challenge; the opponent
						// behind is moved alongside unless it arrived by surpassing, and the
						// attack plan restarts.
						if (ridersPosition[iOpponent][1] >= ridersPosition[0][1] - 20480) {
							if (iOpponent == opponentBehindIdx) {
								if (attackState != 1) {
									surpassPlayer(iOpponent, 49152);
									opponentMovementRestrictions(iOpponent,
											214, true);
								}
								attackState = 4;
							}
							setOpponentState(2, iOpponent);
						} else {
							steerOpponent(iOpponent, crtOpponentDeltaZ, true);
						}
						// Falling more than 81920 behind returns the opponent to running.
						if (ridersPosition[0][1] - ridersPosition[iOpponent][1] > 81920) {
							if (iOpponent == opponentBehindIdx) {
								attackState = 4;
							}
							setOpponentState(1, iOpponent);
						}
						break;
					}
					// Crashed: loses 14745 speed per frame. After 3000 ms it is put on the track
					// edge on its own side and moved inward two bike widths at a time until it
					// overlaps no other rider, then resumes as catching up or running depending on
					// whether it is behind the player.
					case 5:
						ridersSpeedFp[iOpponent] -= 14745;
						if (ridersSpeedFp[iOpponent] < 0) {
							ridersSpeedFp[iOpponent] = 0;
						}
						crashTime[iOpponent] += 120;
						if (crashTime[iOpponent] > 3000) {
							// put the crashed opponent back on the track edge,
							// away from the other riders
							int START_MOVE_X;
							if (ridersPosition[iOpponent][0] < 0) {
								START_MOVE_X = bikeExtentsWidth * 2;
							} else {
								START_MOVE_X = -(bikeExtentsWidth * 2);
							}
							ridersPosition[iOpponent][0] = ridersPosition[iOpponent][0] < 0 ? -adjustedHalfTrackWidth + 4096
									: adjustedHalfTrackWidth - 4096;
							boolean isColliding = false;
							while (true) {
								for (int i = 0; i < numberOfRiders; i++) {
									if (i != iOpponent) {
										isColliding = Vector2D.intersects(
												ridersPosition[iOpponent][0],
												ridersPosition[iOpponent][1],
												bikeExtentsWidth,
												bikeExtentsLength,
												ridersPosition[i][0],
												ridersPosition[i][1],
												bikeExtentsWidth,
												bikeExtentsLength);
										if (isColliding) {
											break;
										}
									}
								}
								if (isColliding) {
									ridersPosition[iOpponent][0] += START_MOVE_X;
								}
								if (!isColliding) {
									resetOpponentBehaviour(iOpponent);
									if (ridersPosition[iOpponent][1] < ridersPosition[0][1] - 20480) {
										setOpponentState(3, iOpponent);
										break;
									}
									setOpponentState(1, iOpponent);
									break;
								}
							}
						}
						if (animRiders[iOpponent].isAnimationComplete()) {
							animRiders[iOpponent].setSequence(2, 0, 0, true);
						}
						// The slide continues at the last z step, scaled by
						// CRASH_DECCELERATE_ON_Z_FP.
						ridersPosition[iOpponent][1] += FP.multiply(
								ridersPosition[iOpponent][1]
										- ridersPreviousPosition[iOpponent][1],
								CRASH_DECCELERATE_ON_Z_FP);
						break;
					default:
						break;
					}
				}
				for (iOpponent = 1; iOpponent < numberOfRiders; iOpponent++) {
					animRiders[iOpponent].updateSprite();
				}
			}
		}
	}

	/**
	 * Maps a lean angle to a rider sequence: 2 upright, 8 to 12 leaning right and 3 to 7 leaning
	 * left, one more per 214 of lean past 107, with lean capped at 965. E.g. -600 gives 3 + (600 -
	 * 107) / 214 = 5.
	 */
	private int getRiderAnimation(int bikeAngle) {
		int bikeAnim = 2;
		if (bikeAngle >= 107) {
			bikeAnim = 8;
		} else if (bikeAngle <= -107) {
			bikeAnim = 3;
			bikeAngle = -bikeAngle;
		}
		if (bikeAngle >= 965) {
			bikeAngle = 965;
		}
		if (bikeAngle >= 107) {
			int angleStep = (bikeAngle - 107) / 214;
			if (angleStep > 4) {
				angleStep = 4;
			}
			bikeAnim += angleStep;
		}
		return bikeAnim;
	}

	/**
	 * Draws the player bike, the effects overlay and the wheels, and in the tutorial's boost step
	 * a hint centred above the bike. While crashes are disabled and the rider is up, the bike
	 * appears only when (delay & 7) is 4 or less, 5 frames in 8.
	 */
	protected final void renderRider(Graphics g, int x, int y) {
		// blink while crashes are disabled
		if (activeCrash || ridersState[0] == 5 || (delay & 7) <= 4) {
			getPlayerSpac().renderAnim(g, x, y, 0);
			if (effectsState != 0) {
				playerEffectSpacSprite.renderAnim(g, x, y, 0);
			}
			// Wheels are not drawn during a crash or the rear-hit sequence.
			if (ridersState[0] != 5 && getPlayerSpac().getSequence() != 24) {
				getPlayerSpac().renderFrame(g, wheelFrame, x, y, 0);
			}
			if (isTutorialEnabled() && isTutorialVisible()) {
				SpacFile tutorial = getTutorial();
				int Y_OFFSET = scaleY(5);
				tutorial.getFrameRect(1, tempRect);
				animRiders[0].getFrameRect(0, tempRect2, 0);
				int xOff = x - tempRect[2] / 2;
				if (isTutorialBoost()) {
					tutorial.renderFrame(g, 1, -1, xOff, y
							- (tempRect2[3] + tempRect[3]) - Y_OFFSET);
				}
			}
		}
	}

	public final SpacSprite getPlayerSpac() {
		return playerSpac;
	}

	public final void setPlayerSpac(SpacSprite spac) {
		playerSpac = spac;
	}

	/**
	 * Draws the short name of the opponent behind with a triangle pointer. When x is off-screen
	 * left, the name sits at the left edge with the pointer facing left; when off-screen right, it
	 * is right-aligned with the pointer facing right; otherwise it sits above the point with the
	 * pointer facing down at it.
	 */
	protected final void renderOpponentSign(Graphics g, int x, int y) {
		int WIDTH = scale(8);
		int HEIGHT = scale(8);
		int GAP = scale(4);
		g.setColor(16777215);
		int opponentIdx = getOpponentPilot(opponentBehindIdx);
		if (x < 0) {
			int textX = 0;
			getItfFont().drawChars(g, getText(getPilotAtribute(opponentIdx, 6)),
					textX, y - HEIGHT - GAP, 6);
			DeviceGraphics.fillTriangle(g, textX + WIDTH, y - HEIGHT, textX
					+ WIDTH, y + HEIGHT, textX, y);
		} else if (x > screenWidth) {
			char[] shortName = getText(getPilotAtribute(opponentIdx, 6));
			int textX = screenWidth - getItfFont().charsWidth(shortName);
			getItfFont().drawChars(g, shortName, textX, y - HEIGHT - GAP, 6);
			DeviceGraphics.fillTriangle(g, textX, y - HEIGHT, textX, y
					+ HEIGHT, textX + WIDTH, y);
		} else {
			getItfFont().drawChars(g, getText(getPilotAtribute(opponentIdx, 6)),
					x - WIDTH, y - HEIGHT, 6);
			DeviceGraphics.fillTriangle(g, x - WIDTH, y, x + WIDTH, y, x, y
					+ HEIGHT);
		}
	}

	/**
	 * Draws an opponent and, for the opponent ahead of the player when it is closer than
	 * MAXIMUM_DIST_SHORT_NAME_FP on z, its short name above the frame.
	 */
	protected final void renderOpponent(Graphics g, int opponentNo, int x,
			int y, int z) {
		animRiders[opponentNo].renderAnim(g, x, y, z);
		if (opponentNo == opponentInFrontIdx
				&& ridersPosition[opponentNo][1] - ridersPosition[0][1] < MAXIMUM_DIST_SHORT_NAME_FP) {
			tempRect = animRiders[opponentNo].getFrameRect(
					animRiders[opponentNo].getFrameIndex(), tempRect, z);
			int halfWidth = tempRect[2] / 2;
			int bikeTop = y - 2 - tempRect[3];
			getItfFont().drawChars(
					g,
					getText(getPilotAtribute(
							getOpponentPilot(opponentInFrontIdx), 6)),
					x - halfWidth, bikeTop, 6);
		}
	}

	protected final int getRiderState() {
		return ridersState[0];
	}

	/**
	 * Debug names for player states.
	 */
	static final String riderStateToString(int riderState) {
		String s;
		switch (riderState) {
		case 0:
			s = "RIDER_WARM_UP_STOP";
			break;
		case 2:
			s = "RIDER_WARM_UP_RISE_LEGS";
			break;
		case 3:
			s = "RIDER_STRAIGHT";
			break;
		case 4:
			s = "RIDER_STEERING";
			break;
		case 5:
			s = "RIDER_CRASH";
			break;
		case 6:
			s = "RACE_FINISHED";
			break;
		default:
			s = "UNKNOWN_RIDER_STATE";
			break;
		}
		return s;
	}

	static final String opponentStateToString(int opponentState) {
		String s;
		switch (opponentState) {
		case 0:
			s = "OPPONENT_STARTING_GRID";
			break;
		case 1:
			s = "OPPONENT_RUNNING";
			break;
		case 2:
			s = "OPPONENT_CHALLENGE";
			break;
		case 3:
			s = "OPPONENT_CATCH_UP";
			break;
		case 4:
			s = "OPPONENT_OLD_CRASH";
			break;
		case 5:
			s = "OPPONENT_CRASH";
			break;
		default:
			s = "UNKNOWN_OPPONENT_STATE";
			break;
		}
		return s;
	}

	static final String attackingStateToString(int attackingState) {
		String s;
		switch (attackingState) {
		case 0:
			s = "ATTACK_INPROGRESS";
			break;
		case 1:
			s = "ATTACK_SURPASS";
			break;
		case 2:
			s = "ATTACK_BLOCKED";
			break;
		case 3:
			s = "ATTACK_WAIT";
			break;
		case 4:
			s = "ATTACK_START";
			break;
		case 5:
			s = "ATTACK_NONE";
			break;
		default:
			s = "UNKNOWN_ATTACK_STATE";
			break;
		}
		return s;
	}

	/**
	 * Clears the lean and speed of one rider slot; slot 0 resets the player.
	 */
	protected final void resetOpponentBehaviour(int opponentIndex) {
		ridersAngle[opponentIndex] = 0;
		ridersSpeedFp[opponentIndex] = 0;
	}

	/**
	 * Clears the player's motion, gear, wheel phase, animation stage and auto-braking, and leaves
	 * auto-acceleration engaged.
	 */
	protected final void resetRiderBehaviour() {
		riderY = 0;
		riderDeltaZ = 0;
		resetOpponentBehaviour(0);
		currentGear = 0;
		wheelFrame = 34;
		lastBaseWheelFrame = 34;
		riderOnSandTime = 0;
		riderAutoAccelerate = true;
		riderAutoBraking = false;
		riderAnimationState = 0;
		boostStarted = false;
		setCameraBounceDY(0);
		playerCarDYfp = 0;
		startLagTimer = false;
	}

	/**
	 * Sets the player state and runs that state's entry actions.
	 */
	protected final void setRiderState(int newRiderState) {
		ridersState[0] = newRiderState;
		switch (newRiderState) {
		// Grid: the player is placed at the grid position of its rank, with motion, boost charge,
		// neighbours and crash sequences reset.
		case 0: {
			int[] startGridPosFP = getStartGridPositionsFP();
			ridersPosition[0][0] = startGridPosFP[ridersStand[0] * 2 + 0];
			ridersPosition[0][1] = startGridPosFP[ridersStand[0] * 2 + 1];
			resetRiderBehaviour();
			raceCompleted = 0;
			effectsState = 0;
			attackState = 4;
			getPlayerSpac().setSequence(0, 1, 0, true);
			opponentBehindIdx = -1;
			lastOpponentBehindIdx = -1;
			opponentInFrontIdx = -1;
			lastOpponentInFrontIdx = -1;
			boostPointsRemained = 100;
			boostRechargingTime = 0;
			fastRechargingTime = 0;
			isCollidingFromBehind = false;
			boostTime = 0;
			boostState = 0;
			crtCrashLeftAnim[0] = 27;
			crtCrashRightAnim[0] = 29;
			break;
		}
		case 1:
			ridersAngle[0] = 0;
			wheelFrame = getNextWheelFrame(0);
			stopSound(SoundConstants.BRAKES);
			getPlayerSpac().setSequence(0, 1, 0, true);
			break;
		// Moving off: marks the race as running, then enters cornering or straight at once
		// depending on the track.
		case 2:
			stopSound(SoundConstants.BRAKES);
			raceCompleted = 1;
			getPlayerSpac().setSequence(1, 0, 0, true);
			if (isOnCurve()) {
				setRiderState(4);
				break;
			}
			setCameraMoveCornerDX(0);
			setRiderState(3);
			break;
		// Crash: records the time for the immunity window, vibrates if enabled, and alternates
		// between the two crash sequences for the side the rider is on; e.g. 29 becomes 30, and 30
		// becomes 29.
		case 5:
			timeCrashLast = System.currentTimeMillis();
			if (optionsVibration && Main.hasVibra()) {
				Main.vibra();
			}
			// alternate between the two crash animations of each side
			if (ridersPosition[0][0] > 0) {
				crtCrashRightAnim[0] = (crtCrashRightAnim[0] - 29 + 1) % 2;
				crtCrashRightAnim[0] += 29;
				getPlayerSpac().setSequence(crtCrashRightAnim[0], 0, 0, true);
			} else {
				crtCrashLeftAnim[0] = (crtCrashLeftAnim[0] - 27 + 1) % 2;
				crtCrashLeftAnim[0] += 27;
				getPlayerSpac().setSequence(crtCrashLeftAnim[0], 0, 0, true);
			}
			playSound(SoundConstants.CRASH, 1);
			effectsState = 0;
			crashesNo++;
			break;
		// Finish: sets the bike upright, shows the victory sequence 23 when raceCompleted is 2,
		// and awards race upgrade points.
		case 6:
			setCameraBounceDY(0);
			ridersAngle[0] = 0;
			wheelFrame = getNextWheelFrame(0);
			if (getRaceCompleted() == 2) {
				getPlayerSpac().setSequence(23, 0, 0, true);
				getPlayerSpac().updateSprite();
			} else {
				getPlayerSpac().setSequence(2, 0, 0, true);
			}
			addUpgradePoints(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Sets an opponent state and runs that state's entry actions.
	 */
	protected void setOpponentState(int newOpponentState, int opponentNo) {
		ridersState[opponentNo] = newOpponentState;
		int nbOpponents = numberOfRiders - 1;
		switch (newOpponentState) {
		// Grid: the opponent is placed at its start slot with a rank equal to that slot.
		// Acceleration is 100, 90, 80 or 75 percent of the player's by grid rank (below 6, 9, 13,
		// or further back), and maximum speed is opponentTopSpeedFp times (difficulty + 95)
		// percent. The rubber-band target is larger for riders nearer the front of the grid.
		case 0: {
			int[] startGridPosFP = getStartGridPositionsFP();
			int OPP_SPEED_MODIFIER = getDifficultyLevel() + 95;
			int gridPos = getRiderStartGridPos(opponentNo);
			ridersStand[opponentNo] = (short) gridPos;
			ridersPosition[opponentNo][0] = startGridPosFP[gridPos * 2 + 0];
			ridersPosition[opponentNo][1] = startGridPosFP[gridPos * 2 + 1];
			resetOpponentBehaviour(opponentNo);
			// riders further back on the grid accelerate slower
			if (ridersStand[opponentNo] < 6) {
				ridersAccelerationFp[opponentNo] = playerAccelerationFp;
			} else if (ridersStand[opponentNo] < 9) {
				ridersAccelerationFp[opponentNo] = playerAccelerationFp * 90 / 100;
			} else if (ridersStand[opponentNo] < 13) {
				ridersAccelerationFp[opponentNo] = playerAccelerationFp * 80 / 100;
			} else {
				ridersAccelerationFp[opponentNo] = playerAccelerationFp * 75 / 100;
			}
			ridersMaxSpeedFp[opponentNo] = opponentTopSpeedFp
					* OPP_SPEED_MODIFIER / 100;
			int dz = crtRubberBandLengthFp / nbOpponents;
			int randomDist = MathUtils.getRand(dz);
			rubberBandDistanceFp[opponentNo] = (nbOpponents - gridPos + 1) * dz
					+ randomDist;
			animRiders[opponentNo].setSequence(0, 1, 0, true);
			break;
		}
		case 1:
			ridersAngle[opponentNo] = 0;
			animRiders[opponentNo].setSequence(2, 1, 0, true);
			break;
		case 3:
			ridersAngle[opponentNo] = 0;
			break;
		// Crash: starts the crash clock and plays the crash sound if the opponent is just ahead of
		// the player and the sound is not already playing.
		case 5:
			crashTime[opponentNo] = 0;
			animRiders[opponentNo].setSequence(2, 0, 0, true);
			if (ridersPosition[opponentNo][1] - ridersPosition[0][1] < 286720
					&& ridersPosition[opponentNo][1] > ridersPosition[0][1]
					&& soundEffect(SOUNDEFFECT_ISPLAYING, SoundConstants.CRASH, 0L) == 0L) {
				playSound(SoundConstants.CRASH, 1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the x of the opponent behind while it is catching up with its attack countdown
	 * running, and -49153 otherwise.
	 */
	protected final int getOpponentBehindXPos() {
		return numberOfRiders > 1 && opponentBehindIdx >= 0 ? ridersState[opponentBehindIdx] == 3
				&& attackState == 0 ? ridersPosition[opponentBehindIdx][0]
				: -49153
				: -49153;
	}

	@Override
	protected final int getRiderSpeedFp() {
		return ridersSpeedFp[0];
	}

	@Override
	protected final int getRiderTopSpeedFp() {
		return playerTopSpeedFp;
	}

	protected final int getRiderAngle() {
		return ridersAngle[0];
	}

	@Override
	protected final int[] getRiderPosition() {
		return ridersPosition[0];
	}

	protected final int[] getPlayerCarPreviousPosition() {
		return ridersPreviousPosition[0];
	}

	protected final int[] getRiderExtents() {
		return bikeExtents;
	}

	@Override
	protected final int getPlayerDeltaZ() {
		return riderDeltaZ;
	}

	protected final int getPlayerCarY() {
		return riderY;
	}

	protected int getCurrentGear() {
		return currentGear;
	}

	protected final int[] getOpponentCarPosition(int opponentNo) {
		return ridersPosition[opponentNo];
	}

	protected final int[] getOpponentPreviousCarPosition(int opponentNo) {
		return ridersPreviousPosition[opponentNo];
	}

	protected final void setPlayerBikePresets(boolean extraSpeed,
			boolean extraHandling, boolean extraAcceleration) {
	}

	public final void setDifficultyLevel(int newDiffLevel) {
		difficultyLevel = newDiffLevel;
	}

	public final void setDifficultyLevelPro(int newDiffLevel) {
		difficultyLevelPro = newDiffLevel;
	}

	/**
	 * difficultyEasy selects between the easy and pro levels.
	 */
	public final int getDifficultyLevel() {
		return !difficultyEasy ? difficultyLevelPro : difficultyLevel;
	}

	/**
	 * The level is the score's hundreds, e.g. 250 gives 2.
	 */
	public final void setCurrentDifficultyLevel(int newDiffLevel) {
		currentDifficulty = newDiffLevel;
		lastDifficultyLevel = newDiffLevel / 100;
	}

	/**
	 * Pro scores below 200 are raised to 200, so the pro level starts at 2.
	 */
	public final void setCurrentDifficultyLevelPro(int newDiffLevel) {
		currentDifficultyPro = newDiffLevel < 200 ? 200 : newDiffLevel;
		lastDifficultyLevelPro = currentDifficultyPro / 100;
	}

	public final int getCurrentDifficultyLevel() {
		return currentDifficulty;
	}

	public final int getCurrentDifficultyLevelPro() {
		return currentDifficultyPro;
	}

	/**
	 * Creates the history from the defaults only when none exists, so an existing history is kept.
	 */
	protected final void initRaceHistory() {
		if (raceHistory == null) {
			raceHistory = new short[initialRaceHistory.length];
			for (int i = 0; i < initialRaceHistory.length; i++) {
				raceHistory[i] = initialRaceHistory[i];
			}
		}
	}

	protected final void resetRaceHistory() {
		raceHistory = null;
		initRaceHistory();
	}

	/**
	 * Averages the rank weights of the recent finishes; e.g. the default history 0, 0, 0, 2, 3
	 * gives (3 * 400 + 100 - 200) / 5 = 220.
	 */
	protected final int computeDifficultyRating() {
		int RACE_HISTORY_LEN = raceHistory.length;
		int finished1st = 0;
		int finished2nd = 0;
		int finished3rd = 0;
		int finished4th = 0;
		for (int i = 0; i < raceHistory.length; i++) {
			if (raceHistory[i] == 0) {
				finished1st++;
			} else if (raceHistory[i] == 1) {
				finished2nd++;
			} else if (raceHistory[i] == 2) {
				finished3rd++;
			} else {
				finished4th++;
			}
		}
		return (finished1st * PLACE1_FACTOR + finished2nd * PLACE2_FACTOR
				+ finished3rd * PLACE3_FACTOR + finished4th * PLACE4_FACTOR)
				/ RACE_HISTORY_LEN;
	}

	/**
	 * Updates the difficulty after a race in three steps. First, the rating adds a modifier to the
	 * active score, and the level becomes score / 100. Next, in a championship, the level moves by
	 * -3 to +3 with the points gap. Last, the level may differ by only one step from the previous
	 * race's level, within 0 to 4 in easy mode or 2 to 4 in pro mode. E.g. an easy score of 250
	 * with rating 220 becomes 320, level 3.
	 */
	protected final void computeDifficultyLevel() {
		int difficultyRating = computeDifficultyRating();
		int difficultyModifier;
		if (difficultyRating >= 205) {
			if (!difficultyEasy) {
				difficultyModifier = 87;
			} else {
				difficultyModifier = 70;
			}
		} else if (difficultyRating >= 155) {
			difficultyModifier = 30;
		} else if (difficultyRating >= 115) {
			difficultyModifier = 25;
		} else if (difficultyRating >= 80) {
			if (!difficultyEasy) {
				difficultyModifier = -13;
			} else {
				difficultyModifier = -40;
			}
		} else if (!difficultyEasy) {
			difficultyModifier = -23;
		} else {
			difficultyModifier = -70;
		}
		if (difficultyEasy) {
			currentDifficulty += difficultyModifier;
			if (currentDifficulty < 0) {
				currentDifficulty = 0;
			}
		} else {
			currentDifficultyPro += difficultyModifier;
			if (currentDifficultyPro < 200) {
				currentDifficultyPro = 200;
			}
		}
		int maxDifficulty = 5;
		if (difficultyEasy) {
			if (currentDifficulty >= 500) {
				currentDifficulty = 499;
			}
			difficultyLevel = currentDifficulty / 100;
		} else {
			maxDifficulty = 5;
			if (currentDifficultyPro >= maxDifficulty * 100) {
				currentDifficultyPro = maxDifficulty * 100 - 1;
			}
			difficultyLevelPro = currentDifficultyPro / 100;
		}
		// in a championship, adjust by the points gap to the leader
		// (or to the second when the player leads)
		if (isChampionship()) {
			int difference;
			if (getPlayerChampionshipPosition() == 0) {
				difference = getPlayerChampionshipPoints()
						- getChampionshipPoints()[getChampionshipStandings()[1]];
			} else {
				difference = getPlayerChampionshipPoints()
						- getChampionshipPoints()[getChampionshipStandings()[0]];
			}
			int modifier;
			// E.g. trailing by 25 points gives -1, and leading by 12 gives +1.
			if (difference < -40) {
				modifier = -3;
			} else if (difference < -30) {
				modifier = -2;
			} else if (difference < -20) {
				modifier = -1;
			} else if (difference < 10) {
				modifier = 0;
			} else if (difference < 15) {
				modifier = 1;
			} else if (difference < 20) {
				modifier = 2;
			} else {
				modifier = 3;
			}
			if (difficultyEasy) {
				difficultyLevel += modifier;
				if (difficultyLevel < 0) {
					difficultyLevel = 0;
				} else if (difficultyLevel > maxDifficulty - 1) {
					difficultyLevel = maxDifficulty - 1;
				}
			} else {
				difficultyLevelPro += modifier;
				if (difficultyLevelPro < 2) {
					difficultyLevelPro = 2;
				} else if (difficultyLevelPro > maxDifficulty - 1) {
					difficultyLevelPro = maxDifficulty - 1;
				}
			}
		}
		// change the level by at most one step per race
		if (difficultyEasy) {
			if (difficultyLevel != lastDifficultyLevel) {
				if (difficultyLevel > lastDifficultyLevel) {
					difficultyLevel = lastDifficultyLevel + 1;
				} else {
					difficultyLevel = lastDifficultyLevel - 1;
				}
			}
			if (difficultyLevel < 0) {
				difficultyLevel = 0;
			} else if (difficultyLevel > maxDifficulty - 1) {
				difficultyLevel = maxDifficulty - 1;
			}
		} else {
			if (difficultyLevelPro != lastDifficultyLevelPro) {
				if (difficultyLevelPro > lastDifficultyLevelPro) {
					difficultyLevelPro = lastDifficultyLevelPro + 1;
				} else {
					difficultyLevelPro = lastDifficultyLevelPro - 1;
				}
			}
			if (difficultyLevelPro < 2) {
				difficultyLevelPro = 2;
			} else if (difficultyLevelPro > maxDifficulty - 1) {
				difficultyLevelPro = maxDifficulty - 1;
			}
		}
	}

	/**
	 * Shifts the history one place, dropping the oldest entry, stores the player's rank (3 for
	 * fourth or worse) at the front, and records the current levels as the previous race's levels
	 * for the one-step limit.
	 */
	protected final void updateRaceHistory() {
		for (int i = raceHistory.length - 1; i >= 1; i--) {
			raceHistory[i] = raceHistory[i - 1];
		}
		if (ridersStand[0] > 3) {
			raceHistory[0] = 3;
		} else {
			raceHistory[0] = ridersStand[0];
		}
		lastDifficultyLevel = difficultyLevel;
		lastDifficultyLevelPro = difficultyLevelPro;
	}

	public short[] getInitialRaceHistory() {
		return initialRaceHistory;
	}

	public short[] getRaceHistory() {
		return raceHistory;
	}

	public void setRaceHistory(int idx, short value) {
		raceHistory[idx] = value;
	}

	protected final int getUpgradePoints() {
		return upgradePoints;
	}

	protected final void setUpgradePoints(int points) {
		upgradePoints = points;
	}

	protected final int getLastUpgradePoints() {
		return lastUpgradePoints;
	}

	protected final void setLastUpgradePoints(int points) {
		lastUpgradePoints = points;
	}

	public final boolean isPlayerAutoBraking() {
		return riderAutoBraking;
	}

	public final void setPlayerAutoBraking(boolean playerAutoBraking) {
		riderAutoBraking = playerAutoBraking;
	}

	public int getPlayerCarDY() {
		return playerCarDYfp;
	}

	public SpacSprite getPlayerEffectSpacSprite() {
		return playerEffectSpacSprite;
	}

	public int getRaceCompleted() {
		return raceCompleted;
	}

	public void setRaceCompleted(int raceCompleted) {
		this.raceCompleted = raceCompleted;
	}

	public static int getOpponentPilot(int opponent) {
		return opponentsPilot[opponent];
	}

	public abstract boolean allowCollisionSlide();

	public abstract void assignOpponentPilots();

	public abstract void beginQualifyInfo();

	protected abstract void bouncingEffectOffRoad();

	protected abstract int checkForCollision();

	public abstract void copyCheckpoints();

	protected abstract Font getBoldFont();

	public abstract short[] getChampionshipPoints();

	public abstract int[] getChampionshipStandings();

	public abstract int getCollisionType();

	/**
	 * The update code treats a return of 0 as a straight and any other value as the lateral pull
	 * for a forward move of deltaZ.
	 */
	protected abstract int getCornerOffset(int deltaZ);

	protected abstract int getCurrentPaceNote();

	public abstract int getCurrentQualifyPosition();

	protected abstract int getCurrentSectionLength();

	protected abstract int getCurrentSectionOffset();

	protected abstract int getCurrentSectionRadius();

	protected abstract int getCurrentSlopeRadius();

	protected abstract int getCurrentSurfaceType();

	protected abstract int getCurrentTeam();

	protected abstract int getCurrentTrackAngle();

	protected abstract int getCurrentTrackIndex();

	protected abstract int getCurrentTrackSection();

	protected abstract int getCurrentTrackSlopeAngle();

	public abstract SpacFile getHudElements();

	protected abstract Font getItfBlackFont();

	protected abstract Font getItfFont();

	protected abstract int getNextSectionRadius();

	public abstract byte[] getObjectTypes();

	public abstract int[] getObjectXOffsets();

	protected abstract int getPaceGearFromSection(int section);

	/**
	 * The challenge state reads the result as [0] distance to the note, [1] current note, [2] its
	 * gear and [3] next note, with -1 meaning no note.
	 */
	protected abstract int[] getPaceNoteQueryResultAtZ(int z);

	public abstract int getPlayType();

	protected abstract int getPlayerCarTopSpeed();

	public abstract int getPlayerChampionshipPoints();

	public abstract int getPlayerChampionshipPosition();

	public abstract int[] getQualifyFinalGrid();

	public abstract int[] getRaceLapRecords();

	public abstract int getRiderStartGridPos(int opponent);

	/**
	 * Read as x, z pairs per grid rank, at index rank * 2.
	 */
	public abstract int[] getStartGridPositionsFP();

	public abstract int getStopwatchTime();

	protected abstract int getTrackLength();

	public abstract SpacFile getTutorial();

	protected abstract void increaseOvertakeCount();

	protected abstract boolean isChampionship();

	protected abstract boolean isOnConcrete();

	protected abstract boolean isOnCurve();

	protected abstract boolean isOnGrass();

	protected abstract boolean isOnLastSection();

	protected abstract boolean isOnSand();

	protected abstract boolean isOnTrack();

	public abstract boolean isTutorialBoost();

	public abstract boolean isTutorialEnabled();

	public abstract boolean isTutorialVisible();

	protected abstract void processTrackEvent(int event, int param1, int param2);

	protected abstract void resetCommentsDisplayed();

	protected abstract void setCurrentComment(int comment, boolean force);

	public abstract void setPlayType(int playType);

	public abstract void setStopwatchTime(int time);

	/**
	 * Collision helper that works on the CarManager passed in as This.
	 */
	static class CarManagerExtends extends FP {

		/**
		 * Resolves contacts between every pair of riders for this frame from their previous and
		 * current positions. A sweep test returns the fraction of the frame's movement, out of
		 * 4096, at first contact; both riders are moved back to that point, then back again until
		 * they no longer overlap. The contact is handled as a rear hit when their x are within a
		 * bike width and as a side hit otherwise, possibly crashing one or both. Slot 0, the
		 * player, only ever appears as jRider.
		 */
		protected static void checkCollisionsWithOpponents(CarManager This) {

			int bikeExtentsWidth = This.bikeExtentsWidth;

			int bikeExtentsLength = This.bikeExtentsLength;

			int[][] ridersPosition = This.ridersPosition;

			int[][] ridersPreviousPosition = This.ridersPreviousPosition;

			int[] ridersSpeedFp = This.ridersSpeedFp;

			int[] ridersAngle = This.ridersAngle;

			short[] ridersStand = This.ridersStand;

			int[] bikeExtents = Vector2D.createVector2d(bikeExtentsWidth,
					bikeExtentsLength);

			// Cleared on each pass, so the flag reflects only this frame's contacts.
			This.isCollidingFromBehind = false;

			int ridersToCheck = This.numberOfRiders - 1;

			for (int jRider = 0; jRider < ridersToCheck; jRider++) {

				// Visits each unordered pair once, with the lower slot as jRider.
				for (int iOpponent = jRider + 1; iOpponent < This.numberOfRiders; iOpponent++) {

					// compute intersection for all opp. vector
					int sweepTestResult = Vector2D.sweepTest(
							ridersPosition[jRider],
							ridersPreviousPosition[jRider], bikeExtents,
							ridersPosition[iOpponent],
							ridersPreviousPosition[iOpponent], bikeExtents);

					// collision detected:
					if (sweepTestResult > 0 && sweepTestResult <= 4096
							&& This.ridersState[iOpponent] != 5
							&& (jRider != 0 || This.ridersState[jRider] != 5)
							&& (jRider <= 0 || This.ridersState[jRider] != 5)) {

						// Pairs in which either rider has already crashed are skipped;
						// crashOccured records whether this contact made anyone fall, which
						// decides the bump sound.
						boolean crashOccured = false;

						// The player is hit while ranked ahead of the other rider.
						if (jRider == 0
								&& ridersStand[0] < ridersStand[iOpponent]) {
							This.setCurrentComment(RaceCommentType.TOUGH_LUCK, true);
						}

						int[] riderDisplacement = new int[2];
						Vector2D.subtract(ridersPosition[jRider],
								ridersPreviousPosition[jRider],
								riderDisplacement);

						int[] opponentDisplacement = new int[2];
						Vector2D.subtract(ridersPosition[iOpponent],
								ridersPreviousPosition[iOpponent],
								opponentDisplacement);

						// compute new positions, stepping back until the
						// bikes no longer overlap
						int[] correctedPlayerPosition = new int[2];
						int[] correctedOpponentPosition = new int[2];

						while (true) {

							Vector2D.multiply(riderDisplacement,
									sweepTestResult, correctedPlayerPosition);
							Vector2D.add(ridersPreviousPosition[jRider],
									correctedPlayerPosition,
									correctedPlayerPosition);

							Vector2D.multiply(opponentDisplacement,
									sweepTestResult, correctedOpponentPosition);
							Vector2D.add(ridersPreviousPosition[iOpponent],
									correctedOpponentPosition,
									correctedOpponentPosition);

							boolean invalidEndPoint = Vector2D.intersects(
									correctedPlayerPosition[0],
									correctedPlayerPosition[1],
									bikeExtentsWidth, bikeExtentsLength,
									correctedOpponentPosition[0],
									correctedOpponentPosition[1],
									bikeExtentsWidth, bikeExtentsLength);

							// Stops at the first step with no overlap, or at 0, which puts both
							// riders back at their start-of-frame positions.
							if (!invalidEndPoint || sweepTestResult <= 0) {
								break;
							}

							sweepTestResult--;

						}

						Vector2D.copy2D(correctedPlayerPosition,
								ridersPosition[jRider]);
						Vector2D.copy2D(correctedOpponentPosition,
								ridersPosition[iOpponent]);

						// The player's forward move becomes the distance actually travelled.
						if (jRider == 0) {

							This.riderDeltaZ = ridersPosition[0][1]
									- ridersPreviousPosition[0][1];

						}

						int difX = ridersPosition[jRider][0]
								- ridersPosition[iOpponent][0];

						int cornerOffset = This.getCornerOffset(This.riderDeltaZ);

						int speedFpDiff = Math.abs(ridersSpeedFp[iOpponent]
								- ridersSpeedFp[jRider]);

						// Within a bike width sideways, the contact is a rear hit.
						if (-bikeExtentsWidth < difX && difX < bikeExtentsWidth) {

							// hit from behind
							if (jRider == 0) {

								This.isCollidingFromBehind = true;

							}

							// The faster rider drops to 16384 under the slower one, which gains
							// 16384; e.g. 200000 against 150000 ends at 133616 and 166384.
							if (ridersSpeedFp[iOpponent] < ridersSpeedFp[jRider]) {

								ridersSpeedFp[jRider] = ridersSpeedFp[iOpponent] - 16384;

								ridersSpeedFp[iOpponent] += 16384;

							} else {

								ridersSpeedFp[iOpponent] = ridersSpeedFp[jRider] - 16384;

								ridersSpeedFp[jRider] += 16384;

							}

							// In a corner the other rider is pushed 428 in lean and 4915 in x
							// against its own lean, and a crash becomes possible above a speed gap
							// of 30 * 910 involving the player, or 70 * 910 between opponents.
							if (cornerOffset != 0) {

								if (ridersAngle[iOpponent] > 0) {

									ridersAngle[iOpponent] -= 428;

									ridersPosition[iOpponent][0] -= 4915;

								} else {

									ridersAngle[iOpponent] += 428;

									ridersPosition[iOpponent][0] += 4915;

								}

								// The crash chance in percent is the gap / 910 / 4, and a second
								// draw against the gap / 910 decides whether both go down; e.g. a
								// gap of 45500 gives 12 percent, then 50 percent.
								int crashSpeedDiff = (jRider == 0 ? 30 : 70) * 910;

								// compute collision probability
								if (speedFpDiff >= crashSpeedDiff
										&& MathUtils.getRand(100) < speedFpDiff / 910 / 4) {

									crashOccured = true;

									boolean crashBoth = MathUtils.getRand(100) < speedFpDiff / 910;

									boolean crashFirst = MathUtils.getRand(100) < 0;

									if (!crashBoth && !crashFirst) {

										if (jRider == 0) {
											This.setCurrentComment(RaceCommentType.RAMMING, true);
										}

									} else {

										// The crash-ahead comment is for opponents falling within
										// 286720 in front of the player.
										if (jRider != 0
												&& ridersPosition[iOpponent][1] > ridersPosition[0][1]
												&& ridersPosition[iOpponent][1]
														- ridersPosition[0][1] < 286720) {
											This.setCurrentComment(RaceCommentType.CRASH_AHEAD, true);
										}

										if (jRider == 0) {
											// The player falls only outside the immunity window.
											if (This.activeCrash) {
												This.setCurrentComment(RaceCommentType.CRASH, true);
												This.setRiderState(5);
											}
										} else {
											This.setOpponentState(5, jRider);
										}

										// copy from one to another rider
										if (crashBoth) {

											// Both riders then show the same crash sequences.
											This.crtCrashLeftAnim[iOpponent] = This.crtCrashLeftAnim[jRider];
											This.crtCrashRightAnim[iOpponent] = This.crtCrashRightAnim[jRider];

										}

									}

									if (crashBoth || !crashFirst) {

										if (crashBoth && jRider == 0) {

											// A rider behind the player is moved up to the
											// player's z.
											if (ridersPosition[iOpponent][1] < ridersPosition[0][1]) {

												ridersPosition[iOpponent][1] = ridersPosition[0][1];

											}

										}

										This.setOpponentState(5, iOpponent);

									}

								}

							} else {

								// steer the opponent away
								if (ridersPosition[jRider][0] < ridersPosition[iOpponent][0]) {

									// On a straight the other rider is pushed 428 in lean and 4915
									// in x away from jRider.
									ridersAngle[iOpponent] += 428;

									ridersPosition[iOpponent][0] += 4915;

								} else {

									ridersAngle[iOpponent] -= 428;

									ridersPosition[iOpponent][0] -= 4915;

								}

								// On a straight a crash needs a gap of 70 * 910 involving the
								// player, or 100 * 910 between opponents, and then always happens;
								// smaller gaps of 31 or more (63700 / 2048) give the player a
								// ramming comment.
								int crashSpeedDiff = (jRider == 0 ? 70 : 100) * 910;

								if (speedFpDiff >= crashSpeedDiff) {

									crashOccured = true;

									if (jRider == 0) {
										if (This.activeCrash) {
											This.setCurrentComment(RaceCommentType.CRASH, true);
											This.setRiderState(5);
										}
									} else {
										This.setOpponentState(5, jRider);
									}

									if (jRider == 0) {

										if (ridersPosition[iOpponent][1] < ridersPosition[0][1]) {

											ridersPosition[iOpponent][1] = ridersPosition[0][1];

										}

									}

									// copy from one to another rider
									This.crtCrashLeftAnim[iOpponent] = This.crtCrashLeftAnim[jRider];
									This.crtCrashRightAnim[iOpponent] = This.crtCrashRightAnim[jRider];

									This.setOpponentState(5, iOpponent);

								} else if (speedFpDiff >= crashSpeedDiff / 2048
										&& jRider == 0) {

									This.setCurrentComment(RaceCommentType.RAMMING, true);

								}

							}

							if (jRider == 0) {

								// Any rear contact involving the player bounces the camera.
								This.setCameraBounceDX(BOUNCE_HIT_FROM_BEHIND_FP);

							}

						} else {
							// side collision

							ridersAngle[iOpponent] = Math.abs(ridersAngle[iOpponent]);

							ridersAngle[jRider] = Math.abs(ridersAngle[jRider]);

							// to avoid very small angles
							if (ridersAngle[iOpponent] < 2063) {

								ridersAngle[iOpponent] = 2063;

							}

							// The player's lean is held between 884 and 1474 and an opponent's at
							// 2063 or more, before both are capped at ±1072 below.
							if (jRider == 0) {

								if (ridersAngle[0] < 884) {

									ridersAngle[0] = 884;

								}

								if (ridersAngle[0] > 1474) {

									ridersAngle[0] = 1474;

								}

							} else if (ridersAngle[jRider] < 2063) {

								ridersAngle[jRider] = 2063;

							}

							// which one should turn
							if (ridersPosition[jRider][0] < ridersPosition[iOpponent][0]) {

								// The rider on the smaller-x side leans toward smaller x and the
								// other toward larger x, which pushes them apart.
								ridersAngle[jRider] = -ridersAngle[jRider];

							} else {

								ridersAngle[iOpponent] = -ridersAngle[iOpponent];

							}

							This.capRiderAngleBounds(jRider, 0);

							This.capRiderAngleBounds(iOpponent, 0);

							// Time left in the frame after contact, in ms times 4096; e.g. contact
							// at 2048 leaves 245760, and dividing speed times that by 4096000
							// gives half a frame's forward distance.
							int remainingTime = (4096 - sweepTestResult) * 120;

							// add the rest of the frame's movement
							int restOfZPlayer = FP.mulDiv(ridersSpeedFp[jRider],
									remainingTime, 4096000);

							if (jRider == 0) {

								This.riderDeltaZ += restOfZPlayer;

							}

							ridersPosition[jRider][1] += restOfZPlayer;

							int restOfZOpponent = FP.mulDiv(
									ridersSpeedFp[iOpponent], remainingTime,
									4096000);

							ridersPosition[iOpponent][1] += restOfZOpponent;

							// jRider's sideways move uses the other rider's z progress this frame
							// and jRider's new lean.
							int playerDeltaZ = ridersPosition[iOpponent][1]
									- ridersPreviousPosition[iOpponent][1];

							ridersPosition[jRider][0] += FP.multiply(
									playerDeltaZ, FP.sin(ridersAngle[jRider]));

							// decelerate the opponent
							if (cornerOffset != 0) {

								// Side contact costs the other rider 14745 speed in a corner and
								// 7372 on a straight.
								ridersSpeedFp[iOpponent] -= 14745;

								if (ridersSpeedFp[iOpponent] < 0) {

									ridersSpeedFp[iOpponent] = 0;

								}

							} else {

								ridersSpeedFp[iOpponent] -= 7372;

								if (ridersSpeedFp[iOpponent] < 0) {

									ridersSpeedFp[iOpponent] = 0;

								}

							}

							// Side crashes need a gap of 20 * 910 involving the player, or 60 *
							// 910 between opponents, before the random draws.
							int crashSpeedDiff = (jRider == 0 ? 20 : 60) * 910;

							if (speedFpDiff >= crashSpeedDiff) {

								// compute collision probability
								if (MathUtils.getRand(100) < speedFpDiff / 910 / 4 / 2048) {

									crashOccured = true;

									boolean crashBoth = MathUtils.getRand(100) < speedFpDiff / 910 / 2048;

									boolean crashFirst = MathUtils.getRand(100) < 0;

									if (!crashBoth && !crashFirst) {

										if (jRider == 0) {
											This.setCurrentComment(RaceCommentType.RAMMING, true);
										}

									} else if (jRider == 0) {

										if (This.activeCrash) {
											This.setCurrentComment(RaceCommentType.CRASH, true);
											This.setRiderState(5);
										}

									} else {

										This.setOpponentState(5, jRider);

										// copy from one to another rider
										if (crashBoth) {

											This.crtCrashLeftAnim[iOpponent] = This.crtCrashLeftAnim[jRider];
											This.crtCrashRightAnim[iOpponent] = This.crtCrashRightAnim[jRider];

										}

									}

									if (crashBoth || !crashFirst) {

										if (crashBoth && jRider == 0) {

											if (ridersPosition[iOpponent][1] < ridersPosition[0][1]) {

												ridersPosition[iOpponent][1] = ridersPosition[0][1];

											}

										}

										This.setOpponentState(5, iOpponent);

									}

								}

							}

						}

						if (jRider == 0 && !crashOccured) {

							// scraping bikes
							This.playSound(SoundConstants.BUMP, 1);

						}

					}

				}

			}

		}

	}

}

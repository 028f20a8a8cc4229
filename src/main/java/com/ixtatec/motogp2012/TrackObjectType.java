package com.ixtatec.motogp2012;

/**
 * Enumeration class for track object type
 *
 */
public class TrackObjectType {
    /**
     * Invalid None Object Type
     */
    public static final int NULL_OBJECT = -1;

    /**
     * The player's car
     */
    public static final int PLAYER_CAR = 1;

    /**
     * General purpose racing signs such as track speed or attention needed
     */

    public static final int OPPONENT_SIGN = 2;

    /**
     * Opponent car model 1 Id
     */
    public static final int OPPONENT_1 = 3;

    /**
     * Opponent car model 2 Id
     */
    public static final int OPPONENT_2 = 4;

    /**
     * Opponent car model 3 Id
     */
    public static final int OPPONENT_3 = 5;

    /**
     * Opponent car model 4 Id
     */
    public static final int OPPONENT_4 = 6;

    /**
     * Opponent car model 5 Id
     */
    public static final int OPPONENT_5 = 7;

    /**
     * Opponent car model 6 Id
     */
    public static final int OPPONENT_6 = 8;

    /**
     * Opponent car model 7 Id
     */
    public static final int OPPONENT_7 = 9;

    /**
     * Opponent car model 8 Id
     */
    public static final int OPPONENT_8 = 10;

    /**
     * Opponent car model 9 Id
     */
    public static final int OPPONENT_9 = 11;

    /**
     * Opponent car model 10 Id
     */
    public static final int OPPONENT_10 = 12;

    /**
     * Opponent car model 11 Id
     */
    public static final int OPPONENT_11 = 13;

    /**
     * Opponent car model 12 Id
     */
    public static final int OPPONENT_12 = 14;

    /**
     * Opponent car model 13 Id
     */
    public static final int OPPONENT_13 = 15;

    /**
     * Opponent car model 14 Id
     */
    public static final int OPPONENT_14 = 16;

    /**
     * Opponent car model 15 Id
     */
    public static final int OPPONENT_15 = 17;

    /**
     * Opponent car model 16 Id
     */
    public static final int OPPONENT_16 = 18;

    /**
     * Opponent car model 17 Id
     */
    public static final int OPPONENT_17 = 19;

    /**
     * Opponent car model 18 Id
     */
    public static final int OPPONENT_18 = 20;

    /**
     * Opponent car model 19 Id
     */
    public static final int OPPONENT_19 = 21;

    /**
     * Opponent car model 20 Id
     */
    public static final int OPPONENT_20 = 22;

    /**
     * Opponent car model 21 Id
     */
    public static final int OPPONENT_21 = 23;

    /**
     * Finish Banner model Id
     */
    public static final int FLAG_FINISH = 24;

}

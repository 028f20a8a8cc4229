package com.ixtatec.motogp2012;

/**
 * Enumeration class for type of environment
 */
public class TrackEnvironmentType {

    /**
     * The environment is based on the desert
     */
    public static final int DESERT = 1;

    /**
     * The environment is based on the snow and ice
     */
    public static final int SNOW_AND_ICE = 0;

    /**
     * The environment is based on the mountain and woodland
     */
    public static final int MOUNTAIN_AND_WOODLAND = 2;

    /**
     * The environment is based on the countryside
     */
    public static final int COUNTRYSIDE = 3;
}

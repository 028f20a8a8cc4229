package com.ixtatec.motogp2012;

// Class-------------------------------------------------------------------
/**
 * Constants shared between track generator and track manager
 *
 */
public class TrackGeneratorSharedConstants {
    // Constants---------------------------------------------------

    /**
     * Keywords used in tra files
     */
    public static final String //
            END = "END",
            GRASS = "GRASS",
            SAND = "SAND",
            CONCRETE = "CONCRETE",
            END_TRACK_LOW_END = "END_TRACK_LOW_END",
            END_TRACK_HIGH_END = "END_TRACK_HIGH_END",
            BEGIN_TRACK = "BEGIN_TRACK",
            END_TRACK = "END_TRACK",
            TRACK_HIGH_END = "TRACK_HIGH_END",
            TRACK_LOW_END = "TRACK_LOW_END",
            LENGTH = "LENGTH",
            SEGMENT = "SEGMENT",
            SECTION = "SECTION",
            POSITION = "POSITION",
            SLOPE = "SLOPE",
            SEVERITY = "SEVERITY",
            WEATHER_TYPE = "WEATHER_TYPE",
            WEATHER_PROBABILITY = "WEATHER_PROBABILITY",
            WEATHER_STABILITY_MIN = "WEATHER_STABILITY_MIN",
            WEATHER_STABILITY_MAX = "WEATHER_STABILITY_MAX",
            OBJECT = "OBJECT",
            OPPONENT = "OPPONENT",
            PACENOTE = "PACENOTE",
            EVENT = "EVENT",
            SPLIT_TIMES = "SPLIT_TIMES",
            POSITION_NEEDED_TO_PASS_TRACK = "POSITION_NEEDED_TO_PASS_TRACK",
            CAR_UPGRADED = "CAR_UPGRADED",
            COLOUR_BANDS = "COLOUR_BANDS",
            TIME = "TIME",
            VIBRATING_STRIPS = "VIBRA_STRIP",
            TEAM_POSITIONS = "TEAM_POSITIONS",
            OPPONENT_TIME_OFFSETS = "OPPONENT_TIME_OFFSETS",
            OBJECT_OFFSETS = "OBJECT_OFFSETS";
    /**
     * Keywords are the string values, not the constant names, and the two can differ.
     * VIBRATING_STRIPS appears as VIBRA_STRIP, START_GRID_FIRST_ON_LEFT as START_GRID_FIRST_LEFT,
     * WATER_COLOUR_BANDS as WATER_BANDS and S_COLOR_TRACK_HORIZON_FADE as COLOR_FADE.
     */
    public static final String START_GRID_Z_OFFSET = "START_GRID_Z_OFFSET";

    /**
     * Keyword for the side of the first start grid position
     */
    public static final String START_GRID_FIRST_ON_LEFT = "START_GRID_FIRST_LEFT";

    /**
     * Keywords for water colour bands and trackside colours
     */
    public static final String WATER_COLOUR_BANDS = "WATER_BANDS",
            TRACKSIDE_COLORS = "TRACKSIDE_COLORS";

    /**
     * Low end minimap width
     */
    public static final int MINIMAP_LOW_WIDTH = 30;

    /**
     * Low end minimap height
     */
    public static final int MINIMAP_LOW_HEIGHT = 20;

    /**
     * Medium end minimap width
     */
    public static final int MINIMAP_MED_WIDTH = 74;

    /**
     * Medium end minimap height
     */
    public static final int MINIMAP_MED_HEIGHT = 31;

    /**
     * High end minimap width
     */
    public static final int MINIMAP_HIGH_WIDTH = 100;

    /**
     * High end minimap height
     */
    public static final int MINIMAP_HIGH_HEIGHT = 44;

    /**
     * Higher end minimap width
     */
    public static final int MINIMAP_HIGHER_WIDTH = MINIMAP_HIGH_WIDTH * 3 / 2;

    /**
     * Higher end minimap height
     */
    public static final int MINIMAP_HIGHER_HEIGHT = MINIMAP_HIGH_HEIGHT * 3 / 2;
    /**
     * Keyword indicating the end of a track file, list keyword and comment
     * marker
     */
    public static final String EOF = "EOF",
            LIST = "LIST",
            COMMENT = "#";

    /**
     * Shifts calculated offsets in local variable used in track generation.
     */
    public static final int SHIFT_BUMPERS_L = 0, SHIFT_BUMPERS_R = 1,
            SHIFT_GRASS_L = 2, SHIFT_GRASS_R = 3, SHIFT_CONCRETE_L = 4,
            SHIFT_CONCRETE_R = 5, SHIFT_SAND_L = 6, SHIFT_SAND_R = 7,
            SHIFT_LEN = 7; /* NOTE Same as SHIFT_SAND_R. */

    /**
     * Palette indices more conveniently assigned.
     */
    public static final int COLOR_TRACK_HORIZON_FADE = 16, COLOR_SIZE = 17,
            COLOR_SIDES = 4;
    /**
     * The palette holds COLOR_SIDES (4) shades per surface, in the same order as the SHIFT_*
     * pairs: bumper, grass, concrete, sand. An index is surface times 4 plus shade, e.g. the third
     * concrete shade is 2 * 4 + 2 = 10.
     */
    public static final int COLOR_BUMPER1 = 0;
    public static final int COLOR_BUMPER2 = 1;
    public static final int COLOR_BUMPER3 = 2;
    public static final int COLOR_BUMPER4 = 3;
    /**
     * Each S_COLOR_* token below carries the name of the matching index here, apart from
     * COLOR_FADE.
     */
    public static final int COLOR_GRASS1 = 4;
    public static final int COLOR_GRASS2 = 5;
    public static final int COLOR_GRASS3 = 6;
    public static final int COLOR_GRASS4 = 7;
    public static final int COLOR_CONCRETE1 = 8;
    public static final int COLOR_CONCRETE2 = 9;
    public static final int COLOR_CONCRETE3 = 10;
    public static final int COLOR_CONCRETE4 = 11;
    public static final int COLOR_SAND1 = 12;
    public static final int COLOR_SAND2 = 13;
    public static final int COLOR_SAND3 = 14;
    /**
     * Sand ends the surface block at 15. COLOR_TRACK_HORIZON_FADE takes 16 and COLOR_SIZE (17)
     * counts all entries, so a new surface shifts both.
     */
    public static final int COLOR_SAND4 = 15;
    // Level file Tokens

    public static final String //
            S_COLOR_BUMPER1 = "COLOR_BUMPER1",
            S_COLOR_BUMPER2 = "COLOR_BUMPER2",
            S_COLOR_BUMPER3 = "COLOR_BUMPER3",
            S_COLOR_BUMPER4 = "COLOR_BUMPER4",
            S_COLOR_GRASS1 = "COLOR_GRASS1",
            S_COLOR_GRASS2 = "COLOR_GRASS2",
            S_COLOR_GRASS3 = "COLOR_GRASS3",
            S_COLOR_GRASS4 = "COLOR_GRASS4",
            S_COLOR_CONCRETE1 = "COLOR_CONCRETE1",
            S_COLOR_CONCRETE2 = "COLOR_CONCRETE2",
            S_COLOR_CONCRETE3 = "COLOR_CONCRETE3",
            S_COLOR_CONCRETE4 = "COLOR_CONCRETE4",
            S_COLOR_SAND1 = "COLOR_SAND1",
            S_COLOR_SAND2 = "COLOR_SAND2",
            S_COLOR_SAND3 = "COLOR_SAND3",
            S_COLOR_SAND4 = "COLOR_SAND4",
            S_COLOR_TRACK_HORIZON_FADE = "COLOR_FADE";

}

package com.ixtatec.game.spac;

public final class SpacDebug {
    /**
     * Every flag below is ANDed with ON, so while ON is false they are all compile-time false.
     */
    public static final boolean ON = false;

    public static final boolean DRAW_BOUNDS = false && ON; // Render the bounds of sprites and dump
    // image details to console.
    public static final int FILE_FORMAT_VERSION = 1;
    public static final boolean LOG_SPAC_FILE_LOADING = false && ON; // Dump SpacFile details to
    // console. A lot of debug
    // strings.
    public static final boolean LOG_SPAC_FILE_HEAP_USAGE = false && ON; // Output memory usage
    // statistics as the file is
    // loaded into memory.
    public static final boolean REPORT_INVALID_SPAC_FRAME_RENDERING = true && ON; // Output any

    // rendering
    // attempts
    // to draw
    // non-existant
    // frames.
}

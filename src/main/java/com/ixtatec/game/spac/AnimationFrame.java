/*
 * Field indices for one animation frame record and its section records inside a SpacFile heap. A
 * frame takes seven shorts and a section takes four; each constant is a field's position within
 * its record.
 */
package com.ixtatec.game.spac;

public class AnimationFrame {
    public static final int SIZEOF = 7;
    public static final int X = 0;
    public static final int Y = 1;
    public static final int WIDTH = 2;
    public static final int HEIGHT = 3;
    public static final int PARENT = 4;
    public static final int SECTION_OFFSET = 5;
    public static final int SECTION_COUNT = 6;

    public static class Section {
        public static final int SIZEOF = 4;
        public static final int IMAGE_SECTION_INDEX = 0;
        public static final int X = 1;
        public static final int Y = 2;
        public static final int TRANSFORM = 3;
    }
}

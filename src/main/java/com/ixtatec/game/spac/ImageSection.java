/*
 * Positions of the five shorts in an image section record: the source image index, then the source
 * rectangle.
 */
package com.ixtatec.game.spac;

public class ImageSection {
    public static final int SIZEOF = 5;
    public static final int SOURCE_FILE_INDEX = 0;
    public static final int X = 1;
    public static final int Y = 2;
    public static final int WIDTH = 3;
    public static final int HEIGHT = 4;
}

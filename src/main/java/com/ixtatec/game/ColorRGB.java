/*
 * The same named colors as ColorARGB with the top byte zero, which is the 0x00RRGGBB form that the
 * MIDP Graphics.setColor takes; the private constructor prevents instances.
 */
package com.ixtatec.game;

public final class ColorRGB
{

    /**
     * Each value equals its ColorARGB twin masked with 0x00FFFFFF; for example 0xFFFF0000 becomes
     * 0x00FF0000.
     */
    public static final int BLACK   = 0x00000000 ;
    public static final int WHITE   = 0x00FFFFFF ;
    public static final int GRAY    = 0x00808080 ;
    public static final int SILVER  = 0x00C0C0C0 ;
    public static final int RED     = 0x00FF0000 ;
    public static final int PURPLE  = 0x00800080 ;
    public static final int FUCHSIA = 0x00FF00FF ;
    public static final int GREEN   = 0x00008000 ;
    public static final int LIME    = 0x0000FF00 ;
    public static final int OLIVE   = 0x00808000 ;
    public static final int YELLOW  = 0x00FFFF00 ;
    public static final int NAVY    = 0x00000080 ;
    public static final int BLUE    = 0x000000FF ;
    public static final int TEAL    = 0x00008080 ;
    public static final int AQUA    = 0x0000FFFF ;
    public static final int MAROON    = 0x00800000 ;

    private ColorRGB( ){}
}

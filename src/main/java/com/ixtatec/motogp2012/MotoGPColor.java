/*
 * Colour constants written as 24-bit hex values with no alpha byte. JUMP_SHADOW and DARK_GRAY
 * share the same value.
 */
package com.ixtatec.motogp2012;

final class MotoGPColor
{
    static final int LESS_DARK_GRAY = 0x666666;
    static final int DARK_GRAY = 0x333333;
    static final int WEATHER_DUST = 0xDBC473;
    static final int OPPONENT_POSITION_1 = 0xFF0000;
    static final int OPPONENT_POSITION_2 = 0xFF9900;
    static final int OPPONENT_POSITION_3 = 0xFFFF00;
    static final int OPPONENT_POSITION_4 = 0x00FF00;
    static final int OPPONENT_POSITION_5 = 0x3366FF;
    static final int OPPONENT_POSITION_6 = 0x000000;    
    static final int JUMP_SHADOW = 0x333333;
    public static final int CHECK_POINT_MESSAGE_BACKGROUND = 0xFFBE1E;
    static final int SIMPLE_HUD_CONTOUR     = 0;
    static final int SIMPLE_HUD_RECTANGLE   = 0x4B5977;
    
    /**
     * The private constructor and the final class mean that no instance of this holder can be
     * created.
     */
    private MotoGPColor()
    {
    }
}

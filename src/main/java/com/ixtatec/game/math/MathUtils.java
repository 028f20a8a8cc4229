package com.ixtatec.game.math;

import java.util.Random;

/**
 * Basic math functions.
 */
public final class MathUtils {
	/** Number of bit for sign 32 bits integer. */
	private static final int INT_SIGN_BITS  = 31;
	/** Maximum random value. */
	public static final int MAX_RANDOM = 0xFFFFFF;
	
	private static Random random;
	
	public static final int SHF_RED =16,SHF_GREEN=8,SHF_BLUE=0;
	public static final int MSK_RED =0xFF<<SHF_RED,
							MSK_GREEN=0xFF<<SHF_GREEN,
							MSK_BLUE=0xFF<<SHF_BLUE;
	public static final int MSK_BYTE=MSK_BLUE;
	private MathUtils() {
	}
	
	/**
	 * Computes the integer absolute value, significantly faster than Math.abs(int).
	 * @param a integer to retrieve absolute value from.
	 * @return absolute value.
	 */
	public static final int abs(int a) {
		// a >> 31 is 0 or -1. For -5: (-1 ^ -5) - (-1) = 4 + 1 = 5. Integer.MIN_VALUE returns
		// itself.
		return (a >> INT_SIGN_BITS ^ a) - (a >> INT_SIGN_BITS);
	}
	
	/**
	 * Compares two int and returns the smaller, significantly faster than Math.min(int).
	 * @param a first integer.
	 * @param b second integer.
	 * @return smaller of the two integers, a or b.
	 * @see #max(int, int)
	 */
	public static final int min(int a, int b) {
		// The sign of a - b selects the operand, so a - b must not overflow the int.
		int signBits = (a - b) >> 31;
		return (signBits & a) | (~signBits & b);
	}
	
	/**
	 * Compares two int and returns the greater, significantly faster than Math.max(int).
	 * @param a first integer.
	 * @param b second integer.
	 * @return greater of the two integers, a or b.
	 * @see #min(int, int)
	 */
	public static final int max(int a, int b) {
		int signBits = (a - b) >> 31;
		return (signBits & b) | (~signBits & a);
	}
	
	/**
	 * Constrains a value within a certain range.
	 * @param value value to constrain
	 * @param max maximum value
	 * @return the constrained value
	 */
	public static final int cap(int value, int max) {
		// Negative values become 0, values above max become max
		return (~(value >> 31) & value) & (~((max - value) >> 31)) | ((max - value) >> 31 & max);
	}
		
	/**
	 * Nearest multiple equal or lower, of 'multiple' from 'num'.
	 * @param num value to get multiple from.
	 * @param multiple target multiple.
	 * @return multiple.
	 */
	public static final int nearestFloor(int num, int multiple) {
		// % truncates toward zero, so a negative num moves up: (-7, 5) gives -5. A multiple of 0
		// throws ArithmeticException.
		return (num - (num % multiple));
	}
	
	/**
	 * Nearest multiple equal or greater, of 'multiple' from 'num'.
	 * @param num value to get multiple from.
	 * @param multiple target multiple.
	 * @return multiple.
	 */
	public static final int nearestCeiling(int num, int multiple) {
		// An exact multiple still adds one step: (10, 5) gives 15.
		return (num - (num % multiple)) + multiple;
	}
	public final static int interpL(int min, int max, int valueMin, int value, int valueMax) {
		// Equal bounds return min instead of dividing by zero. A value outside the bounds
		// extrapolates.
		if ( valueMax == valueMin ) return min;
		return (int) ((max - min) * (long)(value - valueMin) / (valueMax - valueMin)) + min;
	}
	public final static int interp(int min, int max, int valueMin, int value, int valueMax) {
		if ( valueMax == valueMin ) return min;
		// This int product can overflow where interpL's long product does not. For example (0,
		// 100, 0, 5, 10) gives 50.
		return (((max - min) * (value - valueMin)) / (valueMax - valueMin)) + min;
	}
	public static int interpColors(int color1, int color2, int valueMin, int value, int valueMax){
		// Only the low 24 bits are read and rebuilt, so any alpha byte is dropped from the result.
		int red1=(color1>>16)&0xFF,green1=(color1>>8)&0xFF,blue1=(color1>>0)&0xFF;
		int red2=(color2>>16)&0xFF,green2=(color2>>8)&0xFF,blue2=(color2>>0)&0xFF;
		red1=MathUtils.interp(red1, red2, valueMin, value, valueMax);
		green1=MathUtils.interp(green1, green2, valueMin, value, valueMax);
		blue1=MathUtils.interp(blue1, blue2, valueMin, value, valueMax);
		return (red1<<16)|(green1<<8)|(blue1<<0);
	}
	//random int
	public final static void setSeedRand(long maxValue){
		if(random==null){
			// The unseeded generator starts from seed 0, so sequences repeat from run to run until
			// setSeedRand. Its argument becomes the seed.
			random=new Random(0);
		}
		random.setSeed(maxValue);
	}
	public static int getRand(int minValue,int maxValue){
		if(random==null){
			random=new Random(0);
		}
		// The mask keeps a non-negative 24-bit value, so the result lies in [minValue, maxValue).
		// Equal bounds throw ArithmeticException.
		return (random.nextInt()&0xFFFFFF)%(maxValue-minValue)+minValue;		
	}
	public final static int getRand(int maxValue){
		return getRand(0,maxValue);
	}
	
}

/*
 * Static helpers that treat a plain int[4] as a rectangle indexed by X, Y, W and H, and no
 * instance is ever created. Slots 2 and 3 may instead hold the right and bottom corner, through
 * the X2 and Y2 aliases, until transformToWidthHeight turns them into width and height.
 */
package com.ixtatec.game.math;

public class Rect
{
	public static final int X = 0;
	public static final int Y = 1;
	public static final int W = 2;
	/**
	 * H is 3 and SIZE is 4, so every rect array needs at least four slots.
	 */
	public static final int H = W+1;
	public static final int SIZE = W+2;
	
	public static final int X2 = W;
	public static final int Y2 = H;
	
	private Rect() {}
	
	public static final int[] newRect()
	{
		return new int[4];
	}
	
	public static final int[] newRect(int x,int y,int w,int h)
	{
		return new int[] {x,y,w,h};
	}
	
	public static final int centerX(int[] rect)
	{
		// Halving by shift rounds toward negative infinity, so x=10 and w=5 give 12.
		return rect[X] + (rect[W]>>1);
	}
	
	public static final int centerY(int[] rect)
	{
		return rect[Y] + (rect[H]>>1);
	}
	
	public static final int getLeft(int[] rect)
	{
		return rect[X];
	}
	
	public static final int getRight(int[] rect)
	{
		return rect[X] + rect[W];
	}
	
	public static final int getTop(int[] rect)
	{
		return rect[Y];
	}
	
	public static final int getBottom(int[] rect)
	{
		return rect[Y] + rect[H];
	}
	
	public static final boolean pointInside(int[] rect, int x, int y)
	{
		// Edges count as inside, so a point lying exactly on the right or bottom edge returns
		// true.
		return (rect[X] <= x && rect[Y] <= y && rect[X]+rect[W] >= x && rect[Y]+rect[H] >= y);
	}
	
	public static final boolean pointInside(int left, int top, int right, int bottom, int x, int y)
	{
		return (left <= x && top <= y && right >= x && bottom >= y);
	}
	
	public static final void transformToWidthHeight(int[] rect)
	{
		// Expects slots 2 and 3 to hold the far corner, so [10,20,50,60] becomes [10,20,40,40].
		rect[W] -= rect[X];
		rect[H] -= rect[Y];
	}
	
	public static final void setRect(int[] rect, int x, int y, int width, int height)
	{
		rect[X] = x;
		rect[Y] = y;
		rect[W] = width;
		rect[H] = height;
	}
	
	public static final void setRectCorners(int[] rect, int x1, int y1, int x2, int y2)
	{
		rect[X] = x1;
		rect[Y] = y1;
		rect[W] = x1 + x2;
		rect[H] = y1 + y2;
	}
	
	public static String toString(int[] rect)
	{
		return ("["+FP.toString(rect[X]) + "," + FP.toString(rect[Y]) + "," + FP.toString(rect[W]) + "," + FP.toString(rect[H])) + "]";
	}
}

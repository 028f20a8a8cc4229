/*
 * Static fixed-point helpers for 2D vectors stored as int[2] arrays; most write into a
 * caller-supplied result array and return it so calls can chain. A preallocated stack of scratch
 * vectors must be set up by initTemporaryVector2DStack before getTemporaryVector2D is called, and
 * each vector taken is handed back through releaseTemporaryVector2D. sweepTest combines subtract,
 * intersects and FP.divide to find when two moving axis-aligned rectangles first touch.
 */
package com.ixtatec.game.math;

public abstract class Vector2D extends Vector3D
{
	public static final int X = 0;
	public static final int Y = 1;
	
	public static final int SIZE = Y+1;
	
	public static final int[] createVector2d()
	{
		return new int[SIZE];
	}
	
	public static final int[] createVector2d(int[] oldVector2d)
	{
		int[] vector2d = new int[SIZE];
		
		System.arraycopy(oldVector2d, 0, vector2d, 0, SIZE);
		
		return vector2d;
	}
	
	public static final int[] createVector2d(int x, int y)
	{
		return new int[] { x, y };
	}
	
	public static final void copy2D(int[] vecSource, int[] vecDest)
	{
		vecDest[X] = vecSource[X];
		vecDest[Y] = vecSource[Y];
	}
	
	/**
	 * Index of the next free scratch vector; it counts down as vectors are taken and up as they
	 * are released.
	 */
	private static int stackPosition;
	private static int[][] temporaryVector2DStack;
	
	public static void initTemporaryVector2DStack(int stackSize)
	{
		temporaryVector2DStack = new int[stackSize][];
		
		for(int i = 0; i < temporaryVector2DStack.length; i++)
		{
			temporaryVector2DStack[i] = new int[SIZE];
		}
		
		// Starts at the top slot, so stackSize gets succeed before the index drops below zero and
		// the next get throws ArrayIndexOutOfBoundsException.
		stackPosition = temporaryVector2DStack.length - 1;
	}
	
	public static int[] getTemporaryVector2D()
	{
		int[] temporaryVector2D = temporaryVector2DStack[stackPosition];
		// Scratch vectors are zeroed on every get, so a caller never sees values left by the
		// previous user.
		temporaryVector2D = resetVector2d(temporaryVector2D);
		
		stackPosition--;
		
		return temporaryVector2D;
	}
	
	public static int[] getTemporaryVector2D(int x, int y, int z)
	{
		int[] temporaryVector2D = getTemporaryVector2D();
		
		temporaryVector2D[X] = x;
		temporaryVector2D[Y] = y;
		
		return temporaryVector2D;
	}
	
	public static int[] getTemporaryVector2D(int[] vector3D)
	{
		int[] temporaryVector2D = getTemporaryVector2D();
		
		temporaryVector2D[X] = vector3D[X];
		temporaryVector2D[Y] = vector3D[Y];
		
		return temporaryVector2D;
	}
	
	public static void releaseTemporaryVector2D(int[] temporaryVector)
	{	
		stackPosition++;
		// Whatever array is passed goes into the freed slot, so vectors are released in the
		// reverse order they were taken.
		temporaryVector2DStack[stackPosition] = temporaryVector;
	}
	
	public static int[] resetVector2d(int[] vector2d)
	{
		vector2d[X] = 0;
		vector2d[Y] = 0;
		
		return vector2d;
	}
	
	public static boolean equals(int[] firstVector2d, int[] secondVector2d)
	{
		return firstVector2d[X] == secondVector2d[X]
				& firstVector2d[Y] == secondVector2d[Y];
	}
	
	public static int length(int[] vector2d)
	{
		int result = FP.multiply(vector2d[X], vector2d[X]) + FP.multiply(vector2d[Y], vector2d[Y]);
		// A zero sum of squares skips FP.sqrt and yields a length of 0 directly.
		if (result!=0)
			result = FP.sqrt(result,-1);
		else
			result = 0;
		return result;
	}
	
	public static int[] unit(int[] vector2d, int[] resultVector)
	{
		int length = length(vector2d);
		
		// A zero-length input leaves resultVector untouched instead of dividing by zero.
		return length!=0 ? divide(vector2d, length, resultVector) : resultVector;
	}
	
	public static int[] add(int[] firstVector2d, int[] secondVector2d, int[] resultVector)
	{
		resultVector[X] = firstVector2d[X] + secondVector2d[X];
		resultVector[Y] = firstVector2d[Y] + secondVector2d[Y];
		
		return resultVector;
	}
	
	public static int[] subtract(int[] firstVector2d, int[] secondVector2d, int[] resultVector)
	{
		resultVector[X] = firstVector2d[X] - secondVector2d[X];
		resultVector[Y] = firstVector2d[Y] - secondVector2d[Y];
		
		return resultVector;
	}	
	
	public static int[] negate(int[] vector2d, int[] resultVector)
	{
		resultVector[X] = -vector2d[X];
		resultVector[Y] = -vector2d[Y];
		
		return resultVector;
	}
	
	public static int[] multiply(int[] vector2d, int factor, int[] resultVector)
	{
		resultVector[X] = FP.multiply(vector2d[X],factor);
		resultVector[Y] = FP.multiply(vector2d[Y],factor);
		
		return resultVector;
	}

	public static int[] multiply(int[] vector2d1, int[] vector2d2, int[] resultVector)
	{
		resultVector[X] = FP.multiply(vector2d1[X],vector2d2[X]);
		resultVector[Y] = FP.multiply(vector2d1[Y],vector2d2[Y]);
		
		return resultVector;
	}

	public static int[] divide(int[] vector2d, int value, int[] resultVector)
	{
		resultVector[X] = FP.divide(vector2d[X],value);
		resultVector[Y] = FP.divide(vector2d[Y],value);
		
		return resultVector;
	}
	
	
	public static int dotProduct(int[] firstVector, int[] secondVector)
	{
		int result;
		result = FP.multiply(firstVector[X], secondVector[X]);
		result +=  FP.multiply(firstVector[Y], secondVector[Y]);
		return result;
		
	}
	
	public static boolean intersects(int[] minA, int[] maxA, int[] minB, int[] maxB)
	{                               
		// Strict comparisons mean boxes that only share an edge do not intersect: a maxA x of 10
		// and a minB x of 10 give false.
		return minB[X] < maxA[X] && maxB[X] > minA[X] && 

		minB[Y] < maxA[Y] && maxB[Y] > minA[Y]; 
	}	
	
	public static final boolean intersects(int aLeft, int aTop, int aWidth, int aHeight, int bLeft, int bTop, int bWidth, int bHeight) {
		return
				bLeft < aLeft + aWidth && bLeft + bWidth > aLeft &&
				bTop < aTop + aHeight && bTop + bHeight > aTop;
	}

	public static int sweepTest(int[] rect1End, int[] rect1Start, int[] rect1Bounds, int[] rect2End, int[] rect2Start, int[] rect2Bounds)
	{
		int[] rect1Delta = createVector2d();
		subtract(rect1End, rect1Start, rect1Delta);
		int[] rect2Delta = createVector2d();
		subtract(rect2End, rect2Start, rect2Delta);
		
		int[] relativeVelocity = createVector2d();
		// Motion of rect2 as seen from rect1, so rect1 can be treated as standing still on each
		// axis.
		subtract(rect2Delta, rect1Delta, relativeVelocity);
		
		// Per-axis entry and exit times; 4096 is both the initial exit time and the cutoff an
		// entry time must not exceed.
		int[]
			firstTimeOfOverlapAxes = createVector2d(0, 0),
			lastTimeOfOverlapAxes = createVector2d(4096, 4096);
		
		// Are the two rectangle already intersecting?
		if(intersects(rect1Start[X], rect1Start[Y], rect1Bounds[X], rect1Bounds[Y], rect2Start[X], rect2Start[Y], rect2Bounds[X], rect2Bounds[Y]))
		{
			// Rectangles already overlapping at the start report -1, the same value as no hit.
			return -1;
		}
		
		// Check each axis
		for(int i = 0; i < SIZE; i++)
		{	
			// Calculate edges
			int
				axisLeft1 = rect1Start[i], axisRight1 = axisLeft1 + rect1Bounds[i],
				axisLeft2 = rect2Start[i], axisRight2 = axisLeft2 + rect2Bounds[i];
			
			int axisRelativeVelocity = relativeVelocity[i];
			
			if(axisRelativeVelocity == 0)
			{
				//Check if the edges are disjointed
				boolean disjointed =  (axisLeft2 >= axisRight1 || axisRight2 <= axisLeft1);
				if(disjointed)
				{
					// With no relative motion on a separated axis the boxes never meet there, so
					// an entry time beyond 4096 makes the sweep report no hit.
					firstTimeOfOverlapAxes[i] = Integer.MAX_VALUE;
				}
			}
			else
			{
				if(axisLeft2 >= axisRight1)
				{
					if(axisRelativeVelocity < 0)
					{
						// rect2 lies to the right and closes in, so gap and velocity are both
						// negative and their ratio is a non-negative entry time; moving away marks
						// the axis as never entered.
						firstTimeOfOverlapAxes[i] = FP.divide(axisRight1 - axisLeft2, axisRelativeVelocity);
					}
					else
					{
						firstTimeOfOverlapAxes[i] = Integer.MAX_VALUE;
					}
				}
				else if(axisRight2 <= axisLeft1)
				{
					if(axisRelativeVelocity > 0)
					{
						// Mirror case with rect2 on the left moving right; positive gap over
						// positive velocity gives the entry time.
						firstTimeOfOverlapAxes[i] = FP.divide(axisLeft1 - axisRight2, axisRelativeVelocity);
					}
					else
					{
						firstTimeOfOverlapAxes[i] = Integer.MAX_VALUE;
					}
				}
				
				// Exit time is when the trailing edge of rect2 clears the far edge of rect1; axes
				// without such motion keep 4096.
				if(axisRight2 > axisLeft1 && axisRelativeVelocity < 0)
				{
					lastTimeOfOverlapAxes[i] = FP.divide(axisLeft1 - axisRight2, axisRelativeVelocity);
				}
				else if(axisLeft2 < axisRight1 && axisRelativeVelocity > 0)
				{
					lastTimeOfOverlapAxes[i] = FP.divide(axisRight1 - axisLeft2, axisRelativeVelocity);
				}
			}
		}

		// A collision happens if the overlap intervals of both axes meet within the time step
		int firstTimeOfOverlap, lastTimeOfOverlap;
		// The boxes overlap only while both axes do, so entry is the later per-axis entry and exit
		// the earlier per-axis exit.
		firstTimeOfOverlap = Math.max(firstTimeOfOverlapAxes[X], firstTimeOfOverlapAxes[Y]);
		lastTimeOfOverlap = Math.min(lastTimeOfOverlapAxes[X], lastTimeOfOverlapAxes[Y]);
		
		if(firstTimeOfOverlap <= lastTimeOfOverlap)
		{
			// An entry time past 4096, including the Integer.MAX_VALUE marker, falls outside the
			// step and counts as no hit.
			if(firstTimeOfOverlap <= 4096)
			{
				return firstTimeOfOverlap;
			}
			else
			{
				return -1;
			}
		}
		
		
	    return -1;
	}
	
	public static String toString(int[] vector, boolean fp)
	{
		String xValue, yValue;
		// fp picks raw integer output or FP.toString formatting for both components.
		if(!fp)
		{
			xValue = Integer.toString(vector[X]);
			yValue = Integer.toString(vector[Y]);
		}
		else
		{
			xValue = FP.toString(vector[X]);
			yValue = FP.toString(vector[Y]);
		}
		
		return "["+xValue+","+yValue+"]";
	}
}

/*
 * Integer codes for track primitives: a side (-1 left, 0 none, 1 right), entry kinds, shape and
 * mesh kinds from 2 to 12, and bit masks for fence data. Several codes share values, such as 0 for
 * NO_SIDE and INFO, so a number can only be read together with the field it came from.
 */
package com.ixtatec.motogp2012;

public class TrackPrimitiveObject3DType
{
	public static final int NO_SIDE = 0;
	public static final int RIGHT_SIDE = 1;
	public static final int LEFT_SIDE = -1;
	public static final int INFO = 0;
	public static final int RESIZE_SPRITE = 1;
	public static final int FAR_AD_SIDE = 2;
	public static final int SHAPE_RECTANGLE2D= 2;
	public static final int SHAPE_RECTANGLE3D= 3;
	public static final int SHAPE_MESH2D= 4;
	public static final int SHAPE_MESH3D= 5;
	public static final int MESH_LINE2D = 6;
	public static final int MESH_LINE3D = 7;
	public static final int MESH_TRIANGLE2D = 8;
	public static final int MESH_TRIANGLE3D = 9;
	public static final int SHAPE_SPRITE = 10;
	public static final int SHAPE_SIMPLE_RECTANGLE2D = 11;
	public static final int SHAPE_BORDER2D = 12;
	/**
	 * FENCE_TYPE_MSK keeps the low two bits (0 to 3), and FENCE_MSK_PAIR_ID keeps the low twelve
	 * bits (0 to 4095).
	 */
	public static final int FENCE_TYPE_MSK = 0x03;
	public static final int FENCE_MSK_PAIR_ID = 0x0FFF;
	public static final int FENCE_TYPE_SHF = 0x2000;
	/**
	 * FENCE_CHAIN and FENCE_ISMULTIPLICATIVE are the same bit, the first one above the pair-id
	 * mask, so a test for either one matches both.
	 */
	public static final int FENCE_CHAIN = 0x1000;
	public static final int FENCE_ISMULTIPLICATIVE = 0x1000;
	public static final int SHIFT_MESH_3D = 8;
}

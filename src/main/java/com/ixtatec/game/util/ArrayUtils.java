package com.ixtatec.game.util;

public final class ArrayUtils {

	private ArrayUtils() {}

	/**
	 * Returns -1 when the value is not in the array.
	 */
	public static int firstIndexOf(int[] array, int value) {
		for (int i = 0; i < array.length; i++) {
			if (array[i] == value) {
				return i;
			}
		}
		return -1;
	}
}

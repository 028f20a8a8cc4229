/*
 * Every conversion method ignores its arguments and returns a fixed value, zero for the numeric
 * and char methods and null for getString, so no bytes are read or written.
 */
package javax.microedition.rms;

public class DataConverter {

	public static int getInt(byte[] b, int offset) {
		return 0;
	}

	public static int putInt(int n, byte[] b, int offset) {
		return 0;
	}

	public static long getLong(byte[] b, int offset) {
		return 0L;
	}

	public static int putLong(long l, byte[] b, int offset) {
		return 0;
	}

	public static char getChar(byte[] b, int offset) {
		return 0;
	}

	public static int putChar(char c, byte[] b, int offset) {
		return 0;
	}

	public static String getString(byte[] b, int offset, int length) {
		return null;
	}

	public static int putString(String s, byte[] b, int offset) {
		return 0;
	}
}

/*
 * Both load overloads return null without reading the byte array, offset or name, and neither
 * throws the declared IOException, so callers must check for null instead of iterating the result.
 */
package javax.microedition.m3g;

import java.io.IOException;

public class Loader {
    public Loader() {
    }

    public static Object3D[] load(byte[] data, int offset) throws IOException {
        return null;
    }

    public static Object3D[] load(String name) throws IOException {
        return null;
    }
}

/*
 * Reads one value from a DataInputStream in a chosen encoding and widens or narrows it into a
 * short.
 */
package com.ixtatec.game.spac;

import java.io.DataInputStream;

public final class SpacUtils {

    private SpacUtils() {
    }
    public static final int UBYTE = 0;
    public static final int USHORT = 1;
    public static final int BYTE = 2;
    public static final int SHORT = 3;
    public static final int SIGNED = BYTE;

    /**
     * An unsigned short above 32767 wraps when cast; for example 40000 becomes -25536, and masking
     * with 0xFFFF restores it. An unknown dataType returns 0 without reading a byte.
     */
    public static final short read(DataInputStream dis, int dataType)
            throws Exception {
        short data;
        switch (dataType) {
            case UBYTE:
                data = (short)dis.readUnsignedByte();
                break;
            case USHORT:
                data = (short)dis.readUnsignedShort();
                break;
            case BYTE:
                data = dis.readByte();
                break;
            case SHORT:
                data = dis.readShort();
                break;
            default:
                data = 0;
                break;
        }

        return data;
    }
}

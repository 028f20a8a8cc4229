/*
 * Loads game resources from the application's assets. getResourceAsByteArray opens a resource
 * through getResourceAsDataStream, drains it with readFullyStream and closes it, returning null if
 * anything fails. readFullyStream gathers data in fixed-size chunks, then joins them into one
 * exact-length array.
 */
package com.ixtatec.game;

import com.ixtatec.motogp2012.Main;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class IOHandler {

    public static byte[] readFullyStream(InputStream is) throws Exception {
        Vector buffers = new Vector();

        // For 2500 bytes, two full 1024-byte chunks go into the vector and 452 bytes stay here, so
        // the result has 2500 bytes.
        byte[] activeBuffer = new byte[IOHandler.preferredBffSize];
        int bytesStored = 0, bytesRead = 0;

        do {
            // A chunk is set aside only once it is completely full, so every vector entry holds
            // exactly preferredBffSize bytes.
            bytesStored += bytesRead;
            if (bytesStored == IOHandler.preferredBffSize) {
                buffers.addElement(activeBuffer);
                activeBuffer = new byte[IOHandler.preferredBffSize];
                bytesStored = 0;
            }
            // Reads only into the free tail of the chunk; the loop ends when read returns 0 or -1.
            bytesRead = is.read(activeBuffer, bytesStored, (IOHandler.preferredBffSize - bytesStored));
        } while (bytesRead > 0);

        int numBuffers = buffers.size();
        byte[] buffer = new byte[(numBuffers * IOHandler.preferredBffSize) + bytesStored];

        for (int i = 0; i < numBuffers; i++) {
            byte[] b = (byte[]) buffers.elementAt(i);
            System.arraycopy(b, 0, buffer, i * IOHandler.preferredBffSize, IOHandler.preferredBffSize);
        }

        if (bytesStored > 0) {
            System.arraycopy(activeBuffer, 0, buffer, (numBuffers * IOHandler.preferredBffSize), bytesStored);
        }

        return (buffer);
    }

    public static byte[] getResourceAsByteArray(String strFile) {
        byte[] data = null;
        try {
            InputStream is = getResourceAsDataStream(strFile);
            try {
                data = readFullyStream(is); 
            } finally {
                // The stream is closed even when reading throws; the exception then leaves data as
                // null.
                is.close();
            }
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Creates an image
     *
     * @param strFile the resource name
     * @return the created Image
     */
    public static Image createImage(String strFile) {
        Image result = null;
        try {
            // Any failure to create the image returns null.
            result = Image.createImage(strFile);
        } catch (Exception e) {
        }

        return result;
    }

    // Opens the resource from the assets, with all slashes removed from its name
    public static final DataInputStream getResourceAsDataStream(String resource) {
        InputStream fis = null;
        try {
            // For example, "/snd/a.mid" becomes "snda.mid".
            String newName = resource.replace("/", "");
            fis = Main.getActivity().getAssets().open(newName);
        } catch (Exception e) {
        }

        return new DataInputStream(fis);
    }
    // Size of each buffer used when reading a stream
    private static final int preferredBffSize = 1024;

    // Not used
    private static byte[] sharedBuffer;
}

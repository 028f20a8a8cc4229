package com.ixtatec.game;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

/**
 * <p>The PackHandler provides access to game resources. Resources may also be referenced by index within
 * numbered pack files.</p>
 */

public final class PackHandler
{
    /** The resource details are split by combining all the indices together using masks */
    private static final int RESOURCE_INDEX_SHIFT = 16, PACK_MASK = (1 << RESOURCE_INDEX_SHIFT) - 1, PACK_SHIFT = 0;
    /** Identifies a packed resource using the name of the resource and the pack number */
    private static final int PACK_IDENTIFIER = (int) '?';
    
    /**
     * <b>Helper Method</b><br>
     * Loads a resource and returns it as a byte array
     * @param name - The name of the file to load
     */
    public static byte[] getResourceAsByteArray(final String name)
    {
        return IOHandler.getResourceAsByteArray(name);
    }

    /**
     * Loads a PNG image and returns a new immutable image
     * @param name The name of the image to load
     */
    public static Image createImage(final String name)
    {
        return IOHandler.createImage(name);
    }
    
    /**
     * Opens an exclusive resource stream to a resource file.
     * @param resource The name of the resource to load
     * @return An exclusive stream to the resource
     */
    public static final DataInputStream getResourceAsDataStream(final String resource)
    {
        return IOHandler.getResourceAsDataStream(resource);
    }

    /**
     * Parses a packed resource name of the form "?" + pack digit + resource index + "?" + optional offset.
     * @param resource The name of the resource
     * @return The resource index and pack index combined, or <code>-1</code> if the resource is not packed
     */
    private static int getPackDetails(final String resource)
    {
        // Parse the filename up as the last number in the string contains the pack index
        final int packDetails;
        
        // Names that do not start with '?' are plain resources. The value -1 marks that case.
        if (resource.charAt(0) != PACK_IDENTIFIER)
        {
            packDetails = -1;
        }
        else
        {
            // Only one digit is read, so pack numbers run from 0 to 9. Example: "?312?5" gives
            // pack 3 and index 12 + 5 = 17, packed as (17 << 16) | 3.
            final int packIndex = resource.charAt(1) - '0';
            final int packResourceSplitter = resource.lastIndexOf((char) PACK_IDENTIFIER);
            int resourceIndex = Integer.parseInt(resource.substring(2, packResourceSplitter));
            
            if ((packResourceSplitter + 1) < resource.length())
            {
                resourceIndex += Integer.parseInt(resource.substring(packResourceSplitter + 1));
            }
            // The resource index must stay below 32768 so the result stays positive and distinct
            // from -1.
            packDetails = (resourceIndex << RESOURCE_INDEX_SHIFT) | packIndex;
        }
        return packDetails;
    }
    

    /**
     * Nothing is cached by this class, so there is nothing to release.
     */
    public static void dispose()
    {
    }
    
    /**
     * Reads a single resource from a pack file.
     * @param packDetails The resource index and pack index combined
     * @return The resource data, or <code>null</code> if it could not be read
     */
    private static byte[] getPackedResource(final int packDetails)
    {
    	// Reverses getPackDetails: pack number in the low 16 bits, resource index above. The
    	// unsigned shift stops a high bit from sign-extending.
    	final int packIndex = packDetails & PACK_MASK;
    	final int resourceIndex = packDetails >>> RESOURCE_INDEX_SHIFT;
    	
    	byte[] data = null;
    	
    	try
        {
            // Pack 3 is read from "/3.pak".
            DataInputStream dis = IOHandler.getResourceAsDataStream("/" + packIndex + ".pak");
        
            try
            {
                int currentResourceIndex = -1, currentResourceLength = 0;
                
                // Each resource is stored as its length followed by its data
                while (true)
                {
                    if (currentResourceLength > 0)
                    {
                        // skip() may pass fewer bytes than asked, so the loop repeats until the
                        // previous entry is fully passed.
                        currentResourceLength -= dis.skip(currentResourceLength);
                    }
                    else
                    {
                        currentResourceIndex++;
                        // Each entry is an int length followed by that many bytes. A zero-length
                        // entry moves straight on to the next one.
                        currentResourceLength = dis.readInt();
                        
                        if (resourceIndex == currentResourceIndex)
                        {
                            data = new byte[currentResourceLength];
                            dis.readFully(data);
                            return data;
                        }
                    }
                }
            }
            finally
            {
                    dis.close();
            }
        }
        catch (Exception e)
        {
                // A missing pack, or an index past the last entry, ends here and null is returned.
                e.printStackTrace();
        }
    	return data;
    }
}

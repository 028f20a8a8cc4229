/*
 * Static helpers that load an asset into memory and checksum it. getStream opens a named asset
 * through the activity from Main.getActivity(), toByteArray drains a stream into a byte array and
 * closes it, and calcCrc computes a CRC-32 over the bytes. A missing asset or a read error makes
 * toByteArray return null instead of throwing.
 */
package com.ixtatec.motogp2012;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AndroidMethod 
{
     /**
     * Returns this stream as a byte array.
     */
     public static byte[] toByteArray (InputStream in, int bufferSize) {
          try {
               ByteArrayOutputStream bos;
               bos = new ByteArrayOutputStream();

               int size = bufferSize;
               // Zero or negative sizes fall back to a 4096-byte buffer; toByteArray(String)
               // relies on this by passing 0.
               if (size <= 0) size = 4096;
               byte[] buf = new byte[size];
               int n;

               if (size != 1) {
               while ((n = in.read(buf, 0, buf.length)) > 0) {
                 bos.write(buf, 0, n);
               }
               } else {
                    // A size of exactly 1 reads one byte at a time until read() returns -1.
                    for (int i=in.read(); i != -1; i=in.read()) bos.write(i);
               }
               byte[] out = bos.toByteArray();
               bos.close();
               return out;
          } catch (Exception e) {
               // Any failure, including the null stream getStream returns for a missing asset,
               // ends here with null; the finally block still tries to close the stream and
               // ignores any error from that.
               return null;
          } finally {
               try {
                    in.close();
               } catch (Exception e) {
                    // ignore
               }
          }
     }
     
     public static byte[] toByteArray (String resource) {
          return toByteArray(getStream(resource), 0);
     }
     
     public static InputStream getStream (String resource) {
          InputStream istr = null;
          try {
               istr = Main.getActivity().getAssets().open(resource);
          } catch (Exception e) {
               istr = null;
          }
          return istr;
     }
     
     public static int calcCrc (byte[] buffer)
     {
    	     // Bitwise CRC-32 with the reflected polynomial 0xEDB88320, starting from all ones and
    	     // inverting at the end; an empty buffer gives 0xffffffff ^ 0xffffffff = 0.
    	     int crc = 0xffffffff;
    	     int poly = 0xedb88320;

    	     int x;
    	     for ( x=0; x< buffer.length; x++ )
    	     {
	    	     byte b = buffer[x];
	    	     // The & 255 drops the sign extension of negative bytes, so only the low 8 bits
	    	     // feed the eight shift steps.
	    	     int temp = (crc ^ b) & 255;
	    	     int y;
	    	     for ( y=0; y< 8; y++ )
	    	     {
		    	     if ( (temp & 1) == 1 )
		    		        temp = (temp >>> 1) ^ poly;
		    	     else
		    		        temp = (temp >>> 1);
	    	     }
	    	     crc = (crc >>> 8) ^ temp;
    	     }

    	     return crc ^ 0xffffffff;
     }
}

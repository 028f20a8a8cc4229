/*
 * Reads and patches PNG byte arrays: walks chunks by their length and name fields, recolours or
 * fades PLTE entries, rescales 8-bit palette-indexed pixels by nearest-neighbour sampling, and
 * maps palette bytes to ARGB ints. Pixel code assumes IDAT holds one stored zlib block with
 * unfiltered rows, so each row sits at a fixed offset. Each chunk edit rewrites that chunk's CRC
 * through generateCRC, whose shared static table releaseCRCTable can drop. The rescaler also
 * writes a new Adler-32 trailer. Multi-byte fields go through the big-endian MSB helpers.
 */
package com.ixtatec.game.image;

import com.ixtatec.game.math.FP;

public class PNGUtils {

	public static final int RED_POS = 0;
	public static final int GREEN_POS = 1;
	public static final int BLUE_POS = 2;
	public static final int ALPHA_POS = 3;

	public static final int RGB_SIZE = 3;
	public static final int SIZE_BYTE = 1;
	public static final int SIZE_SHORT = 2;
	public static final int SIZE_INT = 4;
	public static final int BITS_B = 0;
	public static final int BITS_G = 8;
	public static final int BITS_R = 16;
	public static final int BITS_A = 24;
	public static final int BITS_BYTE = 8;
	public static final int BITS_SHORT = 16;
	public static final int MSK_B = 255;
	public static final int MSK_G = 65280;
	public static final int MSK_R = 16711680;
	public static final int MSK_A = 0xFF000000;
	public static final int SHIFT_3 = 0;
	public static final int SHIFT_2 = 8;
	public static final int SHIFT_1 = 16;
	public static final int SHIFT_0 = 24;

	public static final int MSK_BYTE = 0xff;

	public static final int MSK_SHORT = 65535;

	public static final int TRANSPARENCE_COLOR = 0xff00ff;
	public static final int SOLID_COLOR = 0xff000000;

	public static final int CHUNKCRC_LENGTH = 4;
	public static final int CHUNKLENGTH_LENGTH = 4;
	public static final int CHUNKNAME_LENGTH = 4;
	
	public static final int BITS_4B = 0;
	public static final int BITS_4G = 4;
	public static final int BITS_4R = 8;
	public static final int BITS_4A = 12;
	public static final int MSK_4B = 0x0f;
	public static final int MSK_4G = 0xf0;
	public static final int MSK_4R = 0xf00;
	public static final int MSK_4A = 0xf000;
	public static final int MSK_BYTE4 = 0x0f;
	public static final int RGB4TO8 = 4;
	public static final int RGB8TO4 = 4;

	public static final int TRANSPARENCE_COLOR4 = 0x0f0f;
	public static final int SOLID_COLOR4 = 0xf000;

	/**
	 * Header of the int array from getARGBImageFromPalettized8BPP: slot 0 holds
	 * IMAGE_MARKER_VALUE, slot 1 the width, and pixels follow these IMAGE_MARKER_SIZE slots.
	 */
	public static final int IMAGE_MARKER_ID = 0;
	public static final int IMAGE_MARKER_WIDTH = 1;
	public static final int IMAGE_MARKER_SIZE = 2;
	public static final int IMAGE_MARKER_VALUE = 0x6ae3;

	/**
	 * Length of the PNG signature; every chunk scan here starts right after it.
	 */
	public static final int PNGHEADER_LENGTH = 8;

	public static final int CHUNKNAME_IHDR = 0x49484452;
	public static final int CHUNKNAME_IEND = 0x49454e44;
	public static final int CHUNKNAME_tRNS = 0x74524e53;
	public static final int CHUNKNAME_PLTE = 0x504c5445;
	public static final int CHUNKNAME_IDAT = 0x49444154;

	public static final int MAX_UBYTE_VALUE = 256;

	/**
	 * Pixel rows begin this far into IDAT data, which holds only if IDAT is a single stored block.
	 */
	public static final int ZLIB_HEADER_LENGTH = 7;
	private static final int ZLIB_CRC_LENGTH = 4;

	private final static int COLOR_TYPE_GREYSCALE_ALPHA = 4;
	private final static int COLOR_TYPE_RGB_ALPHA = 6;

	/**
	 * Shared CRC-32 table, built on first use by generateCRC and rebuilt after releaseCRCTable
	 * clears it.
	 */
	private static int s_crcTable[];

	public static final void releaseCRCTable() {
		s_crcTable = null;

	}

	/**
	 * Reflected CRC-32 table for polynomial 0xEDB88320, as PNG uses: each entry is its index
	 * shifted right eight times, xoring in the polynomial whenever a 1 bit drops out.
	 */
	private static void allocateCRCTable() {
		if (s_crcTable == null) {
			int crcTable[] = new int[256];
			for (int n = 0; n < 256; n++) {
				int c = n;
				for (int k = 0; k < 8; k++) {
					if ((c & 1) != 0) {
						c = 0xEDB88320 ^ (c >>> 1);
					} else {
						c = c >>> 1;
					}
				}
				crcTable[n] = c;
			}
			s_crcTable = crcTable;
		}
	}

	/**
	 * Returns the offset of the first chunk at or after startIndex named targetChunkName, or -1
	 * once the walk runs past the data; startIndex must be a chunk start.
	 */
	public static int getChunkIndex(byte[] pngData, int startIndex, int targetChunkName) {
		do {

			int chunkName = getChunkName(pngData, startIndex);
			if (chunkName == targetChunkName) {
				return startIndex;
			}

			startIndex = getNextChunkStart(pngData, startIndex);

		} while (startIndex != -1);
		return startIndex;
	}

	/**
	 * Skips the length, name, data and CRC: a 13-byte IHDR at offset 8 gives 8 + 4 + 4 + 13 + 4 =
	 * 33. Returns -1 at or past the array end, which ends the chunk walks.
	 */
	public static int getNextChunkStart(byte[] pngData, int chunkStart) {
		int chunkLength = getChunkLength(pngData, chunkStart);
		int nextChunkStart = chunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH + chunkLength + CHUNKCRC_LENGTH;
		if (nextChunkStart >= pngData.length) {
			nextChunkStart = -1;
		}
		return nextChunkStart;
	}

	public static final int getChunkLength(byte[] pngData, int chunkStart) {
		int chunkLength = MSB.readInt(pngData, chunkStart);
		return chunkLength;
	}

	private static final int getChunkName(byte[] pngData, int chunkStart) {
		int chunkName = MSB.readInt(pngData, chunkStart + CHUNKLENGTH_LENGTH);
		return chunkName;
	}

	/**
	 * Replaces the chunk's data and CRC. A new length yields a new array and leaves pngData as it
	 * was; an equal length overwrites pngData and returns it.
	 */
	public static byte[] injectChunkData(byte[] pngData, int chunkStart, byte[] chunkData) {

		int chunkLength = getChunkLength(pngData, chunkStart);
		int chunkDataStart = chunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH;
		byte[] target;
		if (chunkLength != chunkData.length) {
			// Size changes by the length difference, e.g. 100 data bytes replaced by 130 in a
			// 500-byte file give 530.
			target = new byte[pngData.length + chunkData.length - chunkLength];
			{
				System.arraycopy(pngData, 0, target, 0, chunkDataStart);
				// Moves the old CRC and all later chunks to just after the new data; the old CRC
				// bytes are overwritten below.
				System.arraycopy(pngData, chunkDataStart + chunkLength, target,
						chunkDataStart + chunkData.length, target.length - chunkDataStart - chunkData.length);
				MSB.writeInt(chunkData.length, target, chunkStart);
			}
		} else {
			target = pngData;
		}
		{
			// write uncompressed data
			System.arraycopy(chunkData, 0, target, chunkDataStart, chunkData.length);

			// update crc
			int crc = generateCRC(target, chunkStart + CHUNKNAME_LENGTH, chunkDataStart + chunkData.length);
			// The CRC covers name and data (chunkStart + 4 skips the length field) and sits right
			// after the data.
			MSB.writeInt(crc, target, chunkDataStart + chunkData.length);
		}
		return target;
	}

	// Use int here to indicate modification of all palette entries with single colour.
	public static void modifyPalette(byte[] pngData, int modColor) {
		// Assumes a PLTE chunk; each palette byte is scaled by the matching colour byte of
		// modColor over 255, so 0xffffff keeps the palette and 0 turns it black.
		int palChunkStart = getChunkIndex(pngData, PNGHEADER_LENGTH, CHUNKNAME_PLTE);
		int palChunkLength = getChunkLength(pngData, palChunkStart);
		int palDataStart = palChunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH;
		int palDataEnd = palDataStart + palChunkLength;

		for (int i = palDataStart; i < palDataEnd; i++) {

			// Palette bytes cycle red, green, blue, so red reads bits 16-23 of modColor and blue
			// reads bits 0-7.
			int componentIndex = (i - palDataStart) % 3;
			int componentShift = (2 - componentIndex) * 8;

			int modComponent = (modColor >> componentShift) & 0xff;

			// E.g. byte 200 with component 128 gives 200 * 128 / 255 = 100; results stay in
			// 0..255.
			pngData[i] = (byte) (((pngData[i]&0xff) * modComponent) / 0xff);
		}

		int palCRC = generateCRC(pngData, palChunkStart + CHUNKNAME_LENGTH, palDataEnd);

		MSB.writeInt(palCRC, pngData, palDataEnd);
	}

	/**
	 * Blends every palette entry toward fadeColour by paletteAmount out of 256.
	 */
	public static void fadePalette(byte[] pngData, int fadeColour, int amountFp) {
		// paletteAmount is the weight out of 256 for fadeColour; the palette byte gets the rest.
		int paletteAmount = FP.toInt(amountFp * 256);

		int palChunkStart = getChunkIndex(pngData, PNGHEADER_LENGTH, CHUNKNAME_PLTE);
		int palChunkLength = getChunkLength(pngData, palChunkStart);
		int palDataStart = palChunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH;
		int palDataEnd = palDataStart + palChunkLength;

		for (int i = palDataStart; i < palDataEnd; i += 3) {
			int f;
			f = ((fadeColour >> 16) & 0xff) * paletteAmount;
			// With paletteAmount 128, fade component 255 and palette byte 0: (255*128 + 0*128) >>
			// 8 = 127.
			f += (pngData[i + 0] & 0xff) * (256 - paletteAmount);
			// Shifting by 8 divides by 256: weight 256 gives fadeColour, and weight 0 leaves the
			// entry unchanged.
			pngData[i + 0] = (byte) (f >> 8);
			f = ((fadeColour >> 8) & 0xff) * paletteAmount;
			f += (pngData[i + 1] & 0xff) * (256 - paletteAmount);
			pngData[i + 1] = (byte) (f >> 8);
			f = (fadeColour & 0xff) * paletteAmount;
			f += (pngData[i + 2] & 0xff) * (256 - paletteAmount);
			pngData[i + 2] = (byte) (f >> 8);
		}

		int palCRC = generateCRC(pngData, palChunkStart + CHUNKNAME_LENGTH, palDataEnd);

		MSB.writeInt(palCRC, pngData, palDataEnd);

	}

	/**
	 * Rescales an 8 bit palettized PNG whose image data is stored uncompressed,
	 * using nearest neighbour sampling in fixed point maths.
	 * <p>
	 * The IHDR chunk of the given data is updated in place with the new size and
	 * the IDAT chunk is replaced by a single stored (no compression) zlib block.
	 * Returns null if the scaled size is empty.
	 **/

	public static byte[] rescaleUncompressedPalettized8BPP(byte[] pngData, int scaleXfp,
			int scaleYfp, boolean bHalf) {
		int iHDRChunkStart = getChunkIndex(pngData, PNGHEADER_LENGTH, CHUNKNAME_IHDR);
		int iHDRDataStart = iHDRChunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH;
		int sourceWidth = MSB.readInt(pngData, iHDRDataStart);
		int sourceHeight = MSB.readInt(pngData, iHDRDataStart + SIZE_INT);
		// A new size of 0 or less in either axis returns null with pngData untouched.
		int newWidth = FP.toInt(sourceWidth * scaleXfp);
		int newHeight = FP.toInt(sourceHeight * scaleYfp);

		byte[] result = null;
		if (newWidth > 0 && newHeight > 0) {
			{
				// IHDR is patched in place, so pngData changes too, and the returned array carries
				// this header.
				MSB.writeInt(newWidth, pngData, iHDRDataStart);
				MSB.writeInt(newHeight, pngData, iHDRDataStart + SIZE_INT);

				int iHDRChunkLength = getChunkLength(pngData, iHDRChunkStart);
				int crc = generateCRC(pngData, iHDRChunkStart + CHUNKLENGTH_LENGTH,
						iHDRDataStart + iHDRChunkLength);
				MSB.writeInt(crc, pngData, iHDRDataStart + iHDRChunkLength);
			}
			int idataChunkStart = getChunkIndex(pngData, PNGHEADER_LENGTH, CHUNKNAME_IDAT);
			{
				int idataDataStart = idataChunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH;

				int imageDataStart = idataDataStart + ZLIB_HEADER_LENGTH; // zlib header (2) + stored block header (5)

				// store the pixels as a single uncompressed deflate block:
				// every line is a filter byte followed by one byte per pixel
				byte data[] = new byte[ZLIB_HEADER_LENGTH
						+ (newWidth + 1) * newHeight + ZLIB_CRC_LENGTH];

				int dataWriteIndex = 0;
				// zlib header 0x78 0xda; as required, 0x78da (30938) is a multiple of 31.
				data[dataWriteIndex++] = 0x78;
				data[dataWriteIndex++] = (byte) 0xda;

				data[dataWriteIndex++] = (byte) 1; // Ensure this is no-compression last block.
				// Size
				data[dataWriteIndex++] = (byte) ((newWidth + 1) * newHeight);
				// LEN is little-endian and 16 bits, so (newWidth + 1) * newHeight must not exceed
				// 65535; e.g. 100 by 100 gives 10100, written 0x74 then 0x27.
				data[dataWriteIndex++] = (byte) (((newWidth + 1) * newHeight) >> 8);
				// one's complement of the size
				data[dataWriteIndex++] = (byte) ~((newWidth + 1) * newHeight);
				data[dataWriteIndex++] = (byte) (~((newWidth + 1) * newHeight) >> 8);

				{
					// Output pixel x samples source column FP.toInt(x * stepXfp), and rows
					// likewise; nothing clamps, so the steps must keep samples inside the source.
					int stepXfp = FP.divide(4096, scaleXfp);
					int stepYfp = FP.divide(4096, scaleYfp);

					dataWriteIndex++; // filter byte of the first line (left as 0)
					for (int y = 0; y < newHeight; y++) {
						for (int x = 0; x < newWidth; x++) {
							int pX = FP.toInt(x * stepXfp);
							int pY = FP.toInt(y * stepYfp);

							// skip the filter byte of each source line
							int index = (pX + (pY * (sourceWidth + 1)) + 1) + imageDataStart;
							// Source rows are sourceWidth + 1 bytes: for width 10, pixel (3, 2)
							// reads imageDataStart + 3 + 22 + 1. Filter bytes are never read, so
							// rows must be unfiltered.
							data[dataWriteIndex++] = pngData[index];
						}
						dataWriteIndex++; // Line = filter (force to 0, no compressions)
					}

					// Adler-32 covers the stored bytes after the 7 header bytes, filter bytes
					// included, and fills the last four bytes big-endian.
					int zlibCRC = generateZlibCRC(data, newWidth, newHeight);

					MSB.writeInt(zlibCRC, data, data.length - ZLIB_CRC_LENGTH);
				}
				// Returns a new array unless the new stream happens to match the old IDAT length.
				result = injectChunkData(pngData, idataChunkStart, data);
			}
		}
		return result;
	}

	/**
	 * Returns one ARGB int per PLTE entry as an int[] typed Object. A nonzero factorAlpha gives
	 * colorBackground with alpha taken from the red byte scaled by factorAlpha and capped at 255;
	 * zero keeps each RGB opaque except TRANSPARENCE_COLOR, which becomes 0.
	 */
	public static Object processPngPaletteBlending(byte[] pngData, int colorBackground,
			int factorAlpha) {
		int palChunkStart = getChunkIndex(pngData, PNGHEADER_LENGTH, CHUNKNAME_PLTE);
		int palChunkLength = getChunkLength(pngData, palChunkStart);
		int palDataStart = palChunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH;
		int palDataEnd = palDataStart + palChunkLength;
		// we ignore alpha palette
		int[] palette = new int[(palDataEnd - palDataStart) / 3];

		for (int i = palDataStart, iPal = 0; i < palDataEnd; i += 3, iPal++) {
			int color;
			int index = (pngData[i + 0] & 0xff);
			if (factorAlpha != 0) {
				index = FP.toInt(index * factorAlpha);
				if (index > 255) {
					index = 255;
				}
				// colorBackground is ORed in unmasked, so any bits in its top byte merge into the
				// alpha.
				palette[iPal] = (index << 24) | colorBackground;
			} else {
				color = ((pngData[i + 0] & 0xff) << 16) | ((pngData[i + 1] & 0xff) << 8)
						| ((pngData[i + 2] & 0xff) << 0);
				// This RGB key maps to fully transparent 0; other entries get alpha 0xff.
				if (color == TRANSPARENCE_COLOR) {
					palette[iPal] = 0x0;
				} else {
					palette[iPal] = 0xff000000 | color;
				}
			}
		}
		return palette;
	}

	/**
	 * Maps one palette index byte per pixel through palette, an int[], sampling as
	 * rescaleUncompressedPalettized8BPP does; pngData is left unmodified, and an empty size
	 * returns null.
	 */
	public static TransformableImage rescaleUncompressedRGB(byte[] pngData, Object palette,
			int scaleXfp, int scaleYfp) {
		int iHDRChunkStart = getChunkIndex(pngData, PNGHEADER_LENGTH, CHUNKNAME_IHDR);
		int iHDRDataStart = iHDRChunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH;
		int sourceWidth = MSB.readInt(pngData, iHDRDataStart);
		int sourceHeight = MSB.readInt(pngData, iHDRDataStart + SIZE_INT);
		int newWidth = FP.toInt(sourceWidth * scaleXfp);
		int newHeight = FP.toInt(sourceHeight * scaleYfp);

		TransformableImage result = null;
		if (newWidth > 0 && newHeight > 0) {

			int idataChunkStart = getChunkIndex(pngData, PNGHEADER_LENGTH, CHUNKNAME_IDAT);
			int idataDataStart = idataChunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH;
			int imageDataStart = idataDataStart + ZLIB_HEADER_LENGTH; // zlib header (2) + stored block header (5)

			int[] intData = new int[newWidth * newHeight];

			int stepXfp = FP.divide(4096, scaleXfp);
			int stepYfp = FP.divide(4096, scaleYfp);

			int readIndex = 0;

			for (int y = 0; y < newHeight; y++) {
				for (int x = 0; x < newWidth; x++) {
					int pX = FP.toInt(x * stepXfp);
					int pY = FP.toInt(y * stepYfp);

					// skip the filter byte of each source line
					int index = (pX + (pY * (sourceWidth + 1)) + 1) + imageDataStart;

					// The index wraps modulo the palette length, e.g. byte 20 with 16 entries uses
					// entry 4.
					intData[readIndex] = ((int[]) palette)[(pngData[index] & 0xff) % ((int[]) palette).length];
					readIndex++;
				}
			}
			result = new TransformableImage(intData, newWidth, newHeight, true);

		}
		return result;

	}

	/**
	 * Unscaled variant returning an int[] as Object: marker, width, then width * height colours;
	 * null when either dimension is not positive.
	 */
	public static Object getARGBImageFromPalettized8BPP(byte[] pngData, Object palette) {
		int iHDRChunkStart = getChunkIndex(pngData, PNGHEADER_LENGTH, CHUNKNAME_IHDR);
		int iHDRDataStart = iHDRChunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH;
		int sourceWidth = MSB.readInt(pngData, iHDRDataStart);
		int sourceHeight = MSB.readInt(pngData, iHDRDataStart + SIZE_INT);
		int newWidth = sourceWidth;
		int newHeight = sourceHeight;

		int[] intData = null;
		if (newWidth > 0 && newHeight > 0) {
			int pngHeaderSize = PNGHEADER_LENGTH;
			int idataChunkStart = getChunkIndex(pngData, pngHeaderSize, CHUNKNAME_IDAT);
			int idataDataStart = idataChunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH;
			int imageDataStart = idataDataStart + ZLIB_HEADER_LENGTH; // zlib header (2) + stored block header (5)

			intData = new int[newWidth * newHeight + 1 + 1];

			int writeIndex = 0;

			intData[writeIndex++] = IMAGE_MARKER_VALUE;
			intData[writeIndex++] = sourceWidth;

			for (int y = 0; y < newHeight; y++) {
				for (int x = 0; x < newWidth; x++) {
					int pX = x;
					int pY = y;

					// skip the filter byte of each source line
					int index = (pX + (pY * (sourceWidth + 1)) + 1) + imageDataStart;

					int paletteIndex = (pngData[index] & 0xff);

					// Indices past the palette leave the slot at its initial 0, alpha 0.
					if (paletteIndex >= ((int[]) palette).length) {
						writeIndex++;
					} else {
						intData[writeIndex++] = ((int[]) palette)[paletteIndex];
					}
				}
			}
		}
		return intData;
	}

	/**
	 * True on the first tRNS chunk or an IHDR colour type of 4 or 6, which ends the scan;
	 * otherwise false after the last chunk.
	 */
	public static boolean hasAlpha(byte[] pngData) {
		int chunkStart = PNGHEADER_LENGTH;
		boolean hasAlpha = false;
		do {
			switch (getChunkName(pngData, chunkStart)) {
			case CHUNKNAME_tRNS:
				hasAlpha = true;
				break;
			case CHUNKNAME_IHDR:
				// Colour type is the tenth IHDR data byte, after width and height (4 bytes each)
				// and bit depth.
				int BITDEPTH_OFFSET = chunkStart + CHUNKLENGTH_LENGTH + CHUNKNAME_LENGTH + SIZE_INT * 2;
				int COLORTYPE_OFFSET = BITDEPTH_OFFSET + SIZE_BYTE;
				int colorType = MSB.readByte(pngData, COLORTYPE_OFFSET);
				if (colorType == COLOR_TYPE_GREYSCALE_ALPHA || colorType == COLOR_TYPE_RGB_ALPHA) {
					hasAlpha = true;
				}
				break;

			}
			// -1 from getNextChunkStart ends the loop after the last chunk.
			chunkStart = getNextChunkStart(pngData, chunkStart);
		} while (chunkStart != -1 && !hasAlpha);
		return hasAlpha;
	}

	/**
	 * The CRC values used in PNG are for the fields type and data, not the length
	 * field, so the start index is the first byte of the type field in the chunk.
	 * 
	 * @param startIndex the first byte to include
	 * @param endIndex   the index after the last byte to include
	 **/
	public static int generateCRC(byte[] data, int startIndex, int endIndex) {
		allocateCRCTable();

		int returnValue;
		{
			// Standard CRC-32: the register starts all ones and the final value is inverted.
			int c = 0xFFFFFFFF;

			for (int n = startIndex; n < endIndex; n++) {
				// data[n] is sign-extended, but & 0xFF keeps only the low byte, so negative bytes
				// index correctly.
				c = s_crcTable[(c ^ data[n]) & 0xFF] ^ (c >>> 8);
			}

			returnValue = (c ^ 0xFFFFFFFF);
		}

		return returnValue;
	}

	/**
	 * zlib Adler-32 checksum over the stored image data of the chunk.
	 **/
	public static int generateZlibCRC(byte[] chunk, int width, int height) {
		final int MODADLER = 65521;

		// End of the stored pixel bytes, (width + 1) * height past the 7 header bytes, so the
		// trailer is excluded.
		int ptrCrc = (width + 1) * height + ZLIB_HEADER_LENGTH
		, a = 1, b = 0 & 0xffff;

		for (int i = ZLIB_HEADER_LENGTH; i < ptrCrc; i++) {
			// a sums the bytes plus one and b sums each a; reducing every step keeps both below
			// 65521, so nothing overflows.
			a = (((chunk[i]) & 0xff) + a) % MODADLER;
			b = (b + a) % MODADLER;
		}

		// b fills the high 16 bits and a the low: a single byte 1 gives a = 2, b = 2, so
		// 0x00020002.
		return (b << 16) + a;
	}

	/**
	 * Big-endian field helpers; writers keep the low bits that fit, readByte and readShort return
	 * unsigned values, and readInt may be negative.
	 */
	public static class MSB {

		public static int readInt(byte[] src, int index) {
			int retValue;
			retValue = (src[index + 0] & 0xff) << 24;
			retValue = retValue | (src[index + 1] & 0xff) << 16;
			retValue = retValue | (src[index + 2] & 0xff) << 8;
			retValue = retValue | (src[index + 3] & 0xff);

			return retValue;
		}

		public static int readShort(byte[] src, int index) {
			int retValue;
			retValue = (src[index + 0] & 0xff) << 8;
			retValue = retValue | (src[index + 1] & 0xff);
			retValue = retValue & 0xffff;
			return retValue;
		}

		public static int readByte(byte[] src, int index) {
			return src[index] & 0xff;
		}

		public static void writeInt(int val, byte[] dst, int index) {
			dst[index + 0] = (byte) (val >> 24);
			dst[index + 1] = (byte) (val >> 16);
			dst[index + 2] = (byte) (val >> 8);
			dst[index + 3] = (byte) (val >> 0);
		}

		public static void writeShort(int val, byte[] dst, int index) {
			dst[index + 0] = (byte) (val >> 8);
			dst[index + 1] = (byte) val;
		}

		public static void writeByte(int val, byte[] dst, int index) {
			dst[index] = (byte) (val);
		}

	}
}

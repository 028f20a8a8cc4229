/*
 * Loads a sprite-animation description from a packed binary stream into one flat short array,
 * along with palettized PNG source images decoded into ARGB int arrays, and draws its frames
 * scaled by depth through a shared software back buffer. The constructor fills the array with a
 * header and fixed-size frame and sequence records, followed by variable-length tails of image
 * sections, per-frame section lists and per-sequence frame lists, and grows the static buffer size
 * to fit the largest scaled frame. renderFrame derives a scale from z, draws any parent frame
 * first, clears the buffer, copies each section with its flip or rotation while skipping zero
 * pixels, and then blits the result. Source images are shared through a static cache that only
 * resetImageCache creates, and initStaticDatas allocates the back buffer from the size the
 * constructed instances reached. So the cache must exist before construction, and the buffer must
 * be allocated after construction and before rendering.
 */
package com.ixtatec.game.spac;

import com.ixtatec.game.AbstractData;
import com.ixtatec.game.PackHandler;
import com.ixtatec.game.image.PNGUtils;
import com.ixtatec.game.image.TransformableImage;
import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.MathUtils;
import com.ixtatec.game.math.Rect;
import com.ixtatec.motogp2012.CameraManager;
import com.ixtatec.motogp2012.TrackManager;

import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * Frame data, transforms, source images and scale settings live in four AbstractData slots indexed
 * by Field, while rcFrame, backBufferInt and backBufferSize are static, so every instance writes
 * into the same scratch rectangle and pixel buffer.
 */
public class ScaledSpacFile extends AbstractData {
	private static final int SIZE_SHORT = 2;
	private static final int SIZE_INT = SIZE_SHORT * 2;
	/**
	 * Bit positions of the 2-bit fields in the header flags word; each field picks the
	 * SpacUtils.read data type for one kind of value. With flags 0x0045, the section count uses
	 * type 1 (bits 0-1), section positions use type 1 (bits 2-3), section dimensions use type 0
	 * and frame counts use type 1 (bits 6-7).
	 */
	private static final int NUM_SECTIONS_FLAG_OFFSET = 0;
	private static final int SECTION_POSITION_FLAG_OFFSET = 2;
	private static final int SECTION_DIMENSION_FLAG_OFFSET = 4;
	private static final int NUM_FRAMES_FLAG_OFFSET = 6;
	private static final int FRAME_BOUNDS_POSITION_FLAG_OFFSET = 8;
	private static final int FRAME_BOUNDS_DIMENSION_FLAG_OFFSET = 10;
	private static final int FRAME_SECTION_COUNT_FLAG_OFFSET = 12;
	private static final int FRAME_SECTION_POSITION_FLAG_OFFSET = 14;
	/**
	 * Result bits of renderFrame, ORed across sections and parent frames: if one section drew and
	 * another had no source image, the result is 1 | 2 = RENDER_PARTIAL.
	 */
	public static final int RENDER_NONE = 0;
	public static final int RENDER_SUCCESS = 1;
	public static final int RENDER_FAILED = 2;
	public static final int RENDER_PARTIAL = 3;
	/**
	 * Maps a trimmed filename to its decoded ARGB int array; it is created only by
	 * resetImageCache, so until that runs every lookup throws and the constructor leaves that
	 * image slot null.
	 */
	private static Hashtable sourceImageCache;

	/**
	 * Extra pixels added on each side of a scaled frame when sizing the shared back buffer;
	 * renderFrame keeps its own local copy of the same value.
	 */
	final int BKG_TOLERANCE_BORDER;

	/**
	 * Slot indices into AbstractData, with COUNT slots reserved by the constructor; IntData and
	 * HeaderInfo give positions inside the int[] and short[] stored in those slots.
	 */
	public static final class Field {
		private static final int COUNT = 4;

		public static final class SpriteTransforms {
			public static final int OFFSET = 1;
		}

		public static final class SourceImages {
			private static final int OFFSET = 2;
		}

		public static final class IntData {
			private static final int OFFSET = 3;
			private static final int SCALE_X = 0;
			private static final int SCALE_Y = 1;
			private static final int SCALE_FAR_PLANE = 2;
			private static final int NB_PLANES = 3;
		}

		public static final class Data {
			public static final int OFFSET = 0;

			public static final class HeaderInfo {
				public static final int IMAGE_SECTION_COUNT = 0;
				public static final int ANIMATION_FRAME_COUNT = 1;
				public static final int ANIMATION_SEQUENCE_COUNT = 2;
				public static final int SIZEOF = 3;
			}
		}
	}

	/**
	 * sourceImages is a comma-separated list whose order sets the image index that image sections
	 * refer to. Every exception is swallowed: a read failure leaves the remaining data slots
	 * unset, and a failure loading one image only leaves that entry null.
	 */
	public ScaledSpacFile(String filename, String sourceImages, int scaleObjectToFarPlanfp, int scaleX, int scaleY, int nbPlanes) {
		super(Field.COUNT);
		BKG_TOLERANCE_BORDER = 2;
		try {
			// Names are counted as commas plus one, so "a.png, b.png" gives 2, and a null or empty
			// list gives no image array at all.
			int nbSrcImages = (sourceImages != null && sourceImages.length() != 0) ? 1 : 0;
			if (nbSrcImages != 0) {
				int startIndex = -1;
				while ((startIndex = sourceImages.indexOf(',', startIndex + 1)) != -1) {
					nbSrcImages++;
				}
			}
			Object[] srcImages = nbSrcImages != 0 ? new Object[nbSrcImages] : (Object[]) null;
			int startIndex = 0;
			for (int i = 0; i < nbSrcImages; i++) {
				int endIndex = sourceImages.indexOf(',', startIndex);
				if (endIndex == -1) {
					endIndex = sourceImages.length();
				}
				// Trimming ignores spaces after commas, and the trimmed name is also the cache
				// key.
				final String sourceImageFilename = sourceImages.substring(startIndex, endIndex).trim();
				startIndex = endIndex + 1;
				try {
					System.gc();

					// CHECK THE CACHE TO SEE IF WE ALREADY HAVE THIS IMAGE
					srcImages[i] = sourceImageCache.get(sourceImageFilename);
					if (srcImages[i] == null) {
						// LOOK FOR THE IMAGE COMPRESSED DATA
						byte[] blend_data = PackHandler.getResourceAsByteArray(sourceImageFilename);
						
						// GET THE IMAGE BLENDING
						Object blend_palette = PNGUtils.processPngPaletteBlending(blend_data, 0, 0);

						// DECODE THE IMAGE INTO ARGB PIXELS
						srcImages[i] = PNGUtils.getARGBImageFromPalettized8BPP(blend_data, blend_palette);

						// PUT THE IMAGE INTO THE CACHE FOR FURTHER USE
						sourceImageCache.put(sourceImageFilename, srcImages[i]);
					}
				} catch (Exception e) {
				}

			}
			DataInputStream dis = PackHandler.getResourceAsDataStream(filename);
			int animationFrameCount;
			int animationSequenceCount;
			try {
				// This value plus the three HeaderInfo entries sizes the array, so it must count
				// every record and tail entry written below by index.
				final short SIZE_SPACHEADER = SpacUtils.read(dis, 1);
				short[] tempSpacData = new short[SIZE_SPACHEADER + Field.Data.HeaderInfo.SIZEOF];
				int valueDataTypeFlags;

				int[] imageDataTransforms = nbSrcImages != 0 ? new int[nbSrcImages] : null;
				valueDataTypeFlags = SpacUtils.read(dis, 1);
				int imageSectionCountDataType;
				int imageSectionCount;
				imageSectionCountDataType = (valueDataTypeFlags >>> NUM_SECTIONS_FLAG_OFFSET) & 3;
				imageSectionCount = SpacUtils.read(dis, imageSectionCountDataType);
				tempSpacData[Field.Data.HeaderInfo.IMAGE_SECTION_COUNT] = (short) imageSectionCount;
				int numFramesDataType;
				numFramesDataType = (valueDataTypeFlags >>> NUM_FRAMES_FLAG_OFFSET) & 3;
				animationFrameCount = SpacUtils.read(dis, numFramesDataType);
				tempSpacData[Field.Data.HeaderInfo.ANIMATION_FRAME_COUNT] = (short) animationFrameCount;
				// The sequence count is always an unsigned two-byte value, while the section and
				// frame counts take their width from the flags.
				animationSequenceCount = dis.readUnsignedShort();
				tempSpacData[Field.Data.HeaderInfo.ANIMATION_SEQUENCE_COUNT] = (short) animationSequenceCount;
				int sectionPositionDataType;
				sectionPositionDataType = (valueDataTypeFlags >>> SECTION_POSITION_FLAG_OFFSET) & 3;
				int sectionDimensionDataType;
				sectionDimensionDataType = (valueDataTypeFlags >>> SECTION_DIMENSION_FLAG_OFFSET) & 3;
				// The fixed records come first: 3 header shorts, then 7 per frame and 2 per
				// sequence, with variable data appended after them. With 2 frames and 1 sequence,
				// the tails start at 3 + 14 + 2 = 19.
				int tailPointer = Field.Data.HeaderInfo.SIZEOF + (animationFrameCount * 7) + (animationSequenceCount * 2);
				int imageSectionBaseOffset = tailPointer;
				// Each image section takes 5 shorts: source image index, source x, source y, width
				// and height.
				for (int i = 0; i < imageSectionCount; i++) {
					tempSpacData[tailPointer++] = SpacUtils.read(dis, 0);
					tempSpacData[tailPointer++] = SpacUtils.read(dis, sectionPositionDataType);
					tempSpacData[tailPointer++] = SpacUtils.read(dis, sectionPositionDataType);
					tempSpacData[tailPointer++] = SpacUtils.read(dis, sectionDimensionDataType);
					tempSpacData[tailPointer++] = SpacUtils.read(dis, sectionDimensionDataType);
				}

				int frameSectionCountDataType;
				frameSectionCountDataType = (valueDataTypeFlags >>> FRAME_SECTION_COUNT_FLAG_OFFSET) & 3;
				int frameBoundsPositionDataType;
				frameBoundsPositionDataType = (valueDataTypeFlags >>> FRAME_BOUNDS_POSITION_FLAG_OFFSET) & 3;
				int frameBoundsDimensionDataType;
				frameBoundsDimensionDataType = (valueDataTypeFlags >>> FRAME_BOUNDS_DIMENSION_FLAG_OFFSET) & 3;
				int frameSectionPositionDataType;
				frameSectionPositionDataType = (valueDataTypeFlags >>> FRAME_SECTION_POSITION_FLAG_OFFSET) & 3;
				// heapPointer fills the fixed records from index 3, while tailPointer keeps
				// appending after the image sections.
				int heapPointer = Field.Data.HeaderInfo.SIZEOF;
				// Frame record: bounds x, y, width and height, then the parent frame id
				// (renderFrame treats -1 as none), the start of the frame's section list and its
				// section count.
				for (int i = 0; i < animationFrameCount; i++) {
					short frameSectionCount = SpacUtils.read(dis, frameSectionCountDataType);
					tempSpacData[heapPointer++] = SpacUtils.read(dis, frameBoundsPositionDataType);
					tempSpacData[heapPointer++] = SpacUtils.read(dis, frameBoundsPositionDataType);
					tempSpacData[heapPointer++] = SpacUtils.read(dis, frameBoundsDimensionDataType);
					tempSpacData[heapPointer++] = SpacUtils.read(dis, frameBoundsDimensionDataType);
					tempSpacData[heapPointer++] = SpacUtils.read(dis, numFramesDataType);
					tempSpacData[heapPointer++] = (short) tailPointer;
					tempSpacData[heapPointer++] = frameSectionCount;
					// Each frame section takes 4 shorts: image section index, destination x,
					// destination y, and the transform converted by
					// SpacFile.convertFlagToTransform.
					for (short n = 0; n < frameSectionCount; n++) {
						short curSection = SpacUtils.read(dis, imageSectionCountDataType);
						tempSpacData[tailPointer++] = curSection;
						tempSpacData[tailPointer++] = SpacUtils.read(dis, frameSectionPositionDataType);
						tempSpacData[tailPointer++] = SpacUtils.read(dis, frameSectionPositionDataType);
						final short tempTransformFlag = SpacUtils.read(dis, 0);
						{
							// All image sections were read before the frames, so the section index
							// can already be resolved to its source image here.
							final short imageIndex = tempSpacData[curSection * 5 + imageSectionBaseOffset + 0];
							if (imageDataTransforms != null && imageIndex < imageDataTransforms.length) {
								imageDataTransforms[imageIndex] |= tempTransformFlag;
							}
						}
						tempSpacData[tailPointer++] = (short) SpacFile.convertFlagToTransform(tempTransformFlag);
					}
				}
				// Sequence record: the start of its frame list and its frame count; each list
				// entry is a frame id followed by a second value read as type 1.
				for (int i = 0; i < animationSequenceCount; i++) {
					final short frameCount;
					frameCount = SpacUtils.read(dis, 1);
					tempSpacData[heapPointer++] = (short) tailPointer;
					tempSpacData[heapPointer++] = frameCount;
					for (short n = 0; n < frameCount; n++) {
						tempSpacData[tailPointer++] = SpacUtils.read(dis, numFramesDataType);
						tempSpacData[tailPointer++] = SpacUtils.read(dis, 1);
					}
				}
				setData(Field.Data.OFFSET, tempSpacData);
				setData(Field.SpriteTransforms.OFFSET, imageDataTransforms = null);
				setData(Field.SourceImages.OFFSET, srcImages);

				{
					// SCALE AND PLANE SETTINGS USED WHEN RENDERING
					final int[] tmpIntData = { scaleX, scaleY, scaleObjectToFarPlanfp, nbPlanes, };
					setData(Field.IntData.OFFSET, tmpIntData);
				}
			} finally {
				dis.close();
				dis = null;
			}

			// Grows the shared buffer size to the largest frame area at this file's scale, plus
			// the border on every side: a 40 by 30 frame at scale 2048 (0.5) needs (20 + 4) * (15
			// + 4) = 456 ints. The size only grows, so it holds the maximum over every instance
			// built since clearStaticDatas.
			for (int i = 0; i < animationFrameCount; i++) {
				getFrameRect(i, rcFrame);
				backBufferSize = Math.max(backBufferSize, (FP.toInt(rcFrame[2] * scaleX) + BKG_TOLERANCE_BORDER * 2) * (FP.toInt(rcFrame[3] * scaleY) + BKG_TOLERANCE_BORDER * 2));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Must run before any instance is constructed so image lookups have a table; replacing the
	 * table drops every cached image.
	 */
	public static final void resetImageCache() {
		sourceImageCache = new Hashtable();
		System.gc();
	}

	public short[] getSpacData() {
		return (short[]) getData(Field.Data.OFFSET);
	}

	public final void setSpacData(ScaledSpacFile spac) {
		setData(Field.Data.OFFSET, spac.getData());
	}

	/**
	 * Entries are ARGB int arrays with the width at index 1 and pixels from index 2, or null where
	 * loading failed.
	 */
	public Object[] getSourceImages() {
		return (Object[]) getData(Field.SourceImages.OFFSET);
	}

	/**
	 * Returns the unscaled width from the frame record; z is not used.
	 */
	public int getFrameWidth(int frame, int z) {
		short[] spacData = getSpacData();
		int objectFrameWidth = spacData[SpacFile.getAnimationFrameOffset(spacData) + frame * 7 + 2];
		return objectFrameWidth;
	}

	/**
	 * Returns the unscaled height from the frame record; z is not used.
	 */
	public int getFrameHeight(int frame, int z) {
		short[] spacData = getSpacData();
		int objectFrameHeight = spacData[SpacFile.getAnimationFrameOffset(spacData) + frame * 7 + 3];
		return objectFrameHeight;
	}

	public void beginRender(Graphics g) {
	}

	public void endRender(Graphics g) {
	}

	/**
	 * Splits the depth range from CameraManager.riderZOffset to the far clip into nbPlanes planes,
	 * where plane i is i + 1 units deep, and returns the first plane whose midpoint lies beyond z.
	 * With 3 planes the unit is a sixth of the range and the midpoints sit half a unit and two
	 * units past the start, so a z one unit past the start gives plane 1. nbPlanes must be at
	 * least 1, because 0 divides by zero; with 1 the result is always 0.
	 */
	private final int getPlaneFromZ(int z) {

		int[] intData = ((int[]) getData(Field.IntData.OFFSET));
		int nbPlanes = intData[Field.IntData.NB_PLANES];
		// plane depths grow linearly, so the range up to the far clip is split into 1 + 2 + ... + nbPlanes parts
		final int fibonacci_number = ((nbPlanes + 1) * nbPlanes) / 2;
		final int farClipDivFibFp = ((286720 - CameraManager.riderZOffset)) / (fibonacci_number);

		int i = 0;
		// check around wich plane we turn around
		int CurrPlaneStart = CameraManager.riderZOffset;
		int CurrPlaneEnd = CameraManager.riderZOffset + farClipDivFibFp;

		while (i < (nbPlanes - 1)) {
			int CurrZp = (CurrPlaneStart + (CurrPlaneEnd - CurrPlaneStart) / 2);
			if (CurrZp > z) {
				break;
			}

			i++;

			CurrPlaneStart = CurrPlaneEnd;
			CurrPlaneEnd += farClipDivFibFp * (i + 1);
		}
		return i;
	}

	/**
	 * Draws frameId at (x, y) scaled for depth z and returns RENDER_* bits; boundsId is only
	 * defaulted and passed on to parent frames. backBufferInt must already be allocated by
	 * initStaticDatas.
	 */
	public int renderFrame(Graphics g, int frameId, int boundsId, int x, int y, int z) {
		int[] intData = ((int[]) getData(Field.IntData.OFFSET));
		int scaleX = intData[Field.IntData.SCALE_X];
		int scaleY = intData[Field.IntData.SCALE_Y];
		int scaleFarfP = intData[Field.IntData.SCALE_FAR_PLANE];
		int nbPlanes = intData[Field.IntData.NB_PLANES];

		// GET THE CURRENT PLANE
		int CurrPlane = getPlaneFromZ(z);
		{		
			int scaleFP = 4096;
			if (z == 0)
				scaleFP = 4096;
			else {
				// A nonzero z takes the camera's perspective coefficient relative to the rider
				// offset; this is then multiplied by the plane factor that MathUtils.interp
				// derives from 4096, the far-plane scale and the plane index.
				scaleFP = CameraManager.calculateScaleCoefficient(CameraManager.riderZOffset, z);
			}
			int resize = MathUtils.interp(4096,scaleFarfP, 0, CurrPlane, nbPlanes-1);
			scaleFP = FP.multiply(scaleFP, resize);
			// Clamping to 4096 (1.0) keeps sections from being enlarged beyond their stored scale.
			if(scaleFP > 4096 ){
				scaleFP = 4096;
			}

			// When both stored scales are negative their magnitudes are used; a single negative
			// scale is kept unchanged.
			if ((scaleX < 0) && (scaleY < 0)) {
				scaleX = FP.multiply(-scaleX, scaleFP);
				scaleY = FP.multiply(-scaleY, scaleFP);
			} else {
				scaleX = FP.multiply(scaleX, scaleFP);
				scaleY = FP.multiply(scaleY, scaleFP);
				
			}
		}
		
	
		getFrameRect(frameId, rcFrame);
		
		final int BKG_TOLERANCE_BORDER = 2;
		
		// The buffer box is the scaled frame bounds grown by 2 pixels on each side: bounds (-10,
		// -20, 20, 40) at scale 2048 give x -7, y -12, width 14 and height 24.
		int buff_x = FP.toInt(rcFrame[0] * scaleX) - BKG_TOLERANCE_BORDER;
		int buff_y = FP.toInt(rcFrame[1] * scaleY) - BKG_TOLERANCE_BORDER;
		int buff_w = FP.toInt((rcFrame[0] + rcFrame[2]) * scaleX) + BKG_TOLERANCE_BORDER - buff_x;
		int buff_h = FP.toInt((rcFrame[1] + rcFrame[3]) * scaleY) + BKG_TOLERANCE_BORDER - buff_y;

		int xG = g.getTranslateX();
		int yG = g.getTranslateY();

		// Returns RENDER_FAILED without drawing when the box lies wholly outside the clip
		// rectangle, comparing in translated coordinates.
		if ((xG + x + buff_x + buff_w < g.getClipX()) || (yG + y + buff_y + buff_h < g.getClipY()) || (xG + x + buff_x > g.getClipX() + g.getClipWidth())
				|| (yG + y + buff_y > g.getClipY() + g.getClipHeight())) {
			return RENDER_FAILED;
		}
		int result;
		// A box larger than the shared buffer is never drawn, and this branch always ends with
		// RENDER_FAILED.
		if (buff_w * buff_h > backBufferSize) {
			int factor = FP.mulDiv(4096, buff_w * buff_h, backBufferSize);
			scaleX = factor - 1;
			scaleY = factor - 1;
			buff_x = FP.toInt(rcFrame[0] * scaleX) - BKG_TOLERANCE_BORDER;
			buff_y = FP.toInt(rcFrame[1] * scaleY) - BKG_TOLERANCE_BORDER;
			buff_w = FP.toInt((rcFrame[0] + rcFrame[2]) * scaleX) + BKG_TOLERANCE_BORDER - buff_x;
			buff_h = FP.toInt((rcFrame[1] + rcFrame[3]) * scaleY) + BKG_TOLERANCE_BORDER - buff_y;
			result = (buff_w * buff_h > backBufferSize) ? RENDER_FAILED : RENDER_FAILED;
		} else {
			final short[] spacData = getSpacData();

			result = RENDER_NONE;

			if (boundsId == -1) {
				boundsId = frameId;
			}
			final int baseAnimationFrameOffset = SpacFile.getAnimationFrameOffset(spacData);
			final int frameOffset = baseAnimationFrameOffset + frameId * 7;
			final int parentFrameId = spacData[frameOffset + 4];

			// Parent frames draw first with the same position and depth, so a chain of parents
			// draws from the root down, and each level's result bits are merged in.
			if (parentFrameId != -1) {
				result |= renderFrame(g, parentFrameId, boundsId, x, y, z);
			}
			// Cleared after the parent, which draws itself from the same buffer, so none of its
			// pixels are drawn again in this frame's layout. Only the w*h area in use is cleared. A
			// pixel value of 0 means transparent and is never copied.
			for (int i = buff_w * buff_h - 1; i >= 0; i--) {
				backBufferInt[i] = 0;
			}

			final int sectionListOffset = spacData[frameOffset + 5];
			final int sectionListCount = spacData[frameOffset + 6];

			final Object[] sourceImages = getSourceImages();
			final int baseImageSectionOffset = SpacFile.getImageSectionOffset(spacData);
			for (int i = 0; i < sectionListCount; i++) {
				// Section list entry: image section index, destination x, destination y and
				// transform.
				final int sectionOffset = sectionListOffset + i * 4;
				final int sectionTransform = spacData[sectionOffset + 3];
				final int sectionIndex = spacData[sectionOffset + 0];
				final int imageSectionOffset = baseImageSectionOffset + sectionIndex * 5;
				final int srcX = spacData[imageSectionOffset + 1];
				final int srcY = spacData[imageSectionOffset + 2];
				final int srcWidth = spacData[imageSectionOffset + 3];
				final int srcHeight = spacData[imageSectionOffset + 4];

				final int sourceImageIndex = spacData[imageSectionOffset + 0];
				// Null when the image failed to load; such sections set RENDER_FAILED and are
				// skipped.
				final int[] spriteInt = (int[]) sourceImages[sourceImageIndex];

				int dstX = spacData[sectionOffset + 1];
				int dstY = spacData[sectionOffset + 2];

				dstX = SpacFile.scaleValue(dstX, scaleX, -1);
				dstY = SpacFile.scaleValue(dstY, scaleY, -1);

				if (spriteInt == null) {
					result |= RENDER_FAILED;
					continue;
				}
				result |= RENDER_SUCCESS;

				final int newWidth = FP.toInt(scaleX * srcWidth);
				final int newHeight = FP.toInt(scaleY * srcHeight);


				final int srcImageWidth = spriteInt[1];
				// The height follows from the pixel count left after the two header ints.
				final int srcImageHeight = (spriteInt.length - 2) / srcImageWidth;
				// shrink the inverse scale so the last sampled pixel stays inside the source image
				int invScaleX = FP.divide(4096, scaleX);
				int invScaleY = FP.divide(4096, scaleY);
				// Example: source x 0 and width 16 in a 16-wide image at scale 2048 give 8
				// destination pixels and an inverse scale near 8192, whose last sample offset 8192
				// * 8 >> 12 = 16 is not past the limit, so no step is taken.
				for (; (((invScaleX * newWidth) >> 12) + srcX) > srcImageWidth; --invScaleX) {
				}
				for (; (((invScaleY * newHeight) >> 12) + srcY) > srcImageHeight; --invScaleY) {
				}

				// Skips the two header ints of the ARGB array.
				final int offsetStartSrc = srcY * srcImageWidth + srcX + 2;

				// The destination becomes relative to the buffer's top-left corner, which sits at
				// (buff_x, buff_y) in frame space.
				dstX -= buff_x;
				dstY -= buff_y;

				// A section whose origin falls left of or above the buffer is skipped entirely.
				if ((dstX >= 0) && (dstY >= 0)) {
					// Transforms 4 to 7 swap the axes; transforms 0 to 3 keep them.
					if (sectionTransform != 0 && sectionTransform != 2 && sectionTransform != 1
							&& sectionTransform != 3) {
						// rotated transforms: source rows are written as destination columns
						int x1, x2, incX;
						int y1, y2, incY;
						if (sectionTransform == 4) {
							x1 = 0;
							x2 = newWidth;
							incX = 1;
							y1 = 0;
							y2 = newHeight;
							incY = 1;
						} else if (sectionTransform == 6) {
							x1 = newWidth - 1;
							x2 = -1;
							incX = -1;
							y1 = 0;
							y2 = newHeight;
							incY = 1;
						} else if (sectionTransform == 5) {
							x1 = 0;
							x2 = newWidth;
							incX = 1;
							y1 = newHeight - 1;
							y2 = -1;
							incY = -1;
						} else {
							x1 = newWidth - 1;
							x2 = -1;
							incX = -1;
							y1 = newHeight - 1;
							y2 = -1;
							incY = -1;
						}

						final int incLineX = incX * buff_w;
						// Each source row goes to one destination column and successive source
						// pixels step incX rows, so source column k of row r lands at column dstX
						// + y1 + r*incY and row dstY + x1 + k*incX.
						int offsetDst1 = (dstX) + (dstY) * buff_w + x1 * buff_w + y1;
						int ySrc = 0;
						for (int yDst = y1; yDst != y2; yDst += incY, ySrc += invScaleY) {

							int offSrc = (ySrc >> 12) * srcImageWidth + offsetStartSrc;							
							
							// Moves one destination column per source row, toward the left when
							// incY is -1.
							int offsetDst = offsetDst1 + (yDst - y1);
							// The end offset lies newWidth rows away in the incX direction.
							final int offsetDstEnd = offsetDst + (x2 - x1) * buff_w;
							// The source offset is kept in 12-bit fixed point so invScaleX can
							// step it by fractions of a pixel.
							int xSrc = offSrc << 12;
							
							while (offsetDst != offsetDstEnd) {
							
								final int c = spriteInt[(xSrc >> 12) ];
								
								if (c != 0) {
									backBufferInt[offsetDst] = c;
								}
								offsetDst += incLineX;
								xSrc += invScaleX;
							}
						}
					} else {
						int x1, x2, incX;
						int y1, y2, incY;
						// Transform 3 reverses both axes, 2 mirrors left to right, 1 flips top to
						// bottom, and any other value copies the section as it is.
						if (sectionTransform == 3) {
							x1 = newWidth - 1;
							x2 = -1;
							incX = -1;
							y1 = newHeight - 1;
							y2 = -1;
							incY = -1;
						} else if (sectionTransform == 2) {
							x1 = newWidth - 1;
							x2 = -1;
							incX = -1;
							y1 = 0;
							y2 = newHeight;
							incY = 1;
						} else if (sectionTransform == 1) {
							x1 = 0;
							x2 = newWidth;
							incX = 1;
							y1 = newHeight - 1;
							y2 = -1;
							incY = -1;
						} else {
							x1 = 0;
							x2 = newWidth;
							incX = 1;
							y1 = 0;
							y2 = newHeight;
							incY = 1;
						}

						int offsetDst = (dstX + x1) + (dstY + y1) * buff_w;
						int ySrc = 0;
						for (int yDst = y1; yDst != y2; yDst += incY, ySrc += invScaleY) {

							int offSrc = (ySrc >> 12) * srcImageWidth + offsetStartSrc;
							// x2 - x1 is newWidth or -newWidth, so the end lies one section row
							// along in the incX direction.
							final int offsetDstEnd = offsetDst + (x2 - x1);
							int xSrc = offSrc << 12;
							
							while (offsetDst != offsetDstEnd) {
							
								final int c = spriteInt[(xSrc >> 12)];
							

								if (c != 0) {
									backBufferInt[offsetDst] = c;
								}
								offsetDst += incX;
								xSrc += invScaleX;
							}
							// Undoes the horizontal travel and steps one row in the incY
							// direction: with newWidth 5, incX 1, incY 1 and buff_w 14, the offset
							// moves back 5 and down 14, a net +9.
							offsetDst += (incY * buff_w) - (x2 - x1);
						}
					}
				}
			}
		
			// The buffer is blitted at the box's screen position; an empty box draws nothing,
			// while the result still reflects the sections.
			if (buff_w > 0 && buff_h > 0) {
				TransformableImage.drawARGBImage(g, backBufferInt, 0, buff_w, x + buff_x, y + buff_y, buff_w, buff_h, true);
			}

		}
		return result;
	}

	/**
	 * Blends each nonzero pixel in the w*h area toward the track fade colour by fadeAmount/256,
	 * keeping the pixel's own alpha; fadeAmount is the fade at z scaled by that colour's alpha,
	 * and amounts of 48 or less leave the buffer unchanged.
	 */
	private final void fadeEntireFrame(int buff_w, int buff_h, int[] backBufferInt, short[] backBufferShort, int z) {
		final int fadeColor = TrackManager.m_sidesColours[16];
		int fadeAlpha = (fadeColor >> 24) & 0xFF;
		final int fadeColorG = (fadeColor & 0xFF00);
		final int fadeColorRB = (fadeColor & 0x00FF00FF);
		final int fadeAmount = FP.toInt(TrackManager.getFadeAmount(z) * fadeAlpha);
		if (fadeAmount > 48) {
			for (int i = buff_w * buff_h - 1; i >= 0; i--) {
				int c = backBufferInt[i];

				if (c != 0) {
					final int cRB = c & 0x00FF00FF;
					final int cG = c & 0xFF00;

					// Red and blue are blended together in one int, with the mask discarding bits
					// that spill between channels, and green is blended alone: halfway (128) from
					// green 0x20 toward 0x60 gives 0x20 + (0x40 * 128 >> 8) = 0x40.
					c = (c & 0xff000000) | (((fadeColorRB - cRB) * fadeAmount >> 8) + cRB & 0x00FF00FF) | (((fadeColorG - cG) * fadeAmount >> 8) + cG & 0xFF00);

					backBufferInt[i] = c;
				}
			}
		}
	}

	/**
	 * Copies the unscaled bounds of frameIndex into rect, allocating one when rect is null. An
	 * out-of-range index returns a new zero rectangle and leaves rect untouched, so callers must
	 * use the return value.
	 */
	public int[] getFrameRect(int frameIndex, int[] rect) {
		if (rect == null) {
			rect = Rect.newRect();
		}
		final short[] heap = getSpacData();
		if ((frameIndex >= 0) && (frameIndex < heap[Field.Data.HeaderInfo.ANIMATION_FRAME_COUNT])) {
			int boundsOffset = SpacFile.getAnimationFrameOffset(heap);
			boundsOffset += (frameIndex * 7);
			rect[0] = heap[boundsOffset + 0];
			rect[1] = heap[boundsOffset + 1];
			rect[2] = heap[boundsOffset + 2];
			rect[3] = heap[boundsOffset + 3];
		} else {
			rect = Rect.newRect(0, 0, 0, 0);
		}
		return rect;
	}
	
	/**
	 * Applies the same depth scale as renderFrame but with no border, giving the frame's on-screen
	 * box; the scaled values overwrite the array that getFrameRect returned.
	 */
	public int[] getFrameRect(int frameIndex, int[] rect, int z) {
		int [] frameRect =getFrameRect(frameIndex, rect);

		int[] intData = ((int[]) getData(Field.IntData.OFFSET));
		int scaleX = intData[Field.IntData.SCALE_X];
		int scaleY = intData[Field.IntData.SCALE_Y];
		int scaleFarfP = intData[Field.IntData.SCALE_FAR_PLANE];
		int nbPlanes = intData[Field.IntData.NB_PLANES];

		// GET THE CURRENT PLANE
		int CurrPlane = getPlaneFromZ(z);
		{		
			int scaleFP = 4096;
			if (z == 0)
				scaleFP = 4096;
			else {
				scaleFP = CameraManager.calculateScaleCoefficient(CameraManager.riderZOffset, z);
			}
			int resize = MathUtils.interp(4096,scaleFarfP, 0, CurrPlane, nbPlanes-1);
			scaleFP = FP.multiply(scaleFP, resize);
			if(scaleFP > 4096 ){
				scaleFP = 4096;
			}
			
			if ((scaleX < 0) && (scaleY < 0)) {
				scaleX = FP.multiply(-scaleX, scaleFP);
				scaleY = FP.multiply(-scaleY, scaleFP);
			} else {
				scaleX = FP.multiply(scaleX, scaleFP);
				scaleY = FP.multiply(scaleY, scaleFP);
				
			}
		}
	
		final int BKG_TOLERANCE_BORDER = 0;
		
		final int frameX = frameRect[0];
		final int frameY = frameRect[1];
		frameRect[0] = FP.toInt(frameX * scaleX) - BKG_TOLERANCE_BORDER;
		frameRect[1] = FP.toInt(frameY * scaleY) - BKG_TOLERANCE_BORDER;
		frameRect[2] = FP.toInt((frameX + frameRect[2]) * scaleX) + BKG_TOLERANCE_BORDER - frameRect[0];
		frameRect[3] = FP.toInt((frameY + frameRect[3]) * scaleY) + BKG_TOLERANCE_BORDER - frameRect[1];		
				
		return frameRect;
	}

	/**
	 * Allocates the shared buffer at the size reached by all instances constructed so far. It must
	 * follow construction and precede renderFrame, and it must run again if a later instance needs
	 * more room.
	 */
	public static void initStaticDatas() {
		backBufferInt = new int[backBufferSize];
	}

	/**
	 * Resets the size so the next batch of constructed files measures from zero.
	 */
	public static void clearStaticDatas() {
		backBufferSize = 0;
		backBufferInt = null;
	}

	/**
	 * Scratch bounds shared by every instance; the constructor and renderFrame overwrite them on
	 * each call.
	 */
	private static int[] rcFrame = new int[4];	
	static int[] backBufferInt;
	static short[] backBufferShort;
	static int backBufferSize;

}

/*
 * Loads a packed sprite-animation file into one short[] heap plus an array of source images, and
 * draws frames from that heap. loadSpac builds or reuses the images first, then reads the stream
 * and lays out the heap: a three-short header of counts, the frame table, the sequence table, the
 * image section table, and then the appended frame section and sequence frame lists. Coordinates
 * can be scaled with fixed-point factors while they are read. renderFrame, getFrameRect and
 * getMarkers find records through the offset helpers, which must agree with the layout that
 * loadSpac writes. Images are shared across loads through a static cache that resetImageCache
 * creates, and a failed load returns null.
 */
package com.ixtatec.game.spac;

import com.ixtatec.game.AbstractData;
import com.ixtatec.game.PackHandler;
import com.ixtatec.game.image.TransformableImage;
import com.ixtatec.game.math.FP;
import com.ixtatec.game.math.Rect;
import com.ixtatec.motogp2012.Util;

import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class SpacFile extends AbstractData {
    /**
     * Maps the file name, then "_", then scalePlane to a built image, and is shared by every
     * loadSpac call. It is created only by resetImageCache, which must run before loadSpac builds
     * images from names.
     */
    private static Hashtable sourceImageCache;

    /**
     * Calls super(3) and then one setData per Field OFFSET 0, 1 and 2. loadSpac passes null
     * transforms, so getSourceImageTransforms returns null for files it loads.
     */
    SpacFile(final short[] spacData, final int[] transforms, final TransformableImage[] srcImages) {
        super(3);
        setData(Field.Data.OFFSET, spacData);
        setData(Field.SpriteTransforms.OFFSET, transforms);
        setData(Field.SourceImages.OFFSET, srcImages);
    }

    public static final class Field {
        public static final class Data {
            public static final int OFFSET = 0;

            public static final class HeaderInfo {
                /**
                 * The first three shorts of every heap hold these counts in this order.
                 * getImageSectionOffset and getAnimationSequenceOffset derive their positions from
                 * slots 1 and 2.
                 */
                public static final int IMAGE_SECTION_COUNT = 0;
                public static final int ANIMATION_FRAME_COUNT = 1;
                public static final int ANIMATION_SEQUENCE_COUNT = 2;
                // Nb of elements to skip over for p_start of next object stored in p_heap array.
                public static final int SIZEOF = 3;
            }
        }

        // Where the transformations on loaded sprites are stored.
        public static final class SpriteTransforms {
            public static final int OFFSET = 1;
        }

        // Where source image data is stored.
        public static final class SourceImages {
            private static final int OFFSET = 2;
        }

        // Nb of elements that constitute the 'header block'.
        private static final int COUNT = 3;
    }

    // Animation sequence access.
    // Sequences are static collections of frames.

    public static final int STRUCT_ANIMATION_SEQUENCE_INDEX_SHIFT = 0;
    public static final int STRUCT_ANIMATION_SEQUENCE_FRAMEID_SHIFT = 32;

    // Number of animation frames specified in the header info.

    public final int getAnimationMaxFrames(final short[] spacData) {
        // Reads header slot 1 of the heap passed in, which need not be this object's own heap.
        return spacData[Field.Data.HeaderInfo.ANIMATION_FRAME_COUNT];
    }

    public final short[] getSpacData() {
        return (short[]) getData(Field.Data.OFFSET);
    }

    /**
     * The replacement heap must follow the same layout, because every offset helper derives
     * positions from its header counts.
     */
    public final void setSpacData(final short[] data) {
        setData(Field.Data.OFFSET, data);
    }

    public final TransformableImage[] getSourceImages() {
        return (TransformableImage[]) getData(Field.SourceImages.OFFSET);
    }

    public final int[] getSourceImageTransforms() {
        return (int[]) getData(Field.SpriteTransforms.OFFSET);
    }

    /**
     * Copies the frame record's X, Y, WIDTH and HEIGHT into rect[0..3], allocating rect when it is
     * null. For an index outside 0 to frameCount-1, it returns a fresh zero rect and leaves the
     * caller's array untouched. Example: frame 2 is read from offset 3 + 2*7 = 17.
     */
    public final int[] getFrameRect(final int frameIndex, int[] rect) {
        if (rect == null) {
            rect = Rect.newRect();
        }

        final short[] heap = getSpacData();

        if (frameIndex >= 0 && frameIndex < getAnimationMaxFrames(heap)) {
            int boundsOffset = getAnimationFrameOffset(heap);
            boundsOffset += frameIndex * AnimationFrame.SIZEOF;
            rect[0] = heap[boundsOffset + AnimationFrame.X];
            rect[1] = heap[boundsOffset + AnimationFrame.Y];
            rect[2] = heap[boundsOffset + AnimationFrame.WIDTH];
            rect[3] = heap[boundsOffset + AnimationFrame.HEIGHT];
        } else {
            rect = Rect.newRect(0, 0, 0, 0);
        }

        return rect;
    }

    /**
     * Returns Field.COUNT (3) and ignores spacData. loadSpac starts writing frames at
     * HeaderInfo.SIZEOF, so these two constants must stay equal.
     */
    public static final int getAnimationFrameOffset(final short[] spacData) {
        return Field.COUNT;
    }

    /**
     * Draws a frame at (x, y) and returns the RENDER flags ORed together from every section and
     * parent drawn. A negative frameId returns RENDER_FAILED at once. When boundsId is -1 it
     * becomes frameId, and it is handed unchanged down the parent chain.
     */
    public int renderFrame(final Graphics g, final int frameId, int boundsId, final int x, final int y) {
        if (frameId >= 0) {
            // get the data for this sprite.
            final short[] spacData = getSpacData();
            int success = RENDER_NONE;

            if (boundsId == -1) {
                boundsId = frameId;
            }

            // get the frame data
            int baseAnimationFrameOffset = getAnimationFrameOffset(spacData);
            // Example: frame 4 starts at 3 + 4*7 = 31.
            final int frameOffset = baseAnimationFrameOffset + frameId * AnimationFrame.SIZEOF;

            // if child
            final int parentFrameId = spacData[frameOffset + AnimationFrame.PARENT];

            // A parent of -1 marks a root frame. Otherwise the parent chain is drawn first through
            // recursion, so this frame's sections are drawn over it.
            if (parentFrameId != -1) {
                success |= renderFrame(g, parentFrameId, boundsId, x, y);
            }

            // The section list offset is an absolute heap index that loadSpac wrote into the area
            // after the image section table.
            final int sectionListOffset = spacData[frameOffset + AnimationFrame.SECTION_OFFSET];
            final int sectionCount = spacData[frameOffset + AnimationFrame.SECTION_COUNT];
            final TransformableImage[] sourceImages = getSourceImages();
            final int baseImageSectionOffset = getImageSectionOffset(spacData);

            for (int i = 0; i < sectionCount; i++) {
                final int sectionOffset = sectionListOffset
                        + i * AnimationFrame.Section.SIZEOF;
                final int sectionTransform = spacData[sectionOffset + AnimationFrame.Section.TRANSFORM];
                final int sectionIndex = spacData[sectionOffset + AnimationFrame.Section.IMAGE_SECTION_INDEX];
                // A frame section names an image section by index, and that record supplies the
                // source image and the source rectangle. Example: index 2, with the table at 81,
                // is read at 81 + 2*5 = 91.
                final int imageSectionOffset = baseImageSectionOffset + sectionIndex * ImageSection.SIZEOF;
                final int srcX = spacData[imageSectionOffset + ImageSection.X];
                final int srcY = spacData[imageSectionOffset + ImageSection.Y];
                final int srcWidth = spacData[imageSectionOffset + ImageSection.WIDTH];
                final int srcHeight = spacData[imageSectionOffset + ImageSection.HEIGHT];
                final int sourceImageIndex = spacData[imageSectionOffset + ImageSection.SOURCE_FILE_INDEX];

                // An out-of-range source index ends the loop, so all of this frame's remaining
                // sections are skipped, not just this one.
                if (sourceImageIndex >= sourceImages.length) {
                    break;
                }

                final TransformableImage sprite = sourceImages[sourceImageIndex];
                // Section positions are offsets from the draw point.
                final int dstX = spacData[sectionOffset + AnimationFrame.Section.X] + x;
                final int dstY = spacData[sectionOffset + AnimationFrame.Section.Y] + y;

                // A null image, left by a failed load, adds RENDER_FAILED. Mixed with a drawn
                // section this gives 0x1|0x2 = RENDER_PARTIAL. A frame with no sections and no
                // parent returns RENDER_NONE.
                if (sprite != null) {
                    success |= RENDER_SUCCESS;

                    sprite.drawImage(g, srcX, srcY, srcWidth, srcHeight, sectionTransform, dstX, dstY);
                } else {
                    success |= RENDER_FAILED;
                }
            }

            return success;
        } else {
            return RENDER_FAILED;
        }
    }

    /**
     * These describe the layout of the per-frame arrays that getMarkers builds: x at 0, y at 1,
     * and two ints per marker.
     */
    public static final int MARKER_X = 0;
    public static final int MARKER_Y = 1;
    // The size of a sprite-defined marker.
    public static final int MARKER_SIZE = 2;

    /**
     * For frames 0 to nFrames-1, collects the positions of sections whose image section index
     * equals idSectionMarker, so that image section serves as a position marker. markers needs at
     * least nFrames slots, and each slot is replaced by a new array.
     */
    public static final void getMarkers(final short[] spacData, final int[][] markers,
            final int nFrames, final int idSectionMarker) {
        for (int frameId = 0; frameId < nFrames; frameId++) {
            final int baseAnimationFrameOffset = getAnimationFrameOffset(spacData);
            final int frameOffset = baseAnimationFrameOffset + frameId * AnimationFrame.SIZEOF;
            final int sectionListOffset = spacData[frameOffset + AnimationFrame.SECTION_OFFSET];
            final int nSections = spacData[frameOffset + AnimationFrame.SECTION_COUNT];
            int markerCount = 0;

            // The first pass counts matches so the array can be sized exactly; a frame without
            // markers gets a zero-length array, not null.
            for (int i = 0; i < nSections; i++) {
                final int sectionOffset = sectionListOffset + i * AnimationFrame.Section.SIZEOF;
                final int sectionId = spacData[sectionOffset + AnimationFrame.Section.IMAGE_SECTION_INDEX];

                if (sectionId == idSectionMarker) {
                    markerCount++;
                }
            }

            markers[frameId] = new int[markerCount * MARKER_SIZE];

            int markerIndex = 0;

            // The second pass stores x and y in section order. Example: matches at (4,7) and then
            // (10,2) give {4, 7, 10, 2}.
            for (int i = 0; i < nSections; i++) {
                final int sectionOffset = sectionListOffset + i * AnimationFrame.Section.SIZEOF;
                final int sectionIndex = spacData[sectionOffset + AnimationFrame.Section.IMAGE_SECTION_INDEX];

                if (sectionIndex == idSectionMarker) {
                    markers[frameId][markerIndex * MARKER_SIZE + MARKER_X] = spacData[sectionOffset
                            + AnimationFrame.Section.X];
                    markers[frameId][markerIndex * MARKER_SIZE + MARKER_Y] = spacData[sectionOffset
                            + AnimationFrame.Section.Y];
                    markerIndex++;
                }
            }
        }
    }

    // Render flags
    public static final int RENDER_NONE = 0x0;
    /**
     * SUCCESS and FAILED are separate bits, so renderFrame can OR per-section results together.
     * RENDER_NONE means nothing was attempted.
     */
    public static final int RENDER_SUCCESS = 0x1;
    public static final int RENDER_FAILED = 0x2;
    public static final int RENDER_PARTIAL = 0x3; // Only applicable to bitwise OR operations, ORing
    // this with an operand will cause the result to
    // be set to RENDER_PARTIAL

    // Defines how source images are processed on load.
    public static final int OPERATION_NONE = 0x0;
    /**
     * loadSpac acts only on OPERATION_SCALE_AND_FADE. Any other value, OPERATION_SCALE included,
     * loads images and coordinates unscaled.
     */
    public static final int OPERATION_SCALE_AND_FADE = 0x1;
    public static final int OPERATION_SCALE = 0x2;

    // Bit offsets of the 2-bit data types in the header flags.
    // Data type of the animation frame count and frame references.
    private static final int NUM_FRAMES_FLAG_OFFSET = 0x6;
    // Data type of the image section count and section indices.
    private static final int NUM_SECTIONS_FLAG_OFFSET = 0x0;
    // Data type of image section positions.
    private static final int SECTION_POSITION_FLAG_OFFSET = 0x2;
    // Data type of image section dimensions.
    private static final int SECTION_DIMENSION_FLAG_OFFSET = 0x4;
    // Data type of frame bound positions.
    private static final int FRAME_BOUNDS_POSITION_FLAG_OFFSET = 0x8;
    // Data type of frame bound dimensions.
    private static final int FRAME_BOUNDS_DIMENSION_FLAG_OFFSET = 0xA;
    // Data type of the section count of a frame.
    private static final int FRAME_SECTION_COUNT_FLAG_OFFSET = 0xC;
    // Data type of frame section positions.
    private static final int FRAME_SECTION_POSITION_FLAG_OFFSET = 0xE;

    /**
     * Each transform has its own bit in the file so loadSpac can OR every hint used by one source
     * image, and HINT_TRANS_ALL sets all eight. convertFlagToTransform understands only a single
     * bit.
     */
    public static final int HINT_TRANS_NONE = 0x01;
    public static final int HINT_TRANS_ROT90 = 0x02;
    public static final int HINT_TRANS_ROT180 = 0x04;
    public static final int HINT_TRANS_ROT270 = 0x08;
    public static final int HINT_TRANS_MIRROR = 0x10;
    public static final int HINT_TRANS_MIRROR_ROT90 = 0x20;
    public static final int HINT_TRANS_MIRROR_ROT180 = 0x40;
    public static final int HINT_TRANS_MIRROR_ROT270 = 0x80;
    public static final int HINT_TRANS_ALL = 0xFF;

    /**
     * Drops every cached image by swapping in a new table, then calls Util.System_gc. This is also
     * the only place the cache is created.
     */
    public static final void resetImageCache() {
        sourceImageCache = new Hashtable();
        Util.System_gc();
    }

    public static final SpacFile loadSpac(final String filename,
            final String imageResourceName) {
        // Every numeric argument, operation included, is zero, which is OPERATION_NONE. No scaling
        // takes place and a new heap is allocated.
        return loadSpac(filename, imageResourceName, OPERATION_NONE, 0, 0, 0, 0, null, 0);
    }

    public static final SpacFile loadSpac(final String filename,
            final String sourceImageFilenames, final TransformableImage[] images) {
        // images[i] is used for the i-th comma-separated name, bypassing both the cache and
        // resource loading, so images needs one entry per name.
        return loadSpac(filename, sourceImageFilenames, (byte[][]) null, images,
                OPERATION_NONE, 0, 0, 0, 0, null, 0);
    }

    public static final SpacFile loadSpac(final String filename,
            final String sourceImageFilenames, final int scaleXfp,
            final int scaleYfp, final int colour, final int fadeAmount,
            final int operation, final short[] spacData, final int scalePlane) {
        // Images come from resources by name, with no buffers and no preset images. A non-null
        // spacData is reused as the heap.
        return loadSpac(filename, sourceImageFilenames, (byte[][]) null, null, scaleXfp,
                scaleYfp, colour, fadeAmount, operation, spacData, scalePlane);
    }

    public static SpacFile loadSpac(final String filename, final String sourceImageFilenames,
            final byte[][] imageBufferData, final TransformableImage[] images,
            final int scaleXfp, final int scaleYfp, final int colour, final int fadeAmount,
            // The alternative image buffer can be used instead of loading the image via
            // resource files.
            int operation, short[] inputHeap, final int scalePlane) {
        // Clearing operation here also turns off coordinate scaling in every read loop below, so
        // unit-scale loads keep the stored values exactly.
        if (scaleXfp == 0x1000 && scaleYfp == 0x1000 && fadeAmount == 0) {
            // Unit scale and no fade: the images need no processing.
            operation = OPERATION_NONE;
        }

        DataInputStream dis = null;
        SpacFile result = null;

        try {
            int nSourceImages = 0;

            // The source count is the number of commas plus one. Example: "a.png,b.png" has one
            // comma, giving 2. A null or empty string gives 0, and srcImages stays null.
            if (sourceImageFilenames != null && sourceImageFilenames.length() != 0) {
                nSourceImages++;

                int startIndex = -1;

                for (;;) {
                    startIndex++;

                    startIndex = sourceImageFilenames.indexOf(',', startIndex);

                    if (startIndex == -1) {
                        break;
                    }

                    nSourceImages++;
                }
            }

            TransformableImage[] srcImages = null;

            if (nSourceImages != 0) {
                srcImages = new TransformableImage[nSourceImages];
            }

            int startIndex = 0;

            // Splits the names again in the same order, with the last name running to the end of
            // the string. Example: "a.png,b.png" yields "a.png" (chars 0 to 5), then startIndex
            // becomes 6 and "b.png" follows.
            for (int numImage = 0; numImage < nSourceImages; numImage++) {
                int endIndex = sourceImageFilenames.indexOf(',', startIndex);

                if (endIndex == -1) {
                    endIndex = sourceImageFilenames.length();
                }

                final String sourceImageFilename = sourceImageFilenames.substring(
                        startIndex, endIndex);

                startIndex = endIndex + 1;

                if (images != null) {
                    srcImages[numImage] = images[numImage];
                } else {
                    try {
                        Util.System_gc();

                        // The key holds scalePlane but not the scale factors or the fade. Loads of
                        // one file with equal scalePlane therefore share an image, and different
                        // planes are cached apart.
                        final String cacheKey = sourceImageFilename+"_"+scalePlane;

                        srcImages[numImage] = (TransformableImage) sourceImageCache.get(cacheKey);
                        // Store in cache for future use.
                        if (srcImages[numImage] == null) {
                            byte[] gameData = null;

                            // A supplied buffer is copied before the image is built; without one,
                            // the bytes are fetched from the pack by file name.
                            if (imageBufferData != null && imageBufferData[numImage]!=null) {

                                gameData = new byte[imageBufferData[numImage].length];
                                System.arraycopy(imageBufferData[numImage], 0, gameData, 0, imageBufferData[numImage].length);
                            } else {
                                gameData=PackHandler.getResourceAsByteArray(sourceImageFilename);
                            }

                            // Only SCALE_AND_FADE builds a processed image. The section clamping
                            // below reads its width and height, so coordinates clamp to the
                            // processed size.
                            if (operation == OPERATION_SCALE_AND_FADE) {
                                srcImages[numImage] = new TransformableImage(gameData,
                                        scaleXfp, scaleYfp, colour, fadeAmount, false);
                            } else {
                                srcImages[numImage] = new TransformableImage(
                                        gameData );
                            }

                            sourceImageCache.put(cacheKey, srcImages[numImage]);
                        }
                    } catch (final Exception ex) {
                        // The image stays unloaded.
                    }
                }
            }

            dis = PackHandler.getResourceAsDataStream(filename);

            // Size of the data that follows the header.
            int heapSize = SpacUtils.read(dis, 1);

            // A heap passed in is reused as given, and the size read above only advances the
            // stream. Otherwise the new heap is the stored size plus the three header shorts.
            if (inputHeap == null) {
                heapSize += Field.Data.HeaderInfo.SIZEOF;
                inputHeap = new short[heapSize];
            }

            // Eight 2-bit codes sit at bit offsets 0 to 14, one per *_FLAG_OFFSET constant. Each
            // code is passed to SpacUtils.read to select the stored data type of one kind of
            // field. Example: the frame count code is (flags >>> 6) & 3.
            final int numElementFlags = SpacUtils.read(dis, 1);

            // This array keeps a record of the transforms assigned for each sprite.
            int[] spriteTransforms = null;

            if (nSourceImages != 0) {
                spriteTransforms = new int[nSourceImages];
            }

            // Number of sections in the header.
            // 2 flags indicate the size of the field.
            final int sectionCountFlagSize = (numElementFlags >>> NUM_SECTIONS_FLAG_OFFSET
                    & 0x3);
            final int numSections = SpacUtils.read(dis, sectionCountFlagSize);

            inputHeap[Field.Data.HeaderInfo.IMAGE_SECTION_COUNT] = (short) numSections;

            // Number of frames in the header.
            // 2 flags indicate the size of the field.
            final int frameCountFlagSize = (numElementFlags >>> NUM_FRAMES_FLAG_OFFSET & 0x3);
            final int numFrames = SpacUtils.read(dis, frameCountFlagSize);

            inputHeap[Field.Data.HeaderInfo.ANIMATION_FRAME_COUNT] = (short) numFrames;

            // Number of sequences in the header.
            // fill by readUnsignedShort
            final int n_AnimationSequence = dis.readUnsignedShort();

            inputHeap[Field.Data.HeaderInfo.ANIMATION_SEQUENCE_COUNT] = (short) n_AnimationSequence;

            // Image section position and dimension data types.
            // 2 flags indicate the size of the field.
            int flagSize = (numElementFlags >>> SECTION_POSITION_FLAG_OFFSET & 0x3);
            final int sectionPositionFlagSize = flagSize;

            flagSize = (numElementFlags >>> SECTION_DIMENSION_FLAG_OFFSET & 0x3);

            final int sectionDimensionFlagSize = flagSize;

            // Image sections, frame sections and sequence frames are stored after the
            // frame and sequence tables.
            int inputHeapOffset = AnimationSequence.SIZEOF * n_AnimationSequence
                    + Field.Data.HeaderInfo.SIZEOF + AnimationFrame.SIZEOF
                    * numFrames;

            // This matches getImageSectionOffset. Example: 10 frames and 4 sequences give 4*2 + 3
            // + 10*7 = 81.
            final int imageSectionTableOffset = inputHeapOffset;

            // Need the inputHeap index as we continue through the operation
            int inputHeapIndex = imageSectionTableOffset;

            // Image section records are written back to back, five shorts each, as inputHeapIndex
            // advances by ImageSection.SIZEOF.
            for (int sectionIndex = 0; sectionIndex < numSections; sectionIndex++) {
                int val;
                int offset;

                // Image index
                val = SpacUtils.read(dis, 0);
                offset = inputHeapIndex + ImageSection.SOURCE_FILE_INDEX;

                inputHeap[offset] = (short) val;

                final int imageIndex = val;
                int widthImg = -1;
                int heightImg = -1;

                // The source image size bounds the scaled coordinates. When the image is missing
                // or its index is out of range, both stay -1, which turns the clamp off in
                // scaleValue.
                if (srcImages != null && imageIndex < srcImages.length && srcImages[imageIndex] != null) {

                    widthImg = srcImages[imageIndex].getWidth();
                    heightImg = srcImages[imageIndex].getHeight();
                }

                // x, y
                int realX= SpacUtils.read(dis, sectionPositionFlagSize);
                val = realX;
                // Scaled positions are clamped to the last pixel of the processed image.
                if (operation == OPERATION_SCALE_AND_FADE) {
                    val = scaleValue(val, scaleXfp, widthImg);
                }
                final short scaledX = (short) val;
                offset = inputHeapIndex + ImageSection.X;
                inputHeap[offset] = scaledX;
                int realY= SpacUtils.read(dis, sectionPositionFlagSize);
                val = realY;
                if (operation == OPERATION_SCALE_AND_FADE) {
                    val = scaleValue(val, scaleYfp, heightImg);
                }
                final short scaledY = (short) val;
                offset = inputHeapIndex + ImageSection.Y;
                inputHeap[offset] = scaledY;

                // width and height
                final int width = SpacUtils.read(dis, sectionDimensionFlagSize);

                int scaledWidth = width;
                if (operation == OPERATION_SCALE_AND_FADE) {
                    // Width is the scaled right edge minus the scaled x, not a scaled width. This
                    // way a section ending at x=5 and one starting at x=5 still meet after
                    // scaling.
                    scaledWidth = scaleValue(realX+width, scaleXfp, widthImg)-scaledX;
                }
                val = scaledWidth;
                offset = inputHeapIndex + ImageSection.WIDTH;
                inputHeap[offset] = (short) val;
                final int height = SpacUtils.read(dis, sectionDimensionFlagSize);

                int scaledHeight = height;
                if (operation == OPERATION_SCALE_AND_FADE) {
                    scaledHeight = scaleValue(realY+height, scaleYfp, heightImg)-scaledY;
                }

                val = scaledHeight;
                offset = inputHeapIndex + ImageSection.HEIGHT;
                inputHeap[offset] = (short) val;

                inputHeapIndex += ImageSection.SIZEOF;
            }

            // Frame section lists are appended directly after the image section table.
            inputHeapOffset = inputHeapIndex;

            // The remaining codes size the frame fields. The parent index reuses the frame count
            // code, and each frame section's image section index reuses the section count code.
            final int frameSectionCountFlagSize = (numElementFlags >>> FRAME_SECTION_COUNT_FLAG_OFFSET & 0x3);
            final int frameBoundsPositionFlagSize = (numElementFlags >>> FRAME_BOUNDS_POSITION_FLAG_OFFSET & 0x3);
            final int frameBoundsDimensionFlagSize = (numElementFlags >>> FRAME_BOUNDS_DIMENSION_FLAG_OFFSET & 0x3);
            final int frameSectionPositionFlagSize = (numElementFlags >>> FRAME_SECTION_POSITION_FLAG_OFFSET & 0x3);

            // Frame and sequence tables start right after the header.
            int frameHeapOffset = Field.Data.HeaderInfo.SIZEOF;

            // Frame records are written consecutively from offset 3, seven shorts each, in
            // AnimationFrame field order. Afterwards frameHeapOffset points at the start of the
            // sequence table.
            for (int p = 0; p < numFrames; p++) {
                // The section count comes first in the stream but is stored last in the record.
                short n_FrameSections = SpacUtils.read(dis, frameSectionCountFlagSize);

                int val;

                // Frame x
                int realX= SpacUtils.read(dis, frameBoundsPositionFlagSize);
                val = realX;
                if (operation == OPERATION_SCALE_AND_FADE) {
                    // Frame bounds are scaled with max -1, so they are not clamped to any image.
                    val = scaleValue(val, scaleXfp, -1);
                }
                final short scaledX = (short) val;
                inputHeap[frameHeapOffset++] = scaledX;
                // Frame y
                int realY= SpacUtils.read(dis, frameBoundsPositionFlagSize);
                val = realY;
                if (operation == OPERATION_SCALE_AND_FADE) {
                    val = scaleValue(val, scaleYfp, -1);
                }
                final short scaledY = (short) val;
                inputHeap[frameHeapOffset++] = scaledY;

                // Frame width
                final int width = SpacUtils.read(dis, frameBoundsDimensionFlagSize);

                int scaledWidth = width;
                if (operation == OPERATION_SCALE_AND_FADE) {
                    // This uses the same edge-based width as the image sections, so frame bounds
                    // stay aligned with their scaled edges.
                    scaledWidth = scaleValue(realX+width, scaleXfp, -1)-scaledX;
                }

                val = scaledWidth;
                inputHeap[frameHeapOffset++] = (short) val;
                // Frame height
                final int height = SpacUtils.read(dis, frameBoundsDimensionFlagSize);

                int scaledHeight = height;
                if (operation == OPERATION_SCALE_AND_FADE) {
                    scaledHeight = scaleValue(realY+height, scaleYfp, -1)-scaledY;
                }
                val = scaledHeight;
                inputHeap[frameHeapOffset++] = (short) val;

                // Parent frame.
                val = SpacUtils.read(dis, frameCountFlagSize);
                // renderFrame treats a stored -1 as "no parent".
                inputHeap[frameHeapOffset++] = (short) val;
                // Section offset.
                inputHeap[frameHeapOffset++] = (short) inputHeapOffset;
                // Section count.
                inputHeap[frameHeapOffset++] = n_FrameSections;

                // Now for the sections.

                for (int i = 0; i < n_FrameSections; i++) {
                    // Section index.
                    final int sectionIndex = SpacUtils.read(dis, sectionCountFlagSize);
                    // Each section record follows AnimationFrame.Section order: image section
                    // index, x, y, then transform.
                    inputHeap[inputHeapOffset++] = (short) sectionIndex;
                    // Position.
                    // x, y
                    realX= SpacUtils.read(dis, frameSectionPositionFlagSize);
                    val = realX;

                    if (operation == OPERATION_SCALE_AND_FADE) {
                        val = scaleValue(realX, scaleXfp, -1);
                    }

                    inputHeap[inputHeapOffset++] = (short) val;
                    realY= SpacUtils.read(dis, frameSectionPositionFlagSize);
                    val = realY;
                    if (operation == OPERATION_SCALE_AND_FADE) {
                        val = scaleValue(realY, scaleYfp, -1);
                    }
                    inputHeap[inputHeapOffset++] = (short) val;
                    // Transform.
                    val = SpacUtils.read(dis, 0);

                    // Image section reference.
                    final int spriteIndex = inputHeap[imageSectionTableOffset
                            + sectionIndex * ImageSection.SIZEOF + ImageSection.SOURCE_FILE_INDEX];

                    // Depends on the image section table having been filled above. Every hint bit
                    // used with a source image is ORed in before the hint becomes a Sprite
                    // transform.
                    if (spriteTransforms != null && spriteIndex < spriteTransforms.length) {
                        spriteTransforms[spriteIndex] |= val;
                    }

                    // The stored value is the Sprite transform constant that renderFrame hands
                    // straight to drawImage.
                    val = convertFlagToTransform(val);

                    inputHeap[inputHeapOffset++] = (short) val;
                }
            }

            // Sequence spec
            // Array of 2 elements per animation:
            // 0 - offset of the sequence frames.
            // 1 - sequence frame count.
            // Each sequence frame holds an animation frame index and a duration.

            // sequence count is fill at readUnsignedShort
            for (int p = 0; p < n_AnimationSequence; p++) {
                // Sequence frame count.
                final int frameCount = SpacUtils.read(dis, 1);

                // frameHeapOffset continues from the last frame record, so the sequence table
                // directly follows the frame table. Each entry holds its frame list's absolute
                // offset and its length.
                inputHeap[frameHeapOffset++] = (short) inputHeapOffset;
                inputHeap[frameHeapOffset++] = (short) frameCount;

                for (int q = 0; q < frameCount; q++) {
                    // Each sequence frame stores an animation frame index, sized by the frame
                    // count code, and then a duration.
                    inputHeap[inputHeapOffset++] = SpacUtils.read(dis, frameCountFlagSize);
                    inputHeap[inputHeapOffset++] = SpacUtils.read(dis, 1);
                }
            }

            result = new SpacFile(inputHeap, null, srcImages);
        } catch (final Exception ex) {
            // Loading failed, null is returned.
        } finally {
            try {
                // dis is still null when the failure happened before the stream was opened, and
                // the resulting exception is caught here as well.
                dis.close();
            } catch (final Exception ex) {
                // Can't recover from this!
            }
        }

        // Null after any failure while building the heap; a single image that fails to load only
        // leaves its slot null.
        return result;
    }

    // Animation table access.
    //                    Array of N elements for each animation frame:
    //                    The following describe the width/height of the minimum area that
    //                    contains all frame sections used by the frame.
    //                    0 - X
    //                    1 - Y
    //                    2 - Width
    //                    3 - Height
    //                    4 - Parent frame
    //                    5 - Offset of the frame's section list
    //                    6 - Number of sections used by the frame
    public static int getImageSectionOffset(final short[] spacData) {
        // Image sections follow both tables: 3 + 7*frames + 2*sequences. Example: 12 frames and 1
        // sequence give 3 + 84 + 2 = 89.
        return getAnimationFrameOffset(spacData) + spacData[Field.Data.HeaderInfo.ANIMATION_FRAME_COUNT]
                * AnimationFrame.SIZEOF + spacData[Field.Data.HeaderInfo.ANIMATION_SEQUENCE_COUNT]
                * AnimationSequence.SIZEOF;
    }

    public static final int getAnimationSequenceOffset(final short[] spacData) {
        // The sequence table follows the frame table: 3 + 7*frames, which gives 73 for 10 frames.
        return getAnimationFrameOffset(spacData) + spacData[Field.Data.HeaderInfo.ANIMATION_FRAME_COUNT]
                * AnimationFrame.SIZEOF;
    }

    /**
     * Multiplies by the fixed-point factor, then increases the result until scaling it back by the
     * reciprocal (0x1000 divided by scale) reaches at least value. A max of zero or more clamps
     * the result to max - 1, while a negative max disables the clamp. Example: max 64 and a result
     * of 70 give 63.
     */
    public static int scaleValue(final int value, final int scale, final int max) {
        int scaledValue = (short) FP.toInt(value * scale);
        final int scaleRatio = FP.divide(0x1000, scale);

        while (FP.toInt(scaledValue * scaleRatio) < value) {
            scaledValue++;
        }

        if (max >= 0 && scaledValue > max - 1) {
            scaledValue = max - 1;
        }

        return scaledValue;
    }

    // Convert a transform hint flag to a Sprite transform.

    public static final int convertFlagToTransform(final int flag) {
        // Maps one hint bit to the Sprite transform constant noted on its case. Unknown values and
        // combinations of several bits fall to the default and return 0, no transform.
        int spacTransform = 0;

        switch (flag) {
            default:
            case HINT_TRANS_NONE: {
                spacTransform = 0; // Sprite.TRANS_NONE
            }
            break;
            case HINT_TRANS_ROT90: {
                spacTransform = 5; // Sprite.TRANS_ROT90
            }
            break;
            case HINT_TRANS_ROT180: {
                spacTransform = 3; // Sprite.TRANS_ROT180
            }
            break;
            case HINT_TRANS_ROT270: {
                spacTransform = 6; // Sprite.TRANS_ROT270
            }
            break;
            case HINT_TRANS_MIRROR: {
                spacTransform = 2; // Sprite.TRANS_MIRROR
            }
            break;
            case HINT_TRANS_MIRROR_ROT90: {
                spacTransform = 7; // Sprite.TRANS_MIRROR_ROT90
            }
            break;
            case HINT_TRANS_MIRROR_ROT180: {
                spacTransform = 1; // Sprite.TRANS_MIRROR_ROT180
            }
            break;
            case HINT_TRANS_MIRROR_ROT270: {
                spacTransform = 4; // Sprite.TRANS_MIRROR_ROT270
            }
            break;
        }

        return spacTransform;
    }

}

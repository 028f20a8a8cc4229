/*
 * Static helpers that transform images held as short arrays of packed pixels, with a separate
 * short header array holding pixel format, width and height. Two rescalers build a new pixel array
 * of the scaled size. One copies the nearest source pixel and the other blends four neighbours per
 * channel, and each then writes the new size into the header, so afterwards the header describes
 * the returned array rather than the input. Two palette helpers rewrite the 4-bit red, green and
 * blue channels of each pixel in place, keep alpha, and return the same array.
 */
package com.ixtatec.game.image;

import com.ixtatec.game.math.FP;

public class PixelArrayUtils {

    /**Each pixel is a short. 12bit colour (4bits per rgb channel) with 4 bit alpha channel*/
    private static final int FIELD_HEIGHT = 2;
    private static final int FIELD_WIDTH = 1;
    private static final int FIELD_PIXEL_FORMAT = 0;

    /**
     * Masks for the 4-bit channels of a 16-bit pixel laid out as alpha, red, green, blue from the
     * high nibble to the low one; only the palette helpers use them.
     */
    private static final int GREEN_SHORT = 0x00f0;
    private static final int BLUE_SHORT = 0x000f;
    private static final int ALPHA_SHORT = 0xf000;
    private static final int RED_SHORT = 0x0f00;

    /**
     * MSK_BYTE pulls one 8-bit channel out of a 0xRRGGBB colour. 0x7f is the divisor matching a
     * channel halved to 0-127, so a halved value of 127 scales a channel by one.
     */
    private static final int MSK_BYTE = 0xFF;
    private static final int MAX_BYTE_VALUE = 0x7f;

    private static final int SHIFT_RED = 8;
    private static final int SHIFT_GREEN = 4;


    /**
     * Bit offsets of red and green in a 0xRRGGBB colour, as opposed to the 4-bit pixel offsets
     * above.
     */
    private static final int SHIFT_8RED = 16;
    private static final int SHIFT_8GREEN = 8;

    public static int getWidth(short[] pxlarray) {
        return pxlarray[FIELD_WIDTH];
    }

    public static final int getHeight(short[] pxlarray) {
        return pxlarray[FIELD_HEIGHT];
    }

    public static final int getPixelFormat(short[] pxlarray) {
        return pxlarray[FIELD_PIXEL_FORMAT];
    }


    public static short[] rescalePixelArray(short[] data, short[] pxlarray, int width, int height, boolean bInterpolate) {
        int oldW = getWidth(pxlarray);
        int oldH = getHeight(pxlarray);

        // New size is the old size times the scale. The scale arguments are fixed-point values in
        // which 4096 stands for 1.0, as the inverse step below shows.
        int newWidth = FP.toInt(oldW * width);
        int newHeight = FP.toInt(oldH * height);

        // inverse scale factors (1.0 / scale) in fixed point
        width = FP.divide(4096, width);
        height = FP.divide(4096, height);


        // Output is filled row by row, so iTarget walks it in step with x and y.
        short[] results = new short[newWidth * newHeight];
        int iTarget = 0;

        for (int y = 0; y < newHeight; y++) {
            for (int x = 0; x < newWidth; x++) {

                //map back to the origin buffer
                int srcX = FP.toInt(x * width);
                int srcY = FP.toInt(y * height);


                // Nearest-neighbour pick: the mapped source position is truncated, so each output
                // pixel copies one source pixel with no blending.
                int bestMatch = srcY;
                bestMatch *= oldW;
                bestMatch += srcX;


                results[iTarget] = data[bestMatch];

                iTarget++;
            }
        }

        // Header now describes the returned array; the input data array itself is not written.
        pxlarray[FIELD_WIDTH] = (short) newWidth;
        pxlarray[FIELD_HEIGHT] = (short) newHeight;

        return results;
    }

    /**
     * Bilinear resize: for each output pixel it finds the source pixels around the mapped point
     * and blends each channel by its fractional distance. The channel layout is decoded from the
     * header's pixel format rather than fixed.
     */
    public static short[] resamplePixelArray(short[] data, short[] pxlArray, int scaleX, int scaleY) {
        //Process the pixel format of the image
        final int pixelFormat = pxlArray[FIELD_PIXEL_FORMAT];

        int localoffset = 0;
        //Determine number of bits in each channel
        final int alphaBits = pixelFormat / 1000;    //get first number
        localoffset += (alphaBits * 1000);
        final int redBits = (pixelFormat - localoffset) / 100;
        localoffset += (redBits * 100);
        final int greenBits = (pixelFormat - localoffset) / 10;
        localoffset += (greenBits * 10);
        final int blueBits = pixelFormat - localoffset;

        //Create channel mask
        final int blueMask = (1 << blueBits) - 1;
        final int blueShift = 0;

        // The shift is by blueShift + blueBits because + binds tighter than <<. With 4444 the
        // masks come out as 0x000f, 0x00f0, 0x0f00 and 0xf000; with 565 alpha has no bits and red
        // sits at bits 11-15.
        final int greenMask = ((1 << greenBits) - 1) << blueShift + blueBits;
        final int greenShift = blueShift + blueBits;

        final int redMask = ((1 << redBits) - 1) << greenShift + greenBits;
        final int redShift = greenShift + greenBits;

        final int alphaMask = ((1 << alphaBits) - 1) << redShift + redBits;
        final int alphaShift = redShift + redBits;


        //Get the original width and height
        final int oldW = pxlArray[FIELD_WIDTH];
        final int oldH = pxlArray[FIELD_HEIGHT];

        //Work out the new width and height
        final int newWidth = FP.toInt(scaleX * oldW);
        final int newHeight = FP.toInt(scaleY * oldH);

        // Source extent in fixed point, so dividing by the new size below keeps the fractional
        // part of the mapped position.
        final int oldWfp = FP.toFixedPoint(oldW);
        final int oldHfp = FP.toFixedPoint(oldH);


        //Process every pixel in the new image
        short[] results = new short[newWidth * newHeight];
        int iTarget = 0;
        for (int y = 0; y < newHeight; y++) {
            for (int x = 0; x < newWidth; x++) {

                //map back to the origin buffer - effectively scales it down
                final int fpSrcX = (int) (((long) x * oldWfp) / newWidth);
                // The multiply is done in long so x times the fixed-point width cannot overflow
                // int. Since x < newWidth, the mapped column stays below oldW.
                final int fpSrcY = (int) (((long) y * oldHfp) / newHeight);
                final int srcX = FP.toInt(fpSrcX);
                final int srcY = FP.toInt(fpSrcY);

                // deltaX and deltaY are the fractional parts of the mapped position, from 0 up to
                // just under 4096.
                final int deltaX = fpSrcX - FP.toFixedPoint(srcX);
                final int deltaY = fpSrcY - FP.toFixedPoint(srcY);


                //find the four neighbouring source pixels
                final int xMin = srcX;
                // The far neighbour collapses onto the near one when there is no fraction or the
                // point is on the last column or row, so indexes never pass the source edge.
                final int xMax = srcX + (deltaX == 0 || srcX + 1 >= oldW ? 0 : 1);
                final int yMin = srcY;
                final int yMax = srcY + (deltaY == 0 || srcY + 1 >= oldH ? 0 : 1);

                // Pixels are shorts widened to int with sign extension, so bits above 16 may be
                // set; the masks in getSample discard them.
                final int avPxlMinMin = data[yMin * oldW + xMin];
                final int avPxlMaxMin = data[yMin * oldW + xMax];
                final int avPxlMinMax = data[yMax * oldW + xMin];
                final int avPxlMaxMax = data[yMax * oldW + xMax];

                final int invDeltaX = 4096 - deltaX; //1-deltaX;
                final int invDeltaY = 4096 - deltaY; //1-deltaY;
                
                final int aSampleMinMin = FP.toFixedPoint(getSample(avPxlMinMin,alphaShift,alphaMask));
                final int aSampleMaxMin = FP.toFixedPoint(getSample(avPxlMaxMin,alphaShift,alphaMask));
                final int aSampleMinMax = FP.toFixedPoint(getSample(avPxlMinMax,alphaShift,alphaMask));
                final int aSampleMaxMax = FP.toFixedPoint(getSample(avPxlMaxMax,alphaShift,alphaMask));
                
                
                // Each sample is weighted by its closeness in x and in y, since invDeltaX + deltaX
                // and invDeltaY + deltaY are each 4096. With deltaY 0 only the top pair
                // contributes, split by invDeltaX and deltaX.
                int finalAlpha =
                        FP.multiply(FP.multiply(aSampleMinMin, invDeltaX), invDeltaY) +
                        FP.multiply(FP.multiply(aSampleMaxMin, deltaX), invDeltaY) +
                        FP.multiply(FP.multiply(aSampleMinMax, invDeltaX), deltaY) +
                        FP.multiply(FP.multiply(aSampleMaxMax, deltaX), deltaY);
                finalAlpha=FP.toInt(finalAlpha);
                        


                //red
                int rSampleMinMin = FP.toFixedPoint(getSample(avPxlMinMin, redShift, redMask));
                int rSampleMaxMin = FP.toFixedPoint(getSample(avPxlMaxMin, redShift, redMask));
                int rSampleMinMax = FP.toFixedPoint(getSample(avPxlMinMax, redShift, redMask));
                int rSampleMaxMax = FP.toFixedPoint(getSample(avPxlMaxMax, redShift, redMask));


                int finalRed =
                        FP.multiply(FP.multiply(rSampleMinMin, invDeltaX), invDeltaY) + 
                        FP.multiply(FP.multiply(rSampleMaxMin, deltaX), invDeltaY) +
                        FP.multiply(FP.multiply(rSampleMinMax, invDeltaX), deltaY) + 
                        FP.multiply(FP.multiply(rSampleMaxMax, deltaX), deltaY);
                finalRed=FP.toInt(finalRed);



                //green
                final int gSampleMinMin = FP.toFixedPoint(getSample(avPxlMinMin, greenShift, greenMask));
                final int gSampleMaxMin = FP.toFixedPoint(getSample(avPxlMaxMin, greenShift, greenMask));
                final int gSampleMinMax = FP.toFixedPoint(getSample(avPxlMinMax, greenShift, greenMask));
                final int gSampleMaxMax = FP.toFixedPoint(getSample(avPxlMaxMax, greenShift, greenMask));


                int finalGreen =
                        FP.multiply(FP.multiply(gSampleMinMin, invDeltaX), invDeltaY) +
                        FP.multiply(FP.multiply(gSampleMaxMin, deltaX), invDeltaY) +
                        FP.multiply(FP.multiply(gSampleMinMax, invDeltaX), deltaY) +
                        FP.multiply(FP.multiply(gSampleMaxMax, deltaX), deltaY);
                finalGreen=FP.toInt(finalGreen);


                //blue
                final int bSampleMinMin = FP.toFixedPoint(getSample(avPxlMinMin, blueShift, blueMask));
                final int bSampleMaxMin = FP.toFixedPoint(getSample(avPxlMaxMin, blueShift, blueMask));
                final int bSampleMinMax = FP.toFixedPoint(getSample(avPxlMinMax, blueShift, blueMask));
                final int bSampleMaxMax = FP.toFixedPoint(getSample(avPxlMaxMax, blueShift, blueMask));


                int finalBlue =
                        FP.multiply(FP.multiply(bSampleMinMin, invDeltaX), invDeltaY) +
                        FP.multiply(FP.multiply(bSampleMaxMin, deltaX), invDeltaY) +
                        FP.multiply(FP.multiply(bSampleMinMax, invDeltaX), deltaY) +
                        FP.multiply(FP.multiply(bSampleMaxMax, deltaX), deltaY);
                finalBlue=FP.toInt(finalBlue);
                int finalBlue2 = finalBlue;

                //pack the channels back into a single pixel
                finalAlpha<<=alphaShift;
                finalRed<<=redShift;
                finalAlpha|=finalRed;
                finalGreen<<=greenShift;
                finalAlpha|=finalGreen;
                finalBlue2<<=blueShift;
                finalAlpha|=finalBlue2;
                finalAlpha&=0xffff;

                results[iTarget] = (short) finalAlpha;

                iTarget++;
            }
        }

        // As in the nearest-neighbour version, the header is rewritten to match the returned
        // array.
        pxlArray[FIELD_WIDTH] = (short) newWidth;
        pxlArray[FIELD_HEIGHT] = (short) newHeight;

        return results;
    }

    /**
     * Isolates one channel by masking first, then shifting down unsigned; for example, 0x0a50 with
     * the 4444 green mask gives 5.
     */
    private static int getSample(int pixel, int shift, int mask) {
        int _l_pixel = (pixel & mask) >>> shift;
        return _l_pixel;
    }


    /**
     * Tints every pixel in place by multiplying each 4-bit channel by the matching channel of an
     * 0xRRGGBB colour; alpha bits are kept.
     */
    public static short[] modifyPalette(short[] data,int modColour){
        //mod colour is a rgb value with range 0-255. Only opaque supported for now.

        int modR = ((modColour>>SHIFT_8RED)&MSK_BYTE)/2;
        int modG = ((modColour>>SHIFT_8GREEN)&MSK_BYTE)/2;
        int modB = (MSK_BYTE&modColour)/2;

        for(int i=0;i<data.length;i++){
            int localR = (data[i]&RED_SHORT)>>SHIFT_RED;
            // The product stays at or below the 4-bit channel value, then is shifted back into
            // place. The masks in the store keep channels from spilling into each other.
            localR=(localR*modR/MAX_BYTE_VALUE)<<SHIFT_RED;
            int localG = (data[i]&GREEN_SHORT)>>SHIFT_GREEN;
            localG=(localG*modG/MAX_BYTE_VALUE)<<SHIFT_GREEN;
            int localB = (data[i]&BLUE_SHORT);
            localB=(localB*modB)/MAX_BYTE_VALUE;
            data[i]=(short)((data[i]&ALPHA_SHORT)+(localR&RED_SHORT)+(localG&GREEN_SHORT)+(localB&BLUE_SHORT));
        }
        return data;
    }

    /**
     * Blends each pixel's 4-bit red, green and blue toward a fade colour in place, keeping alpha.
     * The amount is turned into a weight from 0 to 16.
     */
    public static short[] fadePalette(short[] data,int fadeColour,int amountFp){
        //mod colour is a rgb value with range 0-255. Only opaque supported for now.
        //amount fp 0.0 to 1.0

        int paletteAmount = FP.toInt(amountFp*16);

        // The fade colour is cut to 4 bits by dividing by 16, then premultiplied by the weight, so
        // the blend below is (old*(16-w) + fade*w)/16.
        int modR = ((fadeColour>>SHIFT_8RED)&MSK_BYTE)/16*paletteAmount;
        int modG = ((fadeColour>>SHIFT_8GREEN)&MSK_BYTE)/16*paletteAmount;
        int modB = (fadeColour&MSK_BYTE)/16*paletteAmount;

        for(int i=0;i<data.length;i++){
            int localR = (data[i]&RED_SHORT)>>SHIFT_RED;
            // With weight 0 the channel is unchanged; with weight 16 it becomes the fade colour's
            // 4-bit value, e.g. fade red 0xFF gives (0 + 15*16)/16 = 15.
            localR=(  (((16-paletteAmount)*localR+modR)/16)&0xf)<<SHIFT_RED;
            int localG = (data[i]&GREEN_SHORT)>>SHIFT_GREEN;
            localG=(  (((16-paletteAmount)*localG+modG)/16)&0xf)<<SHIFT_GREEN;
            int localB = (data[i]&BLUE_SHORT);
            localB= (((16-paletteAmount)*localB+modB)/16)&0xf;
            data[i]=(short)((data[i]&ALPHA_SHORT)+(localR&RED_SHORT)+(localG&GREEN_SHORT)+(localB&BLUE_SHORT));
        }
        return data;
    }

}

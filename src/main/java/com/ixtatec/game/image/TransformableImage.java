package com.ixtatec.game.image;

import com.ixtatec.game.PackHandler;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wraps an immutable MIDP Image. Every palette change or rescale is applied to the encoded bytes
 * before the Image is created.
 */
public final class TransformableImage {

    public static final boolean SUPPORT_MIRROR_TRANSFORM = true;

	/**
	 * These values equal the javax.microedition.lcdui.game.Sprite transform constants, because
	 * they are passed unchanged to Graphics.drawRegion.
	 */
	public static final int TRANS_NONE =  0;

    public static final int TRANS_MIRROR_ROT180 =   1;
    public static final int TRANS_MIRROR_ROT90 =    7;
    public static final int TRANS_MIRROR_ROT270 =   4;

    public static final int TRANS_MIRROR =          2;
    public static final int TRANS_ROT90 =           5;
    public static final int TRANS_ROT180 =          3;
    public static final int TRANS_ROT270 =          6;

    public static final int TRANS_INVALID = -1;

    public static final int OPERATION_MOD_PALETTE = 0;
    public static final int OPERATION_SCALE_IMAGE = 1;



	private Image image;

	public TransformableImage(byte[] pngData) throws Exception{
        this(Image.createImage(pngData,0,pngData.length));
    }

    /**
     * The palette must be changed in the PNG bytes before decoding, since a created Image cannot
     * be altered.
     */
    public TransformableImage(String filename, int col) {

        byte[] pngData = PackHandler.getResourceAsByteArray(filename);
        PNGUtils.modifyPalette(pngData,col);
        image = Image.createImage(pngData,0,pngData.length);

    }

    public static final boolean IMAGE_IS_RAW = false;

    public static final int DRAW_ARGB_SIZE = 4;

    /**
     * intData must be an int[] holding width * height ARGB values, or the cast throws
     * ClassCastException.
     */
    public TransformableImage(Object intData, int width, int height, boolean processAlpha) {
        image = Image.createRGBImage((int[])intData, width, height, processAlpha);
    }

    public TransformableImage(byte[] rawPngData, int width, int height, boolean processAlpha){
        byte[] newData = PNGUtils.rescaleUncompressedPalettized8BPP(rawPngData, width, height, false);
        image = Image.createImage(newData,0,newData.length);
    }

    /**
     * Fading runs on the rescaled bytes, so it changes the palette of the output image. alpha_8888
     * selects createImage8888 instead of createImage.
     */
    public TransformableImage(byte[] rawPngData, int width, int height, int fade, int amount, boolean processAlpha, boolean alpha_8888){
        byte[] newData = PNGUtils.rescaleUncompressedPalettized8BPP(rawPngData, width, height, processAlpha);
        PNGUtils.fadePalette(newData,fade,amount);
        if(alpha_8888){
            image = Image.createImage8888(newData,0,newData.length);
        }else{
            image = Image.createImage(newData,0,newData.length);
        }
    }

	public TransformableImage(byte[] rawPngData, int width, int height, int fade, int amount, boolean processAlpha){
		byte[] newData = PNGUtils.rescaleUncompressedPalettized8BPP(rawPngData, width, height, processAlpha);
		PNGUtils.fadePalette(newData,fade,amount);
        image = Image.createImage(newData,0,newData.length);
	}

	public TransformableImage(Image image) {
		this.image = image;
	}

	public final int getWidth() {
		return image.getWidth();
	}

	public final int getHeight() {
	    return image.getHeight();
	}

	  /**
     * Draws a region of the image using a specified transformation and stores the result in another
     * region of the drawing area. The arguments specified depend on the transformation type.
     *
     * <p>The transformation is applied first, then the region bounded by the rectangle with the upper left corner (x_src, y_src), width width pixels and height height pixels is copied to the drawing area with the upper left corner at (x_dest, y_dest). The copying is limited to the current clip region of the drawing area.
     * @param g The Graphics to draw to
     * @param x_src The x coordinate of the region source rectangle's upper left corner
     * @param y_src The y coordinate of the region source rectangle's upper left corner
     * @param width The width of the region
     * @param height The height of the region
     * @param transform The transform to be applied to the region
     * @param x_dest The x coordinate of the region destination rectangle's upper left corner
     * @param y_dest The y coordinate of the region destination rectangle's upper left corner
     */
    public final void drawImage (Graphics g, int x_src,
                      int y_src,
                      int width,
                      int height,
                      int transform,
                      int x_dest,
                      int y_dest){
        // drawRegion throws when the region lies outside the image or the transform is invalid.
        // Such a draw is skipped without notice.
        try{
            g.drawRegion(image, x_src, y_src, width, height, transform, x_dest, y_dest, Graphics.TOP| Graphics.LEFT);
        }catch(Exception e){
           //ignore
        }
    }

    /**
     * Draws the image with its top left corner at (x, y).
     * @param g The Graphics to draw to
     * @param x The x-coordinate of the image's top left corner
     * @param y The y-coordinate of the image's top left corner
     */
    public final void drawImage (Graphics g, int x, int y) {
        g.drawImage(image,x,y,Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Renders a series of device-independent RGB+transparency values in a specified region. The values are stored in rgbData in a way that is compatible with Image.createRGBImage(int[], int, int, boolean). 
     * @param g The Graphics to draw to
     * @param rgbData An array of RGBs in 0x00RRGGBB format
     * @param offset The array index of the first RGB value
     * @param scanlength The relative array offset between the corresponding pixels in consecutive rows in the array
     * @param x_dest The horizontal location of the region to be rendered
     * @param y_dest The vertical location of the region to be rendered
     * @param width The width of the region to be rendered
     * @param height The height of the region to be rendered
     * @param processAlpha true if RGBData has an alpha channel, false if all pixels are fully opaque
     */
    public static final void drawARGBImage (Graphics g, Object rgbData, int offset,int scanlength, int x_dest, int y_dest,int width, int height, boolean processAlpha){
        // rgbData must be an int[]; any other type throws ClassCastException.
        g.drawRGB((int[])rgbData, offset, scanlength, x_dest, y_dest, width, height, processAlpha);
    }

	public Object getARGBData() {
		return null;
	}
}

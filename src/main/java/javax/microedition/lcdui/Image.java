package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixtatec.motogp2012.Main;

import java.io.IOException;
import java.io.InputStream;

/**
 * An immutable Bitmap. Bitmaps are decoded as ARGB_8888 without density scaling and carry no
 * density, so they are drawn pixel for pixel.
 */
public class Image {

	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		bitmap.setDensity(Bitmap.DENSITY_NONE);
		this.bitmap = bitmap;
	}

	/**
	 * Reads an asset; every '/' is removed from the name, so "/splash.png" is the asset "splash.png".
	 */
	public static Image createImage(String name) throws IOException {
		InputStream in = Main.getActivity().getAssets().open(name.replace("/", ""));
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options());
			if (bitmap == null) {
				throw new IOException("Cannot decode " + name);
			}
			return new Image(bitmap);
		} finally {
			in.close();
		}
	}

	public static Image createImage(byte[] data, int offset, int length) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length, options());
		if (bitmap == null) {
			throw new IllegalArgumentException("Cannot decode image data");
		}
		return new Image(bitmap);
	}

	public static Image createImage8888(byte[] data, int offset, int length) {
		return createImage(data, offset, length);
	}

	/**
	 * Without processAlpha every pixel is opaque; the caller's array is left as it is.
	 */
	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		int[] pixels = rgb;
		if (!processAlpha) {
			pixels = new int[width * height];
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] = rgb[i] | 0xff000000;
			}
		}
		return new Image(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
	}

	private static BitmapFactory.Options options() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return options;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}

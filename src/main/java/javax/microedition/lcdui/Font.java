package javax.microedition.lcdui;

import android.graphics.Paint;

/**
 * The text metrics of the Paint a Graphics draws with.
 */
public final class Font {

	private final Paint paint;

	Font(Paint paint) {
		this.paint = paint;
	}

	public int getHeight() {
		Paint.FontMetricsInt m = paint.getFontMetricsInt();
		return m.descent - m.ascent;
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}
}

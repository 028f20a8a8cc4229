package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * MIDP drawing on an android.graphics.Canvas. Main puts a newly locked canvas into g every frame;
 * the first call on another canvas, or on one whose save stack was reset, sets translation and clip
 * back to the whole canvas. The clip is applied on a saved canvas state, so that setClip can replace
 * it by restoring that state. Translation is added to the coordinates here.
 */
public class Graphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	public Canvas g;

	private Canvas current;
	// The save count that setClip restores the canvas to.
	private int base;
	private int tx, ty;
	// The clip without translation.
	private int cx, cy, cw, ch;
	private int color;
	private final Paint paint = new Paint();
	private final Path path = new Path();
	private final Matrix matrix = new Matrix();
	private final float[] values = {0, 0, 0, 0, 0, 0, 0, 0, 1};
	private final Rect src = new Rect();
	private final RectF oval = new RectF();

	public Graphics(Canvas canvas, int width, int height) {
		g = canvas;
		paint.setAntiAlias(false);
		setColor(0);
	}

	private Canvas canvas() {
		if (g != current || g.getSaveCount() <= base) {
			current = g;
			tx = 0;
			ty = 0;
			cx = 0;
			cy = 0;
			cw = g.getWidth();
			ch = g.getHeight();
			base = g.save();
		}
		return g;
	}

	private Paint paint(boolean stroke) {
		paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
		return paint;
	}

	/**
	 * Outlines pass d = 0.5 so that the hairline runs through pixel centres.
	 */
	private RectF oval(int x, int y, int w, int h, float d) {
		oval.set(x + tx + d, y + ty + d, x + tx + w + d, y + ty + h + d);
		return oval;
	}

	private int anchorX(int x, int w, int anchor) {
		return tx + ((anchor & HCENTER) != 0 ? x - w / 2 : (anchor & RIGHT) != 0 ? x - w : x);
	}

	private int anchorY(int y, int h, int anchor) {
		return ty + ((anchor & VCENTER) != 0 ? y - h / 2 : (anchor & BOTTOM) != 0 ? y - h : y);
	}

	/**
	 * A colour with a top byte of 0 is opaque; any other top byte is its alpha.
	 */
	public void setColor(int rgb) {
		color = rgb;
		paint.setColor((rgb & 0xff000000) == 0 ? rgb | 0xff000000 : rgb);
	}

	public void setColor(int red, int green, int blue) {
		setColor((red << 16) | (green << 8) | blue);
	}

	/**
	 * The top byte is the alpha as it is, so 0 draws nothing.
	 */
	public void setARGBColor(int argb) {
		color = argb;
		paint.setColor(argb);
	}

	public int getColor() {
		return color;
	}

	public Font getFont() {
		return new Font(paint);
	}

	public void translate(int x, int y) {
		canvas();
		tx += x;
		ty += y;
	}

	public int getTranslateX() {
		canvas();
		return tx;
	}

	public int getTranslateY() {
		canvas();
		return ty;
	}

	public void setClip(int x, int y, int w, int h) {
		Canvas c = canvas();
		cx = x + tx;
		cy = y + ty;
		cw = w;
		ch = h;
		c.restoreToCount(base);
		c.save();
		c.clipRect(cx, cy, cx + Math.max(w, 0), cy + Math.max(h, 0));
	}

	public void clipRect(int x, int y, int w, int h) {
		Canvas c = canvas();
		x += tx;
		y += ty;
		int right = Math.min(cx + cw, x + w);
		int bottom = Math.min(cy + ch, y + h);
		cx = Math.max(cx, x);
		cy = Math.max(cy, y);
		cw = Math.max(right - cx, 0);
		ch = Math.max(bottom - cy, 0);
		c.clipRect(cx, cy, cx + cw, cy + ch);
	}

	public int getClipX() {
		canvas();
		return cx - tx;
	}

	public int getClipY() {
		canvas();
		return cy - ty;
	}

	public int getClipWidth() {
		canvas();
		return cw;
	}

	public int getClipHeight() {
		canvas();
		return ch;
	}

	public void fillRect(int x, int y, int w, int h) {
		if (w > 0 && h > 0) {
			canvas().drawRect(oval(x, y, w, h, 0), paint(false));
		}
	}

	public void drawRect(int x, int y, int w, int h) {
		canvas().drawRect(oval(x, y, w, h, .5f), paint(true));
	}

	/**
	 * Both end points are drawn. Android's hairline leaves out the last point; a quarter pixel
	 * offset makes it start on the first point in every direction.
	 */
	public void drawLine(int x1, int y1, int x2, int y2) {
		Canvas c = canvas();
		float d = .25f;
		c.drawLine(x1 + tx + d, y1 + ty + d, x2 + tx + d, y2 + ty + d, paint(true));
		c.drawPoint(x2 + tx + d, y2 + ty + d, paint);
	}

	/**
	 * arcWidth and arcHeight are the diameters of the corner arcs.
	 */
	public void drawRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight) {
		canvas().drawRoundRect(oval(x, y, w, h, .5f), arcWidth / 2f, arcHeight / 2f, paint(true));
	}

	/**
	 * MIDP angles run counter-clockwise, Android's clockwise.
	 */
	public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		canvas().drawArc(oval(x, y, w, h, .5f), -startAngle, -arcAngle, false, paint(true));
	}

	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		canvas().drawArc(oval(x, y, w, h, 0), -startAngle, -arcAngle, true, paint(false));
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		canvas();
		path.rewind();
		path.moveTo(x1 + tx, y1 + ty);
		path.lineTo(x2 + tx, y2 + ty);
		path.lineTo(x3 + tx, y3 + ty);
		canvas().drawPath(path, paint(false));
	}

	public void drawString(String str, int x, int y, int anchor) {
		Paint.FontMetricsInt m = paint.getFontMetricsInt();
		y += (anchor & BASELINE) != 0 ? 0 : (anchor & BOTTOM) != 0 ? -m.descent : -m.ascent;
		canvas().drawText(str, anchorX(x, (int) paint.measureText(str), anchor), y + ty, paint(false));
	}

	/**
	 * A null image draws nothing.
	 */
	public void drawImage(Image img, int x, int y, int anchor) {
		if (img != null) {
			canvas().drawBitmap(img.bitmap, anchorX(x, img.getWidth(), anchor),
					anchorY(y, img.getHeight(), anchor), null);
		}
	}

	/**
	 * The transform takes the MIDP Sprite values. A point (u, v) of the w x h region goes to
	 * (a * u + b * v + c, d * u + e * v + f) from the destination corner; 4 to 7 swap width and
	 * height.
	 */
	public void drawRegion(Image img, int xSrc, int ySrc, int w, int h, int transform,
			int xDest, int yDest, int anchor) {
		int a = 0, b = 0, c = 0, d = 0, e = 0, f = 0;
		switch (transform) {
			case 0: a = 1; e = 1; break;
			case 1: a = 1; e = -1; f = h; break;
			case 2: a = -1; c = w; e = 1; break;
			case 3: a = -1; c = w; e = -1; f = h; break;
			case 4: b = 1; d = 1; break;
			case 5: b = -1; c = h; d = 1; break;
			case 6: b = 1; d = -1; f = w; break;
			case 7: b = -1; c = h; d = -1; f = w; break;
			default: throw new IllegalArgumentException("transform " + transform);
		}
		boolean swap = transform >= 4;
		canvas();
		int x = anchorX(xDest, swap ? h : w, anchor);
		int y = anchorY(yDest, swap ? w : h, anchor);
		values[0] = a;
		values[1] = b;
		values[2] = x + c - a * xSrc - b * ySrc;
		values[3] = d;
		values[4] = e;
		values[5] = y + f - d * xSrc - e * ySrc;
		matrix.setValues(values);
		src.set(xSrc, ySrc, xSrc + w, ySrc + h);
		Canvas canvas = canvas();
		canvas.save();
		canvas.concat(matrix);
		canvas.drawBitmap(img.bitmap, src, src, null);
		canvas.restore();
	}

	/**
	 * Without processAlpha every pixel is opaque.
	 */
	@SuppressWarnings("deprecation")
	public void drawRGB(int[] rgb, int offset, int scanlength, int x, int y, int w, int h,
			boolean processAlpha) {
		canvas().drawBitmap(rgb, offset, scanlength, x + tx, y + ty, w, h, processAlpha, null);
	}
}

package com.ixtatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.ixtatec.PortTestRunner;
import com.ixtatec.game.font.Font;
import com.ixtatec.game.image.TransformableImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(PortTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {

    private static final int BACK = 0xff0000ff;
    private Bitmap screen;
    private Graphics g;

    @Before
    public void setUp() {
        screen = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        screen.eraseColor(BACK);
        // As Main does: built on a bare canvas, then handed the locked canvas of the frame.
        g = new Graphics(new android.graphics.Canvas(), 0, 0);
        g.g = new android.graphics.Canvas(screen);
    }

    /** Letters stand for colours; the region "abc/def" sits in a frame of 'z'. */
    private static int colour(char c) {
        return 0xff000000 | c << 8;
    }

    private String row(int x, int y, int w) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < w; i++) {
            int p = screen.getPixel(x + i, y);
            s.append(p == BACK ? '.' : (char) (p >> 8 & 0xff));
        }
        return s.toString();
    }

    @Test
    public void spritesDrawWithTransformsAnchorsAndTranslation() {
        String src = "zzzzz" + "zabcz" + "zdefz" + "zzzzz";
        int[] argb = new int[src.length()];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = colour(src.charAt(i));
        }
        TransformableImage image = new TransformableImage(argb, 5, 4, true);
        // MIDP Sprite transforms 0..7: NONE, MIRROR_ROT180, MIRROR, ROT180, MIRROR_ROT270, ROT90,
        // ROT270, MIRROR_ROT90, rows top to bottom.
        String[] expected = {"abc/def", "def/abc", "cba/fed", "fed/cba",
            "ad/be/cf", "da/eb/fc", "cf/be/ad", "fc/eb/da"};
        g.translate(2, 1);
        for (int t = 0; t < 8; t++) {
            image.drawImage(g, 1, 1, 3, 2, t, t * 5, 0);
        }
        for (int t = 0; t < 8; t++) {
            String[] rows = expected[t].split("/");
            for (int y = 0; y < 4; y++) {
                String want = y < rows.length ? rows[y] : "";
                assertEquals("transform " + t, (want + "....").substring(0, 4), row(2 + t * 5, 1 + y, 4));
            }
        }
        assertEquals(".....", row(0, 0, 5));

        // Centre anchor, then a back buffer whose 0 pixels stay transparent.
        g.translate(-2, -1);
        g.drawImage(Image.createRGBImage(argb, 5, 4, true), 100, 20, Graphics.HCENTER | Graphics.VCENTER);
        assertEquals(".......", row(97, 17, 7));
        assertEquals(".zzzzz.", row(97, 18, 7));
        assertEquals(".zzzzz.", row(97, 21, 7));
        assertEquals(".......", row(97, 22, 7));
        TransformableImage.drawARGBImage(g, new int[] {0, colour('a'), colour('b'), 0}, 0, 2, 100, 30, 2, 2, true);
        assertEquals(".a", row(100, 30, 2));
        assertEquals("b.", row(100, 31, 2));
    }

    @Test
    public void coloursKeepTheAlphaTheCallersMean() {
        g.setColor(0xffffff);
        g.fillRect(0, 0, 1, 1);
        // Menu overlays pass a translucent colour to setColor.
        g.setColor(0x80ffffff);
        g.fillRect(1, 0, 1, 1);
        // The fading particle lines of the track take alpha 0 literally.
        DeviceGraphics.setARGBColor(g, 0x00ffffff);
        g.drawLine(2, 0, 3, 0);
        g.setColor(0x123456);
        DeviceGraphics.fillRectAlpha(g, 4, 0, 1, 1, 0x80ffffff);
        assertEquals(0x123456, g.getColor());
        assertEquals(0xffffffff, screen.getPixel(0, 0));
        int red = screen.getPixel(1, 0) >> 16 & 0xff;
        assertTrue(red > 0x70 && red < 0x90);
        assertEquals(BACK, screen.getPixel(2, 0));
        assertEquals(BACK, screen.getPixel(3, 0));
        assertEquals(screen.getPixel(1, 0), screen.getPixel(4, 0));
    }

    @Test
    public void fontGlyphsShowOnlyInTheirCellsInsideTheClip() throws Exception {
        TestCanvas.useActivity();
        // The game's names start with '/', which the asset names drop.
        Font.overloadFonts(new int[] {72}, "/fontsmallwhite_enfritdees.font", "/fontsmallwhite_enfritdees.png");
        Font font = new Font(72, 0xffffff);
        char[] text = "MMMMMMMMMM".toCharArray();
        g.setClip(0, 0, 60, 40);
        // Font sets the clip back to what it read, then narrows it to each glyph's cell in turn.
        font.drawChars(g, text, 0, text.length, 4, 10, Graphics.TOP | Graphics.LEFT);
        assertEquals("0 0 60 40", g.getClipX() + " " + g.getClipY() + " " + g.getClipWidth() + " " + g.getClipHeight());
        int firstCellEnd = 4 + font.charsWidth(text, 0, 1);
        boolean laterGlyphs = false;
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 120; x++) {
                boolean ink = screen.getPixel(x, y) != BACK;
                assertTrue(x + "," + y, !ink || x >= 4 && x < 60 && y >= 10 && y < 10 + font.getHeight());
                laterGlyphs |= ink && x >= firstCellEnd;
            }
        }
        assertTrue(laterGlyphs);
    }
}

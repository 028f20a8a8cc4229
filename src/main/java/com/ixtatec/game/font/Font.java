/*
 * Bitmap font built from a glyph image and a metrics stream. loadFont turns the pair into a
 * definition array, and overloadFonts keeps definitions in a static registry tagged with a list of
 * font types. A Font instance takes the first registered definition whose list contains its type,
 * so overloadFonts must run before any Font is built. The glyph image may hold several rows:
 * charXOffsets treats the rows as one long strip, and deadPixels records the unused tail of each
 * row. drawCharArray both measures and draws; with a null Graphics it only sums widths, which the
 * width queries and alignment reuse.
 */
package com.ixtatec.game.font;

import com.ixtatec.game.AbstractData;
import com.ixtatec.game.PackHandler;
import com.ixtatec.game.interfaces.FontInterface;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font drawn from an image strip
 */
public class Font extends AbstractData implements FontInterface {
    private static final boolean DEBUG = false;
    // Definition data
    private static final int DEFINITION_INT_DATA = 0;
    private static final int DEFINITION_CHARSET_STRING = 1;
    private static final int DEFINITION_CHAR_X_OFFSETS = 2;
    private static final int DEFINITION_OVERLOADED_TYPES = 3;
    private static final int DEFINITION_IMAGE = 4;
    private static final int DEFINITION_DEAD_PIXELS = 5;
    private static final int DEFINITION_FIELDS = 6;
    // Instance data
    private static final int INSTANCE_DATA = 0;
    private static final int INSTANCE_FIELDS = 1;
    // Font style
    public static final int HALF = 2;
    public static final int UNDERLINE = 0x80;
    public static final int DROPSHADOW = 0x100;
    public static final int STRIKETHROUGH = 0x200;
    public static final int SPECIAL_CHARS = 0x400;
    // Internal data offsets
    private static final int CELL_HEIGHT = 0;
    private static final int BASELINE = 1;
    private static final int CHAR_SPACE = 2;
    private static final int WORD_SPACE = 3;
    // Strike through edges
    private static final int STRIKE_THROUGH_EDGES = 2;
    /**
     * Registry of definition arrays. The first overloadFonts call creates it, and the constructor
     * and clearFont read it.
     */
    private static Vector overloadedFonts;

    public static void overloadFonts(int[] systemFonts, String fontFileName, String imgFileName) {
        if (overloadedFonts == null) {
            overloadedFonts = new Vector();
        }

        // A load is skipped when an existing definition has the same first type; only element 0 of
        // each list is compared, so matching later types do not prevent a second load.
        for (int i = 0; i < overloadedFonts.size(); i++) {
            Object[] def = (Object[]) overloadedFonts.elementAt(i);
            if (((int[]) def[DEFINITION_OVERLOADED_TYPES])[0] == systemFonts[0]) {
                return;
            }
        }

        Object[] def = loadFont(fontFileName, imgFileName);
        def[DEFINITION_OVERLOADED_TYPES] = systemFonts;

        overloadedFonts.addElement(def);
    }

    /**
     * Vector matches the definition array by identity, and the result tells whether it was found;
     * Font objects built earlier still hold the array.
     */
    public static boolean clearFont(Font font) {
        return overloadedFonts.removeElement(font.getData(INSTANCE_DATA));
    }

    public Font(int type, int color) {
        super(INSTANCE_FIELDS);

        // Pick the first overloaded font registered for this type
        Object[] def = null;
        int fontCount = overloadedFonts.size();
        // Registration order decides priority: the labelled break stops at the first definition
        // listing the type.
        search:
        for (int i = 0; i < fontCount; i++) {
            Object[] currDef = (Object[]) overloadedFonts.elementAt(i);
            int[] types = (int[]) currDef[DEFINITION_OVERLOADED_TYPES];
            for (int j = 0; j < types.length; j++) {
                if (types[j] == type) {
                    def = currDef;
                    break search;
                }
            }
        }

        // def stays null when no registered definition lists the type.
        setData(INSTANCE_DATA, def);
    }

    public static final Object[] loadFont(String fontFileName, String imgFileName) {
        Object[] def = null;

        System.gc();

        Image imgFont = PackHandler.createImage(imgFileName);

        try {
            DataInputStream dis = PackHandler.getResourceAsDataStream(fontFileName);
            int height;
            int baseline;
            int wordSpace;
            int charSpace;
            String charOffsetIdentifier;
            short[] charXOffsets;
            short[] deadPixels;

            try {
                // Layout: one ignored byte, then cell height, baseline and word space as unsigned
                // bytes, char space as a signed byte so it may be negative, the charset as UTF,
                // and one unsigned width byte per charset character.
                dis.readUnsignedByte();

                height = dis.readUnsignedByte();
                baseline = dis.readUnsignedByte();
                wordSpace = dis.readUnsignedByte();
                charSpace = dis.readByte();
                charOffsetIdentifier = dis.readUTF();
                // charXOffsets[k] is where character k starts along the strip of image rows laid
                // end to end, and charXOffsets[k + 1] is where it ends; entry 0 stays 0.
                charXOffsets = new short[charOffsetIdentifier.length() + 1];
                // One dead-pixel count per glyph row of the image.
                deadPixels = new short[imgFont.getHeight() / height];
                int rowRight = imgFont.getWidth();

                for (int i = 1; i < charXOffsets.length; i++) {
                    int cor = dis.readUnsignedByte();
                    charXOffsets[i] = (short) (charXOffsets[i - 1] + cor);

                    // Character crosses the image row end: move it to the next row
                    if (charXOffsets[i] > rowRight) {
                        // Example with a 100-pixel-wide image: a glyph starting at 95 with width
                        // 10 ends at 105, past 100, so dp = 5, deadPixels[0] = 5, and the glyph
                        // moves to 100..110. That is x 0..10 of row 1, and the previous glyph's
                        // end now sits exactly on the row edge.
                        int dp = (short) (rowRight - charXOffsets[i - 1]);
                        deadPixels[(rowRight - 1) / imgFont.getWidth()] = (short) dp;
                        rowRight += imgFont.getWidth();
                        charXOffsets[i] += dp;
                        charXOffsets[i - 1] = (short) (charXOffsets[i - 1] + dp);
                    }
                }
            } finally {
                dis.close();
            }

            def = new Object[DEFINITION_FIELDS];
            def[DEFINITION_DEAD_PIXELS] = deadPixels;
            // The order follows the CELL_HEIGHT, BASELINE, CHAR_SPACE, WORD_SPACE indices, not the
            // read order, where word space comes before char space.
            int[] iData = {height, baseline, charSpace, wordSpace};

            def[DEFINITION_INT_DATA] = iData;
            def[DEFINITION_CHARSET_STRING] = charOffsetIdentifier;
            def[DEFINITION_CHAR_X_OFFSETS] = charXOffsets;
            def[DEFINITION_IMAGE] = imgFont;
        } catch (Exception exc) {
            // The font stays unloaded
        }

        // def is null when reading the metrics throws.
        return def;
    }

    /**
     * Height of one glyph cell, also the vertical step between image rows.
     */
    public final int getHeight() {
        // datas[INSTANCE_DATA] is the definition array.
        return ((int[]) ((Object[]) datas[INSTANCE_DATA])[DEFINITION_INT_DATA])[CELL_HEIGHT];
    }

    public final int charsWidth(char[] data, int offset, int len) {
        return drawCharArray(null, data, offset, len, 0, 0, 0);
    }

    public final int charsWidth(char[] data) {
        return drawCharArray(null, data, 0, data.length, 0, 0, 0);
    }

    /**
     * Copies the range out so the char-array measurement can be reused.
     */
    public final int substringWidth(String str, int offset, int len) {
        char[] chars = new char[len];
        str.getChars(offset, offset + len, chars, 0);
        return charsWidth(chars, 0, len);
    }

    public final int getBaselinePosition() {
        return ((int[]) ((Object[]) datas[INSTANCE_DATA])[DEFINITION_INT_DATA])[BASELINE];
    }

    public final void drawString(Graphics g, String text, int x, int y, int flags) {
        char[] chars = text.toCharArray();
        drawChars(g, chars, 0, chars.length, x, y, flags);
    }

    public final void drawChars(Graphics g, char[] text, int x, int y, int flags) {
        drawCharArray(g, text, 0, text.length, x, y, flags);
    }

    public final void drawChars(Graphics g, char[] text, int offset, int len, int x, int y, int flags) {
        drawCharArray(g, text, offset, len, x, y, flags);
    }

    public final int drawCharArray(Graphics g, char[] text,
            int offset, int len, int x, int y, int flags) {
        // Style bits are split off so that only Graphics anchor bits remain in flags.
        boolean underline = (flags & UNDERLINE) != 0;
        boolean dropShadow = (flags & DROPSHADOW) != 0;
        boolean strikeThrough = (flags & STRIKETHROUGH) != 0;
        flags &= ~(STRIKETHROUGH | DROPSHADOW | UNDERLINE);

        Object[] def = (Object[]) datas[INSTANCE_DATA];
        int[] iData = (int[]) def[DEFINITION_INT_DATA];
        int charSpace = iData[CHAR_SPACE];
        int wordSpace = iData[WORD_SPACE];
        String charSet = (String) def[DEFINITION_CHARSET_STRING];
        short[] charXOffsets = (short[]) def[DEFINITION_CHAR_X_OFFSETS];
        Image imgFont = (Image) def[DEFINITION_IMAGE];
        int imgFontWidth = imgFont.getWidth();
        int clipX = 0;
        int clipY = 0;
        int clipW = 0;
        int clipH = 0;
        int lineHeight = 0;
        int totalWidth = 0;

        // A null Graphics turns the call into a width measurement: anchoring, clipping and drawing
        // are all skipped, and lineHeight stays 0.
        if (g != null) {
            // Get current clip parameters
            clipX = g.getClipX();
            clipY = g.getClipY();
            clipW = g.getClipWidth();
            clipH = g.getClipHeight();
            lineHeight = iData[CELL_HEIGHT];
            // TOP, no vertical anchor, or a combination of vertical anchors matches no case and
            // leaves y unchanged.
            switch (flags & (Graphics.VCENTER | Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) {
                case Graphics.VCENTER:
                    // Move up by half of the line
                    y -= lineHeight / 2;
                    break;

                case Graphics.BOTTOM:
                    // Move up by the whole line
                    y -= lineHeight;
                    break;

                case Graphics.BASELINE:
                    // Compensate baseline
                    y -= getBaselinePosition();
                    break;
            }

            // Fit the string in x range
            switch (flags & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT)) {
                case Graphics.HCENTER:
                    // Compensate half of string
                    x -= drawCharArray(null, text, offset, len, x, y, flags) / 2;
                    break;

                case Graphics.RIGHT:
                    // Compensate the whole string
                    x -= drawCharArray(null, text, offset, len, x, y, flags);
                    break;
            }
        }

        // Draw the string
        int limit = offset + len;

        for (int i = offset; i < limit; i++) {
            // Characters missing from the charset are retried in upper case; a character still
            // missing advances by wordSpace and draws nothing.
            int idx = charSet.indexOf(text[i], 0);

            if (idx < 0) {
                // May be the char is capitalized
                idx = charSet.indexOf(Character.toUpperCase(text[i]), 0);
            }

            int charWidth;

            if (idx >= 0) {

                int currWidth = charXOffsets[idx + 1];

                // Character ends at a row edge: drop the unused pixels of that row
                if (currWidth % imgFontWidth == 0) {
                    short[] deadPixels = (short[]) def[DEFINITION_DEAD_PIXELS];
                    int dp = deadPixels[(currWidth - 1) / imgFontWidth];
                    currWidth -= dp;
                }

                charWidth = (currWidth - charXOffsets[idx]) & 0x0000FFFF;

                if (g != null) {
                    // Render
                    int x0 = x + totalWidth;
                    // The full clip is restored before each glyph, so clipRect narrows it to this
                    // glyph's cell rather than intersecting with the previous cell.
                    g.setClip(clipX, clipY, clipW, clipH);
                    g.clipRect(x0, y, charWidth, lineHeight);
                    // The whole image is drawn shifted so the glyph's row and column land at x0,
                    // y. A glyph starting at 110 in a 100-pixel-wide image sits at column 10, row
                    // 1, so the image goes to x0 - 10, y - lineHeight.
                    g.drawImage(imgFont,
                            x0 - (charXOffsets[idx] % imgFontWidth),
                            y - (charXOffsets[idx] / imgFontWidth) * lineHeight,
                            Graphics.LEFT | Graphics.TOP);
                }
            } else {
                // Render word space
                charWidth = wordSpace;
            }

            // Update position
            totalWidth += charWidth + charSpace;
        }

        // Each glyph adds charSpace after itself, and the last one is taken back. Example: widths
        // 5 and 6 with charSpace 1 give 5 + 1 + 6 + 1 - 1 = 12.
        if (len > 0) {
            totalWidth -= charSpace;
        }

        if (g != null) {
            // Restore clip
            g.setClip(clipX, clipY, clipW, clipH);

            // Render underline
            if (underline) {
                int color = g.getColor();

                // The drop shadow applies only to the underline: a colour-inverted line one pixel
                // right and down, drawn before the main line, after which the original colour is
                // restored.
                if (dropShadow) {
                    g.setColor(0xFFFFFF ^ color);
                    g.fillRect(x + 1, y + lineHeight + 1, totalWidth, 1);
                    g.setColor(color);
                }

                g.fillRect(x, y + lineHeight, totalWidth, 1);
            }

            // Render strike_through
            if (strikeThrough) {
                // Strike-through uses the current colour at half the line height and reaches two
                // pixels past each end of the text.
                g.fillRect(x - STRIKE_THROUGH_EDGES,
                        y + (lineHeight / 2), totalWidth + (STRIKE_THROUGH_EDGES << 1), 1);
            }
        }

        // The width excludes the anchor shifts, so measure-only calls and drawing calls return the
        // same value for the same text.
        return totalWidth;
    }
}

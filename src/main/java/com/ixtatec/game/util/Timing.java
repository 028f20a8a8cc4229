/*
 * Timing sits between TouchableHandler and Console as a layer of timing hooks whose bodies are all
 * empty. Of its fields, only the font is ever read or written, through the protected getter and
 * setter.
 */
package com.ixtatec.game.util;

import com.ixtatec.game.font.Font;
import com.ixtatec.motogp2012.TouchableHandler;

import javax.microedition.lcdui.Graphics;

public abstract class Timing extends TouchableHandler {

  public final void initTiming() {}

  public final void renderTimings(Graphics g) {}

  public final void timingCheatCheck(String keyText) {}

  public final void addTiming(int id) {}

  public final void startTiming(int id) {}

  public final void endTiming(int id) {}

  protected final Font getTimingFont() {
    return timingFont;
  }

  protected final void setTimingFont(Font f) {
    timingFont = f;
  }

  /**
   * Being a compile-time constant false, any if block guarded by this can be dropped by the Java
   * compiler.
   */
  public static final boolean TIMING_ENABLED = false;
  private Font timingFont;
  private long[] timeStarts;
  private String[] cheats;
  private boolean visible[];
  public static final int PADDING = 1;
  public static final int TIMER_COUNT = 18;
  private int[] timingPositions;
  private int[][] timings;
  public static final int AVERAGE_COUNT = 10;

}

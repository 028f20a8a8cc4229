/*
 * Lets callers test several keys at once against the single-key queries inherited from BaseCanvas.
 * Keys come either as an array of key codes or as a bit mask in which bit n stands for key code n.
 * Every method repeats wasKeyPressed, isKeyDown or wasKeyReleased and returns true at the first
 * hit, so later keys are not queried. The wasAny and isAny variants scan a fixed range of codes
 * instead of a caller's list.
 */
package com.ixtatec.motogp2012;

import com.ixtatec.game.BaseCanvas;

public abstract class InputHandlerExtensions
extends BaseCanvas
{
  protected static final int ONE_THIRD = 3;

  protected static final int ONE_FOURTH = 4;

  protected static final int HALF = 2;

  protected static final int DOUBLE = 2;

  protected static final int TOTAL_PERCENTS = 100;

  protected static final int HALF_SPACE = HALF;

  protected static final int _2SIDES = 2;

  public static final int VIRTUAL_KEY_FIRE_OR_NUM5 = 16416;

  public static final int VIRTUAL_KEY_DOWN_OR_NUM8 = 65792;

  public static final int VIRTUAL_KEY_UP_OR_NUM2 = 32772;

  public static final int VIRTUAL_KEY_LEFT_OR_NUM4 = 131088;

  public static final int VIRTUAL_KEY_RIGHT_OR_NUM6 = 262208;

  public static final int VIRTUAL_KEY_POSITIVESOFT_EX = 2097152;

  public static final int VIRTUAL_KEY_NEGATIVESOFT_EX = 4194304;

  public static final int VIRTUAL_KEY_PAUSE = ( -0x64);

  public InputHandlerExtensions()
  {
    super ();
  } // InputHandlerExtensions()

  /**
   * Checks the array in order and stops at the first key that reports a press. An empty array
   * returns false without any query.
   */
  public boolean wasKeyPressedEx (int numberedKeys[])
  {
    int i = 0;
    boolean condMet = false;
    while (i < numberedKeys.length && !condMet)
    {
      condMet = wasKeyPressed (numberedKeys[i]);
      ++i;
    }

    return condMet;
  } // wasKeyPressedEx (...)

  public boolean wasAnyKeyPressed()
  {
    boolean condMet = false;

    // Only key codes 0 through 22 are checked, so this scan never reaches a code of 23 or above.
    for (int i = 0; i < 23 && !condMet; ++i)
    {
      condMet = wasKeyPressed (i);
    }

    return condMet;
  } // wasAnyKeyPressed ()

  /**
   * Bit i of packedKeys selects key code i; for example, 0x05 checks codes 0 and 2. The unsigned
   * shift feeds in zeros from the top, so even a negative mask empties after at most 32 steps. The
   * loop ends once no set bits remain.
   */
  public boolean wasKeyPressedEx (int packedKeys)
  {
    int keyCode = 0;
    boolean condMet = false;

    while (packedKeys != 0 && !condMet)
    {
      if ( (packedKeys & 0x01) == 1)
      {
        condMet = wasKeyPressed (keyCode);
      }

      packedKeys = (packedKeys >>> 1);
      ++keyCode;
    }

    return condMet;
  } // wasKeyPressedEx (...)

  public boolean isKeyDownEx (int numberedKeys[])
  {
    int i = 0;
    boolean condMet = false;
    while (i < numberedKeys.length && !condMet)
    {
      condMet = isKeyDown (numberedKeys[i]);
      ++i;
    }

    return condMet;
  } // isKeyDownEx (...)

  public boolean isAnyKeyDown()
  {
    boolean condMet = false;

    for (int i = 0; i < 23 && !condMet; ++i)
    {
      condMet = isKeyDown (i);
    }

    return condMet;
  } // isAnyKeyDown ()

  /**
   * Uses the same bit walk as wasKeyPressedEx(int), but asks whether each selected key is held at
   * the moment of the call.
   */
  public boolean isKeyDownEx (int packedKeys)
  {
    int keyCode = 0;
    boolean condMet = false;

    while (packedKeys != 0 && !condMet)
    {
      if ( (packedKeys & 0x01) == 1)
      {
        condMet = isKeyDown (keyCode);
      }

      packedKeys = (packedKeys >>> 1);
      ++keyCode;
    }

    return condMet;
  } // isKeyDownEx (...)

  public boolean wasKeyReleasedEx (int numberedKeys[])
  {
    int i = 0;
    boolean condMet = false;
    while (i < numberedKeys.length && !condMet)
    {
      condMet = wasKeyReleased (numberedKeys[i]);
      ++i;
    }

    return condMet;
  } // wasKeyReleasedEx (...)

  /**
   * Because the mask is a long, it can select key codes up to 63, where the int forms stop at 31.
   */
  public boolean wasKeyReleasedEx (long packedKeys)
  {
    int keyCode = 0;
    boolean condMet = false;

    while (packedKeys != 0 && !condMet)
    {
      if ( (packedKeys & 0x01) == 1)
      {
        condMet = wasKeyReleased (keyCode);
      }

      packedKeys = (packedKeys >>> 1);
      ++keyCode;
    }

    return condMet;
  } // wasKeyReleasedEx (...)

  /**
   * Uses the same fixed 0 to 22 range as wasAnyKeyPressed, so both scans cover the same keys.
   */
  public boolean wasAnyKeyReleased()
  {
    boolean condMet = false;

    for (int i = 0; i < 23 && !condMet; ++i)
    {
      condMet = wasKeyReleased (i);
    }

    return condMet;
  } // wasAnyKeyReleased ()

} // class

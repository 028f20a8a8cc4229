/*
 * Gives each step of the loading sequence an int code from 0 to 49 and turns a code back into
 * text. The constants are consecutive with no gaps, so a step's code also gives its position in
 * the list. toString maps a code through one switch. Only codes with their own case get their own
 * name, and all other ints get one shared default text.
 */
package com.ixtatec.motogp2012;

public class LoadEvent
{
  /**
   * Codes start at 0 and rise by one per step.
   */
  public static final int LOAD_SHARED_TEXT = 0;

  public static final int ONE_OFF_INIT = 1;

  public static final int ONE_OFF_INIT_MAIN_MENU = 2;

  public static final int LOAD_SOUNDS = 3;

  public static final int LOAD_MAIN_MENU = 4;

  public static final int LOAD_GAME_TEXT = 5;

  /**
   * LOAD_BIKES_START (6) and LOAD_BIKES_END (28) bracket the codes 7 to 27. The code for
   * LOAD_BIKESn equals LOAD_BIKES0 + n; for example, LOAD_BIKES3 is 7 + 3 = 10.
   */
  public static final int LOAD_BIKES_START = 6;

  public static final int LOAD_BIKES0 = 7;

  public static final int LOAD_BIKES1 = 8;

  public static final int LOAD_BIKES2 = 9;

  public static final int LOAD_BIKES3 = 10;

  public static final int LOAD_BIKES4 = 11;

  public static final int LOAD_BIKES5 = 12;

  public static final int LOAD_BIKES6 = 13;

  public static final int LOAD_BIKES7 = 14;

  public static final int LOAD_BIKES8 = 15;

  public static final int LOAD_BIKES9 = 16;

  public static final int LOAD_BIKES10 = 17;

  public static final int LOAD_BIKES11 = 18;

  public static final int LOAD_BIKES12 = 19;

  public static final int LOAD_BIKES13 = 20;

  public static final int LOAD_BIKES14 = 21;

  public static final int LOAD_BIKES15 = 22;

  public static final int LOAD_BIKES16 = 23;

  public static final int LOAD_BIKES17 = 24;

  public static final int LOAD_BIKES18 = 25;

  public static final int LOAD_BIKES19 = 26;

  public static final int LOAD_BIKES20 = 27;

  public static final int LOAD_BIKES_END = 28;

  /**
   * INIT_TRACK through LOAD_TRACK_SURFACE take the consecutive codes 29 to 35.
   */
  public static final int INIT_TRACK = 29;

  public static final int LOAD_TRACK = 30;

  public static final int LOAD_TRACK_OBJECTS = 31;

  public static final int LOAD_TRACK_SPACS_OBJECTS = 32;

  public static final int LOAD_MESH_OBJECTS3D = 33;

  public static final int LOAD_TRACK_BACKDROP = 34;

  public static final int LOAD_TRACK_SURFACE = 35;

  public static final int LOAD_HUD = 36;

  public static final int LOAD_ANNOUNCER = 37;

  public static final int LOAD_PODIUM = 38;

  public static final int LOAD_TUTORIAL = 39;

  public static final int LOAD_CONNECTIVITY = 40;

  public static final int LOAD_RMS = 41;

  public static final int LOAD_OPTIONS = 42;

  public static final int LOAD_SOFT_KEYS = 43;

  public static final int INIT_FONTS = 44;

  public static final int ONE_OFF_INIT_MOTOGP_GAME = 45;

  public static final int LOAD_GENERATE_K_CLASS = 46;

  public static final int LOAD_STANDINGS_SPAC = 47;

  public static final int LOAD_SOUNDS_INGAME = 48;

  /**
   * At 49, LOAD_DUMMY is the highest code declared here, so any value above it is outside the
   * declared set.
   */
  public static final int LOAD_DUMMY = 49;

  /**
   * Returns the constant's name for codes that have a case. Several declared codes have no case:
   * LOAD_BIKES1 to LOAD_BIKES20 (8 to 27), LOAD_MESH_OBJECTS3D (33), LOAD_PODIUM (38) and 46 to
   * 49. All of these get the default text; for example, toString(8) returns the default, not a
   * bike name.
   */
  public static final String toString (int event)
  {
    String eventName;

    // Every branch assigns eventName, so the result is never null.
    switch (event)
    {
      case LOAD_SHARED_TEXT:
          {
            eventName = "LOAD_SHARED_TEXT";
            break;
          }
        case ONE_OFF_INIT:
          {
            eventName = "ONE_OFF_INIT";
            break;
          }
        case ONE_OFF_INIT_MAIN_MENU:
          {
            eventName = "ONE_OFF_INIT_MAIN_MENU";
            break;
          }
        case LOAD_SOUNDS:
          {
            eventName = "LOAD_SOUNDS";
            break;
          }
        case LOAD_MAIN_MENU:
          {
            eventName = "LOAD_MAIN_MENU";
            break;
          }
        case LOAD_GAME_TEXT:
          {
            eventName = "LOAD_GAME_TEXT";
            break;
          }
        case LOAD_BIKES_START:
          {
            eventName = "LOAD_BIKES_START";
            break;
          }
        case LOAD_BIKES0:
          {
            // Only code 7 reaches this case, and its name has no index number, so the text alone
            // does not show the bike position.
            eventName = "LOAD_BIKES";
            break;
          }
        // LOAD_BIKES_START and LOAD_BIKES_END each have their own case. They therefore print
        // differently from the bike steps between them.
        case LOAD_BIKES_END:
          {
            eventName = "LOAD_BIKES_END";
            break;
          }
        case INIT_TRACK:
          {
            eventName = "INIT_TRACK";
            break;
          }
        case LOAD_TRACK:
          {
            eventName = "LOAD_TRACK";
            break;
          }
        case LOAD_TRACK_OBJECTS:
          {
            eventName = "LOAD_TRACK_OBJECTS";
            break;
          }
        case LOAD_TRACK_SPACS_OBJECTS:
          {
            eventName = "LOAD_TRACK_SPACS_OBJECTS";
            break;
          }
        case LOAD_TRACK_BACKDROP:
          {
            eventName = "LOAD_TRACK_BACKDROP";
            break;
          }
        case LOAD_TRACK_SURFACE:
          {
            eventName = "LOAD_TRACK_SURFACE";
            break;
          }
        case LOAD_HUD:
          {
            eventName = "LOAD_HUD";
            break;
          }
        case LOAD_ANNOUNCER:
          {
            eventName = "LOAD_ANNOUNCER";
            break;
          }
        case LOAD_TUTORIAL:
          {
            eventName = "LOAD_TUTORIAL";
            break;
          }
        case LOAD_CONNECTIVITY:
          {
            eventName = "LOAD_CONNECTIVITY";
            break;
          }
        case LOAD_RMS:
          {
            eventName = "LOAD_RMS";
            break;
          }
        case LOAD_OPTIONS:
          {
            eventName = "LOAD_OPTIONS";
            break;
          }
        case LOAD_SOFT_KEYS:
          {
            eventName = "LOAD_SOFT_KEYS";
            break;
          }
        case INIT_FONTS:
          {
            eventName = "INIT_FONTS";
            break;
          }
        case ONE_OFF_INIT_MOTOGP_GAME:
          {
            eventName = "ONE_OFF_INIT_MOTOGP_GAME";
            break;
          }
        // This branch takes negative ints, ints above 49, and the declared codes without a case.
        // All of them share one fixed text, so two different codes can give equal results.
        default:
          {
            eventName = "UNRECOGNISED_LOAD_EVENT, please update LoadEvent.toString(int)";
            break;
          }

    } // switch ...

    return eventName;

  } // toString (...)

} // class

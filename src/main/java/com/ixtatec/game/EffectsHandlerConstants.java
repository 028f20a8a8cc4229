package com.ixtatec.game;

/**
 * EFFECTS HANDLER CONSTANTS
 */
public class EffectsHandlerConstants extends DefaultEffectsHandlerConstants {
}

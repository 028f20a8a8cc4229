package com.ixtatec.game;

/**
 * IO HANDLER CONSTANTS
 */
public class IOHandlerConstants extends DefaultIOHandlerConstants {
    // Nothing customized   
}

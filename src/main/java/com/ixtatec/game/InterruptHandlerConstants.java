/*
 * Declares an empty subclass, so all its members come from DefaultInterruptHandlerConstants
 * unchanged.
 */
package com.ixtatec.game;

public class InterruptHandlerConstants
extends DefaultInterruptHandlerConstants
{

}

package com.ixtatec.game;

/**
 * These flags are compile-time constants copied into the classes reading them, so rebuild those
 * after a change.
 */
public class DefaultInterruptHandlerConstants
{

	// Used as whether to garbage collect on call interupt.
	public static final boolean GARBAGE_COLLECT_ON_CALL_INTERUPT = false;

	// Used for destroy application.
	public static final boolean RECEIVES_DESTROY_APP = true;
	
	// Used for wait for thread death.
	public static final boolean WAIT_FOR_THREAD_DEATH = true;

	// Used for thread join.
	public static final boolean USE_THREAD_JOIN = true;

}

package com.ixtatec.game;

/**
 * All values are compile-time constants copied into the classes reading them; rebuild those after
 * a change.
 */
public class  DefaultIOHandlerConstants
{

	public static final int IO_LOAD_ATTEMPT_COUNT = 1;
	
	public static final int FILE_BUFFER_SIZE = 1024;

	// Used as indicator of whether to use shared byte buffer or not.
	public static final boolean USE_SHARED_PNG_BYTE_BUFFER = false;

	// Used as size of shared byte buffer.
	public static final int SHARED_PNG_BYTE_BUFFER_SIZE = 16 * 1024;
	
	public static final boolean AVOID_CREATE_IMAGE_STRING = false;
    
	public static final boolean GARBAGE_COLLECT_BEFORE_IMAGE_CREATION = false;
	
}

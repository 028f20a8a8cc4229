package com.ixtatec.motogp2012;

/**
 * Resource container.
 */
public final class Resource {
    /**
     * The empty string.
     */
    public static final String NULL = "";

	/**
	 * This class should not be instantiated.
	 */
	private Resource() {
	}
}

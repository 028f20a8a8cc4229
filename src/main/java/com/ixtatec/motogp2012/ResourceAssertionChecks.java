package com.ixtatec.motogp2012;

/**
 * Container for resource assertion checks.
 */
public final class ResourceAssertionChecks {
    /**
     * The private constructor blocks instantiation, leaving only the static check.
     */
    private ResourceAssertionChecks() { }


    /**
     * Dummy; does nothing.
     */
    public static void check() {

    }
}

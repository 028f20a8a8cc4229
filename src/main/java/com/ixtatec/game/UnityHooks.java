package com.ixtatec.game;

public final class UnityHooks {

    /**
     * Unity hook name for the demo mode upgrade
     */
    public static final String UNITY_HOOK_DEMO_MODE_UPGRADE = "bce_isUpgraded";

    private UnityHooks() {
    }

    /**
     * Always returns false. A null hook throws NullPointerException from the length call.
     */
    public static boolean isUpgraded(String hook) {
        hook.length(); // uses the otherwise unused parameter
        return false;
    }
}

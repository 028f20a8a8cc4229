package com.ixtatec.game;

/**
 * 
 * <p>The PlatformRequestHandler allows transition to an external application.
 * To move to the external application call the method <code>requestUrl(String)</code>.</p>
 */

public abstract class PlatformRequestHandler extends InputHandler
{
    /**
     * Set to true if the platform supports uri requests
     */
    public static final boolean IS_PLATFORM_REQUEST_SUPPORTED = true;
    /**
     * Set to true if on return the application can continue
     */
    public static final boolean IS_RESUME_POSSIBLE = true;

    
    /**
     * Used for requesting a platform request from the game to another application. If the platform requires the
     * MIDlet to exit before the request is handled, the game is stopped.
     * @param uri The URL to use for the platform request.
     */
    public final void requestUrl(String uri)
    {
        // Failures, such as a URL the platform cannot handle, are dropped and the game carries on.
        try
        {
            // platformRequest returns true when the MIDlet must exit before the request is
            // handled, so the game loop is stopped.
            if (Gamelet.getGamelet().platformRequest(uri))
            {
                this.stop();
            }
        }
        catch (Exception e) { /* Not System Error */ }
    }
}

package com.ixtatec.game;

import com.ixtatec.game.interfaces.LicenseHandlerInterface;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * <p>License handling hooks. License handling is not supported, so no license is ever validated.</p>
 */

public abstract class LicenseHandler extends RootCanvas implements LicenseHandlerInterface
{
   /**
    * Indicates whether the license handler functionality is supported. 
    */
    public static final boolean LICENSE_HANDLER_SUPPORTED = false;
    
  /**
   * Attempts a validation of a license. License handling is not supported, so this always fails.
   * @param midlet The MIDlet for which the license should be validated.
   * @param display The <code>Displayable</code> currently shown
   * @return always <code>false</code>
   */

    public boolean validateLicense(final MIDlet midlet, final Displayable display)
    {
        // Always false while LICENSE_HANDLER_SUPPORTED is false, so callers must treat the license
        // as not validated.
        return  false;
    }

    /**
     * <p>Indicates if the license requires authentication at a recurring interval</p>
     * @param midlet The MIDlet for which the license should be validated.
     */
    public boolean isRecurring(final MIDlet midlet)
    {
        // No recurring check exists, so cancelLicenseRecurrence has nothing to cancel.
        return false;
    }


    /**
     * Cancels a pending renewal license request. Does nothing as license handling is not supported.
     * @param midlet The MIDlet for which the license should be canceled.
     * @param display The <code>Displayable</code> currently shown
     */
    public void cancelLicenseRecurrence(final MIDlet midlet, final Displayable display)
    {
    }
}

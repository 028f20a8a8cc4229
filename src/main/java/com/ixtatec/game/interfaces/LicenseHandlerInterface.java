/*
 * Declares license calls that each take the MIDlet, with validation and cancellation also taking
 * the Displayable to return to.
 */
package com.ixtatec.game.interfaces;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public interface LicenseHandlerInterface {

	public abstract boolean validateLicense(MIDlet midlet, Displayable screenToReturnTo);

	public abstract void cancelLicenseRecurrence(MIDlet midlet, Displayable screenToReturnTo);

	public abstract boolean isRecurring(MIDlet midlet);

}

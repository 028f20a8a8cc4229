/*
 * Implements Controllable, but both lookups return null, so no control is found by type and the
 * list of controls is null rather than empty.
 */
package javax.microedition.amms;

import javax.microedition.media.Control;
import javax.microedition.media.Controllable;

public class Spectator implements Controllable {
    public Spectator() {
    }

    @Override
    public Control getControl(String controlType) {
        return null;
    }

    @Override
    public Control[] getControls() {
        return null;
    }
}

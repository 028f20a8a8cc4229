/*
 * Checks the MIDlet port layer against a Robolectric Activity. An anonymous MIDlet with empty
 * lifecycle methods must find a property in the asset and get null for an unknown key.
 * platformRequest must return false for a link, an empty string and null. Only the link may start
 * a VIEW activity carrying that URI.
 */
package com.ixtatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixtatec.PortTestRunner;
import com.ixtatec.motogp2012.Main;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(PortTestRunner.class)
public class MIDletTest {

    @Test
    public void propertiesComeFromTheAssetAndLinksLeaveTheGameRunning() throws Exception {
        TestCanvas.useActivity();
        Activity activity = Main.getActivity();
        MIDlet midlet = new MIDlet() {
            protected void startApp() {
            }

            protected void pauseApp() {
            }

            protected void destroyApp(boolean unconditional) {
            }
        };
        assertNotNull(midlet.getAppProperty("UNITYENTRYPOINT"));
        assertNull(midlet.getAppProperty("NO-SUCH-PROPERTY"));

        // True would make PlatformRequestHandler stop the game.
        assertFalse(midlet.platformRequest("http://localhost/news"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/news", intent.getDataString());
        // MainMenu passes "" and properties that may be missing.
        assertFalse(midlet.platformRequest(""));
        assertFalse(midlet.platformRequest(null));
        // getNextStartedActivity consumes the intent it returns, so null here shows the empty and
        // null requests started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

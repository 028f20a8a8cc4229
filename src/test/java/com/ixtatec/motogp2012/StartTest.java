package com.ixtatec.motogp2012;

import static org.junit.Assert.assertTrue;

import com.ixtatec.motogp2012.run.Launcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start: the launcher runs the Activity from the loading screens into the play menu. */
public class StartTest {

    @Rule
    public TemporaryFolder shots = new TemporaryFolder();

    @Test
    public void menuScriptReachesThePlayMenu() {
        System.setProperty("script", "src/test/resources/scripts/menu.txt");
        System.setProperty("shots", shots.getRoot().getPath());
        Result result = JUnitCore.runClasses(Launcher.class);
        assertTrue(result.getFailures().toString(), result.wasSuccessful());
    }
}

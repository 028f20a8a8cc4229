/*
 * Starts the server script once per test class as a child JVM on a free port and reads its address
 * from the first line it prints; a daemon thread then discards the rest of its output. Before each
 * test, the MIDlet's private properties are rewritten by reflection so that UNITYENTRYPOINT points
 * at that address. CoreServices is then initialized, and a fresh handler and recording listener
 * are built. After each test the handler is cancelled. Each test sends requests and compares the
 * recorded callbacks in order, waiting up to ten seconds for each.
 */
package com.ixtatec.motogp2012.unity;

import static org.junit.Assert.assertEquals;

import com.ixtatec.PortTestRunner;
import com.ixtatec.game.Gamelet;
import com.ixtatec.motogp2012.MotoGPActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unity.CoreServices;
import unity.HighScoreView;

/**
 * The online client with the game's MIDlet against the stand-in server (stubs/UnityStandInServer.java),
 * started here on a free loopback port that replaces UNITYENTRYPOINT of midlet.properties.
 */
@RunWith(PortTestRunner.class)
public class UnityNetworkHandlerTest {

    /**
     * The server process, and the scores and nicknames it holds in memory, last for the whole
     * class, so data from one test is still there in the next.
     */
    private static Process server;
    private static String entryPoint;
    /**
     * JUnit 4 creates a new instance for each test, so this queue starts empty for every test.
     */
    private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
    /**
     * This is the MIDlet's own Properties object, not a copy, so a test that removes a key changes
     * what the client reads afterwards.
     */
    private Properties settings;
    private UnityNetworkHandler handler;
    private UnityListener listener;

    @BeforeClass
    public static void startServer() throws Exception {
        // The JDK of this test runs the script as a source file. The path is relative, so the
        // working directory must be the project root. The argument 0 makes the server bind an
        // ephemeral port.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/UnityStandInServer.java", "0")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = out.readLine();
        entryPoint = line.substring(line.lastIndexOf(' ') + 1);
        // The server prints a line for every request. If nobody read the pipe, its buffer could
        // fill and block the server; the daemon flag keeps this thread from holding the JVM open.
        Thread drain = new Thread(() -> {
            try {
                out.transferTo(Writer.nullWriter());
            } catch (Exception e) {
            }
        });
        drain.setDaemon(true);
        drain.start();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void setUp() throws Exception {
        Robolectric.buildActivity(MotoGPActivity.class).create();
        MIDlet midlet = Gamelet.getGamelet();
        midlet.getAppProperty("UNITYENTRYPOINT");
        // Reads MIDlet's private properties field by reflection so that the entry point can be
        // replaced before CoreServices.init and any request.
        Field properties = MIDlet.class.getDeclaredField("properties");
        properties.setAccessible(true);
        settings = (Properties) properties.get(midlet);
        settings.setProperty("UNITYENTRYPOINT", entryPoint);
        CoreServices.init(midlet);
        handler = new UnityNetworkHandler(midlet);
        // Records each callback but the nickname check, without its sequence number.
        listener = (UnityListener) Proxy.newProxyInstance(UnityListener.class.getClassLoader(),
                new Class<?>[] {UnityListener.class}, (proxy, method, args) -> {
                    StringBuilder call = new StringBuilder(method.getName());
                    for (int i = 1; i < args.length; i++) {
                        Object a = args[i];
                        if (a instanceof HighScoreView) {
                            HighScoreView v = (HighScoreView) a;
                            // A view is reduced to its count and its first entry, for example "1 1
                            // Rossi 95000 31000|32000".
                            a = v.nScores + " " + v.rank[0] + " " + v.name[0] + " " + v.score[0] + " " + v.metaData[0];
                        }
                        call.append(", ").append(a);
                    }
                    if (!method.getName().equals("compareNicknames")) {
                        calls.add(call.toString());
                    }
                    return null;
                });
    }

    @After
    public void tearDown() {
        handler.cancel();
    }

    /**
     * Returns null on timeout, so the assertion then fails and shows null.
     */
    private String next() throws InterruptedException {
        return calls.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void postedScoreComesBackFromTheServer() throws Exception {
        // All three requests go out before any wait, and the assertions expect the callbacks in
        // request order. Registration stores the nickname Rossi. The first time in an empty rally1
        // table is rank 1 of 1. The table read then lists Rossi at rank 1, followed by the view,
        // offset and length that were asked for.
        handler.registerUser("Rossi", null, listener);
        handler.postHighScore(95000, "rally1", "31000|32000", listener);
        handler.getHiScores("rally1", 0, 5, listener);
        assertEquals("onRegistration, Rossi, Registered as Rossi", next());
        assertEquals("onHighScorePost, 1, Best 95000, rank 1 of 1", next());
        assertEquals("onHighScoreGet, 1 1 Rossi 95000 31000|32000, rally1, 0, 5", next());
    }

    @Test
    public void rejectedRequestEndsInFailure() throws Exception {
        // A negative offset makes the server answer with status -1, and the test expects only the
        // failure callback.
        handler.getHiScores("rally1", -1, 5, listener);
        assertEquals("onHighScoreGetFailure", next());
    }

    @Test
    public void missingPropertyEndsInFailure() throws Exception {
        // The removal acts on the live properties, and the test expects a post without this
        // property to end in the post-failure callback.
        settings.remove("UNITYDEVICEID");
        handler.postHighScore(95000, "rally1", null, listener);
        assertEquals("onHighScorePostFailure", next());
    }
}

/*
 * Boots the game activity under Robolectric, takes its MIDlet from Gamelet and initializes
 * CoreServices with it. It then sends six asynchronous requests through UnityNetworkHandler. A
 * dynamic-proxy listener prints each callback and queues every one except compareNicknames, and
 * the method waits until six have arrived. It then makes blocking ClientServices calls: it reads a
 * content list, loads each listed item and tries a purchase and a confirmation, printing each
 * result.
 */
package com.ixtatec.motogp2012.run;

import com.ixtatec.PortTestRunner;
import com.ixtatec.game.Gamelet;
import com.ixtatec.motogp2012.MotoGPActivity;
import com.ixtatec.motogp2012.unity.UnityListener;
import com.ixtatec.motogp2012.unity.UnityNetworkHandler;

import java.io.DataInputStream;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unity.ClientServices;
import unity.ContentItem;
import unity.ContentList;
import unity.CoreServices;
import unity.HighScoreView;

/**
 * Runs the game's online client against the stand-in server (stubs/UnityStandInServer.java), which
 * must already listen at UNITYENTRYPOINT from midlet.properties, with the game's own MIDlet, and
 * prints what each call returns or each callback receives.
 */
@RunWith(PortTestRunner.class)
public class OnlineExample {

    @Test
    public void run() throws Exception {
        // The MIDlet is fetched from Gamelet only after the activity is created.
        Robolectric.buildActivity(MotoGPActivity.class).create();
        MIDlet midlet = Gamelet.getGamelet();
        System.out.println("UNITYENTRYPOINT " + midlet.getAppProperty("UNITYENTRYPOINT"));
        // CoreServices is initialized with that MIDlet before any handler or ClientServices call
        // is made.
        CoreServices.init(midlet);

        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        // Every UnityListener method goes to this handler, which prints the method name and each
        // argument, expands HighScoreView arguments through describe, and returns null.
        UnityListener printer = (UnityListener) Proxy.newProxyInstance(UnityListener.class.getClassLoader(),
                new Class<?>[] {UnityListener.class}, (proxy, method, args) -> {
                    StringBuilder line = new StringBuilder(method.getName());
                    for (Object a : args) {
                        line.append(' ').append(a instanceof HighScoreView ? describe((HighScoreView) a) : a);
                    }
                    System.out.println(line);
                    // Leaving compareNicknames out of the queue means only the six request
                    // callbacks count in the wait below.
                    if (!method.getName().equals("compareNicknames")) {
                        answers.add(line.toString());
                    }
                    return null;
                });
        UnityNetworkHandler handler = new UnityNetworkHandler(midlet);
        // Each of these six calls ends in a callback on the listener, so the loop below counts six
        // answers.
        handler.registerUser("Rider", null, printer);
        handler.getNickname(printer);
        handler.postHighScore(95000, "rally1", "31000|32000|32000", printer);
        handler.getHiScores("rally1", 0, 5, printer);
        handler.rateGame(9, "fast", printer);
        handler.recommendGame(printer);
        // Each poll waits up to ten seconds, so a run that gets no replies fails after at most one
        // minute, at the first answer that does not arrive.
        for (int i = 0; i < 6; i++) {
            if (answers.poll(10, TimeUnit.SECONDS) == null) {
                throw new AssertionError("no answer from the client");
            }
        }
        // Cancelled only after all six answers are in.
        handler.cancel();

        // Asks for entries 0 to 9 with an empty category; a null stream means the request failed.
        DataInputStream in = ClientServices.getContentList(0, 10, "");
        if (in == null) {
            throw new AssertionError("getContentList failed: is the stand-in running?");
        }
        ContentList list = new ContentList();
        // init returns the number of entries it read, and masterListSize holds the total the list
        // reports.
        int n = list.init(in);
        System.out.println("getContentList(0, 10, \"\"): " + n + " of " + list.masterListSize);
        for (int i = 0; i < n; i++) {
            ContentItem item = new ContentItem();
            // item.init consumes the item header and returns the stream at the item's data, of
            // which dataSize bytes are read and printed.
            DataInputStream data = item.init(ClientServices.getContentItem(list.contentId[i]));
            System.out.println("  " + list.contentId[i] + " '" + list.title[i] + "' cost " + list.cost[i]
                    + " -> getContentItem: licences " + item.licenceCount + ", properties " + item.properties
                    + ", data '" + new String(data.readNBytes(item.dataSize)) + "'");
            data.close();
        }
        StringBuffer conditions = new StringBuffer();
        // This indexes contentId[1], so the list must hold at least two entries. conditions starts
        // empty and is printed after the call, showing any text the call put into it.
        System.out.println("purchaseItem(" + list.contentId[1] + "): "
                + ClientServices.purchaseItem(list.contentId[1], conditions) + " '" + conditions + "'");
        System.out.println("confirmPurchase(1, 0): " + ClientServices.confirmPurchase(1, 0));
    }

    /**
     * Builds one bracketed line: the view's desc, maxRanking, the user's ranking and ranked score,
     * then rank, name, score and quoted metadata for each of the nScores entries. For example, one
     * entry gives "[d: 1 ranked, mine 1 with 95000; 1 Rider 95000 'm']". The arrays must hold at
     * least nScores entries.
     */
    private static String describe(HighScoreView v) {
        StringBuilder s = new StringBuilder("[" + v.desc + ": " + v.maxRanking + " ranked, mine " + v.usersRanking
                + " with " + v.usersRankedScore);
        for (int i = 0; i < v.nScores; i++) {
            s.append("; ").append(v.rank[i]).append(' ').append(v.name[i]).append(' ').append(v.score[i])
                    .append(" '").append(v.metaData[i]).append('\'');
        }
        return s.append(']').toString();
    }
}

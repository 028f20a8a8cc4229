/*
 * Turns a URL string into a Connection: java.net opens it, and only an HttpURLConnection result is
 * wrapped for callers.
 */
package javax.microedition.io;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens http and https URLs only, as HttpConnections over java.net.HttpURLConnection.
 */
public class Connector {

    public static Connection open(String name) throws IOException {
        final URLConnection connection = new URL(name).openConnection();
        // A scheme whose handler does not give an HTTP connection, such as file, is rejected with
        // the URL string as the message.
        if (!(connection instanceof HttpURLConnection)) {
            throw new ConnectionNotFoundException(name);
        }
        return new HttpConnectionProxy((HttpURLConnection) connection);
    }
}

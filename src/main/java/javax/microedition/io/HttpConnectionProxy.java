/*
 * Adapts HttpURLConnection to HttpConnection by forwarding each call; callers set the method and
 * headers, may write a body, then read the status and open the response.
 */
package javax.microedition.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * HttpURLConnection holds the request body until getResponseCode() sends it. Closing leaves an
 * opened response stream readable; the stream's own close releases it.
 */
class HttpConnectionProxy implements HttpConnection {

    private final HttpURLConnection connection;
    /**
     * Set once the response stream is handed out, so that close skips disconnect and that stream
     * stays readable.
     */
    private boolean inputOpened;

    HttpConnectionProxy(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public void setRequestMethod(String method) throws IOException {
        connection.setRequestMethod(method);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        // HttpURLConnection refuses getOutputStream unless output was enabled first.
        connection.setDoOutput(true);
        return connection.getOutputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public DataInputStream openDataInputStream() throws IOException {
        DataInputStream in = new DataInputStream(connection.getInputStream());
        // Set only after getInputStream succeeds, so a failed open still lets close disconnect.
        inputOpened = true;
        return in;
    }

    @Override
    public void close() {
        if (!inputOpened) {
            connection.disconnect();
        }
    }
}

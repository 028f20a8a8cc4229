/*
 * Declares the HTTP calls callers use: set the method and headers, write a body, then read the
 * status code and the response data.
 */
package javax.microedition.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;

public interface HttpConnection extends Connection {
    String POST = "POST";
    int HTTP_OK = 200;

    void setRequestMethod(String method) throws IOException;

    void setRequestProperty(String key, String value) throws IOException;

    OutputStream openOutputStream() throws IOException;

    int getResponseCode() throws IOException;

    DataInputStream openDataInputStream() throws IOException;
}

/*
 * Shared plumbing for the service calls: keeps the MIDlet and language code set by init, and opens
 * HTTP connections to the UNITYENTRYPOINT app property. It also writes the common request header
 * and consumes the common reply header. init must run first, because every other method reads app
 * properties through midlet.
 */
package unity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;

public class CoreServices {
	
	public static final int RELEASE = 90001;
	/**
	 * Set from the first long of each successful reply.
	 */
	public static long serverTime=0;
	/**
	 * Sent in every request header as the maximum content chunk size.
	 */
	private static final int CHUNK_SIZE=0;
	
	public static MIDlet midlet;
	protected static String langCode = "";
	
	public static void init(MIDlet m) {
		midlet = m;		
		// A missing UNITYLANGUAGE property becomes an empty language code.
		langCode = midlet.getAppProperty("UNITYLANGUAGE");
		if(langCode != null) langCode = langCode.trim();
		else langCode = "";
	}

	public static void init(MIDlet m, String lang) {
		midlet = m;
		langCode = lang;
	}
	
	public static HttpConnection getConnection() throws IOException {
		return (HttpConnection) Connector.open(
				midlet.getAppProperty("UNITYENTRYPOINT").trim());
	}

	public static DataOutputStream initClientRequest(HttpConnection c,
			int numRequests) throws IOException {
		c.setRequestMethod(HttpConnection.POST);
		String s = midlet.getAppProperty("UNITYCONTENTTYPE");
		String contentType = null;
		if (s == null) contentType = "*/*";
		else {
			s = s.trim();
			if ("NONE".equals(s)) contentType = null;
			else contentType = s;
		}
		if (contentType != null) c.setRequestProperty("content-type", contentType);

		c.setRequestProperty("accept","*/*");
		DataOutputStream dout = new DataOutputStream(c.openOutputStream());
		// UNITYUSERTAG names the app property that holds the user id, defaulting to UNITYUSERID.
		s = midlet.getAppProperty("UNITYUSERTAG") != null ? midlet.getAppProperty("UNITYUSERTAG").trim() : "UNITYUSERID";
		
		dout.writeInt(RELEASE);
		dout.writeUTF(midlet.getAppProperty(s).trim());
		// A missing or non-numeric device id throws here, and the exception goes out to the
		// caller.
		dout.writeInt(Integer.parseInt(midlet.getAppProperty("UNITYDEVICEID").trim()));
		dout.writeInt(getGameID());
		dout.writeUTF(langCode);
		dout.writeInt(CHUNK_SIZE);	//max content chunk size desired
		dout.writeInt(numRequests);	//number of requests
		return dout;
	}

	/**
	 * Returns null for any non-OK status, including when getResponseCode throws. On OK it consumes
	 * the reply header, leaving the stream at the command's own reply.
	 */
	public static DataInputStream makeRequest(HttpConnection c) throws IOException {
		DataInputStream din = null;
		int serverResponse = 0;
		try {
			serverResponse = c.getResponseCode();
		} catch (IOException ioe) {
		}
		if (serverResponse == HttpConnection.HTTP_OK) {
			din = c.openDataInputStream();
			try {
				serverTime = din.readLong();
				// skip the remaining response header fields
				din.readInt();
				din.readUTF();
				din.readInt();
			} catch (IOException ioe) {
				// On a short header the stream is closed before rethrowing, so callers only ever
				// receive a stream whose header was read.
				closeStreams(din, null, null);
				throw ioe;
			}
		}
		return din;
	}
	
	
	static public int getGameID() {
		// Stays -1 when UNITYGAMEID is missing or not a number.
		int gameID = -1;
		try {
			String id = midlet.getAppProperty("UNITYGAMEID");
			if(id != null) gameID = Integer.parseInt((id).trim());
		} catch (Exception e) {}
		return gameID;
	}
	
	
	
	/**
	 * Any argument may be null. Close failures are ignored so that the later closes still run.
	 */
	public static void closeStreams(DataInputStream din, DataOutputStream dout, HttpConnection c) {
		if(dout != null) try {dout.close();} catch (IOException ioe) {}
		if(din!=null) try {din.close();} catch (IOException ioe) {}
		if(c!=null) try {c.close();} catch (IOException ioe) {}		
	}

}

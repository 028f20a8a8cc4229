/*
 * Sends game-service requests over HTTP POST for high scores, content, purchases, user properties,
 * ratings and registration. Each method opens a connection through the inherited helpers and
 * writes the shared header with initClientRequest. It then writes a command string and its
 * arguments, and reads the reply through makeRequest. Methods returning an int read a status (and
 * sometimes a text) and close every stream. The two stream-returning paths check the status, then
 * hand the still-open input stream to HighScoreView, ContentList or ContentItem for parsing.
 */
package unity;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.HttpConnection;

public class ClientServices extends CoreServices {


	/**
	 * Returns -1 when any step throws. That includes a non-OK HTTP response, where makeRequest
	 * yields null and the first read fails. Otherwise it returns the server's status and appends
	 * the server's text to message when a buffer is given.
	 */
	public static int logHighScore(int score, String view, String metadata, StringBuffer message) {
		HttpConnection c=null;
		DataInputStream din=null;
		DataOutputStream dout=null;
		int result=-1;
		try {
			c=getConnection();
			dout=initClientRequest(c,1);
			dout.writeUTF("addHighScore");
			dout.writeInt(score);
			// Null view and metadata are sent as empty strings, because writeUTF needs a string.
			dout.writeUTF((view==null) ? "" : view);
			dout.writeUTF((metadata==null) ? "" : metadata);
			din=makeRequest(c);
			result=din.readInt();
			if(message!=null) message.append(din.readUTF());
		} catch(Exception e) {}
		finally {
			closeStreams(din, dout, c);
		}
		return result;
	}
	
	
	/**
	 * On success returns the reply stream positioned just after a non-negative status, ready for
	 * HighScoreView.init, which closes it. Returns null on a negative status or on any error.
	 */
	public static DataInputStream getHighScoreView(int offset, int length, String view) {
		HttpConnection c=null;
		DataInputStream result=null;
		DataOutputStream dout=null;
		try {
			c=getConnection();
			dout=initClientRequest(c,1);
			dout.writeUTF("getHighScore");
			dout.writeInt(offset);
			dout.writeInt(length);
			dout.writeUTF((view==null) ? "" : view);
			result=makeRequest(c);
			if(result.readInt()>=0) {
				//we are good
			} else {
				result.close();
				result=null;
			}
		} catch(Exception e) {
			// On error everything is closed here, and the locals are nulled so the finally block
			// does not close them a second time.
			closeStreams(result,dout,c);
			c=null;
			result=null;
			dout=null;
		} finally {
			// On the normal path only the output stream and the connection are closed; the input
			// stream stays open for the caller.
			closeStreams(null,dout,c);
		}
		return result;
	}
	

	public static DataInputStream getContentList(int startIndex, int endIndex, String category) {
		// Request type 2 asks for a list of items between the two indexes, with an empty content
		// id.
		return makeContentRequest(2, "", startIndex, endIndex, category);
	}


	public static DataInputStream getContentItem(String contentId) {
		// Request type 1 asks for one item; the index range is unused and is sent as zeros.
		return makeContentRequest(1, contentId, 0, 0, "");
	}

	
	public static int purchaseItem(String purchaseDescriptor, StringBuffer purchaseConditions) {
		HttpConnection c=null;
		DataInputStream din=null;
		DataOutputStream dout=null;
		int result;
		try {
			c=getConnection();
			dout=initClientRequest(c,1);
			dout.writeUTF("PurchaseItem");
			dout.writeUTF(purchaseDescriptor);
			din=makeRequest(c);
			result=din.readInt();
			purchaseConditions.append(din.readUTF());
		} catch(Exception e) {
			// Any failure, including a non-OK response, reports 0.
			result=0;
		} finally {
			closeStreams(din, dout, c);
		}
		return result;
	}

	
	public static int confirmPurchase(int ack, int transactionId) {
		HttpConnection c=null;
		DataInputStream din=null;
		DataOutputStream dout=null;
		int result=0;
		try {
			c=getConnection();
			dout=initClientRequest(c,1);
			dout.writeUTF("ConfirmPurchase");
			dout.writeInt(ack);
			dout.writeInt(transactionId);
			din=makeRequest(c);
			result=din.readInt();
		} catch(Exception e) {
			result=0;
		} finally {
			closeStreams(din, dout, c);
		}
		return result;
	}
	
	
	public static String lookupUserProperty(String property) {
		StringBuffer value=new StringBuffer();
		// Returns the value only when the server status is positive; a zero status, a negative
		// status or a failed lookup gives null.
		return (lookupUserProperty(property,value)>0) ? value.toString() : null;
	}


	public static int lookupUserProperty(String property,StringBuffer value) {
		HttpConnection c=null;
		DataInputStream din=null;
		DataOutputStream dout=null;
		int result=0;
		try {
			c=getConnection();
			dout=initClientRequest(c,1);
			dout.writeUTF("LookupUserProp");
			dout.writeUTF(property);
			din=makeRequest(c);
			result=din.readInt();
			if(value!=null) {
				value.append(din.readUTF());
			}
		} catch(Exception e) {
		} finally {
			closeStreams(din, dout, c);
		}
		return result;
	}
	

	public static int setUserProperty(String property, String value) {
		HttpConnection c=null;
		DataInputStream din=null;
		DataOutputStream dout=null;
		int result=0;
		try {
			c=getConnection();
			dout=initClientRequest(c,1);
			dout.writeUTF("SetUserProp");
			dout.writeUTF(property);
			dout.writeUTF(value);
			din=makeRequest(c);
			result=din.readInt();
		} catch(Exception e) {
		} finally {
			closeStreams(din,dout,c);
		}
		return result;
	}
	

	public static int rateGame(int rating, String comment) {
		HttpConnection c=null;
		DataInputStream din=null;
		DataOutputStream dout=null;
		int result=0;
		try {
			c=getConnection();
			dout=initClientRequest(c,1);
			dout.writeUTF("RATEGAME");
			dout.writeInt(rating);
			// The comment is written only when present, so for a null comment the server receives
			// one field fewer.
			if(comment!=null) dout.writeUTF(comment);
			din=makeRequest(c);
			result=din.readInt();
		} catch(Exception e) {
		} finally {
			closeStreams(din,dout,c);
		}
		return result;
	}
	
	
	public static int registerUser(String username, String supplementalData, StringBuffer messageBuffer) {
		HttpConnection c=null;
		DataInputStream din=null;
		DataOutputStream dout=null;
		int result=0;
		try {
			c=getConnection();
			dout=initClientRequest(c,1);
			dout.writeUTF("REGISTERUSER");
			dout.writeUTF(username);
			// As with rateGame, a null supplementalData leaves its field out of the request
			// entirely.
			if(supplementalData!=null) dout.writeUTF(supplementalData);
			din=makeRequest(c);
			result=din.readInt();
			String message=din.readUTF();
			messageBuffer.append(message);
		} catch(Exception e) {
		} finally {
			closeStreams(din,dout,c);
		}
		return result;
	}
	

	/**
	 * Shared body for both content requests: writes the request type, id, range and category. On a
	 * non-negative status it keeps the reply stream open for ContentList.init or ContentItem.init;
	 * otherwise it returns null.
	 */
	private static DataInputStream makeContentRequest(int requestType, String contentId, int startIndex, int endIndex, String category) {
		HttpConnection c=null;
		DataInputStream result=null;
		DataOutputStream dout=null;
		try {
			c=getConnection();
			dout=initClientRequest(c,1);
			dout.writeUTF("ContentService");
			dout.writeInt(requestType);
			dout.writeUTF(contentId);
			dout.writeInt(startIndex);
			dout.writeInt(endIndex);
			dout.writeUTF(category);
			result=makeRequest(c);
			if(result.readInt()>=0) {
				//we are good
			} else {
				result.close();
				result=null;
			}
		} catch(Exception e) {
			closeStreams(result,dout,c);
			c=null;
			result=null;
			dout=null;
		} finally {
			closeStreams(null,dout,c);
		}
		return result;
	}
	
	

}

package com.ixtatec.motogp2012.unity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;

import unity.ClientServices;
import unity.HighScoreView;

/**
 * Interface to unity server.  Runs in an async manner, with the replies sent directly back
 * to the registered UnityListener.
 */
public class UnityNetworkHandler implements Runnable {
	/** server commands */
	private static final Integer GET_HISCORE = new Integer(-1);
	/**
	 * run() compares commands with ==, so only these shared Integer instances match a branch. A
	 * new Integer with the same value would match none.
	 */
	private static final Integer GET_NICKNAME = new Integer(-2);
	private static final Integer SET_NICKNAME = new Integer(-3);
	private static final Integer RATE_GAME = new Integer(-4);
	private static final Integer RECOMMEND_GAME = new Integer(-5);
	private static final Integer REGISTER_USER = new Integer(-6);
	private static final Integer POST_HISCORE = new Integer(-7);
	
	/**
	 * Shared by every handler instance. It is pre-incremented, so the first request gets 1.
	 */
	private static int seqNum = 0;
	
	/**
	 * These are parallel queues: element i of each describes the same request. Every enqueue adds
	 * to all four, and run() removes from all four under the same lock.
	 */
	private Vector requestQueue = new Vector();
	private Vector listenerQueue = new Vector();
	private Vector paramQueue = new Vector();
	private Vector seqNumQueue = new Vector();
	
	/** used to kill the thread */
	private volatile boolean cancel = false;
	
	/**
	 * UnityNetworkHandler constructor
	 * 
	 * @param midlet the MIDlet for this application
	 */
	public UnityNetworkHandler(MIDlet midlet) {
		// The worker starts at once and blocks in run() until a request is queued.
		Thread myThread = new Thread(this);
		myThread.start();
	}
	
	/**
	 * Posts high score to the server.
	 * 
	 * @param score Player's score
	 * @param metaDataView High score view to post to.
	 * @param metaData Meta data attached to the score.
	 * @param listener UnityListener registered for notification.
	 * 
	 * @return Sequence number of this request. This number is different for every
	 *         request.  Use this to identify a request if needed.
	 */
	synchronized public int postHighScore(int score, String metaDataView,
			String metaData, UnityListener listener) {
		requestQueue.addElement(POST_HISCORE);
		listenerQueue.addElement(listener);
		// A null view becomes "", so the param always has the "score|view" shape that run() splits
		// at the first '|'.
		metaDataView = (metaDataView == null)? "" : metaDataView;
		// Example: score 1200, view "weekly", metaData "a|b" gives "1200|weekly|a|b". run() takes
		// everything after the second '|' as metaData, so the metaData keeps its '|'.
		String param = String.valueOf(score) + "|" + metaDataView;
		if (metaData != null) {
			param = param + "|" + metaData;
		}
		paramQueue.addElement(param);
		seqNumQueue.addElement(new Integer(++seqNum));
		notify();
		return seqNum;
	}
	
	/**
	 * Retrieves hiscores from the server for the specified view.
	 * 
	 * @param metaDataView High score view to read.
	 * @param offset Offset (in the server-side high score list) for the first
	 *        hi score returned by the server.
	 * @param maxResults Maximum number of scores that should be retrieved.
	 * @param listener UnityListener registered to receive notification.
	 */
	synchronized public void getHiScores(String metaDataView, int offset, int maxResults,
			UnityListener listener) {
		requestQueue.addElement(GET_HISCORE);
		listenerQueue.addElement(listener);
		metaDataView = (metaDataView == null)? "" : metaDataView;
		// Example: "weekly|0|10". run() splits at the first two '|', so the view must not contain
		// '|'.
		String param = metaDataView +"|"+ offset +"|"+ maxResults;
		paramQueue.addElement(param);
		seqNumQueue.addElement(new Integer(++seqNum));
		notify();
	}
	
	/**
	 * Places a request to get the user's existing nickname.
	 * 
	 * @param listener UnityListener registered to receive notification.
	 */
	synchronized public void getNickname(UnityListener listener) {
		requestQueue.addElement(GET_NICKNAME);
		listenerQueue.addElement(listener);
		// A null placeholder keeps the four queues the same length.
		paramQueue.addElement(null);
		seqNumQueue.addElement(new Integer(++seqNum));
		notify();
	}
	
	/**
	 * Places a request to set the user's nickname on the server.
	 * 
	 * @param nickname Nickname of the user
	 * @param listener UnityListener registered to receive notification.
	 */
	synchronized public void setNickname(String nickname, UnityListener listener) {
		requestQueue.addElement(SET_NICKNAME);
		listenerQueue.addElement(listener);
		paramQueue.addElement(nickname);
		seqNumQueue.addElement(new Integer(++seqNum));
		notify();
	}
	
	/**
	 * Places a request to register the user.
	 * 
	 * @param userName Name of the user.
	 * @param msisdn Phone number of the user, may be null.
	 * @param listener UnityListener registered to receive notification.
	 */
	synchronized public void registerUser(String userName, String msisdn,
			UnityListener listener) {
		requestQueue.addElement(REGISTER_USER);
		listenerQueue.addElement(listener);
		// run() splits at the last '|'. For example, "bob|123" gives user "bob" and msisdn "123".
		String param = userName;
		if (msisdn != null)
			param = param + "|" + msisdn;
		paramQueue.addElement(param);
		seqNumQueue.addElement(new Integer(++seqNum));
		notify();
	}
	
	/**
	 * Places a request to rate the game.
	 * 
	 * @param rating Rating for the game.
	 * @param comment Comment accompanying the rating.
	 * @param listener UnityListener registered to receive notification.
	 */
	synchronized public void rateGame(int rating, String comment,
			UnityListener listener) {
		requestQueue.addElement(RATE_GAME);
		listenerQueue.addElement(listener);
		// run() splits at the first '|', so the comment may contain '|'. For example, "4|fast|fun"
		// gives rating 4 and comment "fast|fun".
		String param = Integer.toString(rating);
		if (comment != null)
			param = param + "|" + comment;
		paramQueue.addElement(param);
		seqNumQueue.addElement(new Integer(++seqNum));
		notify();
	}
	
	/**
	 * Places a request to get a list of recommended games.
	 * 
	 * @param listener UnityListener registered to receive notification.
	 */
	synchronized public void recommendGame(UnityListener listener) {
		requestQueue.addElement(RECOMMEND_GAME);
		listenerQueue.addElement(listener);
		paramQueue.addElement(null);
		seqNumQueue.addElement(new Integer(++seqNum));
		notify();
	}
	
	/**
	 * Stops the thread.
	 */
	public void cancel() {
		// The flag is set before notify so a waiting worker sees it when it wakes. A server call
		// already in progress still finishes, but its callback is suppressed.
		cancel = true;
		synchronized (this) {
			notify();
		}
	}
	
	/**
	 * Runs this thread.
	 * Listens to requests placed for working with the server, and carries out
	 * requests in a first-come-first-serve manner.
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		while (!cancel) {
			Integer request;
			UnityListener listener;
			String param;
			int seq;
			
			synchronized (this) {
				// This is a loop rather than an if, so spurious wakeups and interrupts go back to
				// waiting. cancel is checked after each wake, so cancel() ends the thread even
				// with an empty queue.
				while (requestQueue.size() == 0) {
					try {
						wait();
					} catch (InterruptedException ie) {
					}
					if (cancel)
						return;
				}
				
				// The head of all four queues is taken under the lock so it stays consistent with
				// producers. The server work below runs after the lock is released, so enqueuing
				// never waits on the network.
				request = (Integer) requestQueue.elementAt(0);
				listener = (UnityListener) listenerQueue.elementAt(0);
				param = (String) paramQueue.elementAt(0);
				seq = ((Integer) seqNumQueue.elementAt(0)).intValue();
				
				requestQueue.removeElementAt(0);
				listenerQueue.removeElementAt(0);
				paramQueue.removeElementAt(0);
				seqNumQueue.removeElementAt(0);
			}
			
			// Break the request down and see if we skip to the next request.
			
			// Get High Score
			if (request == GET_HISCORE) {
				// Check nickname
				checkNickname(listener);
				
				// break it down
				int sep1 = param.indexOf("|");
				int sep2 = param.indexOf("|", sep1+1);
				String metaDataView = param.substring(0, sep1);
				int offset = Integer.parseInt(param.substring(sep1+1 , sep2));
				int maxResults = Integer.parseInt(param.substring(sep2+1));
				
				// call to get hi-score
				DataInputStream retStream = ClientServices.getHighScoreView(offset, maxResults, metaDataView);
				// The reply counts as good only when the stream is non-null and init returns a
				// non-negative value.
				boolean goodReply = false;
				HighScoreView hiscoresView = null;
				if (retStream != null) {
					hiscoresView = new HighScoreView();
					goodReply = (hiscoresView.init(retStream) > -1);
				}
				
				if (goodReply && !cancel) {
					listener.onHighScoreGet(seq, hiscoresView, metaDataView, offset, maxResults);
				} else if (!cancel) {
					listener.onHighScoreGetFailure(seq);
				}
			}
			// Get User
			else if (request == GET_NICKNAME) {
				StringBuffer nickname = new StringBuffer();
				// Only a positive code counts as success. Zero or a negative code is passed to the
				// failure callback as the result.
				int retCode = ClientServices.lookupUserProperty("nickname", nickname);
				
				if (!cancel) {
					if (retCode > 0)
						listener.onLookupNickname(seq, nickname.toString());
					else
						listener.onLookupNicknameFailure(seq, retCode);
				}
			}
			// Recommend other games
			else if (request == RECOMMEND_GAME) {
				// Check nickname
				checkNickname(listener);
				
				Vector recommendations;
				recommendations = gameRecommendation();
				
				if (!cancel) {
					if (recommendations != null) {
						listener.onRecommendGame(seq, recommendations);
					} else {
						listener.onRecommendGameFailure(seq);
					}
				}
			}
			// Post High Score
			else if (request == POST_HISCORE) {
				// Check nickname
				checkNickname(listener);
				
				StringBuffer message = new StringBuffer();
				int sep = param.indexOf("|");
				int sep2item = param.indexOf("|", sep+1);
				int score = Integer.parseInt(param.substring(0, sep));
				String metaData = null;
				String refView;
				// sep2item is -1 when no metaData was queued, and metaData is then passed as null.
				if (sep2item != -1) {
					refView = param.substring(sep+1, sep2item);
					metaData = param.substring(sep2item+1);
				} else
					refView = param.substring(sep+1);
				int retCode = ClientServices.logHighScore(score, refView, metaData,
					message);
				if (!cancel) {
					// A non-negative code is reported as the position, and a negative code as
					// failure.
					if (retCode >= 0) {
						listener.onHighScorePost(seq, retCode, message.toString());
					} else {
						listener.onHighScorePostFailure(seq);
					}
				}
			}
			// Register User
			else if (request == REGISTER_USER) {
				String userName;
				String msisdn = null;
				int sep3item = param.lastIndexOf('|');
				if (sep3item > 0) {
					userName = param.substring(0, sep3item);
					msisdn = param.substring(sep3item+1);
				} else {
					userName = param;
				}
				
				StringBuffer message = new StringBuffer();
				int retCode = ClientServices.registerUser(userName, msisdn, message);
				if (!cancel) {
					String msg = message.toString();
					if (retCode > 0)
						listener.onRegistration(seq, userName, msg);
					else
						listener.onRegistrationFailure(seq, msg, retCode);
				}
			}
			// Rate Game
			else if (request == RATE_GAME) {
				int rating;
				String comment = null;
				
				// Check nickname
				checkNickname(listener);
				
				int sep = param.indexOf("|");
				if (sep != -1) {
					rating = Integer.parseInt(param.substring(0,sep));
					comment = param.substring(sep+1);
				}
				else
					rating = Integer.parseInt(param);
				
				int retCode = ClientServices.rateGame(rating, comment);
				
				// Notify listening client of result.
				if (!cancel) {
					if (retCode > 0)
						listener.onRateGame(seq, rating);
					else
						listener.onRateGameFailure(seq);
				}
			}
		}
	}
	
	/**
	 * Requests a list of recommended games from the server.
	 * 
	 * @return A java.util.Vector that contains the recommended games, or null on failure.
	 */
	private Vector gameRecommendation() {
		DataOutputStream outStream = null;
		DataInputStream inStream = null;
		HttpConnection conn = null;
		Vector recommendations = null;
		try {
			conn = ClientServices.getConnection();
			outStream = ClientServices.initClientRequest(conn, 1);
			
			outStream.writeUTF("M7RecommendGame");
			inStream = ClientServices.makeRequest(conn);
			// The reply is an int status. If the status is positive, an int count follows, then
			// that many UTF strings. Any exception, including a truncated reply or a negative
			// count rejected by the Vector constructor, yields null and so the failure callback.
			int status = inStream.readInt();
			if (status > 0) {
				int uriCount = inStream.readInt();
				recommendations = new Vector(uriCount);
				for (int i = 0; i < uriCount; ++i) {
					String uri = inStream.readUTF();
					recommendations.addElement(uri);
				}
			}
		} catch (Exception ioe) {
			recommendations = null;
		} finally {
			// Each close has its own try, so one failing close does not skip the others.
			try { if (outStream != null) outStream.close(); }
				catch (IOException ioe) {}
			try { if (inStream != null) inStream.close(); }
				catch (IOException ioe) {}
			try { if (conn != null) conn.close(); } catch (IOException ioe) {}
		}
		
		return recommendations;
	}
	
	/**
	 * Looks up the user's nickname on the server and passes it to the
	 * listener for comparison.
	 * 
	 * @param listener UnityListener registered to receive notification
	 */
	private void checkNickname(UnityListener listener) {
		StringBuffer nickname = new StringBuffer();
		int retCode = ClientServices.lookupUserProperty("nickname", nickname);
		// On lookup failure or cancel, compareNicknames is not called. The caller's request still
		// proceeds either way.
		if (!cancel && retCode > 0)
			listener.compareNicknames(nickname.toString());
	}
}

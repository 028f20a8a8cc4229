package com.ixtatec.motogp2012.unity;

import java.util.Vector;

import unity.HighScoreView;

/**
 *	Callbacks for requests made through UnityNetworkHandler.
 */
public interface UnityListener {
	/**
	 * Called with the nickname stored on the server.
	 */
	public void compareNicknames(String nickname);

	/**
	 * Called when the registration request completed successfully.
	 */
	public void onRegistration(int seqNum, String userName, String message);
	
	/**
	 * Called when the registration request failed.
	 */
	public void onRegistrationFailure(int seqNum, String message, int result);
	
	/**
	 * Called when the request for the user nickname completed.
	 */
	public void onLookupNickname(int seqNum, String nickname);
	
	/**
	 * Called when the nickname lookup failed.
	 */
	public void onLookupNicknameFailure(int seqNum, int result);
	
	/**
	 * Notification of successful game rating.
	 */
	public void onRateGame(int seqNum, int rating);
	
	/**
	 * Notification of game rating failure.
	 */
	public void onRateGameFailure(int seqNum);
	
	/**
	 * Notification of recommended games from the server.
	 */
	public void onRecommendGame(int seqNum, Vector games);
	
	/**
	 * Notification of game recommendation failure.
	 */
	public void onRecommendGameFailure(int seqNum);

	/**
	 * Notification of high scores from the server.
	 * 
	 * @param seqNum Sequence number of this request.
	 * @param hiScoreView HighScoreView that has the high scores.
	 * @param metaDataView High score view that was requested.
	 * @param offset Offset (in the high score list) of the first element in the
	 *        server reply.
	 * @param maxResults Maximum number of results that were requested.
	 */
	public void onHighScoreGet(int seqNum, HighScoreView hiScoreView, String metaDataView,
			int offset, int maxResults);
	
	/**
	 * Notification that high score could not be obtained from the server.
	 */
	public void onHighScoreGetFailure(int seqNum);

	/**
	 * Called when the post returned a non-negative code. position is that code and message is the
	 * text the post call left in its buffer. Every callback here runs on the handler's worker
	 * thread, not the caller's.
	 */
	public void onHighScorePost(int seqNum, int position, String message);

	/**
	 * Called when the post returned a negative code. Like every callback here, it is not delivered
	 * once the handler has been cancelled.
	 */
	public void onHighScorePostFailure(int seqNum);	
}

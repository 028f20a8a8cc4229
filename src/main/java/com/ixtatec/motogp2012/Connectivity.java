/*
 * Holds the online high-score state for the game menus and is the UnityListener that network
 * replies are delivered to. A single UnityNetworkHandler is created lazily on first use and is
 * handed this object as the listener for each request, as getNextBestGhostCar does with a
 * per-track table name. Stored app-property values, one of them read through Gamelet, decide
 * whether connectivity and the Unity demo mode count as enabled. The username, guest flag and
 * posted or failed score details live in fields for the menu code to read back, and subclasses
 * supply the current track, menu page ids and game-state handling.
 */
package com.ixtatec.motogp2012;

import com.ixtatec.game.Gamelet;
import com.ixtatec.game.menu.MenuManager;
import com.ixtatec.motogp2012.unity.UnityListener;
import com.ixtatec.motogp2012.unity.UnityNetworkHandler;

import java.util.Vector;

import unity.HighScoreView;

public abstract class Connectivity extends MenuManager implements UnityListener {

    /**
     * Prefix of the high-score table name; getNextBestGhostCar appends the track number, so track
     * 3 gives "rally3".
     */
    protected static final String RALLY_TIMES_TABLE_NAME = "rally";

    protected static final int MAX_META_DATA_INTEGERS = 10;

    protected static final int NULL_HIGH_SCORE = -1;
    /**
     * Its length of 3 decides where getConnectedUsername writes it: over indexes 9 to 11 of the
     * 12-char result.
     */
    protected static final String TRUNCATION_CHARACTERS = "...";
    public static final String DEFAULT_VIEW = "";

    public static final String IPLAY_COMMUNITY = "IPC";
    public static final String SPRINT_COMMUNITY = "SPR";
    public static final String CINGULAR_COMMUNITY = "CNG";
    public static final String NEXTEL_COMMUNITY = "NXT";

    public static final int UNITY_REGISTRATION_FAILED_ERROR_CODE = -40;

    public static final String COMMUNITY_JAD_PROPERTY = "OPERATORCOMMUNITY";

    /**
     * Key read by checkUnityDemoModeEnabledjadParameter; only whether the property is present
     * matters, not its value.
     */
    public static final String UNITY_DEMO_MODE_JAD_PROPERTY = "UNITYDEMOMODE";

    /**
     * Created on the first getUnityNetworkHandler call and reused afterwards, so other code should
     * go through that method rather than read this field.
     */
    private UnityNetworkHandler unityNetworkHandler;
    private boolean playAsGuest;
    private int registrationFailureCode;
    private char[] unityReturnMessage;
    private HighScoreView highScoreView;
    private HighScoreView playerPostionView;

    private int postFailedHighScore;
    private String postFailedHighScoreMetaData;
    private String postFailedHighScoreView;
    private int postedNewHighScore;
    private String postedNewMetaData;
    private String postedNewView;
    private char[] connectedUsername;

    private String communityJadProperty;
    private String unityDemoModeJadProperty;

    private boolean highScoreUpload;
    /**
     * Declared volatile, so the true written by getNextBestGhostCar is visible to other threads
     * that read the field without extra locking.
     */
    private volatile boolean gettingNextbestGhostCar;

    public final char[] getConnectedUsername(boolean truncateLongNames) {
        // A null name is replaced by an empty array and stored, so this method never returns null.
        if (connectedUsername == null) {
            connectedUsername = new char[0];
        }
        // Without truncation the stored array itself is returned, not a copy, so changes made by
        // the caller alter the kept name.
        char[] formattedUsername = connectedUsername;

        // long names are cut to 12 characters, the last ones replaced by "..."
        if (truncateLongNames && connectedUsername.length > 12)
        {
            // Example: the 15-char name ABCDEFGHIJKLMNO keeps ABCDEFGHIJKL, then the three dots
            // overwrite the last three chars, giving ABCDEFGHI...
            formattedUsername = new char[12];
            System.arraycopy(connectedUsername, 0, formattedUsername, 0, 12);
            System.arraycopy(TRUNCATION_CHARACTERS.toCharArray(), 0,
                    formattedUsername, 12 - TRUNCATION_CHARACTERS.length(),
                    TRUNCATION_CHARACTERS.length());
        }
        return formattedUsername;
    }

    protected final void setConnectedUsername(char[] connectedUsername) {
        // Keeps the caller's array by reference; a null here turns into an empty name on the next
        // getConnectedUsername call.
        this.connectedUsername = connectedUsername;
    }

    /**
     * Returns the reference to the unityNetworkHandler, made at the first request.
     * 
     * @return the unityNetworkHandler.
     */
    protected final UnityNetworkHandler getUnityNetworkHandler() {
        if (unityNetworkHandler == null) {
            unityNetworkHandler = new UnityNetworkHandler(Gamelet.getGamelet());
        }
        return unityNetworkHandler;
    }

    /**
     * Process the LOAD event.
     */
    protected final void processLoadEventConnectivity() {
    }

    protected final boolean isPlayAsGuest() {
        return playAsGuest;
    }

    protected void setPlayAsGuest(boolean playAsGuest) {
        this.playAsGuest = playAsGuest;
    }

    public final boolean isConnectivityEnabled() {
        // Both conditions are needed: a stored community value and getDemo() from the superclass
        // returning false; a missing value alone disables connectivity.
        return (communityJadProperty != null && !getDemo());
    }

    public final void checkUnityDemoModeEnabledjadParameter() {
        // Reads the app property once and caches it; isUnityDemoModeEnabled reports false until
        // this has run and found a value.
        unityDemoModeJadProperty = Gamelet.getGamelet().getAppProperty(
                UNITY_DEMO_MODE_JAD_PROPERTY);
    }

    public final boolean isUnityDemoModeEnabled() {
        // Any non-null property value counts as enabled, whatever its text.
        return (unityDemoModeJadProperty != null);
    }

    public final String getCommunityString() {
        return communityJadProperty;
    }

    protected final void cancelConnection() {
    }

    protected final int getRegistrationFailureCode() {
        return registrationFailureCode;
    }

    private void setRegistrationFailureCode(int registrationFailureCode) {
        this.registrationFailureCode = registrationFailureCode;
    }

    protected final char[] getUnityReturnMessage() {
        return unityReturnMessage;
    }

    private void setUnityReturnMessage(char[] unityReturnMessage) {
        this.unityReturnMessage = unityReturnMessage;
    }

    protected final HighScoreView getHighScoreView() {
        return highScoreView;
    }

    protected final void setHighScoreView(HighScoreView highScoreView) {
        this.highScoreView = highScoreView;
    }

    /**
     * Requests the next best car from unity to load the next best ghost car
     */
    protected final void getNextBestGhostCar() {
        // The flag is set before the request, so it is already true by the time a reply can arrive
        // through this object's listener methods.
        gettingNextbestGhostCar = true;
        // Asks for the table named rally plus the current track, passing 0 and 1 and this object
        // as the listener, so the answer comes back through the UnityListener methods further
        // down.
        getUnityNetworkHandler().getHiScores(
                RALLY_TIMES_TABLE_NAME + Integer.toString(getCurrentTrack()),
                0, 1, this);
    }

    protected final int getPostFailedHighScore() {
        return postFailedHighScore;
    }

    protected final String getPostFailedMetaData() {
        return postFailedHighScoreMetaData;
    }

    protected final String getPostFailedView() {
        return postFailedHighScoreView;
    }

    protected final void setPostFailedPostedHighScore(int highScore,
            String metaData, String view) {

    }

    public final void postNewOnlineHighScore(int highScore, String metaData,
            String view, boolean highScoreUpload) {
    }

    private int getPostedNewHighScore() {
        return postedNewHighScore;
    }

    protected final void setPostedNewHighScore(int postedNewHighScore) {
        this.postedNewHighScore = postedNewHighScore;
    }

    private String getPostedNewMetaData() {
        return postedNewMetaData;
    }

    protected final void setPostedNewMetaData(String postedNewMetaData) {
        this.postedNewMetaData = postedNewMetaData;
    }

    protected final String getPostedNewView() {
        return postedNewView;
    }

    protected final void setPostedNewView(String postedNewView) {
        this.postedNewView = postedNewView;
    }

    public HighScoreView getPlayerPostionView() {
        return playerPostionView;
    }

    public void setPlayerPostionView(HighScoreView playerPostionView) {
        this.playerPostionView = playerPostionView;
    }

    public void compareNicknames(String incomingNickname) {
    }

	/**
     * Called when a high score comes back successfully.
     */
    public final void onHighScoreGet(int lookupid, HighScoreView scores,
            String view, int count, int start) {
    }

    /**
     * Called when a high score fetch fails.
     */
    public final void onHighScoreGetFailure(int lookupId) {
    }

    /**
     * Called when high score post comes back successfully.
     */
    public final void onHighScorePost(int lookupId, int rank, String message) {
    }

    /**
     * Called when a high score post fails.
     */
    public final void onHighScorePostFailure(int lookupId) {
    }

    public final void onLookupNickname(int lookupId, String nickname) {
    }

    public final void onLookupNicknameFailure(int lookupId, int reasonCode) {
    }

    public final void onRateGame(int lookupId, int rating) {
    }

    public final void onRateGameFailure(int lookupId) {
    }

    public final void onRecommendGame(int lookupId, Vector buddies) {
    }

    public final void onRecommendGameFailure(int lookupId) {
    }

    public final void onRegistration(int lookupId, String nickname,
            String md5Hash) {
    }

    public final void onRegistrationFailure(int lookupId, String s, int reason) {
    }

    /**
     * The abstract hooks the subclass fills in: menu page ids for the please-wait screens,
     * game-state changes, the current track used to build table names, and saving the state unless
     * guest mode is on.
     */
    protected abstract int getPleaseWaitNextPage();

    protected abstract int getPleaseWaitCancelPage();

    protected abstract void setMotoGPGameState(int newstate);

    protected abstract int getCurrentTrack();

    public abstract boolean saveGameStateIfNotInGuestMode(int state);
    
}

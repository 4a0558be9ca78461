package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's TwitterCore (the kit is not served): holds the signed-in session, set
 * by TwitterAuthClient, and hands out an API client for it. Unlike the kit it works without
 * Twitter.initialize.
 */
public class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    /** A client answering for the active session (none when nobody signed in). */
    public TwitterApiClient getApiClient() {
        return new TwitterApiClient(sessionManager.getActiveSession());
    }
}

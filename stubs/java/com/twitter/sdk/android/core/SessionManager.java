package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's SessionManager (the kit is not served): keeps the active session in
 * memory for this process.
 */
public class SessionManager<T> {

    private T activeSession;

    public synchronized T getActiveSession() {
        return activeSession;
    }

    public synchronized void setActiveSession(T session) {
        activeSession = session;
    }
}

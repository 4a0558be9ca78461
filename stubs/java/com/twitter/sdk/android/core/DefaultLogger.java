package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's DefaultLogger (the kit is not served); the stand-in kit logs nothing.
 */
public class DefaultLogger {

    /** @param logLevel an android.util.Log level */
    public DefaultLogger(int logLevel) {
    }
}

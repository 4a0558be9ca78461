package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's TwitterException (the kit is not served): why a request failed.
 */
public class TwitterException extends RuntimeException {

    public TwitterException(String detailMessage) {
        super(detailMessage);
    }

    public TwitterException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}

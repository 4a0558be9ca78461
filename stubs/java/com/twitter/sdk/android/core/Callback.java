package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's Callback (the kit is not served): the outcome of a kit request.
 */
public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}

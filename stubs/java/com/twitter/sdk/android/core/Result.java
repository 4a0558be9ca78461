package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's Result (the kit is not served): the value a request succeeded with.
 */
public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}

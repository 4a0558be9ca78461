package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's Twitter (the kit is not served; this is a plain local stand-in for
 * its sign-in, not a rebuild). Nothing here talks to a server, so the configuration is not kept.
 */
public class Twitter {

    public static void initialize(TwitterConfig config) {
    }
}

package com.twitter.sdk.android.core.models;

/**
 * Stand-in for Twitter Kit's User model (the kit is not served): the two fields the app reads.
 */
public class User {

    public final String name;
    public final String profileImageUrl;

    public User(String name, String profileImageUrl) {
        this.name = name;
        this.profileImageUrl = profileImageUrl;
    }
}

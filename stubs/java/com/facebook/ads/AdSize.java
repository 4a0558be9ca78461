package com.facebook.ads;

/**
 * Stand-in for com.facebook.ads.AdSize (Audience Network SDK 4.x, not usable here): the banner
 * size the app asks for.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}

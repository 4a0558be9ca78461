package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, not usable here): the
 * banner size the app asks for.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}

package com.facebook.ads;

/**
 * Stand-in for com.facebook.ads.AdListener (Audience Network SDK 4.x, not usable here): ad events;
 * with the stand-in SDK only onError is ever called.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

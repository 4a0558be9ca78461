package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, not usable here):
 * ad events, every one empty until overridden. With the stand-in SDK only onAdFailedToLoad is
 * ever called.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}

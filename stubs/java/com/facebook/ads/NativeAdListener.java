package com.facebook.ads;

/**
 * Stand-in for com.facebook.ads.NativeAdListener (Audience Network SDK 4.x, not usable here): the
 * ad events of a native ad.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}

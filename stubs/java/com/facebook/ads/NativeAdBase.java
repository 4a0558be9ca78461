package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for com.facebook.ads.NativeAdBase (Audience Network SDK 4.x, not usable here): a
 * native ad that never loads; every load reports AdError.NO_FILL to its listener, and the asset
 * getters have nothing to return.
 */
public abstract class NativeAdBase implements Ad {
    private NativeAdListener adListener;

    public enum MediaCacheFlag {
        ALL
    }

    NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        AdError.postResult(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NativeAdBase.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}

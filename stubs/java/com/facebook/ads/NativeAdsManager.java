package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for com.facebook.ads.NativeAdsManager (Audience Network SDK 4.x, not usable here): a
 * preloader that never loads; every loadAds reports AdError.NO_FILL to the listener set by then,
 * and there is never a next ad.
 */
public class NativeAdsManager {
    private Listener listener;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAdBase.MediaCacheFlag mediaCacheFlag) {
        AdError.postResult(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdError(AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}

package com.google.android.gms.ads.formats;

/**
 * Stand-in for com.google.android.gms.ads.formats.NativeAppInstallAd (Google Mobile Ads SDK, not
 * usable here): a loaded app-install ad's assets. The stand-in AdLoader never makes one.
 */
public abstract class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd);
    }

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();
}

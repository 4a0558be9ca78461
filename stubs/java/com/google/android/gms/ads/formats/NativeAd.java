package com.google.android.gms.ads.formats;

/**
 * Stand-in for com.google.android.gms.ads.formats.NativeAd (Google Mobile Ads SDK, not usable
 * here): the base of the native ad formats.
 */
public abstract class NativeAd {
}

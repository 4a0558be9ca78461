package com.facebook.ads;

/**
 * Stand-in for com.facebook.ads.Ad (Audience Network SDK 4.x, not usable here): any ad, as the
 * listeners receive it.
 */
public interface Ad {
}

package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for com.facebook.ads.AdChoicesView (Audience Network SDK 4.x, not usable here): an
 * empty frame in place of the AdChoices icon.
 */
public class AdChoicesView extends FrameLayout {

    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
    }
}

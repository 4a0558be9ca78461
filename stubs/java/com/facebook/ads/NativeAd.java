package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for com.facebook.ads.NativeAd (Audience Network SDK 4.x, not usable here): never
 * loaded (see NativeAdBase); registering views and showing images do nothing.
 */
public class NativeAd extends NativeAdBase {

    /**
     * An ad image; the stand-in has none to give.
     */
    public static class Image {
    }

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
                                           List<View> clickableViews) {
    }
}

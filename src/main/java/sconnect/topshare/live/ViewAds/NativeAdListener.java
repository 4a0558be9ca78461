/*
 * Fills a ViewFacebookAdNew holder once its Facebook native ad has loaded. The holder creates this
 * listener with the same NativeAd it loads. onAdLoaded copies the ad's text, icon and media into
 * the holder's public views, rebuilds the ad-choices icon and registers the click targets. It then
 * attaches the ad layout to the holder's container and shows every part; the other callbacks do
 * nothing.
 */
package sconnect.topshare.live.ViewAds;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import sconnect.topshare.live.R;

class NativeAdListener implements com.facebook.ads.NativeAdListener {

    final NativeAd nativeAd;
    final ViewFacebookAdNew owner;


    NativeAdListener(ViewFacebookAdNew owner, NativeAd ad) {
        this.owner = owner;
        this.nativeAd = ad;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.nativeAdTitle.setText(nativeAd.getAdTitle());
        owner.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        owner.nativeAdBody.setText(nativeAd.getAdBody());
        owner.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Download and display the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, owner.nativeAdIcon);

        // Display the ad media.
        owner.nativeAdMedia.setNativeAd(nativeAd);

        // Add adChoices icon
        LinearLayout adChoicesContainer = owner.adView.findViewById(R.id.ad_choices_container);
        // Cleared first so that a holder loading again does not stack a second ad-choices icon.
        adChoicesContainer.removeAllViews();
        AdChoicesView adChoicesView = new AdChoicesView(owner.containerVew.getContext(), nativeAd, true);
        adChoicesContainer.addView(adChoicesView);

        // Register the title, CTA button and media to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(owner.nativeAdTitle);
        clickableViews.add(owner.nativeAdCallToAction);
        clickableViews.add(owner.nativeAdMedia);
        nativeAd.registerViewForInteraction(owner.adView, clickableViews);
        // Detached before adding because a view can have only one parent, and addView on an
        // attached view throws; a reload re-adds the same layout at the end of the container.
        if (owner.adView.getParent() != null)
            owner.containerVew.removeView(owner.adView);

        owner.containerVew.addView(owner.adView);
        owner.setVisible(true);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}

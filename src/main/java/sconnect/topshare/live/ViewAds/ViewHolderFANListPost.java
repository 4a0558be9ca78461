/*
 * Holds a RecyclerView item that displays a Facebook native ad loaded elsewhere. The constructor
 * inflates the ad layout and keeps its parts. bindView takes a loaded NativeAd, fills the parts,
 * registers clicks and attaches the layout to the item container. setAdsId and requestAd do
 * nothing here, so the caller does the loading, and isLoaded records whether a bind got through.
 */
package sconnect.topshare.live.ViewAds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import sconnect.topshare.live.CustomView.CustomButton;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.R;

public class ViewHolderFANListPost extends BaseViewHolderAds {

    public AdIconView nativeAdIcon;

    public CustomTextView nativeAdTitle;

    public MediaView nativeAdMedia;

    public CustomTextView nativeAdSocialContext;

    public CustomTextView nativeAdBody;

    public CustomButton nativeAdCallToAction;

    public CustomTextView sponsored_label;

    public boolean isLoaded = false;

    public ViewHolderFANListPost(View itemView) {
        super(itemView);
        containerVew = (LinearLayout) itemView;
        adView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_fb_audience, (ViewGroup) itemView.getParent(), false);
        nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        nativeAdBody = adView.findViewById(R.id.native_ad_body);
        nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        sponsored_label = adView.findViewById(R.id.sponsored_label);

    }

    @Override
    public void requestAd() {

    }

    @Override
    public void setAdsId(String id) {

    }


    /**
     * Synchronized on the holder, so two binds of the same holder cannot interleave. A null or
     * unloaded ad returns early without touching isLoaded.
     */
    public synchronized void bindView(NativeAd nativeAd) {
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            setVisible(false);
            return;
        }
        // Unregister the previous view before registering another one
        try {
            setVisible(false);
            // Drops any earlier registration of this ad before it is registered again below.
            nativeAd.unregisterView();
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            adChoicesContainer.removeAllViews();
            AdChoicesView adChoicesView = new AdChoicesView(adView.getContext(), nativeAd, true);
            // removeAllViews above keeps a rebind from adding a second icon, and index 0 puts the
            // icon first.
            adChoicesContainer.addView(adChoicesView, 0);

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
            nativeAdCallToAction.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsored_label.setText(nativeAd.getSponsoredTranslation());
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            clickableViews.add(nativeAdMedia);
            // Besides the clickable list, this form also passes the media and icon views for the
            // SDK to fill.
            nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
            isLoaded = true;
            // Removed and re-added so that a rebind moves the layout to the end of containerVew
            // instead of throwing for a second parent.
            if (adView.getParent() != null)
                containerVew.removeView(adView);
            containerVew.addView(adView);
            setVisible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            setVisible(false);
        }
    }


    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }


    public void setVisible(boolean isAd) {
        // Does nothing while the layout is detached. The first hide in a bind of a new holder has
        // no effect, and visibility changes only once the layout is in containerVew.
        if (adView.getParent() != null) {
            int visible = (isAd) ? View.VISIBLE : View.GONE;
            nativeAdIcon.setVisibility(visible);
            nativeAdTitle.setVisibility(visible);
            nativeAdMedia.setVisibility(visible);
            nativeAdSocialContext.setVisibility(visible);
            nativeAdBody.setVisibility(visible);
            nativeAdCallToAction.setVisibility(visible);
            sponsored_label.setVisibility(visible);
        }
    }
}

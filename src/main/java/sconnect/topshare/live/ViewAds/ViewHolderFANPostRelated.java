/*
 * Shows a Facebook Audience Network native ad inside a list row. The constructor inflates the ad
 * layout and looks up its subviews, but does not attach it to the row. setAdsId must run before
 * requestAd: it builds the NativeAd and its listener, and requestAd only starts loading that ad.
 * When the load succeeds, the listener attaches the ad view to the row, fills in the text fields,
 * registers clicks and tells adsLoadListener the row position, read from the row's tag.
 */
package sconnect.topshare.live.ViewAds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.CustomButton;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.R;
import sconnect.topshare.live.Utils.AndroidUtils;

public class ViewHolderFANPostRelated extends BaseViewHolderAds {
    /**
     * Replaced on every setAdsId call. The listener reads this field rather than its Ad argument,
     * so it binds whichever ad was set most recently.
     */
    private NativeAd nativeAd;

    AdIconView nativeAdIcon;
    CustomTextView nativeAdTitle;
    MediaView nativeAdMedia;
    CustomTextView nativeAdSocialContext;
    CustomTextView nativeAdBody;
    CustomButton nativeAdCallToAction;
    CustomTextView sponsored_label;
    public ViewHolderFANPostRelated(View itemView) {
        super(itemView);
        // The row view itself must be a LinearLayout, or this cast throws.
        containerVew = (LinearLayout) itemView;
        // Inflating against the row's parent gives the view its layout params, and attachToRoot
        // false keeps it detached until an ad loads.
        adView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_fb_audience, (ViewGroup) itemView.getParent(), false);
        nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        nativeAdBody = adView.findViewById(R.id.native_ad_body);
        nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        sponsored_label=adView.findViewById(R.id.sponsored_label);
    }

    @Override
    public synchronized void setAdsId(String id) {
        String adsId=id;
        // An empty id falls back to the app's placement resource. A null id throws here.
        if(adsId.equalsIgnoreCase("")){
            adsId=itemView.getContext().getResources().getString(R.string.fb_placement_native_id);
        }
        this.nativeAd = new NativeAd(containerVew.getContext(),adsId);
        this.nativeAd.unregisterView();
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                AndroidUtils.logApp("Adview",adError.getErrorMessage());
                // A row is reported only when both a listener and a tag exist, and the tag text
                // must parse as an int: tag "5" reports position 5. A non-numeric tag throws here,
                // because this call sits outside any try.
                if (adsLoadListener != null&&containerVew.getTag()!=null) {
                    adsLoadListener.onAdLoadFailed(AppConfig.TYPE_POST_FBAD_NATIVE, Integer.parseInt(containerVew.getTag().toString()));
                }
            }
            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // Any exception while attaching or binding is printed and swallowed, leaving
                    // the remaining fields unfilled.
                    // A holder loading again still shows adView: it is added only once.
                    if (adView.getParent() == null)
                        containerVew.addView(adView);
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    adChoicesContainer.removeAllViews();
                    // The AdChoices container is cleared first, so loading again replaces the icon
                    // instead of stacking another one.
                    AdChoicesView adChoicesView = new AdChoicesView(adView.getContext(), nativeAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift between ads.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsored_label.setText(nativeAd.getSponsoredTranslation());

                    // Create a list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdMedia);
                    // Register the title, CTA button and media view to listen for clicks.
                    nativeAd.registerViewForInteraction(adView,nativeAdMedia,nativeAdIcon,clickableViews);
                    if (adsLoadListener != null&&containerVew.getTag()!=null) {
                        adsLoadListener.onAdLoaded(AppConfig.TYPE_POST_FBAD_NATIVE, Integer.parseInt(containerVew.getTag().toString()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        });

    }

    @Override
    public void requestAd() {
        // The flag is set even when the load below throws.
        isRequest=true;
        try {
            // Results arrive through the listener from setAdsId. Without a prior setAdsId call,
            // nativeAd is null and the exception is only printed.
            nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
            AndroidUtils.logApp("Adview","requestAd FB");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

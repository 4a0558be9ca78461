/*
 * Shows a Facebook banner 50 high inside the shared ad container. setAdsId builds the AdView and
 * its listener, and requestAd starts the load, so setAdsId must run first or requestAd does
 * nothing. The banner is added to this layout only when it loads, and the result is reported to
 * the optional AdsLoadListener as TYPE_POST_FBAD_BANNER with 0.
 */
package sconnect.topshare.live.ViewAds;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.UIListener.AdsLoadListener;
import sconnect.topshare.live.Utils.AndroidUtils;

public class ViewFacebookBannerAd extends BaseViewAds {

    private AdView adView;

    public ViewFacebookBannerAd(Context context) {
        super(context);
    }

    public ViewFacebookBannerAd(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdsId(String id) {
        if (id.equalsIgnoreCase(""))
            id = getContext().getResources().getString(R.string.fb_placement_banner_ad_id);
        // Each call replaces the stored AdView, while one that was already added stays in the
        // layout. id must not be null.
        this.adView = new AdView(getContext(), id, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                AndroidUtils.logApp("AdviewBanner", adError.getErrorMessage());
                // The listener is read when the callback fires, so it may be set after setAdsId.
                if (adsLoadListener != null)
                    adsLoadListener.onAdLoadFailed(AppConfig.TYPE_POST_FBAD_BANNER, 0);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Added only on load, so a failed request leaves nothing on screen, and only once.
                if (adView.getParent() == null)
                    addView(adView);
                if (adsLoadListener != null)
                    adsLoadListener.onAdLoaded(AppConfig.TYPE_POST_FBAD_BANNER, 0);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    @Override
    public void requestAd() {
        // Null until setAdsId has run.
        if (adView != null)
            adView.loadAd();
    }

    @Override
    public AdsLoadListener getAdsLoadListener() {
        return adsLoadListener;
    }

    @Override
    public void setAdsLoadListener(AdsLoadListener adsLoadListener) {
        this.adsLoadListener = adsLoadListener;
    }
}

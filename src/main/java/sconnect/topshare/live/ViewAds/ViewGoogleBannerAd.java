/*
 * Shows a Google Mobile Ads banner inside the shared ad container. setAdsId creates the AdView
 * with a smart banner size and a listener, and requestAd sends one ad request, so setAdsId must
 * run first. The banner joins this layout only after a successful load, and success or failure is
 * reported to the optional AdsLoadListener as TYPE_POST_ADMOB_BANNER with 0.
 */
package sconnect.topshare.live.ViewAds;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.Utils.AndroidUtils;

public class ViewGoogleBannerAd extends BaseViewAds {
    private AdView mAdView;
    /**
     * This private field hides the inherited isRequest. The base class's isRequest and setRequest
     * read and write the other field, not the one requestAd checks.
     */
    private boolean isRequest = false;

    public ViewGoogleBannerAd(Context context) {
        super(context);
    }

    public ViewGoogleBannerAd(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdsId(String id) {

        if (id.equalsIgnoreCase(""))
            id = getContext().getResources().getString(R.string.google_banner_ad_id);
        mAdView = new AdView(getContext());
        mAdView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        mAdView.setAdUnitId(id);
        mAdView.setAdSize(AdSize.SMART_BANNER);


        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (adsLoadListener != null)
                    adsLoadListener.onAdLoadFailed(AppConfig.TYPE_POST_ADMOB_BANNER, 0);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                // Checked so that a later successful load does not add the same view a second
                // time, which would throw.
                if (mAdView.getParent() == null)
                    addView(mAdView);
                super.onAdLoaded();
                if (adsLoadListener != null)
                    adsLoadListener.onAdLoaded(AppConfig.TYPE_POST_ADMOB_BANNER, 0);
            }
        });

    }

    @Override
    public void requestAd() {
        // Requests at most once per instance; later calls do nothing, even after a failed load.
        if (!isRequest) {
            isRequest = true;
            AdRequest adRequest = new AdRequest.Builder()
                                    .build();
            mAdView.loadAd(adRequest);
            AndroidUtils.logApp("Adview", "requestAd Google");

        }
    }

    /**
     * Needs setAdsId to have created mAdView first.
     */
    public void setAdSize(AdSize adSize) {
        mAdView.setAdSize(adSize);
    }
}

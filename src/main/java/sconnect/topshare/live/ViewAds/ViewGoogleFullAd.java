/*
 * Loads and shows a full-screen Google interstitial through a view that sits in the layout while
 * the ad is pending. setAdsId creates the InterstitialAd once and requestAd loads it. The ad is
 * shown as soon as it loads, and closing it removes this view from its parent.
 */
package sconnect.topshare.live.ViewAds;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ViewGoogleFullAd extends BaseViewAds {
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";

    private InterstitialAd mInterstitialAd;


    public ViewGoogleFullAd(Context context) {
        super(context);
    }

    public ViewGoogleFullAd(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdsId(String id) {

        // Only the first call takes effect; later ids are ignored because the InterstitialAd
        // already exists. An empty id uses ADMOB_AD_UNIT_ID.
        if (mInterstitialAd == null) {
            if (id.equalsIgnoreCase(""))
                id = ADMOB_AD_UNIT_ID;
            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdUnitId(id);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                    // This view must still be attached when the ad closes, or getParent returns
                    // null.
                    ViewGroup parent = (ViewGroup) getParent();

                    parent.removeView(ViewGoogleFullAd.this);
                }
            });
        }
    }

    @Override
    public void requestAd() {
        // Each call sends a new request, and each load that succeeds shows the ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}

package sconnect.topshare.live.ViewAds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.HashMap;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.CustomButton;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.R;
import sconnect.topshare.live.Utils.AndroidUtils;

/**
 * Holder for an AdMob native app-install ad row; the item root (item_advertise) must be a
 * LinearLayout. The ad's title, body and call to action go into the item_fb_audience views inside
 * a NativeAppInstallAdView, which joins the row only once an ad is bound. A loaded ad is stored in
 * the adapter's map under the row's tag, so a later bind can show it without asking again.
 */
public class ViewHolderGoogleNativeAd extends BaseViewHolderAds {
    private static final String ADMOB_NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    /**
     * Shared with the adapter; stays null when the adapter keeps no loaded ads.
     */
    private HashMap<Integer, NativeAppInstallAd> hashMap;

    private AdLoader adLoader;

    CustomTextView nativeAdTitle;
    CustomTextView nativeAdBody;
    CustomButton nativeAdCallToAction;

    public ViewHolderGoogleNativeAd(View itemView) {
        super(itemView);
        containerVew = (LinearLayout) itemView;
        NativeAppInstallAdView installAdView = new NativeAppInstallAdView(itemView.getContext());
        LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_fb_audience, installAdView, true);
        nativeAdTitle = installAdView.findViewById(R.id.native_ad_title);
        nativeAdBody = installAdView.findViewById(R.id.native_ad_body);
        nativeAdCallToAction = installAdView.findViewById(R.id.native_ad_call_to_action);
        installAdView.setHeadlineView(nativeAdTitle);
        installAdView.setBodyView(nativeAdBody);
        installAdView.setCallToActionView(nativeAdCallToAction);
        adView = installAdView;
    }

    public void setHashMap(HashMap<Integer, NativeAppInstallAd> hashMap) {
        this.hashMap = hashMap;
    }

    @Override
    public void setAdsId(String id) {
        String adsId = id;
        // An empty id falls back to the default unit; id must not be null.
        if (adsId.equalsIgnoreCase("")) {
            adsId = ADMOB_NATIVE_AD_UNIT_ID;
        }
        adLoader = new AdLoader.Builder(itemView.getContext(), adsId)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                        bindAdView(nativeAppInstallAd);
                        // The row tag is read now, because an adapter may set it after requestAd.
                        if (itemView.getTag() == null) {
                            return;
                        }
                        int position = Integer.parseInt(itemView.getTag().toString());
                        if (hashMap != null) {
                            hashMap.put(position, nativeAppInstallAd);
                        }
                        if (adsLoadListener != null) {
                            adsLoadListener.onAdLoaded(AppConfig.TYPE_POST_ADMOB_NATIVE, position);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        AndroidUtils.logApp("Adview", "onAdFailedToLoad " + errorCode);
                        // Lets the adapter switch the row to its next network.
                        if (adsLoadListener != null && itemView.getTag() != null) {
                            adsLoadListener.onAdLoadFailed(AppConfig.TYPE_POST_ADMOB_NATIVE,
                                    Integer.parseInt(itemView.getTag().toString()));
                        }
                    }
                })
                .build();
    }

    /**
     * Does nothing until setAdsId has built the loader. A recycled holder first drops the ad it
     * showed for another row.
     */
    @Override
    public void requestAd() {
        if (adLoader == null) {
            return;
        }
        isRequest = true;
        bindAdView(null);
        adLoader.loadAd(new AdRequest.Builder().build());
        AndroidUtils.logApp("Adview", "requestAd Google native");
    }

    /**
     * A null ad (none loaded for this row yet) takes the ad view out of the row, so the row takes
     * no space.
     */
    public void bindAdView(NativeAppInstallAd nativeAppInstallAd) {
        if (nativeAppInstallAd == null) {
            if (adView.getParent() != null) {
                containerVew.removeView(adView);
            }
            return;
        }
        nativeAdTitle.setText(nativeAppInstallAd.getHeadline());
        nativeAdBody.setText(nativeAppInstallAd.getBody());
        nativeAdCallToAction.setText(nativeAppInstallAd.getCallToAction());
        ((NativeAppInstallAdView) adView).setNativeAd(nativeAppInstallAd);
        if (adView.getParent() == null) {
            containerVew.addView(adView);
        }
    }
}

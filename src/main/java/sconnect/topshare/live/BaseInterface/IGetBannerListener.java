/*
 * Callbacks that tell a screen whether to show a banner ad or a full-screen ad.
 */
package sconnect.topshare.live.BaseInterface;

import sconnect.topshare.live.RetrofitEntities.AdsDetail;

public interface IGetBannerListener {
    void onShowBannerAd(boolean isShow, AdsDetail adsDetail);
    void onShowFullAd(AdsDetail adsDetail);
}

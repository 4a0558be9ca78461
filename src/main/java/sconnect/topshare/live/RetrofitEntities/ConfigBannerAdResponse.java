/*
 * Response whose datas key carries a list of AdsDetail entries. The list starts empty, so an
 * absent key gives an empty list instead of null.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConfigBannerAdResponse extends BaseResponseObj {
    @Expose
    @SerializedName("datas")
    List<AdsDetail> adsDetailList = new ArrayList<>();

    public List<AdsDetail> getAdsDetailList() {
        return adsDetailList;
    }

    public void setAdsDetailList(List<AdsDetail> adsDetailList) {
        this.adsDetailList = adsDetailList;
    }
}

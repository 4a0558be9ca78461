/*
 * Pairs one alternative ad unit id with its network code, read under the same JSON keys that
 * AdsDetail uses; AdsDetail.convertSwitchInfo reads both fields directly.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsSwitch {
    @Expose
    @SerializedName("ad_unit_id")
    String ad_unit_id = "";

    @Expose
    @SerializedName("ads-network")
    int ads_network;

    public String getAd_unit_id() {
        return ad_unit_id;
    }

    public void setAd_unit_id(String ad_unit_id) {
        this.ad_unit_id = ad_unit_id;
    }

    public int getAds_network() {
        return ads_network;
    }

    public void setAds_network(int ads_network) {
        this.ads_network = ads_network;
    }
}

/*
 * Pairs one ad unit id with a network code; AdsDetail keeps a list of these and joins them in
 * convertSwitchInfo. ad_unit_id stays "" when its JSON key is absent.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsSwitch {
    @SerializedName("ads-network")
    @Expose
    int ads_network;
    @SerializedName("ad_unit_id")
    @Expose
    String ad_unit_id = "";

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

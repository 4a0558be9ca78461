/*
 * Holds one ad placement entry that Gson fills from JSON, with each field tied to the server's key
 * through @SerializedName. Besides the main network code and unit id, it carries a list of
 * alternative AdsSwitch entries. convertSwitchInfo flattens that list into one delimited string.
 * idxSwitch is local state that no JSON key feeds.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsDetail {
    /**
     * Named integer network codes. ads_network here and in AdsSwitch is a plain int, so whatever
     * number the JSON carries is stored without being checked against these.
     */
    public static final int ADS_GOOGLE = 1;
    public static final int ADS_FACEBOOK = 2;

    @Expose
    @SerializedName("status")
    int status;
    @Expose
    @SerializedName("position")
    int position;

    /**
     * The JSON key is the hyphenated ads-type, while the field uses an underscore.
     */
    @Expose
    @SerializedName("ads-type")
    int ads_type;


    /**
     * Ad type codes for ads_type.
     */
    public static final int AD_TYPE_BANNER = 2;
    public static final int AD_TYPE_FULL = 3;
    public static final int AD_TYPE_NATIVE = 1;

    @Expose
    @SerializedName("switch-ad-network")
    boolean switch_ad_network;

    @Expose
    @SerializedName("ads-network")
    int ads_network;

    @Expose
    @SerializedName("available-ad-network")
    List<Integer> available_ad_network;

    @Expose
    @SerializedName("available-id-network")
    List<AdsSwitch> available_id_network;

    /**
     * Starts as an empty string, so it keeps that value when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("ad_unit_id")
    String ad_unit_id = "";

    /**
     * Has no Gson annotations and starts at 0; only setIdxSwitch changes it.
     */
    private int idxSwitch = 0;

    public int getAds_network() {
        return ads_network;
    }

    public void setAds_network(int ads_network) {
        this.ads_network = ads_network;
    }

    public int getAds_type() {
        return ads_type;
    }

    public void setAds_type(int ads_type) {
        this.ads_type = ads_type;
    }

    public boolean isSwitch_ad_network() {
        return switch_ad_network;
    }

    public void setSwitch_ad_network(boolean switch_ad_network) {
        this.switch_ad_network = switch_ad_network;
    }

    public List<Integer> getAvailable_ad_network() {
        return available_ad_network;
    }

    public void setAvailable_ad_network(List<Integer> available_ad_network) {
        this.available_ad_network = available_ad_network;
    }

    public String getAd_unit_id() {
        return ad_unit_id;
    }

    public void setAd_unit_id(String ad_unit_id) {
        this.ad_unit_id = ad_unit_id;
    }

    public List<AdsSwitch> getAvailable_id_network() {
        return available_id_network;
    }

    public void setAvailable_id_network(List<AdsSwitch> available_id_network) {
        this.available_id_network = available_id_network;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIdxSwitch() {
        return idxSwitch;
    }

    public void setIdxSwitch(int idxSwitch) {
        this.idxSwitch = idxSwitch;
    }

    /**
     * Writes each switch entry as unit id, comma, network code, then @. For example, entries (a,1)
     * and (b,2) give "a,1@b,2@", with a trailing @. A null or empty list yields "". A null unit id
     * is formatted by %s as "null".
     */
    public String convertSwitchInfo(){
        String info = "";
        if(available_id_network!=null && available_id_network.size()>0) {
            for (int i = 0; i < available_id_network.size(); i++) {
                AdsSwitch adsSwitch = available_id_network.get(i);
                // Null entries are skipped and leave no empty slot in the output.
                if (adsSwitch != null)
                    info += String.format("%s,%d@", adsSwitch.ad_unit_id, adsSwitch.ads_network);
            }
        }
        return info;
    }
}

/*
 * Describes one ad placement read from JSON: network and type codes, position, status, a unit id,
 * a list of allowed network codes and a list of alternate unit/network pairs. Gson fills the
 * annotated fields. idxSwitch carries no annotations and starts at 0. convertSwitchInfo turns the
 * pair list into one delimited string.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsDetail {
    @SerializedName("ads-network")
    @Expose
    int ads_network;
    @SerializedName("ads-type")
    @Expose
    int ads_type;

    @SerializedName("switch-ad-network")
    @Expose
    boolean switch_ad_network;

    @SerializedName("available-ad-network")
    @Expose
    List<Integer> available_ad_network;

    @SerializedName("available-id-network")
    @Expose
    List<AdsSwitch> available_id_network;

    @SerializedName("position")
    @Expose
    int position;

    @SerializedName("status")
    @Expose
    int status;

    /**
     * Starts as "", so it stays "" when the key is missing; an explicit JSON null still replaces
     * it with null.
     */
    @SerializedName("ad_unit_id")
    @Expose
    String ad_unit_id = "";

    /**
     * Named codes for ads_type.
     */
    public static final int AD_TYPE_NATIVE = 1;
    public static final int AD_TYPE_BANNER = 2;
    public static final int AD_TYPE_FULL = 3;

    /**
     * Named codes for ads_network.
     */
    public static final int ADS_GOOGLE = 1;
    public static final int ADS_FACEBOOK = 2;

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

    /**
     * Starts at 0 and changes only through setIdxSwitch; nothing in this class reads it.
     */
    private int idxSwitch = 0;

    public int getIdxSwitch() {
        return idxSwitch;
    }

    public void setIdxSwitch(int idxSwitch) {
        this.idxSwitch = idxSwitch;
    }

    /**
     * Appends "unit,network@" for each non-null entry, in list order. For entries ("a", 1) and
     * ("b", 2) the result is "a,1@b,2@", with the @ also after the last entry. A null or empty
     * list gives "". A null ad_unit_id prints as "null".
     */
    public String convertSwitchInfo() {
        String info = "";
        if (available_id_network != null && available_id_network.size() > 0) {
            for (int i = 0; i < available_id_network.size(); i++) {
                AdsSwitch item = available_id_network.get(i);
                if (item != null) {
                    info += String.format("%s,%d@",item.ad_unit_id,item.ads_network);
                }
            }
        }
        return info;
    }
}

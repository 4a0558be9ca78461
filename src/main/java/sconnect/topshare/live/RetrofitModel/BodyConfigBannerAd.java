/*
 * Request body that Gson writes with the keys deviceid, token, os_id and type. Unlike the Body
 * classes around it, it does not extend BaseBodyObj. Ints go out as 0 when unset, and null strings
 * are left out under Gson's default settings.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyConfigBannerAd {
    @SerializedName("deviceid")
    @Expose
    String deviceid;
    @SerializedName("token")
    @Expose
    String token;
    @SerializedName("os_id")
    @Expose
    int os_id;
    @SerializedName("type")
    @Expose
    int type;


    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getOs_id() {
        return os_id;
    }

    public void setOs_id(int os_id) {
        this.os_id = os_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

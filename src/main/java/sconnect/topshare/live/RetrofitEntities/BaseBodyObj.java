package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of every request body: the login token ("" when logged out) and the device id.
 */
public class BaseBodyObj {
    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("deviceid")
    private String deviceid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}

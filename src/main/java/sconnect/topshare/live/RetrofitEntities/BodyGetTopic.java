/*
 * Request body pairing a token string under the key fbtoken with an OS id, which here is sent
 * under osid rather than the os_id key that several other bodies use.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyGetTopic extends BaseBodyObj{
    @Expose
    @SerializedName("fbtoken")
    private String fbtoken;
    @Expose
    @SerializedName("osid")
    private int osid;

    public String getFbtoken() {
        return fbtoken;
    }

    public void setFbtoken(String fbtoken) {
        this.fbtoken = fbtoken;
    }

    public int getOsid() {
        return osid;
    }

    public void setOsid(int osid) {
        this.osid = osid;
    }
}

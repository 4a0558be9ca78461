/*
 * Request body that sends a single origin_url string plus the inherited BaseBodyObj fields; the
 * field stays null until setOrigin_url is called.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyGetLinkStream extends BaseBodyObj{

    @Expose
    @SerializedName("origin_url")
    String origin_url;

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }
}

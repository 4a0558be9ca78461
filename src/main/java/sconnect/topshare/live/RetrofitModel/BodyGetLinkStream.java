/*
 * Adds the key origin_url to the fields inherited from BaseBodyObj; under Gson's default settings
 * a null URL is omitted from the JSON.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;

public class BodyGetLinkStream extends BaseBodyObj {
    @SerializedName("origin_url")
    @Expose
    String origin_url;

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }


}

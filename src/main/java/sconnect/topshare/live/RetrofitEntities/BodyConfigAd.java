/*
 * Request body that adds only an os_id, sent by Gson under the key os_id, to whatever BaseBodyObj
 * supplies.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyConfigAd extends BaseBodyObj{
    @Expose
    @SerializedName("os_id")
    int os_id;

    public int getOs_id() {
        return os_id;
    }

    public void setOs_id(int os_id) {
        this.os_id = os_id;
    }
}

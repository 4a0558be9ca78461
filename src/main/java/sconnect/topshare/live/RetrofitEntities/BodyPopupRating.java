/*
 * Request body with os_id and an integer type, the same shape as BodyConfigBannerAd, each sent
 * under its like-named key along with the inherited BaseBodyObj fields.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyPopupRating extends BaseBodyObj {

    @Expose
    @SerializedName("os_id")
    int os_id;

    @Expose
    @SerializedName("type")
    int type;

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

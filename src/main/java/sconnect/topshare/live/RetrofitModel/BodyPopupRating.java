/*
 * Adds two int keys, os_id and type, to the fields from BaseBodyObj; both are sent as 0 if never
 * set. The key here is os_id, while BodyLoginObj uses osid.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;

public class BodyPopupRating extends BaseBodyObj {
    @SerializedName("os_id")
    @Expose
    int os_id;
    @SerializedName("type")
    @Expose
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

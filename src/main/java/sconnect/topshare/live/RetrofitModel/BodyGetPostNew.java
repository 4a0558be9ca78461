/*
 * Adds type_cat and type_page to BaseBodyObj's fields. These are the same keys BodyGetListPost
 * sends, but without offset or os_id. Both are ints and are sent as 0 when unset.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;

public class BodyGetPostNew extends BaseBodyObj {
    @SerializedName("type_cat")
    @Expose
    private int type_cat;
    @SerializedName("type_page")
    @Expose
    private int type_page;

    public int getType_cat() {
        return type_cat;
    }

    public void setType_cat(int type_cat) {
        this.type_cat = type_cat;
    }

    public int getType_page() {
        return type_page;
    }

    public void setType_page(int type_page) {
        this.type_page = type_page;
    }
}

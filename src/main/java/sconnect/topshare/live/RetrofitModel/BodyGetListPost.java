/*
 * Request body for a list query that adds four ints to BaseBodyObj: type_page, type_cat, offset
 * and os_id. Because they are primitives, any field never set is still sent, as 0, not dropped. A
 * caller must set each value that should differ from 0, offset included.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;

public class BodyGetListPost extends BaseBodyObj {
    @SerializedName("type_page")
    @Expose
    int type_page;
    @SerializedName("type_cat")
    @Expose
    int type_cat;
    @SerializedName("offset")
    @Expose
    int offset;
    @SerializedName("os_id")
    @Expose
    int os_id;

    public int getType_page() {
        return type_page;
    }

    public void setType_page(int type_page) {
        this.type_page = type_page;
    }

    public int getType_cat() {
        return type_cat;
    }

    public void setType_cat(int type_cat) {
        this.type_cat = type_cat;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOs_id() {
        return os_id;
    }

    public void setOs_id(int os_id) {
        this.os_id = os_id;
    }
}

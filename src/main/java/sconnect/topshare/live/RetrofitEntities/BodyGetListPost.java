/*
 * Request body for a post list: an offset, an os_id, a category type and a page type, each a plain
 * int sent under its own JSON key.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyGetListPost extends BaseBodyObj{
    /**
     * Sent as 0 unless setOffset is called, and the same holds for the other three int fields, so
     * any field left unset goes out as 0.
     */
    @Expose
    @SerializedName("offset")
    int offset;

    @Expose
    @SerializedName("os_id")
    int os_id;

    @Expose
    @SerializedName("type_cat")
    int type_cat;

    @Expose
    @SerializedName("type_page")
    int type_page;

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

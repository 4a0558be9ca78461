/*
 * Request body with category and page type codes under type_cat and type_page, the same keys
 * BodyGetListPost uses but without offset or os_id. Both are private ints that default to 0.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyGetPostNew extends BaseBodyObj{
    @Expose
    @SerializedName("type_cat")
    private int type_cat;

    @Expose
    @SerializedName("type_page")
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

/*
 * Gson writes type, keyword and offset under these keys, together with the token and deviceid
 * inherited from BaseBodyObj.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of "findpost": the page type, the keyword and the 1-based page in offset.
 */
public class BodySearchPost extends BaseBodyObj {
    /**
     * type and offset are primitives, so both are sent even when never set, as 0, and a first page
     * sent as 0 does not match the 1-based count; only keyword can be null.
     */
    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("keyword")
    private String keyword;

    @Expose
    @SerializedName("offset")
    private int offset;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}

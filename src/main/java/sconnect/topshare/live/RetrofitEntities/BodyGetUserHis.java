package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of "getuserhis": the 1-based page in offset and the list type (0 history, 1 liked, 2 saved).
 */
public class BodyGetUserHis extends BaseBodyObj {
    @Expose
    @SerializedName("offset")
    private int offset;

    @Expose
    @SerializedName("type")
    private int type;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

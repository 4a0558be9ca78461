package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of "getlistfollow": the 1-based page in offset.
 */
public class BodyGetListFollow extends BaseBodyObj {
    @Expose
    @SerializedName("offset")
    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}

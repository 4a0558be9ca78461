package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of "getusernotify": the 1-based page in offset.
 */
public class BodyGetNotify extends BaseBodyObj {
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

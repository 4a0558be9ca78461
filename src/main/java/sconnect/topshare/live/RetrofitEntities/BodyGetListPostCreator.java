package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of "getcreatorlistpost": the creator id and the 1-based page in offset.
 */
public class BodyGetListPostCreator extends BaseBodyObj {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("offset")
    private int offset;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}

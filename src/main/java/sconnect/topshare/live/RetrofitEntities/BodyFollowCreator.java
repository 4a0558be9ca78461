/*
 * Gson writes id and act under these keys, next to the token and deviceid inherited from
 * BaseBodyObj.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of "followcreator": the creator id and act 1 follow, 2 unfollow.
 */
public class BodyFollowCreator extends BaseBodyObj {
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * act is a primitive int, so an unset act is sent as 0, which is neither follow nor unfollow.
     */
    @Expose
    @SerializedName("act")
    private int act;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }
}

/*
 * Request body naming a comment by its string id under cmtid, plus an integer type code. type
 * defaults to 0 when not set, while cmtid stays null.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyLikeComment extends BaseBodyObj{
    @Expose
    @SerializedName("cmtid")
    private String cmtid;

    @Expose
    @SerializedName("type")
    private int type;


    public String getCmtid() {
        return cmtid;
    }

    public void setCmtid(String cmtid) {
        this.cmtid = cmtid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

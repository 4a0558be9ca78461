package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of every reply: rc 0 is success, -1 an expired or unknown token, any other value an
 * error whose message is in rd.
 */
public class BaseResponseObj {
    @Expose
    @SerializedName("rc")
    private int rc;

    @Expose
    @SerializedName("rd")
    private String rd;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }
}

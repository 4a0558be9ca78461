/*
 * One element of GetUserHisResponse's datas list, holding a result code rc, text rd, an id, and a
 * UserHisObj under its own datas key. rc is a boxed Long, so it is null rather than 0 when the key
 * is missing, and unboxing it then throws NullPointerException.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataUserHisReponse {
    @SerializedName("rc")
    @Expose
    private Long rc;
    @SerializedName("rd")
    @Expose
    private String rd;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("datas")
    @Expose
    private UserHisObj datas;

    public Long getRc() {
        return rc;
    }

    public void setRc(Long rc) {
        this.rc = rc;
    }

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserHisObj getDatas() {
        return datas;
    }

    public void setDatas(UserHisObj datas) {
        this.datas = datas;
    }
}

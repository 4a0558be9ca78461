/*
 * One entry of the list that GetUserHisResponse holds: a Long rc, a String rd, a String id, and a
 * UserHisObj under datas. It declares rc and rd itself instead of extending BaseResponseObj.
 * Because rc is a boxed Long, it is null rather than 0 when its key is absent.
 */
package sconnect.topshare.live.RetrofitEntities;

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

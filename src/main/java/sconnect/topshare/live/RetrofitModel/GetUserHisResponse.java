/*
 * Top-level reply holding rc, rd and a list of DataUserHisReponse, each of which nests a
 * UserHisObj. It does not extend BaseResponseObj. rc is a nullable Long, and datas is empty rather
 * than null when the key is missing.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetUserHisResponse {
    @SerializedName("rc")
    @Expose
    private Long rc;
    @SerializedName("rd")
    @Expose
    private String rd;
    @SerializedName("datas")
    @Expose
    private ArrayList<DataUserHisReponse> datas = new ArrayList<>();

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

    public ArrayList<DataUserHisReponse> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<DataUserHisReponse> datas) {
        this.datas = datas;
    }
}

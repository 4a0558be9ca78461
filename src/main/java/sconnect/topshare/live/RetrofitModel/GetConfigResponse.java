/*
 * Wraps a list of ConfigObj under datas, with the same rc and rd keys as DataUserHisReponse. datas
 * starts as an empty list, so it stays non-null when the key is absent, but a JSON null replaces
 * it with null.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetConfigResponse {
    @SerializedName("rc")
    @Expose
    private Long rc;
    @SerializedName("rd")
    @Expose
    private String rd;
    @SerializedName("datas")
    @Expose
    private ArrayList<ConfigObj> datas = new ArrayList<>();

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

    public ArrayList<ConfigObj> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ConfigObj> datas) {
        this.datas = datas;
    }
}

/*
 * Top-level response with a Long rc, a String rd, and a list of ConfigObj entries under datas.
 * Like DataUserHisReponse, it declares rc and rd itself rather than extending BaseResponseObj.
 */
package sconnect.topshare.live.RetrofitEntities;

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
    /**
     * Starts as an empty list, so callers that iterate it see no entries instead of a null when
     * the key is absent.
     */
    @SerializedName("datas")
    @Expose
    private ArrayList<ConfigObj> datas = new ArrayList<ConfigObj>();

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

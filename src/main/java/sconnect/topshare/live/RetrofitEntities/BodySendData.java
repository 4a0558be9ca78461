/*
 * Request body that sends a single string under the datas key, where BodyReportObj sends a list
 * under that same key.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodySendData extends BaseBodyObj{
    @Expose
    @SerializedName("datas")
    String datas;

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}

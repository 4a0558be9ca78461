/*
 * Request body that sends a list of DataReportObj entries under the datas key; the list field
 * starts null until setDataReportObjs supplies one.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BodyReportObj extends BaseBodyObj{
    @Expose
    @SerializedName("datas")
    ArrayList<DataReportObj> dataReportObjs;

    public ArrayList<DataReportObj> getDataReportObjs() {
        return dataReportObjs;
    }

    public void setDataReportObjs(ArrayList<DataReportObj> dataReportObjs) {
        this.dataReportObjs = dataReportObjs;
    }
}

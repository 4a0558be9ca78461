/*
 * Response holding a list of DataUserHisReponse entries under datas, each with its own rc, rd, id
 * and nested UserHisObj; the list starts empty.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetUserHisResponse extends BaseResponseObj{

    @SerializedName("datas")
    @Expose
    private ArrayList<DataUserHisReponse> datas = new ArrayList<DataUserHisReponse>();


    public ArrayList<DataUserHisReponse> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<DataUserHisReponse> datas) {
        this.datas = datas;
    }
}

/*
 * Response listing CreatorObj entries under datas, the element type CreatorDetailResponse carries
 * singly. The list starts empty, so an absent key leaves no null.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetListFollowResponse extends BaseResponseObj {

    @SerializedName("datas")
    @Expose
    ArrayList<CreatorObj> listFollowObjs = new ArrayList<CreatorObj>();

    public ArrayList<CreatorObj> getListFollowObjs() {
        return listFollowObjs;
    }

    public void setListFollowObjs(ArrayList<CreatorObj> listFollowObjs) {
        this.listFollowObjs = listFollowObjs;
    }
}

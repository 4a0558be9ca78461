/*
 * Gson response type that adds the "datas" list of PostOverviewObj entries to whatever
 * BaseResponseObj carries.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;

public class PostOverViewResponse extends BaseResponseObj {
    /**
     * Starts as an empty list, so a response without "datas" yields an empty list rather than
     * null. The setter stores the given list reference as is.
     */
    @Expose
    @SerializedName("datas")
    ArrayList<PostOverviewObj> postOverviewObjs=new ArrayList<>();

    public ArrayList<PostOverviewObj> getPostOverviewObjs() {
        return postOverviewObjs;
    }

    public void setPostOverviewObjs(ArrayList<PostOverviewObj> postOverviewObj) {
        this.postOverviewObjs = postOverviewObj;
    }
}

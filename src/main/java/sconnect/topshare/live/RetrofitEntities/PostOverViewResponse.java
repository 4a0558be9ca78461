/*
 * Gson response model whose "datas" key holds a list of PostOverviewObj entries.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostOverViewResponse extends BaseResponseObj {
    /**
     * Starts as an empty ArrayList, so when "datas" is absent callers get an empty list instead of
     * null.
     */
    @Expose
    @SerializedName("datas")
    ArrayList<PostOverviewObj> postOverviewObjs = new ArrayList<>();

    public PostOverViewResponse() {
    }

    public ArrayList<PostOverviewObj> getPostOverviewObjs() {
        return postOverviewObjs;
    }

    public void setPostOverviewObjs(ArrayList<PostOverviewObj> postOverviewObjs) {
        this.postOverviewObjs = postOverviewObjs;
    }
}

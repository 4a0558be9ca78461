/*
 * Gson response model whose "datas" key holds a list of PostRelatedObj entries, read through
 * getPostRelatedObjs.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostRelateResponse extends BaseResponseObj {
    /**
     * Starts as an empty ArrayList, so a response without "datas" gives callers an empty list, not
     * null.
     */
    @Expose
    @SerializedName("datas")
    ArrayList<PostRelatedObj> postRelatedObjs = new ArrayList<>();

    public ArrayList<PostRelatedObj> getPostRelatedObjs() {
        return postRelatedObjs;
    }

    public void setPostRelatedObjs(ArrayList<PostRelatedObj> postRelatedObjs) {
        this.postRelatedObjs = postRelatedObjs;
    }
}

/*
 * Response listing PostCommentObj entries under datas, on top of the BaseResponseObj fields. The
 * list starts empty, so a missing key yields an empty list rather than null.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetListCommentResponse  extends BaseResponseObj {
    @SerializedName("datas")
    @Expose
    ArrayList<PostCommentObj> postCommentObjs = new ArrayList<PostCommentObj>();

    public ArrayList<PostCommentObj> getPostCommentObjs() {
        return postCommentObjs;
    }

    public void setPostCommentObjs(ArrayList<PostCommentObj> postCommentObjs) {
        this.postCommentObjs = postCommentObjs;
    }
}

/*
 * Gson response model whose "datas" key holds a single PostDetailObj, read back through
 * getPostDetailObj.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostDetailResponse extends BaseResponseObj {

    /**
     * Starts as an empty PostDetailObj, so a response without "datas" still gives a non-null
     * detail with default values.
     */
    @Expose
    @SerializedName("datas")
    PostDetailObj postDetailObj = new PostDetailObj();

    public PostDetailObj getPostDetailObj() {
        return postDetailObj;
    }

    public void setPostDetailObj(PostDetailObj postDetailObj) {
        this.postDetailObj = postDetailObj;
    }
}

/*
 * Gson writes id and content under these keys, beside the token and deviceid that BaseBodyObj
 * contributes.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of "commentpost": the post id and the comment text.
 */
public class BodyPostCommentObj extends BaseBodyObj {
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * The comment text goes out exactly as it was set, with no trimming or length check here.
     */
    @Expose
    @SerializedName("content")
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

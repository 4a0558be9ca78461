/*
 * Response that adds one integer, post_load, to the BaseResponseObj fields; it reads 0 when the
 * key is absent.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigAdResponse extends BaseResponseObj {
    @Expose
    @SerializedName("post_load")
    private int post_load;

    public int getPost_load() {
        return post_load;
    }

    public void setPost_load(int post_load) {
        this.post_load = post_load;
    }
}

/*
 * Gson maps each field to its key. The Java name postId differs from its key post_id, so a rename
 * must keep the annotation. No value is converted, so a number must be formatted as a string
 * before it is set.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a report list ("sendvideodata", "videoplaysuccess", "apiresponsetime"). All values
 * are strings as the stored rows keep them.
 */
public class DataReportObj {
    @Expose
    @SerializedName("post_id")
    private String postId;

    @Expose
    @SerializedName("api")
    private String api;

    /**
     * duration is plain text, so its unit and format come from whoever fills the row, and nothing
     * here parses it.
     */
    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("description")
    private String description;

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * Gson fills one notification row from its JSON keys, and the accessors pass the values through
 * unchanged. Text fields stay null when their key is missing. status, type and destination are
 * primitive ints, so they read as 0 instead.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of "getusernotify". The routing fields use the same names and values as a push's data
 * (type, destination, postId, uid, name, img).
 */
public class NotifyObj {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * image and img are separate keys that are read independently; img is one of the routing
     * fields, image is not.
     */
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * 0 unread, 1 read.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("type")
    private int type;

    /**
     * An absent destination, like an absent type or status, reads as 0 and cannot be told apart
     * from a sent 0.
     */
    @Expose
    @SerializedName("destination")
    private int destination;

    @Expose
    @SerializedName("postId")
    private String postId;

    @Expose
    @SerializedName("uid")
    private String uid;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("img")
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The date comes back as the raw string, and parsing it with the pattern above is left to the
     * caller.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changing status here updates only this object in memory.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDestination() {
        return destination;
    }

    public void setDestination(int destination) {
        this.destination = destination;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

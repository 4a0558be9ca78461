/*
 * Gson maps one comment's JSON onto these fields, and the accessors pass the values through as
 * they are. like and islike are boxed Longs, so either is null when its key is missing, and code
 * that unboxes them must check for null first.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One comment of "getlistcommend". A comment shown before the server has it carries the id
 * "client".
 */
public class PostCommentObj {
    /**
     * id is a string, so the local marker "client" shares this field with server ids, and a test
     * for it must compare with equals.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("url_avatar")
    private String url_avatar;

    @Expose
    @SerializedName("comment")
    private String comment;

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    @Expose
    @SerializedName("date")
    private String date;

    /**
     * No method here links the like count to islike, so when islike is toggled locally the caller
     * must adjust the count as well.
     */
    @Expose
    @SerializedName("like")
    private Long like;

    /**
     * 1 when this user likes the comment, 0 otherwise.
     */
    @Expose
    @SerializedName("islike")
    private Long islike;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl_avatar() {
        return url_avatar;
    }

    public void setUrl_avatar(String url_avatar) {
        this.url_avatar = url_avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Long getLike() {
        return like;
    }

    /**
     * This replaces the count as a whole; to add one, read getLike, check it for null, and set the
     * sum.
     */
    public void setLike(Long like) {
        this.like = like;
    }

    public Long getIslike() {
        return islike;
    }

    public void setIslike(Long islike) {
        this.islike = islike;
    }
}

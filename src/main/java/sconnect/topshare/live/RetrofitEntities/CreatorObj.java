/*
 * Gson fills these fields from a creator's JSON by their keys, and the getters and setters read
 * and write them with no conversion. The post count and the two follow counts are primitive ints,
 * so a missing key reads as 0. The follow flag is a Long and stays null when its key is absent.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A creator as "getcreatordetail" and "getlistfollow" send it.
 */
public class CreatorObj {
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
    @SerializedName("count_post")
    private int count_post;

    /**
     * A count too large for an int fails the parse instead of wrapping around.
     */
    @Expose
    @SerializedName("followers")
    private int followers;

    @Expose
    @SerializedName("following")
    private int following;

    /**
     * 1 while the user follows this creator, 0 otherwise; the key starts with a capital I as in
     * PostDetailObj.
     */
    @Expose
    @SerializedName("Isfollow_creator")
    private Long Isfollow_creator;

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

    public int getCount_post() {
        return count_post;
    }

    public void setCount_post(int count_post) {
        this.count_post = count_post;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    /**
     * This returns the boxed value, so it is null when the key was absent, and unboxing it
     * directly then throws a NullPointerException.
     */
    public Long getIsfollow_creator() {
        return Isfollow_creator;
    }

    /**
     * Setting the flag changes only this object in memory.
     */
    public void setIsfollow_creator(Long Isfollow_creator) {
        this.Isfollow_creator = Isfollow_creator;
    }
}

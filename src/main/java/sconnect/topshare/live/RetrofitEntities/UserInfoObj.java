/*
 * Gson model of the user profile from "getuserinfo": three strings bound to the JSON keys name,
 * url_avatar and acc_id, read and written only through plain getters and setters.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user as "getuserinfo" sends it under "datas".
 */
public class UserInfoObj {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("url_avatar")
    private String url_avatar;

    @Expose
    @SerializedName("acc_id")
    private String acc_id;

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

    public String getAcc_id() {
        return acc_id;
    }

    public void setAcc_id(String acc_id) {
        this.acc_id = acc_id;
    }
}

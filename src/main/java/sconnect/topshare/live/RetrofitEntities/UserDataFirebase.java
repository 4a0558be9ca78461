/*
 * Gson maps uid, name and img from the push data onto these string fields by their keys, and the
 * accessors pass them through unchanged. Any key the data lacks leaves its field null.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The creator a push points at: uid, name and img from its data.
 */
public class UserDataFirebase {
    @Expose
    @SerializedName("uid")
    private String uid;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * img is kept as a plain string, and nothing here checks that it is a usable link before it is
     * loaded.
     */
    @Expose
    @SerializedName("img")
    private String img;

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

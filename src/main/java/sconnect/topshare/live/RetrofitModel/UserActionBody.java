/*
 * Request body that names a post by id and the user action taken on it. type_action takes one of
 * the ACTION_ codes declared here.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;

public class UserActionBody extends BaseBodyObj {
    @SerializedName("id")
    @Expose
    String id;
    @SerializedName("type_action")
    @Expose
    int type_action;
    /**
     * These codes are static, and Gson skips static fields by default. So, of this class's own
     * fields, only id and type_action are serialized, and the chosen code is sent as its plain
     * number from 1 to 13.
     */
    public static final int ACTION_LIKE=1;
    public static final int ACTION_UN_LIKE=2;
    public static final int ACTION_DISLIKE=3;
    public static final int ACTION_UN_DISLIKE=4;
    public static final int ACTION_SHARE=5;
    public static final int ACTION_PLAY_VIDEO=6;
    public static final int ACTION_SAVE_POST=7;
    public static final int ACTION_UN_SAVE_POST=8;
    public static final int ACTION_COMMENT=9;
    public static final int ACTION_LOGOUT=10;
    public static final int ACTION_SCROLL=11;
    public static final int ACTION_REPLAY=12;
    public static final int ACTION_SHARE_FACEBOOK=13;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType_action() {
        return type_action;
    }

    public void setType_action(int type_action) {
        this.type_action = type_action;
    }
}

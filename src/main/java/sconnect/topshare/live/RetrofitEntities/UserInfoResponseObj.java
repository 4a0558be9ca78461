/*
 * Extends the shared response type with the JSON "datas" object, which Gson parses into a
 * UserInfoObj; it is null when that key is absent.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoResponseObj extends BaseResponseObj {

    @SerializedName("datas")
    @Expose
    UserInfoObj userInfoObj;

    public UserInfoObj getUserInfoObj() {
        return userInfoObj;
    }

    public void setUserInfoObj(UserInfoObj userInfoObj) {
        this.userInfoObj = userInfoObj;
    }
}

/*
 * Adds an int isshow to BaseResponseObj's fields. The class gives no meaning to its values, and a
 * missing key reads as 0.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;

public class PopupRatingResponse extends BaseResponseObj {
    @SerializedName("isshow")
    @Expose
    int isshow;

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }
}

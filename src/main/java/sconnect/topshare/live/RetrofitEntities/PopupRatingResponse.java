/*
 * Response that adds one int, isshow, read from the key of the same name; it is 0 when the key is
 * absent.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopupRatingResponse extends BaseResponseObj {

    @Expose
    @SerializedName("isshow")
    int isshow;

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }
}

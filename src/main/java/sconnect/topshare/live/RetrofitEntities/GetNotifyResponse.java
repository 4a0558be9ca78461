/*
 * Response listing NotifyObj entries under datas; the initial empty list remains when the key is
 * absent, so the getter never starts out null.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetNotifyResponse extends BaseResponseObj{
    @SerializedName("datas")
    @Expose
    ArrayList<NotifyObj> notifyObjs = new ArrayList<NotifyObj>();

    public ArrayList<NotifyObj> getNotifyObjs() {
        return notifyObjs;
    }

    public void setNotifyObjs(ArrayList<NotifyObj> notifyObjs) {
        this.notifyObjs = notifyObjs;
    }
}

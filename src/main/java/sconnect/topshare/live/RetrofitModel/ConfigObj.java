/*
 * One entry from the datas array of GetConfigResponse: three int codes (page, typead, typeshow)
 * and two longs (timeshow, timereload). The class neither checks nor converts any of them, so a
 * missing key simply leaves its field at 0.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigObj {
    @SerializedName("page")
    @Expose
    private int page;
    @SerializedName("typead")
    @Expose
    private int typead;
    @SerializedName("typeshow")
    @Expose
    private int typeshow;
    @SerializedName("timeshow")
    @Expose
    private long timeshow;
    @SerializedName("timereload")
    @Expose
    private long timereload;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTypead() {
        return typead;
    }

    public void setTypead(int typead) {
        this.typead = typead;
    }

    public int getTypeshow() {
        return typeshow;
    }

    public void setTypeshow(int typeshow) {
        this.typeshow = typeshow;
    }

    public long getTimeshow() {
        return timeshow;
    }

    public void setTimeshow(long timeshow) {
        this.timeshow = timeshow;
    }

    public long getTimereload() {
        return timereload;
    }

    public void setTimereload(long timereload) {
        this.timereload = timereload;
    }
}

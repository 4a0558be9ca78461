/*
 * One configuration entry read from JSON: a page code, an ad type, a show type, and two long time
 * values, timeshow and timereload. It has no base class, and GetConfigResponse holds a list of
 * these under datas.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigObj {
    @Expose
    @SerializedName("page")
    private int page;

    @Expose
    @SerializedName("typead")
    private int typead;

    @Expose
    @SerializedName("typeshow")
    private int typeshow;

    /**
     * No unit is stated for either time field in this class, and both read 0 when their keys are
     * absent.
     */
    @Expose
    @SerializedName("timeshow")
    private long timeshow;

    @Expose
    @SerializedName("timereload")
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

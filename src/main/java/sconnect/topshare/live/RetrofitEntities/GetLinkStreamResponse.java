/*
 * Response whose datas key holds a single LinkStreamObj; it stays null when the key is absent.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLinkStreamResponse extends BaseResponseObj{
    @SerializedName("datas")
    @Expose
    LinkStreamObj datas;

    public LinkStreamObj getDatas() {
        return datas;
    }

    public void setDatas(LinkStreamObj datas) {
        this.datas = datas;
    }
}

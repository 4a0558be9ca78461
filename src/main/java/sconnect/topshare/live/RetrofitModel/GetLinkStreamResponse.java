/*
 * Extends BaseResponseObj with a datas object that Gson parses into a LinkStreamObj; the field is
 * null when the response has no datas key.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.LinkStreamObj;

public class GetLinkStreamResponse extends BaseResponseObj {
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

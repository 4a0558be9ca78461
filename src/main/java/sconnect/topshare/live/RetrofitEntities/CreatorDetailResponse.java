/*
 * Response whose datas key holds a single CreatorObj rather than the list GetListFollowResponse
 * carries; the getter returns null if the key is absent.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreatorDetailResponse extends BaseResponseObj{
    @SerializedName("datas")
    @Expose
    private CreatorObj creatorDetailObj;

    public CreatorObj getCreatorDetailObj() {
        return creatorDetailObj;
    }

    public void setCreatorDetailObj(CreatorObj creatorDetailObj) {
        this.creatorDetailObj = creatorDetailObj;
    }
}

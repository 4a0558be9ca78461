/*
 * Requests a follow list and reports it to apiListener as GetListFollowResponse. callAPI runs the
 * base setup and API name, then enqueues the request when the cast body is non-null. A reply
 * succeeds only when the HTTP code is 200 and rc equals ERROR_CODE_SUCCESS. Other rc values pass
 * the numeric code to the listener and rd to the base hook, and non-200 replies pass the status
 * message to both.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetListFollow;
import sconnect.topshare.live.RetrofitEntities.GetListFollowResponse;

public class APIGetListFollow extends APIBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getlistfollow");
        BodyGetListFollow bodyGetListFollow= (BodyGetListFollow) bodyRequest;
        if (bodyGetListFollow != null) {
            Call<GetListFollowResponse> call = CommonVls.creatApiService().getListfollow(bodyGetListFollow);
            call.enqueue(new Callback<GetListFollowResponse>() {
                @Override
                public void onResponse(Call<GetListFollowResponse> call, Response<GetListFollowResponse> response) {
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        // The body and apiListener are both used unchecked, so a 200 needs a
                        // parsed body and the listener must be set first.
                        if(response.body().getRc()==ServerMessageDefine.ERROR_CODE_SUCCESS){
                            onResponseSuccess();
                            apiListener.onResponseSuccess(response.body());
                        }else{
                            apiListener.onResponseFailed(response.body().getRc());
                            onResponseFailed(response.body().getRd());
                        }
                    }else{
                        onResponseFailed(response.message());
                        apiListener.onResponseFailed(response.message());
                    }
                }
                @Override
                public void onFailure(Call<GetListFollowResponse> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }

}

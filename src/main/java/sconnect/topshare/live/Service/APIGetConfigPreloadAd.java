/*
 * Fetches the preload ad configuration through the shared API service and passes the result to
 * apiListener. The request is enqueued only for a non-null body, and its reply is judged twice:
 * first on the HTTP code, then on the rc field of ConfigAdResponse. For example, a 200 with an rc
 * other than ERROR_CODE_SUCCESS skips the base success hook and reports failure twice, once to the
 * listener with the code and once to the base with rd.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyConfigAd;
import sconnect.topshare.live.RetrofitEntities.ConfigAdResponse;

public class APIGetConfigPreloadAd extends APIBase {


    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getconfigpreloadad");
        BodyConfigAd bodyConfigAd= (BodyConfigAd) bodyRequest;
        if (bodyConfigAd != null) {
            Call<ConfigAdResponse> call = CommonVls.creatApiService().getConfigPreloadAd(bodyConfigAd);
            call.enqueue(new Callback<ConfigAdResponse>() {
                @Override
                public void onResponse(Call<ConfigAdResponse> call, Response<ConfigAdResponse> response) {
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        if(response.body().getRc()==ServerMessageDefine.ERROR_CODE_SUCCESS){
                            onResponseSuccess();
                            apiListener.onResponseSuccess(response.body());
                        }else{
                            // Here the listener is told before the base hook, which is the reverse
                            // of the HTTP error branch below.
                            apiListener.onResponseFailed(response.body().getRc());
                            onResponseFailed(response.body().getRd());
                        }
                    }else{
                        onResponseFailed(response.message());
                        apiListener.onResponseFailed(response.message());
                    }
                }
                @Override
                public void onFailure(Call<ConfigAdResponse> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }
}

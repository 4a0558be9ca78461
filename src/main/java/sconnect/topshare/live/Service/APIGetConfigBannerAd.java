/*
 * Requests the banner ad configuration and reports the outcome through the inherited apiListener.
 * After the base setup and the API name, the body is sent asynchronously. Success needs both HTTP
 * 200 and an rc in the body equal to ERROR_CODE_SUCCESS. Any other rc reaches the listener as a
 * numeric code while the base hook gets the rd text, and transport errors go to
 * handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyConfigBannerAd;
import sconnect.topshare.live.RetrofitEntities.ConfigBannerAdResponse;

public class APIGetConfigBannerAd extends APIBase {


    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getconfigbannerad");
        BodyConfigBannerAd bodyConfigBannerAd= (BodyConfigBannerAd) bodyRequest;
        if (bodyConfigBannerAd != null) {
            Call<ConfigBannerAdResponse> call = CommonVls.creatApiService().getConfigBannerAd(bodyConfigBannerAd);
            call.enqueue(new Callback<ConfigBannerAdResponse>() {
                @Override
                public void onResponse(Call<ConfigBannerAdResponse> call, Response<ConfigBannerAdResponse> response) {
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        // Both the body and apiListener are used without checks, so a 200 must
                        // carry a parsed body and the listener must be set before callAPI.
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
                public void onFailure(Call<ConfigBannerAdResponse> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }
}

/*
 * Sends a logout request and reports rc success or rc failure to the listener.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;

public class APIExecLogout extends APIExecBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);

        // The body goes to the service as it is, with no cast, so any BaseBodyObj is accepted.
        if(bodyRequest != null){
            Call<BaseResponseObj> call = CommonVls.creatApiService().logout(bodyRequest);

            call.enqueue(new Callback<BaseResponseObj>() {
                @Override
                public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
                    // A status other than 200 produces no callback, so the caller hears nothing in
                    // that case.
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        int rc = response.body().getRc();
                        if(rc==ServerMessageDefine.ERROR_CODE_SUCCESS){
                            apiListener.onResponseSuccess(response.body());
                        }else{
                            apiListener.onResponseFailed(response.body().getRc());
                        }
                    }
                }

                // Transport failures reach the listener with the throwable's message.
                @Override
                public void onFailure(Call<BaseResponseObj> call, Throwable t) {
                    apiListener.onResponseFailed(t.getMessage());
                }
            });
        }
    }
}

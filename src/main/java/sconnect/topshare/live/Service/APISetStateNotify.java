/*
 * Sends a set-state-notify request through the shared Retrofit service and reports the outcome
 * both to the APIBase hooks and to the caller's apiListener. Only an HTTP 200 whose rc equals the
 * success code counts as success. Any other rc, any other status, or a transport failure counts as
 * failure.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodySetStatusNotify;

public class APISetStateNotify extends APIBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("setstatenotify");
        // The cast throws ClassCastException for any other body type. A null body passes the cast
        // and is skipped below, so no request is sent and no callback is made.
        BodySetStatusNotify bodySetStatusNotify = (BodySetStatusNotify) bodyRequest;
        if (bodySetStatusNotify != null) {
            Call<BaseResponseObj> call = CommonVls.creatApiService().setStateNotify(bodySetStatusNotify);
            call.enqueue(new Callback<BaseResponseObj>() {
                @Override
                public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
                    // On an rc failure the listener gets the numeric rc while onResponseFailed
                    // gets the rd text. On a non-200 status both get the HTTP reason message.
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        if (response.body().getRc() == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                            onResponseSuccess();
                            apiListener.onResponseSuccess(response.body());
                        } else {
                            apiListener.onResponseFailed(response.body().getRc());
                            onResponseFailed(response.body().getRd());
                        }
                    } else {
                        onResponseFailed(response.message());
                        apiListener.onResponseFailed(response.message());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseObj> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }
}

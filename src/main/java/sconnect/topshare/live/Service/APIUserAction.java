/*
 * Posts a user-action record and reports success to apiListener only when the server answers HTTP
 * 200 with the success rc. Transport failures go to handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;

public class APIUserAction extends APIBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("useraction");
        UserActionBody userActionBody = (UserActionBody) bodyRequest;
        // The cast above already rejects other types, so this check only filters out a null body,
        // in which case no request is sent.
        if (userActionBody instanceof UserActionBody) {
            Call<BaseResponseObj> call = CommonVls.creatApiService().userAction(userActionBody);
            call.enqueue(new Callback<BaseResponseObj>() {
                @Override
                public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
                    // Statuses other than 200 produce no callback.
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        // Runs for every 200 regardless of rc. The listener call is skipped when
                        // apiListener is null, so callers that send and forget need not set one.
                        onResponseSuccess();
                        int rc = response.body().getRc();
                        if (apiListener != null) {
                            if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                                apiListener.onResponseSuccess(response.body());
                            } else {
                                // A non-success rc is reported with the HTTP reason message rather
                                // than the rc value.
                                apiListener.onResponseFailed(response.message());
                            }
                        }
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

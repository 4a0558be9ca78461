/*
 * Sends a user action to the server and reports rc success or failure to the listener.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;

public class APIExecUserAction extends APIExecBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        UserActionBody actionBody = (UserActionBody) bodyRequest;
        // A null body passes the cast but fails this test, so no request is sent.
        if (actionBody instanceof UserActionBody) {
            Call<BaseResponseObj> call = CommonVls.creatApiService().userAction(actionBody);
            call.enqueue(new Callback<BaseResponseObj>() {
                @Override
                public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        int rc = response.body().getRc();
                        if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                            apiListener.onResponseSuccess(response.body());
                        } else {
                            // An rc failure passes the HTTP status message, not the rc, unlike the
                            // other request classes.
                            apiListener.onResponseFailed(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseObj> call, Throwable t) {
                    // Only a non-null throwable produces a callback.
                    if (t != null) {
                        apiListener.onResponseFailed(t.getMessage());
                    }
                }
            });
        }
    }
}

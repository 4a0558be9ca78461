/*
 * Sends a logout request with the plain base body and reports the result. Every listener call is
 * guarded, so this class can run with no apiListener set. A response with HTTP status
 * RESPONE_SUCCESS always triggers the base success hook, and then the rc code decides whether the
 * listener receives the body or the failure code. Failures before any response arrives go to
 * handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;

public class APILogout extends APIBase {

    @Override
    public void callAPI(BaseBodyObj body) {
        super.callAPI(body);

        setApiName("logout");

        // No cast is made, so a body of any subtype is sent; null sends nothing.
        if (body != null) {
            Call<BaseResponseObj> call = CommonVls.creatApiService()
                    .logout(body);

            call.enqueue(new Callback<BaseResponseObj>() {
                @Override
                public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        onResponseSuccess();

                        int rc = response.body().getRc();
                        if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                            if (apiListener != null) {
                                apiListener.onResponseSuccess(response.body());
                            }
                        } else {
                            // The base hook gets the server's rd text before the listener gets the
                            // rc, the reverse of the order used in the fetch classes.
                            onResponseFailed(response.body().getRd());
                            if (apiListener != null) {
                                apiListener.onResponseFailed(response.body().getRc());
                            }
                        }
                    } else {
                        onResponseFailed(response.message());
                        if (apiListener != null) {
                            apiListener.onResponseFailed(response.message());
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

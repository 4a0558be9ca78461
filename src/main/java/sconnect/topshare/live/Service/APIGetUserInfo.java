/*
 * Fetches user info through the CommonVls Retrofit service, passing the base body without a cast.
 * The callback checks the HTTP status, then the body's rc code. Success goes to onResponseSuccess
 * and then the listener, and failures go to onResponseFailed and the listener. Thrown errors go to
 * handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.UserInfoResponseObj;

public class APIGetUserInfo extends APIBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getuserinfo");

        // Because no cast is made, any BaseBodyObj subtype is accepted; only null skips the
        // request.
        if (bodyRequest != null) {
            Call<UserInfoResponseObj> call = CommonVls.creatApiService()
                    .getuserinfo(bodyRequest);
            call.enqueue(new Callback<UserInfoResponseObj>() {

                @Override
                public void onResponse(Call<UserInfoResponseObj> call, Response<UserInfoResponseObj> response) {
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {

                        if (response.body().getRc() == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                            onResponseSuccess();
                            apiListener.onResponseSuccess(response.body());

                        } else {
                            apiListener.onResponseFailed(response.body().getRc());
                            onResponseFailed(response.body().getRd());
                        }
                    } else {
                        // On a non-success HTTP status the base hook always gets the status
                        // message, while the listener is told only when one has been set.
                        onResponseFailed(response.message());
                        if (apiListener != null) {
                            apiListener.onResponseFailed(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserInfoResponseObj> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }
}

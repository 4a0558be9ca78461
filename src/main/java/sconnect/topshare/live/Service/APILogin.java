/*
 * Sends login data through the CommonVls Retrofit service and reports the outcome. Any response
 * whose HTTP status matches RESPONE_SUCCESS triggers the base success hook before the rc code is
 * examined. The listener then gets either the parsed body or the numeric rc. Errors raised before
 * a response arrives go to handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyLoginObj;
import sconnect.topshare.live.RetrofitEntities.LoginResponseObj;

public class APILogin extends APIBase {

    @Override
    public void callAPI(BaseBodyObj body) {
        super.callAPI(body);

        setApiName("login");
        // A null body skips the request. A body of another subtype throws ClassCastException on
        // this cast.
        BodyLoginObj bodyLogin = (BodyLoginObj) body;

        if (bodyLogin != null) {
            Call<LoginResponseObj> call = CommonVls.creatApiService()
                    .login(bodyLogin);
            call.enqueue(new Callback<LoginResponseObj>() {

                @Override
                public void onResponse(Call<LoginResponseObj> call,
                                       Response<LoginResponseObj> response) {
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        onResponseSuccess();

                        int rc = response.body().getRc();
                        String rd = response.body().getRd();

                        if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                            apiListener.onResponseSuccess(response.body());

                        } else {
                            // For a failed login only the numeric rc reaches the listener; no
                            // failure text goes to the base hook on this path.
                            apiListener.onResponseFailed(response.body().getRc());
                        }

                    } else {
                        onResponseFailed(response.message());
                        apiListener.onResponseFailed(response.message());
                    }
                }

                @Override
                public void onFailure(Call<LoginResponseObj> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }
}

/*
 * Sends login details and reports the result to the listener. A 200 with rc success delivers the
 * LoginResponseObj, a 200 with another rc delivers that rc, and other statuses or transport
 * failures deliver a message.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyLoginObj;
import sconnect.topshare.live.RetrofitEntities.LoginResponseObj;

public class APIExecLogin extends APIExecBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        // The base callAPI is empty, so this call has no effect today.
        super.callAPI(bodyRequest);

        BodyLoginObj loginObj = (BodyLoginObj) bodyRequest;

        if(loginObj != null){
            Call<LoginResponseObj> call = CommonVls.creatApiService().login(loginObj);

            call.enqueue(new Callback<LoginResponseObj>() {
                @Override
                public void onResponse(Call<LoginResponseObj> call, Response<LoginResponseObj> response) {

                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        int rc = response.body().getRc();

                        response.body().getRd();

                        // Success depends on the server's rc, not only on the HTTP status.
                        if(rc==ServerMessageDefine.ERROR_CODE_SUCCESS){
                            apiListener.onResponseSuccess(response.body());
                        }else{
                            // The listener gets the numeric rc, which lets it tell server error
                            // codes apart.
                            apiListener.onResponseFailed(response.body().getRc());
                        }
                    }else{
                        // For a status other than 200, the listener gets the HTTP status message.
                        apiListener.onResponseFailed(response.message());
                    }

                }

                @Override
                public void onFailure(Call<LoginResponseObj> call, Throwable t) {
                    // The listener must already be set, because it is used here without a null
                    // check.
                    apiListener.onResponseFailed(t.getMessage());
                }
            });

        }
    }
}

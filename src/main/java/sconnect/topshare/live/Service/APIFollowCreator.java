/*
 * Follows a creator and reports through APIBase, which times the call and checks rc.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyFollowCreator;

public class APIFollowCreator extends APIBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);

        // The timing record for this call is stored under "followcreator".
        setApiName("followcreator");

        // Any other body type throws ClassCastException here. A null body skips the request.
        BodyFollowCreator bodyFollowCreator = (BodyFollowCreator) bodyRequest;

        if (bodyFollowCreator != null) {

            Call<BaseResponseObj> call = CommonVls.creatApiService().followCreator(bodyFollowCreator);

            call.enqueue(new Callback<BaseResponseObj>() {
                @Override
                public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
                    // Delegates to handleResponseSuccess, so a 200 with a non-success rc still
                    // reaches the listener as a failure.
                    handleResponseSuccess(response);
                }

                @Override
                public void onFailure(Call<BaseResponseObj> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }

}

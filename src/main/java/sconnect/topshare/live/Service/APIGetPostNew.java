/*
 * Requests the newest posts with a BodyGetPostNew body and returns GetPostNewResponseObj to
 * apiListener. callAPI runs the base setup and API name, then enqueues the request when the cast
 * body is non-null. Success depends only on the HTTP status, not on any field inside the body.
 * Transport errors go to handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetPostNew;
import sconnect.topshare.live.RetrofitEntities.GetPostNewResponseObj;

public class APIGetPostNew extends APIBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getpostnew");
        BodyGetPostNew bodyGetPostNew = (BodyGetPostNew) bodyRequest;
        if (bodyGetPostNew != null){
            // The call is neither stored nor tagged, so it cannot be cancelled once enqueued.
            Call<GetPostNewResponseObj> call = CommonVls.creatApiService().getPostNew(bodyGetPostNew);
            call.enqueue(new Callback<GetPostNewResponseObj>() {
                @Override
                public void onResponse(Call<GetPostNewResponseObj> call, Response<GetPostNewResponseObj> response) {
                    // apiListener is called without a null check, so it must be set before
                    // callAPI. Non-200 codes reach it as a failure.
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        onResponseSuccess();
                        apiListener.onResponseSuccess(response.body());
                    } else {
                        onResponseFailed(response.message());
                        apiListener.onResponseFailed(response.message());
                    }

                }

                @Override
                public void onFailure(Call<GetPostNewResponseObj> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }

    }
}

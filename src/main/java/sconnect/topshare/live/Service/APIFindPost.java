/*
 * Searches posts and reports to the listener, writing a timing record under "findpost" through
 * APIBase.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodySearchPost;
import sconnect.topshare.live.RetrofitEntities.PostRelateResponse;

public class APIFindPost extends APIBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);

        // The name must be set before the reply arrives, because the record reads it.
        setApiName("findpost");

        // Any other body type throws ClassCastException here. A null body skips the request and
        // writes no record.
        BodySearchPost bodySearchPost = (BodySearchPost) bodyRequest;

        if (bodySearchPost != null) {
            Call<PostRelateResponse> call = CommonVls.creatApiService().findPost(bodySearchPost);

            call.enqueue(new Callback<PostRelateResponse>() {
                @Override
                public void onResponse(Call<PostRelateResponse> call, Response<PostRelateResponse> response) {
                    // Every 200 counts as success for both the timing record and the listener,
                    // whatever rc the body holds. Other statuses are recorded and reach the
                    // listener as a failure.
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        onResponseSuccess();

                        if (apiListener != null) {
                            apiListener.onResponseSuccess(response.body());
                        }
                    } else {
                        onResponseFailed(response.message());
                        if (apiListener != null) {
                            apiListener.onResponseFailed(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<PostRelateResponse> call, Throwable t) {
                    // Delegates to APIBase, which records the failure and then notifies the
                    // listener if one is set.
                    handleResponseFailed(t);
                }
            });
        }
    }

}

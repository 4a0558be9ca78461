/*
 * Sends a comment body to the commentpost endpoint. It relies on APIBase for the timing record and
 * for turning the reply into listener calls.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyPostCommentObj;

public class APICommentPost extends APIBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);

        // The name is set after super.callAPI. The start time is already captured by then, and the
        // name is in place before any reply can be reported.
        setApiName("commentpost");

        // Any body that is not a BodyPostCommentObj throws ClassCastException here. A null body
        // skips the request, so no record is written and the listener is not called.
        BodyPostCommentObj postCommentObj = (BodyPostCommentObj) bodyRequest;

        if (postCommentObj != null) {
            Call<BaseResponseObj> call = CommonVls.creatApiService().commentPost(postCommentObj);

            call.enqueue(new Callback<BaseResponseObj>() {
                @Override
                public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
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

/*
 * Fetches the full detail of one post and forwards the response to apiListener. Unlike the
 * rc-checked requests, any HTTP 200 counts as success: the base success hook runs and the body is
 * handed on whatever it contains, so callers must check any status field themselves. Both listener
 * calls are guarded, so the request can run with no listener, and the base hooks still run.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetPost;
import sconnect.topshare.live.RetrofitEntities.PostDetailResponse;

public class APIGetDetailPost extends APIBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getdetailpost");
        // A null body sends no request and never triggers a callback.
        BodyGetPost bodyGetPost = (BodyGetPost) bodyRequest;
        if (bodyGetPost != null){
            Call<PostDetailResponse> call = CommonVls.creatApiService().getdetailpost(bodyGetPost);
            call.enqueue(new Callback<PostDetailResponse>() {
                @Override
                public void onResponse(Call<PostDetailResponse> call, Response<PostDetailResponse> response) {
                    // Non-200 codes are recorded and reach the listener as a failure, as network
                    // errors do through handleResponseFailed.
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        onResponseSuccess();
                        if(apiListener!=null){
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
                public void onFailure(Call<PostDetailResponse> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }

    }
}

/*
 * Fetches posts recommended alongside a given post, sending the same BodyGetPost type as the
 * detail request. Any HTTP 200 is a success and the PostRelateResponse body goes to apiListener
 * unchanged, with no rc check. Both listener calls are guarded, so the request can run with no
 * listener. A null body sends nothing.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetPost;
import sconnect.topshare.live.RetrofitEntities.PostRelateResponse;

public class APIGetListRecommend extends APIBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getlistrecommend");
        BodyGetPost bodyGetPost = (BodyGetPost) bodyRequest;
        if (bodyGetPost != null){
            Call<PostRelateResponse> call = CommonVls.creatApiService().getlistrecommend(bodyGetPost);
            call.enqueue(new Callback<PostRelateResponse>() {
                @Override
                public void onResponse(Call<PostRelateResponse> call, Response<PostRelateResponse> response) {
                    // Non-200 codes are recorded and reach the listener as a failure, as network
                    // errors do through handleResponseFailed.
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        // The base success hook runs before the listener and does not depend on
                        // whether a listener is set.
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
                public void onFailure(Call<PostRelateResponse> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }
}

/*
 * Fetches a list of posts and reports the outcome to the listener. A 200 with rc success delivers
 * the body, a 200 with another rc delivers that rc, and other statuses or transport failures
 * deliver a message.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetListPost;
import sconnect.topshare.live.RetrofitEntities.PostOverViewResponse;

public class APIExecGetListPost extends APIExecBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {

        BodyGetListPost bodyGetListPost = (BodyGetListPost) bodyRequest;

        if(bodyGetListPost != null){
            final Call<PostOverViewResponse> call = CommonVls.creatApiService().getListPost(bodyGetListPost);

            call.enqueue(new Callback<PostOverViewResponse>() {
                @Override
                public void onResponse(Call<PostOverViewResponse> call, Response<PostOverViewResponse> response) {

                    // These callbacks call apiListener without a null check, so setApiListener
                    // must come before callAPI.
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        if(response.body().getRc()==ServerMessageDefine.ERROR_CODE_SUCCESS){
                            apiListener.onResponseSuccess(response.body());

                        }else{
                            // This passes the numeric rc, not a text message.
                            apiListener.onResponseFailed(response.body().getRc());
                        }
                    }else{
                        apiListener.onResponseFailed(response.message());
                    }

                }

                @Override
                public void onFailure(Call<PostOverViewResponse> call, Throwable t) {
                    // Transport failures pass the throwable's message.
                    apiListener.onResponseFailed(t.getMessage());
                }
            });
        }
    }

}

/*
 * Loads the comment list for a post and passes GetListCommentResponse to apiListener. The request
 * goes out only when the cast body is non-null. An HTTP 200 alone means success, with no rc check
 * on the body, and both listener calls tolerate a missing listener. Transport errors go to
 * handleResponseFailed with the throwable rather than a message.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetComment;
import sconnect.topshare.live.RetrofitEntities.GetListCommentResponse;

public class APIGetListComment extends APIBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getlistcommend");
        BodyGetComment bodyGetComment = (BodyGetComment) bodyRequest;
        if (bodyGetComment != null){
            // The call object is built fresh for each request and not kept, so it cannot be
            // cancelled from this class.
            Call<GetListCommentResponse> call = CommonVls.creatApiService().getlistcomment(bodyGetComment);
            call.enqueue(new Callback<GetListCommentResponse>() {
                @Override
                public void onResponse(Call<GetListCommentResponse> call, Response<GetListCommentResponse> response) {
                    // Other HTTP codes are recorded and reach the listener as a failure, as network
                    // errors do through handleResponseFailed.
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        // The base hook runs whether or not a listener is set.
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
                public void onFailure(Call<GetListCommentResponse> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }

    }
}

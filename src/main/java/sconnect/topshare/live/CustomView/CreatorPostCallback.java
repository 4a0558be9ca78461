/*
 * Retrofit callback that reports request problems as toasts, using the context of a
 * ViewCreatorPost. A reply with the success HTTP code is checked on its rc field, and any rc other
 * than ERROR_CODE_SUCCESS shows the body's rd text. Another HTTP code shows the status message,
 * and a network failure shows the exception's message. A fully successful reply shows nothing.
 */
package sconnect.topshare.live.CustomView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Utils.AndroidUtils;

class CreatorPostCallback implements Callback<BaseResponseObj> {
    /**
     * Kept only for its context, which the toasts need.
     */
    final ViewCreatorPost creatorPost;

    CreatorPostCallback(ViewCreatorPost creatorPost) {
        this.creatorPost = creatorPost;
    }

    @Override
    public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
        if (response.code() == CommonVls.RESPONE_SUCCESS) {
            int rc = response.body().getRc();

            if (rc != ServerMessageDefine.ERROR_CODE_SUCCESS) {
                AndroidUtils.showToast(response.body().getRd(), creatorPost.getContext());
            }
        }
        else {
            AndroidUtils.showToast(response.message(), creatorPost.getContext());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseObj> call, Throwable t) {
        AndroidUtils.showToast(t.getMessage(), creatorPost.getContext());
    }
}

/*
 * Retrofit callback for BaseResponseObj replies that holds a ViewCommentPost. When the HTTP code
 * equals CommonVls.RESPONE_SUCCESS, it reads rc and rd from the body without acting on them. Other
 * codes and network failures get no handling here.
 */
package sconnect.topshare.live.CustomView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.Service.CommonVls;

class CommentPostCallback implements Callback<BaseResponseObj> {
    final ViewCommentPost commentPost;

    CommentPostCallback(ViewCommentPost commentPost) {
        this.commentPost = commentPost;
    }


    @Override
    public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
        if (response.code() == CommonVls.RESPONE_SUCCESS) {
            response.body().getRc();
            response.body().getRd();
        }
    }

    @Override
    public void onFailure(Call<BaseResponseObj> call, Throwable t) {

    }
}

/*
 * Retrofit callback for BaseResponseObj replies that keeps a ViewCommentPost reference. Its
 * response handler and its failure handler both do nothing, so any reply or network error passes
 * without effect.
 */
package sconnect.topshare.live.CustomView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;

class CommentSaveCallback implements Callback<BaseResponseObj> {
    final ViewCommentPost commentPost;

    CommentSaveCallback(ViewCommentPost commentPost) {
        this.commentPost = commentPost;
    }


    @Override
    public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
    }

    @Override
    public void onFailure(Call<BaseResponseObj> call, Throwable t) {
    }
}

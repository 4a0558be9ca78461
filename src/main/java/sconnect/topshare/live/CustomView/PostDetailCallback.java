/*
 * Completes a post-detail request by handing the returned PostDetailObj to
 * ViewDetailPost.setPostInfo, which refreshes the counts, the button images and the id used for
 * later actions.
 */
package sconnect.topshare.live.CustomView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.PostDetailResponse;
import sconnect.topshare.live.Service.CommonVls;

class PostDetailCallback implements Callback<PostDetailResponse> {
    final ViewDetailPost viewDetailPost;

    PostDetailCallback(ViewDetailPost viewDetailPost) {
        this.viewDetailPost = viewDetailPost;
    }

    @Override
    public void onResponse(Call<PostDetailResponse> call, Response<PostDetailResponse> response) {
        // Two checks must both pass: the HTTP status must equal CommonVls.RESPONE_SUCCESS and the
        // body's rc must equal ServerMessageDefine.ERROR_CODE_SUCCESS. Any other result, a failed
        // call or a null PostDetailObj (ignored by setPostInfo) leaves the view showing its
        // previous data.
        if (response.code() == CommonVls.RESPONE_SUCCESS) {
            int rc = response.body().getRc();
            if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                viewDetailPost.setPostInfo(response.body().getPostDetailObj());
            }
        }
    }

    @Override
    public void onFailure(Call<PostDetailResponse> call, Throwable t) {

    }
}

/*
 * Retrofit callback that loads a GetNotifyResponse page into UserNotifyActivity through its
 * package-private adapter, offset and refresh layout. Only an HTTP code equal to
 * CommonVls.RESPONE_SUCCESS is examined further. The server's rc then chooses between loading the
 * page, calling onRefreshToKen on a token timeout, and showing the rd message. The progress dialog
 * is hidden on every path, including a transport failure in onFailure.
 */
package sconnect.topshare.live.Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.GetNotifyResponse;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Commons.ServerMessageDefine;

class UserNotifyCallback implements Callback<GetNotifyResponse> {
    final UserNotifyActivity activity;
    UserNotifyCallback(UserNotifyActivity activity) {
        this.activity = activity;
    }
    public void onResponse(Call<GetNotifyResponse> call, Response<GetNotifyResponse> response) {
        if (response.code() == CommonVls.RESPONE_SUCCESS) {
            activity.hideProgressDiablog();
            int rc = response.body().getRc();
            if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                //list co data
                if (activity.currOffset == 1) {
                    activity.userNotifyAdapter.clear();
                }
                activity.userNotifyAdapter.addAll(response.body().getNotifyObjs());
                int listNotifySize = response.body().getNotifyObjs().size();
                // An empty page ends paging, so load-more is disabled and its footer stopped.
                if (listNotifySize == 0) {
                    activity.smartRefreshLayout.setEnableLoadMore(false);
                    activity.smartRefreshLayout.finishLoadMore();
                }

            } else if (rc == ServerMessageDefine.ERROR_CODE_TOKEN_TIMEOUT) {
                activity.onRefreshToKen();
            } else {
                activity.hideProgressDiablog();
                activity.showPopupDialog(response.body().getRd());
            }
        } else {

            activity.hideProgressDiablog();

        }
    }
    public void onFailure(Call<GetNotifyResponse> call, Throwable t) {
        activity.hideProgressDiablog();
    }
}

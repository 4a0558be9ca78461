/*
 * Retrofit callback that loads a GetUserHisResponse page into UserHisActivity through the
 * activity's package-private adapter, offset and refresh layout. It acts only when the HTTP code
 * equals CommonVls.RESPONE_SUCCESS, then branches on the server's rc field. Success loads the
 * page, a token timeout calls onRefreshToKen, and any other code shows the server's rd message.
 * Every path, including a transport failure, hides the progress dialog.
 */
package sconnect.topshare.live.Activity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitModel.GetUserHisResponse;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Commons.ServerMessageDefine;

class UserHisCallback implements Callback<GetUserHisResponse> {
    final UserHisActivity activity;
    UserHisCallback(UserHisActivity activity) {
        this.activity = activity;
    }
    public void onResponse(Call<GetUserHisResponse> call, Response<GetUserHisResponse> response) {
        if (response.code() == CommonVls.RESPONE_SUCCESS) {
            activity.hideProgressDiablog();
            // rc is parsed from its string form, so a non-numeric value throws
            // NumberFormatException.
            int rc = Integer.parseInt(response.body().getRc().toString());
            if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                //list co data
                if (activity.currOffset == 1) {
                    activity.userHisAdapter.clear();
                }
                activity.userHisAdapter.addAll((ArrayList) response.body().getDatas());
                int listHisSize = response.body().getDatas().size();
                // An empty page is taken as the end of the list, so load-more is switched off and
                // its footer stopped.
                if (listHisSize == 0) {
                    activity.smartRefreshLayout.setEnableLoadMore(false);
                    activity.smartRefreshLayout.finishLoadMore();
                }

            } else if (rc == ServerMessageDefine.ERROR_CODE_TOKEN_TIMEOUT) {
                activity.onRefreshToKen();
            } else {
                activity.showPopupDialog(response.body().getRd());
            }
        } else {

            activity.hideProgressDiablog();

        }
    }
    public void onFailure(Call<GetUserHisResponse> call, Throwable t) {
        activity.hideProgressDiablog();
    }
}

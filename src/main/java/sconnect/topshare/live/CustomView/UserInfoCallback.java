/*
 * Handles the asynchronous result of a user-info request made for a ViewUserInfo. On an HTTP
 * success status it reads the server's rc code. On success it fills the view's name and avatar and
 * stores the name, avatar URL and account id in shared preferences. On an expired token it opens
 * the login popup, and on any other code it toasts the server's rd text. A transport failure
 * toasts the throwable's message.
 */
package sconnect.topshare.live.CustomView;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.UserInfoResponseObj;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

class UserInfoCallback implements Callback<UserInfoResponseObj> {
  final ViewUserInfo viewUserInfo;

  UserInfoCallback(ViewUserInfo viewUserInfo) {
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  public void onResponse(Call<UserInfoResponseObj> call, Response<UserInfoResponseObj> response) {
    // Responses with any other HTTP status are ignored, so the view keeps whatever it showed
    // before.
    if (response.code() == CommonVls.RESPONE_SUCCESS) {
      int rc = response.body().getRc();
      if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
        this.viewUserInfo.txtUser.setText(response.body().getUserInfoObj().getName());
        // Glide is given the application context rather than the activity, and the default avatar
        // drawable stays in place until the image loads.
        Glide.with(this.viewUserInfo.getContext().getApplicationContext()).load(response.body().getUserInfoObj().getUrl_avatar()).placeholder(R.drawable.avatar_default).dontAnimate().fitCenter().into(this.viewUserInfo.imgAvatar);
        SharePrefUtils.setUserName(this.viewUserInfo.getContext(), response.body().getUserInfoObj().getName());
        SharePrefUtils.setUserAvatar(this.viewUserInfo.getContext(), response.body().getUserInfoObj().getUrl_avatar());
        SharePrefUtils.setUserId(this.viewUserInfo.getContext(), response.body().getUserInfoObj().getAcc_id());
      } else if (rc == ServerMessageDefine.ERROR_CODE_TOKEN_TIMEOUT) {
        // expired token: ask the user to log in again
        ((BaseActivity) this.viewUserInfo.getContext()).showPopupLogin();
      } else {
        AndroidUtils.showToast(response.body().getRd(), this.viewUserInfo.getContext());
      }
    }
  }

  @Override
  public void onFailure(Call<UserInfoResponseObj> call, Throwable t) {
    AndroidUtils.showToast(t.getMessage(), this.viewUserInfo.getContext());
  }
}

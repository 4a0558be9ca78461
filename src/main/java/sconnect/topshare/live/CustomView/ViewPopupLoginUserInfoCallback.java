/*
 * Finishes a login on the popup from the user-info reply, as a Retrofit callback. When both the
 * HTTP code and the body's rc mean success, it saves the name, avatar and account id, notifies the
 * popup's login callback, hides the popup and shows a success toast. Any other rc except token
 * timeout shows the server's rd message and hides the popup. Any other HTTP status, or a network
 * failure, hides it too.
 */
package sconnect.topshare.live.CustomView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.UserInfoResponseObj;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

class ViewPopupLoginUserInfoCallback implements Callback<UserInfoResponseObj> {

    final ViewPopupLogin popup;

    ViewPopupLoginUserInfoCallback(ViewPopupLogin popup) {
        this.popup = popup;
    }

    @Override
    public void onResponse(Call<UserInfoResponseObj> call, Response<UserInfoResponseObj> response) {
        // The HTTP status is checked first; only then is the body's rc read.
        if(response.code() == CommonVls.RESPONE_SUCCESS){
            int rc = response.body().getRc();
            switch (rc){
                case ServerMessageDefine.ERROR_CODE_SUCCESS: {
                    SharePrefUtils.setUserName(popup.getContext(), response.body().getUserInfoObj().getName());
                    SharePrefUtils.setUserAvatar(popup.getContext(), response.body().getUserInfoObj().getUrl_avatar());
                    SharePrefUtils.setUserId(popup.getContext(), response.body().getUserInfoObj().getAcc_id());

                    // The preferences are written before the callback, so a listener reads the new
                    // profile.
                    if(popup.getiLoginCallback() != null)
                        popup.getiLoginCallback().onLoginCallback(true);
                    popup.showProgress(false);
                    popup.hide();
                    AndroidUtils.showToast(popup.getContext().getResources().getString(R.string.str_login_success), popup.getContext());
                    break;
                }
                // A token timeout changes nothing: the spinner stays and the popup stays shown.
                case ServerMessageDefine.ERROR_CODE_TOKEN_TIMEOUT: {
                    break;
                }
                default: {
                    // Any unknown rc shows the server's text from rd, then restores the buttons
                    // and hides the popup.
                    AndroidUtils.showToast(response.body().getRd(), popup.getContext());
                    popup.showProgress(false);
                    popup.hide();
                    break;
                }
            }
        } else {
            // Any other status ends the login like a failed request.
            popup.showProgress(false);
            popup.hide();
        }
    }

    @Override
    public void onFailure(Call<UserInfoResponseObj> call, Throwable t) {
        // A network failure shows the exception's message and ends the login the same way.
        AndroidUtils.showToast(t.getMessage(), popup.getContext());
        popup.showProgress(false);
        popup.hide();
    }
}

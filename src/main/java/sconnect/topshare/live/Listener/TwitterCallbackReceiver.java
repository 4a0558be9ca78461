/*
 * Reacts to the tweet composer's result broadcasts. On an upload-success action it reports a share
 * action to the server through the user-action API, using the stored login token and the device
 * ID, and only when the token is non-empty. Failure and cancel actions, and any other action, are
 * ignored.
 */
package sconnect.topshare.live.Listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class TwitterCallbackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
            // success
            Long tweetId = intent.getLongExtra("EXTRA_TWEET_ID", 0L);

            final UserActionBody userActionBody = new UserActionBody();
            String token = SharePrefUtils.getLoginStatusToken(context);
            String deviceid = AndroidUtils.getDeviceID(context);
            userActionBody.setToken(token);
            userActionBody.setDeviceid(deviceid);

            // An empty stored token skips the request, so nothing is reported.
            if (!token.equalsIgnoreCase("")) {
                userActionBody.setType_action(UserActionBody.ACTION_SHARE);
                Call<BaseResponseObj> call = CommonVls.creatApiService().userAction(userActionBody);
                // The request runs asynchronously; its callbacks use the context captured from
                // onReceive.
                call.enqueue(new Callback<BaseResponseObj>() {
                    @Override
                    public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
                        // Non-success HTTP codes are dropped silently; with a success code, a
                        // server rc other than success shows the server's rd text as a toast.
                        if (response.code() == CommonVls.RESPONE_SUCCESS) {
                            int rc = response.body().getRc();
                            String rd = response.body().getRd();
                            if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {

                            } else {
                                AndroidUtils.showToast(rd, context);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseObj> call, Throwable t) {
                        // Network or conversion errors surface as a toast of the throwable's
                        // message.
                        AndroidUtils.showToast(t.getMessage(), context);
                    }
                });
            }
        } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {
            // failure
        } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())) {
            // cancel
        }
    }
}

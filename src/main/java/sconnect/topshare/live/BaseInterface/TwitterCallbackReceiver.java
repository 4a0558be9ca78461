/*
 * Listens for Twitter tweet-composer broadcasts. On a successful upload, if a login token is
 * stored, it builds a UserActionBody with that token, the device ID and the share action type. It
 * then sends the body to the server asynchronously through the Retrofit user-action call. A server
 * error code shows the server's message as a toast, and a transport failure shows the exception
 * message. Upload-failure and cancel broadcasts are matched but trigger no work.
 */
package sconnect.topshare.live.BaseInterface;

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
    public void onReceive(final Context context, final Intent intent) {
        if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS".equals(intent.getAction())) {
            final Long tweetId = intent.getLongExtra("EXTRA_TWEET_ID", 0L);
            final UserActionBody userActionBody = new UserActionBody();
            String token = SharePrefUtils.getLoginStatusToken(context);
            String deviceID = AndroidUtils.getDeviceID(context);
            userActionBody.setToken(token);
            userActionBody.setDeviceid(deviceID);

            // An empty stored token means no logged-in user, so no share action is sent.
            if (!token.equalsIgnoreCase("")) {
                userActionBody.setType_action(UserActionBody.ACTION_SHARE);
                Call<BaseResponseObj> call = CommonVls.creatApiService().userAction( userActionBody);
                // enqueue runs the request off the main thread. On Android, Retrofit delivers
                // these callbacks on the main thread, so showing toasts in them is allowed.
                call.enqueue(new Callback<BaseResponseObj>() {
                    @Override
                    public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
                        // Only the HTTP code equal to CommonVls.RESPONE_SUCCESS is examined; any
                        // other code ends silently.
                        if(response.code()==CommonVls.RESPONE_SUCCESS){
                            int rc = response.body().getRc();
                            String rd = response.body().getRd();
                            // A success rc stays silent; any other rc shows the server's rd text
                            // to the user.
                            if (rc != ServerMessageDefine.ERROR_CODE_SUCCESS) {
                                AndroidUtils.showToast(rd, context);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseObj> call, Throwable t) {
                        // Reached on network or conversion errors, not on HTTP error codes, which
                        // go to onResponse.
                        AndroidUtils.showToast(t.getMessage(), context);
                    }
                });
            }
        } else if ("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE".equals(intent.getAction())) {
            // handle failure to compose a Tweet
        } else if ("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL".equals(intent.getAction())) {
            // handle a user cancelling the compose Tweet screen
        }
    }

}

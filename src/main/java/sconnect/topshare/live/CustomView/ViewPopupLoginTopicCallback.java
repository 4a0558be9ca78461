/*
 * Handles the topic reply as a Retrofit callback. It subscribes to each returned messaging topic,
 * but only when the HTTP code equals RESPONE_SUCCESS and the body's rc equals ERROR_CODE_SUCCESS.
 * A token timeout, any other rc, any other HTTP code and a network failure all do nothing.
 */
package sconnect.topshare.live.CustomView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.GetTopicResponse;
import sconnect.topshare.live.Service.CommonVls;

class ViewPopupLoginTopicCallback implements Callback<GetTopicResponse> {
    final ViewPopupLogin popup;

    ViewPopupLoginTopicCallback(ViewPopupLogin popup) {
        this.popup = popup;
    }

    @Override
    public void onResponse(Call<GetTopicResponse> call, Response<GetTopicResponse> response) {
        if(response.code() == CommonVls.RESPONE_SUCCESS){
            // The body's rc carries the server's own result, which is separate from the HTTP
            // status checked above.
            int rc = response.body().getRc();
            switch (rc) {
                case ServerMessageDefine.ERROR_CODE_SUCCESS: {
                    ArrayList<String> listTopic = response.body().getListTopics();
                    if (listTopic != null) {
                        // A null topic list subscribes to nothing.
                        for (String topic: listTopic) {
                            FirebaseMessaging.getInstance().subscribeToTopic(topic);
                        }
                    }
                    break;
                }
                case ServerMessageDefine.ERROR_CODE_TOKEN_TIMEOUT: {
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    public void onFailure(Call<GetTopicResponse> call, Throwable t) {}
}

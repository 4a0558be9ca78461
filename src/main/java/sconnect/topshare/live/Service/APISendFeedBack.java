/*
 * Sends user feedback through the CommonVls Retrofit service and reports the result to the
 * inherited hooks and to apiListener. The base call runs and the request name is set before the
 * body is cast and enqueued. The callback splits on the HTTP status, then on the body's rc code,
 * and errors raised before any response go to handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyFeedBack;

public class APISendFeedBack extends APIBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("sendfeedback");

        // A null body skips the request with no callback. A body of another subtype throws
        // ClassCastException.
        BodyFeedBack bodyFeedBack = (BodyFeedBack) bodyRequest;

        if (bodyFeedBack != null) {
            Call<BaseResponseObj> call = CommonVls.creatApiService()
                    .sendfeedback(bodyFeedBack);
            call.enqueue(new Callback<BaseResponseObj>() {

                @Override
                public void onResponse(Call<BaseResponseObj> call,
                                       Response<BaseResponseObj> response) {
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        if (response.body().getRc() == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                            onResponseSuccess();
                            apiListener.onResponseSuccess(response.body());

                        } else {
                            // The listener learns the numeric rc while the base hook gets the
                            // server's rd description, so each side receives a different form of
                            // the error.
                            apiListener.onResponseFailed(response.body().getRc());
                            onResponseFailed(response.body().getRd());
                        }

                    } else {
                        onResponseFailed(response.message());
                        apiListener.onResponseFailed(response.message());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseObj> call, Throwable t) {
                    handleResponseFailed(t);

                }
            });
        }
    }
}

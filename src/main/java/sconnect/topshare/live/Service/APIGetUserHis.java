/*
 * Requests user history through the CommonVls Retrofit service and reports the result to the
 * inherited hooks and to apiListener. After the base call runs and the request name is set, the
 * body is cast and enqueued. The callback checks the HTTP status first, then the rc code in the
 * body, and transport or conversion errors go to handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetUserHis;
import sconnect.topshare.live.RetrofitEntities.GetUserHisResponse;

public class APIGetUserHis extends APIBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getuserhis");

        // A null body skips the request entirely. A body of any other subtype throws
        // ClassCastException on this cast.
        BodyGetUserHis bodyGetUserHis = (BodyGetUserHis) bodyRequest;

        if (bodyGetUserHis != null) {
            Call<GetUserHisResponse> call = CommonVls.creatApiService()
                    .getUserHis(bodyGetUserHis);
            call.enqueue(new Callback<GetUserHisResponse>() {

                @Override
                public void onResponse(Call<GetUserHisResponse> call,
                                       Response<GetUserHisResponse> response) {
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        if (response.body().getRc() == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                            onResponseSuccess();
                            apiListener.onResponseSuccess(response.body());

                        } else {
                            // Any rc other than ERROR_CODE_SUCCESS counts as a failure. The
                            // listener gets the numeric code first, then the base hook gets the
                            // server's rd text.
                            apiListener.onResponseFailed(response.body().getRc());
                            onResponseFailed(response.body().getRd());
                        }

                    } else {
                        onResponseFailed(response.message());
                        apiListener.onResponseFailed(response.message());
                    }
                }

                @Override
                public void onFailure(Call<GetUserHisResponse> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }
}

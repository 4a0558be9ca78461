/*
 * Posts video data in a BodyReportObj through the CommonVls Retrofit service, with results going
 * only to the inherited handlers. The full Retrofit response reaches handleResponseSuccess when
 * its HTTP status equals RESPONE_SUCCESS. Other statuses produce no callback, and transport errors
 * go to handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyReportObj;

public class APIReportVideoData extends APIBase {

    @Override
    public void callAPI(BaseBodyObj body) {
        super.callAPI(body);

        setApiName("sendvideodata");

        BodyReportObj bodyReportObj = (BodyReportObj) body;

        if (bodyReportObj != null) {
            Call<BaseResponseObj> call = CommonVls.creatApiService()
                    .sendVideoData(bodyReportObj);
            call.enqueue(new Callback<BaseResponseObj>() {

                @Override
                public void onResponse(Call<BaseResponseObj> call,
                                       Response<BaseResponseObj> response) {
                    // The rc code is not checked here; the whole response object goes to the base
                    // handler.
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        handleResponseSuccess(response);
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

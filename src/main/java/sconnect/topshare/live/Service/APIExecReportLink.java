/*
 * Sends a link report to the server without telling the listener about any outcome.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyReportLink;

public class APIExecReportLink extends APIExecBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {

        // Any other body type throws ClassCastException here. A null body skips the request.
        BodyReportLink reportLink = (BodyReportLink) bodyRequest;

        if(reportLink != null){
            Call<BaseResponseObj> call = CommonVls.creatApiService().reportLink(reportLink);

            call.enqueue(new Callback<BaseResponseObj>() {
                @Override
                public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        response.body().getRc();
                    }
                }

                // Transport failures are not reported to anyone.
                @Override
                public void onFailure(Call<BaseResponseObj> call, Throwable t) {

                }
            });
        }
    }
}

/*
 * Reports a link to the server through the CommonVls Retrofit service and drives only the
 * inherited hooks; apiListener is never called. A response with HTTP status RESPONE_SUCCESS
 * triggers onResponseSuccess whatever its rc, other statuses are ignored, and transport errors go
 * to handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyReportLink;

public class APIReportLink extends APIBase {

    @Override
    public void callAPI(BaseBodyObj body) {
        super.callAPI(body);

        setApiName("reportlink");

        // A null body skips sending; a body of another subtype throws ClassCastException.
        BodyReportLink bodyReportLink = (BodyReportLink) body;

        if (bodyReportLink != null) {
            Call<BaseResponseObj> call = CommonVls.creatApiService()
                    .reportLink(bodyReportLink);
            call.enqueue(new Callback<BaseResponseObj>() {

                @Override
                public void onResponse(Call<BaseResponseObj> call,
                                       Response<BaseResponseObj> response) {
                    // Non-success HTTP statuses reach no hook at all.
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        onResponseSuccess();

                        response.body().getRc();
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

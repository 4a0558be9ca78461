/*
 * Receives the outcome of a second Retrofit request with a BaseResponseObj body, holding the
 * ViewDetailPost it was created for.
 */
package sconnect.topshare.live.CustomView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.Service.CommonVls;

class ActionResponseCallback2 implements Callback<BaseResponseObj> {
    final ViewDetailPost viewDetailPost;

    ActionResponseCallback2(ViewDetailPost viewDetailPost) {
        this.viewDetailPost = viewDetailPost;
    }

    @Override
    public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
        // The body is touched only after the HTTP status matches CommonVls.RESPONE_SUCCESS; other
        // statuses and failed calls change nothing on the view.
        if (response.code() == CommonVls.RESPONE_SUCCESS) {
            response.body().getRc();
            response.body().getRd();
        }
    }

    @Override
    public void onFailure(Call<BaseResponseObj> call, Throwable t) {

    }
}

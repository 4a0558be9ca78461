/*
 * Receives the outcome of a Retrofit request whose body is a BaseResponseObj, keeping a reference
 * to the ViewDetailPost it was created for.
 */
package sconnect.topshare.live.CustomView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.Service.CommonVls;

class ActionResponseCallback implements Callback<BaseResponseObj> {
    final ViewDetailPost viewDetailPost;

    ActionResponseCallback(ViewDetailPost viewDetailPost) {
        this.viewDetailPost = viewDetailPost;
    }

    @Override
    public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
        // The body is read only when the HTTP status equals CommonVls.RESPONE_SUCCESS; any other
        // status, and a transport failure, end with no effect on the view.
        if (response.code() == CommonVls.RESPONE_SUCCESS) {
            response.body().getRc();
            response.body().getRd();
        }
    }

    @Override
    public void onFailure(Call<BaseResponseObj> call, Throwable t) {

    }
}

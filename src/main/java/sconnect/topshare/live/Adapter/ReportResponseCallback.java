/*
 * A Retrofit callback for BaseResponseObj replies whose success and failure handlers both do
 * nothing with the response or error.
 */
package sconnect.topshare.live.Adapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;

class ReportResponseCallback implements Callback<BaseResponseObj> {
    @Override
    public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {

    }

    @Override
    public void onFailure(Call<BaseResponseObj> call, Throwable t) {

    }
}

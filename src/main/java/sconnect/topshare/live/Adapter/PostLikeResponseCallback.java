/*
 * Retrofit callback for a like call: when the HTTP status equals CommonVls.RESPONE_SUCCESS it
 * calls getRc and getRd on the body and keeps neither, and other statuses and failures change
 * nothing.
 */
package sconnect.topshare.live.Adapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.Service.CommonVls;

class PostLikeResponseCallback implements Callback<BaseResponseObj> {
    final HomeListAdapter adapter;

    PostLikeResponseCallback(HomeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
        if(response.code() == CommonVls.RESPONE_SUCCESS){
            response.body().getRc();
            response.body().getRd();
        }
    }

    @Override
    public void onFailure(Call<BaseResponseObj> call, Throwable t) {

    }
}

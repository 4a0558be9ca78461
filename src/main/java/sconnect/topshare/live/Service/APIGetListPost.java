/*
 * Retrieves a page of post overviews and hands PostOverViewResponse to apiListener. The flow is
 * the one shared by the rc-checked requests: base setup, API name, cast, then an asynchronous call
 * whose reply is tested on HTTP code and then on rc. Only HTTP 200 with rc equal to
 * ERROR_CODE_SUCCESS runs the base success hook. Network errors go to handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetListPost;
import sconnect.topshare.live.RetrofitEntities.PostOverViewResponse;

public class APIGetListPost extends APIBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getlistpost");
        BodyGetListPost bodyGetListPost= (BodyGetListPost) bodyRequest;
        if (bodyGetListPost!=null){
            Call<PostOverViewResponse> call = CommonVls.creatApiService().getListPost(bodyGetListPost);
            call.enqueue(new Callback<PostOverViewResponse>() {
                @Override
                public void onResponse(Call<PostOverViewResponse> call, Response<PostOverViewResponse> response) {
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        if(response.body().getRc()==ServerMessageDefine.ERROR_CODE_SUCCESS){
                            onResponseSuccess();
                            apiListener.onResponseSuccess(response.body());
                        }else{
                            // On an rc failure the listener gets the numeric rc, while the base
                            // hook gets the rd text from the same body.
                            apiListener.onResponseFailed(response.body().getRc());
                            onResponseFailed(response.body().getRd());
                        }
                    }else{
                        onResponseFailed(response.message());
                        apiListener.onResponseFailed(response.message());
                    }
                }
                @Override
                public void onFailure(Call<PostOverViewResponse> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }
}

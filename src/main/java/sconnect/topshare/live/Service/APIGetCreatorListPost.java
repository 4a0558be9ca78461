/*
 * Fetches the posts that belong to one creator and returns them as a PostRelateResponse through
 * apiListener. The cast body decides whether a request is sent at all, and the asynchronous reply
 * is sorted into three outcomes: HTTP 200 with a success rc, HTTP 200 with another rc, or a
 * non-200 status. Only the first outcome reaches onResponseSuccess. Network errors bypass this
 * sorting and go to handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetListPostCreator;
import sconnect.topshare.live.RetrofitEntities.PostRelateResponse;

public class APIGetCreatorListPost extends APIBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getcreatorlistpost");
        // A null body sends nothing and produces no callback, and a body of the wrong class throws
        // at this cast.
        BodyGetListPostCreator bodyGetListPostCreator= (BodyGetListPostCreator) bodyRequest;
        if (bodyGetListPostCreator != null) {
            Call<PostRelateResponse> call = CommonVls.creatApiService().getCreatorlistpost(bodyGetListPostCreator);
            call.enqueue(new Callback<PostRelateResponse>() {
                @Override
                public void onResponse(Call<PostRelateResponse> call, Response<PostRelateResponse> response) {
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        if(response.body().getRc()==ServerMessageDefine.ERROR_CODE_SUCCESS){
                            onResponseSuccess();
                            // apiListener is called directly on every branch, so it must be set
                            // before callAPI.
                            apiListener.onResponseSuccess(response.body());
                        }else{
                            apiListener.onResponseFailed(response.body().getRc());
                            onResponseFailed(response.body().getRd());
                        }
                    }else{
                        onResponseFailed(response.message());
                        apiListener.onResponseFailed(response.message());
                    }
                }
                @Override
                public void onFailure(Call<PostRelateResponse> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }
}

/*
 * Loads one creator's detail record and delivers it to the inherited apiListener. callAPI runs the
 * base setup, names the call, and enqueues the request only when the cast body is non-null. The
 * reply counts as success only on HTTP 200 with rc equal to ERROR_CODE_SUCCESS. An rc failure
 * gives the listener the numeric code and the base hook the rd text, an HTTP failure gives both
 * the status message, and a transport error goes to handleResponseFailed.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetCreator;
import sconnect.topshare.live.RetrofitEntities.CreatorDetailResponse;

public class APIGetCreatorDetail extends APIBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getcreatordetail");
        BodyGetCreator bodyGetCreator= (BodyGetCreator) bodyRequest;
        if (bodyGetCreator != null) {
            Call<CreatorDetailResponse> call = CommonVls.creatApiService().getCreatordetail(bodyGetCreator);
            call.enqueue(new Callback<CreatorDetailResponse>() {
                @Override
                public void onResponse(Call<CreatorDetailResponse> call, Response<CreatorDetailResponse> response) {
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        // getRc is read from a body that is not checked, so a 200 without a parsed
                        // body throws here, before any hook runs.
                        if(response.body().getRc()==ServerMessageDefine.ERROR_CODE_SUCCESS){
                            onResponseSuccess();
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
                public void onFailure(Call<CreatorDetailResponse> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }
}

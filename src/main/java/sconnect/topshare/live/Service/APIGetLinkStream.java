/*
 * Resolves a stream link for a BodyGetLinkStream request and keeps the pending call so it can be
 * cancelled. callAPI stores the Retrofit call in a field before it enqueues it, and removeCallBack
 * cancels whichever call was stored last. The reply is split on HTTP 200 and then on rc. Every
 * listener call is guarded, so with no listener only the base hooks run, and an HTTP error then
 * skips even the base failure hook.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetLinkStream;
import sconnect.topshare.live.RetrofitEntities.GetLinkStreamResponse;

public class APIGetLinkStream extends APIBase {

    /**
     * Holds only the most recent call, so a second request overwrites it and the earlier call can
     * no longer be cancelled from here.
     */
    Call<GetLinkStreamResponse> call = null;
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getlinkstream");
        BodyGetLinkStream bodyGetLinkStream = (BodyGetLinkStream) bodyRequest;
        // instanceof is false for null, so this works as a null check; a body of another class has
        // already thrown at the cast above.
        if(bodyGetLinkStream instanceof BodyGetLinkStream){
             call = CommonVls.creatApiService(5).getlinkstream(bodyGetLinkStream);
            call.enqueue(new Callback<GetLinkStreamResponse>() {
                @Override
                public void onResponse(Call<GetLinkStreamResponse> call, Response<GetLinkStreamResponse> response) {
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        onResponseSuccess();
                        // The body is read without a check, so a 200 must carry a parsed body.
                        int rc = response.body().getRc();
                        // A 200 with a nonzero rc still runs the base success hook; the listener
                        // gets it as an rc failure.
                        if(rc==ServerMessageDefine.ERROR_CODE_SUCCESS&&apiListener!=null) {
                            apiListener.onResponseSuccess(response.body());
                        } else if (apiListener != null) {
                            apiListener.onResponseFailed(rc);
                        }
                    }else if (apiListener!=null){
                        onResponseFailed(response.message());
                        apiListener.onResponseFailed(response.message());
                    }

                }
                @Override
                public void onFailure(Call<GetLinkStreamResponse> call, Throwable t) {
                    // A call cancelled by removeCallBack reports nothing.
                    if (!call.isCanceled()) handleResponseFailed(t);
                }
            });
        }

    }

    @Override
    public void removeCallBack() {
        super.removeCallBack();
        // Retrofit reports a cancelled call through onFailure, which passes nothing on for it.
        if(call!=null){
            call.cancel();
        }
    }
}

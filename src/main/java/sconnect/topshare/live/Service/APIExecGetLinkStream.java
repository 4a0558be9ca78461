/*
 * Requests a stream link and reports the outcome to the listener. The last queued call is kept in
 * a field so that removeCallBack can cancel it. A cancelled call then reaches onFailure but
 * produces no callback. Results are split three ways: a 200 with rc success, a 200 with any other
 * rc, and any other status.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetLinkStream;
import sconnect.topshare.live.RetrofitEntities.GetLinkStreamResponse;

public class APIExecGetLinkStream extends APIExecBase {

    /**
     * Holds only the most recent call. If callAPI runs twice, removeCallBack cancels only the
     * second request.
     */
    Call<GetLinkStreamResponse> call = null;

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {

        // A null body passes this cast but fails the instanceof test below, so null skips the
        // request.
        BodyGetLinkStream bodyGetLinkStream = (BodyGetLinkStream) bodyRequest;

        if (bodyGetLinkStream instanceof BodyGetLinkStream) {

            call = CommonVls.creatApiService(5).getlinkstream(bodyGetLinkStream);

            call.enqueue(new Callback<GetLinkStreamResponse>() {
                @Override
                public void onResponse(Call<GetLinkStreamResponse> call, Response<GetLinkStreamResponse> response) {

                    // A status other than 200 passes the HTTP status message to the listener.
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        int rc = response.body().getRc();

                        // A 200 response with a non-zero rc reaches the listener as an rc failure.
                        if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {

                            if (apiListener != null) {
                                apiListener.onResponseSuccess(response.body());
                            }

                        } else if (apiListener != null) {
                            apiListener.onResponseFailed(rc);
                        }

                    } else {

                        if (apiListener != null) {
                            apiListener.onResponseFailed(response.message());
                        }

                    }

                }

                @Override
                public void onFailure(Call<GetLinkStreamResponse> call, Throwable t) {

                    // A call cancelled by removeCallBack reports nothing.
                    if (apiListener != null && !call.isCanceled()) {
                        // Transport failures use the two-argument failure callback with 0 as the
                        // second value, unlike the other failure branches.
                        apiListener.onResponseFailed(t.getMessage(), 0);
                    }

                }
            });

        }

    }

    @Override
    public void removeCallBack() {
        super.removeCallBack();

        // A cancelled Retrofit call still reports through onFailure, which passes nothing on for
        // it.
        if(call != null) {
            // Checking for null covers removeCallBack being called before any callAPI.
            call.cancel();
        }
    }
}

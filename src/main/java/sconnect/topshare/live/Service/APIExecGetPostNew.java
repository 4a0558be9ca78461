/*
 * Fetches new posts and passes the body to the listener for any 200 status. It does not look at rc
 * in the body.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetPostNew;
import sconnect.topshare.live.RetrofitEntities.GetPostNewResponseObj;

public class APIExecGetPostNew extends APIExecBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {

        BodyGetPostNew bodyGetPostNew = (BodyGetPostNew) bodyRequest;

        // A null body skips the request, and the listener is never called.
        if (bodyGetPostNew != null) {
            Call<GetPostNewResponseObj> call = CommonVls.creatApiService().getPostNew(bodyGetPostNew);

            call.enqueue(new Callback<GetPostNewResponseObj>() {
                @Override
                public void onResponse(Call<GetPostNewResponseObj> call, Response<GetPostNewResponseObj> response) {
                    // A status other than 200 produces no callback.
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        apiListener.onResponseSuccess(response.body());
                    }

                }

                // A transport failure is not passed to the listener.
                @Override
                public void onFailure(Call<GetPostNewResponseObj> call, Throwable t) {

                }
            });

        }

    }
}

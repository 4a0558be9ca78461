/*
 * Fetches the category list and reports to the listener, writing a timing record under
 * "getcategory".
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.CategoriesOutput;

public class APIGetCategory extends APIBase {

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        // Starts the timer. The body is never read, so callers may pass null.
        super.callAPI(bodyRequest);

        setApiName("getcategory");

        // The request carries no body, so it is sent whatever bodyRequest holds.
        Call<CategoriesOutput> call = CommonVls.creatApiService().getCategory();

        call.enqueue(new Callback<CategoriesOutput>() {
            @Override
            public void onResponse(Call<CategoriesOutput> call, Response<CategoriesOutput> response) {
                // Every 200 counts as success whatever the body holds. Other statuses are
                // recorded and reach the listener as a failure.
                if(response.code() == CommonVls.RESPONE_SUCCESS){
                    onResponseSuccess();

                    if (apiListener != null) {
                        apiListener.onResponseSuccess(response.body());
                    }
                } else {
                    onResponseFailed(response.message());
                    if (apiListener != null) {
                        apiListener.onResponseFailed(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoriesOutput> call, Throwable t) {
                // Delegates to APIBase, which uses a fixed message when the throwable is null.
                handleResponseFailed(t);
            }
        });

    }

}

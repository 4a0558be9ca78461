/*
 * Asks the server whether to show the rating popup and passes the response to the listener.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyPopupRating;
import sconnect.topshare.live.RetrofitEntities.PopupRatingResponse;

public class APIExecShowPopupRating extends APIExecBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        // Any other body type throws ClassCastException. A null body sends nothing.
        BodyPopupRating bodyPopupRating = (BodyPopupRating) bodyRequest;

        if(bodyPopupRating !=null){
            Call<PopupRatingResponse> call = CommonVls.creatApiService().showPopupRating(bodyPopupRating);

            call.enqueue(new Callback<PopupRatingResponse>() {
                @Override
                public void onResponse(Call<PopupRatingResponse> call, Response<PopupRatingResponse> response) {
                    if(response.code() == CommonVls.RESPONE_SUCCESS){

                        // For a 200 status, a non-null body alone counts as success; rc is not
                        // checked.
                        if(response.body()!=null){
                            apiListener.onResponseSuccess(response.body());
                        }else{
                            // An empty 200 body passes the HTTP status message as the failure.
                            apiListener.onResponseFailed(response.message());
                        }
                    }
                }

                // Statuses other than 200 and transport failures produce no callback.
                @Override
                public void onFailure(Call<PopupRatingResponse> call, Throwable t) {

                }
            });
        }
    }
}

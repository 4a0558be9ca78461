/*
 * Asks the server whether to show the rating popup and hands the parsed reply to apiListener.
 * Unlike the other wrappers it does not check the server rc, so reading it from
 * PopupRatingResponse is left to the caller.
 */
package sconnect.topshare.live.Service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyPopupRating;
import sconnect.topshare.live.RetrofitEntities.PopupRatingResponse;

public class APIShowPopupRating extends APIBase {
    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("showpopuprating");
        BodyPopupRating bodyPopupRating = (BodyPopupRating) bodyRequest;
        if(bodyPopupRating != null) {
            Call<PopupRatingResponse> call = CommonVls.creatApiService().showPopupRating(bodyPopupRating);
            call.enqueue(new Callback<PopupRatingResponse>() {
                @Override
                public void onResponse(Call<PopupRatingResponse> call, Response<PopupRatingResponse> response) {
                    // A status other than 200 produces no callback at all. onResponseSuccess runs
                    // before the body is checked, so an empty 200 reply still counts as success
                    // for APIBase while the listener gets the HTTP reason message.
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        onResponseSuccess();
                        if(response.body() != null)
                        {
                            apiListener.onResponseSuccess(response.body());
                        }
                        else
                        {
                            apiListener.onResponseFailed(response.message());

                        }
                    }
                }

                @Override
                public void onFailure(Call<PopupRatingResponse> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }
}

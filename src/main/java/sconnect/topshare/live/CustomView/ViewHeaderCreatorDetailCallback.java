/*
 * Retrofit callback for the creator detail request. When the HTTP status equals
 * CommonVls.RESPONE_SUCCESS, it hands the creator from the body to the header's setCreatorInfo.
 * Network failures and other statuses do nothing.
 */
package sconnect.topshare.live.CustomView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.CreatorDetailResponse;
import sconnect.topshare.live.Service.CommonVls;

class ViewHeaderCreatorDetailCallback implements Callback<CreatorDetailResponse>
{
  final ViewHeaderCreator viewHeaderCreator;

  ViewHeaderCreatorDetailCallback(ViewHeaderCreator viewHeaderCreator)
  {
    super();
    this.viewHeaderCreator = viewHeaderCreator;
  }

  public void onFailure(Call<CreatorDetailResponse> call, Throwable throwable)
  {
  }

  public void onResponse(Call<CreatorDetailResponse> call, Response<CreatorDetailResponse> response)
  {
    if (response.code() == CommonVls.RESPONE_SUCCESS)
    {
      // setCreatorInfo ignores a null creator object, but the response body itself is dereferenced
      // directly here.
      viewHeaderCreator.setCreatorInfo(response.body().getCreatorDetailObj());
    }
  }
}

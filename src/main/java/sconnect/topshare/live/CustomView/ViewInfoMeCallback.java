/*
 * Retrofit callback for a base response, tied to a ViewInfoMe. On the success HTTP status it reads
 * the body's rc code; failures and other statuses do nothing.
 */
package sconnect.topshare.live.CustomView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.Service.CommonVls;

class ViewInfoMeCallback implements Callback<BaseResponseObj>
{
  final ViewInfoMe viewInfoMe;

  ViewInfoMeCallback(ViewInfoMe viewInfoMe)
  {
    super();
    this.viewInfoMe = viewInfoMe;
  }

  public void onFailure(Call<BaseResponseObj> call, Throwable throwable)
  {
  }

  public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response)
  {
    if (response.code() == CommonVls.RESPONE_SUCCESS)
    {
      response.body().getRc();
    }
  }
}

/*
 * Retrofit callback for the follow request that reports problems as toasts on the header's context
 * and stays silent on success. A network failure shows the exception's message. A success HTTP
 * status with a non-success rc shows the body's rd text. Any other HTTP status shows the
 * response's status message.
 */
package sconnect.topshare.live.CustomView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Utils.AndroidUtils;

class ViewHeaderCreatorFollowCallback implements Callback<BaseResponseObj>
{
  final ViewHeaderCreator viewHeaderCreator;

  ViewHeaderCreatorFollowCallback(ViewHeaderCreator viewHeaderCreator)
  {
    super();
    this.viewHeaderCreator = viewHeaderCreator;
  }

  public void onFailure(Call<BaseResponseObj> call, Throwable throwable)
  {
    AndroidUtils.showToast(throwable.getMessage(), viewHeaderCreator.getContext());
  }

  public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response)
  {
    if (response.code() == CommonVls.RESPONE_SUCCESS)
    {
      // Success is checked at two levels: the HTTP status first, then the rc code inside the body
      // against ServerMessageDefine.ERROR_CODE_SUCCESS.
      if (response.body().getRc() != ServerMessageDefine.ERROR_CODE_SUCCESS)
      {
        AndroidUtils.showToast(response.body().getRd(), viewHeaderCreator.getContext());
      }
    } else
    {
      AndroidUtils.showToast(response.message(), viewHeaderCreator.getContext());
    }
  }
}

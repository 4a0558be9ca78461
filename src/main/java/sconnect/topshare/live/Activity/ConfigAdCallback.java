/*
 * Stores the preload-ad setting from a successful config-ad server reply in ConfigUtils, for a
 * request made on behalf of a HomeActivity.
 */
package sconnect.topshare.live.Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.ConfigAdResponse;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Service.CommonVls;

class ConfigAdCallback implements Callback<ConfigAdResponse>{
  final HomeActivity activity;
  ConfigAdCallback(HomeActivity activity){
    this.activity = activity;
  }
  @Override
  public void onResponse(Call<ConfigAdResponse> call, Response<ConfigAdResponse> response) {
    // Only a status equal to CommonVls.RESPONE_SUCCESS is read; any other status or a failed call
    // leaves the stored setting as it was.
    if(response.code()==CommonVls.RESPONE_SUCCESS){
      //store the preload ad setting
      ConfigUtils.getInstanceConfig();
      ConfigUtils.setPreloadAd(response.body().getPost_load());
    }
  }

  @Override
  public void onFailure(Call<ConfigAdResponse> call, Throwable t) {

  }
}

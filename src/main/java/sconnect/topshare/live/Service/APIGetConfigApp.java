/*
 * Fetches the app configuration list from the backend and passes it to a dedicated listener.
 * callAPI runs the base setup, sets the API name, then enqueues the request, and the callback runs
 * a base hook before it notifies a listener. A successful list goes to configListener, but an HTTP
 * error goes to the inherited apiListener, so a caller that wants both outcomes must set both
 * listeners before calling.
 */
package sconnect.topshare.live.Service;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetConfig;
import sconnect.topshare.live.RetrofitEntities.ConfigObj;

public class APIGetConfigApp extends APIBase {

    /**
     * Optional receiver of the parsed list; when it is null, a successful reply stops after the
     * base success hook.
     */
    ConfigListener configListener = null;

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("getconfigapp");
        // A null body passes the cast and sends no request, while a body of another class throws
        // ClassCastException here.
        BodyGetConfig bodyGetConfig= (BodyGetConfig) bodyRequest;
        if (bodyGetConfig != null) {
            Call<ArrayList<ConfigObj>> call = CommonVls.creatApiService().getConfigApp(bodyGetConfig);
            call.enqueue(new Callback<ArrayList<ConfigObj>>() {
                @Override
                public void onResponse(Call<ArrayList<ConfigObj>> call, Response<ArrayList<ConfigObj>> response) {
                    if(response.code() == CommonVls.RESPONE_SUCCESS){
                        onResponseSuccess();
                        if(configListener!=null){
                            configListener.onResponseSuccess(response.body());
                        }
                    }else{
                        onResponseFailed(response.message());
                        // apiListener is used without a null check on this path, so it must be set
                        // even when only configListener is wanted.
                        apiListener.onResponseFailed(response.message());
                    }
                }
                @Override
                public void onFailure(Call<ArrayList<ConfigObj>> call, Throwable t) {
                    handleResponseFailed(t);
                }
            });
        }
    }

    public ConfigListener getConfigListener() {
        return configListener;
    }

    public void setConfigListener(ConfigListener configListener) {
        this.configListener = configListener;
    }

    public interface ConfigListener{
        public  void onResponseSuccess(ArrayList<ConfigObj> list);

    }
}

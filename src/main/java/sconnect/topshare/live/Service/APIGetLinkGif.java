/*
 * Fetches video metadata as raw JSON for one video id through a bare OkHttp client instead of the
 * shared Retrofit service. callAPI builds the URL from URL_LINK and the id, tags the request with
 * the id and enqueues it. removeCallBack later cancels any queued or running call that carries
 * that tag. Failures reach the listener with an extra argument of 1, and a cancelled call is not
 * passed on.
 */
package sconnect.topshare.live.Service;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetLinkGif;

public class APIGetLinkGif extends APIBase {

    /**
     * Base of the request URL. The id and a trailing slash are appended, so with id "abc" the URL
     * ends in "abc/". A change through the setter affects only later calls.
     */
    private String URL_LINK = "http://www.dailymotion.com/player/metadata/video/";

    private String idVideo = "";
    private OkHttpClient client = null;

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        super.callAPI(bodyRequest);
        setApiName("dailymotion");
        BodyGetLinkGif bodyGetLinkGif = (BodyGetLinkGif) bodyRequest;
        if(bodyGetLinkGif!=null){
            String lastUrl = String.format("%s%s/", URL_LINK,bodyGetLinkGif.getId());
            // A new client is created on every call and replaces the field, so removeCallBack
            // reaches only calls on the latest client, matched against the latest idVideo.
            client = new OkHttpClient();
            idVideo = bodyGetLinkGif.getId();
            Request request = new Request.Builder()
                    .url(lastUrl)
                    .tag(bodyGetLinkGif.getId())
                    .build();
            client.newCall(request).enqueue(new Callback() {
                // OkHttp runs these callbacks on its own worker threads, so listener code must not
                // assume it runs on the caller's thread.
                @Override
                public void onFailure(Call call, final IOException e) {
                    onResponseFailed(e.getMessage());
                    // A call cancelled by removeCallBack is not passed on.
                    if(e!=null && !call.isCanceled()) {
                        apiListener.onResponseFailed(e.getMessage(),1);
                    }
                 }
                @Override
                public void onResponse(Call call, Response response) throws IOException{
                    if(response.isSuccessful()){
                        onResponseSuccess();
                        if(apiListener!=null){
                            // string() reads the whole body into memory, and it is read only when
                            // a listener will receive it.
                            String res_json = response.body().string();
                            apiListener.onResponseSuccess(res_json);
                        }
                    }else {
                        onResponseFailed(response.message());
                        if(apiListener!=null) {
                            apiListener.onResponseFailed(response.message(),1);
                        }
                    }
                    // A body not read above goes back to the pool.
                    response.close();
                }
            });
        }

    }

    @Override
    public void removeCallBack() {
        super.removeCallBack();
        if(client!=null) {
            // Queued and running calls are listed separately by the dispatcher, so both lists must
            // be scanned to reach every call that has not finished.
            for (Call call : client.dispatcher().queuedCalls()) {
                if (call.request().tag().equals(idVideo))
                    call.cancel();
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (call.request().tag().equals(idVideo))
                    call.cancel();
            }
        }
    }

    public String getURL_LINK() {
        return URL_LINK;
    }

    public void setURL_LINK(String URL_LINK) {
        this.URL_LINK = URL_LINK;
    }
}

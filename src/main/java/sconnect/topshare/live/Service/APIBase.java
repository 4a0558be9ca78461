/*
 * Base for network requests that time each call and store the result through RealmController. A
 * subclass calls super.callAPI first, which records the start time, and then sets apiName and
 * queues a Retrofit call. Its callbacks route results through handleResponseSuccess and
 * handleResponseFailed, or call onResponseSuccess and onResponseFailed directly. Those write a
 * timing record and then, or in one branch first, notify the listener. startTime and apiName are
 * per-instance state that every report reads.
 */
package sconnect.topshare.live.Service;

import android.content.Context;

import cn.jzvd.JZUtils;

import retrofit2.Response;

import sconnect.topshare.live.Commons.ServerMessageDefine;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.Utils.RealmController;

public class APIBase implements IGetAPI {


    public static int EXPIRE_TOKEN = -1;

    protected APIListener apiListener = null;
    protected long firstTime = 0;

    protected String TAG = "APIBase";

    /**
     * Holds one value per instance. A second callAPI before the first reply arrives resets it, so
     * both reports then measure from the later start.
     */
    private long startTime = 0;
    /**
     * Every record is stored under this name. If a subclass never sets it, records go under the
     * empty string.
     */
    private String apiName="";

    @Override
    public void callAPI(BaseBodyObj bodyRequest) {
        // Subclasses must call this before queuing their request, or the delay is measured from an
        // older start or from 0.
        startTime = System.currentTimeMillis();
    }

    public APIListener getApiListener() {
        return apiListener;
    }

    public void setApiListener(APIListener apiListener) {
        this.apiListener = apiListener;
    }

    /**
     * Does nothing here; subclasses override it to cancel their pending work.
     */
    public void removeCallBack() {

    }

    protected void onResponseSuccess() {
        long endTime= System.currentTimeMillis();
        // An empty error string marks the record as a success.
        addDataReport(endTime, "");
    }

    protected void onResponseFailed(String error) {
        long endTime= System.currentTimeMillis();

        addDataReport(endTime, error);
    }

    /**
     * Falls back to a fixed message when no throwable is given. It records the failure first and
     * then informs the listener.
     */
    protected void handleResponseFailed(Throwable t) {
        String error = "Network Error!";
        if (t != null) {
            error = t.getMessage();
        }
        onResponseFailed(error);
        if (apiListener != null) {
            apiListener.onResponseFailed(error);
        }
    }

    protected void handleResponseSuccess(Response<BaseResponseObj> response) {
        // Any status other than 200 is recorded and reaches the listener as a failure with the
        // HTTP message.
        if (response.code() == CommonVls.RESPONE_SUCCESS) {
            // For a 200 status, the server's rc field decides between success and failure.
            if (response.body().getRc() == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                onResponseSuccess();
                if (apiListener != null) {
                    apiListener.onResponseSuccess(response.body());
                }
            } else {
                // On an rc failure the listener gets the numeric rc, while the timing record
                // stores the body's rd text.
                if (apiListener != null) {
                    apiListener.onResponseFailed(response.body().getRc());
                }
                onResponseFailed(response.body().getRd());
            }
        } else {
            onResponseFailed(response.message());
            if (apiListener != null) {
                apiListener.onResponseFailed(response.message());
            }
        }
    }

    /**
     * Skips the record entirely when JZUtils reports no current context.
     */
    private void addDataReport(long endTime, String error){

        Context ctx = JZUtils.getCurrentContext();

        if (ctx == null) {
            return;
        }

        // For example, a callAPI at 1000 ms and a reply at 1350 ms store the delay as the string
        // "350".
        long delayTime = endTime - startTime;

        RealmController.with(ctx).addAPIResponseData(apiName, String.valueOf(delayTime), error);
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }
}

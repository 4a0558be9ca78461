/*
 * Polls the server for the number of new posts after a delay and passes that number to an
 * IGetNewPost view. The constructor wraps the given page and category types in a Runnable, and
 * creates a Handler and an APIGetPostNew that reports back to this object. getNewPost schedules
 * one run, which builds a request from the stored login token and device id and sends it. A
 * GetPostNewResponseObj result updates postNew and notifies the view, while failures are ignored.
 * removeCallBack cancels a run that has not fired yet.
 */
package sconnect.topshare.live.BasePresenter;

import android.content.Context;
import android.os.Handler;

import sconnect.topshare.live.BaseInterface.IGetNewPost;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetPostNew;
import sconnect.topshare.live.RetrofitEntities.GetPostNewResponseObj;
import sconnect.topshare.live.Service.APIGetPostNew;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class GetNewPostPresenter implements APIListener {
    IGetNewPost iGetNewPost;
    APIGetPostNew apiGetPostNew;
    private Handler mHandler;
    private Runnable getPostNewCalback;
    private Context context;
    /**
     * Last count returned by the server; it stays 0 until a response arrives or setPostNew changes
     * it.
     */
    private int postNew = 0;


    public GetNewPostPresenter(IGetNewPost iGetNewPost, Context mContext, int typePage, int typeCategory) {
        this.iGetNewPost = iGetNewPost;
        this.context = mContext;

        // typePage and typeCategory are captured here, so every scheduled run asks for the page
        // and category chosen at construction.
        getPostNewCalback = new Runnable() {
            @Override
            public void run() {
                start(typePage, typeCategory);
            }
        };

        // The no-argument Handler binds to the looper of the constructing thread, so the presenter
        // must be built on a looper thread, and scheduled runs execute there.
        mHandler = new Handler();
        apiGetPostNew = new APIGetPostNew();
        // Registering this presenter routes API results to the callbacks below.
        apiGetPostNew.setApiListener(this);
    }

    public void getNewPost() {
        // Schedules a single run, not a repeating one, using entry 0 of the configured reload list
        // as the delay in milliseconds; to poll again, call getNewPost again.
        mHandler.postDelayed(getPostNewCalback, ConfigUtils.getInstanceConfig().getDefaultTimeReload().get(0));
    }


    public void start(int typePage, int typeCategory) {
        String token = SharePrefUtils.getLoginStatusToken(context);
        String deviceId = AndroidUtils.getDeviceID(context);
        BodyGetPostNew bodyGetPostNew = new BodyGetPostNew();
        bodyGetPostNew.setDeviceid(deviceId);
        bodyGetPostNew.setToken(token);
        bodyGetPostNew.setType_page(typePage);
        bodyGetPostNew.setType_cat(typeCategory);

        apiGetPostNew.callAPI(bodyGetPostNew);
    }

    @Override
    public void onResponseSuccess(BaseResponseObj objResponse) {
        // Responses of any other type are ignored, which leaves postNew and the view unchanged.
        if (objResponse instanceof GetPostNewResponseObj) {
            postNew = ((GetPostNewResponseObj) objResponse).getCount();
            iGetNewPost.onGetNewPostSuccess(postNew);
        }

    }

    @Override
    public void onResponseSuccess(String jsonRes) {
    }

    @Override
    public void onResponseFailed(String message) {
    }

    @Override
    public void onResponseFailed(String message, int typeApi) {
    }

    @Override
    public void onResponseFailed(int typeError) {

    }

    public int getPostNew() {
        return postNew;
    }

    public void setPostNew(int postNew) {
        this.postNew = postNew;
    }

    public void removeCallBack() {
        // Drops only a run still waiting in the queue; a request already sent still delivers its
        // count to the view.
        mHandler.removeCallbacks(getPostNewCalback);
    }

}

/*
 * Sends the app's startup, ad and rating requests to the server and uploads usage data kept in
 * Realm. Each request method builds a body from the stored login token and device id, adds the
 * Android OS id in most cases, and calls an API object with this presenter as its listener.
 * Replies return through the onResponseSuccess overloads, which branch on the reply's runtime
 * type. Ad choices go to the IGetBannerListener given at construction, and the rating popup goes
 * to an IShowRatingListener that must be set first or is skipped. Config results are stored in the
 * ConfigUtils singleton, which also supplies the cache and report intervals. clearAllCacheCategory
 * and handleSendReport read the same stored last-cache time, and only handleSendReport writes it.
 */
package sconnect.topshare.live.BasePresenter;

import android.content.Context;
import android.os.Handler;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import io.realm.RealmResults;

import java.util.ArrayList;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.BaseInterface.IGetBannerListener;
import sconnect.topshare.live.BaseInterface.IShowRatingListener;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RealmObject.DataAPIReport;
import sconnect.topshare.live.RealmObject.DataVideoPlayReport;
import sconnect.topshare.live.RealmObject.VideoDurationObj;
import sconnect.topshare.live.RetrofitEntities.AdsDetail;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyConfigAd;
import sconnect.topshare.live.RetrofitEntities.BodyConfigBannerAd;
import sconnect.topshare.live.RetrofitEntities.BodyGetConfig;
import sconnect.topshare.live.RetrofitEntities.BodyGetTopic;
import sconnect.topshare.live.RetrofitEntities.BodyPopupRating;
import sconnect.topshare.live.RetrofitEntities.BodyReportObj;
import sconnect.topshare.live.RetrofitEntities.ConfigAdResponse;
import sconnect.topshare.live.RetrofitEntities.ConfigBannerAdResponse;
import sconnect.topshare.live.RetrofitEntities.ConfigObj;
import sconnect.topshare.live.RetrofitEntities.DataReportObj;
import sconnect.topshare.live.RetrofitEntities.GetTopicResponse;
import sconnect.topshare.live.RetrofitEntities.PopupRatingResponse;
import sconnect.topshare.live.Service.APIGetConfigApp;
import sconnect.topshare.live.Service.APIGetConfigBannerAd;
import sconnect.topshare.live.Service.APIGetConfigPreloadAd;
import sconnect.topshare.live.Service.APIGetTopic;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Service.APIReportResponseTimeAPI;
import sconnect.topshare.live.Service.APIReportVideoData;
import sconnect.topshare.live.Service.APIReportVideoPlayTime;
import sconnect.topshare.live.Service.APIShowPopupRating;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.RealmController;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class ActivityPresenter implements APIGetConfigApp.ConfigListener, APIListener {
    private Context context;
    private IGetBannerListener iGetBannerListener;
    private IShowRatingListener iShowRatingListener;
    /**
     * Created in the constructor with the no-argument Handler, so it posts to the looper of the
     * thread that built the presenter; building it on a thread without a Looper throws.
     */
    private Handler mhHandler;

    /**
     * Only stores its arguments and creates the handler; no request is sent until one of the
     * public methods is called.
     */
    public ActivityPresenter(Context context, IGetBannerListener iGetBannerListener) {
        this.context = context;
        this.iGetBannerListener = iGetBannerListener;
        mhHandler = new Handler();
    }

    public IShowRatingListener getiShowRatingListener() {
        return iShowRatingListener;
    }

    public void setiShowRatingListener(IShowRatingListener iShowRatingListener) {
        this.iShowRatingListener = iShowRatingListener;
    }

    /**
     * Clears the cached categories once the time since the stored last-cache time reaches the
     * configured cache time. For example, with a cache time of 3600000 ms and a stored time T, a
     * call at T+3600000 clears them. The stored time is not updated here, so later calls keep
     * clearing until handleSendReport writes a new time.
     */
    public void clearAllCacheCategory() {
        final long lastUseTime = SharePrefUtils.getLastTimeCache(context);
        final long currTime = System.currentTimeMillis();
        if (currTime - lastUseTime >= ConfigUtils.getInstanceConfig().getTimeCache()) {
            RealmController.with(context).clearAllCategory();
        } else {
            AndroidUtils.logApp("Cach_expire", "Not enough time to clear cache");
        }
    }

    /**
     * Does nothing while offline. The version sent is the app's version_app string resource, and
     * the reply is delivered to onResponseSuccess(ArrayList) through ConfigListener.
     */
    public void getAppConfig() {
        if (AndroidUtils.isNetworkConnected(context)) {
            String token = SharePrefUtils.getLoginStatusToken(context);
            String deviceId = AndroidUtils.getDeviceID(context);
            BodyGetConfig baseBodyObj = new BodyGetConfig();
            baseBodyObj.setToken(token);
            baseBodyObj.setVersion(context.getResources().getString(R.string.version_app));
            baseBodyObj.setDeviceid(deviceId);
            APIGetConfigApp apiGetConfigApp = new APIGetConfigApp();
            apiGetConfigApp.setConfigListener(this);
            // A non-200 reply goes to the APIListener.
            apiGetConfigApp.setApiListener(this);
            apiGetConfigApp.callAPI(baseBodyObj);
        }
    }

    /**
     * The topics returned are subscribed to in onResponseSuccess. The Firebase token may be null
     * if Firebase has not issued one yet, and it is sent as it is.
     */
    public void getTopics() {
        if (AndroidUtils.isNetworkConnected(context)) {
            String tokenUser = SharePrefUtils.getLoginStatusToken(context);
            String tokenFb = FirebaseInstanceId.getInstance().getToken();
            String deviceId = AndroidUtils.getDeviceID(context);
            BodyGetTopic bodyGetTopic = new BodyGetTopic();
            bodyGetTopic.setToken(tokenUser);
            bodyGetTopic.setFbtoken(tokenFb);
            bodyGetTopic.setDeviceid(deviceId);
            bodyGetTopic.setOsid(AppConfig.OS_ANROID);
            APIGetTopic apiGetTopic = new APIGetTopic();
            apiGetTopic.setApiListener(this);
            apiGetTopic.callAPI(bodyGetTopic);
        }
    }

    /**
     * Does nothing while offline; a ConfigAdResponse reply stores its post_load value as the
     * preload-ad setting.
     */
    public void getAdConfigPreload() {
        if (AndroidUtils.isNetworkConnected(context)) {
            String token = SharePrefUtils.getLoginStatusToken(context);
            String deviceId = AndroidUtils.getDeviceID(context);
            BodyConfigAd bodyConfigAd = new BodyConfigAd();
            bodyConfigAd.setToken(token);
            bodyConfigAd.setDeviceid(deviceId);
            bodyConfigAd.setOs_id(AppConfig.OS_ANROID);
            APIGetConfigPreloadAd apiGetConfigPreloadAd = new APIGetConfigPreloadAd();
            apiGetConfigPreloadAd.setApiListener(this);
            apiGetConfigPreloadAd.callAPI(bodyConfigAd);
        }
    }

    /**
     * Posts the banner request to the handler's thread after timeDelay milliseconds, for example
     * 2000 for two seconds.
     */
    public void getBannerWithDelayTime(final BaseActivity.TYPE_ACTIVITY typeActivity, final long timeDelay) {
        mhHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBannerAdConfig(typeActivity);
            }
        }, timeDelay);
    }

    /**
     * Unlike the other requests, this one does not check the network first. For DEFAULT_ACTIVITY
     * the listener is told at once to show the default banner (false, null), and a later server
     * reply may call it again with true and the chosen ad.
     */
    public void getBannerAdConfig(BaseActivity.TYPE_ACTIVITY typeActivity) {
        // loading banner default
        if (typeActivity == BaseActivity.TYPE_ACTIVITY.DEFAULT_ACTIVITY) {
            iGetBannerListener.onShowBannerAd(false, null);
        }
        String token = SharePrefUtils.getLoginStatusToken(context);
        String deviceId = AndroidUtils.getDeviceID(context);
        BodyConfigBannerAd bodyConfigBannerAd = new BodyConfigBannerAd();
        bodyConfigBannerAd.setDeviceid(deviceId);
        bodyConfigBannerAd.setToken(token);
        bodyConfigBannerAd.setOs_id(AppConfig.OS_ANROID);
        // The type sent is the enum's ordinal, so reordering the TYPE_ACTIVITY constants changes
        // the number the server receives.
        bodyConfigBannerAd.setType(typeActivity.ordinal());
        APIGetConfigBannerAd apiGetConfigBannerAd = new APIGetConfigBannerAd();
        apiGetConfigBannerAd.setApiListener(this);
        apiGetConfigBannerAd.callAPI(bodyConfigBannerAd);

    }

    /**
     * The type is always 0 and there is no network check; the reply is handled in the
     * PopupRatingResponse branch.
     */
    public void sendCheckRatingRequest() {
        String token = SharePrefUtils.getLoginStatusToken(context);
        String deviceId = AndroidUtils.getDeviceID(context);
        BodyPopupRating bodyPopupRating = new BodyPopupRating();
        bodyPopupRating.setType(0);
        bodyPopupRating.setToken(token);
        bodyPopupRating.setDeviceid(deviceId);
        bodyPopupRating.setOs_id(AppConfig.OS_ANROID);
        APIShowPopupRating apiShowPopupRating = new APIShowPopupRating();
        apiShowPopupRating.setApiListener(this);
        apiShowPopupRating.callAPI(bodyPopupRating);
    }

    /**
     * The stored ad config is replaced only when the list is non-empty, so an empty reply keeps
     * the old entries. Type 1 is stored as 6 and type 2 as 3, and all other types stay as they
     * are. For example, entries with types [1, 5] are stored as [6, 5].
     */
    @Override
    public void onResponseSuccess(ArrayList<ConfigObj> listConfig) {
        if (listConfig.size() > 0) ConfigUtils.getInstanceConfig().clearConfig();
        for (int i = 0; i < listConfig.size(); i++) {
            ConfigObj configObj = listConfig.get(i);
            int typeAd = configObj.getTypead();
            if (typeAd == 1) {
                configObj.setTypead(6);
            } else if (typeAd == 2) {
                configObj.setTypead(3);
            }
            ConfigUtils.getInstanceConfig().addConfigAd(configObj);

        }
    }

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {
        // The branch is chosen by the reply's concrete class; a type not listed here is ignored.
        if (baseResponseObj instanceof GetTopicResponse) {
            GetTopicResponse getTopicResponse = (GetTopicResponse) baseResponseObj;
            if (getTopicResponse != null) {
                ArrayList<String> listTopic = getTopicResponse.getListTopics();
                if (listTopic != null) {
                    // Each returned topic is subscribed to. Topics from earlier replies are not
                    // unsubscribed here.
                    for (String topic : listTopic) {
                        FirebaseMessaging.getInstance().subscribeToTopic(topic);
                    }
                }
            }
        } else if (baseResponseObj instanceof ConfigAdResponse) {
            ConfigAdResponse configAdResponse = (ConfigAdResponse) baseResponseObj;
            if (configAdResponse != null) {
                ConfigUtils.getInstanceConfig().setPreloadAd(configAdResponse.getPost_load());
            }
        } else if (baseResponseObj instanceof ConfigBannerAdResponse) {
            // When several entries share an ad type, the last one wins. For [banner A, full B,
            // banner C] the listener gets banner C and full B. With no banner entry it still gets
            // true with a null detail, and with no full entry onShowFullAd receives null.
            AdsDetail adsDetail = null, fullAdDetail = null;
            ConfigBannerAdResponse configBannerAdResponse = (ConfigBannerAdResponse) baseResponseObj;
            if (configBannerAdResponse != null) {
                for (int i = 0; i < configBannerAdResponse.getAdsDetailList().size(); i++) {
                    AdsDetail detail = configBannerAdResponse.getAdsDetailList().get(i);
                    if (detail.getAds_type() == AdsDetail.AD_TYPE_BANNER)
                        adsDetail = detail;
                    else if (detail.getAds_type() == AdsDetail.AD_TYPE_FULL)
                        fullAdDetail = detail;
                }
                iGetBannerListener.onShowBannerAd(true, adsDetail);
                iGetBannerListener.onShowFullAd(fullAdDetail);
            }
        }else if (baseResponseObj instanceof PopupRatingResponse){
            PopupRatingResponse popupRatingResponse = (PopupRatingResponse) baseResponseObj;
            if (popupRatingResponse!=null){
                // Only a value of exactly 1 shows the popup, and only when a rating listener has
                // been set.
                int isShow = popupRatingResponse.getIsshow();
                if (isShow==1&& iShowRatingListener!=null){
                    iShowRatingListener.onShowPopupRating();
                }
            }
        }

    }

    @Override
    public void onResponseSuccess(String jsonRes) {

    }

    /**
     * Failure callbacks do nothing here, so the banner and rating listeners hear nothing when a
     * request fails.
     */
    @Override
    public void onResponseFailed(String message) {

    }

    @Override
    public void onResponseFailed(String message, int typeApi) {

    }

    @Override
    public void onResponseFailed(int typeError) {

    }

    /**
     * Uploads all three reports once the time since the stored last-cache time reaches the report
     * interval, then stores the current time. Because clearAllCacheCategory reads the same time, a
     * send also restarts its waiting period.
     */
    public void handleSendReport() {
        final long lastUseTime = SharePrefUtils.getLastTimeCache(context);
        final long currTime = System.currentTimeMillis();
        if (currTime - lastUseTime >= ConfigUtils.getInstanceConfig().getTimeSendReport()) {
            sendDataVideoPlay();
            sendAPIReponseData();
            sendVideoDurationData();
            SharePrefUtils.setLastTimeCache(context);
        } else {
            AndroidUtils.logApp("Cach_expire", "Not enough time to send  report");
        }

    }

    /**
     * Copies each cached play record into a DataReportObj with an empty api field and sends them
     * in one body. No listener is set, and the Realm rows are cleared as soon as callAPI returns,
     * whatever the request's outcome. With no rows, nothing is sent and nothing is cleared.
     */
    private void sendDataVideoPlay() {
        //B1: get du lieu trong video cache
        ArrayList<DataReportObj> dataReportObjs;
        RealmResults<DataVideoPlayReport> dataVideoPlayReports = RealmController.with(context).getVideoPlayData();
        dataReportObjs = new ArrayList<>();
        if (dataVideoPlayReports.size() > 0) {
            DataReportObj dataReportObj;
            for (DataVideoPlayReport dataVideoPlayReport : dataVideoPlayReports) {
                dataReportObj = new DataReportObj();
                dataReportObj.setPostId(dataVideoPlayReport.getPostId());
                dataReportObj.setApi("");
                dataReportObj.setDuration(dataVideoPlayReport.getDuration());
                dataReportObj.setTime(dataVideoPlayReport.getTime());
                dataReportObjs.add(dataReportObj);
            }
            //B2: send API report
            BodyReportObj bodyReportObj = new BodyReportObj();
            bodyReportObj.setDeviceid(AndroidUtils.getDeviceID(context));
            bodyReportObj.setToken(SharePrefUtils.getLoginStatusToken(context));
            bodyReportObj.setDataReportObjs(dataReportObjs);
            APIReportVideoPlayTime apiReportVideoPlayTimeAPI = new APIReportVideoPlayTime();
            apiReportVideoPlayTimeAPI.callAPI(bodyReportObj);
            RealmController.with(context).clearAllDataVideo();
        }

    }


    /**
     * Sends the cached API timing records, each with an empty postId and its description, then
     * clears them right after the call. When the cache is empty, no request is made.
     */
    private void sendAPIReponseData() {
        //B1: get du lieu trong dataAPIReport cache
        ArrayList<DataReportObj> dataReportObjs;
        RealmResults<DataAPIReport> dataAPIReports = RealmController.with(context).getAPIResponseData();
        dataReportObjs = new ArrayList<>();
        if (dataAPIReports.size() > 0) {
            DataReportObj dataReportObj;
            for (DataAPIReport dataAPIReport : dataAPIReports) {
                dataReportObj = new DataReportObj();
                dataReportObj.setPostId("");
                dataReportObj.setApi(dataAPIReport.getApi());
                dataReportObj.setDuration(dataAPIReport.getDuration());
                dataReportObj.setTime(dataAPIReport.getTime());
                dataReportObj.setDescription(dataAPIReport.getDescription());
                dataReportObjs.add(dataReportObj);
            }
            //B2: send API report
            BodyReportObj bodyReportObj = new BodyReportObj();
            bodyReportObj.setDeviceid(AndroidUtils.getDeviceID(context));
            bodyReportObj.setToken(SharePrefUtils.getLoginStatusToken(context));
            bodyReportObj.setDataReportObjs(dataReportObjs);
            APIReportResponseTimeAPI responseTimeAPI = new APIReportResponseTimeAPI();
            responseTimeAPI.callAPI(bodyReportObj);
            RealmController.with(context).clearAllDataAPIResponse();
        }
    }

    /**
     * Public, unlike the other two uploads. It sends the per-post duration records with empty api
     * and description fields, then clears that cache once callAPI returns.
     */
    public void sendVideoDurationData() {
        /*B1: get danh sach thoi gian su dung postId*/
        RealmResults<VideoDurationObj> videoDurationObjs = RealmController.with(context).getVideoDurationData();
        ArrayList<DataReportObj> dataReportObjs = new ArrayList<>();
        if (videoDurationObjs.size() > 0) {
            DataReportObj dataReportObj;
            for (VideoDurationObj videoDurationObj : videoDurationObjs) {
                dataReportObj = new DataReportObj();
                dataReportObj.setPostId(videoDurationObj.getIdPost());
                dataReportObj.setApi("");
                dataReportObj.setDuration(videoDurationObj.getDuration());
                dataReportObj.setTime(videoDurationObj.getTime());
                dataReportObj.setDescription("");
                dataReportObjs.add(dataReportObj);

            }
            //B2: report du lieu
            BodyReportObj bodyReportObj = new BodyReportObj();
            bodyReportObj.setDeviceid(AndroidUtils.getDeviceID(context));
            bodyReportObj.setToken(SharePrefUtils.getLoginStatusToken(context));
            bodyReportObj.setDataReportObjs(dataReportObjs);
            APIReportVideoData apiReportVideoData = new APIReportVideoData();
            apiReportVideoData.callAPI(bodyReportObj);
            RealmController.with(context).clearAllDurationCache();

        }
    }
}

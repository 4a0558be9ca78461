/*
 * Resolves which link a video player should use, fetches a fresh link from a stream API or a
 * media-server API when the configured priority asks for it, and reports the outcome to an
 * IPlayerListener. The four API objects all call back into this class, so link, report-link and
 * rating replies share the same success and failure methods, and isGettingLink marks when a
 * failure belongs to a link request. startVideoForPlay reads the array stored by setupVideoForPlay
 * or setVideoObject. Callers set idPost, list mode and playing state through setters, and detach
 * with removeCallBacks and removeListener. Play and cache durations are stored through
 * RealmController.
 */
package sconnect.topshare.live.Player;

import android.content.Context;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.google.android.gms.internal.zzahg;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetLinkGif;
import sconnect.topshare.live.RetrofitEntities.BodyGetLinkStream;
import sconnect.topshare.live.RetrofitEntities.BodyPopupRating;
import sconnect.topshare.live.RetrofitEntities.BodyReportLink;
import sconnect.topshare.live.RetrofitEntities.GetLinkStreamResponse;
import sconnect.topshare.live.RetrofitEntities.PopupRatingResponse;
import sconnect.topshare.live.Service.APIGetLinkGif;
import sconnect.topshare.live.Service.APIGetLinkStream;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Service.APIReportLink;
import sconnect.topshare.live.Service.APIShowPopupRating;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.RealmController;
import sconnect.topshare.live.Utils.SharePrefUtils;
import sconnect.topshare.live.Utils.mUtils;

public class PlayerVideoPresenter implements APIListener {
    /**
     * Receives every setup, start, failure and rating outcome. removeListener sets it to null.
     */
    IPlayerListener iPlayerListener;

    /**
     * Element 0 is cast to a LinkedHashMap of links in the failure callbacks. Positions 0, 2 and 3
     * are read and written by index through JZUtils and mUtils, and both success handlers write a
     * fetched link to position 0.
     */
    Object[] videoObject = null;

    private Context mContext;
    private String idPost;
    private int typePost;

    private APIGetLinkGif apiExecGetLinkGif;
    private APIGetLinkStream apiExecGetLinkStream;
    private APIReportLink apiExecReportLink;
    private APIShowPopupRating apiExecShowPopupRating;
    /**
     * Position handed to the listener as the one to play. It starts as the configured priority, is
     * replaced by the defaultPosition given to setupVideoForPlay, and becomes 0 once a link reply
     * arrives.
     */
    private int indexPlay = 0;//Default

    /**
     * Chooses SCREEN_WINDOW_LIST instead of SCREEN_WINDOW_NORMAL in the scene type built by the
     * link request and reply paths.
     */
    boolean isListView = false;
    /**
     * Set true by startVideoForPlay and forwarded as the last argument to onSetupVideoFinish and
     * onGetLinkFailed after a link request.
     */
    boolean isPlaying = false;
    /**
     * True while a gif or stream link request is out. Report and rating failures come back through
     * the same methods, so only then is a failure the video link's.
     */
    private boolean isGettingLink = false;

    /**
     * Wall-clock millis taken in onPlayerPreparing, and 0 until then.
     */
    private long startTime = 0;

    /**
     * Each API object gets this presenter as its listener, so all their replies arrive in the
     * onResponse methods below. indexPlay starts at the configured video priority.
     */
    public PlayerVideoPresenter(IPlayerListener iPlayerListener, Context context) {
        this.iPlayerListener = iPlayerListener;
        this.mContext = context;
        //API links
        this.apiExecGetLinkGif = new APIGetLinkGif();
        this.apiExecGetLinkGif.setApiListener(this);
        this.apiExecGetLinkStream = new APIGetLinkStream();
        this.apiExecGetLinkStream.setApiListener(this);
        this.apiExecReportLink = new APIReportLink();
        this.apiExecReportLink.setApiListener(this);
        this.apiExecShowPopupRating = new APIShowPopupRating();
        this.apiExecShowPopupRating.setApiListener(this);
        ConfigUtils.getInstanceConfig();
        this.indexPlay = ConfigUtils.getVideoPrioriy();
    }

    //Set up video
    public void setupVideoForPlay(Object[] videoObject, int defaultPosition, int sceneType, Object... type) {
        //If Video object empty, create an empty one
        if (videoObject == null) {
            // A null array is replaced by one built from four empty strings, so the lookups below
            // always have an array to read.
            videoObject = mUtils.generateObjPlayer(new String[]{"", "", "", ""}, false);
        }
        this.videoObject = videoObject;
        this.indexPlay = defaultPosition;
        // indexPlay now equals defaultPosition, so this reads the link at the requested position.
        Object currLinkValue = JZUtils.getCurrentFromDataSource(this.videoObject, indexPlay);
        //Check video link is Empty, replace it with the link at index 2
        if (currLinkValue == null) {
            // A missing link is reported before the fallback: type 1 when position 0 is empty,
            // type 2 when position 3 is. Because indexPlay equals defaultPosition, the second test
            // means indexPlay is 3. For positions 1 and 2 nothing is reported.
            if (indexPlay == 0) {
                reportLink (1);
            } else if (defaultPosition == 3) {
                //report link and replace link = gif
                reportLink (2);
            }
            // The value at position 2 is copied into the requested position, or an empty string if
            // position 2 is null too. Example: defaultPosition 3 with position 3 null and position
            // 2 holding a gif URL leaves that URL at position 3 and indexPlay at 3.
            Object currLinkGifValue = JZUtils.getCurrentFromDataSource(videoObject, 2);
            String gifUrl = "";
            if (currLinkGifValue != null) {
                gifUrl = currLinkGifValue.toString();
            }
            mUtils.setCurrentFromDataSource(videoObject, defaultPosition, gifUrl);
            // Both branches notify the listener the same way with playing false, and only the data
            // source differs.
            iPlayerListener.onSetupVideoFinish(this.videoObject, this.indexPlay, sceneType, false, type);
        } else {
            //Play VIDEO ORIGINAL
            iPlayerListener.onSetupVideoFinish(this.videoObject, this.indexPlay, sceneType, false, type);
        }
    }

    //Start play video
    public void startVideoForPlay(boolean isSetNoMore) {
        // isSetNoMore skips both the empty-original report and the link fetch, so the listener is
        // told to start at once.
        if (!isSetNoMore) {
            Object currLinkOriginalValue = JZUtils.getCurrentFromDataSource(this.videoObject, 0);
            // A null or empty link at position 0 is reported as type 2, but playback still goes
            // on.
            if (currLinkOriginalValue == null || currLinkOriginalValue.toString().equalsIgnoreCase("")) {
                reportLink(2);
            }
        }
        isPlaying = true;
        ConfigUtils.getInstanceConfig();
        // Reads the configured priority afresh rather than indexPlay, so a defaultPosition passed
        // to setupVideoForPlay does not change this choice.
        int defaultPosition = ConfigUtils.getVideoPrioriy();

        // Only priorities 0 and 1 fetch first, and position 3 decides. If it is empty, playback
        // starts now. A youtube.com URL goes to the stream API under priority 1 and otherwise
        // starts now. Any other URL goes to the media server. Example: priority 0 with a
        // youtube.com link calls onGetLinkProcessing and then onVideoStartPlay straight away.
        if ((defaultPosition == 0 || defaultPosition == 1) && !isSetNoMore) {
            //Get link Special && Youtube before start play
            iPlayerListener.onGetLinkProcessing();
            Object obLink = JZUtils.getCurrentFromDataSource(this.videoObject, 3);
            // A null value becomes an empty string, so the tests below need no null check.
            if (obLink == null) {
                obLink = "";
            }
            String urlSpecial = obLink.toString();
            AndroidUtils.logApp("PlayerLog", "Original Link = " + urlSpecial);
            if (!urlSpecial.equalsIgnoreCase("")) {
                if (urlSpecial.contains("youtube.com")) {
                    if (defaultPosition == 1) {
                        startGetLinkStream(3, this.videoObject);
                    } else {
                        iPlayerListener.onVideoStartPlay();
                    }
                } else {
                    // The whole position 3 URL is sent as the media-server request id.
                    startGetNewMediaServerLink(urlSpecial);
                }
            } else {
                //START PLAY VIDEO (FORCE)
                iPlayerListener.onVideoStartPlay();
            }
        } else {
            //START PLAY VIDEO
            iPlayerListener.onVideoStartPlay();
        }
    }

    //Check rating popup
    public void sendCheckRatingRequest() {
        // Sends a type 1 rating query with the login token, device id and Android OS id. The reply
        // comes back as a PopupRatingResponse in onResponseSuccess and is forwarded only while a
        // listener is set.
        String token = SharePrefUtils.getLoginStatusToken(mContext);
        String deviceId = AndroidUtils.getDeviceID(mContext);
        BodyPopupRating bodyPopupRating = new BodyPopupRating();
        bodyPopupRating.setType(1);
        bodyPopupRating.setToken(token);
        bodyPopupRating.setDeviceid(deviceId);
        bodyPopupRating.setOs_id(AppConfig.OS_ANROID);
        this.apiExecShowPopupRating.callAPI(bodyPopupRating);
    }

    //Report Progress
    public void reportProgress(int currentPosition) {
    }


    //Get Link special
    public void startGetLinkStream(int hashMapPos, Object[] videoObject) {
        String token = SharePrefUtils.getLoginStatusToken(mContext);
        // hashMapPos picks which position's link is sent as origin_url, and startVideoForPlay
        // passes 3.
        Object orgin_obj = JZUtils.getCurrentFromDataSource(videoObject, hashMapPos);
        if (orgin_obj != null) {
            String orginal_url = orgin_obj.toString();
            BodyGetLinkStream bodyRequest = new BodyGetLinkStream();
            bodyRequest.setToken(token);
            bodyRequest.setOrigin_url(orginal_url);
            // Raised before the call so the failure callbacks treat an error as this link's. The
            // success handlers clear it.
            isGettingLink = true;
            this.apiExecGetLinkStream.callAPI(bodyRequest);
        } else {
            // With no link at that position no request is made. The listener gets the unchanged
            // data source with the list scene, or with the normal scene carrying isPlaying.
            if (isListView)
                iPlayerListener.onSetupVideoFinish(this.videoObject, this.indexPlay, JZVideoPlayer.SCREEN_WINDOW_LIST, false);
            else {
                if (isPlaying) {
                    iPlayerListener.onSetupVideoFinish(this.videoObject, this.indexPlay, JZVideoPlayer.SCREEN_WINDOW_NORMAL, true);
                } else {
                    iPlayerListener.onSetupVideoFinish(this.videoObject, this.indexPlay, JZVideoPlayer.SCREEN_WINDOW_NORMAL, false);
                }
            }
        }
    }

    //Get new Link Special Media Server
    public void startGetNewMediaServerLink(String urlGif) {
        BodyGetLinkGif bodyRequest = new BodyGetLinkGif();
        bodyRequest.setId(urlGif);
        // Raised the same way as for the stream request, and cleared by either success handler or
        // a failure callback.
        isGettingLink = true;
        this.apiExecGetLinkGif.callAPI(bodyRequest);
    }

    @Override
    public void onResponseSuccess(BaseResponseObj response) {
        // Stream-link replies and rating replies are handled, and any other response type is
        // ignored.
        if (response instanceof GetLinkStreamResponse) {
            isGettingLink = false;
            GetLinkStreamResponse responData = (GetLinkStreamResponse) response;
            String newVideoLink = responData.getDatas().getUrl();
            // The new link goes to position 0, so the play position resets to 0.
            indexPlay = 0;
            AndroidUtils.logApp("PlayerLog", "Get stream link: " + newVideoLink + "/id = " + idPost);
            int sceneType = JZVideoPlayer.SCREEN_WINDOW_NORMAL;
            if (isListView)
                sceneType = JZVideoPlayer.SCREEN_WINDOW_LIST;
            if (newVideoLink != null) {
                // An empty link is reported as type 2 and the existing position 0 link is kept.
                // Example: an empty reply while position 0 holds a URL leaves that URL in place
                // and still calls onSetupVideoFinish.
                if (newVideoLink.equalsIgnoreCase("")) {
                    reportLink(2);
                    // With no slot 0 link either, the empty link is kept.
                    Object oldLink = JZUtils.getCurrentFromDataSource(videoObject, 0);
                    newVideoLink = oldLink != null ? oldLink.toString() : "";
                }
                mUtils.setCurrentFromDataSource(videoObject, 0, newVideoLink);
                iPlayerListener.onSetupVideoFinish(this.videoObject, this.indexPlay, sceneType, isPlaying);
            } else {
                // A null URL counts as a failure. It is reported and passed to onGetLinkFailed at
                // position 0.
                reportLink(2);
                iPlayerListener.onGetLinkFailed(this.videoObject, 0, sceneType, isPlaying);
            }

        } else if (response instanceof PopupRatingResponse && iPlayerListener != null) {
            PopupRatingResponse responData = (PopupRatingResponse) response;
            iPlayerListener.onCheckRatingSuccess(responData);
        }
    }

    @Override
    public void onResponseSuccess(String response) {
        // Raw string replies are parsed as JSON, and the first entry of qualities.auto gives the
        // URL.
        isGettingLink = false;
        int sceneType = JZVideoPlayer.SCREEN_WINDOW_NORMAL;
        if (isListView)
            sceneType = JZVideoPlayer.SCREEN_WINDOW_LIST;
        try {
            JSONObject jsonObj = new JSONObject(response.toString());
            if (jsonObj != null) {
                // getJSONObject throws when qualities is missing, and getJSONObject(0) throws on
                // an empty auto array. Both land in the catch and report failure at position 0.
                JSONObject qualities = jsonObj.getJSONObject("qualities");
                // Without an auto key the URL stays empty, yet it is still written to position 0
                // and passed on as a success.
                String urlVideo = "";
                if (qualities.has("auto")) {
                    JSONArray arrayURLAuto = qualities.getJSONArray("auto");
                    if (arrayURLAuto != null) {
                        urlVideo = arrayURLAuto.getJSONObject(0).getString("url");
                    }
                }
                AndroidUtils.logApp("PlayerLog", "Get stream link: " + urlVideo + "/id = " + idPost);
                indexPlay = 0;
                mUtils.setCurrentFromDataSource(videoObject, 0, urlVideo);
                // sceneType is reassigned above, so it is not effectively final. This copy lets
                // the anonymous Runnable capture it.
                int finalSceneType = sceneType;
                // The listener is called through zzahg.runOnUiThread rather than on the calling
                // thread, and isPlaying is read when the Runnable runs.
                zzahg.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iPlayerListener.onSetupVideoFinish(videoObject, indexPlay, finalSceneType, isPlaying);
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
            int finalSceneType = sceneType;
            zzahg.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iPlayerListener.onGetLinkFailed(videoObject, 0, finalSceneType, isPlaying);
                }
            });
        }
    }

    @Override
    public void onResponseFailed(String errMsg) {
        // Only a link request's failure concerns the player, and only while it listens.
        if (!isGettingLink || iPlayerListener == null) return;
        isGettingLink = false;
        int sceneType = JZVideoPlayer.SCREEN_WINDOW_NORMAL;
        if (isListView)
            sceneType = JZVideoPlayer.SCREEN_WINDOW_LIST;
        // The reported position is the first index whose value in the link map at videoObject[0]
        // is non-null. It is 0 if none is or the map is null. Example: values null, null, "x" give
        // 2.
        int hashMapPosError = 0;
        LinkedHashMap<String, Object> currentUrlMap = (LinkedHashMap<String, Object>) videoObject[0];
        if (currentUrlMap != null) {
            for (int index = 0; index < currentUrlMap.size(); index++) {
                Object currentUrlValue = JZUtils.getValueFromLinkedMap(currentUrlMap, index);
                if (currentUrlValue != null) {
                    hashMapPosError = index;
                    break;
                }
            }
        }
        // Unlike the other two failure callbacks, this one calls the listener directly on the
        // current thread.
        iPlayerListener.onGetLinkFailed(this.videoObject, hashMapPosError, sceneType, isPlaying);
    }

    @Override
    public void onResponseFailed(String errString, int errCode) {
        if (!isGettingLink || iPlayerListener == null) return;
        // Cleared before posting, so a second failure arriving before the Runnable runs is dropped
        // by the guard.
        isGettingLink = false;
        zzahg.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Scene type and the failing position are worked out inside the Runnable from the
                // state at run time. It uses the same first-non-null scan as the single-argument
                // failure.
                int sceneType = JZVideoPlayer.SCREEN_WINDOW_NORMAL;
                if (isListView)
                    sceneType = JZVideoPlayer.SCREEN_WINDOW_LIST;
                int hashMapPosError = 0;
                LinkedHashMap<String, Object> currentUrlMap = (LinkedHashMap<String, Object>) videoObject[0];
                if (currentUrlMap != null) {
                    for (int index = 0; index < currentUrlMap.size(); index++) {
                        Object currentUrlValue = JZUtils.getValueFromLinkedMap(currentUrlMap, index);
                        if (currentUrlValue != null) {
                            hashMapPosError = index;
                            break;
                        }
                    }
                }
                iPlayerListener.onGetLinkFailed(videoObject, hashMapPosError, sceneType, isPlaying);
            }
        });
    }

    @Override
    public void onResponseFailed(int errCode) {
        if (!isGettingLink || iPlayerListener == null) return;
        isGettingLink = false;
        zzahg.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int sceneType = JZVideoPlayer.SCREEN_WINDOW_NORMAL;
                if (isListView)
                    sceneType = JZVideoPlayer.SCREEN_WINDOW_LIST;
                // This variant carries no message and always reports position 0.
                iPlayerListener.onGetLinkFailed(videoObject, 0, sceneType, isPlaying);
            }
        });
    }

    //Write cache video
    public void writeCacheFile(long duration) {
        // Stores the duration as a string under idPost, which must be set through setIdPost first.
        RealmController.with(mContext).addVideoCache(idPost, String.valueOf(duration));
    }

    public Object[] getVideoObject() {
        return videoObject;
    }

    public void setVideoObject(Object[] videoObject) {
        // Replaces the array without notifying the listener, and later link lookups and writes use
        // it.
        this.videoObject = videoObject;
    }

    //Report LINK
    public void reportLink(int type) {
        String token = SharePrefUtils.getLoginStatusToken(mContext);
        String deviceId = AndroidUtils.getDeviceID(mContext);
        BodyReportLink bodyReportLink = new BodyReportLink();
        bodyReportLink.setToken(token);
        bodyReportLink.setDeviceid(deviceId);
        // idPost identifies the post being reported. The calls in this class pass type 1 or 2. A
        // failure of this request is acted on only while isGettingLink is raised.
        bodyReportLink.setId(idPost);
        bodyReportLink.setType(type);
        this.apiExecReportLink.callAPI(bodyReportLink);
    }

    public String getIdPost() {
        return idPost;
    }

    public void setIdPost(String idPost) {
        // Keys the report, cache and play-time records, and appears in the link logs.
        this.idPost = idPost;
    }

    public int getTypePost() {
        return typePost;
    }

    public void setTypePost(int typePost) {
        // Kept for callers, and nothing in this class reads it.
        this.typePost = typePost;
    }

    public boolean isListView() {
        return isListView;
    }

    public void setListView(boolean listView) {
        isListView = listView;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void removeCallBacks() {
        // Only the gif and stream requests are detached. Report and rating replies still arrive
        // here, and no failure is taken as the link's any more.
        isGettingLink = false;
        apiExecGetLinkGif.removeCallBack();
        apiExecGetLinkStream.removeCallBack();
    }

    public void removeListener() {
        // The failure callbacks and the rating branch check for null, so after this they call
        // nothing.
        this.iPlayerListener = null;
    }

    // SAVE DATA
    public void onPlayerPreparing () {
        startTime = System.currentTimeMillis();
    }

    public void onPlayerPrepared () {
        // Elapsed millis since onPlayerPreparing, stored as a string. Example: preparing at 10000
        // and prepared at 10850 stores "850". Without an earlier onPlayerPreparing, startTime is 0
        // and the full current time is stored.
        String onPlayTime = String.valueOf(System.currentTimeMillis() - startTime);
        addDataReport(onPlayTime);
    }

    private void addDataReport (String duration) {
        // Keyed by getIdPost(), so setIdPost must run before playback for the record to carry a
        // post id.
        RealmController.with(mContext).addVideoPlayData(getIdPost(), duration);
    }
}

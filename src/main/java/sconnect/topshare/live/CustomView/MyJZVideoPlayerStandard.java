/*
 * Extends the cn.jzvd standard player so one view can play a video or gif post in a list or normal
 * window, tuning which controls show for each post type and passing its state changes to an
 * IJZPlayerCallback. The links to play sit in a LinkedHashMap at dataSourceObjects[0] under keys
 * link0, link1 and so on, and currentUrlMapIndex picks one. When playback fails, onError moves on
 * to link1 and then link2, then asks the server to resolve link3 into a stream link, and after a
 * fourth error lets the library show its error state. While that lookup is pending, the static
 * isSetNoMore flag makes the array setUp and the release in startVideo stand aside, and the reply
 * reloads the player and restarts it through the library's startVideo. Failed or missing links are
 * reported to the server, and each finished playback asks the server whether to show a rating
 * popup.
 */
package sconnect.topshare.live.CustomView;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.FirebaseUtils.FirebaseEventUtils;
import sconnect.topshare.live.Listener.IClickVideoCallback;
import sconnect.topshare.live.Listener.IJZPlayerCallback;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RealmObject.VideoDurationObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetLinkGif;
import sconnect.topshare.live.RetrofitEntities.BodyGetLinkStream;
import sconnect.topshare.live.RetrofitEntities.BodyPopupRating;
import sconnect.topshare.live.RetrofitEntities.BodyReportLink;
import sconnect.topshare.live.RetrofitEntities.GetLinkStreamResponse;
import sconnect.topshare.live.RetrofitEntities.PopupRatingResponse;
import sconnect.topshare.live.Service.APIGetLinkGif;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.RealmController;
import sconnect.topshare.live.Utils.SharePrefUtils;
import sconnect.topshare.live.Utils.mUtils;

public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {
    /**
     * Duration label handed in by setThumbControl; it is hidden while playing and shown again, for
     * videos only, when the player returns to normal.
     */
    private CustomTextView txtDuration;
    private boolean isListView = false;
    /**
     * Post kind, compared against AppConfig.TYPE_POST_VIDEO and TYPE_POST_GIF; gif posts hide the
     * progress bars, fullscreen button and retry button, and loop on completion.
     */
    private int typePost = AppConfig.TYPE_POST_VIDEO;
    /**
     * Set true when a start, preparing or playing state begins, and false on pause, normal,
     * completion, and on error in list mode; the lookup replies restart playback only while it is
     * true.
     */
    private boolean isPlaying = false;
    private boolean isFullScreen = false;
    private String idPost = "";
    /**
     * Last positive playback position from setProgressAndText; writeCacheFile stores it for idPost
     * when the view is detached and writes nothing while it is still zero.
     */
    private long currDuration = 0;
    private IJZPlayerCallback ijzPlayerCallback;
    /**
     * isPrepared and isPlayOK make reportProgress(1) and reportProgress(2) fire once per attempt;
     * onError clears both so the next link attempt reports again.
     */
    private boolean isPrepared = false;
    private boolean isPlayOK = false;
    private String videoName = "";
    /**
     * Errors seen since the last reset; onError uses it to choose the next link to try, and init,
     * onDetachedFromWindow and clearData set it back to zero.
     */
    private int countError = 0;

    /**
     * Static, so every player instance shares this flag. It is set while a stream link request is
     * in flight. During that time startVideo skips releaseAllVideos and the array setUp does
     * nothing. The lookup's reply, init, onCompletion, onDetachedFromWindow and clearData reset
     * it.
     */
    private static boolean isSetNoMore = false;
    private IClickVideoCallback iClickVideoCallback;
    private static final String TAG_EXO = "PlayerLog";

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Set on auto completion; changeUiToNormal then keeps the replay text and start button hidden
     * outside list mode.
     */
    private boolean isFinishPlaying = false;

    public MyJZVideoPlayerStandard(Context context) {
        super(context);

        changeUIFirst();
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeUIFirst();
    }

    /**
     * Created in init with the view's context and used by startVideo to log one play event per
     * start for video and gif posts.
     */
    FirebaseEventUtils firebaseEventUtils;

    /**
     * Besides the library's setup, clears the lookup flag, the error count and the data source, so
     * a reused view starts over with no lookup pending. Because isSetNoMore is static, this also
     * lifts the block for every other player instance.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        Log.e(TAG_EXO, "Init Video Player");
        isSetNoMore = false;
        countError = 0;
        dataSourceObjects = null;
        changeUIFirst();
        JZUtils.setCurrentContext(context.getApplicationContext());
        firebaseEventUtils = new FirebaseEventUtils(context);
    }

    /**
     * Applies the look shared by every post: stretched thumbnail, custom retry button text,
     * failure text in the first TextView child of the retry layout (the loop stops there) and a
     * hidden clarity selector. Both constructors and init call it.
     */
    private void changeUIFirst() {
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY); // just for thumbnail
        mRetryBtn.setText(getResources().getString(R.string.str_feedback_thanks));
        for (int idx = 0; idx < mRetryLayout.getChildCount(); idx++) {
            View v = mRetryLayout.getChildAt(idx);
            if (v instanceof TextView) {
                ((TextView) v).setText(getResources().getString(R.string.srl_header_failed));
                break;
            }
        }
        clarity.setVisibility(GONE);
    }

    /**
     * Gif posts loop through replayVideoForGif instead of showing a replay control, and non-list
     * players hide the replay text and start button. The finish callback fires only for non-gif
     * posts, while the rating check is sent after every completion, gif loops included.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        isPlaying = false;
        isFinishPlaying = true;
        if (typePost == AppConfig.TYPE_POST_GIF || isListView()) {
            fullscreenButton.setVisibility(View.GONE);
        }

        if (typePost == AppConfig.TYPE_POST_GIF) {
            startButton.setVisibility(View.INVISIBLE);
            bottomProgressBar.setVisibility(View.INVISIBLE);
            replayVideoForGif();
        }

        if (!isListView()) {
            replayTextView.setVisibility(INVISIBLE);
            startButton.setVisibility(INVISIBLE);
        }

        if (ijzPlayerCallback != null && typePost != AppConfig.TYPE_POST_GIF) {
            ijzPlayerCallback.onPlayerFinishPlaying();
        }
        sendCheckRatingRequest();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        // isPlaying is cleared only in list mode; in a normal window it keeps its value. Gif posts
        // never show the retry button.
        if (isListView) {
            isPlaying = false;
        }
        if (typePost == AppConfig.TYPE_POST_GIF)
            mRetryBtn.setVisibility(View.GONE);
        if (ijzPlayerCallback != null) {
            ijzPlayerCallback.onPlayerError();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        isPlaying = false;
        if (!isListView()) {
            replayTextView.setVisibility(INVISIBLE);
        }
        if (ijzPlayerCallback != null) {
            ijzPlayerCallback.onPlayerPause();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        isPlaying = true;
        if (typePost == AppConfig.TYPE_POST_GIF)
            bottomProgressBar.setVisibility(View.GONE);
        if (ijzPlayerCallback != null) {
            ijzPlayerCallback.onPlayerStart();
        }
    }

    /**
     * Starts playback, or with video priority 1 and a non-empty link at index 3 hands off to an
     * asynchronous lookup: youtube.com links go to getStreamLink and any other link to
     * getDailyMotionLink, and the lookup's reply loads a link and starts it. While isSetNoMore is
     * set, other players are not released and the lookup branch is skipped, so a pending lookup is
     * not started again. An exception on this path is reported with reportLink(1).
     */
    @Override
    public void startVideo() {
        if (!isSetNoMore) {
            JZVideoPlayer.releaseAllVideos();
            Log.e(TAG_EXO, "\n ******START VIDEO");
        }

        try {
            isPlaying = true;
            ConfigUtils.getInstanceConfig();
            int videoPriority = ConfigUtils.getVideoPrioriy();
            if (videoPriority == 1 && !isSetNoMore) {
                // A missing index 3 entry counts as an empty string, which plays the current link
                // directly through the library.
                Object objectUrl = JZUtils.getCurrentFromDataSource(dataSourceObjects, 3);
                if (objectUrl == null) objectUrl = "";
                String url = objectUrl.toString();
                if (!url.equalsIgnoreCase("")) {
                    isPlaying = true;
                    if (url.contains("youtube.com")) {
                        getStreamLink(3, dataSourceObjects);
                    } else
                        getDailyMotionLink();
                } else
                    super.startVideo();
            } else
                super.startVideo();
            if (typePost == AppConfig.TYPE_POST_GIF || isListView()) {
                fullscreenButton.setVisibility(View.GONE);
            }
            hideThumb();
        } catch (Exception ex) {
            reportLink(1);
            ex.printStackTrace();
        }

        // The play event is logged even when the start threw or only began a lookup.
        switch (typePost) {
            case AppConfig.TYPE_POST_VIDEO:
                firebaseEventUtils.logEvent("PLAY_VIDEO");
                break;
            case AppConfig.TYPE_POST_GIF:
                firebaseEventUtils.logEvent("PLAY_GIF");
                break;
            default:
                break;
        }
    }

    @Override
    public void onStateNormal() {
        // Returning to normal shows the duration label again, for videos only, and hides the
        // loading spinner.
        super.onStateNormal();
        isPlaying = false;
        showThumb();
    }


    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        isPlaying = true;
        if (!isPrepared) {
            reportProgress(1);
            isPrepared = true;
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // The first info event after a start counts as playback working and is reported once with
        // reportProgress(2).
        if (!isPlayOK) {
            isPlayOK = true;
            reportProgress(2);
        }
    }

    /**
     * Tries the player's other links before giving up. Each call bumps countError and reports the
     * failed link and progress code 3; then a count of 1 or 2 sets up and starts link1 or link2, a
     * count of 3 asks the server to resolve link3 through getStreamLink, and a count above 3
     * passes the error to the library. For example, starting from link0 with every link failing,
     * the player tries link1, link2, then the stream link resolved from link3, and the fourth
     * error shows the error UI.
     */
    @Override
    public void onError(int what, int extra) {
        isPlayOK = false;
        isPrepared = false;
        ++countError;

        reportLink(1);
        reportProgress(3);
        if (countError > 3) {
            super.onError(what, extra);
        } else {
            // try load new url
            Log.e(TAG_EXO, " TRy new url link");
            if (countError == 3) {
                // get stream link
                getStreamLink(countError, dataSourceObjects);
                reportProgress(4);
            } else {
                currentUrlMapIndex = countError;
                if (isListView) {
                    setUp(dataSourceObjects, currentUrlMapIndex, SCREEN_WINDOW_LIST);
                } else {
                    setUp(dataSourceObjects, currentUrlMapIndex, SCREEN_WINDOW_NORMAL);
                }
                reportProgress(4);
                // Goes through this class's startVideo, so its release and priority checks apply
                // to the retry too.
                startVideo();
            }
        }
    }


    /**
     * Clears the shared lookup flag before the library's completion handling, and prints and drops
     * any exception that handling throws.
     */
    @Override
    public void onCompletion() {
        try {
            isSetNoMore = false;
            super.onCompletion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isListView() {
        return isListView;
    }

    public void setListView(boolean listView) {
        isListView = listView;
    }

    public int getTypePost() {
        return typePost;
    }

    public void setTypePost(int typePost) {
        this.typePost = typePost;
    }

    /**
     * Only the duration label is kept; hideThumb and showThumb toggle it.
     */
    public void setThumbControl(ImageButton imgThumb, CustomTextView txtDuration) {
        this.txtDuration = txtDuration;
    }


    /**
     * Left empty, so this player never moves into a tiny window.
     */
    @Override
    public void startWindowTiny() {

    }

    /**
     * Called once playback starts: hides the duration label, and for gif posts the bottom progress
     * bar too.
     */
    public void hideThumb() {
        if (txtDuration != null) {
            txtDuration.setVisibility(INVISIBLE);
        }
        if (typePost == AppConfig.TYPE_POST_GIF)
            bottomProgressBar.setVisibility(View.GONE);
    }

    public void showThumb() {
        if (txtDuration != null) {
            // duration label is only shown for videos
            if (typePost == AppConfig.TYPE_POST_VIDEO)
                txtDuration.setVisibility(VISIBLE);
        }
        loadingProgressBar.setVisibility(INVISIBLE);
    }

    public IJZPlayerCallback getIjzPlayerCallback() {
        return ijzPlayerCallback;
    }

    public void setIjzPlayerCallback(IJZPlayerCallback ijzPlayerCallback) {
        this.ijzPlayerCallback = ijzPlayerCallback;
    }


    @Override
    public void startWindowFullscreen() {
        // Fullscreen is refused in list mode; otherwise isFullScreen is set here and cleared again
        // in clearFloatScreen.
        if (!isListView) {
            isFullScreen = true;
            super.startWindowFullscreen();
            // hide bitrate
            clarity.setVisibility(GONE);

        } else {
            Log.e("MyJZVideoPlayerStandard", "Cannot full screen");
        }
    }

    /*
     * falls back to the index 2 link when the requested link is missing
     * */
    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        // Does nothing at all while a stream link lookup is pending, so calls made then are
        // dropped, not delayed.
        if (!isSetNoMore) {
            if (dataSourceObjects == null) {
                Log.e(TAG_EXO, "dataSourceObjects null");
                // A null source is replaced with one that mUtils.generateObjPlayer builds from
                // four empty links before the current link is read.
                dataSourceObjects = mUtils.generateObjPlayer(new String[]{"", "", "", ""}, false);
            }
            Object currentObjectLink = JZUtils.getCurrentFromDataSource(dataSourceObjects, defaultUrlMapIndex);
            // A missing link is reported (type 1 for index 0, type 2 for index 2, none for other
            // indexes) and then filled in with link2, or with an empty string when link2 is
            // missing too. For example, setUp(data, 1, ...) with no link1 copies link2 into link1
            // and plays it.
            if (currentObjectLink == null) {
                if (defaultUrlMapIndex == 0) {
                    reportLink(1);
                } else if (defaultUrlMapIndex == 2) {
                    reportLink(2);
                }
                Object fallbackObject = JZUtils.getCurrentFromDataSource(dataSourceObjects, 2);
                String fallbackLink = "";
                if (fallbackObject != null) {
                    fallbackLink = fallbackObject.toString();
                }
                setCurrentFromDataSource(dataSourceObjects, defaultUrlMapIndex, fallbackLink);
                super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
            } else {
                // Exceptions from the library's setUp are printed and dropped here, but not in the
                // fallback branch above.
                try {
                    super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
    }

    /**
     * Writes currPlayLink under the key link<position> in the map at dataSourceObjects[0], so
     * position 0 gives link0, replacing any link already there. A null or empty map is left
     * unchanged, and a first element that is not a LinkedHashMap throws ClassCastException.
     */
    public void setCurrentFromDataSource(Object[] dataSourceObjects, int position, String currPlayLink) {
        LinkedHashMap linkedHashMap = ((LinkedHashMap) dataSourceObjects[0]);
        if (linkedHashMap != null && linkedHashMap.size() > 0) {
            linkedHashMap.put(String.format("link%d", position), currPlayLink);
        }
    }

    @Override
    public void onStatePrepared() {
        super.onStatePrepared();
        // Logs how long the player took to load, formatted by mUtils.
        String txtTime = mUtils.convertLongToTime(JZUtils.getTime_load_player());
        Log.e(TAG_EXO, "Load video finish time= " + txtTime);
    }

    /**
     * Time the last stream lookup reply arrived; it is used only to log how long the lookup took.
     */
    long lastTime = 0;

    /*
     * Get stream link
     * */
    private void getStreamLink(final int finalHashMapPos, final Object[] dataSourceObjects) {

        Log.e(TAG_EXO, "getStreamLink videoName = " + videoName);
        final BodyGetLinkStream bodyGetLinkStream = new BodyGetLinkStream();
        String token = SharePrefUtils.getLoginStatusToken(getContext());

        Object orgin_obj = JZUtils.getCurrentFromDataSource(dataSourceObjects, finalHashMapPos);

        if (orgin_obj == null || orgin_obj.toString().equalsIgnoreCase("")) {
            currentUrlMapIndex = 2;
            if (isListView) {
                setUp(this.dataSourceObjects, 2, SCREEN_WINDOW_LIST);
            } else {
                setUp(this.dataSourceObjects, 2, SCREEN_WINDOW_NORMAL);
                if (isPlaying) {
                    startVideo();
                }
            }
            return;
        }

        changeUiToPreparing();
        // Raised only after the early return, so the flag is set just when a request is really
        // sent; both reply paths clear it.
        isSetNoMore = true;
        final String orginal_url = orgin_obj.toString();
        bodyGetLinkStream.setToken(token);
        bodyGetLinkStream.setOrigin_url(orginal_url);
        Call<GetLinkStreamResponse> call = CommonVls.creatApiService().getlinkstream(bodyGetLinkStream);
        final long firstTime = System.currentTimeMillis();
        call.enqueue(new Callback<GetLinkStreamResponse>() {
            @Override
            public void onResponse(Call<GetLinkStreamResponse> call, Response<GetLinkStreamResponse> response) {
                // The lookup is over: setUp is let through again, and the restarts below call
                // super.startVideo so the link is not looked up once more.
                isSetNoMore = false;
                lastTime = System.currentTimeMillis();
                String txtTime = mUtils.convertLongToTime(lastTime - firstTime);
                Log.e(TAG_EXO, "Get link stream finish time= " + txtTime);

                // Outcomes: HTTP 200 with rc 0 and a URL plays that URL as link0 and saves it for
                // idPost; a null URL sets up link0 as stored; a non-zero rc, another HTTP code or
                // a failed call falls back to link2. The fallbacks report type 2 and restart only
                // while isPlaying and for non-gif posts.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    int rc = response.body().getRc();
                    if (rc == 0) {
                        final String newUrl = response.body().getDatas().getUrl();
                        if (newUrl != null) {
                            Log.e(TAG_EXO, "GetStreamUrl = " + newUrl);
                            String url_link = newUrl;

                            // An empty URL from the server falls back to the current link0, so
                            // link0 is rewritten with its own value.
                            if (url_link.equalsIgnoreCase("")) {
                                url_link = JZUtils.getCurrentFromDataSource(dataSourceObjects, 0).toString();
                            }

                            // The resolved link is saved for idPost through RealmController and
                            // written into link0, which makes index 0 the link to play.
                            RealmController.with(getContext().getApplicationContext()).updateLink(idPost, url_link);
                            setCurrentFromDataSource(MyJZVideoPlayerStandard.this.dataSourceObjects, 0, url_link);
                            currentUrlMapIndex = 0;
                            if (isListView) {
                                MyJZVideoPlayerStandard.this.setUp(url_link, SCREEN_WINDOW_LIST, MyJZVideoPlayerStandard.this.dataSourceObjects);
                            } else {
                                MyJZVideoPlayerStandard.this.setUp(url_link, SCREEN_WINDOW_NORMAL, MyJZVideoPlayerStandard.this.dataSourceObjects);
                            }
                            if (isPlaying) {
                                MyJZVideoPlayerStandard.super.startVideo();
                            }
                        } else {
                            reportLink(2);
                            currentUrlMapIndex = 0;
                            if (isListView) {
                                setUp(MyJZVideoPlayerStandard.this.dataSourceObjects, 0, SCREEN_WINDOW_LIST);
                            } else {
                                setUp(MyJZVideoPlayerStandard.this.dataSourceObjects, 0, SCREEN_WINDOW_NORMAL);
                            }
                            if (isPlaying && typePost != AppConfig.TYPE_POST_GIF) {
                                MyJZVideoPlayerStandard.super.startVideo();
                            }
                        }

                    } else {
                        // A non-zero rc falls back as a failed lookup does.
                        onFailure(call, null);
                    }
                } else {
                    currentUrlMapIndex = 2;
                    reportLink(2);
                    if (isListView) {
                        setUp(MyJZVideoPlayerStandard.this.dataSourceObjects, 2, SCREEN_WINDOW_LIST);
                    } else {
                        setUp(MyJZVideoPlayerStandard.this.dataSourceObjects, 2, SCREEN_WINDOW_NORMAL);
                    }
                    if (isPlaying && typePost != AppConfig.TYPE_POST_GIF) {
                        MyJZVideoPlayerStandard.super.startVideo();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLinkStreamResponse> call, Throwable t) {
                // Also reached from onResponse with a null Throwable, which this body never reads.
                isSetNoMore = false;
                lastTime = System.currentTimeMillis();
                String txtTime = mUtils.convertLongToTime(lastTime - firstTime);
                Log.e(TAG_EXO, "Get link stream finish time= " + txtTime);
                reportLink(2);
                currentUrlMapIndex = 2;
                if (isListView) {
                    setUp(MyJZVideoPlayerStandard.this.dataSourceObjects, 2, SCREEN_WINDOW_LIST);
                } else {
                    setUp(MyJZVideoPlayerStandard.this.dataSourceObjects, 2, SCREEN_WINDOW_NORMAL);
                }
                if (isPlaying && typePost != AppConfig.TYPE_POST_GIF) {
                    MyJZVideoPlayerStandard.super.startVideo();
                }
            }
        });
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public String getIdPost() {
        return idPost;
    }

    public void setIdPost(String idPost) {
        this.idPost = idPost;
    }

    /**
     * Shows the retry layout, whose texts changeUIFirst set.
     */
    public void showErrorLink() {
        mRetryLayout.setVisibility(VISIBLE);
    }

    /**
     * Sends the login token, device id, idPost and a type code to the server; the reply is not
     * acted on and a failed call is ignored. This class sends type 1 when a link errors, a start
     * throws or link0 is missing in setUp, and type 2 when a stream lookup fails or link2 is
     * missing.
     */
    private void reportLink(int type) {
        String token = SharePrefUtils.getLoginStatusToken(getContext());
        String deviceid = mUtils.getDeviceID(getContext());

        BodyReportLink bodyReportLink = new BodyReportLink();
        bodyReportLink.setToken(token);
        bodyReportLink.setDeviceid(deviceid);
        bodyReportLink.setId(idPost);
        bodyReportLink.setType(type);
        Call<BaseResponseObj> call = CommonVls.creatApiService().reportLink(bodyReportLink);
        call.enqueue(new Callback<BaseResponseObj>() {
            @Override
            public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    response.body().getRc();
                }
            }

            @Override
            public void onFailure(Call<BaseResponseObj> call, Throwable t) {

            }
        });
    }

    protected void showDebugToast(final String mesaage) {
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        if (!isListView() && isFinishPlaying) {
            // hack for finish playing
            replayTextView.setVisibility(INVISIBLE);
            startButton.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void clearFloatScreen() {
        super.clearFloatScreen();
        isFullScreen = false;
        if (ijzPlayerCallback != null) {
            ijzPlayerCallback.onFullscreen(false);
        }
    }


    /**
     * These control overrides and dissmissControlView pass control visibility to the callback as
     * onToogleClick(true) when controls appear and false when they hide; the playing ones and
     * pause-show also hide the clarity selector, and gif posts keep the bottom progress bar hidden
     * here.
     */
    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        clarity.setVisibility(GONE);
        if (ijzPlayerCallback != null) {
            ijzPlayerCallback.onToogleClick(true);
        }
        if (typePost == AppConfig.TYPE_POST_GIF)
            bottomProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        clarity.setVisibility(GONE);
        if (ijzPlayerCallback != null) {
            ijzPlayerCallback.onToogleClick(false);
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        clarity.setVisibility(View.GONE);
        if (ijzPlayerCallback != null) {
            ijzPlayerCallback.onToogleClick(true);
        }
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        if (ijzPlayerCallback != null) {
            ijzPlayerCallback.onToogleClick(false);
        }
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        if (ijzPlayerCallback != null) {
            ijzPlayerCallback.onToogleClick(false);
        }
    }

    /**
     * Saves the last playback position for idPost as a string through RealmController, and writes
     * nothing for a zero position. The view's context is cast to Activity, so the view must be
     * created with an Activity context.
     */
    public void writeCacheFile() {
        if (currDuration != 0) {
            VideoDurationObj dur = new VideoDurationObj();
            dur.setDuration(String.valueOf(currDuration));
            dur.setIdPost(idPost);
            RealmController.with((Activity) getContext()).addVideoCache(dur.getIdPost(), dur.getDuration());
        }
    }

    /**
     * Sets the start button per state: the back selector while playing, hidden on error, the play
     * selector plus replay text after completion, and otherwise a gif or play icon by post type
     * without changing its visibility.
     */
    @Override
    public void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_back_tiny_selector);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            if (typePost == AppConfig.TYPE_POST_GIF)
                startButton.setImageResource(R.drawable.ic_gif);
            else
                startButton.setImageResource(R.drawable.ic_play_press);
            replayTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After the library's visibility pass, gif posts always lose the bottom progress bar and
     * bottom container, whatever values were passed.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        if (typePost == AppConfig.TYPE_POST_GIF) {
            bottomProgressBar.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // Only positive positions are kept, so a reset to 0 does not erase the last position
        // before writeCacheFile runs.
        if (position > 0)
            currDuration = position;

        if (typePost == AppConfig.TYPE_POST_GIF) {
            bottomProgressBar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        writeCacheFile();
        isSetNoMore = false;
        countError = 0;
        super.onDetachedFromWindow();
    }

    /**
     * Gif posts in a list forward the tap to iClickVideoCallback instead of toggling controls; gif
     * posts elsewhere toggle controls but keep the start button hidden.
     */
    @Override
    public void onClickUiToggle() {
        if (typePost != AppConfig.TYPE_POST_GIF) {
            super.onClickUiToggle();
        } else {
            if (isListView) {
                if (iClickVideoCallback != null) {
                    iClickVideoCallback.onClickVideo();
                }
            } else {
                super.onClickUiToggle();
                startButton.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void setBufferProgress(int bufferProgress) {
        if (typePost == AppConfig.TYPE_POST_GIF)
            bottomProgressBar.setVisibility(View.INVISIBLE);
        else
            super.setBufferProgress(bufferProgress);
    }

    /**
     * Replaces the library's error UI: in normal and list windows every control is hidden except
     * the bottom progress bar and retry layout; fullscreen also shows the start button, which
     * updateStartImage then hides for the error state. Other screens keep their controls as they
     * are.
     */
    @Override
    public void changeUiToError() {
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);
                updateStartImage();
                break;
            default:
                break;
        }
    }

    /**
     * Hook for progress codes with an empty body here: 1 first preparing, 2 first info, 3 an
     * error, 4 a retry started.
     */
    protected void reportProgress(int kind) {
    }

    public IClickVideoCallback getiClickVideoCallback() {
        return iClickVideoCallback;
    }

    public void setiClickVideoCallback(IClickVideoCallback iClickVideoCallback) {
        this.iClickVideoCallback = iClickVideoCallback;
    }

    public int getCountError() {
        return countError;
    }

    public void setCountError(int countError) {
        this.countError = countError;
    }

    /**
     * Drops the data source and resets the shared lookup flag and error count, as init does but
     * without the UI work.
     */
    public void clearData() {
        isSetNoMore = false;
        countError = 0;
        dataSourceObjects = null;
    }

    public void showPreparing() {
        changeUiToPreparing();
    }

    /**
     * Restarts a gif in place: a new texture view, transient audio focus, the screen kept on, and
     * the data source and current link handed to JZMediaManager with this player set as first
     * floor. It bypasses startVideo, so no other player is released and no link lookup runs.
     */
    public void replayVideoForGif() {
        Object currentUrl = getCurrentUrl();

        if (currentUrl == null || currentUrl.toString().contains("")) {
            replayTextView.setVisibility(View.GONE);
            Log.d("JiaoZiVideoPlayer", "startVideo [" + this.hashCode() + "] ");
            initTextureView();
            addTextureView();
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            JZMediaManager.setDataSource(dataSourceObjects);
            JZMediaManager.setCurrentDataSource(JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex));
            JZMediaManager.instance().positionInList = positionInList;
            JZVideoPlayerManager.setFirstFloor(this);
        }
    }

    /**
     * Asks the server (type 1, token, device id, Android os id) whether to show a rating popup; on
     * HTTP 200 with isshow 1 the host BaseActivity shows it, and failures are ignored. The context
     * is cast to BaseActivity, so any other context throws there.
     */
    protected void sendCheckRatingRequest() {
        String token = SharePrefUtils.getLoginStatusToken(getContext());
        String deviceId = mUtils.getDeviceID(getContext());
        BodyPopupRating bodyPopupRating = new BodyPopupRating();
        bodyPopupRating.setType(1);
        bodyPopupRating.setToken(token);
        bodyPopupRating.setDeviceid(deviceId);
        bodyPopupRating.setOs_id(AppConfig.OS_ANROID);
        Call<PopupRatingResponse> call = CommonVls.creatApiService().showPopupRating(bodyPopupRating);
        call.enqueue(new Callback<PopupRatingResponse>() {
            @Override
            public void onResponse(Call<PopupRatingResponse> call, Response<PopupRatingResponse> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body() != null && response.body().getIsshow() == 1) {
                        if (getContext() != null) {
                            BaseActivity activity = (BaseActivity) getContext();
                            if (activity != null) {
                                activity.showPopupRating();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PopupRatingResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches a playable link for a non-youtube index 3 link by sending idPost, then reads
     * qualities.auto[0].url from the JSON reply, stores it as link0 and starts it on the UI thread
     * through the library's startVideo. A JSON error or the two-argument failure callback falls
     * back to link2, while the other failure callbacks do nothing.
     */
    private void getDailyMotionLink() {
        APIGetLinkGif apiExecGetLinkGif = new APIGetLinkGif();
        BodyGetLinkGif bodyGetLinkGif = new BodyGetLinkGif();
        bodyGetLinkGif.setId(idPost);
        apiExecGetLinkGif.callAPI(bodyGetLinkGif);

        apiExecGetLinkGif.setApiListener(new APIListener() {
            @Override
            public void onResponseSuccess(String jsonRes) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonRes.toString());
                    if (jsonObject != null) {
                        JSONObject qualities = jsonObject.getJSONObject("qualities");
                        JSONArray jsonArray = qualities.getJSONArray("auto");
                        JSONObject obj = jsonArray.getJSONObject(0);
                        final String urlGif = obj.getString("url");
                        currentUrlMapIndex = 0;
                        setCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex, urlGif);
                        Activity activity = (Activity) getContext();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyJZVideoPlayerStandard.super.startVideo();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    playGifFallback();
                }
            }

            public void onResponseSuccess(BaseResponseObj responseObj) {

            }

            @Override
            public void onResponseFailed(String message) {

            }

            @Override
            public void onResponseFailed(String message, int typeApi) {
                playGifFallback();
            }

            @Override
            public void onResponseFailed(int typeError) {

            }
        });
    }

    /**
     * The gif link could not be had: the index 2 link plays instead, as for a failed stream link.
     */
    private void playGifFallback() {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Restarts through the library's startVideo, so no lookup is attempted again even
                // with video priority 1.
                currentUrlMapIndex = 2;
                setUp(dataSourceObjects, 2, isListView ? SCREEN_WINDOW_LIST : SCREEN_WINDOW_NORMAL);
                MyJZVideoPlayerStandard.super.startVideo();
            }
        });
    }
}

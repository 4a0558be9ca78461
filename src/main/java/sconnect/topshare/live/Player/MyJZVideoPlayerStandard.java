/*
 * Customizes the library's standard video player view for list (feed) and detail screens and for
 * GIF versus video posts, adjusting which controls show in each player state. Setup and start go
 * through a PlayerVideoPresenter built in the constructor: setUp and startVideo hand their
 * arguments to it, and it replies through the IPlayerListener methods, which call the library's
 * setUp and superStartVideo. The isSetNoMore flag links the two paths, because startVideo sets it
 * and setUp stops reaching the presenter while it is true. Playback errors move through link
 * indices before the library's own error handling is used, and state changes are forwarded to an
 * optional IJZPlayerCallback.
 */
package sconnect.topshare.live.Player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import java.util.LinkedHashMap;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomMediaPlayer.JZExoPlayer;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.FirebaseUtils.FirebaseEventUtils;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.PopupRatingResponse;
import sconnect.topshare.live.UIListener.IClickVideoCallback;
import sconnect.topshare.live.UIListener.IJZPlayerCallback;
import sconnect.topshare.live.Utils.AndroidUtils;

public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard implements IPlayerListener {
    private boolean isListView = false;
    private int typePost = AppConfig.TYPE_POST_VIDEO;
    /**
     * Set true while preparing or playing and false on normal, pause and auto-complete; on error
     * it is cleared only in list view. It is passed to the presenter before each setup and start.
     */
    private boolean isPlaying = false;
    private boolean isFullScreen = false;
    private String idPost = "";
    /**
     * Last positive playback position seen in setProgressAndText; written to the cache on detach
     * when nonzero.
     */
    private long currDuration = 0;
    private IClickVideoCallback iClickVideoCallback = null;
    /**
     * Makes onStatePreparing notify the presenter only once until onError or clearData resets it.
     */
    private boolean isPrepared = false;
    /**
     * Makes onInfo report progress only for the first info event until onError or clearData resets
     * it.
     */
    private boolean isPlayOK=false;
    /**
     * Once true, overridden setUp calls are ignored and repeated startVideo calls are handled
     * differently; init, onError, onDetachedFromWindow, clearData and setSetNoMore clear it.
     */
    public  boolean isSetNoMore = false;
    private String videoName="";
    /**
     * Errors since the last init, clearData or detach; onError picks the next link index from it,
     * and changeUiToError shows nothing below 3.
     */
    private int countError=0;
    /**
     * Set on auto-complete so changeUiToNormal keeps the replay text and start button hidden in
     * detail view.
     */
    private boolean isFinishPlaying=false;
    private PlayerVideoPresenter playerVideoPresenter;
    private static final String TAG_EXO="PlayerLog";
    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
        changeUIFirst();
        // The presenter is given this view, which implements IPlayerListener, so its results come
        // back through the callback methods at the end of this class.
        playerVideoPresenter=new PlayerVideoPresenter(this,context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerVideoPresenter=new PlayerVideoPresenter(this,context);
        changeUIFirst();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        AndroidUtils.logApp(TAG_EXO,"Init Video Player");
        isSetNoMore = false;
        countError=0;
        // Cleared so a later retry in onError cannot reuse links from an earlier setup.
        dataSourceObjects = null;
        changeUIFirst();
        // Stores the application context rather than the activity; APIBase's timings read it.
        JZUtils.setCurrentContext(context.getApplicationContext());
        firebaseEventUtils=new FirebaseEventUtils(context); //send firbase event
    }
    FirebaseEventUtils firebaseEventUtils;
    /**
     * Fills the thumbnail, puts the app's strings on the retry button and error text, and hides
     * the clarity selector.
     */
    private void changeUIFirst(){
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mRetryBtn.setText(getResources().getString(R.string.str_replay));
        int count = mRetryLayout.getChildCount();
        // Only the first TextView child of the retry layout gets the error message; the loop stops
        // there.
        for (int i = 0; i < count; i++) {
            View v = mRetryLayout.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setText(getResources().getString(R.string.str_load_video_error));
                break;
            }
        }
        clarity.setVisibility(GONE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        isPlaying = false;
        isFinishPlaying=true;
        if(typePost==AppConfig.TYPE_POST_GIF||isListView){
            fullscreenButton.setVisibility(View.GONE);
        }
        if (typePost == AppConfig.TYPE_POST_GIF) {
            startButton.setVisibility(View.INVISIBLE);
            bottomProgressBar.setVisibility(View.INVISIBLE);
        }
        if(!isListView){
            replayTextView.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.INVISIBLE);
        }
        // GIF posts do not report finishing to the callback; only videos do.
        if (ijzPlayerCallback != null && typePost != AppConfig.TYPE_POST_GIF) {ijzPlayerCallback.onPlayerFinishPlaying();}

        // The answer arrives in onCheckRatingSuccess, which may show the rating popup.
        playerVideoPresenter.sendCheckRatingRequest();

    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (isListView) {
            isPlaying = false;
        }
        // GIF posts show no retry button after an error.
        if (typePost == AppConfig.TYPE_POST_GIF) {mRetryBtn.setVisibility(View.GONE);}

        if (ijzPlayerCallback != null){ ijzPlayerCallback.onPlayerError();}
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        isPlaying = false;
        if(!isListView){ replayTextView.setVisibility(View.INVISIBLE);}
        if (ijzPlayerCallback != null){ ijzPlayerCallback.onPlayerPause();}
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        isPlaying = true;
        if(typePost==AppConfig.TYPE_POST_GIF){  bottomProgressBar.setVisibility(View.GONE); }
        if (ijzPlayerCallback != null){ ijzPlayerCallback.onPlayerStart();}
        // Undoes the disabling that setUp applies to the start button in detail view.
        if (!startButton.isEnabled()) {  startButton.setEnabled(true); }
    }

    @Override
    public void startVideo() {
        // The empty branch swallows repeated starts for detail videos and list GIFs.
        if((isListView==false&&isSetNoMore==true &&typePost==AppConfig.TYPE_POST_VIDEO)
                ||
                (isListView==true&&isSetNoMore==true&&typePost==AppConfig.TYPE_POST_GIF))
        {

        }
        else
        {
            if(isListView==true&&isSetNoMore==true && typePost==AppConfig.TYPE_POST_VIDEO)
            {
                // releaseAllVideos releases every player, not only this one, before the list video
                // starts again.
                JZVideoPlayer.releaseAllVideos();
            }

            playerVideoPresenter.setListView(isListView);
            playerVideoPresenter.setPlaying(isPlaying);
            // The flag's old value is passed, before it is set just below, so the presenter can
            // tell a first start from a later one.
            playerVideoPresenter.startVideoForPlay(isSetNoMore);


            // From here the overridden setUp stops forwarding to the presenter until one of the
            // resets listed at the field clears the flag.
            isSetNoMore =true;

            if (typePost == AppConfig.TYPE_POST_GIF || isListView)
                fullscreenButton.setVisibility(View.GONE);
            hideThumb();


            // Post types other than video and GIF log no event.
            switch (typePost) {
                case AppConfig.TYPE_POST_VIDEO:firebaseEventUtils.logEvent("PLAY_VIDEO");break;
                case AppConfig.TYPE_POST_GIF:firebaseEventUtils.logEvent("PLAY_GIF");break;
            }
        }


    }

    /**
     * Start path the presenter callbacks use. An HLS playlist URL (.m3u8) on a video post switches
     * the media interface to JZExoPlayer first; setMediaInterface is static, so the choice applies
     * to the library as a whole, and other URLs keep whatever interface was set before.
     */
    public void superStartVideo(){
        if(getCurrentUrl().toString().contains(".m3u8")&&typePost==AppConfig.TYPE_POST_VIDEO){

            JZVideoPlayer.setMediaInterface(new JZExoPlayer());

        }AndroidUtils.logApp(TAG_EXO,"superStartVideo :"+videoName);

        // Skips the library start while already playing, so a repeated callback does not restart
        // playback.
        if(currentState!=CURRENT_STATE_PLAYING) super.startVideo();
    }


    @Override
    public void onStateNormal() {
        super.onStateNormal();
        isPlaying = false;
        // Brings back the duration label that hideThumb removed when playback began.
        showThumb();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // Counted as playing from preparation on, not only once frames play.
        isPlaying = true;
        if(!isPrepared){
            isPrepared=true;
            playerVideoPresenter.onPlayerPreparing();
        }

    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        hideThumb();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if(!isPlayOK){
            isPlayOK=true;
            playerVideoPresenter.reportProgress(2);

        }

    }

    @Override
    public void onError(int what, int extra) {
        isPlayOK=false;
        isPrepared=false;
        countError++;
        playerVideoPresenter.reportLink(1);
        playerVideoPresenter.reportProgress(3);
        if (countError> 3) {
            super.onError(what, extra);

        }else{
            AndroidUtils.logApp(TAG_EXO," TRy new url link");
            int url_current = countError;
            // Cleared so the overridden setUp below passes the new index to the presenter instead
            // of ignoring it.
            isSetNoMore = false;
            if (url_current == 3)
            {
                playerVideoPresenter.startGetLinkStream(url_current,dataSourceObjects);
                playerVideoPresenter.reportProgress(4);
            }
            else
            {
                // Set before setUp so the library starts from the retried index.
                currentUrlMapIndex = url_current;
                if(isListView)
                {
                    setUp(dataSourceObjects, url_current, SCREEN_WINDOW_LIST);
                }
                else
                {
                    // A fullscreen player stays fullscreen.
                    setUp(dataSourceObjects, url_current, currentScreen == SCREEN_WINDOW_FULLSCREEN ? SCREEN_WINDOW_FULLSCREEN : SCREEN_WINDOW_NORMAL);
                }
                playerVideoPresenter.reportProgress(4);
                // Starts right after setUp instead of waiting for the presenter's
                // onSetupVideoFinish.
                superStartVideo();
            }
        }
    }

    @Override
    public void onCompletion() {
        try {
            super.onCompletion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Getter/Setter
     */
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
     * Optional label owned by the caller; shown over the thumbnail for video posts and hidden once
     * playback begins.
     */
    private CustomTextView txtDuration;

    public void setThumbControl(CustomTextView txtThumb) {
        txtDuration = txtThumb;
    }

    @Override
    public void startWindowTiny() {
    }

    protected void showDebugToast(String text) {
    }

    public void hideThumb() {
        if (txtDuration != null) {
            txtDuration.setVisibility(View.INVISIBLE);
        }
        if (typePost == AppConfig.TYPE_POST_GIF) {
            bottomProgressBar.setVisibility(GONE);
        }
    }

    /**
     * Restores the duration label for video posts only; the loading spinner is hidden in both
     * cases.
     */
    public void showThumb() {
        if (txtDuration != null) {
            if (typePost == AppConfig.TYPE_POST_VIDEO) {
                txtDuration.setVisibility(View.VISIBLE);
            }
        }
        loadingProgressBar.setVisibility(INVISIBLE);
    }

    private IJZPlayerCallback ijzPlayerCallback;

    public IJZPlayerCallback getIjzPlayerCallback() {
        return ijzPlayerCallback;
    }

    public void setIjzPlayerCallback(IJZPlayerCallback ijzPlayerCallback) {
        this.ijzPlayerCallback = ijzPlayerCallback;
    }

    @Override
    public void startWindowFullscreen() {
        if (isListView) {
            AndroidUtils.logApp("MyJZVideoPlayerStandard", "Cannot full screen");
        } else {
            isFullScreen = true;
            super.startWindowFullscreen();
            clarity.setVisibility(View.GONE);
        }
    }
    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        if(isListView==false)
        {
            if(currentScreen!=-1)
            {
                startButton.setEnabled(false);
            }

        }
        if (!isSetNoMore) {
            playerVideoPresenter.setIdPost(idPost);
            playerVideoPresenter.setListView(isListView);
            playerVideoPresenter.setPlaying(isPlaying);
            playerVideoPresenter.setupVideoForPlay(dataSourceObjects,defaultUrlMapIndex,screen,objects);

        }
    }


    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
    }

    /**
     * Stores linkStream in the first element's map under "link" plus the index, so index 3 writes
     * key "link3" and replaces any value there. A null or empty map is left alone; a first element
     * of another type throws ClassCastException.
     */
    public void setCurrentFromDataSource(Object[] dataSourceObjects, int defaultUrlMapIndex, String linkStream) {
        LinkedHashMap linkedHashMap = ((LinkedHashMap) dataSourceObjects[0]);
        if (linkedHashMap != null && linkedHashMap.size() > 0) {
            linkedHashMap.put(String.format("link%d", defaultUrlMapIndex), linkStream);
        }
    }

    @Override
    public void onStatePrepared() {
        super.onStatePrepared();

        // Presenter callbacks are removed before it is told of preparation, and idPost is
        // refreshed so the report names the current post.
        playerVideoPresenter.removeCallBacks();
        playerVideoPresenter.setIdPost(idPost);
        playerVideoPresenter.onPlayerPrepared();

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

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        if(isListView==false&&isFinishPlaying==true)
        {
            replayTextView.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void clearFloatScreen() {
        // Leaving fullscreen resets the flag and tells the callback fullscreen is off.
        super.clearFloatScreen();
        isFullScreen = false;
        if (ijzPlayerCallback != null) ijzPlayerCallback.onFullscreen(false);
    }

    @Override
    public void changeUiToPlayingShow() {
        // The toggle callback gets true whenever the controls are shown and false whenever they
        // are cleared or dismissed, in the methods down to dissmissControlView.
        super.changeUiToPlayingShow();
        clarity.setVisibility(View.GONE);
        if (ijzPlayerCallback != null) ijzPlayerCallback.onToogleClick(true);
        if (typePost == AppConfig.TYPE_POST_GIF) bottomProgressBar.setVisibility(View.INVISIBLE);

    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();

        clarity.setVisibility(View.GONE);
        if (ijzPlayerCallback != null) ijzPlayerCallback.onToogleClick(false);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        clarity.setVisibility(View.GONE);
        if (ijzPlayerCallback != null) ijzPlayerCallback.onToogleClick(true);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        if (ijzPlayerCallback != null) ijzPlayerCallback.onToogleClick(false);
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();

        if (ijzPlayerCallback != null) ijzPlayerCallback.onToogleClick(false);
    }

    @Override
    public void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.INVISIBLE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            if (typePost == AppConfig.TYPE_POST_GIF)
                startButton.setImageResource(R.drawable.ic_gif);
            else startButton.setImageResource(R.drawable.ic_play_thumb);
            replayTextView.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        if (typePost == AppConfig.TYPE_POST_GIF) {
            bottomProgressBar.setVisibility(GONE);
            bottomContainer.setVisibility(GONE);
        }
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // Zero positions are skipped so a reset does not erase the position saved on detach.
        if (position > 0)
            currDuration = position;
        if (typePost == AppConfig.TYPE_POST_GIF) {
            bottomProgressBar.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(currDuration!=0) playerVideoPresenter.writeCacheFile(currDuration);
        isSetNoMore=false;
        countError=0;


        playerVideoPresenter.removeCallBacks();
    }



    @Override
    public void onClickUiToggle() {

        if (typePost != AppConfig.TYPE_POST_GIF)
            super.onClickUiToggle();
        else {
            if (isListView) {
             if(iClickVideoCallback!=null) iClickVideoCallback.onClickVideo();
            } else {
                super.onClickUiToggle();
                startButton.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void setBufferProgress(int bufferProgress) {
        if (typePost == AppConfig.TYPE_POST_GIF) {
            bottomProgressBar.setVisibility(View.INVISIBLE);
        } else {
            super.setBufferProgress(bufferProgress);
        }
    }

    @Override
    public void changeUiToError() {
        if(countError>=3)
        {
            switch (currentScreen) {
                case SCREEN_WINDOW_NORMAL:
                case SCREEN_WINDOW_LIST:
                    setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                            View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);
                    updateStartImage();
                    break;
                case SCREEN_WINDOW_FULLSCREEN:
                    setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                            View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);
                    updateStartImage();
                    break;
                default:
                    break;
            }
        }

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



    public void showErrorLink() {
        // Shows the retry layout directly, whatever the player state.
        mRetryLayout.setVisibility(VISIBLE);
    }

    /**
     * Resets the player for a new post so the next setUp reaches the presenter again.
     */
    public void clearData() {
        isSetNoMore = false;
        countError=0;
        dataSourceObjects=null;
        // A new post reports its own preparing and progress, and keeps no old position.
        isPrepared = false;
        isPlayOK = false;
        currDuration = 0;
    }

    public void showPreparing(){
        // Same preparing UI the library uses, including hiding the thumbnail label.
        changeUiToPreparing();
    }

    @Override
    public void onSetupVideoFinish(Object[] datasource, int indexPlay, int screen, boolean isStartVideo, Object... objects) {
        AndroidUtils.logApp(TAG_EXO,"onSetupVideoFinish :"+videoName+"/ idpost = "+idPost);
        currentUrlMapIndex = indexPlay;
        super.setUp(datasource, indexPlay,screen);
        if (isStartVideo){
            superStartVideo();
        }
    }

    @Override
    public void onVideoStartPlay() {
        AndroidUtils.logApp(TAG_EXO,"onVideoStartPlay :"+videoName);
        superStartVideo();
    }

    @Override
    public void onGetLinkFailed(Object[] datasource, int indexPlay, int screen, boolean isStartVideo, Object... objects) {
        AndroidUtils.logApp(TAG_EXO,"onGetLinkFailed :"+videoName);

        currentUrlMapIndex = indexPlay;
        super.setUp(datasource, indexPlay,screen);
        if (isStartVideo){

            superStartVideo();
        }
    }

    @Override
    public void onCheckRatingSuccess(PopupRatingResponse popupRatingResponse) {
        if(popupRatingResponse.getIsshow()==1&&getContext()!=null)
        {
            BaseActivity baseActivity=(BaseActivity)getContext();
            if(baseActivity!=null) baseActivity.showPopupRating();
        }
    }

    @Override
    public void onGetLinkProcessing() {
        changeUiToPreparing();
    }

    public boolean isSetNoMore() {
        return isSetNoMore;
    }

    public void setSetNoMore(boolean setNoMore) {
        isSetNoMore = setNoMore;
    }




    /**
     * Lets a holder drop the presenter's pending callbacks without detaching the view.
     */
    public void removeCallBacks() {
        playerVideoPresenter.removeCallBacks();
    }





}

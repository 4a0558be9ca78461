/*
 * Auto-plays GIF posts in a RecyclerView as the user scrolls. onScrolled caches the visible range
 * of a LinearLayoutManager as visibleCount, which bounds how many child views each pass inspects.
 * Every scroll-state change runs a pause pass, preceded on idle by a play pass and an
 * IdleStateListener call. A pass hands the first player that is visible enough to handleVideo,
 * which uses lastPosition and currPosition to avoid acting twice on one item.
 */
package sconnect.topshare.live.Listener;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayer;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.Player.MyJZVideoPlayerStandard;
import sconnect.topshare.live.R;
import sconnect.topshare.live.Utils.AndroidUtils;

public class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

    private IdleStateListener idleStateListener;
    private int firstVisibleItem = 0;
    private int lastVisibleItem = 0;
    /**
     * Last minus first visible position, widened to 2 in the cases handled in onScrolled; it caps
     * the child indices autoPlayVideo scans.
     */
    private int visibleCount = 0;

    /**
     * Adapter position of the player matched by the latest pass; -1 until one matches.
     */
    private int currPosition = -1;
    /**
     * Position last started or clicked; handleVideo does nothing while it equals currPosition, so
     * resetting it through the setter lets an item be handled again.
     */
    private int lastPosition = -1;


    private enum VideoTagEnum {
        TAG_AUTO_PLAY_VIDEO,
        TAG_PAUSE_VIDEO
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
                if (idleStateListener != null) {
                    idleStateListener.inStateIdle();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break;
        }
        autoPlayVideo(recyclerView, VideoTagEnum.TAG_PAUSE_VIDEO);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (idleStateListener != null) {
            idleStateListener.onScrolled(dx, dy);
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers leave the cached range unchanged.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            firstVisibleItem = linearManager.findFirstVisibleItemPosition();
            lastVisibleItem = linearManager.findLastVisibleItemPosition();
            visibleCount = lastVisibleItem - firstVisibleItem;
            // Example: first 3, last 3 gives 0 and becomes 2, while first 0, last 0 stays 0; a
            // difference of 1, as first 3, last 4, also becomes 2.
            if (lastVisibleItem > 0 && firstVisibleItem > 0 && visibleCount == 0) {
                visibleCount = 2;
            }
            if (visibleCount == 1) {
                visibleCount = 2;
            }

        }
    }

    /**
     * Index i counts child views, not adapter positions; children lacking the player, main layout
     * or bottom layout are skipped.
     */
    private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum handleVideoTag) {
        for (int i = 0; i < visibleCount; i++) {
            if (recyclerView != null && recyclerView.getChildAt(i) != null
                    && recyclerView.getChildAt(i).findViewById(R.id.videoplayer) != null
            ) {
                LinearLayout layoutMain = recyclerView.getChildAt(i).findViewById(R.id.layoutmain);
                MyJZVideoPlayerStandard videoPlayer = recyclerView.getChildAt(i).findViewById(R.id.videoplayer);
                LinearLayout layout_bottom = recyclerView.getChildAt(i).findViewById(R.id.layout_bottom);

                if (layoutMain != null && layout_bottom != null) {

                    Rect rect = new Rect();
                    layoutMain.getLocalVisibleRect(rect);

                    int videoheight = layoutMain.getHeight();

                    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                    float desityDPI = metrics.density; // Ti le pixel scale (0.75, 1, 1.5, 2,...)
                    int bottomHeight = 0;
                    // Height in dp; above 400 dp bottomHeight is half of it. Example: 1200 px at
                    // density 2 is 600 dp, giving 300, while 600 px at density 2 is 300 dp and
                    // keeps 0.
                    int desityHeight = Math.round(videoheight / desityDPI);
                    if (videoheight / desityDPI > 400.0f) {
                        bottomHeight = Math.round(desityHeight * 0.5f);
                    }


                    // rect.top is how far the upper edge is clipped and must be at most
                    // bottomHeight, and the visible bottom must reach 65% of the height, 780 for
                    // 1200 px; the first match ends the pass.
                    if (rect.top <= bottomHeight
                            && rect.bottom >= (videoheight * 0.65)) {
                        handleVideo(handleVideoTag, videoPlayer);
                        // Updated after handleVideo, which therefore compares against the
                        // previously matched position.
                        currPosition = videoPlayer.positionInList;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Both branches require a GIF post and lastPosition unequal to currPosition, then store the
     * player's position in lastPosition.
     */
    private void handleVideo(VideoTagEnum handleVideoTag, MyJZVideoPlayerStandard videoPlayer) {
        switch (handleVideoTag) {
            case TAG_AUTO_PLAY_VIDEO:
                if (!videoPlayer.isPlaying() && lastPosition != currPosition) {
                    if (videoPlayer.getTypePost() == AppConfig.TYPE_POST_GIF) {
                        videoPlayer.setPlaying(true);
                        videoPlayer.showPreparing();
                        videoPlayer.setSetNoMore(false);
                        videoPlayer.setCountError(0);
                        videoPlayer.startVideo();

                        lastPosition = videoPlayer.positionInList;
                    }

                }
                break;

            case TAG_PAUSE_VIDEO:
                // Paused players are skipped; others get their error count and no-more flag
                // cleared and a simulated tap on the start button.
                if (videoPlayer.currentState != JZVideoPlayer.CURRENT_STATE_PAUSE) {

                    if (videoPlayer.getTypePost() == AppConfig.TYPE_POST_GIF
                            && lastPosition != currPosition) {

                        videoPlayer.setCountError(0);
                        videoPlayer.setSetNoMore(false);
                        videoPlayer.startButton.performClick();

                        lastPosition = videoPlayer.positionInList;

                        AndroidUtils.logApp("autoscroll", "perform click");
                    }
                }
                break;
        }

    }


    public IdleStateListener getIdleStateListener() {
        return idleStateListener;
    }

    public void setIdleStateListener(IdleStateListener idleStateListener) {
        this.idleStateListener = idleStateListener;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getCurrPosition() {
        return currPosition;
    }

    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }
}

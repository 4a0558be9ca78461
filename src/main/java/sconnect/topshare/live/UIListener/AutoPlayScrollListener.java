/*
 * Starts or pauses GIF-type posts in a RecyclerView as the user scrolls. onScrolled records how
 * many visible rows a LinearLayoutManager shows into visibleCount. onScrollStateChanged then walks
 * that many child views and picks the first whose main layout is visible enough. It then either
 * starts that row's player or clicks its start button. currPosition and lastPosition carry over
 * between passes and decide whether the chosen row is acted on again. An optional
 * IdleStateListener receives every scroll delta and each moment scrolling comes to rest.
 */
package sconnect.topshare.live.UIListener;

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
    /**
     * currPosition is the list position of the last row that passed the visibility test, and
     * lastPosition is the last row this listener started or clicked; both begin at -1.
     */
    private int firstVisibleItem = 0, lastVisibleItem = 0, visibleCount = 0, currPosition = -1, lastPosition = -1;
    private IdleStateListener idleStateListener;
    private enum VideoTagEnum {TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO}

    // tao chuc nang khi cuon thi auto scroll
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // On idle, the play pass runs before the pause pass below. If play started a row, it has
        // set lastPosition equal to currPosition, so the pause pass then leaves that row alone.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
                if (idleStateListener != null)
                    idleStateListener.inStateIdle();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
            default:

                break;
        }
        // Runs after every state change, including after the idle play pass above.
        autoPlayVideo(recyclerView, VideoTagEnum.TAG_PAUSE_VIDEO);
    }

    // tao chuc nang lay first va last visible item
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (idleStateListener != null)
            idleStateListener.onScrolled(dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = ((LinearLayoutManager) layoutManager);

            firstVisibleItem = linearManager.findFirstVisibleItemPosition();
            lastVisibleItem = linearManager.findLastVisibleItemPosition();

            // Worked numbers: with first 3 and last 3 the span is 0 and becomes 2, and with first
            // 4 and last 5 it is 1 and becomes 2. With first 0 and last 0 it stays 0, so
            // autoPlayVideo checks no child. Layout managers other than LinearLayoutManager leave
            // the previous value in place.
            visibleCount = lastVisibleItem - firstVisibleItem;

            if (lastVisibleItem > 0 && firstVisibleItem > 0 && visibleCount == 0) {
                visibleCount = 2;
            }

            if (visibleCount == 1) {
                visibleCount = 2;
            }
        }
    }

    // tao chuc nang auto play video
    private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum handleVideoTag) {
        // tao chuc nang de xem no play 1 video co dc nam full khong
        for (int i = 0; i < visibleCount; i++) {
            // i is a child index in the RecyclerView's current layout, not an adapter position;
            // rows without a videoplayer view are passed over.
            if (recyclerView == null
                    || recyclerView.getChildAt(i) == null
                    || recyclerView.getChildAt(i).findViewById(R.id.videoplayer) == null) {
                continue;
            }

            LinearLayout layoutMain = recyclerView.getChildAt(i).findViewById(R.id.layoutmain);
            MyJZVideoPlayerStandard videoPlayer = recyclerView.getChildAt(i).findViewById(R.id.videoplayer);
            LinearLayout layout_bottom = recyclerView.getChildAt(i).findViewById(R.id.layout_bottom);

            if (layoutMain == null || layout_bottom == null)
                continue;

            Rect rect = new Rect();
            layoutMain.getLocalVisibleRect(rect);
            int videoheight = layoutMain.getHeight();
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            float desityDPI = displayMetrics.density;
            // Converts the pixel height to dp. Only rows taller than 400 dp allow their top to be
            // clipped, by up to half that dp height.
            int desityHeight = Math.round(videoheight / desityDPI);
            int bottomHeight = 0;
            if (videoheight / desityDPI > 400) {
                bottomHeight = Math.round(desityHeight * 0.5f);
            }
            // Example at density 2: a 1000 px row is 500 dp, so bottomHeight is 250, and it
            // qualifies when rect.top is at most 250 and rect.bottom at least 650. A 600 px row is
            // 300 dp, so rect.top must be 0 and rect.bottom at least 390.
            if ((rect.top <= bottomHeight) && (rect.bottom >= (videoheight * 0.65))) {
                handleVideo(handleVideoTag, videoPlayer);
                // Set after handleVideo returns, so handleVideo compared lastPosition with the row
                // found by the previous pass; returning here means only the first qualifying child
                // is handled.
                currPosition = videoPlayer.positionInList;
                return;
            }
        }
    }

    private void handleVideo(VideoTagEnum handleVideoTag, MyJZVideoPlayerStandard videoPlayer) {
        switch (handleVideoTag) {
            case TAG_AUTO_PLAY_VIDEO:
                // Starts only a GIF post that is not already playing and is not the row last
                // handled. It resets the player's error count and flags first, then records the
                // row as lastPosition.
                if (!videoPlayer.isPlaying() && lastPosition != currPosition && videoPlayer.getTypePost() == AppConfig.TYPE_POST_GIF) {
                    videoPlayer.setPlaying(true);
                    videoPlayer.showPreparing();
                    videoPlayer.setSetNoMore(false);
                    videoPlayer.setCountError(0);
                    videoPlayer.startVideo();
                    lastPosition = videoPlayer.positionInList;
                }
                break;
            case TAG_PAUSE_VIDEO:
                // Skips players already paused, non-GIF posts, and the row last handled.
                if (videoPlayer.currentState != JZVideoPlayer.CURRENT_STATE_PAUSE && videoPlayer.getTypePost() == AppConfig.TYPE_POST_GIF && lastPosition != currPosition) {
                    videoPlayer.setCountError(0);
                    videoPlayer.setSetNoMore(false);
                    // Leaves the state change to the player's own start button handling instead of
                    // changing the state here.
                    videoPlayer.startButton.performClick();
                    lastPosition = videoPlayer.positionInList;
                    AndroidUtils.logApp("autoscroll", "perform click");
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

    /**
     * Changing lastPosition or currPosition from outside changes which row the next pass will
     * start or click.
     */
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

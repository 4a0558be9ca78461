package sconnect.topshare.live.CustomMediaPlayer;

import android.content.Context;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import sconnect.topshare.live.CachePlayer.CacheManager;
import sconnect.topshare.live.R;

/**
 * Media interface over ExoPlayer, chosen by FragmentTabHomeContent's player config and by the
 * player for .m3u8 links. The player is built and driven on the main thread, where its events
 * arrive and are handed to the current JZVideoPlayer; the calls JZMediaManager makes on its media
 * thread (prepare, setSurface, release) are posted there in order.
 * The media source follows the link: HLS for .m3u8, progressive for direct files.
 */
public class JZExoPlayer extends JZMediaInterface implements Player.Listener {

    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Set when the first STATE_READY of the current media has been reported as onPrepared.
     */
    private boolean isPrepared = false;

    @Override
    public void start() {
        simpleExoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void prepare() {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            Context context = JZMediaManager.textureView.getContext().getApplicationContext();
            isPrepared = false;
            simpleExoPlayer = new SimpleExoPlayer.Builder(context).build();
            simpleExoPlayer.addListener(this);
            // dataSourceObjects[1] is the loop flag of mUtils.generateObjPlayer (true for gifs).
            if (dataSourceObjects.length > 1 && (Boolean) dataSourceObjects[1]) {
                simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            }
            MediaItem mediaItem = MediaItem.fromUri(currentDataSource.toString());
            simpleExoPlayer.setMediaSource(new DefaultMediaSourceFactory(buildDataSourceFactory(context)).createMediaSource(mediaItem));
            simpleExoPlayer.setPlayWhenReady(true);
            simpleExoPlayer.prepare();
        });
    }

    /**
     * Reads a url's bytes from the pre-cache first (CacheManager's SimpleCache, keyed by the url
     * as CustomCacheExoUtils writes it), then from the network. Playback does not write to it.
     * Without the cache (CacheManager.initContext not run) it reads from the network only.
     */
    private DataSource.Factory buildDataSourceFactory(Context context) {
        DataSource.Factory upstreamFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));
        SimpleCache simpleCache = CacheManager.getSimpleCache();
        if (simpleCache == null) {
            return upstreamFactory;
        }
        return new CacheDataSource.Factory()
                .setCache(simpleCache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    @Override
    public void pause() {
        simpleExoPlayer.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return simpleExoPlayer != null && simpleExoPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        simpleExoPlayer.seekTo(time);
    }

    @Override
    public void release() {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (simpleExoPlayer != null) {
                simpleExoPlayer.release();
                simpleExoPlayer = null;
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        return simpleExoPlayer != null ? simpleExoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return simpleExoPlayer != null ? simpleExoPlayer.getDuration() : 0;
    }

    @Override
    public void setSurface(final Surface surface) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (simpleExoPlayer != null) {
                simpleExoPlayer.setVideoSurface(surface);
            }
        });
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        simpleExoPlayer.setVolume(leftVolume);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        JZVideoPlayer jzVideoPlayer = JZVideoPlayerManager.getCurrentJzvd();
        if (jzVideoPlayer == null || simpleExoPlayer == null) {
            return;
        }
        switch (state) {
            case Player.STATE_READY:
                if (!isPrepared) {
                    isPrepared = true;
                    jzVideoPlayer.onPrepared();
                }
                break;
            case Player.STATE_ENDED:
                jzVideoPlayer.onAutoCompletion();
                break;
            default:
                break;
        }
        jzVideoPlayer.setBufferProgress(simpleExoPlayer.getBufferedPercentage());
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // 1000 is no code the library ignores (it skips 38, -38 and -19); the player then tries its
        // next link.
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            JZVideoPlayerManager.getCurrentJzvd().onError(1000, error.type);
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK && JZVideoPlayerManager.getCurrentJzvd() != null) {
            JZVideoPlayerManager.getCurrentJzvd().onSeekComplete();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        JZMediaManager.instance().currentVideoWidth = videoSize.width;
        JZMediaManager.instance().currentVideoHeight = videoSize.height;
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            JZVideoPlayerManager.getCurrentJzvd().onVideoSizeChanged();
        }
    }
}

/*
 * Adapts ijkplayer to the JZ player's media interface. prepare builds a new IjkMediaPlayer for
 * currentDataSource, registers this object for all seven listener kinds and starts asynchronous
 * preparation. The control methods then call that instance directly. Each ijkplayer event is
 * forwarded to whichever view JZVideoPlayerManager reports as current. The single ijkMediaPlayer
 * field is the only state, so prepare has to run before start, pause, isPlaying, seekTo,
 * setSurface or setVolume.
 */
package sconnect.topshare.live.CustomMediaPlayer;

import android.media.AudioManager;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The players' default media interface (set in HomeActivity), over ijkplayer. JZMediaManager calls
 * prepare and release on its media thread; every player event is handed to the current
 * JZVideoPlayer on the main thread, as the library's JZMediaSystem does.
 */
public class JZMediaIjkplayer extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null until the first prepare; the position and duration getters return 0 while it is null.
     */
    private IjkMediaPlayer ijkMediaPlayer;

    @Override
    public void start() {
        ijkMediaPlayer.start();
    }

    @Override
    public void prepare() {
        // A fresh instance is made on each prepare; releasing an earlier one is left to release().
        ijkMediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // dataSourceObjects[1] is the loop flag of mUtils.generateObjPlayer (true for gifs).
        if (dataSourceObjects.length > 1) {
            // Without a second element the player keeps its default looping; the element must be a
            // Boolean or the cast throws.
            ijkMediaPlayer.setLooping((Boolean) dataSourceObjects[1]);
        }
        // All listeners are attached before prepareAsync, so no prepared or error event can fire
        // without a receiver.
        ijkMediaPlayer.setOnPreparedListener(this);
        ijkMediaPlayer.setOnCompletionListener(this);
        ijkMediaPlayer.setOnBufferingUpdateListener(this);
        ijkMediaPlayer.setScreenOnWhilePlaying(true);
        ijkMediaPlayer.setOnSeekCompleteListener(this);
        ijkMediaPlayer.setOnErrorListener(this);
        ijkMediaPlayer.setOnInfoListener(this);
        ijkMediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            ijkMediaPlayer.setDataSource(currentDataSource.toString());
            // Returns at once; success arrives later through onPrepared, and failure through
            // onError.
            ijkMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad data source is only printed here; no onError is posted to the view for it.
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        ijkMediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        ijkMediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        // Null when release comes before any prepare.
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer != null ? ijkMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer != null ? ijkMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        ijkMediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        ijkMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback starts as soon as the media is ready; the player view then leaves preparing.
        ijkMediaPlayer.start();
        // The current view is read when the task runs on the main thread. The event therefore
        // reaches the view that is current at that moment, and no view if it is null.
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().onAutoCompletion();
            }
        });
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, final int percent) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().onSeekComplete();
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, final int what, final int extra) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().onError(what, extra);
            }
        });
        // True marks the error as handled, so ijkplayer does not follow it with onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, final int what, final int extra) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().onInfo(what, extra);
            }
        });
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // The size is stored on the callback thread before posting, so the view's
        // onVideoSizeChanged reads the new width and height.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                JZVideoPlayerManager.getCurrentJzvd().onVideoSizeChanged();
            }
        });
    }
}

package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer (not served): the player
 * events JZMediaIjkplayer listens to, with the same shapes as ijkplayer's listeners.
 */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    /**
     * Returns true when the error was handled (no completion follows).
     */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /**
     * sarNum/sarDen is the sample aspect ratio; this stand-in always reports 1/1.
     */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }
}

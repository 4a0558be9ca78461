/*
 * Receives player events: play toggles, start, pause, error, completion and fullscreen changes.
 */
package sconnect.topshare.live.Listener;

public interface IJZPlayerCallback {
    void onToogleClick(boolean isPlaying);

    void onPlayerStart();

    void onPlayerPause();

    void onPlayerError();

    void onPlayerFinishPlaying();

    void onFullscreen(boolean isFullscreen);
}

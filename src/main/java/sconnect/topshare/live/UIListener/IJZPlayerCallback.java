/*
 * Callbacks for player events: fullscreen change, control toggle, start, finish, error, pause.
 */
package sconnect.topshare.live.UIListener;

public interface IJZPlayerCallback {
    void onFullscreen(boolean isFullscreen);

    void onToogleClick(boolean hasShow);

    void onPlayerStart();

    void onPlayerFinishPlaying();

    void onPlayerError();

    void onPlayerPause();
}

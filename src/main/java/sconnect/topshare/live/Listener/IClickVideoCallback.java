/*
 * Notified when a video view is clicked, with no arguments.
 */
package sconnect.topshare.live.Listener;

public interface IClickVideoCallback {
    void onClickVideo();
}

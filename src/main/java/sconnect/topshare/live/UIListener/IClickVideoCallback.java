/*
 * Single no-argument callback for a click on a video.
 */
package sconnect.topshare.live.UIListener;

public interface IClickVideoCallback {
    void onClickVideo();
}

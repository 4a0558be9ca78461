/*
 * Callback that reports whether an ad loaded or failed, with its type and list position.
 */
package sconnect.topshare.live.UIListener;

public interface AdsLoadListener {
    void onAdLoadFailed(int type, int position);
    void onAdLoaded(int type, int position);
}

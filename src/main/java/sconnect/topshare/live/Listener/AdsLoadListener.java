package sconnect.topshare.live.Listener;

/**
 * Reports the ad load result for a list position, with an error code.
 */
public interface AdsLoadListener {
    void onAdLoaded(int position, int error);

    void onAdLoadFailed(int position, int error);
}

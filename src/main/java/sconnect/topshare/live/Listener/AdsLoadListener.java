package sconnect.topshare.live.Listener;

/**
 * Reports the ad load result for a list position, with the ad type.
 */
public interface AdsLoadListener {
    void onAdLoaded(int type, int position);

    void onAdLoadFailed(int type, int position);
}

/*
 * Keeps one native-ad loader for the app and refreshes it on a fixed cycle. createInstance builds
 * the single instance, and its constructor creates a NativeAdsManager for the given id and count.
 * The constructor then starts a load with all media cached and registers itself for the result. A
 * CountDownTimer of timeRepeat milliseconds restarts itself when it finishes and requests a fresh
 * batch each time, so loading repeats until the timer is cancelled. The result callbacks only
 * record success or failure in isAdLoaded, which callers read.
 */
package sconnect.topshare.live.Utils;

import android.content.Context;
import android.os.CountDownTimer;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;

import sconnect.topshare.live.UIListener.AdsLoadListener;

public class FacebookAdManager implements NativeAdsManager.Listener {
    private static String TAG = FacebookAdManager.class.toString();
    private static String adId;
    private static Context context;
    private static int adPreload = 10;
    private static NativeAdsManager nativeAdsManager;
    private static FacebookAdManager instance;
    /**
     * Static and shared, built by the constructor and restarted from its own onFinish.
     */
    private static CountDownTimer timer;
    /**
     * Cycle length in milliseconds, ten minutes by default. It is read when the timer is built, so
     * setTimeRepeat afterwards does not change a timer already running.
     */
    private static int timeRepeat = 600_000;
    private AdsLoadListener adsLoadListener = null;
    /**
     * True before any result arrives; each load callback overwrites it.
     */
    private boolean isAdLoaded = true;

    public FacebookAdManager(String adId, Context context, int adPreload) {
        this.context = context;
        this.adId = adId;
        addTestDeviceAd();
        // Uses the adPreload argument, not the static field of that name, as the number of ads to
        // request.
        nativeAdsManager = new NativeAdsManager(context, adId, adPreload);
        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        nativeAdsManager.setListener(this);

        // The 20 ms ticks do nothing; only onFinish matters.
        timer = new CountDownTimer(timeRepeat, 20) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    // Restarting from onFinish turns the one-shot countdown into a repeating
                    // cycle; any exception is caught and printed.
                    startTimer();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        timer.start();
    }

    public static void createInstance(String adId, Context context, int adPreload) {
        // Later calls keep the first instance and only log, so their arguments are not used.
        if (instance == null)
            instance = new FacebookAdManager(adId, context, adPreload);
        else
            AndroidUtils.logApp(TAG, "FacebookAdManager instance inited");
    }

    public static FacebookAdManager getInstance() {
        return instance;
    }

    public static void setInstance(FacebookAdManager instance) {
        FacebookAdManager.instance = instance;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void reloadAdUnitId(String adId) {
    }

    public Context getContext() {
        return context;
    }

    /**
     * Writes the static field, so the change is shared by the whole class.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public int getAdPreload() {
        return adPreload;
    }

    public void setAdPreload(int adPreload) {
        this.adPreload = adPreload;
    }

    public NativeAdsManager getNativeAdsManager() {
        return nativeAdsManager;
    }

    public void setNativeAdsManager(NativeAdsManager nativeAdsManager) {
        this.nativeAdsManager = nativeAdsManager;
    }

    public AdsLoadListener getAdsLoadListener() {
        return adsLoadListener;
    }

    public void setAdsLoadListener(AdsLoadListener adsLoadListener) {
        this.adsLoadListener = adsLoadListener;
    }

    @Override
    public void onAdsLoaded() {
        AndroidUtils.logApp(TAG, "onAdsLoaded");
        // A successful batch marks ads as available.
        isAdLoaded = true;
    }

    @Override
    public void onAdError(AdError adError) {
        AndroidUtils.logApp(TAG, adError.getErrorMessage());

        // An error marks ads as unavailable until the next successful load.
        isAdLoaded = false;
    }

    public boolean isAdLoaded() {
        return isAdLoaded;

    }

    public void setAdLoaded(boolean adLoaded) {
        isAdLoaded = adLoaded;
    }

    private void addTestDeviceAd() {
    }

    public static int getTimeRepeat() {
        return timeRepeat;
    }

    public static void setTimeRepeat(int timeRepeat) {
        FacebookAdManager.timeRepeat = timeRepeat;
    }

    private void startTimer() {
        // Restarts the countdown first, then asks the shared manager for a new batch with all
        // media cached.
        timer.start();
        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }

    private void cancelTimer() {
        timer.cancel();
    }
}

/*
 * Holds app-wide settings in static fields: per-slot ad lists, cache limits, update and player
 * flags, and report timing. createInstance builds one instance, whose constructor seeds two
 * default ad slots. It then decides from the stored last-use time whether each slot may show an
 * ad. New slot settings are loaded by calling clearConfig and then addConfigAd once per ConfigObj,
 * which keeps the four per-slot lists the same length. The remaining members are static getters
 * and setters over the same shared fields.
 */
package sconnect.topshare.live.Utils;

import android.content.Context;

import java.util.ArrayList;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.RetrofitEntities.ConfigObj;

public class ConfigUtils {

    private static long lastUseTime = 0;
    /**
     * One flag per ad slot; clearConfig leaves this list as it is, and setShowAd ignores indexes
     * past its end.
     */
    private static ArrayList<Boolean> isShowAd = new ArrayList<>();
    private static ArrayList<Integer> pageShowAd = new ArrayList<>();
    private static ArrayList<Integer> defaultAd = new ArrayList<>();
    /**
     * Minimum milliseconds since the stored last use before a slot may show an ad; the default of
     * 60000 is one minute.
     */
    private static ArrayList<Long> defaultTimeRange = new ArrayList<>();
    private static ArrayList<Long> defaultTimeReload = new ArrayList<>();
    private static int videoPrioriy = 0;
    /**
     * Set once by createInstance; clearConfig and addConfigAd reach the static lists through it.
     */
    private static ConfigUtils instanceConfig;
    private static int size_cache = 50;
    private static String versionUpdate = "1";
    private static boolean isForceUpdate = false;
    private static long timeCache = 172800000;
    private static int maxCacheSize = 50;
    private static int preloadAd = 4;
    private static int playerSwitch = 0;
    private static int playerDefault = 0;
    private static long timeSendReport = 7200000;

    public ConfigUtils(Context context) {
        // Appends rather than replaces: each construction adds two default slots to the shared
        // lists, which is why createInstance builds only when no instance exists.
        for (int i = 0; i < 2; i++) {
            pageShowAd.add(4);
            defaultAd.add(AppConfig.TYPE_POST_FBAD_NATIVE);
            defaultTimeRange.add(60000L);
            defaultTimeReload.add(60000L);
            isShowAd.add(false);
        }

        // Runs after the defaults exist, so defaultTimeRange has indexes 0 and 1 to compare
        // against.
        initTime(context);
    }

    public static void createInstance(Context context) {
        if (instanceConfig == null) {
            AndroidUtils.logApp("Init config","createInstance");
            instanceConfig = new ConfigUtils(context);
        }
    }

    private static void initTimeForShowAd(Context context, int adConfig) {
        // Skips slots with no time range, such as when clearConfig has emptied the list and
        // addConfigAd has not refilled it; isShowAd then keeps its previous value.
        if (adConfig < defaultTimeRange.size()) {
            // Also stores the read value in the static lastUseTime as a side effect.
            lastUseTime = SharePrefUtils.getLastUseTime(context);
            long currTime = System.currentTimeMillis();
            // Example with a 60000 ms range: a last use 30 seconds ago leaves the slot at false,
            // and one 90 seconds ago sets it to true.
            if (currTime - lastUseTime >= defaultTimeRange.get(adConfig)) {
                setShowAd(true, adConfig);
            } else
                setShowAd(false, adConfig);
        }
    }

    /**
     * Only slots 0 and 1 are checked. Only two flags are ever seeded, so setShowAd would ignore
     * higher slots anyway.
     */
    public static void initTime(Context context) {
        initTimeForShowAd(context, 0);
        initTimeForShowAd(context, 1);
    }

    public static long getLastUseTime() {
        return lastUseTime;
    }

    public static void setLastUseTime(long lastUseTime) {
        ConfigUtils.lastUseTime = lastUseTime;
    }

    /**
     * Returns the shared list itself, so changes made through it are seen by every reader.
     */
    public static ArrayList<Boolean> getIsShowAd() {
        return isShowAd;
    }

    public static void setIsShowAd(ArrayList<Boolean> isShowAd) {
        ConfigUtils.isShowAd = isShowAd;
    }

    public static ArrayList<Integer> getPageShowAd() {
        return pageShowAd;
    }

    public static void setShowAd(boolean isShow, int idx) {
        // Out-of-range indexes are dropped instead of growing the list.
        if (idx < isShowAd.size())
            ConfigUtils.isShowAd.set(idx, isShow);
    }

    public static void setPageShowAd(ArrayList<Integer> pageShowAd) {
        ConfigUtils.pageShowAd = pageShowAd;
    }

    public static ArrayList<Integer> getDefaultAd() {
        return defaultAd;
    }

    public static void setDefaultAd(ArrayList<Integer> defaultAd) {
        ConfigUtils.defaultAd = defaultAd;
    }

    public static ArrayList<Long> getDefaultTimeRange() {
        return defaultTimeRange;
    }

    public static void setDefaultTimeRange(ArrayList<Long> defaultTimeRange) {
        ConfigUtils.defaultTimeRange = defaultTimeRange;
    }

    public static ArrayList<Long> getDefaultTimeReload() {
        return defaultTimeReload;
    }

    public static void setDefaultTimeReload(ArrayList<Long> defaultTimeReload) {
        ConfigUtils.defaultTimeReload = defaultTimeReload;
    }

    public static int getVideoPrioriy() {
        return videoPrioriy;
    }

    public static void setVideoPrioriy(int videoPrioriy) {
        ConfigUtils.videoPrioriy = videoPrioriy;
    }

    public static ConfigUtils getInstanceConfig() {
        return instanceConfig;
    }

    public static void setInstanceConfig(ConfigUtils instanceConfig) {
        ConfigUtils.instanceConfig = instanceConfig;
    }

    /**
     * Empties the four per-slot lists but not isShowAd; calls to addConfigAd are expected next so
     * index i again describes one slot across all four lists.
     */
    public void clearConfig() {
        ConfigUtils.instanceConfig.pageShowAd.clear();
        ConfigUtils.instanceConfig.defaultAd.clear();
        ConfigUtils.instanceConfig.defaultTimeRange.clear();
        ConfigUtils.instanceConfig.defaultTimeReload.clear();
    }

    /**
     * Appends one entry to each of the four lists in step, so they stay the same length and line
     * up by index.
     */
    public void addConfigAd(ConfigObj configObj) {
        ConfigUtils.instanceConfig.pageShowAd.add(configObj.getPage());
        ConfigUtils.instanceConfig.defaultAd.add(configObj.getTypead());
        ConfigUtils.instanceConfig.defaultTimeRange.add(configObj.getTimeshow());
        ConfigUtils.instanceConfig.defaultTimeReload.add(configObj.getTimereload());
    }

    public static int getSize_cache() {
        return size_cache;
    }

    public static void setSize_cache(int size_cache) {
        ConfigUtils.size_cache = size_cache;
    }

    public static String getVersionUpdate() {
        return versionUpdate;
    }

    public static void setVersionUpdate(String versionUpdate) {
        ConfigUtils.versionUpdate = versionUpdate;
    }

    public static boolean isForceUpdate() {
        return isForceUpdate;
    }

    public static void setIsForceUpdate(boolean isForceUpdate) {
        ConfigUtils.isForceUpdate = isForceUpdate;
    }

    public static long getTimeCache() {
        return timeCache;
    }

    public static void setTimeCache(long timeCache) {
        ConfigUtils.timeCache = timeCache;
    }

    public static int getMaxCacheSize() {
        return maxCacheSize;
    }

    public static void setMaxCacheSize(int maxCacheSize) {
        ConfigUtils.maxCacheSize = maxCacheSize;
    }

    public static int getPreloadAd() {
        return preloadAd;
    }

    public static void setPreloadAd(int preloadAd) {
        ConfigUtils.preloadAd = preloadAd;
    }

    public static int getPlayerSwitch() {
        return playerSwitch;
    }

    public static void setPlayerSwitch(int playerSwitch) {
        ConfigUtils.playerSwitch = playerSwitch;
    }

    public static int getPlayerDefault() {
        return playerDefault;
    }

    public static void setPlayerDefault(int playerDefault) {
        ConfigUtils.playerDefault = playerDefault;
    }

    public static long getTimeSendReport() {
        return timeSendReport;
    }

    public static void setTimeSendReport(long timeSendReport) {
        ConfigUtils.timeSendReport = timeSendReport;
    }
}

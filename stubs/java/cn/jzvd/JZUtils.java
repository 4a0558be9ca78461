package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Stand-in for jiaozivideoplayer 6.2.12's own JZUtils, which scripts/prepare-android.sh leaves out
 * of the class path. It carries the members the library's other classes call, written from what
 * those callers need, and three that only the app's patched player library had:
 * setCurrentContext, getCurrentContext and getTime_load_player.
 * <p>
 * A data source is the player's Object[] whose element 0 is a LinkedHashMap of URL keys to URLs;
 * an index counts entries of that map in insertion order.
 */
public class JZUtils {

    private static final String PROGRESS_PREFS = "JZVD_PROGRESS";

    /** The context the player last set, read by the API timing reports. */
    private static volatile Context currentContext;
    /** SystemClock.elapsedRealtime() when setCurrentContext last ran, 0 before. */
    private static volatile long playerLoadedAt;

    /** The player's init hands its application context here. */
    public static void setCurrentContext(Context context) {
        currentContext = context;
        playerLoadedAt = SystemClock.elapsedRealtime();
    }

    /** The context the player last set, or null before any player was made. */
    public static Context getCurrentContext() {
        return currentContext;
    }

    /**
     * Milliseconds since the player was last loaded (its init sets the current context), or 0
     * before any player was made.
     */
    public static long getTime_load_player() {
        return playerLoadedAt == 0 ? 0 : SystemClock.elapsedRealtime() - playerLoadedAt;
    }

    /**
     * For example 65000 gives "01:05" and 3725000 gives "1:02:05"; 0, negatives and a day or more
     * give "00:00".
     */
    public static String stringForTime(long timeMs) {
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The Activity the context is or wraps, or null. */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /** The AppCompatActivity the context is or wraps, or null. */
    public static AppCompatActivity getAppCompActivity(Context context) {
        Activity activity = scanForActivity(context);
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /** The window of the context's Activity, or null when it has none. */
    public static Window getWindow(Context context) {
        Activity activity = scanForActivity(context);
        return activity == null ? null : activity.getWindow();
    }

    /** Keeps the play position of a URL while JZVideoPlayer.SAVE_PROGRESS is on. */
    public static void saveProgress(Context context, Object url, long progress) {
        if (!JZVideoPlayer.SAVE_PROGRESS || url == null) {
            return;
        }
        progressPrefs(context).edit().putLong(url.toString(), progress).apply();
    }

    /** The kept play position of a URL, or 0 (also while JZVideoPlayer.SAVE_PROGRESS is off). */
    public static long getSavedProgress(Context context, Object url) {
        if (!JZVideoPlayer.SAVE_PROGRESS || url == null) {
            return 0;
        }
        return progressPrefs(context).getLong(url.toString(), 0);
    }

    /** Forgets the kept position of the URL, or of every URL when url is null. */
    public static void clearSavedProgress(Context context, Object url) {
        if (url == null) {
            progressPrefs(context).edit().clear().apply();
        } else {
            progressPrefs(context).edit().remove(url.toString()).apply();
        }
    }

    /** The URL at the index of the data source's map, or null when there is none. */
    public static Object getCurrentFromDataSource(Object[] dataSourceObjects, int index) {
        return getValueFromLinkedMap(urlMap(dataSourceObjects), index);
    }

    /** The value at the index of the map in insertion order, or null when there is none. */
    public static Object getValueFromLinkedMap(LinkedHashMap<String, Object> map, int index) {
        if (map == null || index < 0) {
            return null;
        }
        Iterator<Object> values = map.values().iterator();
        for (int i = 0; values.hasNext(); i++) {
            Object value = values.next();
            if (i == index) {
                return value;
            }
        }
        return null;
    }

    /** The URL key at the index of the data source's map, or null when there is none. */
    public static String getKeyFromDataSource(Object[] dataSourceObjects, int index) {
        LinkedHashMap<String, Object> map = urlMap(dataSourceObjects);
        if (map == null || index < 0) {
            return null;
        }
        Iterator<String> keys = map.keySet().iterator();
        for (int i = 0; keys.hasNext(); i++) {
            String key = keys.next();
            if (i == index) {
                return key;
            }
        }
        return null;
    }

    /** Whether any URL of the data source's map equals the object. */
    public static boolean dataSourceObjectsContainsUri(Object[] dataSourceObjects, Object object) {
        LinkedHashMap<String, Object> map = urlMap(dataSourceObjects);
        return map != null && object != null && map.containsValue(object);
    }

    @SuppressWarnings("unchecked")
    private static LinkedHashMap<String, Object> urlMap(Object[] dataSourceObjects) {
        if (dataSourceObjects == null || dataSourceObjects.length == 0
                || !(dataSourceObjects[0] instanceof LinkedHashMap)) {
            return null;
        }
        return (LinkedHashMap<String, Object>) dataSourceObjects[0];
    }

    private static SharedPreferences progressPrefs(Context context) {
        return context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
    }
}

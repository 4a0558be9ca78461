package sconnect.topshare.live.Utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Text formatting for counts, durations and dates, and the data source arrays of the video
 * player.
 */
public class mUtils {
    /**
     * Format of the server's dates (comments, notifications) and of the report time stamps.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Short count text: 999 stays "999", 1500 gives "1.5K", 2300000 gives "2.3M".
     */
    public static String convertViewToString(long views) {
        if (views < 1000) {
            return String.valueOf(views);
        } else if (views < 1000000) {
            return String.format(Locale.US, "%.1fK", views / 1000f);
        } else {
            return String.format(Locale.US, "%.1fM", views / 1000000f);
        }
    }

    /**
     * Duration in seconds as "m:ss", or "h:mm:ss" from one hour on: 75 gives "1:15", 3725 gives
     * "1:02:05".
     */
    public static String convertDurationToString(long duration) {
        long hours = duration / 3600;
        long minutes = (duration % 3600) / 60;
        long seconds = duration % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Elapsed milliseconds as "mm:ss.SSS", e.g. 1234 gives "00:01.234".
     */
    public static String convertLongToTime(long millis) {
        return String.format(Locale.US, "%02d:%02d.%03d", millis / 60000, (millis / 1000) % 60, millis % 1000);
    }

    /**
     * Cuts text longer than maxLength to maxLength characters followed by "...".
     */
    public static String formatString(String text, int maxLength) {
        if (text != null && text.length() > maxLength) {
            return text.substring(0, maxLength) + "...";
        }
        return text;
    }

    /**
     * A server date as the time passed since then, e.g. "5 minutes ago"; a date in another format
     * is shown as it came.
     */
    public static String getTimeRange(String date) {
        try {
            Date time = new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
            return DateUtils.getRelativeTimeSpanString(time.getTime(), System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getCurrentTimeToString() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    public static String getDeviceID(Context context) {
        return AndroidUtils.getDeviceID(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return AndroidUtils.isNetworkConnected(context);
    }

    /**
     * Builds the player's data source: element 0 maps "link0".."link3" to the given urls in that
     * order, element 1 is the loop flag. Slots are fixed (the player and PlayerVideoPresenter read
     * them by index), so a null or empty url keeps its slot with a null value, which is what they
     * test for an absent link.
     */
    public static Object[] generateObjPlayer(String[] urls, boolean isLoop) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < urls.length; i++) {
            String url = urls[i];
            map.put(String.format(Locale.US, "link%d", i), url == null || url.equalsIgnoreCase("") ? null : url);
        }
        return new Object[]{map, isLoop};
    }

    /**
     * Replaces the url in slot index of a data source made by generateObjPlayer; an empty or null
     * map is left unchanged.
     */
    public static void setCurrentFromDataSource(Object[] dataSourceObjects, int index, String url) {
        LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) dataSourceObjects[0];
        if (map != null && map.size() > 0) {
            map.put(String.format(Locale.US, "link%d", index), url);
        }
    }
}

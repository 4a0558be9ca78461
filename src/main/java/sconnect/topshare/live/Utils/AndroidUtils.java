package sconnect.topshare.live.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Static helpers shared by the screens: logging, connectivity, device id, toasts, sharing and the
 * soft keyboard.
 */
public class AndroidUtils {

    public static void logApp(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * True only when there is an active network that is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The device's ANDROID_ID, sent as "deviceid" in every request; "" when the system has none,
     * so it is never null.
     */
    public static String getDeviceID(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId != null ? deviceId : "";
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String getStringFromRes(int resId, Context context) {
        return context.getResources().getString(resId);
    }

    /**
     * Adds the user id to a post's share url as the "uid" query parameter, e.g. ("http://a/p?id=1",
     * "7") gives "http://a/p?id=1&uid=7". With no user id the url is returned unchanged.
     */
    public static String createUrlShare(String urlShare, String uid, Context context) {
        if (uid == null || uid.equalsIgnoreCase("")) {
            return urlShare;
        }
        String separator = urlShare.contains("?") ? "&" : "?";
        return urlShare + separator + "uid=" + uid;
    }

    /**
     * Opens the system share sheet with the url as plain text.
     */
    public static void shareContent(Context context, String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(shareIntent, null));
    }

    /**
     * Hides the keyboard of an activity's window; any other context is left alone.
     */
    public static void hideKeyBoard(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = activity.getWindow().getDecorView();
            }
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and opens the keyboard for it. A layout hands the focus to its first
     * focusable child (e.g. the comment box), and the keyboard is opened for that child.
     */
    public static void showKeyBoard(View view, Context context) {
        view.requestFocus();
        View focused = view.findFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(focused != null ? focused : view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Height of a media of width x height shown across the full screen width, e.g. 400x300 on a
     * 1080 px wide screen gives 810.
     */
    public static int calculateScaleHeight(int width, int height) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        return screenWidth * height / width;
    }
}

/*
 * Small static getters and setters over the app's default SharedPreferences. They hold the login
 * token, avatar, user name, user id, badge count, a notify flag and two once-only timestamps.
 * Every setter writes with apply(): the new value can be read in memory at once and reaches disk
 * asynchronously. With a null context, setters do nothing and getters return a default ("" or 0 or
 * false). The two timestamp getters are the exception: they return the current time.
 */
package sconnect.topshare.live.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharePrefUtils {
    public static void setLoginStatusToken(Context mContext, String token) {
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = sharedPref.edit();
            // Stored under "login_status"; getLoginStatusToken returns "" when it was never set.
            // refreshTokenInfo resets it to "".
            editor.putString("login_status", token);
            editor.apply();
        }
    }

    public static String getLoginStatusToken(Context mContext) {
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            return sharedPref.getString("login_status", "");
        } else {
            return "";
        }
    }

    public static void setUserAvatar(Context mContext, String token) {
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = sharedPref.edit();
            // The given string is stored under the "current_user" key.
            editor.putString("current_user", token);
            editor.apply();
        }
    }

    public static String getUserAvatar(Context mContext) {
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            return sharedPref.getString("current_user", "");
        } else {
            return "";
        }
    }

    public static void setUserName(Context mContext, String token) {
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = sharedPref.edit();
            // The given string is stored under the "last_user_login" key.
            editor.putString("last_user_login", token);
            editor.apply();
        }
    }

    public static String getUserName(Context mContext) {
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            return sharedPref.getString("last_user_login", "");
        } else {
            return "";
        }
    }

    public static void saveLastUseTime(Context mContext) {
        // Writes only when nothing is stored yet (stored value 0), so the first use time is kept
        // for good. With a null context the getter returns the current time, which is non-zero, so
        // nothing is written.
        long lastUseTime = getLastUseTime(mContext);
        if (lastUseTime == 0) {
            lastUseTime = System.currentTimeMillis();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("TIME_USE", lastUseTime);
            editor.apply();
        }
    }

    public static long getLastTimeCache(Context mContext) {
        // Starts at the current time so that a null context returns now rather than 0. With a
        // context, the stored value is returned, or 0 if it was never set.
        long lastUseTime = System.currentTimeMillis();
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            lastUseTime = sharedPref.getLong("LAST_TIME_CACHE", 0);
        }
        return lastUseTime;
    }

    public static void setLastTimeCache(Context mContext) {
        // Written once, in the same way as saveLastUseTime. A later call leaves the first stored
        // timestamp in place until the key is cleared elsewhere.
        long lastUseTime = getLastTimeCache(mContext);
        if (lastUseTime == 0) {
            lastUseTime = System.currentTimeMillis();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("LAST_TIME_CACHE", lastUseTime);
            editor.apply();
        }
    }

    public static long getLastUseTime(Context mContext) {
        // Same defaults as getLastTimeCache: 0 means never saved, and the current time means no
        // context.
        long lastUseTime = System.currentTimeMillis();
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            lastUseTime = sharedPref.getLong("TIME_USE", 0);
        }
        return lastUseTime;
    }

    public static void refreshTokenInfo(Context mContext) {
        if (mContext != null) {
            // Clears only the token, name and avatar. The user id, badge and notify flag are kept.
            setLoginStatusToken(mContext, "");
            setUserName(mContext, "");
            setUserAvatar(mContext, "");
        }
    }

    public static void setUserId(Context mContext, String userId) {
        // A null userId is ignored, so the earlier stored value stays. Note the key used is
        // "user_balance".
        if (mContext != null && userId != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("user_balance", userId);
            editor.apply();
        }
    }

    public static String getUserId(Context mContext) {
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            return sharedPref.getString("user_balance", "");
        } else {
            return "";
        }
    }

    public static void setBadge(Context mContext, int badge) {
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("badge", badge);
            editor.apply();
        }
    }

    public static int getBadge(Context mContext) {
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            // Returns 0 when no badge has been stored.
            return sharedPref.getInt("badge", 0);
        } else {
            return 0;
        }
    }

    public static void setHasNotify(Context mContext, boolean isHasNotify) {
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("hasnotify", isHasNotify);
            editor.apply();
        }
    }

    public static boolean getHasNotify(Context mContext) {
        if (mContext != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            // Returns false when the flag was never set.
            return sharedPref.getBoolean("hasnotify", false);
        } else {
            return false;
        }
    }
}

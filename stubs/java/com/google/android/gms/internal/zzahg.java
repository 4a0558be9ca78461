package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for zzahg, an internal helper of an old Google ads SDK (not served) that the player
 * presenter calls: runOnUiThread posts the Runnable to the main looper.
 */
public class zzahg {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

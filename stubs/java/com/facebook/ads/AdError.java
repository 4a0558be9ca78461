package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for com.facebook.ads.AdError (Audience Network SDK 4.x, not usable here): the error
 * every stand-in load reports, NO_FILL.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Runs a load result on the main looper after the caller returns, as the SDK reports it.
     */
    static void postResult(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}

package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for Twitter Kit's TwitterAuthClient (the kit is not served): a plain local sign-in, not
 * a rebuild. authorize starts an activity for result with action
 * {@code com.twitter.sdk.android.core.identity.AUTHORIZE} and request code 140; whatever answers
 * it returns RESULT_OK with these extras:
 * <ul>
 * <li>{@code user_id} (long): the user id;</li>
 * <li>{@code screen_name} (String): the screen name;</li>
 * <li>{@code tk} (String): the token;</li>
 * <li>{@code ts} (String): the token secret.</li>
 * </ul>
 * onActivityResult then makes that session the active one in TwitterCore and hands it to the
 * callback's success; a cancel or a missing extra goes to failure instead. As in the kit, the
 * waiting callback is shared by every client, so any client that gets the result completes it.
 */
public class TwitterAuthClient {

    private static final String ACTION_AUTHORIZE = "com.twitter.sdk.android.core.identity.AUTHORIZE";
    private static final int REQUEST_CODE = 140;

    /** The callback of the sign-in under way, or null. */
    private static Callback<TwitterSession> pending;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        synchronized (TwitterAuthClient.class) {
            pending = callback;
        }
        try {
            activity.startActivityForResult(new Intent(ACTION_AUTHORIZE), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            takePending();
            callback.failure(new TwitterException("No activity answers the sign-in", e));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Callback<TwitterSession> callback = takePending();
        if (callback == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.failure(new TwitterException("Authorization canceled."));
        } else if (data == null || !data.hasExtra("user_id") || data.getStringExtra("screen_name") == null
                || data.getStringExtra("tk") == null || data.getStringExtra("ts") == null) {
            callback.failure(new TwitterException("Authorization failed: incomplete result."));
        } else {
            TwitterSession session = new TwitterSession(
                    new TwitterAuthToken(data.getStringExtra("tk"), data.getStringExtra("ts")),
                    data.getLongExtra("user_id", 0L), data.getStringExtra("screen_name"));
            TwitterCore.getInstance().getSessionManager().setActiveSession(session);
            callback.success(new Result<>(session));
        }
    }

    private static synchronized Callback<TwitterSession> takePending() {
        Callback<TwitterSession> callback = pending;
        pending = null;
        return callback;
    }
}

/*
 * Sends Firebase Analytics SELECT_CONTENT events from a helper tied to a context. The constructor
 * fetches the analytics instance once. Both logEvent overloads pack their arguments into a Bundle
 * under the standard item-id, item-name and content-type params.
 */
package sconnect.topshare.live.FirebaseUtils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEventUtils {
    private Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;
    public FirebaseEventUtils(Context context)
    {
        mContext = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
    }
    public void logEvent(String itemID, String itemName, String contentType)
    {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
    /**
     * Short form for user actions: only the item name varies, the content type is always
     * user_event, and no item id is set.
     */
    public void logEvent(String itemName)
    {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "user_event");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}

/*
 * Shows a number as a count on a posted notification. Each setBadge call replaces the previous
 * notification with a new, empty-titled one under the next id held in this instance.
 */
package sconnect.topshare.live.Utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import sconnect.topshare.live.R;

public class SpecialBadgeUtils {
    private NotificationManager mNotificationManager;
    private Context mContext;
    /**
     * Starts at 0, so the first setBadge call cancels id 0, which nothing was posted under, and
     * posts under id 1.
     */
    private int notificationId = 0;

    public SpecialBadgeUtils(Context context){
        mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        mContext = context;
    }

    /**
     * Cancels the notification under the current id, then posts one carrying the count under the
     * next id.
     */
    public void setBadge(int badge){
        mNotificationManager.cancel(notificationId);
        notificationId++;
        Notification.Builder builder = new Notification.Builder(mContext)
                .setContentTitle("")
                .setContentText("")
                .setNumber(badge)
                .setSmallIcon(R.mipmap.ic_launcher);
        mNotificationManager.notify(notificationId, builder.build());
    }
}

package sconnect.topshare.live.FirebaseUtils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.ThreadPool.DefaultExecutorSupplier;
import sconnect.topshare.live.Utils.AndroidUtils;

/**
 * Posts the tray notifications of push messages: text only under AppConfig.NOTIFICATION_ID, with a
 * big picture under AppConfig.NOTIFICATION_ID_BIG_IMAGE. A tap opens the given intent.
 */
public class NotificationUtils {
    private static final String TAG = NotificationUtils.class.getSimpleName();
    private static final String CHANNEL_ID = "push_messages";

    private Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null intent gives a notification that opens nothing when tapped.
     */
    public void showNotificationMessage(String title, String message, Intent intent) {
        postNotification(AppConfig.NOTIFICATION_ID, buildNotification(AppConfig.NOTIFICATION_ID, title, message, intent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message)));
    }

    /**
     * The image is downloaded on a background thread and the notification posted from there; when
     * the url is empty or the download fails, the notification is posted without the picture.
     */
    public void showNotificationMessage(final String title, final String message, final Intent intent, final String imageUrl) {
        if (imageUrl == null || imageUrl.equalsIgnoreCase("")) {
            showNotificationMessage(title, message, intent);
            return;
        }
        DefaultExecutorSupplier.getInstance().forLightWeightBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmapFromURL(imageUrl);
                if (bitmap == null) {
                    showNotificationMessage(title, message, intent);
                } else {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                            .setBigContentTitle(title)
                            .setSummaryText(message)
                            .bigPicture(bitmap);
                    postNotification(AppConfig.NOTIFICATION_ID_BIG_IMAGE, buildNotification(AppConfig.NOTIFICATION_ID_BIG_IMAGE, title, message, intent)
                            .setLargeIcon(bitmap)
                            .setStyle(bigPictureStyle));
                }
            }
        });
    }

    /**
     * The notification id is the tap action's request code, so each notification keeps its own
     * extras when a later push replaces the other one's.
     */
    private NotificationCompat.Builder buildNotification(int notificationId, String title, String message, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
        }
        return builder;
    }

    private void postNotification(int notificationId, NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification is shown only in an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.str_notifications), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Null when the image cannot be downloaded or decoded.
     */
    private Bitmap getBitmapFromURL(String imageUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            try {
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            AndroidUtils.logApp(TAG, "Image not loaded: " + e.getMessage());
            return null;
        }
    }

    /**
     * True unless one of this app's processes is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}

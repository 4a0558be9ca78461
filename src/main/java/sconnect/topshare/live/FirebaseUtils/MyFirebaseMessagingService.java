/*
 * Receives Firebase Cloud Messaging pushes and turns them into tray notifications and launcher
 * badge counts. Data payloads go from onMessageReceived to handleDataMessage, which parses the
 * type, postId, badge, destination and imgUrl keys, adds the badge to the stored count, and passes
 * type 6 on to handleNotifyFollow. That method picks a target activity intent, and
 * handleNotification shows it, with a big image when a URL is present. handleIntent covers the
 * case where the app is in the background, reading the same keys from the intent extras. The
 * notificationUtils field is replaced on every show call.
 */
package sconnect.topshare.live.FirebaseUtils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

import sconnect.topshare.live.Activity.DetailCreatorActivity;
import sconnect.topshare.live.Activity.DetailPostActivity;
import sconnect.topshare.live.Activity.HomeActivity;
import sconnect.topshare.live.Activity.UserNotifyActivity;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.PostRelatedObj;
import sconnect.topshare.live.RetrofitEntities.UserDataFirebase;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    private NotificationUtils notificationUtils;
    private NotificationManager mNotificationManager;
    private int notificationId = 0;
    /**
     * Only pushes whose type equals this value reach a notification, in both the data-message and
     * background-intent paths, so inside handleNotifyFollow the type switch lands in the 2 to 7
     * post-detail case.
     */
    private static final int TYPE_FOLLOW_NOTI = 6;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Logs any notification payload, then goes on only for messages whose data map is non-empty; a
     * notification-only message is logged and otherwise dropped here.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        AndroidUtils.logApp(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null) {
            return;
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            AndroidUtils.logApp(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            AndroidUtils.logApp(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                // The title defaults to the app's notifications string and is replaced by the
                // notification title when a notification block comes with the data; otherwise the
                // message body stays null.
                String title = getResources().getString(R.string.str_notifications);
                String message = null;
                if(remoteMessage.getNotification() != null)
                {
                    message = remoteMessage.getNotification().getBody();
                    title = remoteMessage.getNotification().getTitle();
                    remoteMessage.getNotification().getIcon();
                }

                // The image URL starts empty; handleDataMessage takes it from the imgUrl key if
                // present.
                handleDataMessage(message, remoteMessage.getData(), title, "");
            } catch (Exception e) {
                AndroidUtils.logApp(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Shows one notification for the given intent. Type 0 first broadcasts
     * ACTION_CLOSE_SYSTEM_DIALOGS, then shows a text-only notification with no intent, and only
     * while the app is in the foreground. Any other type shows the notification in either state,
     * in big-image form when urlImg is non-empty. A null urlImg is treated as empty so the
     * equalsIgnoreCase checks cannot throw.
     */
    private void handleNotification(String message,String title, int type, Intent newIntent, String urlImg) {
        if(urlImg == null) urlImg = "";
        AndroidUtils.logApp(TAG, "handleNotification");

        if (type == 0) {
            // close system dialogs, show the notification only while the app is in foreground
            Intent broadcastIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            getApplicationContext().sendBroadcast(broadcastIntent);
            // The foreground check comes after the broadcast, so dialogs are closed even when
            // nothing is then shown.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                showNotificationMessage(getApplicationContext(), title, message, null);
            }
        }
        else {
            // show the notification in notification tray, with big image when one is given
            if(!NotificationUtils.isAppIsInBackground(getApplicationContext())){
                if(!urlImg.equalsIgnoreCase("")) {
                    showNotificationMessageWithBigImage(getApplicationContext(), title, message, newIntent, urlImg);
                }else {
                    showNotificationMessage(getApplicationContext(), title, message,  newIntent);
                }
            }
            else {
                if(!urlImg.equalsIgnoreCase("")) {
                    showNotificationMessageWithBigImage(getApplicationContext(), title, message, newIntent, urlImg);
                }else {
                    showNotificationMessage(getApplicationContext(), title, message, newIntent);
                }
            }
        }
    }

    /**
     * Reads optional keys from the data map, with defaults of -1 for type and destination, 0 for
     * badge and empty for postId; a missing imgUrl keeps the urlImg argument. Example: {type=6,
     * badge=2, postId=abc} adds 2 to the badge and routes to the post-detail screen for abc.
     */
    private void handleDataMessage(String message, Map<String, String> json, String title, String urlImg) {
        int type_notify = -1;
        int destination = -1;
        int badge = 0;
        String postId = "";
        // Each key is checked for null before it is read, so absent keys keep their defaults;
        // Integer.parseInt still throws on non-numeric text, and that stops the method before the
        // badge update.
        if(json.get("type")!= null){
            type_notify = Integer.parseInt(json.get("type"));
        }
        if(json.get("postId")!= null){
            postId = json.get("postId");
        }
        if(json.get("badge")!= null){
            badge = Integer.parseInt(json.get("badge"));
        }
        if(json.get("destination")!= null){
            destination = Integer.parseInt(json.get("destination"));
        }
        if(json.get("imgUrl")!=null){
            urlImg = json.get("imgUrl");
        }
        // The badge is updated for every data message, before and regardless of the type check.
        updateBadge(badge);

        if (type_notify == TYPE_FOLLOW_NOTI) {
            // isBackground is false here, so the creator and destination-0 post intents built on
            // this path carry IS_FIREBASE_EXTRAS false.
            handleNotifyFollow(type_notify, message, title,urlImg, destination,postId,json, false);
        }
    }

    /**
     * Updating the badge count, adding the new notification count to the stored one.
     */
    private void updateBadge(int newBadge) {
        // update number badge when in-active
        int currBadge = SharePrefUtils.getBadge(getApplicationContext());
        // Example: a stored 3 plus a new 2 gives 5. With the app in the background the launcher
        // icon shows 5; in the foreground only the stored value changes.
        int totalBadge = currBadge + newBadge;
        if (totalBadge > 0) {
            if (NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                ShortcutBadger.applyCount(getApplicationContext(), totalBadge);
            }
        }
        // The has-notify flag and the total are saved even when the sum is zero or negative, so
        // the next push adds to this saved value.
        SharePrefUtils.setHasNotify(getApplicationContext(), true);
        SharePrefUtils.setBadge(getApplicationContext(), totalBadge);
    }

    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message,  Intent intent) {
        // A new NotificationUtils is built for each call with the given context.
        notificationUtils = new NotificationUtils(context);
        if (intent != null)
        {
            // NEW_TASK combined with CLEAR_TASK makes a tap start the target activity in a new
            // task after the existing one is cleared; a null intent is passed on unchanged.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        notificationUtils.showNotificationMessage(title, message, intent);
    }
    /**
     * Showing notification with text and image
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, Intent intent, String urlImg) {
        notificationUtils = new NotificationUtils(context);
        if (intent != null)
        {
            // Same task flags as the text-only path; the image URL goes to the four-argument
            // showNotificationMessage.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        notificationUtils.showNotificationMessage(title, message, intent, urlImg);
    }

    /**
     * The upstream send callbacks only call the base class and log.
     */
    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
        AndroidUtils.logApp("FirebaseMessaging", "onMessageSent");
    }

    @Override
    public void onSendError(String msgId, Exception e) {
        super.onSendError(msgId, e);
        AndroidUtils.logApp("onSendError", "onSendError");
    }

    /**
     * Runs the base FCM processing first, then re-reads the push from the intent extras, but only
     * when the app is in the background. Notification text comes from the gcm.notification.title
     * and body keys. Numeric keys are read as strings with defaults of -1 or 0 and converted by
     * Integer.valueOf, which throws on non-numeric text.
     */
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        AndroidUtils.logApp(TAG, "handleIntent");
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext()))
        {
            AndroidUtils.logApp(TAG, "App in foreground");
        }
        else {
            AndroidUtils.logApp(TAG, "App in background");
            if(intent != null)
            {
                Bundle bundle = intent.getExtras();
                AndroidUtils.logApp("intent URI",  intent.toUri(0));
                if(bundle != null)
                {
                    int type_notify = Integer.valueOf(bundle.getString("type", "-1"));
                    String postId = bundle.getString("postId", "");
                    String urlImg = bundle.getString("imgUrl");
                    int badge = Integer.valueOf(bundle.getString("badge", "0"));
                    String title = bundle.getString("gcm.notification.title");
                    String message = bundle.getString("gcm.notification.body");
                    int destination = Integer.valueOf(bundle.getString("destination", "-1"));
                    // All existing notifications are cancelled before the badge update and before
                    // the new one is posted, so earlier tray entries are removed.
                    clearAllNotification();
                    updateBadge(badge);
                    if (type_notify == TYPE_FOLLOW_NOTI) {
                        PostRelatedObj postRelatedObj = new PostRelatedObj();
                        postRelatedObj.setId(postId);
                        Intent mIntent = new Intent(getApplicationContext(), DetailPostActivity.class);
                        Bundle bundleExtras = new Bundle();
                        bundleExtras.putParcelable("POST_RELATED_EXTRAS", postRelatedObj);
                        // Unlike the type-switch post intent in handleNotifyFollow, this path sets
                        // the firebase flag to true.
                        bundleExtras.putBoolean("IS_FIREBASE_EXTRAS", true);
                        mIntent.putExtra("BUNDLE_EXTRAS", bundleExtras);
                        // Type 1 shows the notification in either app state, with the big image
                        // when imgUrl was supplied; a missing imgUrl arrives as null and is
                        // treated as empty.
                        handleNotification(message, title, 1, mIntent, urlImg);
                    }
                }
            }
        }
    }

    /**
     * Builds the target intent for a follow notification by type or destination and shows it.
     */
    private void handleNotifyFollow(int type_notify, String message, String title,String iconUrl, int destination,String postId, Map<String, String> json, boolean isBackground) {
        // With no destination, the notify type picks the screen. Type 0 shows a notification with
        // no intent; 1 parses a userData JSON string for the creator's uid and opens the creator
        // detail; 2 to 7 open the post detail for postId; other types show nothing.
        if(destination == -1)
        {
            switch (type_notify) {
                case 0:
                    handleNotification(message, title, 0,null, iconUrl);
                    break;
                case 1:
                    try {
                        if(json!= null) {
                            // An absent userData key, bad JSON, or a missing uid, name or img
                            // field throws and is printed, and no notification is shown for that
                            // push.
                            JSONObject userObj = new JSONObject(json.get("userData").toString());
                            UserDataFirebase userDataFirebase = new UserDataFirebase();
                            userDataFirebase.setUid(userObj.getString("uid"));
                            userDataFirebase.setName(userObj.getString("name"));
                            userDataFirebase.setImg(userObj.getString("img"));
                            if (userDataFirebase != null) {
                                Intent detailCreatorIntent = new Intent(getApplicationContext(), DetailCreatorActivity.class);
                                detailCreatorIntent.putExtra("ID_CREATOR_EXTRAS", userDataFirebase.getUid());
                                // The creator screen is opened in the not-following state, and
                                // isBackground is passed on as the firebase flag.
                                detailCreatorIntent.putExtra("ISFOLLOWING_EXTRAS", false);
                                detailCreatorIntent.putExtra("IS_FIREBASE_EXTRAS", isBackground);
                                handleNotification(message, title,1, detailCreatorIntent, iconUrl);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    PostRelatedObj postRelatedObj = new PostRelatedObj();
                    postRelatedObj.setId(postId);
                    Intent detailPostIntent = new Intent(getApplicationContext(), DetailPostActivity.class);
                    Bundle bundleExtras = new Bundle();
                    bundleExtras.putParcelable("POST_RELATED_EXTRAS", postRelatedObj);
                    // This branch always sets the firebase flag to false, not isBackground.
                    bundleExtras.putBoolean("IS_FIREBASE_EXTRAS", false);
                    detailPostIntent.putExtra("BUNDLE_EXTRAS", bundleExtras);
                    handleNotification(message, title,1, detailPostIntent, iconUrl);
                    break;
                default:
                    break;
            }
        }

        // Runs after the type switch; a destination of -1 falls to default, so at most one of the
        // two switches shows a notification. Destination 0 opens home when postId is empty and the
        // post detail otherwise; 1 opens the user notification screen; any other value shows
        // nothing.
        switch (destination){
            case 0:
                if (postId.equalsIgnoreCase("")) {
                    Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
                    handleNotification(message, title, 1, homeIntent, iconUrl);
                }
                else
                {
                    PostRelatedObj postRelatedObj = new PostRelatedObj();
                    postRelatedObj.setId(postId);
                    Intent detailPostIntent = new Intent(getApplicationContext(), DetailPostActivity.class);
                    Bundle bundleExtras = new Bundle();
                    bundleExtras.putParcelable("POST_RELATED_EXTRAS", postRelatedObj);
                    bundleExtras.putBoolean("IS_FIREBASE_EXTRAS", isBackground);
                    detailPostIntent.putExtra("BUNDLE_EXTRAS", bundleExtras);
                    handleNotification(message, title, 1, detailPostIntent, iconUrl);
                }
                break;
            case 1:
                Intent userIntent = new Intent(getApplicationContext(), UserNotifyActivity.class);
                handleNotification(message, title,1, userIntent, iconUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Cancels every notification this app has posted, using a freshly fetched NotificationManager.
     */
    private void clearAllNotification()
    {
        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}

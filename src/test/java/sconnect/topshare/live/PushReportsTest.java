/*
 * Robolectric tests that drive the app's messaging service, SplashScreen and HomeActivity against
 * the shared local server. They then inspect posted notifications, started intents, stored
 * preferences, Realm rows and the reports the server recorded. setUp makes sure the server is
 * running and its address applied, and keeps the application and its NotificationManager for the
 * tests. push hands an Intent straight to the service's handleIntent. Network replies and
 * background fetches are handled on the main looper, so tests pump it, or loop against a deadline,
 * before asserting.
 */
package sconnect.topshare.live;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import cn.jzvd.JZUtils;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import sconnect.topshare.live.Activity.DetailCreatorActivity;
import sconnect.topshare.live.Activity.DetailPostActivity;
import sconnect.topshare.live.Activity.HomeActivity;
import sconnect.topshare.live.Activity.UserNotifyActivity;
import sconnect.topshare.live.CachePlayer.CacheManager;
import sconnect.topshare.live.FirebaseUtils.MyFirebaseMessagingService;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.RealmController;
import sconnect.topshare.live.Utils.SharePrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: push messages, the start from a push, background reports and the video pre-cache. */
@RunWith(RobolectricTestRunner.class)
public class PushReportsTest {
    private Context app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // Called first so the server is running and SplashScreen has applied its address before
        // any test opens a screen; the returned server is not needed here.
        TestApp.server();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A push as the messaging service receives it: its data keys as string extras. */
    private void push(Intent extras) {
        // Each push goes to a newly built and set-up service instance, so no service object
        // carries state from one push to the next.
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(extras);
    }

    @Test
    public void pushWithBadgeCountsAndItsNotificationOpensThePost() {
        // The stored badge starts at 3 and the push carries "2"; the expected 5 shows the push's
        // badge is added to the stored count, not written over it.
        SharePrefUtils.setBadge(app, 3);
        push(new Intent().putExtra("type", "6").putExtra("postId", "p03").putExtra("badge", "2")
                .putExtra("gcm.notification.title", "New from c3").putExtra("gcm.notification.body", "Harbour"));
        assertEquals(5, SharePrefUtils.getBadge(app));
        assertTrue(SharePrefUtils.getHasNotify(app));

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("New from c3", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent reads the intent wrapped in the PendingIntent, the one a tap on the
        // notification would launch.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(DetailPostActivity.class.getName(), tap.getComponent().getClassName());
        Activity post = TestApp.start(tap);
        // The post page fills its texts from the server's detail reply, so the looper runs for 500
        // ms before the view tree is searched for the exact title.
        TestApp.pump(500);
        assertTrue(TestApp.find(post.getWindow().getDecorView(), view -> view instanceof TextView
                && "Harbour walk at dusk".contentEquals(((TextView) view).getText())) != null);

        // a later push with a picture (fetched in the background) for another post: each keeps its own
        push(new Intent().putExtra("type", "6").putExtra("postId", "p11").putExtra("imgUrl", TestApp.server().baseUrl() + "media/thumb/p11.png")
                .putExtra("gcm.notification.title", "Dancing").putExtra("gcm.notification.body", "Parrot"));
        // The picture push is shown only once its image has been fetched, so this pumps in 100 ms
        // steps, re-reading the notifications, until a second one is posted or 10 s of real time
        // pass.
        for (long end = System.currentTimeMillis() + 10000; posted.size() < 2 && System.currentTimeMillis() < end; ) {
            TestApp.pump(100);
            posted = shadowOf(notifications).getAllNotifications();
        }
        assertEquals(2, posted.size());
        for (Notification shown : posted) {
            String title = shown.extras.getString(Notification.EXTRA_TITLE);
            // Each notification's tap must open its own post: p11 for the one titled "Dancing",
            // p03 for the other; the title is the failure message.
            assertEquals(title, "Dancing".equals(title) ? "p11" : "p03", TestApp.postOf(shadowOf(shown.contentIntent).getSavedIntent()));
        }
    }

    @Test
    public void pushWithoutNotificationPartIsShownUnknownTypeOnlyCounted() {
        push(new Intent().putExtra("type", "6").putExtra("postId", "p03").putExtra("badge", "1"));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // With no gcm.notification keys a notification is still posted, and it takes its title
        // from the app's str_notifications string.
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.str_notifications), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("p03", TestApp.postOf(shadowOf(posted.get(0).contentIntent).getSavedIntent()));

        push(new Intent().putExtra("type", "9").putExtra("postId", "p01").putExtra("badge", "4"));
        // Type "9" only adds to the badge, 1 + 4 = 5; the notification count stays at the one
        // posted before.
        assertEquals(5, SharePrefUtils.getBadge(app));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void splashOpensThePostTheCreatorOrTheNotificationListOfAPush() {
        // The choice is made while the splash is set up: with no pump it has already started
        // DetailPostActivity on p03 and is finishing.
        Activity splash = TestApp.start(TestApp.launcher().putExtra("type", "6").putExtra("postId", "p03"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DetailPostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p03", TestApp.postOf(next));
        assertTrue(splash.isFinishing());

        splash = TestApp.start(TestApp.launcher().putExtra("type", "1").putExtra("uid", "c3").putExtra("name", "Creator")
                .putExtra("img", ""));
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DetailCreatorActivity.class.getName(), next.getComponent().getClassName());
        // Type 1 opens the creator page, with the push's uid passed on as ID_CREATOR_EXTRAS.
        assertEquals("c3", next.getStringExtra("ID_CREATOR_EXTRAS"));

        splash = TestApp.start(TestApp.launcher().putExtra("destination", "1"));
        assertEquals(UserNotifyActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The rows of the newest report of an endpoint that the local server received. */
    private static JsonArray lastReport(String endpoint) {
        // The server's bodies for the endpoint in arrival order; the last one is the newest. With
        // no report received, get(-1) throws and the test fails.
        List<JsonObject> reports = TestApp.server().reports(endpoint);
        return reports.get(reports.size() - 1).getAsJsonArray("datas");
    }

    private static boolean hasRow(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            // Every row must hold the key; the scan returns at the first row whose value, read as
            // a string, equals value.
            if (value.equals(row.getAsJsonObject().get(key).getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void storedReportsAreSentOnStartAndClearedOnlyOnceTheTimeHasPassed() {
        // The store is emptied so the counts checked below start at zero.
        TestApp.resetRealm();
        JZUtils.setCurrentContext(null);
        // An interval of one hour (3,600,000 ms), the threshold that the two launches below fall
        // on either side of.
        ConfigUtils.setTimeSendReport(3600000);
        // a push tap starts the app on a post: its player has the API timings stored
        Activity splash = TestApp.start(TestApp.launcher().putExtra("type", "6").putExtra("postId", "p03"));
        TestApp.followStarted(splash);
        TestApp.pump(500);
        RealmController realmController = RealmController.with(app);
        // Loading the post page has stored at least one API timing row, so the report checked
        // later has data.
        assertTrue(realmController.getAPIResponseData().size() > 0);
        // a load time and a last position, as the player's presenter stores them
        realmController.addVideoPlayData("p03", "350");
        realmController.addVideoCache("p03", "4000");

        // less than an hour after the last sending start: kept
        TestApp.start(TestApp.launcher());
        assertEquals(1, realmController.getVideoPlayData().size());
        assertEquals(1, realmController.getVideoDurationData().size());

        // LAST_TIME_CACHE is set back by exactly the interval, so this launch sends all three
        // reports and then empties both video tables.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("LAST_TIME_CACHE", System.currentTimeMillis() - 3600000).commit();
        TestApp.start(TestApp.launcher());
        TestApp.pump(500);
        assertTrue(hasRow(lastReport("apiresponsetime"), "api", "getdetailpost"));
        assertTrue(hasRow(lastReport("videoplaysuccess"), "duration", "350"));
        assertTrue(hasRow(lastReport("sendvideodata"), "duration", "4000"));
        assertEquals(0, realmController.getVideoPlayData().size());
        assertEquals(0, realmController.getVideoDurationData().size());
    }

    @Test
    public void aLoadedPageHasItsDirectMediaPreCached() {
        // removeResource drops any copy of p03's video left by an earlier test, so the bytes
        // counted come from this load; before first use getSimpleCache may be null.
        String url = TestApp.server().baseUrl() + "media/video/p03.mp4";
        SimpleCache cache = CacheManager.getSimpleCache();
        if (cache != null) {
            cache.removeResource(url);
        }
        Activity home = TestApp.start(new Intent(app, HomeActivity.class));
        SmartRefreshLayout list = home.findViewById(R.id.refreshLayout);
        long cached = 0;
        // Up to 150 rounds of 100 ms each, stopping once 100 KiB is cached. Each round asks the
        // list for its next page and reads how many bytes of the URL are cached from offset 0
        // within the first 1 MiB (1 << 20).
        for (int i = 0; i < 150 && cached < 100 * 1024; i++) {
            TestApp.pump(100);
            // the user scrolls the first category to its end (once its first page is in): its
            // second page holds p03's direct media
            list.autoLoadMore();
            cached = CacheManager.getSimpleCache().getCachedBytes(url, 0, 1 << 20);
        }
        // Exactly 102,400 bytes: the pre-cache holds the first 100 KiB of the file, not the whole
        // of the first MiB.
        assertEquals(100 * 1024, cached);
    }
}

/*
 * Robolectric tests of the account screens reached from HomeActivity's Me tab: Twitter and Google
 * login and logout, the history, saved and liked lists, and the notification list. Sign-in results
 * are injected with receiveResult, TestApp.pump runs between steps, and each outcome is checked
 * three ways: in the views, in SharePrefUtils and in the server's records. The helpers build each
 * step: meTab opens the tab, open starts a menu screen, titles reads its rows, and act records
 * post actions through APIUserAction before the screens load.
 */
package sconnect.topshare.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sconnect.topshare.live.Activity.DetailPostActivity;
import sconnect.topshare.live.Activity.DetailPostGifActivity;
import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.ViewPopupLogin;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.Service.APIUserAction;
import sconnect.topshare.live.Utils.SharePrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: log in and out, user info, history, liked and saved posts, the notification list. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The Robolectric application, used for shared preferences, system services and string
     * resources.
     */
    private Context app;

    @Before
    public void setUp() {
        // Runs before the application is fetched in every test; each test later reads tokens,
        // users and notifications back from TestApp.server().
        TestApp.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** The launcher start, then HomeActivity on its Me tab. */
    private static Activity meTab() {
        Activity home = TestApp.home();
        home.findViewById(R.id.tab_me).performClick();
        TestApp.pump(300);
        return home;
    }

    /** Clicks a row of the Me tab's menu and starts the screen it opens. */
    private static Activity open(Activity home, int row) {
        home.findViewById(row).performClick();
        Activity screen = TestApp.followStarted(home);
        TestApp.pump(500);
        return screen;
    }

    /** The titles the list shows, top down. */
    private static List<String> titles(Activity list) {
        // Reads the txtTitle view of each row in the screen's super_recycleview.
        return TestApp.texts(list.findViewById(R.id.super_recycleview), R.id.txtTitle);
    }

    /** A post action sent as the post pages send it. */
    private static void act(String token, String postId, int action) {
        UserActionBody body = new UserActionBody();
        body.setToken(token);
        body.setId(postId);
        body.setType_action(action);
        // Goes straight through APIUserAction instead of a post screen, so the lists already hold
        // data when the Me tab opens.
        new APIUserAction().callAPI(body);
        TestApp.pump(150);
    }

    @Test
    public void twitterLoginOnTheMeTabShowsTheUserAndLogoutClearsIt() {
        Activity home = meTab();
        home.findViewById(R.id.btnTwitter).performClick();
        // Twitter sign-in starts for a result, and the test asserts request code 140.
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(140, signIn.requestCode);
        // These extras are the whole sign-in reply the screen gets back: id, screen name, token
        // and secret.
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("user_id", 4242L)
                .putExtra("screen_name", "tw_reader").putExtra("tk", "tw-token").putExtra("ts", "tw-secret"));
        TestApp.pump(600);

        // Login stores the token in preferences, and the server must map that token to a user.
        String token = SharePrefUtils.getLoginStatusToken(app);
        assertNotNull(TestApp.server().userIdForToken(token));
        assertEquals("tw_reader", ((TextView) home.findViewById(R.id.txtUser)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewUserInfo).getVisibility());

        home.findViewById(R.id.viewLogout).performClick();
        TestApp.pump(300);
        // Logout empties the stored token and also ends it on the server, so the same token no
        // longer maps to a user.
        assertEquals("", SharePrefUtils.getLoginStatusToken(app));
        assertNull(TestApp.server().userIdForToken(token));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutLogin).getVisibility());
        // The info view becomes INVISIBLE rather than GONE, while the login layout comes back.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.viewUserInfo).getVisibility());
    }

    @Test
    public void googleLoginFromThePopupLogsInAndTellsTheCaller() {
        Activity home = meTab();
        final List<Boolean> heard = new ArrayList<>();
        ((BaseActivity) home).showPopupLogin(heard::add);
        Dialog popup = ShadowDialog.getLatestDialog();
        GoogleSignInAccount account = GoogleSignInAccount.create("g-555", null, "g@example.com", "Gee Reader",
                "Gee", "Reader", Uri.parse(TestApp.server().baseUrl() + "avatar.png"), 4102444800L, "g-555",
                Collections.emptySet());
        // with no network the sign-in sends nothing: the popup says so and can still be left
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the first Google result must send no request at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        popup.findViewById(R.id.btnGplus).performClick();
        ShadowActivity.IntentForResult offline = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(offline.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        // The network is restored before the asserts, so the second click runs online.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The offline failure keeps the popup open and cancelable and shows the no-network toast.
        assertTrue(shadowOf(popup).isCancelable());
        assertEquals(app.getString(R.string.str_no_network), ShadowToast.getTextOfLatestToast());

        popup.findViewById(R.id.btnGplus).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        // Google sign-in uses request code 37.
        assertEquals(37, signIn.requestCode);
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        TestApp.pump(600);

        String userId = TestApp.server().userIdForToken(SharePrefUtils.getLoginStatusToken(app));
        assertNotNull(userId);
        assertEquals("Gee Reader", SharePrefUtils.getUserName(app));
        assertEquals(userId, SharePrefUtils.getUserId(app));
        // Exactly one true: the offline attempt reported nothing, and the online one reported
        // success once.
        assertEquals(Collections.singletonList(true), heard);
        // A successful login dismisses the popup.
        assertFalse(popup.isShowing());
        // Login subscribes to the messaging topic "user_" plus the server's user id.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("user_" + userId));
    }

    @Test
    public void historyLikedAndSavedListsShowWhatTheUserPlayedLikedAndSaved() {
        String token = TestApp.login(app, "Lists Reader");
        // Each list gets one action on its own post, so each list must show exactly one title and
        // no cross-over.
        act(token, "p01", UserActionBody.ACTION_PLAY_VIDEO);
        act(token, "p07", UserActionBody.ACTION_LIKE);
        act(token, "p03", UserActionBody.ACTION_SAVE_POST);
        Activity home = meTab();

        assertEquals(Arrays.asList("Morning guitar session"), titles(open(home, R.id.viewHistory)));
        assertEquals(Arrays.asList("Harbour walk at dusk"), titles(open(home, R.id.viewSave)));
        Activity liked = open(home, R.id.viewLike);
        assertEquals(Arrays.asList("Cat meets cucumber"), titles(liked));

        // a row opens its post (a gif here) for a result; the list reloads when it comes back OK
        ((RecyclerView) liked.findViewById(R.id.super_recycleview)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult post = shadowOf(liked).getNextStartedActivityForResult();
        assertEquals(AppConfig.REQUEST_CODE_RELOAD, post.requestCode);
        assertEquals(DetailPostGifActivity.class.getName(), post.intent.getComponent().getClassName());
        assertEquals("p07", TestApp.postOf(post.intent));
        // This like is made while the post screen is open, so only the reload on return can show
        // it.
        act(token, "p02", UserActionBody.ACTION_LIKE);
        shadowOf(liked).receiveResult(post.intent, Activity.RESULT_OK, new Intent());
        TestApp.pump(500);
        // After the RESULT_OK reload both likes show, and the newer one is listed first.
        assertEquals(Arrays.asList("Mountain road at sunrise", "Cat meets cucumber"), titles(liked));
    }

    @Test
    public void aHistoryPageTheServerFailsIsAskedForAgain() {
        String token = TestApp.login(app, "Long History");
        // 12 plays on posts p01 to p12.
        for (int i = 1; i <= 12; i++) {
            act(token, String.format("p%02d", i), UserActionBody.ACTION_PLAY_VIDEO);
        }
        Activity history = open(meTab(), R.id.viewHistory);
        RecyclerView.Adapter<?> rows = ((RecyclerView) history.findViewById(R.id.super_recycleview)).getAdapter();
        // The first page holds 10 of the 12 plays.
        assertEquals(10, rows.getItemCount());
        SmartRefreshLayout refresh = history.findViewById(R.id.refreshLayout);
        // Only the next getuserhis call fails, with HTTP 500.
        TestApp.server().failNext("getuserhis", 500);
        refresh.autoLoadMore();
        TestApp.pump(500);
        // the spinner stopped, so the next load-more starts, and it asks for the failed page
        assertTrue(refresh.autoLoadMore());
        TestApp.pump(500);
        // 12 = the 10 rows already shown plus the 2 of the retried page, so the failed page was
        // asked again, not skipped.
        assertEquals(12, rows.getItemCount());
    }

    @Test
    public void notificationListShowsTheUsersNotificationsAndOpeningOneMarksItRead() {
        String token = TestApp.login(app, "Notify Reader");
        String userId = TestApp.server().userIdForToken(token);
        SharePrefUtils.setHasNotify(app, true);
        Activity home = meTab();
        Activity list = open(home, R.id.viewNotification);
        // Opening the list clears the has-notify flag.
        assertFalse(SharePrefUtils.getHasNotify(app));

        List<String> expected = new ArrayList<>();
        for (JsonObject n : TestApp.server().notifications(userId)) {
            // Inserting each title at index 0 reverses the server's order, and the list must show
            // that reversed order.
            expected.add(0, n.get("title").getAsString());
        }
        List<String> shown = titles(list);
        assertEquals(expected, shown);

        RecyclerView rows = list.findViewById(R.id.super_recycleview);
        // Taps the row titled "New post", which belongs to post p12.
        rows.getChildAt(shown.indexOf("New post")).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailPostActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p12", TestApp.postOf(opened));
        TestApp.pump(300);
        for (JsonObject n : TestApp.server().notifications(userId)) {
            // Only notifications for p12 get status 1 on the server; every other one stays 0.
            assertEquals(n.toString(), "p12".equals(n.get("postId").getAsString()) ? 1 : 0, n.get("status").getAsInt());
        }
        // the opened row looks read and the others do not, after the tap and after a refresh
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                // A read row is drawn at alpha 0.6 and an unread row at 1, within 0.01.
                assertEquals(i == shown.indexOf("New post") ? 0.6f : 1f, rows.getChildAt(i).findViewById(R.id.txtTitle).getAlpha(), 0.01f);
            }
            ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
            TestApp.pump(500);
        }
    }

    @Test
    public void anExpiredTokenOpensTheLoginPopup() {
        // A token the server never issued stands for an expired login.
        SharePrefUtils.setLoginStatusToken(app, "expired-token");
        meTab();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Opening the Me tab with that token raises a ViewPopupLogin and keeps it showing.
        assertTrue(popup instanceof ViewPopupLogin);
        assertTrue(popup.isShowing());
    }

    @Test
    public void aLoginReplyWithAnErrorLeavesTheUserLoggedOut() {
        Activity home = meTab();
        home.findViewById(R.id.btnGplus).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        // Only the low 16 bits of the request code are compared with 37.
        assertEquals(37, signIn.requestCode & 0xffff);
        // an account with no id: the server answers rc 1
        GoogleSignInAccount account = GoogleSignInAccount.create(null, null, null, "No Id", null, null, null,
                4102444800L, "no-id", Collections.emptySet());
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        TestApp.pump(500);
        // A login that fails on the server stores no token and keeps the login layout visible.
        assertEquals("", SharePrefUtils.getLoginStatusToken(app));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutLogin).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.viewUserInfo).getVisibility());
    }
}

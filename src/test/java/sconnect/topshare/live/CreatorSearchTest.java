/*
 * Robolectric tests that drive the creator screen, the follow buttons, the follow tab and the
 * search screen against the local server that TestApp provides. Every test starts from the
 * launcher activity opened in setUp, which is also the context for the intents the tests build.
 * Replies arrive asynchronously, so the tests poll with waitFor and then read row texts from lists
 * that have been forced to a tall layout. Follow state is checked twice: once in the views and
 * once in the server's follows list for the user id resolved from the login token. The search
 * tests also force a server failure and remove the active network, then check that the load-more
 * and refresh spinners stop.
 */
package sconnect.topshare.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import sconnect.topshare.live.Activity.DetailCreatorActivity;
import sconnect.topshare.live.Activity.DetailPostActivity;
import sconnect.topshare.live.Activity.DetailPostGifActivity;
import sconnect.topshare.live.Activity.HomeActivity;
import sconnect.topshare.live.Activity.SearchActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.ViewPopupLogin;
import sconnect.topshare.live.Fragment.FragmentTabFollow;
import sconnect.topshare.live.RetrofitEntities.PostRelatedObj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the creator screen and follow, the follow tab, searching posts. */
@RunWith(RobolectricTestRunner.class)
public class CreatorSearchTest {
    /**
     * The launcher activity from setUp, used as the context of built intents and handed to the
     * login and home helpers.
     */
    private Activity splash;

    /** The app starts as its launcher does, which points it at the local server. */
    @Before
    public void setUp() {
        TestApp.server();
        splash = TestApp.start(TestApp.launcher());
    }

    /** The creator screen as a post's creator row or a follow row opens it. */
    private Intent creator(String id, boolean following) {
        // The boolean tells the screen its starting follow state: the first test passes false and
        // expects the "Follow" label, and a follow row passes true.
        return new Intent(splash, DetailCreatorActivity.class).putExtra(AppConfig.ID_CREATOR_EXTRAS, id)
                .putExtra(AppConfig.ISFOLLOWING_EXTRAS, following);
    }

    /**
     * Runs the main looper until the condition holds, for at most 5 s: the first replies of a run
     * can take seconds while the sandbox loads their classes.
     */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed once, and the condition is tested before each pump, so a condition
        // that already holds returns without pumping. On timeout the method just returns and
        // leaves the failure to the caller's next assertion.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            TestApp.pump(50);
        }
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if no such view exists.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of view id in every row of a list, laid out tall enough to hold them all. */
    private static List<String> rows(RecyclerView list, int id) {
        // A RecyclerView creates children only for rows that fit. An exact 1080 by 50000 measure
        // and layout lets every row of these short lists be bound, so rows() sees them all rather
        // than only the first screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        return TestApp.texts(list, id);
    }

    /** The search bar that is shown, or null. */
    private static View searchBar(Activity activity) {
        // The predicate accepts a layout_search only when isShown is true, so a search bar on a
        // page that is off screen or hidden does not match.
        return TestApp.find(activity.getWindow().getDecorView(),
                view -> view.getId() == R.id.layout_search && view.isShown());
    }

    private static RecyclerView followList(Activity home) {
        // Only the activity's top-level fragments are searched, so the follow tab must already
        // have been added, which clicking tab_follow does. Otherwise the method throws
        // AssertionError.
        for (Fragment fragment : ((AppCompatActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentTabFollow) {
                return fragment.getView().findViewById(R.id.super_recycleview);
            }
        }
        throw new AssertionError("no follow tab");
    }

    private static void follow(String token, String creatorId) {
        // act 1 is the value these tests use to set up a follow directly on the server, outside
        // the app. The token and id are put into the JSON text unchanged, so they must contain no
        // quote characters.
        TestApp.call("followcreator", "{\"token\":\"" + token + "\",\"id\":\"" + creatorId + "\",\"act\":1}");
    }

    @Test
    public void creatorScreenShowsTheCreatorAndItsPostsAndFollowsThenUnfollows() {
        // The login token is turned into the server's user id so that server.follows can be
        // checked for this user.
        String user = TestApp.server().userIdForToken(TestApp.login(splash, "Fan"));
        Activity screen = TestApp.start(creator("c4", false));
        RecyclerView posts = screen.findViewById(R.id.super_recycleview);
        // The wait covers both the header title and the first post row, since either can still be
        // empty right after the screen starts.
        waitFor(() -> !text(screen, R.id.title).isEmpty() && posts.getAdapter().getItemCount() > 0);
        assertEquals("Daily Laughs", text(screen, R.id.txtUser));
        assertEquals("Daily Laughs", text(screen, R.id.title));
        assertEquals("5", text(screen, R.id.txtPost));
        assertEquals("Follow", text(screen, R.id.btnFollow));
        // All five posts of c4 in the server's order, matching the "5" shown in txtPost.
        assertEquals(Arrays.asList("Cartoon facepalm", "Eye roll of the year", "Slow clap",
                "Street football tricks", "Penalty kick gone wrong"), rows(posts, R.id.txtTitle));

        View bar = screen.findViewById(R.id.buttonBarLayout);
        // The bar starts fully transparent. A 40 px scroll of the scroll view is enough to raise
        // its alpha above 0.
        assertEquals(0f, bar.getAlpha(), 0f);
        screen.findViewById(R.id.scrollView).scrollTo(0, 40);
        assertTrue(bar.getAlpha() > 0f);

        // The count is read rather than hard-coded, so the +1 and -1 checks hold whatever follower
        // count the server reports for c4.
        int followers = Integer.parseInt(text(screen, R.id.txtFollower));
        screen.findViewById(R.id.btnFollow).performClick();
        // The label and count change on the click, before the server has the follow, so the server
        // side is checked afterwards with waitFor.
        assertEquals(String.valueOf(followers + 1), text(screen, R.id.txtFollower));
        waitFor(() -> !TestApp.server().follows(user).isEmpty());
        assertEquals(Collections.singletonList("c4"), TestApp.server().follows(user));
        screen.findViewById(R.id.btnFollow).performClick();
        assertEquals(String.valueOf(followers), text(screen, R.id.txtFollower));
        waitFor(() -> TestApp.server().follows(user).isEmpty());
        assertEquals(Collections.emptyList(), TestApp.server().follows(user));
        // A third click follows c4 again, so the screen is left in the followed state before back
        // is pressed.
        screen.findViewById(R.id.btnFollow).performClick();

        screen.onBackPressed();
        // Back finishes with RESULT_OK and a true BUNDLE_EXTRAS, which a caller that started the
        // screen for a result receives.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra(AppConfig.BUNDLE_EXTRAS, false));

        // The finishing activity still holds its views. Child 3 is "Street football tricks" from
        // the list above, and it opens the post page of p06.
        posts.getChildAt(3).performClick();
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("p06", TestApp.postOf(post));
    }

    @Test
    public void postCreatorRowFollowsAndOpensTheCreatorScreen() {
        // A login name of its own gives this test a separate user id whose follows are checked
        // below.
        String user = TestApp.server().userIdForToken(TestApp.login(splash, "Row Fan"));
        // Only the id is set. The post page is expected to fetch p07 itself, as it does when
        // opened from a related row.
        PostRelatedObj related = new PostRelatedObj();
        related.setId("p07");
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConfig.POST_RELATED_EXTRAS, related);
        Activity post = TestApp.start(new Intent(splash, DetailPostActivity.class).putExtra(AppConfig.BUNDLE_EXTRAS, bundle));
        View row = post.findViewById(R.id.viewCreator);
        TextView follow = row.findViewById(R.id.btnFollow);
        // The follow label stays empty until the creator info arrives, so its text length serves
        // as the readiness signal.
        waitFor(() -> follow.getText().length() > 0);
        assertEquals("Kitty Corner", TestApp.text(row, R.id.txtCreator));
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        assertEquals("Unfollow", follow.getText().toString());
        waitFor(() -> !TestApp.server().follows(user).isEmpty());
        // p07's creator is c2, the only creator this user follows.
        assertEquals(Collections.singletonList("c2"), TestApp.server().follows(user));

        row.findViewById(R.id.imgAvatar).performClick();
        // The avatar opens the creator screen for a result with REQUEST_CODE_RELOAD. The row
        // passes true for isFollowing because of the follow just made.
        ShadowActivity.IntentForResult opened = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(AppConfig.REQUEST_CODE_RELOAD, opened.requestCode);
        assertEquals("c2", opened.intent.getStringExtra(AppConfig.ID_CREATOR_EXTRAS));
        assertTrue(opened.intent.getBooleanExtra(AppConfig.ISFOLLOWING_EXTRAS, false));
    }

    @Test
    public void followTabListsTheFollowedCreatorsAndReloadsOnReturn() {
        String token = TestApp.login(splash, "Tab Fan");
        // The follow is made on the server before home opens, so the tab's first load already
        // contains c3.
        follow(token, "c3");
        Activity home = TestApp.home(splash);
        home.findViewById(R.id.tab_follow).performClick();
        RecyclerView list = followList(home);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Collections.singletonList("Road Trips"), rows(list, R.id.txtUser));

        // The single row is Road Trips. Its layoutmain opens the creator screen for a result.
        list.getChildAt(0).findViewById(R.id.layoutmain).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("c3", opened.intent.getStringExtra(AppConfig.ID_CREATOR_EXTRAS));
        // Robolectric only records the started intent, so the screen is started by hand from it.
        Activity screen = TestApp.start(opened.intent);
        // The label is read right after start, with no wait in the test, so the "Unfollow" state
        // comes from the extra the row passed.
        assertEquals("Unfollow", text(screen, R.id.btnFollow));
        screen.findViewById(R.id.btnFollow).performClick();
        String user = TestApp.server().userIdForToken(token);
        waitFor(() -> TestApp.server().follows(user).isEmpty());
        screen.onBackPressed();
        // The screen's result goes back to home under the original request, which makes the follow
        // tab reload and drop c3 after the unfollow.
        shadowOf(home).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(Collections.emptyList(), rows(list, R.id.txtUser));
    }

    @Test
    public void followTabLoggedOutShowsTheLoginPopupThenTheListAfterLogin() {
        // nanoTime gives an id that the other tests do not use. The same id comes back later as
        // the Twitter sign-in result, so the app signs in to this account, which follows c1.
        long twitterId = System.nanoTime();
        // Logging in directly on the server gets a token for the follow below while the app itself
        // stays logged out.
        String earlier = TestApp.call("login", "{\"type\":2,\"osid\":1,\"indentity\":\"" + twitterId + "\",\"name\":\"Tw\"}")
                .get("token").getAsString();
        follow(earlier, "c1");
        Activity home = TestApp.home(splash);
        home.findViewById(R.id.tab_follow).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof ViewPopupLogin && popup.isShowing());
        // While logged out, the tab shows the popup and an empty list.
        assertEquals(Collections.emptyList(), rows(followList(home), R.id.txtUser));

        popup.findViewById(R.id.btnTwitter).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        // These extras stand in for what the sign-in screen returns. user_id equals twitterId, so
        // the app's login reaches the account made above.
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("user_id", twitterId)
                .putExtra("screen_name", "tw").putExtra("tk", "tk").putExtra("ts", "ts"));
        waitFor(() -> followList(home).getAdapter().getItemCount() > 0);
        assertEquals(Collections.singletonList("Sunny Studio"), rows(followList(home), R.id.txtUser));
    }

    @Test
    public void searchListsOnlyMatchingPostsLoadsMoreOpensOneAndClears() {
        // the search bar of the home feed's first category (type_cat 0) opens it
        Activity home = TestApp.home(splash);
        // The search bar belongs to a feed page that appears after home starts, so the test waits
        // until one is shown.
        waitFor(() -> searchBar(home) != null);
        searchBar(home).performClick();
        // The tap starts SearchActivity, which followStarted then brings up.
        Activity search = TestApp.followStarted(home);
        assertTrue(search instanceof SearchActivity);
        TestApp.pump(200);
        EditText box = search.findViewById(R.id.txtContent);
        box.setText("o");
        // The search action submits the keyword "o", whose first page has 10 matching posts.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.super_recycleview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> titles = rows(list, R.id.txtTitle);
        assertEquals(10, titles.size());
        assertEquals("Night drive through the city", titles.get(0));

        // a page the server fails stops the spinner and is asked for again by the next load-more
        SmartRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        // The next findpost request fails with status 500. The load-more that follows must add no
        // rows and must end, which the true return of the second autoLoadMore shows.
        TestApp.server().failNext("findpost", 500);
        refresh.autoLoadMore();
        // The long pump lets the failed reply arrive and the load-more finish before the count is
        // checked.
        TestApp.pump(1500);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        titles = rows(list, R.id.txtTitle);
        assertEquals(12, titles.size());
        // The page asked for again brings the last two matches, for 12 in all.
        assertEquals(Arrays.asList("Mountain road at sunrise", "Morning guitar session"), titles.subList(10, 12));
        for (String title : titles) {
            // The title is the failure message, so a post that does not match names itself;
            // matching ignores case.
            assertTrue(title, title.toLowerCase().contains("o"));
        }

        // Row 1 is a gif post, p13, and a gif row opens DetailPostGifActivity rather than
        // DetailPostActivity.
        list.getChildAt(1).performClick();
        Intent post = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailPostGifActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("p13", TestApp.postOf(post));

        // Close empties both the keyword box and the list.
        search.findViewById(R.id.btnClose).performClick();
        assertEquals("", box.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aBlankKeywordOrNoNetworkLoadsNothingAndStopsTheSpinner() {
        // Started directly, without home, so only the blank-keyword and no-network paths run.
        Activity search = TestApp.start(new Intent(splash, SearchActivity.class));
        TestApp.pump(200);
        ((EditText) search.findViewById(R.id.txtContent)).setText(" ");
        SmartRefreshLayout refresh = search.findViewById(R.id.refreshLayout);
        // A keyword of one space counts as blank: no rows load and the close button stays
        // INVISIBLE.
        refresh.autoLoadMore();
        TestApp.pump(1400);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.super_recycleview)).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.btnClose).getVisibility());
        // the spinner stopped, so a load-more can start again
        assertTrue(refresh.autoLoadMore());

        ((EditText) search.findViewById(R.id.txtContent)).setText("o");
        // The current network is saved so that finally can restore it even if an assertion fails.
        ConnectivityManager connectivity = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            refresh.autoRefresh();
            TestApp.pump(300);
            // A second autoRefresh can start only if the first one, made with no network, has
            // stopped.
            assertTrue(refresh.autoRefresh());
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(network);
        }
    }

    @Test
    public void leavingACreatorScreenOpenedFromAPushGoesHome() {
        // A launcher intent with type "1" and uid "c4" opens the creator screen of c4 and marks it
        // with IS_FIREBASE_EXTRAS.
        Activity pushed = TestApp.start(TestApp.launcher().putExtra("type", "1").putExtra("uid", "c4"));
        Activity screen = TestApp.followStarted(pushed);
        assertTrue(screen.getIntent().getBooleanExtra(AppConfig.IS_FIREBASE_EXTRAS, false));
        // An effectively final copy for the lambda, since screen is reassigned below.
        Activity shown = screen;
        waitFor(() -> !text(shown, R.id.txtUser).isEmpty());
        assertEquals("Daily Laughs", text(screen, R.id.txtUser));

        // a swipe that is only dragging leaves the screen where it is
        ((DetailCreatorActivity) screen).onScrollStateChange(1, 0.3f);
        assertTrue(!screen.isFinishing());
        screen.onBackPressed();
        // Because the screen was opened from a push, back starts HomeActivity with
        // FLAG_ACTIVITY_CLEAR_TOP instead of only finishing.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());

        // Started again from the same push intent, to check that the toolbar's up item takes the
        // same path as back.
        screen = TestApp.start(screen.getIntent());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}

package sconnect.topshare.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import cn.jzvd.JZVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sconnect.topshare.live.Activity.HomeActivity;
import sconnect.topshare.live.Adapter.HomeListAdapter;
import sconnect.topshare.live.CustomView.ViewPopupLogin;
import sconnect.topshare.live.Fragment.FragmentTabHomeContent;
import sconnect.topshare.live.UIListener.AutoPlayScrollListener;
import sconnect.topshare.live.Player.MyJZVideoPlayerStandard;
import sconnect.topshare.live.RealmObject.PostOverviewCache;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.Utils.RealmController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home, video and gif feeds (issue 4): category pages listed from the local server, refresh,
 * load more, like from a row, the new-stories bubble, the cached page and the ad rows.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /** A category of the video tab lists the server's posts of it, newest first. */
    @Test
    public void videoCategoryListsServerPosts() {
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_video).performClick();
        TestApp.pump(600);
        assertEquals(4, page(home).getArguments().getInt("TYPE_CATEGORIES_EXTRAS"));
        assertEquals(Arrays.asList("Piano cover of an old classic", "Drum solo in the rain", "Morning guitar session"),
                titles(adapter(home).getAll()));
    }

    /** On a phone-sized screen over Wi-Fi, the gif tab starts its first gif row by itself. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void gifTabAutoPlaysFirstRow() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_gif).performClick();
        TestApp.pump(600);
        MyJZVideoPlayerStandard player = list(home).getChildAt(0).findViewById(R.id.videoplayer);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }

    /** A video row with no direct link reports that link under its own post id. */
    @Test
    public void rowWithoutLinkReportsItsOwnPost() {
        HomeActivity home = startHome();
        home.findViewById(R.id.tab_video).performClick();
        TestApp.pump(600);
        ((SmartTabLayout) home.findViewById(R.id.smarttab)).getTabAt(2).performClick();
        TestApp.pump(600);
        list(home).scrollToPosition(ids(adapter(home).getAll()).indexOf("p03"));
        TestApp.pump(300);
        JsonObject report = last(TestApp.server().reports("reportlink"));
        assertEquals("p03", report.get("id").getAsString());
        assertEquals(1, report.get("type").getAsInt());
    }

    /** Scrolling to the end appends the next page; reselecting the home tab reloads the first. */
    @Test
    public void loadMoreAppendsAndReselectRefreshes() throws Exception {
        HomeActivity home = startHome();
        List<PostOverviewObj> rows = adapter(home).getAll();
        List<String> first = ids(rows);
        assertEquals(11, first.size());
        list(home).scrollBy(0, 100000);
        TestApp.pump(600);
        assertTrue(rows.size() > first.size());
        assertEquals(first, ids(rows.subList(0, first.size())));
        // both pages are kept for the next start
        List<String> stored = new ArrayList<>();
        for (PostOverviewCache cached : RealmController.with(home).getAllPost(page(home).getArguments().getInt("TYPE_PAGE_EXTRAS"),
                page(home).getArguments().getInt("TYPE_CATEGORIES_EXTRAS"))) {
            stored.add(cached.getId());
        }
        assertTrue(stored.contains(first.get(first.size() - 1)));
        assertTrue(stored.contains(rows.get(rows.size() - 1).getId()));
        home.findViewById(R.id.tab_home).performClick();
        TestApp.pump(600);
        assertEquals(first, ids(rows));
        // the list auto-plays through one scroll listener, however often it was refreshed
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        int autoPlay = 0;
        for (Object listener : (List<?>) listeners.get(list(home))) {
            autoPlay += listener instanceof AutoPlayScrollListener ? 1 : 0;
        }
        assertEquals(1, autoPlay);
    }

    /** Like from a row: useraction reaches the server, the row's count and icon change. */
    @Test
    public void likeFromRowSendsUserAction() {
        String user = TestApp.server().userIdForToken(TestApp.login(RuntimeEnvironment.getApplication(), "Feed liker"));
        HomeActivity home = startHome();
        PostOverviewObj post = adapter(home).getAll().get(0);
        long likes = TestApp.server().post(post.getId()).get("like").getAsLong();
        View row = list(home).getChildAt(0);
        row.findViewById(R.id.layoutLike).performClick();
        TestApp.pump(400);
        JsonObject action = last(TestApp.server().userActions());
        assertEquals(user, action.get("user").getAsString());
        assertEquals(post.getId(), action.get("id").getAsString());
        assertEquals(1, action.get("type_action").getAsInt());
        assertEquals(likes + 1, TestApp.server().post(post.getId()).get("like").getAsLong());
        assertEquals(String.valueOf(likes + 1), TestApp.text(row, R.id.txtLike));
        ImageView icon = row.findViewById(R.id.imgLike);
        assertEquals(R.drawable.ic_like_press, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** Logged out, a like opens the login popup and neither the row nor the server changes. */
    @Test
    public void loggedOutLikeOpensLoginPopup() {
        HomeActivity home = startHome();
        int actions = TestApp.server().userActions().size();
        View row = list(home).getChildAt(0);
        String likes = TestApp.text(row, R.id.txtLike);
        row.findViewById(R.id.layoutLike).performClick();
        TestApp.pump(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ViewPopupLogin);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(actions, TestApp.server().userActions().size());
        assertEquals(likes, TestApp.text(row, R.id.txtLike));
    }

    /**
     * A post published after the list shows as "1 new stories" in the bubble and the home badge
     * at the next getpostnew poll; a tap on the bubble refreshes the list with it on top.
     */
    @Test
    public void newStoriesShowInBubble() {
        HomeActivity home = startHome();
        assertTrue("p15 is published once per run", TestApp.server().publishPost("p15"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestApp.pump(400);
        TextView bubble = page(home).getView().findViewById(R.id.popup_bubble);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("1 " + home.getString(R.string.str_new_stories), bubble.getText().toString());
        TextView badge = badge(home);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        bubble.performClick();
        TestApp.pump(600);
        assertEquals("p15", adapter(home).getAll().get(0).getId());
        assertEquals(View.GONE, bubble.getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * A category page first shown with a page of it cached (from an earlier run) lists the cached
     * page at once, then the server's page in its place.
     */
    @Test
    public void cachedPageShowsBeforeNetwork() {
        HomeActivity home = startHome();
        PostOverviewObj cached = new PostOverviewObj();
        cached.setId("cached1");
        cached.setName("Cached story");
        cached.setTypepost(1);
        RealmController.with(home).addPostOverviewCache(cached, 1, 2, 1, 0);
        ((SmartTabLayout) home.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        assertEquals(2, page(home).getArguments().getInt("TYPE_CATEGORIES_EXTRAS"));
        assertEquals(Collections.singletonList("cached1"), ids(adapter(home).getAll()));
        TestApp.pump(600);
        assertTrue(adapter(home).getItemCount() > 1);
        assertFalse(ids(adapter(home).getAll()).contains("cached1"));
    }

    /** The server's ad config puts an ad row at its position on the home page's list. */
    @Test
    public void adConfigPlacesAdRow() {
        HomeActivity home = startHome();
        PostOverviewObj row = adapter(home).getAll().get(3);
        assertNotNull(row.getAdsDetail());
        int type = adapter(home).getItemViewType(3);
        assertTrue("an ad view type: " + type, type == 4 || type == 6);
    }

    private static HomeActivity startHome() {
        TestApp.server();
        TestApp.resetRealm();
        HomeActivity home = (HomeActivity) TestApp.home();
        TestApp.pump(800);
        return home;
    }

    /** The category page on screen: the shown bottom tab's pager page that is visible to the user. */
    private static FragmentTabHomeContent page(HomeActivity home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab.isHidden() || !tab.isAdded()) {
                continue;
            }
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof FragmentTabHomeContent && page.getUserVisibleHint()) {
                    return (FragmentTabHomeContent) page;
                }
            }
        }
        throw new AssertionError("no category page on screen");
    }

    private static RecyclerView list(HomeActivity home) {
        return page(home).getView().findViewById(R.id.super_recycleview);
    }

    private static HomeListAdapter adapter(HomeActivity home) {
        return (HomeListAdapter) list(home).getAdapter();
    }

    /** The count badge of the first bottom tab. */
    private static TextView badge(HomeActivity home) {
        ViewGroup tab = home.findViewById(R.id.tab_home);
        return (TextView) ((ViewGroup) tab.getChildAt(0)).getChildAt(1);
    }

    private static List<String> titles(List<PostOverviewObj> rows) {
        List<String> titles = new ArrayList<>();
        for (PostOverviewObj row : rows) {
            titles.add(row.getName());
        }
        return titles;
    }

    private static List<String> ids(List<PostOverviewObj> rows) {
        List<String> ids = new ArrayList<>();
        for (PostOverviewObj row : rows) {
            ids.add(row.getId());
        }
        return ids;
    }

    private static JsonObject last(List<JsonObject> list) {
        return list.get(list.size() - 1);
    }
}

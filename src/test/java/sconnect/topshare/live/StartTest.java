/*
 * Robolectric tests of the start: SplashScreen reads the remote-config file named by the
 * remoteconfig.file property, clears stale category cache, applies config values to ConfigUtils,
 * then hands over to HomeActivity. Each test writes its own settings with TestApp.remoteConfig,
 * which changes that property. setUp saves the value written when the server started, and tearDown
 * puts it back so the next test starts from the server's plain settings. Config effects are read
 * from ConfigUtils' static getters as soon as the splash has been set up.
 */
package sconnect.topshare.live;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.gson.JsonElement;
import com.roughike.bottombar.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import sconnect.topshare.live.Activity.HomeActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.Fragment.FragmentTabHome;
import sconnect.topshare.live.RetrofitEntities.CategoriesObj;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.RealmController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 2: the start, SplashScreen's remote config and its fall back to home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private String settings;

    @Before
    public void setUp() {
        TestApp.server();
        // Read after TestApp.server(), so it holds the path server() wrote and tearDown never
        // passes null to setProperty.
        settings = System.getProperty("remoteconfig.file");
    }

    @After
    public void tearDown() {
        System.setProperty("remoteconfig.file", settings);
    }

    @Test
    public void startOpensHomeWithTheHomeTabAfterTheSplash() {
        // categories cached two minutes ago, with a time_cache of one: the start clears them
        TestApp.remoteConfig("time_cache=60000\n");
        // A type_page 1 category, the type the home tab lists: if the start failed to clear it,
        // "Stale category" would show up among the pager titles checked below.
        CategoriesObj stale = new CategoriesObj();
        stale.setId("stale");
        stale.setTitle("Stale category");
        stale.setType_page(1);
        RealmController.with(RuntimeEnvironment.getApplication()).addCategoryCache(stale);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong(AppConfig.LAST_TIME_CACHE, System.currentTimeMillis() - 120000).commit();
        Activity splash = TestApp.start(TestApp.launcher());
        // home pumps 1200 ms so the splash's delayed hand-over runs, then starts the activity it
        // opened.
        Activity home = TestApp.home(splash);
        assertTrue(home instanceof HomeActivity);
        assertTrue(splash.isFinishing());
        TestApp.pump(300);
        BottomBar bottomBar = home.findViewById(R.id.bottomBar);
        assertEquals(0, bottomBar.getCurrentTabPosition());
        assertEquals(R.id.tab_home, bottomBar.getCurrentTab().getId());
        Fragment shown = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        assertNotNull(shown);
        int tabs = 0;
        View homeTab = null;
        // Only fragments held in layoutContent count. Each one passes only if it is shown exactly
        // when it is the FragmentTabHome, so one tab is visible and the other four are hidden; the
        // home tab's view is kept for the pager check.
        for (Fragment fragment : ((AppCompatActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.layoutContent) {
                tabs++;
                assertEquals(fragment instanceof FragmentTabHome, !fragment.isHidden());
                homeTab = fragment instanceof FragmentTabHome ? fragment.getView() : homeTab;
            }
        }
        assertEquals(5, tabs);
        // the home tab's categories are the server's again
        List<String> expected = new ArrayList<>();
        // The expected titles come from a direct getcategory call, filtered to type_page 1 and
        // kept in server order, so the pager must match both order and count.
        for (JsonElement category : TestApp.call("getcategory", "{}").getAsJsonArray("datas")) {
            if (category.getAsJsonObject().get("type_page").getAsInt() == 1) {
                expected.add(category.getAsJsonObject().get("title").getAsString());
            }
        }
        PagerAdapter pages = ((ViewPager) homeTab.findViewById(R.id.viewpager)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            titles.add(pages.getPageTitle(i).toString());
        }
        assertEquals(expected, titles);

        // made again (after a rotation), home holds its five tabs once, the home tab shown
        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).setup();
        // recreate destroys the activity and builds it again from saved state; still counting five
        // tabs shows restored fragments are not added on top of new ones.
        again.recreate();
        tabs = 0;
        for (Fragment fragment : again.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.layoutContent) {
                tabs++;
                assertEquals(fragment instanceof FragmentTabHome, !fragment.isHidden());
            }
        }
        assertEquals(5, tabs);
    }

    @Test
    public void remoteConfigValuesAreApplied() {
        // "player=1-2" is split on the dash into the switch (1) and the default player (2);
        // play_script sets the video priority.
        TestApp.remoteConfig("play_script=2\nplayer=1-2\ntime_report=5000\nmax_cache_size=70\n");
        TestApp.start(TestApp.launcher());
        assertEquals(2, ConfigUtils.getVideoPrioriy());
        assertEquals(1, ConfigUtils.getPlayerSwitch());
        assertEquals(2, ConfigUtils.getPlayerDefault());
        assertEquals(5000, ConfigUtils.getTimeSendReport());
        assertEquals(70, ConfigUtils.getMaxCacheSize());
    }

    @Test
    public void emptyOrMalformedRemoteConfigValuesAreSkipped() {
        // Known values are set first, so a skipped config entry shows up as the value left
        // unchanged.
        ConfigUtils.setPlayerSwitch(1);
        ConfigUtils.setPlayerDefault(2);
        ConfigUtils.setMaxCacheSize(70);
        ConfigUtils.setVideoPrioriy(3);
        // "0-0" and an empty max_cache_size are both rejected: switch 1, default 2 and cache size
        // 70 remain.
        TestApp.remoteConfig("player=0-0\nmax_cache_size=\n");
        TestApp.start(TestApp.launcher());
        assertEquals(1, ConfigUtils.getPlayerSwitch());
        assertEquals(2, ConfigUtils.getPlayerDefault());
        assertEquals(70, ConfigUtils.getMaxCacheSize());
        // the priority is reset before the fetch and no value replaces it
        assertEquals(0, ConfigUtils.getVideoPrioriy());

        // A player value with three parts is rejected as well.
        TestApp.remoteConfig("player=1-2-3\n");
        TestApp.start(TestApp.launcher());
        assertEquals(1, ConfigUtils.getPlayerSwitch());
        assertEquals(2, ConfigUtils.getPlayerDefault());
    }

    @Test
    public void splashFallsBackToHomeOnlyForAnEmptyOrHomePush() {
        // An empty imgUrl counts as no push, so after the splash's wait it opens HomeActivity.
        Activity splash = TestApp.start(TestApp.launcher().putExtra("imgUrl", ""));
        TestApp.pump(1200);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Type "0" is treated as a push to home.
        splash = TestApp.start(TestApp.launcher().putExtra("type", "0"));
        TestApp.pump(1200);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // an unknown type with no destination goes home too
        splash = TestApp.start(TestApp.launcher().putExtra("type", "9"));
        TestApp.pump(1200);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

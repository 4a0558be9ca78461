package sconnect.topshare.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.roughike.bottombar.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import sconnect.topshare.live.Activity.HomeActivity;
import sconnect.topshare.live.Activity.SplashScreen;
import sconnect.topshare.live.Fragment.FragmentTabHome;
import sconnect.topshare.live.Utils.ConfigUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 2: the start, SplashScreen's remote config and its fall back to home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private String settings;

    @Before
    public void setUp() {
        TestApp.server();
        settings = System.getProperty("remoteconfig.file");
    }

    @After
    public void tearDown() {
        System.setProperty("remoteconfig.file", settings);
    }

    private static Intent splash() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashScreen.class.getName());
    }

    /** Remote-config values for one start: the run's own settings plus the given lines. */
    private void remoteConfig(String lines) throws IOException {
        File file = File.createTempFile("remoteconfig", ".properties");
        file.deleteOnExit();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("ip_config=" + TestApp.server().baseUrl() + "\nads_preload=4\n" + lines);
        }
        System.setProperty("remoteconfig.file", file.getAbsolutePath());
    }

    @Test
    public void startOpensHomeWithTheHomeTabAfterTheSplash() {
        Activity splash = TestApp.start(splash());
        TestApp.pump(1200);
        Activity home = TestApp.followStarted(splash);
        assertTrue(home instanceof HomeActivity);
        assertTrue(splash.isFinishing());
        TestApp.pump(300);
        BottomBar bottomBar = home.findViewById(R.id.bottomBar);
        assertEquals(0, bottomBar.getCurrentTabPosition());
        assertEquals(R.id.tab_home, bottomBar.getCurrentTab().getId());
        Fragment shown = ((AppCompatActivity) home).getSupportFragmentManager().findFragmentById(R.id.layoutContent);
        assertNotNull(shown);
        int tabs = 0;
        for (Fragment fragment : ((AppCompatActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.layoutContent) {
                tabs++;
                assertEquals(fragment instanceof FragmentTabHome, !fragment.isHidden());
            }
        }
        assertEquals(5, tabs);
    }

    @Test
    public void remoteConfigValuesAreApplied() throws IOException {
        remoteConfig("play_script=2\nplayer=1-2\ntime_report=5000\nmax_cache_size=70\n");
        TestApp.start(splash());
        assertEquals(2, ConfigUtils.getVideoPrioriy());
        assertEquals(1, ConfigUtils.getPlayerSwitch());
        assertEquals(2, ConfigUtils.getPlayerDefault());
        assertEquals(5000, ConfigUtils.getTimeSendReport());
        assertEquals(70, ConfigUtils.getMaxCacheSize());
    }

    @Test
    public void emptyOrMalformedRemoteConfigValuesAreSkipped() throws IOException {
        ConfigUtils.setPlayerSwitch(1);
        ConfigUtils.setPlayerDefault(2);
        ConfigUtils.setMaxCacheSize(70);
        ConfigUtils.setVideoPrioriy(3);
        remoteConfig("player=0-0\nmax_cache_size=\n");
        TestApp.start(splash());
        assertEquals(1, ConfigUtils.getPlayerSwitch());
        assertEquals(2, ConfigUtils.getPlayerDefault());
        assertEquals(70, ConfigUtils.getMaxCacheSize());
        // the priority is reset before the fetch and no value replaces it
        assertEquals(0, ConfigUtils.getVideoPrioriy());

        remoteConfig("player=1-2-3\n");
        TestApp.start(splash());
        assertEquals(1, ConfigUtils.getPlayerSwitch());
        assertEquals(2, ConfigUtils.getPlayerDefault());
    }

    @Test
    public void splashFallsBackToHomeOnlyForAnEmptyOrHomePush() {
        Activity splash = TestApp.start(splash().putExtra("imgUrl", ""));
        TestApp.pump(1200);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        splash = TestApp.start(splash().putExtra("type", "0"));
        TestApp.pump(1200);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // an unknown type with no destination goes nowhere from the splash
        splash = TestApp.start(splash().putExtra("type", "9"));
        TestApp.pump(1200);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

package sconnect.topshare.live;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import sconnect.topshare.live.Adapter.HomeListAdapter;
import sconnect.topshare.live.BaseInterface.IGetBannerListener;
import sconnect.topshare.live.BasePresenter.ActivityPresenter;
import sconnect.topshare.live.RetrofitEntities.AdsDetail;
import sconnect.topshare.live.RetrofitEntities.ConfigObj;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.ViewAds.ViewGoogleBannerAd;
import sconnect.topshare.live.ViewAds.ViewGoogleFullAd;
import sconnect.topshare.live.ViewAds.ViewHolderGoogleNativeAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: the banner config per screen, native ad rows in the feed with their network fallback,
 * and the app config's rules. The ad SDKs are stand-ins whose every load fails.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The launcher start followed to HomeActivity (SplashScreen also builds the ad preloader). */
    private static Activity home() {
        TestApp.server();
        Activity home = TestApp.home();
        TestApp.pump(500);
        return home;
    }

    @Test
    public void homePutsItsConfiguredBannerIntoItsSlot() {
        Activity home = home();
        ViewGroup bottom = home.findViewById(R.id.layoutBannerBottom);
        ViewGroup content = home.findViewById(android.R.id.content);
        assertEquals(0, bottom.getChildCount());
        // HomeActivity asks for its banner config 5 s after it starts.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        TestApp.pump(400);
        // seed: a Google banner (position 0: bottom) and a full-screen ad for the home screen
        assertEquals(1, bottom.getChildCount());
        assertTrue(bottom.getChildAt(0) instanceof ViewGoogleBannerAd);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.layoutBannerTop)).getChildCount());
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ViewGoogleFullAd);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void feedAdRowFallsOverToTheNextNetwork() {
        RecyclerView feed = home().findViewById(R.id.super_recycleview);
        HomeListAdapter adapter = (HomeListAdapter) feed.getAdapter();
        // The home page's config places its native ad at row 3, Facebook first, then Google.
        assertNull(adapter.getAll().get(2).getAdsDetail());
        AdsDetail ad = adapter.getAll().get(3).getAdsDetail();
        // No Facebook ad is loaded, so the row walked available-id-network to Google.
        assertEquals(AdsDetail.ADS_GOOGLE, ad.getAds_network());
        assertEquals("local-native-home-g", ad.getAd_unit_id());
        assertTrue(feed.findViewHolderForAdapterPosition(3) instanceof ViewHolderGoogleNativeAd);
    }

    @Test
    public void appConfigMapsServerAdTypesAndAnEmptyOneKeepsIt() {
        Activity home = home();
        // seed: pages 1, 2 and 3 with server ad types 1, 2 and 1
        assertEquals(Arrays.asList(1, 2, 3), ConfigUtils.getPageShowAd());
        assertEquals(Arrays.asList(6, 3, 6), ConfigUtils.getDefaultAd());
        new ActivityPresenter(home, (IGetBannerListener) home).onResponseSuccess(new ArrayList<ConfigObj>());
        assertEquals(Arrays.asList(1, 2, 3), ConfigUtils.getPageShowAd());
        assertEquals(Arrays.asList(6, 3, 6), ConfigUtils.getDefaultAd());
    }
}

/*
 * Runs the app's main screen, where a bottom bar switches between five tab fragments. All five are
 * created once and added to one container, then hidden or shown rather than replaced. On creation
 * the layout is bound and the presenter is asked for the ad preload, app config and topics. Then
 * the fragments, the bar, the IJK media backend, the player cache and the delayed banner load are
 * set up. activeFragment names the visible tab, which tab changes hide and activity results are
 * forwarded to; getAppConfig and getTopic fetch ad configs into ConfigUtils and subscribe to
 * server-listed Firebase topics.
 */
package sconnect.topshare.live.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.CachePlayer.CacheManager;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomMediaPlayer.JZMediaIjkplayer;
import sconnect.topshare.live.Fragment.FragmentTabFollow;
import sconnect.topshare.live.Fragment.FragmentTabGif;
import sconnect.topshare.live.Fragment.FragmentTabHome;
import sconnect.topshare.live.Fragment.FragmentTabMe;
import sconnect.topshare.live.Fragment.FragmentTabVideo;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BodyGetConfig;
import sconnect.topshare.live.RetrofitEntities.BodyGetTopic;
import sconnect.topshare.live.RetrofitEntities.ConfigObj;
import sconnect.topshare.live.RetrofitEntities.GetTopicResponse;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;
import sconnect.topshare.live.Commons.ServerMessageDefine;

public class HomeActivity extends BaseActivity implements OnTabSelectListener, OnTabReselectListener {

    @BindView(R.id.bottomBar)
    BottomBar bottomBar;

    @BindView(R.id.layoutBannerTop)
    LinearLayout layoutBannerTop;

    @BindView(R.id.layoutBannerBottom)
    LinearLayout layoutBannerBottom;

    /**
     * Each tab fragment is created with the activity, and the same instances are added, hidden and
     * shown for the activity's whole lifetime.
     */
    private final FragmentTabHome fragmentTabHome = new FragmentTabHome();
    private final FragmentTabVideo fragmentTabVideo = new FragmentTabVideo();
    private final FragmentTabGif fragmentTabGif = new FragmentTabGif();
    private final FragmentTabFollow fragmentTabFollow = new FragmentTabFollow();
    private final FragmentTabMe fragmentTabMe = new FragmentTabMe();
    /**
     * The fragment currently shown: the one hidden on the next tab change and the one that
     * receives forwarded activity results.
     */
    private Fragment activeFragment;
    private FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    protected void onRefreshToKen() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are made anew with the activity, so the fragment manager is not handed
        // saved ones to restore under them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Binding must come before createUI, which uses bottomBar and the two banner layouts bound
        // here.
        ButterKnife.bind(this);
        createImportanUI();
        createVariables();
        createUI();
    }

    @Override
    protected void createUI() {
        disableSwipeBack();//can not use swipe back
        createFragments();
        setupBottomMenu();
        //init mediaplayer default ijk player
        JZVideoPlayerStandard.setMediaInterface(new JZMediaIjkplayer());
        CacheManager.initContext(getApplicationContext());
        //set layout banner
        setTypeActivity(TYPE_ACTIVITY.HOME_ACTIVITY);
        setLayoutbannerTop(layoutBannerTop);
        setLayoutbannerBottom(layoutBannerBottom);
        activityPresenter.getBannerWithDelayTime(getTypeActivity(),AppConfig.TIME_DELAY_LOAD_BANNER);

    }

    @Override
    protected void createVariables() {
        // Issues the three startup requests through the presenter before any fragment exists, then
        // flags this activity as the home one.
        activityPresenter.getAdConfigPreload();
        activityPresenter.getAppConfig();
        activityPresenter.getTopics();
        setHomeActivity(true);
    }

    private void createFragments() {
        //add home fragment
        fragmentManager.beginTransaction().add(R.id.layoutContent, fragmentTabHome).commitNowAllowingStateLoss();
        activeFragment = fragmentTabHome;
        //add other fragment
        addHideFragment(fragmentTabVideo);
        addHideFragment(fragmentTabGif);
        addHideFragment(fragmentTabFollow);
        addHideFragment(fragmentTabMe);
    }

    private void setupBottomMenu() {
        //set default tab
        bottomBar.setDefaultTab(R.id.tab_home);
        //setup listener
        bottomBar.setOnTabReselectListener(this);
        bottomBar.setBadgesHideWhenActive(false);
        bottomBar.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelected(@IdRes int tabId) {
        // Each case hides the previous tab and records the new one; follow, gif, me and video are
        // also asked to load. An id not listed here changes nothing but the first tab's label
        // below.
        switch (tabId) {
            case R.id.tab_follow: {
                hideShowFragment(activeFragment, fragmentTabFollow);
                activeFragment = fragmentTabFollow;
                fragmentTabFollow.loadData();
                break;
            }
            case R.id.tab_gif: {
                hideShowFragment(activeFragment, fragmentTabGif);
                activeFragment = fragmentTabGif;
                fragmentTabGif.getCategory();
                break;
            }
            case R.id.tab_home: {
                hideShowFragment(activeFragment, fragmentTabHome);
                activeFragment = fragmentTabHome;
                break;
            }
            case R.id.tab_me: {
                hideShowFragment(activeFragment, fragmentTabMe);
                activeFragment = fragmentTabMe;
                fragmentTabMe.loadData();
                break;
            }
            case R.id.tab_video: {
                hideShowFragment(activeFragment, fragmentTabVideo);
                activeFragment = fragmentTabVideo;
                fragmentTabVideo.getCategory();
                break;
            }
        }

        // While home is selected, the first tab shows a refresh icon and title because tapping it
        // again runs fragmentTabHome.reloadFragment in onTabReSelected; on any other tab it shows
        // the home icon and title.
        if (R.id.tab_home == tabId) {
            bottomBar.getTabAtPosition(0).setIcon(R.drawable.ic_refresh_normal);
            bottomBar.getTabAtPosition(0).setTitle(getResources().getString(R.string.str_refresh));
        } else {
            bottomBar.getTabAtPosition(0).setIcon(R.drawable.ic_home_normal);
            bottomBar.getTabAtPosition(0).setTitle(getResources().getString(R.string.str_tab_home));
        }
    }

    @Override
    public void onBackPressed() {
        // JZVideoPlayer.backPress reports whether the player consumed the press; only when it did
        // not does the activity handle back itself.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }


    private void addHideFragment(Fragment fragment) {
        // Two separate synchronous commits add and then hide the fragment, leaving it in the
        // container but not visible; executePendingTransactions then flushes anything still
        // queued.
        fragmentManager.beginTransaction().add(R.id.layoutContent, fragment).commitNowAllowingStateLoss();
        fragmentManager.beginTransaction().hide(fragment).commitNowAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    private void hideShowFragment(Fragment hide, Fragment show) {
        // All videos are released first so playback in the tab being hidden stops. Hide and show
        // are committed synchronously, so the new tab is already visible when the caller sets
        // activeFragment and loads data.
        JZVideoPlayer.releaseAllVideos();
        fragmentManager.beginTransaction().hide(hide).commitNowAllowingStateLoss();
        fragmentManager.beginTransaction().show(show).commitNowAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    public void updateBadge(int numberUnread) {
        // The badge is set only while the first tab is current; a count arriving while another tab
        // is selected is dropped, not stored.
        if (bottomBar.getCurrentTabPosition() == 0) {
            bottomBar.getCurrentTab().setBadgeCount(numberUnread);
        }
    }

    @Override
    public void onTabReSelected(@IdRes int tabId) {
        // Reselecting gif or video reloads the fragment and requests its categories again, while
        // home only reloads; follow and me do nothing on reselect.
        switch (tabId) {
            case R.id.tab_gif: {
                fragmentTabGif.reloadFragment();
                fragmentTabGif.getCategory();
                break;
            }
            case R.id.tab_home: {
                fragmentTabHome.reloadFragment();
                break;
            }
            case R.id.tab_video: {
                fragmentTabVideo.reloadFragment();
                fragmentTabVideo.getCategory();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result reaches only the tab showing now, so a tab that started a request and was
        // hidden before it returned does not receive it.
        super.onActivityResult(requestCode, resultCode, data);
        //forward the activity result to the active fragment
        activeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getAppConfig() {
        // Sends the saved login token, the app version string and the device id, then rewrites
        // ConfigUtils from the returned list of ad configs.
        String token = SharePrefUtils.getLoginStatusToken(this);
        String deviceId = AndroidUtils.getDeviceID(this);
        BodyGetConfig baseBodyObj = new BodyGetConfig();
        baseBodyObj.setToken(token);
        baseBodyObj.setVersion(getResources().getString(R.string.version_app));
        baseBodyObj.setDeviceid(deviceId);
        Call<ArrayList<ConfigObj>> call = CommonVls.creatApiService().getConfigApp(baseBodyObj);

        call.enqueue(new Callback<ArrayList<ConfigObj>>() {
            @Override
            public void onResponse(Call<ArrayList<ConfigObj>> call, Response<ArrayList<ConfigObj>> response) {
                if (response.code() == CommonVls.RESPONE_SUCCESS) {
                    // The stored config is cleared only for a non-empty list, so an empty reply
                    // keeps the previous entries; a failed call or another status changes nothing.
                    if(response.body().size()>0) {
                        ConfigUtils.getInstanceConfig().clearConfig();
                    }
                    for (int i = 0; i < response.body().size(); i++) {
                        ConfigObj configObj = response.body().get(i);
                        //convert type-sever to type sdk ad
                        int typeAd = configObj.getTypead();
                        // Server ad types are mapped before storing: 1 becomes 6, 2 becomes 3, and
                        // any other value is kept. For a reply with types [1, 2, 5], the stored
                        // types are [6, 3, 5].
                        if (typeAd == 1) {
                            configObj.setTypead(6);
                        } else if (typeAd == 2) {
                            configObj.setTypead(3);
                        }
                        ConfigUtils.getInstanceConfig().addConfigAd(configObj);
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ConfigObj>> call, Throwable t) {
            }
        });

    }

    private void getTopic() {
        // Nothing is sent without a network connection; the body carries the login token, the
        // Firebase token, the device id and the Android OS id.
        if (AndroidUtils.isNetworkConnected(this)) {
            String tokenUser = SharePrefUtils.getLoginStatusToken(this);
            String tokenFb = FirebaseInstanceId.getInstance().getToken();
            String deviceId = AndroidUtils.getDeviceID(this);
            BodyGetTopic bodyGetTopic = new BodyGetTopic();
            bodyGetTopic.setToken(tokenUser);
            bodyGetTopic.setFbtoken(tokenFb);
            bodyGetTopic.setDeviceid(deviceId);
            bodyGetTopic.setOsid(AppConfig.OS_ANROID);

            Call<GetTopicResponse> call = CommonVls.creatApiService().getTopic(bodyGetTopic);

            call.enqueue(new Callback<GetTopicResponse>() {
                @Override
                public void onResponse(Call<GetTopicResponse> call, Response<GetTopicResponse> response) {
                    if (response.code() == CommonVls.RESPONE_SUCCESS) {
                        int rc = response.body().getRc();
                        // Topics are subscribed only when both the HTTP status and the body's rc
                        // report success. A null list is skipped, and each listed topic is
                        // subscribed in turn, duplicates included.
                        if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                            ArrayList<String> listTopic = response.body().getListTopics();
                            if (listTopic != null) {
                                for (String topic : listTopic) {
                                    FirebaseMessaging.getInstance().subscribeToTopic(topic);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetTopicResponse> call, Throwable t) {
                }
            });
        }
    }
}

/*
 * Shows a paged feed of posts in a RecyclerView inside a pull-to-refresh layout, with a bubble
 * that announces new posts and video auto-play that starts when scrolling settles. The first time
 * it is visible with an empty adapter, it loads cached rows, asks how many new posts there are,
 * shows the loading view and requests page 1. Presenters call back with lists, and
 * appendPostToList merges them according to currOffset. State shared across callbacks: currOffset
 * (the next page to ask for), isFirst (arms auto-play once per refresh) and postNew (the badge
 * count pushed to HomeActivity).
 */
package sconnect.topshare.live.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.webianks.library.PopupBubble;

import java.util.ArrayList;
import java.util.List;

import sconnect.topshare.live.Activity.HomeActivity;
import sconnect.topshare.live.Activity.SearchActivity;
import sconnect.topshare.live.Adapter.HomeListAdapter;
import sconnect.topshare.live.BaseClass.BaseFragment;
import sconnect.topshare.live.BaseInterface.IGetListPost;
import sconnect.topshare.live.BaseInterface.IGetNewPost;
import sconnect.topshare.live.BasePresenter.GetListPostPresenter;
import sconnect.topshare.live.BasePresenter.GetNewPostPresenter;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomMediaPlayer.JZExoPlayer;
import sconnect.topshare.live.CustomMediaPlayer.JZMediaIjkplayer;
import sconnect.topshare.live.Player.MyJZVideoPlayerStandard;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.PostDetailObj;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.UIListener.AutoPlayScrollListener;
import sconnect.topshare.live.UIListener.IdleStateListener;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

/**
 * Acts as its own listener for row attach and detach, clicks, idle scrolling, refresh and
 * load-more, presenter results, bubble clicks and one global layout pass. Several paths cast
 * getActivity() to HomeActivity, so the host must be that activity.
 */
public class FragmentTabHomeContent extends BaseFragment implements
        RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener, IdleStateListener,
        OnRefreshLoadMoreListener, IGetNewPost, IGetListPost,
        PopupBubble.PopupBubbleClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    RecyclerView superRecyclerView;
    RelativeLayout layoutSearch, layoutEmpty, layoutContent;
    GetNewPostPresenter getNewPostPresenter;
    private boolean isPageHome = false;
    PopupBubble popupBubble;
    private HomeListAdapter homeListAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    SmartRefreshLayout smartRefreshLayout;
    MaterialHeader materialHeader;
    LinearLayout layoutLoading;
    private AutoPlayScrollListener autoPlayScrollListener;
    GetListPostPresenter getListPostPresenter;


    /**
     * Read from arguments in createVariables; a non-zero value hides the search bar in createUI.
     */
    private int typeCategory = 0;
    private int typePage = 0;
    /**
     * Page number sent to the presenter; 1 means the next result replaces the list, and
     * appendPostToList moves it on only when a page brings rows.
     */
    private int currOffset = 1;

    /**
     * Count of new posts last reported by the server; onLoadDone sets it back to 0 once a list has
     * arrived.
     */
    private int postNew = 0;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading waits until the fragment is resumed; when the hint arrives before the view
        // exists, onCreateView makes the same call instead.
        if (isVisibleToUser && isResumed()) {
            AndroidUtils.logApp(TAG, "isVisibleToUser");
            handleFragmentWhenVisible();
        } else {
            AndroidUtils.logApp(TAG, "not VisibleToUser");
        }
    }

    /**
     * Stores the keys that createVariables reads back; the flag travels under BUNDLE_EXTRAS.
     */
    public static FragmentTabHomeContent newInstance(int _typeCategory, int _typePage, boolean isPageHome) {

        Bundle args = new Bundle();
        args.putInt("TYPE_CATEGORIES_EXTRAS", _typeCategory);
        args.putInt("TYPE_PAGE_EXTRAS", _typePage);
        args.putBoolean("BUNDLE_EXTRAS", isPageHome);
        FragmentTabHomeContent fragment = new FragmentTabHomeContent();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as the overload above, plus the category name under CATENAME_EXTRAS.
     */
    public static FragmentTabHomeContent newInstance(int _typeCategory, int _typePage, boolean isPageHome, String cateName) {

        Bundle args = new Bundle();
        args.putInt("TYPE_CATEGORIES_EXTRAS", _typeCategory);
        args.putInt("TYPE_PAGE_EXTRAS", _typePage);
        args.putBoolean("BUNDLE_EXTRAS", isPageHome);
        args.putString("CATENAME_EXTRAS", cateName);
        FragmentTabHomeContent fragment = new FragmentTabHomeContent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_main_content, container, false);
        superRecyclerView = mView.findViewById(R.id.super_recycleview);
        popupBubble = mView.findViewById(R.id.popup_bubble);
        smartRefreshLayout = mView.findViewById(R.id.refreshLayout);
        materialHeader = mView.findViewById(R.id.headerRefresh);
        layoutLoading = mView.findViewById(R.id.layoutLoading);
        layoutSearch = mView.findViewById(R.id.layout_search);
        layoutEmpty = mView.findViewById(R.id.layout_empty);
        layoutContent = mView.findViewById(R.id.layoutContent);
        // Runs before onResume, which reads the player settings from ConfigUtils.
        ConfigUtils.createInstance(getContext());
        // Must come before createUI, which reads typeCategory and isPageHome, and before
        // handleFragmentWhenVisible, which uses the presenters.
        createVariables();
        createUI();
        // Covers a fragment that is already visible when its view is built, whose
        // setUserVisibleHint ran while it was not yet resumed.
        if (getUserVisibleHint()) {
            handleFragmentWhenVisible();
        }

        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String getTitle() {
        return null;
    }


    @Override
    public void createUI() {
        ArrayList<PostOverviewObj> arrayList = new ArrayList<>();
        // The adapter starts empty, and handleFragmentWhenVisible takes a count of 0 to mean
        // nothing has been loaded yet.
        homeListAdapter = new HomeListAdapter(Glide.with(this), arrayList, getContext());
        homeListAdapter.setPagehome(isPageHome);
        if (typeCategory != 0) {
            layoutSearch.setVisibility(View.GONE);
        }
        superRecyclerView.setAdapter(homeListAdapter);
        mLayoutManager = getLayoutManager();
        mLayoutManager.setAutoMeasureEnabled(true);
        superRecyclerView.setLayoutManager(mLayoutManager);
        // Created here but not attached; onGetListServerDone adds it to the RecyclerView after the
        // first server page.
        autoPlayScrollListener = new AutoPlayScrollListener();
        autoPlayScrollListener.setIdleStateListener(this);
        superRecyclerView.addOnChildAttachStateChangeListener(this);
        smartRefreshLayout.setEnableScrollContentWhenLoaded(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        popupBubble.setRecyclerView(superRecyclerView);
        popupBubble.setPopupBubbleListener(this);
        layoutSearch.setOnClickListener(this);


    }

    @Override
    public void createVariables() {
        // Without arguments, category and page fall back to 0 and the home flag to false.
        typeCategory = getArguments() != null ? getArguments().getInt("TYPE_CATEGORIES_EXTRAS") : 0;
        typePage = getArguments() != null ? getArguments().getInt("TYPE_PAGE_EXTRAS") : 0;
        isPageHome = getArguments() != null ? getArguments().getBoolean("BUNDLE_EXTRAS") : false;
        getNewPostPresenter = new GetNewPostPresenter(this, getContext(), typePage, typeCategory);
        getListPostPresenter = new GetListPostPresenter(this, getContext(), typePage, typeCategory);
    }


    /**
     * Chooses between a first load and a resume. With 0 rows it fills from cache, asks for the
     * new-post count and refreshes page 1. With rows already present it sends a fake idle scroll
     * event, so auto-play picks up again without the user scrolling.
     */
    private void handleFragmentWhenVisible() {
        int childCount = homeListAdapter.getItemCount();
        if (childCount == 0) {
            getListPostPresenter.loadCacheData();
            getNewPostPresenter.getNewPost();
            this.showLoading();
            // onRefresh sets currOffset to 1 and isFirst to true, so the server result replaces
            // any cached rows.
            onRefresh(smartRefreshLayout);
        } else {
            autoPlayScrollListener.onScrollStateChanged(superRecyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
        // Pushes the stored postNew to the activity badge on every visit, including counts that
        // arrived while the fragment was hidden.
        if (getActivity() != null)
            ((HomeActivity) getActivity()).updateBadge(postNew);
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both presenters drop their callbacks on every pause; a later visit with an empty list
        // starts loading again.
        getNewPostPresenter.removeCallBack();
        getListPostPresenter.removeCallbacks();
    }


    @Override
    protected void onRefreshToKen() {
        // After the token info is refreshed, autoRefresh runs the normal page-1 reload through
        // onRefresh.
        SharePrefUtils.refreshTokenInfo(getContext());
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        MyJZVideoPlayerStandard jzvd = view.findViewById(R.id.videoplayer);
        // When a row holding the video JZMediaManager is currently using scrolls back in while not
        // playing, it shows its thumbnail instead of a stale frame.
        if (jzvd != null && jzvd.dataSourceObjects != null
                && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())
                && !jzvd.isPlaying()) {
            jzvd.showThumb();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        MyJZVideoPlayerStandard jzvd = view.findViewById(R.id.videoplayer);
        // When the row with the current video scrolls out, every player is released and that row
        // is reset to its normal UI with the error count back to 0.
        if (jzvd != null && jzvd.dataSourceObjects != null
                && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
            JZVideoPlayer.releaseAllVideos();
            jzvd.changeUiToNormal();
            jzvd.showThumb();
            jzvd.setCountError(0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_search) {
            Intent mIntent = new Intent(getContext(), SearchActivity.class);
            startActivity(mIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int isSwitch = ConfigUtils.getPlayerSwitch();
        int defaultPlayer = ConfigUtils.getPlayerDefault();
        // Player choice: with the switch non-zero, a default of 0 picks ExoPlayer and anything
        // else picks Ijkplayer. With the switch at 0, home and GIF pages use ExoPlayer and all
        // other pages use Ijkplayer.
        if (isSwitch != 0) {
            if (defaultPlayer == 0) {
                JZVideoPlayer.setMediaInterface(new JZExoPlayer());
            } else {
                JZVideoPlayer.setMediaInterface(new JZMediaIjkplayer());
            }
        } else {
            if (typePage == AppConfig.TYPE_PAGE_HOME
                    || typePage == AppConfig.TYPE_PAGE_GIF) {
                JZVideoPlayer.setMediaInterface(new JZExoPlayer());
            } else {
                JZVideoPlayer.setMediaInterface(new JZMediaIjkplayer());
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen opened with REQUEST_CODE_RELOAD can return an updated post. The row is
        // updated only when the result is OK, a position is present (the default is -1) and a
        // PostDetailObj is present.
        if (requestCode == AppConfig.REQUEST_CODE_RELOAD) {
            if(resultCode == Activity.RESULT_OK){
                if (data != null) {
                    int position = data.getIntExtra("position", -1);
                    if (position != -1) {
                        PostDetailObj postDetailObj = data.getParcelableExtra("BUNDLE_EXTRAS");
                        if (postDetailObj != null) {
                            homeListAdapter.updateInfoItem(position, postDetailObj);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the count even when hidden, so handleFragmentWhenVisible can show it on the badge
     * later. For example, 3 shows the bubble text "3 " followed by the new-stories string.
     */
    public void fakeNewStories(int numNew) {
        postNew = numNew;
        // A count of 0, or a fragment that is not visible, shows no bubble.
        if (numNew != 0 && isVisible()) {
            popupBubble.updateText(String.format("%d %s", numNew, getResources().getString(R.string.str_new_stories)));
            popupBubble.show();
            ((HomeActivity) getActivity()).updateBadge(postNew);
        }
    }

    public void reloadFragment() {
        // Goes through onRefresh, just like a manual pull.
        smartRefreshLayout.autoRefresh();
    }


    //////////////////////////////////// LOAD POST CALL BACK //////////////////////////
    private void appendPostToList(List<PostOverviewObj> list) {
        // On a first page, old rows (cached ones included) are cleared, and one global layout pass
        // is requested so the list can be scrolled to the top after it redraws.
        if (currOffset == 1) {
            homeListAdapter.clear();
            superRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        // Trace: offset 1 with 10 rows clears the list, moves to 2 and adds the rows. Offset 2
        // with 0 rows moves to 3 and back to 2, so the next load-more asks for page 2 again.
        currOffset++;
        if (list.size() > 0) {
            homeListAdapter.addAll(list);
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).updateBadge(0);
            }
        } else {
            currOffset--;
            hideLoading();
        }

        // The empty view appears only when a first page came back with nothing and no rows are
        // left.
        if (currOffset == 1 &&
                homeListAdapter.getItemCount() == 0) {
            showNoPost(true);
        } else {
            showNoPost(false);
        }
        // Runs for every list, empty or not: it clears the new-post badge and ends the refresh and
        // load-more animations.
        onLoadDone();
    }

    private void onLoadDone() {
        AndroidUtils.logApp(TAG, "onLoadDone");
        postNew = 0;
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).updateBadge(postNew);
        }
        hideLoading();
    }


    //////////////////////////////////// LOAD POST CALL BACK //////////////////////////

    ///////////////////////// AUTO PLAY ///////////////////////////
    private void checkVisibleItem() {
    }



    @Override
    public void inStateIdle() {
        checkVisibleItem();
        // Called when the auto-play listener reports idle scrolling. It passes the last fully
        // visible row to the presenter, which is -1 when no row is fully shown. The cast holds
        // because getLayoutManager returns a LinearLayoutManager.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) superRecyclerView.getLayoutManager());
        int positionView = layoutManager.findLastCompletelyVisibleItemPosition();
        getListPostPresenter.checkScrollIndex(positionView);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Any scroll movement dismisses the new-posts bubble.
        popupBubble.hide();
    }

    ///////////////////////// AUTO PLAY///////////////////////////

    @Override
    public void onDestroy() {
        super.onDestroy(); // Always call the superclass
    }


    //////////////////////////// LOADING VIEW //////////////////////////////

    @Override
    public void showLoading() {
        // Both gestures are disabled while the loading view is up, so a pull cannot start a second
        // request.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        layoutLoading.setVisibility(View.VISIBLE);
        superRecyclerView.setVisibility(View.INVISIBLE);
        layoutEmpty.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Finishes both the load-more and refresh animations, so this one method ends either kind
        // of request, including a failed one.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        layoutLoading.setVisibility(View.GONE);
        superRecyclerView.setVisibility(View.VISIBLE);
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Swaps the list for the empty layout and back; appendPostToList calls it after every merge.
     */
    public void showNoPost(boolean isShow) {
        if (isShow) {
            superRecyclerView.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            superRecyclerView.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        }
    }


    //////////////////////////// LOADING VIEW //////////////////////////////
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        AndroidUtils.logApp(TAG, "onLoadMore");
        // Asks for the page in currOffset, together with the number of rows already shown.
        getListPostPresenter.getListPost(currOffset, homeListAdapter.getItemCount());
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        AndroidUtils.logApp(TAG, "onRefresh");
        // Resetting currOffset makes the coming result replace the list; isFirst arms the one-time
        // auto-play setup for this refresh.
        currOffset = 1;
        isFirst = true;
        popupBubble.hide();
        firebaseEventUtils.logEvent("REFRESH_TYPECATE");
        getListPostPresenter.getListPost(currOffset, homeListAdapter.getItemCount());
    }

    /**
     * True from a refresh until the first global layout pass after a first page has been drawn.
     */
    private boolean isFirst = true;

    ////////////////////// SERVER CALL BACK////////////////
    @Override
    public void onGetNewPostSuccess(int postNew) {
        // The server's new-post count goes straight to the bubble and the badge.
        fakeNewStories(postNew);
    }

    @Override
    public void onGetListServerDone(List<PostOverviewObj> listPost) {
        // The auto-play scroll listener is attached only for server results on the first load
        // after a refresh, once: a later refresh takes the earlier one off first. Cached rows
        // never start it.
        if (!getListPostPresenter.isLoadFromCache() && isFirst) {
            autoPlayScrollListener.setVisibleCount(1);
            superRecyclerView.removeOnScrollListener(autoPlayScrollListener);
            superRecyclerView.addOnScrollListener(autoPlayScrollListener);
        }
        // Server rows go through the same merge as cached rows.
        appendPostToList(listPost);
    }


    @Override
    public void onGetListServerFailed() {
        // currOffset is left unchanged, so the next load-more asks for the same page again.
        hideLoading();
    }




    ////////////////////// SERVER CALL BACK////////////////


    ////////////////////// CACHE CALL BACK ////////////////
    @Override
    public void onGetListCacheDone(List<PostOverviewObj> listPost) {
        // Cached rows follow the same currOffset rules: at offset 1 they replace the list and move
        // the offset on.
        appendPostToList(listPost);
    }

    @Override
    public void onGetListCacheOut() {
        // No cached page: only the loading view is taken down.
        hideLoading();
    }

    @Override
    public void onGetListCacheFailed() {
        // Same as running out of cache; the list keeps whatever it already holds.
        hideLoading();
    }



    ////////////////////// CACHE CALL BACK ////////////////

    ////////////////////// COMMON  CALL BACK ////////////////
    @Override
    public void onRefreshProcessing() {
        // A refresh started by the presenter also resets the offset and blocks gestures until a
        // callback arrives.
        currOffset = 1;
        showLoading();
    }

    @Override
    public void onLoadMoreProcessing() {
    }


    @Override
    public void onRefreshCache() {
        // autoRefresh leads to onRefresh, which loads page 1 from the server.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void onExpireToken() {
        // An expired token triggers a token refresh followed by a full reload.
        onRefreshToKen();
    }

    ////////////////////// COMMON  CALL BACK ////////////////

    @Override
    public void bubbleClicked(Context context) {
        // Tapping the bubble hides it and reloads page 1 to bring in the announced posts.
        popupBubble.hide();
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Registered by appendPostToList for each first page, and runs once after that page has been
     * laid out.
     */
    @Override
    public void onGlobalLayout() {
        // A first page that brought rows has moved currOffset on to 2.
        if(currOffset == 2){
            // Brings the rebuilt list back to its first row; after an empty first page currOffset
            // stays 1 and the scroll position is left alone.
            superRecyclerView.scrollToPosition(0);
        }
        if (isFirst) {
            // A fake idle event lets auto-play start on the visible rows without the user
            // scrolling, at most once per refresh.
            autoPlayScrollListener.onScrollStateChanged(superRecyclerView, RecyclerView.SCROLL_STATE_IDLE);
            isFirst = false;
        }
        // Removing the listener makes this one pass only; ordinary layout passes later on do not
        // scroll the list back up.
        superRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

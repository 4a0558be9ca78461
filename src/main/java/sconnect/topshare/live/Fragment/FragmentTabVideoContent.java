/*
 * Shows one category page of posts in a pull-to-refresh list, using a video adapter when the
 * category type is 1 and a GIF adapter when it is 2. Category and page type arrive as fragment
 * arguments and, together with a page offset, describe each load. Refresh resets the offset to 1
 * and load-more raises it, both through a shared Handler whose pending tasks are dropped when the
 * view is destroyed. When scrolling stops, after the first layout and on resume, the player in the
 * first fully visible row is started and the previously focused one is toggled. A popup bubble
 * reports new stories and reloads when tapped.
 */
package sconnect.topshare.live.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.webianks.library.PopupBubble;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import sconnect.topshare.live.Activity.HomeActivity;
import sconnect.topshare.live.Adapter.GifListAdapter;
import sconnect.topshare.live.Adapter.VideoListAdapter;
import sconnect.topshare.live.BaseClass.BaseFragment;
import sconnect.topshare.live.CustomView.MyJZVideoPlayerStandard;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BodyGetListPost;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.Utils.PaddingItemDecoration;
import sconnect.topshare.live.Utils.mUtils;

public class FragmentTabVideoContent extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, OnMoreListener, RecyclerView.OnChildAttachStateChangeListener {
    /**
     * Set from the arguments in onCreate: 1 selects the video adapter, 2 the GIF adapter, and
     * other values get no adapter.
     */
    private int typeCategory = 0;
    /**
     * Page type 0 also makes autoPlayVideo skip row 0.
     */
    private int typePage = 0;
    private Handler mHandler;
    /**
     * One-based page offset sent with each load; onRefresh resets it to 1 and each onMoreAsked
     * adds 1.
     */
    private int currOffset = 1;

    /**
     * Assigned by the generated ButterKnife binding, which is why these fields are not private.
     */
    @BindView(R.id.sponsored_label)
    SuperRecyclerView superRecyclerView;
    @BindView(R.id.parent)
    PopupBubble popupBubble;
    private GifListAdapter gifListAdapter;
    private VideoListAdapter videoListAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The row whose player was handled on the last autoPlayVideo call; it is toggled on the next
     * call.
     */
    private View oldFocusedLayout;
    private View currentFocusedLayout;

    public static FragmentTabVideoContent newInstance(int _typeCategory, int _typePage) {
        FragmentTabVideoContent f = new FragmentTabVideoContent();
        Bundle args = new Bundle();
        // These argument keys must match the ones read back in onCreate.
        args.putInt("TYPE_CATEGORIES_EXTRAS", _typeCategory);
        args.putInt("TYPE_PAGE_EXTRAS", _typePage);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both types fall back to 0, which selects neither adapter.
        typeCategory = getArguments() != null ? getArguments().getInt("TYPE_CATEGORIES_EXTRAS") : 0;
        typePage = getArguments() != null ? getArguments().getInt("TYPE_PAGE_EXTRAS") : 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_main_content, container, false);
        ButterKnife.bind(this, mView);
        createVariables();
        createUI();
        // Pages that are not yet visible wait for setUserVisibleHint to load them.
        if (getUserVisibleHint()) {
            loadAll();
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
        mLayoutManager = getLayoutManager();
        superRecyclerView.setLayoutManager(mLayoutManager);
        superRecyclerView.addItemDecoration(new PaddingItemDecoration());
        superRecyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        if (typeCategory == 1) {
            videoListAdapter = new VideoListAdapter(arrayList, getContext());
            if (typeCategory == 1 && typePage == 0) {
                videoListAdapter.setTypePage(0);
            }
            superRecyclerView.setAdapter(videoListAdapter);
        } else if (typeCategory == 2) {
            gifListAdapter = new GifListAdapter(arrayList, getContext());
            superRecyclerView.setAdapter(gifListAdapter);
        }
        superRecyclerView.getRecyclerView().addOnChildAttachStateChangeListener(this);
        // Asks for more when at most 1 item is left to scroll into view.
        superRecyclerView.setupMoreListener(this, 1);
        superRecyclerView.setRefreshListener(this);
        popupBubble.setRecyclerView(superRecyclerView.getRecyclerView());
        // Tapping the new-stories bubble reloads with the current offset.
        popupBubble.setPopupBubbleListener((Context context) -> {
            loadAll();
        });
        superRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay runs only once the list has come to rest, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        superRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoPlayVideo();
                // Removed after the first call so later layouts do not run autoplay again.
                superRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    // Plays the first completely visible item and toggles the previously focused player
    private void autoPlayVideo() {
        // The cast relies on getLayoutManager returning a LinearLayoutManager; when no row is
        // fully visible the result is -1 and the rest is skipped.
        int positionView = ((LinearLayoutManager) superRecyclerView.getRecyclerView().
                getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        Log.i("VISISBLE", "" + positionView);
        if (typePage == 0 && positionView == 0) {
            // On page type 0, a list scrolled to the top targets row 1 instead of row 0.
            positionView = 1;
        }
        if (positionView >= 0) {
            // Neu co focuslayout
            if (oldFocusedLayout != null) {
                MyJZVideoPlayerStandard videoplayer =
                        (MyJZVideoPlayerStandard) oldFocusedLayout.findViewById(R.id.txtTime);
                if (videoplayer != null) {
                    // If the same row stays focused, old and current are one view, so a playing
                    // player is paused here and then started again below.
                    if (videoplayer.isCurrentPlay()) {
                        videoplayer.onStatePause();
                    } else
                        videoplayer.startVideo();
                }
            }

            currentFocusedLayout = ((LinearLayoutManager) superRecyclerView.getRecyclerView()
                    .getLayoutManager()).findViewByPosition(positionView);
            if (currentFocusedLayout != null) {
                MyJZVideoPlayerStandard videoplayer =
                        (MyJZVideoPlayerStandard) currentFocusedLayout.findViewById(R.id.txtTime);
                if (videoplayer != null) {
                    videoplayer.startVideo();
                }
            }
            oldFocusedLayout = currentFocusedLayout;
        }
    }

    @Override
    public void createVariables() {
        // Created before createUI and any load, since every refresh, load-more and visibility task
        // is posted on it.
        mHandler = new Handler();
    }

    @Override
    protected LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onRefresh() {
        Log.e(TAG, "onRefresh");
        if (typeCategory == 1) {
            // The list is emptied before a reload from offset 1 is posted.
            videoListAdapter.clear();
        } else if (typeCategory == 2) {
            gifListAdapter.clear();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                currOffset = 1;
                loadAll();

            }
        });

        // The spinner is cleared right away rather than when the posted load finishes.
        superRecyclerView.setRefreshing(false);
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Log.e(TAG, "onMoreAsked");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // For example, the first load-more moves the offset from 1 to 2 and the next from
                // 2 to 3.
                currOffset++;
                loadAll();
            }
        });

        // As with refresh, the progress row is hidden without waiting for the load.
        superRecyclerView.hideMoreProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tasks still posted would reach a fragment without its views or activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRefreshToKen() {

    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

        MyJZVideoPlayerStandard jzvd = (MyJZVideoPlayerStandard) view.findViewById(R.id.txtTime);

        // When an attached row's data sources contain the URI now playing in JZMediaManager, every
        // player is released.
        if (jzvd != null && JZUtils.dataSourceObjectsContainsUri(jzvd.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        MyJZVideoPlayerStandard jzvd = (MyJZVideoPlayerStandard) view.findViewById(R.id.txtTime);
        if (jzvd != null) {
            // Detached rows hide their player's thumbnail.
            jzvd.hideThumb();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only when shown to the user after onResume; before that point, onCreateView
        // handles the visible case.
        if (isVisibleToUser && isResumed()) {
            Log.e(TAG, "isVisibleToUser");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadAll();

                }
            });
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // One second after the page becomes visible, the bubble and badge report 10
                    // new stories.
                    fakeNewStories(10);
                }
            }, 1000);
        } else
            Log.e(TAG, "not VisibleToUser");
    }


    public void loadAll() {
        if (mUtils.isNetworkConnected(getContext())) {

            BodyGetListPost bodyGetListPost = new BodyGetListPost();
            // Each load request carries category, page and offset, for example type 1, page 0 and
            // offset 3 after two load-mores.
            bodyGetListPost.setType_cat(typeCategory);
            bodyGetListPost.setType_page(typePage);
            bodyGetListPost.setOffset(currOffset);
            RequestBody.create(MediaType.parse("application/json"), bodyGetListPost.toString());


        } else {
            // Without a network the empty view is shown and no request is built.
            superRecyclerView.getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    public void fakeNewStories(int numNew) {
        // A bubble already on screen is left alone, so the badge is not raised again; the host
        // must be a HomeActivity.
        if (!popupBubble.isShown()) {
            popupBubble.updateText(String.format("%s %d", getResources().getString(R.string.srl_header_release), numNew));
            popupBubble.show();
            ((HomeActivity) getActivity()).updateBadge(numNew);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming runs autoplay again on the visible row.
        autoPlayVideo();
    }
}

/*
 * Runs a creator profile screen. The header view loads the creator and calls back
 * onLoadCreatorSuccess, which fills the toolbar avatar and title, while related posts are fetched
 * page by page through APIGetCreatorListPost. Pull-to-refresh resets currOffset to 1 and load-more
 * advances it; onResponseSuccess clears the adapter for page 1 and appends otherwise, and two
 * failure callbacks step the page back. Scrolling the outer NestedScrollView fades the toolbar bar
 * in. Back and home exits either return the header's follow state as the result or, when
 * IS_FIREBASE_EXTRAS was true, open HomeActivity with FLAG_ACTIVITY_CLEAR_TOP and finish.
 */
package sconnect.topshare.live.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import sconnect.topshare.live.Adapter.PostRelatedAdapter;
import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.BaseInterface.ILoadInfoCreatorSuccess;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.CustomView.ViewHeaderCreator;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetListPostCreator;
import sconnect.topshare.live.RetrofitEntities.CreatorObj;
import sconnect.topshare.live.RetrofitEntities.PostRelateResponse;
import sconnect.topshare.live.RetrofitEntities.PostRelatedObj;
import sconnect.topshare.live.Service.APIBase;
import sconnect.topshare.live.Service.APIGetCreatorListPost;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.UIListener.OnScrollChangeCallback;
import sconnect.topshare.live.UIListener.OnScrollChangeListener;
import sconnect.topshare.live.Utils.mUtils;

public class DetailCreatorActivity extends BaseActivity implements OnRefreshLoadMoreListener, OnScrollChangeCallback, ILoadInfoCreatorSuccess, APIListener
{
    /**
     * Views bound from activity_detail_creator by ButterKnife.bind in onCreate; they are null
     * before binding and are set back to null by the binding's unbind.
     */
    @BindView(R.id.super_recycleview)
    RecyclerView superRecyclerView;
    @BindView(R.id.viewHeader)
    ViewHeaderCreator viewHeaderCreator;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.toolbar_avatar)
    CircleImageView circleImageView;
    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    PostRelatedAdapter postRelatedAdapter;
    /**
     * Backing list handed to PostRelatedAdapter when the adapter is built in createUI.
     */
    private ArrayList<PostRelatedObj> listRelateds = new ArrayList<>();
    /**
     * Replaced in createVariables by the ID_CREATOR_EXTRAS extra, which is null when the launching
     * intent lacks it; this value is sent as the id of every list request.
     */
    private String creatorID = "0";
    /**
     * Page number sent as the request offset, starting at 1. onRefresh resets it to 1 and
     * onLoadMore adds one. After two load-mores it is 3, and a failed page 3 drops it back to 2.
     */
    int currOffset = 1;
    /**
     * Initial follow state read from the intent and only passed to the header; results report the
     * header's current isFollow instead.
     */
    private boolean isFollow = false;
    /**
     * When true, back, home and state 2 scroll exits open HomeActivity instead of returning a
     * result.
     */
    private boolean isFirebaseActivity = false;
    /**
     * Scroll position clamped to the header height h and used for the toolbar alpha.
     */
    private int mScrollY = 0;
    /**
     * Its listener is set to this activity in createVariables, before any request is made.
     */
    private APIGetCreatorListPost apiGetCreatorListPost = new APIGetCreatorListPost();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_creator);
        // Binding must happen before createVariables and createUI, because both touch bound views.
        ButterKnife.bind(DetailCreatorActivity.this);
        createImportanUI();
        enableToolBarIndicator();
        // createVariables runs before createUI because createUI starts a refresh that reaches
        // getListPost, which reads creatorID and needs the API listener set.
        createVariables();
        createUI();
    }

    @Override
    protected void onRefreshToKen()
    {
        // Reached from onResponseFailed(int) when the error is APIBase.EXPIRE_TOKEN.
        showPopupLogin();
    }

    @Override
    protected void createUI()
    {
        postRelatedAdapter = new PostRelatedAdapter(Glide.with(this), listRelateds, DetailCreatorActivity.this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Auto-measure plus disabled nested scrolling lets the RecyclerView lay out at full height
        // inside the NestedScrollView. The outer scroll view then does all the scrolling and
        // drives onScrollChange.
        mLayoutManager.setAutoMeasureEnabled(true);
        // The toolbar bar starts fully transparent; onScrollChange raises its alpha as the page
        // scrolls.
        buttonBarLayout.setAlpha(0);
        superRecyclerView.setLayoutManager(mLayoutManager);
        superRecyclerView.setAdapter(postRelatedAdapter);
        ViewCompat.setNestedScrollingEnabled(superRecyclerView, false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        OnScrollChangeListener onScrollChangeListener = new OnScrollChangeListener();
        onScrollChangeListener.setOnScrollChangeCallback(this);
        scrollView.setOnScrollChangeListener(onScrollChangeListener);
        viewHeaderCreator.setOnLoadInfoCreatorSuccess(this);
        // autoRefresh fires onRefresh, which loads page 1; the creator header loads separately
        // right after.
        smartRefreshLayout.autoRefresh();
        getCreatorDetail();
    }

    @Override
    protected void createVariables()
    {
        creatorID = getIntent().getStringExtra("ID_CREATOR_EXTRAS");
        isFollow = getIntent().getBooleanExtra("ISFOLLOWING_EXTRAS", false);
        isFirebaseActivity = getIntent().getBooleanExtra("IS_FIREBASE_EXTRAS", false);
        viewHeaderCreator.setFollow(isFollow);
        viewHeaderCreator.setCreatorID(creatorID);
        apiGetCreatorListPost.setApiListener(this);
    }

    private void getListPost()
    {
        BodyGetListPostCreator bodyGetListPostCreator = new BodyGetListPostCreator();
        bodyGetListPostCreator.setId(creatorID);
        // The page requested is currOffset as it stands, so callers change it first. The response
        // comes back through onResponseSuccess or onResponseFailed on this activity.
        bodyGetListPostCreator.setOffset(currOffset);
        apiGetCreatorListPost.callAPI(bodyGetListPostCreator);
    }

    private void getCreatorDetail()
    {
        viewHeaderCreator.loadCreatorInfo();
    }

    @Override
    public void onBackPressed()
    {
        // Either path closes the screen. A launch flagged IS_FIREBASE_EXTRAS goes to HomeActivity,
        // clearing activities above it if it is already in the task; otherwise BUNDLE_EXTRAS
        // carries the header's follow state back to the caller.
        if (isFirebaseActivity)
        {
            Intent mIntent = new Intent(DetailCreatorActivity.this, HomeActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            finish();
        } else
        {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_EXTRAS", viewHeaderCreator.isFollow());
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    @Override
    protected void onItemHome()
    {
        // Same two exits as onBackPressed, ending in the base onItemHome instead of the base back
        // handling.
        if (isFirebaseActivity)
        {
            Intent mIntent = new Intent(DetailCreatorActivity.this, HomeActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            finish();
        } else
        {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_EXTRAS", viewHeaderCreator.isFollow());
            setResult(RESULT_OK, intent);
            super.onItemHome();
        }
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent)
    {
        // For state 2 the result is recorded first, so it is set whether this screen then goes
        // Home or lets the base class handle the state.
        if (state == 2)
        {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_EXTRAS", viewHeaderCreator.isFollow());
            setResult(RESULT_OK, intent);
        }

        if (isFirebaseActivity && state == 2)
        {
            Intent mIntent = new Intent(DetailCreatorActivity.this, HomeActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            finish();
        } else
        {
            super.onScrollStateChange(state, scrollPercent);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout)
    {
        // Advances the page before fetching, so getListPost asks for the next page.
        currOffset =  currOffset+1;
        getListPost();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout)
    {
        // Goes back to page 1 so the response clears the adapter before adding.
        currOffset = 1;
        getListPost();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY, int h)
    {
        // Example with h = 400: scrollY 100 gives alpha 0.25, and scrollY 600 is clamped to 400
        // for alpha 1. Multiplying by 1f keeps the division in float.
        mScrollY = scrollY > h ? h : scrollY;
        buttonBarLayout.setAlpha( 1f * mScrollY / h);
    }

    @Override
    public void onLoadCreatorSuccess(CreatorObj creatorObj)
    {
        // Application context ties this image load to the app rather than to this activity;
        // dontAnimate sets the image without a transition.
        Glide.with(getApplicationContext()).load(creatorObj.getUrl_avatar()).placeholder(R.drawable.avatar_default).dontAnimate().fitCenter().into(circleImageView);
        title.setText(mUtils.formatString(creatorObj.getName(), 20));
    }

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj)
    {
        // A null response returns here, before the refresh and load-more indicators are stopped.
        final PostRelateResponse postRelateResponse = (PostRelateResponse) baseResponseObj;
        if (postRelateResponse == null)
        {
            return;
        }
        // Both calls are made because either a refresh or a load-more may be pending.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Adapter changes run on the UI thread through runOnUiThread; currOffset is read when the
        // Runnable runs.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Page 1 replaces the list; later pages append.
                if (currOffset == 1)
                {
                    postRelatedAdapter.clear();
                }
                postRelatedAdapter.addAll(postRelateResponse.getPostRelatedObjs());
            }
        });
    }

    @Override
    public void onResponseSuccess(String jsonRes)
    {

    }

    @Override
    public void onResponseFailed(String message)
    {
        // Stops whichever indicator is active so the layout does not stay stuck loading, and gives
        // back a page that failed, so the next load-more asks for it again.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (currOffset > 1) currOffset--;
        showToast(message);
    }

    @Override
    public void onResponseFailed(String message, int typeApi)
    {

    }

    @Override
    public void onResponseFailed(int typeError)
    {
        // A failed page is given back; only an expired token also shows the login popup.
        if (currOffset > 1) currOffset--;
        if (typeError == APIBase.EXPIRE_TOKEN)
        {
            onRefreshToKen();
        }
    }
}

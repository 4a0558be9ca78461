/*
 * Shows a paged, pull-to-refresh list of the creators the logged-in user follows, loading each
 * page from the follow API with the stored login token. Refresh and load-more gestures set
 * currOffset, resetting it to 1 or advancing it by one, and then call getListFollowing. That
 * method either shows the login popup or sends the request with this fragment as the listener.
 * Results come back through the APIListener callbacks: on success the spinners stop and page 1
 * replaces the list while later pages are appended, and on failure the spinners stop and
 * currOffset steps back. A login callback, loadData and a reload activity result each start over
 * through autoRefresh.
 */
package sconnect.topshare.live.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import sconnect.topshare.live.Adapter.ListFollowAdapter;
import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.BaseClass.BaseFragment;
import sconnect.topshare.live.BaseInterface.ILoginCallback;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetListFollow;
import sconnect.topshare.live.RetrofitEntities.CreatorObj;
import sconnect.topshare.live.RetrofitEntities.GetListFollowResponse;
import sconnect.topshare.live.Service.APIBase;
import sconnect.topshare.live.Service.APIGetListFollow;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class FragmentTabFollow extends BaseFragment implements ILoginCallback,
        OnRefreshLoadMoreListener, APIListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.headerRefresh)
    MaterialHeader materialHeader;

    @BindView(R.id.super_recycleview)
    RecyclerView superRecyclerView;

    /**
     * Backing list handed to the adapter when it is created; later content changes go through the
     * adapter's clear and addAll.
     */
    private ArrayList<CreatorObj> creatorObjArrayList = new ArrayList<>();
    private ListFollowAdapter listFollowAdapter;
    /**
     * Page number sent as the offset, kept at 1 or above. onRefresh resets it to 1 and onLoadMore
     * raises it, while a failure or a missing login lowers it again. For example, at 3 a load-more
     * asks for page 4, and if that fails it goes back to 3.
     */
    private int currOffset = 1;
    private Handler mHandler;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void createUI() {
        listFollowAdapter = new ListFollowAdapter(Glide.with(this), creatorObjArrayList, getContext());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
        superRecyclerView.setLayoutManager(mLayoutManager);
        superRecyclerView.setAdapter(listFollowAdapter);
        // Routes both the pull-down refresh gesture and the pull-up load-more gesture to onRefresh
        // and onLoadMore below.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Stops any refresh or load-more animation still running, so the list starts idle.
        hideProgress();
    }

    @Override
    public void createVariables() {
        mHandler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_follow, container, false);
        // Views must be bound before createUI runs, because it configures the bound refresh layout
        // and recycler view fields.
        ButterKnife.bind(this, mView);
        createVariables();
        createUI();
        return mView;
    }

    /**
     * Requests one page for the current currOffset; the result arrives later in the onResponse
     * callbacks, which read currOffset to know which page it was.
     */
    private void getListFollowing() {
        String token = SharePrefUtils.getLoginStatusToken(getContext());
        String deviceId = AndroidUtils.getDeviceID(getContext());
        // An empty token means no login, so the spinner is stopped, a load-more's page given back
        // and the host activity's login popup is shown instead of calling the API.
        if (token.equalsIgnoreCase("")) {
            hideProgress();
            if (currOffset > 1) currOffset--;
            // The host is cast to BaseActivity, so this fragment must sit in one; this fragment is
            // passed as the callback, so onLoginCallback reloads afterwards.
            if (getContext() != null)
                ((BaseActivity) this.getContext()).showPopupLogin(this);
        } else {
            BodyGetListFollow bodyGetListFollow = new BodyGetListFollow();
            bodyGetListFollow.setOffset(currOffset);
            bodyGetListFollow.setToken(token);
            bodyGetListFollow.setDeviceid(deviceId);
            APIGetListFollow apiGetListFollow = new APIGetListFollow();
            apiGetListFollow.setApiListener(this);
            apiGetListFollow.callAPI(bodyGetListFollow);
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    protected void onRefreshToKen() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment from contributing options menu items.
        setMenuVisibility(false);
    }

    public void loadData() {
        // autoRefresh plays the pull-down animation and fires onRefresh, so callers get a reload
        // starting from page 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoginCallback(boolean isSuccessfull) {
        // Runs whether or not login succeeded; if there is still no token, the refresh leads
        // getListFollowing to show the login popup again.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reload request code together with RESULT_OK reloads from page 1; every other
        // result is ignored here.
        if (requestCode == AppConfig.REQUEST_CODE_RELOAD && resultCode == Activity.RESULT_OK)
            smartRefreshLayout.autoRefresh();
    }

    private void hideProgress() {
        // Both finishes are called because either gesture may be the one in progress.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        currOffset += 1;
        getListFollowing();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currOffset = 1;
        getListFollowing();
    }

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {
        hideProgress();
        // The cast assumes the follow API returns a GetListFollowResponse; a null response leaves
        // the list unchanged.
        GetListFollowResponse getListFollowResponse = (GetListFollowResponse)baseResponseObj;
        if (getListFollowResponse != null) {
            // Page 1 replaces the list and later pages append to it. For example, a refresh
            // followed by two load-mores shows pages 1, 2 and 3 in that order.
            if (currOffset == 1)
                listFollowAdapter.clear();
            listFollowAdapter.addAll(getListFollowResponse.getListFollowObjs());
        }
    }

    @Override
    public void onResponseSuccess(String jsonRes) {

    }

    @Override
    public void onResponseFailed(String message) {
        hideProgress();
        // A page that failed is given back, so the next load-more asks for it again.
        if (currOffset > 1) currOffset--;
        AndroidUtils.showToast(message, getActivity());
    }

    @Override
    public void onResponseFailed(String message, int typeApi) {

    }

    @Override
    public void onResponseFailed(int typeError) {
        hideProgress();
        if (currOffset > 1) currOffset--;
        // Only an expired token triggers a token refresh; other error types just stop the spinner
        // and give the page back.
        if (typeError == APIBase.EXPIRE_TOKEN)
            this.onRefreshToKen();
    }
}

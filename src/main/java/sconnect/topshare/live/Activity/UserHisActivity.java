/*
 * Shows a paged list of the user's history, likes or saved items in a pull-to-refresh
 * RecyclerView, chosen by an int extra. onCreate binds the views and reads the extra to set the
 * toolbar title, then builds the adapter and starts an automatic refresh. Refresh resets
 * currOffset to 1 and load-more increments it. Both then call getUserHis, which posts the offset,
 * type, token and device id and registers this activity as the listener. A successful reply
 * replaces the list on page 1 and appends on later pages, while a failure stops the spinners and
 * steps currOffset back.
 */
package sconnect.topshare.live.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import sconnect.topshare.live.Adapter.UserHisAdapter;
import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetUserHis;
import sconnect.topshare.live.RetrofitEntities.DataUserHisReponse;
import sconnect.topshare.live.RetrofitEntities.GetUserHisResponse;
import sconnect.topshare.live.Service.APIBase;
import sconnect.topshare.live.Service.APIGetUserHis;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

/**
 * Serves as both the API listener for the history request and the refresh/load-more listener of
 * the SmartRefreshLayout, so each gesture and its reply come back to the same object.
 */
public class UserHisActivity extends BaseActivity implements APIListener, OnRefreshLoadMoreListener {

    //region SUPPER RECYCLEVIEW
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.super_recycleview)
    RecyclerView superRecyclerView;
    @BindView(R.id.headerRefresh)
    MaterialHeader materialHeader;
    private Handler mHandler;
    /**
     * Built in createUI around userHisObjs; UserHisCallback, in the same package, also reads this
     * field directly.
     */
    UserHisAdapter userHisAdapter;
    //endregion

    private int typeHis = 0;

    /**
     * 1-based page number sent as the offset: 1 after a refresh, then one higher on each
     * load-more, so two load-mores after a refresh request page 3.
     */
    int currOffset = 1;
    private ArrayList<DataUserHisReponse> userHisObjs = new ArrayList<DataUserHisReponse>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_his);
        ButterKnife.bind(this);
        createImportanUI();
        enableToolBarIndicator();
        createVariables();
        createUI();
    }

    @Override
    protected void onRefreshToKen() {

    }

    @Override
    protected void createUI() {
        userHisAdapter = new UserHisAdapter(Glide.with(this), userHisObjs, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        superRecyclerView.setLayoutManager(mLayoutManager);
        superRecyclerView.setAdapter(userHisAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh fires onRefresh, so page 1 loads as soon as the screen is built; the
        // listener is set on the line before so that this first refresh reaches getUserHis.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void createVariables() {
        // A missing extra gives 0, which falls to the default history title.
        typeHis = getIntent().getIntExtra("BUNDLE_EXTRAS", 0);
        String title = getResources().getString(R.string.str_history);
        // 1 = likes, 2 = saved, anything else = history
        switch (typeHis) {
            case 1:
                title = getResources().getString(R.string.str_likes);
                break;
            case 2:
                title = getResources().getString(R.string.str_saved);
                break;
            default:
                break;
        }
        setToolBarTitle(title);
        mHandler = new Handler();
    }

    /**
     * Reads currOffset and typeHis at call time, so callers must update currOffset before calling.
     */
    private void getUserHis() {
        String token = SharePrefUtils.getLoginStatusToken(this);
        String deviceId = AndroidUtils.getDeviceID(this);

        BodyGetUserHis bodyGetUserHis = new BodyGetUserHis();
        bodyGetUserHis.setOffset(currOffset);
        bodyGetUserHis.setToken(token);
        bodyGetUserHis.setType(typeHis);
        bodyGetUserHis.setDeviceid(deviceId);
        APIGetUserHis apiGetUserHis = new APIGetUserHis();
        apiGetUserHis.setApiListener(this);
        apiGetUserHis.callAPI(bodyGetUserHis);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen started with REQUEST_CODE_RELOAD that returns RESULT_OK makes the list reload
        // from page 1 through autoRefresh.
        if (requestCode == AppConfig.REQUEST_CODE_RELOAD) {
            if (resultCode == RESULT_OK) {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stops both the refresh header and the load-more footer, because the response handlers do not
     * track which gesture started the request.
     */
    private void hideProgress() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {
        // The cast assumes only GetUserHisResponse objects reach this listener; a null result is
        // ignored.
        GetUserHisResponse getUserHisResponse = (GetUserHisResponse) baseResponseObj;
        if (getUserHisResponse == null) {
            return;
        }
        hideProgress();
        // Page 1 replaces the rows so that a pull-to-refresh does not duplicate them; later pages
        // append.
        if (currOffset == 1) {
            userHisAdapter.clear();
        }
        userHisAdapter.addAll(getUserHisResponse.getDatas());
    }

    @Override
    public void onResponseSuccess(String data) {

    }

    @Override
    public void onResponseFailed(String message) {
        hideProgress();
        // A page that failed is given back, so the next load-more asks for it again.
        if (currOffset > 1) currOffset--;
    }

    @Override
    public void onResponseFailed(String message, int typeApi) {

    }

    @Override
    public void onResponseFailed(int typeError) {
        // The spinners stop and a page that failed is given back; only an expired token also
        // shows the login popup.
        hideProgress();
        if (currOffset > 1) currOffset--;
        if (typeError == APIBase.EXPIRE_TOKEN) {
            showPopupLogin();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The offset moves forward before the request, and onResponseFailed moves it back if that
        // page fails.
        currOffset += 1;
        getUserHis();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currOffset = 1;
        getUserHis();
    }
}

/*
 * Shows the user's notifications in a pull-to-refresh list. Refresh requests page 1 and replaces
 * the list, load-more requests the next page and appends, and a failure steps currOffset back. A
 * boolean inside the intent's bundle extra marks special launches. When it is set, back, the home
 * item and the swipe-to-close gesture all finish this screen and open HomeActivity with
 * FLAG_ACTIVITY_CLEAR_TOP. Without the flag, each of these defers to BaseActivity.
 */
package sconnect.topshare.live.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import sconnect.topshare.live.Adapter.UserNotifyAdapter;
import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetNotify;
import sconnect.topshare.live.RetrofitEntities.GetNotifyResponse;
import sconnect.topshare.live.RetrofitEntities.NotifyObj;
import sconnect.topshare.live.Service.APIBase;
import sconnect.topshare.live.Service.APIGetUserNotify;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class UserNotifyActivity extends BaseActivity implements OnRefreshLoadMoreListener, APIListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.super_recycleview)
    RecyclerView superRecyclerView;
    @BindView(R.id.headerRefresh)
    MaterialHeader materialHeader;

    /**
     * Built in createUI; UserNotifyCallback, in the same package, also reads this field directly.
     */
    UserNotifyAdapter userNotifyAdapter;

    /**
     * 1-based page number: reset to 1 on refresh, incremented on each load-more and stepped back
     * when a later page fails. For example, a refresh then one load-more sends 2, a failure
     * returns it to 1, and the next load-more sends 2 again.
     */
    int currOffset = 1;
    private ArrayList<NotifyObj> notifyObjs = new ArrayList<NotifyObj>();

    /**
     * Read once in createVariables; decides whether leaving the screen goes to HomeActivity or to
     * the base-class handling.
     */
    private boolean isFirebaseActivity = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the history layout, which supplies the three view ids bound here.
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
        userNotifyAdapter = new UserNotifyAdapter(notifyObjs, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        superRecyclerView.setLayoutManager(mLayoutManager);
        superRecyclerView.setAdapter(userNotifyAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh fires onRefresh, so page 1 loads once the UI is built; the listener is set
        // first so that this refresh reaches getUserNotify.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void createVariables() {
        setToolBarTitle(getResources().getString(R.string.str_notifications));
        // The flag sits inside a nested Bundle stored under BUNDLE_EXTRAS, not as a direct extra;
        // with no bundle it stays false.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE_EXTRAS");
        if (bundle != null) {
            isFirebaseActivity = bundle.getBoolean("IS_FIREBASE_EXTRAS", false);
        }
    }

    /**
     * Requests notifications. Only offset and token are sent.
     */
    private void getUserNotify() {
        String token = SharePrefUtils.getLoginStatusToken(this);

        BodyGetNotify bodyGetNotify=new BodyGetNotify();
        bodyGetNotify.setOffset(currOffset);
        bodyGetNotify.setToken(token);

        APIGetUserNotify apiGetUserNotify = new APIGetUserNotify();
        apiGetUserNotify.setApiListener(this);
        apiGetUserNotify.callAPI(bodyGetNotify);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void hideProgress() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * With the flag set, the swipe's settling state (2) also closes the screen and opens
     * HomeActivity.
     */
    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
        if (isFirebaseActivity && state == 2) {
            finish();
            // CLEAR_TOP closes any activities above an existing HomeActivity in the task, so the
            // user lands on home instead of stacking it over older screens.
            Intent mIntent = new Intent(this, HomeActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        } else {
            super.onScrollStateChange(state, scrollPercent);
        }
    }

    @Override
    protected void onItemHome() {
        // Same HomeActivity redirect as the swipe and back handlers, applied to the home item.
        if (isFirebaseActivity) {
            finish();
            Intent mIntent = new Intent(this, HomeActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        } else {
            super.onItemHome();
        }
    }

    @Override
    public void onBackPressed() {
        // With the flag set, back does not return to the previous activity but redirects to
        // HomeActivity like the other exits.
        if (isFirebaseActivity) {
            finish();
            Intent mIntent = new Intent(this, HomeActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The offset moves forward before the request, and onResponseFailed moves it back if that
        // page fails.
        currOffset += 1;
        getUserNotify();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currOffset = 1;
        getUserNotify();
    }

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {
        // The cast assumes only GetNotifyResponse objects reach this listener; a null result is
        // ignored.
        GetNotifyResponse getNotifyResponse = (GetNotifyResponse) baseResponseObj;
        if (getNotifyResponse == null) {
            return;
        }
        hideProgress();
        // Page 1 replaces the rows so that a refresh does not duplicate them; later pages append.
        if (currOffset == 1) {
            userNotifyAdapter.clear();
        }
        userNotifyAdapter.addAll(getNotifyResponse.getNotifyObjs());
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
}

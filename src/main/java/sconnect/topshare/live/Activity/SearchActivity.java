/*
 * Shows a paged list of posts that match a keyword typed into a search field inside the options
 * menu's action view. A search starts from the keyboard's search action, from pull-to-refresh, or,
 * for the next page, from load-more, which goes through a delayed Handler post. Each path builds a
 * request from the stored login token, device id, keyword and currOffset, and hands it to
 * APIFindPost with this activity as the listener. Results come back through the APIListener
 * callbacks, which append rows to the adapter and stop both refresh indicators. currOffset is
 * shared by all these paths: a reset sets it to 1, load-more raises it and a failure gives it
 * back.
 */
package sconnect.topshare.live.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import sconnect.topshare.live.Adapter.PostRelatedAdapter;
import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.CustomEditText;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodySearchPost;
import sconnect.topshare.live.RetrofitEntities.PostRelateResponse;
import sconnect.topshare.live.RetrofitEntities.PostRelatedObj;
import sconnect.topshare.live.Service.APIFindPost;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class SearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener, APIListener,OnRefreshLoadMoreListener,View.OnClickListener{
    @BindView(R.id.super_recycleview)
    RecyclerView superRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Not bound by ButterKnife: both are assigned only in onCreateOptionsMenu from the menu's
     * action view. They stay null until the menu is built, and every click, search and load-more
     * handler that reads them depends on that having happened.
     */
    ImageButton btnClose;
    CustomEditText txtContent;
    private PostRelatedAdapter postRelatedAdapter;
    private ArrayList<PostRelatedObj> listRelateds = new ArrayList<>();
    private Handler mHandler;
    /**
     * Sent unchanged as the request type on every search; nothing in this class changes it.
     */
    private int typePage = 1;
    /**
     * 1-based page number sent as the request offset. Page 1 is also the only case in which an
     * empty reply clears the list.
     */
    private int currOffset = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to come before createUI, which uses the bound RecyclerView and
        // SmartRefreshLayout. createVariables runs before createUI, so mHandler exists before the
        // load-more listener is attached.
        ButterKnife.bind(this);
        createImportanUI();
        createVariables();
        createUI();

    }
    @Override
    protected void onRefreshToKen() {

    }

    @Override
    protected void createUI() {
        // The adapter receives listRelateds, and from here on this class changes rows only through
        // the adapter's add and clear.
        postRelatedAdapter = new PostRelatedAdapter(Glide.with(this), listRelateds,this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        superRecyclerView.setLayoutManager(mLayoutManager);
        superRecyclerView.setAdapter(postRelatedAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void createVariables() {

        mHandler = new Handler();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchviewItem = menu.findItem(R.id.layoutSearch);
        View rootView = searchviewItem.getActionView();
        ImageButton btnBack = (ImageButton) rootView.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        btnClose = (ImageButton) rootView.findViewById(R.id.btnClose);
        txtContent = (CustomEditText) rootView.findViewById(R.id.txtContent);
        txtContent.addTextChangedListener(this);
        txtContent.setOnEditorActionListener(this);
        // Focus moves to the field as soon as the menu is built, so typing can start without a
        // tap.
        txtContent.requestFocus();
        btnClose.setOnClickListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onButtonBack();
                break;
            case R.id.btnClose:
                onButtonClose();
                break;
        }
    }

    private void onButtonClose() {
        // Clearing the text starts no search, because the TextWatcher methods here do nothing.
        // finishLoading stops any indicator that is still running.
        txtContent.setText("");
        btnClose.setVisibility(View.INVISIBLE);
        currOffset = 1;
        postRelatedAdapter.clear();
        finishLoading();
    }

    private void onButtonBack() {
        onBackPressed();
    }



    /**
     * With no network connection the request is skipped and handled as a failed one.
     */
    private void searchPost(String query){
        if(AndroidUtils.isNetworkConnected(this)){
            String token = SharePrefUtils.getLoginStatusToken(this);
            String deviceId = AndroidUtils.getDeviceID(this);
            BodySearchPost bodySearchPost = new BodySearchPost();
            bodySearchPost.setToken(token);
            bodySearchPost.setDeviceid(deviceId);
            bodySearchPost.setType(typePage);
            bodySearchPost.setKeyword(query);
            bodySearchPost.setOffset(currOffset);
            APIFindPost apiFindPost = new APIFindPost();
            apiFindPost.setApiListener(this);
            apiFindPost.callAPI(bodySearchPost);
        } else {
            onResponseFailed(null);
        }
    }


    /**
     * Cancels any pending search before scheduling a new one, so repeated calls within 1000 ms
     * produce one request. Text that is blank after trimming schedules nothing, and the page
     * that onLoadMore took is given back.
     */
    private void handleSendSuggest() {
        mHandler.removeCallbacks(input_finish_checker);
        if (!txtContent.getText().toString().trim().equalsIgnoreCase("")) {
            btnClose.setVisibility(View.VISIBLE);
            mHandler.postDelayed(input_finish_checker, AppConfig.TIME_DELAY_REQUEST);

        } else {
            onResponseFailed(null);
        }
    }


    /**
     * Reads the field when it runs, not when it was scheduled, so text typed during the delay is
     * what gets searched. currOffset is also read at that moment.
     */
    private Runnable input_finish_checker = new Runnable() {
        @Override
        public void run() {
            String query = txtContent.getText().toString();
            searchPost(query);
        }
    };




    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action starts a fresh search from page 1. Returning true
        // consumes that action; any other action returns false and falls through to default
        // handling.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            currOffset = 1;
            postRelatedAdapter.clear();
            String query = txtContent.getText().toString();
            searchPost(query);
            return true;
        }

        return false;
    }

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {
        // The indicators stop first, so they end even when the reply or its list is null.
        finishLoading();
        PostRelateResponse postRelateResponse = (PostRelateResponse) baseResponseObj;
        // Items are appended, never replaced: a page 2 reply with 10 posts after a page 1 reply
        // with 10 leaves 20 rows. An empty reply clears the list only on page 1, as with a keyword
        // that has no matches; an empty later page leaves the earlier results in place.
        if(postRelateResponse != null && postRelateResponse.getPostRelatedObjs() != null){
            for (int i = 0; i < postRelateResponse.getPostRelatedObjs().size(); i++) {
                PostRelatedObj postRelatedObj = postRelateResponse.getPostRelatedObjs().get(i);
                postRelatedAdapter.add(postRelatedObj);
            }
            if (postRelateResponse.getPostRelatedObjs().size() == 0) {
                if(currOffset == 1)
                    postRelatedAdapter.clear();
            }
            else
                btnClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponseSuccess(String jsonRes) {

    }

    @Override
    public void onResponseFailed(String message) {
        // The list keeps its current items on failure; the indicators stop and a page that
        // failed is given back, so the next load-more asks for it again.
        finishLoading();
        if (currOffset > 1) currOffset--;
    }

    @Override
    public void onResponseFailed(String message, int typeApi) {}

    @Override
    public void onResponseFailed(int typeError) {
        finishLoading();
        // Same bookkeeping as the message variant: a failure of page 3 returns currOffset to 2,
        // and page 1 stays at 1.
        if (currOffset > 1) currOffset--;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number rises before the delayed request is scheduled, so 1 becomes 2 and the
        // runnable later sends offset 2.
        currOffset++;
        handleSendSuggest();
    }

    @Override
    public void onRefresh( @NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh skips the delay and sends page 1 at once, even when the text is empty.
        currOffset = 1;
        postRelatedAdapter.clear();
        String query = txtContent.getText().toString();
        searchPost(query);
    }

    /**
     * Both indicators are stopped because refresh and load-more share the same callbacks, and
     * nothing records which of the two started the request.
     */
    private void finishLoading() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}

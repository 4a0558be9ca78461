/*
 * Builds the home screen's tab strip, a ViewPager paired with a SmartTabLayout, with one page per
 * home-type category. Categories come from the Realm cache first; if the cache is empty they are
 * requested from the server, and with no network or a failed request a default list is used.
 * Server and default categories are written to the cache, and the cache time is saved. The view
 * fields must be set in onCreateView before createUI runs, since every fill path uses them. The
 * fragment also forwards reloads and activity results to the visible page and stops videos when
 * the page changes.
 */
package sconnect.topshare.live.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.Adapter.ViewPagerAdapter;
import sconnect.topshare.live.BaseClass.BaseFragment;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.CategoriesObj;
import sconnect.topshare.live.RetrofitEntities.CategoriesOutput;
import sconnect.topshare.live.Service.APIGetCategory;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.RealmController;
import sconnect.topshare.live.Utils.SharePrefUtils;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Commons.ServerMessageDefine;

/**
 * Acts as the page-change listener for its own ViewPager and as the listener for the
 * APIGetCategory request.
 */
public class FragmentTabHome extends BaseFragment implements ViewPager.OnPageChangeListener, APIListener {

    ViewPager viewPager;
    SmartTabLayout viewPagerTab;
    private ViewPagerAdapter viewPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The two views must be found before createUI, because createUI and getCategory use them
        // at once.
        View mView = inflater.inflate(R.layout.fragment_main, container, false);
        viewPager = (ViewPager) mView.findViewById(R.id.viewpager);
        viewPagerTab = (SmartTabLayout) mView.findViewById(R.id.viewpagertab);
        createUI();
        return mView;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void createVariables() {

    }

    @Override
    public void createUI() {
        // Uses the child fragment manager, so the tab pages are nested in this fragment and follow
        // its lifecycle.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.setPageHome(true);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Loading starts here, so each new adapter is filled as soon as it is attached.
        getCategory();
    }

    /**
     * Fills the adapter from only one source per call: the cache, the API, or the defaults.
     */
    private void getCategory() {
        if (viewPagerAdapter == null) {
            createUI();
        }
        // Loading only into an empty adapter means a second call does not add duplicate tabs.
        if (viewPagerAdapter.getCount() <= 0) {

            RealmResults<CategoriesObj> cacheCategoryObjs = RealmController.with(getActivity()).getAllCategory(AppConfig.TYPE_PAGE_HOME);
            if (cacheCategoryObjs.size() > 0) {
                for (CategoriesObj cacheCategoryObj : cacheCategoryObjs) {
                    // Each cached row becomes a new CategoriesObj built field by field, so the
                    // adapter holds its own instances rather than the query results.
                    CategoriesObj categoriesObj = new CategoriesObj();
                    categoriesObj.setId(cacheCategoryObj.getId());
                    categoriesObj.setTitle(cacheCategoryObj.getTitle());
                    categoriesObj.setType_cat(cacheCategoryObj.getType_cat());
                    categoriesObj.setType_page(cacheCategoryObj.getType_page());
                    viewPagerAdapter.add(categoriesObj);
                }
                viewPagerAdapter.notifyDataSetChanged();
                // The tab strip is bound only after the adapter has its pages, so it draws one tab
                // per category.
                viewPagerTab.setViewPager(viewPager);
                // Keeps every other page alive: with 4 categories the limit is 3, so none of the
                // pages is destroyed while swiping.
                viewPager.setOffscreenPageLimit(cacheCategoryObjs.size() - 1);
            } else {
                if (AndroidUtils.isNetworkConnected(getContext())) {
                    APIGetCategory apiGetCategory = new APIGetCategory();
                    apiGetCategory.setApiListener(this);
                    // The result comes back through onResponseSuccess or one of the
                    // onResponseFailed methods below.
                    apiGetCategory.callAPI(null);
                } else {
                    // Offline, the default categories fill the tabs at once, and a toast tells the
                    // user there is no network.
                    createDefaultCategory();
                    showToast(AndroidUtils.getStringFromRes(R.string.str_no_network, getContext()));
                }
            }

        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void onRefreshToKen() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stops any JZVideoPlayer still playing, so a video from the previous tab does not keep
        // playing after a swipe.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void reloadFragment() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            // The cast assumes every page is a FragmentTabHomeContent, and the lookup can return
            // null for a page not yet created, hence the check below.
            FragmentTabHomeContent fragmentTabHomeContent = (FragmentTabHomeContent) viewPagerAdapter.getRegisteredFragment(currentItem);
            if (fragmentTabHomeContent != null && fragmentTabHomeContent.isAdded()) {
                fragmentTabHomeContent.reloadFragment();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            FragmentTabHomeContent fragmentTabHomeContent = (FragmentTabHomeContent) viewPagerAdapter.getRegisteredFragment(currentItem);
            if (fragmentTabHomeContent != null && fragmentTabHomeContent.isAdded()) {
                fragmentTabHomeContent.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed while paused so page events are not handled then; onResume adds
        // it back.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }

    }

    private void createDefaultCategory() {
        // The context is cast to Activity so nothing is built or cached once the host activity is
        // finishing.
        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
            ArrayList<CategoriesObj> listPage = new ArrayList<>();
            // Only entries whose page type is the home type are kept; each kept entry is copied,
            // cached in Realm and queued for the adapter.
            ArrayList<CategoriesObj> list = getDefaultCategories();
            for (int i = 0; i < list.size(); i++) {
                int typePage = list.get(i).getType_page();
                if (typePage == AppConfig.TYPE_PAGE_HOME) {
                    AndroidUtils.logApp(TAG, "Type Page = " + typePage);
                    CategoriesObj cacheCategoryObj = new CategoriesObj();
                    cacheCategoryObj.setId(list.get(i).getId());
                    cacheCategoryObj.setTitle(list.get(i).getTitle());
                    cacheCategoryObj.setType_cat(list.get(i).getType_cat());
                    cacheCategoryObj.setType_page(list.get(i).getType_page());
                    RealmController.with(getActivity()).addCategoryCache(cacheCategoryObj);
                    listPage.add(cacheCategoryObj);
                }

            }
            for (CategoriesObj categoriesObj : listPage) {
                viewPagerAdapter.add(categoriesObj);
            }
            viewPagerAdapter.notifyDataSetChanged();
            viewPagerTab.setViewPager(viewPager);
            // Sized from the pages shown, listPage.
            viewPager.setOffscreenPageLimit(listPage.size() - 1);
            // Saving the cache time marks the cache as filled, the same as after a server
            // response.
            SharePrefUtils.setLastTimeCache(getContext());
        }

    }

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {
        // The cast assumes the request returns a CategoriesOutput; a null result skips the whole
        // update.
        CategoriesOutput categoriesOutput = (CategoriesOutput) baseResponseObj;
        if (categoriesOutput != null) {
            List<CategoriesObj> list = categoriesOutput.getCategoriesObjList();
            ArrayList<CategoriesObj> categoriesObjs = new ArrayList<>();
            // All categories are cached, whatever their page type, but only home-type ones become
            // tabs. For example, a list of 5 with 2 home entries caches 5 rows and adds 2 pages.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType_page() == AppConfig.TYPE_PAGE_HOME) {
                    categoriesObjs.add(list.get(i));
                }
                CategoriesObj cacheCategoryObj = new CategoriesObj();
                cacheCategoryObj.setId(list.get(i).getId());
                cacheCategoryObj.setTitle(list.get(i).getTitle());
                cacheCategoryObj.setType_cat(list.get(i).getType_cat());
                cacheCategoryObj.setType_page(list.get(i).getType_page());
                RealmController.with(getActivity()).addCategoryCache(cacheCategoryObj);
            }
            // If the adapter is null here, createUI builds it before the pages are added.
            if (viewPagerAdapter == null) {
                createUI();
            }
            for (CategoriesObj categoriesObj : categoriesObjs) {
                viewPagerAdapter.add(categoriesObj);
            }

            viewPagerAdapter.notifyDataSetChanged();
            viewPagerTab.setViewPager(viewPager);
            // Sized from the home pages added, categoriesObjs, not from the full server list.
            viewPager.setOffscreenPageLimit(categoriesObjs.size() - 1);
            SharePrefUtils.setLastTimeCache(getContext());
        }
    }

    @Override
    public void onResponseSuccess(String jsonRes) {

    }

    @Override
    public void onResponseFailed(String message) {
        // A failed request falls back to the default categories, so the tabs are not left empty.
        createDefaultCategory();
    }

    @Override
    public void onResponseFailed(String message, int typeApi) {

    }

    @Override
    public void onResponseFailed(int typeError) {
        // Same fallback as the message-based failure above.
        createDefaultCategory();
    }

    // Retrofit callback for the category request: caches the categories and fills the home tabs.
    static class CategoriesCallback implements Callback<CategoriesOutput> {

        /**
         * Holds the fragment explicitly, since a static nested class has no implicit outer
         * instance.
         */
        final FragmentTabHome outer;

        CategoriesCallback(FragmentTabHome outer) {
            this.outer = outer;
        }

        @Override
        public void onResponse(Call<CategoriesOutput> call, Response<CategoriesOutput> response) {
            // Two checks are made in turn: the HTTP status against CommonVls.RESPONE_SUCCESS, then
            // the body's rc against the server's success code.
            if (response.code() == CommonVls.RESPONE_SUCCESS) {
                // A successful status is taken to carry a non-null body, because getRc is called
                // on it directly.
                int rc = response.body().getRc();
                if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
                    List<CategoriesObj> list = response.body().getCategoriesObjList();
                    ArrayList<CategoriesObj> categoriesObjs = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType_page() == AppConfig.TYPE_PAGE_HOME) {
                            categoriesObjs.add(list.get(i));
                        }
                        CategoriesObj cacheCategoryObj = new CategoriesObj();
                        cacheCategoryObj.setId(list.get(i).getId());
                        cacheCategoryObj.setTitle(list.get(i).getTitle());
                        cacheCategoryObj.setType_cat(list.get(i).getType_cat());
                        cacheCategoryObj.setType_page(list.get(i).getType_page());
                        RealmController.with(outer.getActivity()).addCategoryCache(cacheCategoryObj);
                    }

                    if (outer.viewPagerAdapter == null) {
                        outer.createUI();
                    }
                    for (CategoriesObj categoriesObj : categoriesObjs) {
                        outer.viewPagerAdapter.add(categoriesObj);
                    }
                    outer.viewPagerAdapter.notifyDataSetChanged();
                    outer.viewPagerTab.setViewPager(outer.viewPager);
                    outer.viewPager.setOffscreenPageLimit(categoriesObjs.size() - 1);
                    SharePrefUtils.setLastTimeCache(outer.getContext());
                } else if (rc == ServerMessageDefine.ERROR_CODE_TOKEN_TIMEOUT) {
                    outer.onRefreshToKen();
                } else {
                    // Any other rc shows the server's message text from getRd to the user.
                    outer.showToast(response.body().getRd());
                }
            }
        }

        @Override
        public void onFailure(Call<CategoriesOutput> call, Throwable t) {
            // On a transport failure the error message is shown, then the defaults fill the tabs
            // as in the offline path.
            outer.showToast(t.getMessage());
            outer.createDefaultCategory();
        }
    }
}

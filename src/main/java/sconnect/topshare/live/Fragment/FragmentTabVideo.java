/*
 * Shows video categories as swipeable pages under a tab strip, one page per category. getCategory
 * fills the pager only while it is empty. It reads from the Realm cache when that holds video
 * categories, otherwise calls APIGetCategory with this fragment as listener, or uses the default
 * list when offline. API results come back through onResponseSuccess, which keeps only video-page
 * categories, and failures fall back to the defaults, which are also written to the cache. Page
 * changes release all video players, and reloads and activity results go to the fragment of the
 * current page.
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

public class FragmentTabVideo extends BaseFragment implements ViewPager.OnPageChangeListener, APIListener {


    /**
     * Package-private so CategoryCallback can bind the tabs and set the page limit.
     */
    ViewPager viewPager;
    SmartTabLayout viewPagerTab;


    /**
     * Null until createUI runs; each path that fills it calls createUI first if it is still null.
     */
    private ViewPagerAdapter viewPagerAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_video, container, false);
        viewPager = (ViewPager) mView.findViewById(R.id.view_pager);
        viewPagerTab = (SmartTabLayout) mView.findViewById(R.id.smarttab);
        createUI();
        return mView;
    }


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void createUI() {

        // Each call builds a fresh adapter, so pages added to an earlier adapter are no longer
        // shown.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        // Used until a category list sets its own limit.
        viewPager.setOffscreenPageLimit(1);

        viewPager.addOnPageChangeListener(this);

    }


    public void getCategory() {
        if (viewPagerAdapter == null)
            createUI();
        // Only an empty pager is filled, so calling this again does not add duplicate tabs.
        if (viewPagerAdapter.getCount() <= 0) {
            RealmResults<CategoriesObj> cacheCategoryObjs = RealmController.with(getActivity()).getAllCategory(AppConfig.TYPE_PAGE_VIDEO);
            if (cacheCategoryObjs.size() > 0) {
                for (CategoriesObj cacheCategoryObj : cacheCategoryObjs) {
                    // Each cached row is copied into a new unmanaged object instead of handing the
                    // Realm-managed result to the adapter.
                    CategoriesObj categoriesObj = new CategoriesObj();
                    categoriesObj.setId(cacheCategoryObj.getId());
                    categoriesObj.setTitle(cacheCategoryObj.getTitle());
                    categoriesObj.setType_cat(cacheCategoryObj.getType_cat());
                    categoriesObj.setType_page(cacheCategoryObj.getType_page());
                    viewPagerAdapter.add(categoriesObj);
                }
                viewPagerAdapter.notifyDataSetChanged();
                viewPagerTab.setViewPager(viewPager);
                // Same rule as the other fill paths: 5 cached categories give a limit of 4.
                viewPager.setOffscreenPageLimit(cacheCategoryObjs.size() - 1);
            } else {
                if (AndroidUtils.isNetworkConnected(getContext())) {
                    APIGetCategory apiGetCategory = new APIGetCategory();
                    // Replies arrive in the onResponseSuccess and onResponseFailed overloads
                    // below.
                    apiGetCategory.setApiListener(this);
                    apiGetCategory.callAPI(null);
                } else {
                    showToast(AndroidUtils.getStringFromRes(R.string.str_no_network, getContext()));
                    createDefaultCategory();
                }
            }
        }
    }

    @Override
    public void createVariables() {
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
        // Switching pages stops whatever video any page was playing.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void reloadFragment() {
        if (viewPager != null) {
            int currId = viewPager.getCurrentItem();

            // The current page's fragment is cast to FragmentTabHomeContent and is only called
            // while it is attached.
            FragmentTabHomeContent fragmentTabHomeContent = (FragmentTabHomeContent) viewPagerAdapter.getRegisteredFragment(currId);
            if (fragmentTabHomeContent != null && fragmentTabHomeContent.isAdded()) {
                fragmentTabHomeContent.reloadFragment();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewPager != null) {
            int currId = viewPager.getCurrentItem();

            // Activity results are passed on to the visible page under the same attached check.
            FragmentTabHomeContent fragmentTabHomeContent = (FragmentTabHomeContent) viewPagerAdapter.getRegisteredFragment(currId);
            if (fragmentTabHomeContent != null && fragmentTabHomeContent.isAdded()) {
                fragmentTabHomeContent.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // A paused fragment stops receiving page changes; onResume registers the listener again.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }


    }

    // Accessors for CategoryCallback
    ViewPagerAdapter getViewPagerAdapter() {
        return viewPagerAdapter;
    }

    /**
     * Package-visible entry to the private default fill, used by CategoryCallback on failure.
     */
    void loadDefaultCategory() {
        createDefaultCategory();
    }

    void showResponseError(String message) {
        showToast(message);
    }

    void showFailureMessage(String message) {
        showToast(message);
    }

    private void createDefaultCategory() {
        // Runs only while attached to an Activity that is not finishing; the context is cast to
        // Activity.
        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
            ArrayList<CategoriesObj> listPage;
            listPage = new ArrayList<>();
            CategoriesObj cacheCategoryObj;

            ArrayList<CategoriesObj> list = getDefaultCategories();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType_page() == AppConfig.TYPE_PAGE_VIDEO) {
                    cacheCategoryObj = new CategoriesObj();
                    cacheCategoryObj.setId(list.get(i).getId());
                    cacheCategoryObj.setTitle(list.get(i).getTitle());
                    cacheCategoryObj.setType_cat(list.get(i).getType_cat());
                    cacheCategoryObj.setType_page(list.get(i).getType_page());
                    // Each default video category is also cached in Realm, so the next getCategory
                    // on an empty pager reads it from the cache instead of the network.
                    RealmController.with(getActivity()).addCategoryCache(cacheCategoryObj);
                    listPage.add(cacheCategoryObj);
                }
            }
            for (CategoriesObj categoriesObj : listPage) {
                viewPagerAdapter.add(categoriesObj);
            }
            viewPagerAdapter.notifyDataSetChanged();
            viewPagerTab.setViewPager(viewPager);
            // This limit is based on the pages shown, listPage.
            viewPager.setOffscreenPageLimit(listPage.size() - 1);
        }

    }

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {
        // The listener receives the base type, so it is cast back to the categories output of the
        // category request.
        CategoriesOutput categoriesOutput = (CategoriesOutput) baseResponseObj;
        if (categoriesOutput != null) {
            List<CategoriesObj> list = categoriesOutput.getCategoriesObjList();
            ArrayList<CategoriesObj> categoriesObjs;
            categoriesObjs = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType_page() == AppConfig.TYPE_PAGE_VIDEO) {
                    categoriesObjs.add(list.get(i));
                }
            }
            // Mirrors CategoryCallback.onResponse, but without checking a server code first.
            if (viewPagerAdapter == null)
                createUI();
            for (CategoriesObj categoriesObj : categoriesObjs) {
                viewPagerAdapter.add(categoriesObj);
            }
            viewPagerAdapter.notifyDataSetChanged();
            viewPagerTab.setViewPager(viewPager);
            viewPager.setOffscreenPageLimit(categoriesObjs.size() - 1);
        }
    }

    /**
     * Raw JSON replies are ignored; only the parsed overload fills the pager.
     */
    @Override
    public void onResponseSuccess(String jsonRes) {

    }

    @Override
    public void onResponseFailed(String message) {
        createDefaultCategory();
    }

    /**
     * Unlike the other two failure overloads, this one leaves the pager unfilled.
     */
    @Override
    public void onResponseFailed(String message, int typeApi) {

    }

    @Override
    public void onResponseFailed(int typeError) {
        createDefaultCategory();
    }
}

/*
 * Builds a tabbed pager of GIF categories, with one ViewPagerAdapter page per category.
 * getCategory fills the pager once, choosing between three sources. It reads the Realm cache if
 * that holds GIF entries, calls the category API if the device is online, and otherwise uses
 * built-in defaults, which are also written to the cache. API failures fall back to the same
 * defaults. Selecting a page stops all videos, and activity results and reload requests are passed
 * to the current page's FragmentTabHomeContent while it is added.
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

public class FragmentTabGif extends BaseFragment implements ViewPager.OnPageChangeListener, APIListener {

    /**
     * Assigned by id in onCreateView, along with viewPagerTab, rather than by annotation binding.
     */
    ViewPager viewPager;

    SmartTabLayout viewPagerTab;
    private ViewPagerAdapter viewPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_gif, container, false);
        viewPager = (ViewPager) mView.findViewById(R.id.view_pager_gif);
        viewPagerTab = (SmartTabLayout) mView.findViewById(R.id.smarttab_gif);
        createUI();
        return mView;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void createUI() {
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // Starts at 1; once categories are added, the limit is raised to cover all of them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);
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


    /**
     * Does nothing when the adapter already has pages, so repeated calls do not add duplicate
     * tabs; if the adapter is null, createUI builds it first.
     */
    public void getCategory() {
        if (viewPagerAdapter == null)
            createUI();
        if (viewPagerAdapter.getCount() <= 0) {
            RealmResults<CategoriesObj> cacheCategoryObjs = RealmController.with(getActivity()).getAllCategory(AppConfig.TYPE_PAGE_GIF);
            if (cacheCategoryObjs.size() > 0) {
                for (CategoriesObj cacheCategoryObj : cacheCategoryObjs) {
                    // Each cached entry is copied field by field into a new CategoriesObj, and the
                    // copy is what goes to the adapter.
                    CategoriesObj categoriesObj = new CategoriesObj();
                    categoriesObj.setId(cacheCategoryObj.getId());
                    categoriesObj.setTitle(cacheCategoryObj.getTitle());
                    categoriesObj.setType_cat(cacheCategoryObj.getType_cat());
                    categoriesObj.setType_page(cacheCategoryObj.getType_page());
                    viewPagerAdapter.add(categoriesObj);
                }
                viewPagerAdapter.notifyDataSetChanged();
                // The tab strip is attached only after the pages exist, so it builds one tab per
                // category.
                viewPagerTab.setViewPager(viewPager);
                // The limit is the page count minus one, so every page stays alive from any
                // position; for example, five categories give a limit of 4.
                viewPager.setOffscreenPageLimit(cacheCategoryObjs.size() - 1);
            } else {
                if (AndroidUtils.isNetworkConnected(getContext())) {
                    APIGetCategory apiGetCategory = new APIGetCategory();
                    apiGetCategory.setApiListener(this);
                    // Sends a null body; the reply lands in onResponseSuccess, and a failure leads
                    // to createDefaultCategory.
                    apiGetCategory.callAPI(null);
                } else {
                    // When offline with an empty cache, the defaults are shown and also saved to
                    // the cache for the next call.
                    createDefaultCategory();
                    showToast(AndroidUtils.getStringFromRes(R.string.str_no_network, getContext()));
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            // The page at the current index is cast to FragmentTabHomeContent, so the adapter's
            // registered pages are expected to be of that type; the result is forwarded only while
            // that page is added.
            FragmentTabHomeContent fragmentTabHomeContent = ((FragmentTabHomeContent) viewPagerAdapter.getRegisteredFragment(currentItem));
            if (fragmentTabHomeContent != null) {
                if (fragmentTabHomeContent.isAdded())
                    fragmentTabHomeContent.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, which adds the listener back.
        viewPager.removeOnPageChangeListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null)
            viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // Switching tabs stops all playing videos, so playback does not go on for a page that has
        // left the screen.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void reloadFragment() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            FragmentTabHomeContent fragmentTabHomeContent = ((FragmentTabHomeContent) viewPagerAdapter.getRegisteredFragment(currentItem));
            if (fragmentTabHomeContent != null) {
                if (fragmentTabHomeContent.isAdded()) fragmentTabHomeContent.reloadFragment();
            }
        }

    }

    private void createDefaultCategory() {
        // Runs only while the host activity is not finishing; the context is cast to Activity for
        // that check.
        if (getContext() != null && !((Activity) getContext()).isFinishing()) {
            ArrayList<CategoriesObj> listPage = new ArrayList<>();
            ArrayList<CategoriesObj> list = getDefaultCategories();
            for (int i = 0; i < list.size(); i++) {
                // Only default entries for the GIF page type are kept, and each is saved to the
                // Realm cache so a later getCategory reads it from there.
                if (list.get(i).getType_page() == AppConfig.TYPE_PAGE_GIF) {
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
            viewPager.setOffscreenPageLimit(listPage.size() - 1);
        }
    }

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {
        // Server categories are filtered to the GIF page type; unlike the defaults, they are not
        // written to the Realm cache here.
        CategoriesOutput categoriesOutput = (CategoriesOutput) baseResponseObj;
        if (categoriesOutput != null) {
            List<CategoriesObj> list = categoriesOutput.getCategoriesObjList();
            ArrayList<CategoriesObj> categoriesObjs = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType_page() == AppConfig.TYPE_PAGE_GIF)
                    categoriesObjs.add(list.get(i));
            }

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

    @Override
    public void onResponseSuccess(String jsonRes) {

    }

    @Override
    public void onResponseFailed(String message) {
        // Both failure forms, by message and by error type, fall back to the built-in categories.
        createDefaultCategory();
    }

    @Override
    public void onResponseFailed(String message, int typeApi) {

    }

    @Override
    public void onResponseFailed(int typeError) {
        createDefaultCategory();
    }
}

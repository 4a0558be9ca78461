package sconnect.topshare.live.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;

import sconnect.topshare.live.Fragment.FragmentTabHomeContent;
import sconnect.topshare.live.RetrofitEntities.CategoriesObj;

/**
 * One tab per category of the home, video and gif tabs. Categories are added one by one, then the
 * caller calls notifyDataSetChanged; each page is a FragmentTabHomeContent built on demand.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<CategoriesObj> categoriesObjs = new ArrayList<>();
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();
    /**
     * Handed to every page; only the home tab sets it.
     */
    private boolean isPageHome = false;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPageHome(boolean pageHome) {
        isPageHome = pageHome;
    }

    public void add(CategoriesObj categoriesObj) {
        categoriesObjs.add(categoriesObj);
    }

    @Override
    public Fragment getItem(int position) {
        CategoriesObj categoriesObj = categoriesObjs.get(position);
        return FragmentTabHomeContent.newInstance(categoriesObj.getType_cat(), categoriesObj.getType_page(), isPageHome);
    }

    @Override
    public int getCount() {
        return categoriesObjs.size();
    }

    /**
     * The category title, shown as the tab text.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return categoriesObjs.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Tracks the pages that currently exist; getRegisteredFragment gives null for the others.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}

/*
 * Supplies one FragmentTabVideoContent page per category, titled with the category's title.
 * getItemPosition always answers POSITION_NONE, so each notifyDataSetChanged, for example after
 * deletePage, rebuilds every page. instantiateItem and destroyItem keep a map from position to the
 * live fragment, which getRegisteredFragment reads and which gives null for a page not currently
 * created.
 */
package sconnect.topshare.live.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;

import sconnect.topshare.live.Fragment.FragmentTabVideoContent;
import sconnect.topshare.live.RetrofitEntities.CategoriesObj;

public class ViewPagerVideoAdapter extends FragmentStatePagerAdapter {
    /**
     * The adapter's own copy of the categories, so deletePage never alters the caller's list.
     */
    private ArrayList<CategoriesObj> categoriesObjs = new ArrayList<>();
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public ViewPagerVideoAdapter(FragmentManager fm, ArrayList<CategoriesObj> cats) {
        super(fm);
        for (int i = 0; i < cats.size(); i++)
            categoriesObjs.add(cats.get(i));
    }

    @Override
    public Fragment getItem(int position) {
        // The page fragment gets the category's type id and its own position.
        int id = categoriesObjs.get(position).getType_cat();
        return FragmentTabVideoContent.newInstance(id, position);
    }

    @Override
    public int getCount() {
        return categoriesObjs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager drop and recreate all pages after any
        // change, so deleted categories do not leave stale pages.
        return POSITION_NONE;
    }

    void deletePage(int position) {
        // The check only rules out an empty list, so position must still be in range.
        if (canDelete()) {
            categoriesObjs.remove(position);
            notifyDataSetChanged();
        }
    }

    boolean canDelete() {
        return categoriesObjs.size() > 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return categoriesObjs.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class returns the fragment the pager already holds for this position, or builds
        // one through getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the base class destroys the page, so the map never returns a
        // fragment that was torn down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        // Returns null for a position whose page is not currently created.
        return registeredFragments.get(position);
    }
}

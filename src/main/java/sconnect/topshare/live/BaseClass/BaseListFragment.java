/*
 * ListFragment counterpart of BaseFragment: subclasses supply variables, UI, title and a layout
 * manager, and a toast helper forwards messages with the fragment's context.
 */
package sconnect.topshare.live.BaseClass;

import android.support.v4.app.ListFragment;
import android.support.v7.widget.RecyclerView;

import sconnect.topshare.live.Utils.AndroidUtils;

public abstract class BaseListFragment extends ListFragment {
    protected String TAG = BaseListFragment.class.toString();


    public abstract void createVariables();

    public abstract void createUI();

    public abstract String getTitle();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected void showToast(String message){
        AndroidUtils.showToast(message, getContext());
    }
}

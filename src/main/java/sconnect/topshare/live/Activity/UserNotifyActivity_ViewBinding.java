/*
 * Wires UserNotifyActivity's refresh layout, RecyclerView and header fields to the views with ids
 * refreshLayout, super_recycleview and headerRefresh, and clears them on unbind. The one-argument
 * constructor searches the window's decor view, so the content view must be set before binding. If
 * a view is missing or of another type, findRequiredViewAsType throws and names the field.
 */
package sconnect.topshare.live.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sconnect.topshare.live.R;

public class UserNotifyActivity_ViewBinding implements Unbinder {
    private UserNotifyActivity target;

    @UiThread
    public UserNotifyActivity_ViewBinding(UserNotifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserNotifyActivity_ViewBinding(UserNotifyActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycleview, "field 'superRecyclerView'", RecyclerView.class);
        target.materialHeader = Utils.findRequiredViewAsType(source, R.id.headerRefresh, "field 'materialHeader'", MaterialHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserNotifyActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.superRecyclerView = null;
        target.materialHeader = null;
    }
}

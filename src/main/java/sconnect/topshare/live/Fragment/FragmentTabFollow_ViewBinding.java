/*
 * Finds the three views the follow fragment needs by id and stores them in its fields. unbind sets
 * those fields back to null and clears its own target, so a second unbind throws.
 */
package sconnect.topshare.live.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import sconnect.topshare.live.R;

public class FragmentTabFollow_ViewBinding implements Unbinder {
  private FragmentTabFollow target;

  @UiThread
  public FragmentTabFollow_ViewBinding(FragmentTabFollow target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used
    // only in the error raised when it does not.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.headerRefresh, "field 'materialHeader'", MaterialHeader.class);
    target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycleview, "field 'superRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTabFollow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.materialHeader = null;
    target.superRecyclerView = null;
  }
}

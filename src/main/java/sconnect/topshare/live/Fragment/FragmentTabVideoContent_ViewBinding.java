/*
 * Binds the list and popup bubble fields of FragmentTabVideoContent from an inflated view by id,
 * failing when a view is missing or of another type, and clears them again on unbind.
 */
package sconnect.topshare.live.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.webianks.library.PopupBubble;

import sconnect.topshare.live.R;

public class FragmentTabVideoContent_ViewBinding implements Unbinder {
  private FragmentTabVideoContent target;

  @UiThread
  public FragmentTabVideoContent_ViewBinding(FragmentTabVideoContent target, View source) {
    this.target = target;

    target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.sponsored_label, "field 'superRecyclerView'", SuperRecyclerView.class);
    target.popupBubble = Utils.findRequiredViewAsType(source, R.id.parent, "field 'popupBubble'", PopupBubble.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTabVideoContent target = this.target;
    // A second unbind throws, since the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superRecyclerView = null;
    target.popupBubble = null;
  }
}

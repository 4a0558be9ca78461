/*
 * Looks up the seven views of a ViewInfoMe by id under a source view, stores each in the matching
 * field of the target, and sets those fields back to null on unbind. The constructor must run
 * before the fields are used, and unbind may succeed only once per binding.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;

import sconnect.topshare.live.R;

public class ViewInfoMe_ViewBinding implements Unbinder {
  private ViewInfoMe target;

  @UiThread
  public ViewInfoMe_ViewBinding(ViewInfoMe target) {
    // With one argument, the target itself is the root the ids are searched under.
    this(target, target);
  }

  @UiThread
  public ViewInfoMe_ViewBinding(ViewInfoMe target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RippleView, and the
    // quoted field name goes into that error message.
    target.viewHis = Utils.findRequiredViewAsType(source, R.id.viewHistory, "field 'viewHis'", RippleView.class);
    target.viewLike = Utils.findRequiredViewAsType(source, R.id.viewLike, "field 'viewLike'", RippleView.class);
    target.viewSave = Utils.findRequiredViewAsType(source, R.id.viewSave, "field 'viewSave'", RippleView.class);
    target.viewNotification = Utils.findRequiredViewAsType(source, R.id.viewNotification, "field 'viewNotification'", RippleView.class);
    target.viewLogout = Utils.findRequiredViewAsType(source, R.id.viewLogout, "field 'viewLogout'", RippleView.class);
    target.txtNotification = Utils.findRequiredViewAsType(source, R.id.txtNotification, "field 'txtNotification'", CustomTextView.class);
    target.icNotify = Utils.findRequiredViewAsType(source, R.id.icNotify, "field 'icNotify'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewInfoMe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields are cleared makes any later unbind hit the exception
    // above.
    this.target = null;

    target.viewHis = null;
    target.viewLike = null;
    target.viewSave = null;
    target.viewNotification = null;
    target.viewLogout = null;
    target.txtNotification = null;
    target.icNotify = null;
  }
}

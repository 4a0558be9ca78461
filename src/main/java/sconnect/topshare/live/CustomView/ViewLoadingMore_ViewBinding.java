/*
 * Fills ViewLoadingMore's imgCircle field from a source view and sets it back to null on unbind,
 * which throws if called a second time.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.R;

public class ViewLoadingMore_ViewBinding implements Unbinder {
  private ViewLoadingMore target;

  @UiThread
  public ViewLoadingMore_ViewBinding(ViewLoadingMore target) {
    this(target, target);
  }

  @UiThread
  public ViewLoadingMore_ViewBinding(ViewLoadingMore target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or it is not an ImageView.
    target.imgCircle = Utils.findRequiredViewAsType(source, R.id.imgCircle, "field 'imgCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewLoadingMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCircle = null;
  }
}

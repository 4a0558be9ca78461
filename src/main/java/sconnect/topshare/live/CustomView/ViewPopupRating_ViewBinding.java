/*
 * Butter Knife binding for ViewPopupRating. The constructors assign the star image and three text
 * views found in the popup's view tree to the target's fields, and unbind nulls those fields and
 * drops the target.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.R;

public class ViewPopupRating_ViewBinding implements Unbinder {
  private ViewPopupRating target;

  @UiThread
  public ViewPopupRating_ViewBinding(ViewPopupRating target) {
    // With no explicit source, views are looked up under the target window's decor view, so the
    // popup's content must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPopupRating_ViewBinding(ViewPopupRating target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so the layout
    // must hold all four ids.
    target.imgStar = Utils.findRequiredViewAsType(source, R.id.imgStar, "field 'imgStar'", ImageView.class);
    target.txtNo = Utils.findRequiredViewAsType(source, R.id.txtNo, "field 'txtNo'", CustomTextView.class);
    target.txtLater = Utils.findRequiredViewAsType(source, R.id.txtLater, "field 'txtLater'", CustomTextView.class);
    target.txtRateNow = Utils.findRequiredViewAsType(source, R.id.txtRateNow, "field 'txtRateNow'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPopupRating target = this.target;
    // A second unbind call fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStar = null;
    target.txtNo = null;
    target.txtLater = null;
    target.txtRateNow = null;
  }
}

/*
 * Binds the four view fields of a ViewCreatorPost to children found by resource id, and sets them
 * back to null on unbind, following the Butter Knife Unbinder pattern where each binding is
 * unbound once.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import sconnect.topshare.live.R;

public class ViewCreatorPost_ViewBinding implements Unbinder {
  private ViewCreatorPost target;

  @UiThread
  public ViewCreatorPost_ViewBinding(ViewCreatorPost target) {
    // Passes the target as the source, so the lookups search the view's own children.
    this(target, target);
  }

  @UiThread
  public ViewCreatorPost_ViewBinding(ViewCreatorPost target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the source or the view has another
    // type, so a layout that drops or retypes one of these ids fails here at bind time.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'",
        CircleImageView.class);
    target.txtCreator = Utils.findRequiredViewAsType(source, R.id.txtCreator, "field 'txtCreator'",
        CustomTextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'btnFollow'",
        CustomButton.class);
    target.layoutExpand = Utils.findRequiredViewAsType(source, R.id.layoutExpand, "field 'layoutExpand'",
        RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewCreatorPost target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtCreator = null;
    target.btnFollow = null;
    target.layoutExpand = null;
  }
}

/*
 * Binds ViewFloatCommentPost's text field, comment button and two layouts to views found by id in
 * the given tree, and sets them back to null on unbind.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.R;

public class ViewFloatCommentPost_ViewBinding implements Unbinder {
  private ViewFloatCommentPost target;

  @UiThread
  public ViewFloatCommentPost_ViewBinding(ViewFloatCommentPost target) {
    // Uses the target itself as the tree to search for the four ids.
    this(target, target);
  }

  @UiThread
  public ViewFloatCommentPost_ViewBinding(ViewFloatCommentPost target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at bind time. The field txtContent is looked
    // up under R.id.txtContentComment.
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContentComment, "field 'txtContent'",
        CustomEditText.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btnComment, "field 'btnComment'",
        CustomButton.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutParent'",
        LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewFloatCommentPost target = this.target;
    // A second unbind finds target already null and throws, so call it only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.btnComment = null;
    target.layoutParent = null;
    target.layout = null;
  }
}

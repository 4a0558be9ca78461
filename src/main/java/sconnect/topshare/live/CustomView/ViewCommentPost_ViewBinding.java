/*
 * ButterKnife view binding for ViewCommentPost. The constructor looks up the six child views by id
 * in a source view and assigns them to the target's package-private fields, and unbind sets them
 * back to null. ViewCommentPost binds with its inflated layout as the source, so the ids are
 * searched there.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.R;

public class ViewCommentPost_ViewBinding implements Unbinder {
  private ViewCommentPost target;

  @UiThread
  public ViewCommentPost_ViewBinding(ViewCommentPost target) {
    // Uses the target view itself as the source for the id lookups.
    this(target, target);
  }

  @UiThread
  public ViewCommentPost_ViewBinding(ViewCommentPost target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has a different view type. The
    // description string names the field in the error message.
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", CustomTextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txtComment, "field 'txtComment'", CustomTextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", ImageButton.class);
    target.btnFaceBook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFaceBook'", ImageButton.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", FrameLayout.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btnReport, "field 'btnReport'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewCommentPost target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.txtComment = null;
    target.btnSave = null;
    target.btnFaceBook = null;
    target.layoutComment = null;
    target.btnReport = null;
  }
}

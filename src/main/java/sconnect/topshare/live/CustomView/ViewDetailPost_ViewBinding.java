/*
 * Connects ViewDetailPost's seven @BindView fields to views in a given tree and sets them to null
 * on unbind. ViewDetailPost calls ButterKnife.bind(this, mView), so the source here is the
 * inflated layout, searched before it is attached.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.R;

public class ViewDetailPost_ViewBinding implements Unbinder {
  private ViewDetailPost target;

  @UiThread
  public ViewDetailPost_ViewBinding(ViewDetailPost target) {
    // Uses the target as its own source tree. ViewDetailPost does not take this path, because it
    // binds against its detached inflated layout.
    this(target, target);
  }

  @UiThread
  public ViewDetailPost_ViewBinding(ViewDetailPost target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the source or the view has another type, so
    // layout_info_detail must contain all seven ids with matching types. The field btnDisLike is
    // looked up under R.id.btnDislike.
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btnLike, "field 'btnLike'",
        ImageButton.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txtLike, "field 'txtLike'",
        CustomTextView.class);
    target.btnDisLike = Utils.findRequiredViewAsType(source, R.id.btnDislike, "field 'btnDisLike'",
        ImageButton.class);
    target.txtDislike = Utils.findRequiredViewAsType(source, R.id.txtDislike, "field 'txtDislike'",
        CustomTextView.class);
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'",
        ImageButton.class);
    target.btnTwitter = Utils.findRequiredViewAsType(source, R.id.btnTwitter, "field 'btnTwitter'",
        ImageButton.class);
    target.btnGplus = Utils.findRequiredViewAsType(source, R.id.btnGplus, "field 'btnGplus'",
        ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewDetailPost target = this.target;
    // A second call finds target already null and throws, so unbind may be used only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, ViewDetailPost methods that use these fields, such as setPostInfo or
    // handleLikeAction, would dereference null.
    target.btnLike = null;
    target.txtLike = null;
    target.btnDisLike = null;
    target.txtDislike = null;
    target.btnFacebook = null;
    target.btnTwitter = null;
    target.btnGplus = null;
  }
}

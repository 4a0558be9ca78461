/*
 * Binds the six view fields of a ViewHeaderCreator and clears them on unbind. The one-argument
 * constructor searches the target itself, while the two-argument form searches a separate source
 * view. ViewHeaderCreator binds against its detached inflated child, which goes through the second
 * form. unbind nulls each field and can run only once.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import sconnect.topshare.live.R;

public class ViewHeaderCreator_ViewBinding implements Unbinder {
  private ViewHeaderCreator target;

  @UiThread
  public ViewHeaderCreator_ViewBinding(ViewHeaderCreator target) {
    // Searching the target itself finds these ids only once the inflated children are attached to
    // it.
    this(target, target);
  }

  @UiThread
  public ViewHeaderCreator_ViewBinding(ViewHeaderCreator target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view found is of another class.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.txtUser, "field 'txtUser'", CustomTextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'btnFollow'", CustomButton.class);
    target.txtPost = Utils.findRequiredViewAsType(source, R.id.txtPost, "field 'txtPost'", CustomTextView.class);
    target.txtFollowing = Utils.findRequiredViewAsType(source, R.id.txtFollowing, "field 'txtFollowing'", CustomTextView.class);
    target.txtFollower = Utils.findRequiredViewAsType(source, R.id.txtFollower, "field 'txtFollower'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHeaderCreator target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtUser = null;
    target.btnFollow = null;
    target.txtPost = null;
    target.txtFollowing = null;
    target.txtFollower = null;
  }
}

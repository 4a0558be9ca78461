/*
 * Connects the fields of a follower row's holder to the views in its layout, and releases them
 * again. The constructor looks up six views by id in the row view and stores each one in the
 * holder. unbind sets those same fields back to null, and it can run only once per binding.
 */
package sconnect.topshare.live.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;

import de.hdodenhof.circleimageview.CircleImageView;

import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.R;

public class ListFollowAdapter$ViewCreatorHolder_ViewBinding implements Unbinder {
  private ListFollowAdapter.ViewCreatorHolder target;

  @UiThread
  public ListFollowAdapter$ViewCreatorHolder_ViewBinding(ListFollowAdapter.ViewCreatorHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view is of a different class, so the layout and the holder must agree.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.txtUser, "field 'txtUser'", CustomTextView.class);
    // The view id is layoutmain in lower case, while the field is layoutMain.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutmain, "field 'layoutMain'", RippleView.class);
    target.txtPost = Utils.findRequiredViewAsType(source, R.id.txtPost, "field 'txtPost'", CustomTextView.class);
    target.txtFollower = Utils.findRequiredViewAsType(source, R.id.txtFollower, "field 'txtFollower'", CustomTextView.class);
    target.txtFollowing = Utils.findRequiredViewAsType(source, R.id.txtFollowing, "field 'txtFollowing'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFollowAdapter.ViewCreatorHolder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtUser = null;
    target.layoutMain = null;
    target.txtPost = null;
    target.txtFollower = null;
    target.txtFollowing = null;
  }
}

/*
 * Connects one comment row's view holder to its layout's child views. The constructor looks up
 * eight required views by id in the source view and stores each in the matching holder field.
 * unbind later sets those fields back to null and detaches the holder.
 */
package sconnect.topshare.live.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.R;

public class PostCommentAdapter$ViewPostComment_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, which is how a second unbind is detected.
   */
  private PostCommentAdapter.ViewPostComment target;

  /**
   * Must run on the UI thread, because it reads the view tree.
   */
  @UiThread
  public PostCommentAdapter$ViewPostComment_ViewBinding(PostCommentAdapter.ViewPostComment target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is absent or the view has
    // another class, so the layout must hold all eight views.
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.txtUser, "field 'txtUser'", CustomTextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txtComment, "field 'txtComment'", CustomTextView.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txtLike, "field 'txtLike'", CustomTextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", CustomTextView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btnLike, "field 'btnLike'", ImageView.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layoutLike, "field 'layoutLike'", RelativeLayout.class);
    target.txtReport = Utils.findRequiredViewAsType(source, R.id.txtReport, "field 'txtReport'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the field can be cleared before the holder's views
    // are released.
    PostCommentAdapter.ViewPostComment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUser = null;
    target.imgAvatar = null;
    target.txtComment = null;
    target.txtLike = null;
    target.txtTime = null;
    target.btnLike = null;
    target.layoutLike = null;
    target.txtReport = null;
  }
}

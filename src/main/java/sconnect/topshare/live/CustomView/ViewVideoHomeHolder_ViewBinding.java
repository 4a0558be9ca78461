/*
 * Attaches the view fields of a ViewVideoHomeHolder to the children of its item view and clears
 * them again. The holder's constructor starts this through ButterKnife.bind. It binds the same
 * fields as ViewVideoHolder_ViewBinding, except imgThumb in place of the video player and
 * layoutParent. The constructor must run before unbind, and unbind may run only once.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import sconnect.topshare.live.R;

public class ViewVideoHomeHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null marks the bindings as already cleared.
   */
  private ViewVideoHomeHolder target;

  @UiThread
  public ViewVideoHomeHolder_ViewBinding(ViewVideoHomeHolder target, View source) {
    this.target = target;

    // Each call throws if the id is missing from source or the view has another class. A layout
    // mismatch therefore fails while the holder's constructor is still running.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", CustomTextView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txtLike, "field 'txtLike'", CustomTextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txtComment, "field 'txtComment'", CustomTextView.class);
    target.txtDislike = Utils.findRequiredViewAsType(source, R.id.txtDislike, "field 'txtDislike'", CustomTextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShare, "field 'txtShare'", CustomTextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", CustomTextView.class);
    target.txtCreator = Utils.findRequiredViewAsType(source, R.id.txtCreator, "field 'txtCreator'", CustomTextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.layoutAvatar, "field 'layoutAvatar'", LinearLayout.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layoutLike, "field 'layoutLike'", LinearLayout.class);
    target.layoutDislike = Utils.findRequiredViewAsType(source, R.id.layoutDislike, "field 'layoutDislike'", LinearLayout.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'layoutShare'", LinearLayout.class);
    // imgLike and imgDislike are package-private in the holder. This class can assign them because
    // it is in the same package.
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.imgDislike = Utils.findRequiredViewAsType(source, R.id.imgDisLike, "field 'imgDislike'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutmain, "field 'layoutMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewVideoHomeHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the holder drops its references to the row's
    // views. setInfoView or reloadInfoView called afterwards would throw NullPointerException.
    target.txtTitle = null;
    target.imgThumb = null;
    target.txtLike = null;
    target.txtComment = null;
    target.txtDislike = null;
    target.txtShare = null;
    target.txtDuration = null;
    target.txtCreator = null;
    target.imgAvatar = null;
    target.layoutAvatar = null;
    target.layoutComment = null;
    target.layoutLike = null;
    target.layoutDislike = null;
    target.layoutShare = null;
    target.imgLike = null;
    target.imgDislike = null;
    target.layoutMain = null;
  }
}

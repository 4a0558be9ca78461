/*
 * Binds the thirteen view fields of a ViewGifHolder to children of a given source view, and clears
 * them again on unbind. The constructor looks up each id in source and casts the result to the
 * field's type. unbind nulls those same fields and drops the stored target, which makes the
 * binding one-shot. Build one instance per bind and call unbind at most once.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.R;

public class ViewGifHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null, and that null is also the marker that
   * the bindings were already cleared.
   */
  private ViewGifHolder target;

  @UiThread
  public ViewGifHolder_ViewBinding(ViewGifHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that error message. The same holds for
    // every lookup below.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", CustomTextView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    // This field is typed to the app's own player class, so the view under R.id.videoplayer in the
    // row layout must be that class or a subclass of it.
    target.jzVideoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoplayer'", sconnect.topshare.live.Player.MyJZVideoPlayerStandard.class);
    target.txtLike = Utils.findRequiredViewAsType(source, R.id.txtLike, "field 'txtLike'", CustomTextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txtComment, "field 'txtComment'", CustomTextView.class);
    target.txtDislike = Utils.findRequiredViewAsType(source, R.id.txtDislike, "field 'txtDislike'", CustomTextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txtShare, "field 'txtShare'", CustomTextView.class);
    // The layout id here is R.id.layoutmain while the field is layoutMain, so renaming either side
    // means updating this lookup.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutmain, "field 'layoutMain'", LinearLayout.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layoutLike, "field 'layoutLike'", LinearLayout.class);
    target.layoutDisLike = Utils.findRequiredViewAsType(source, R.id.layoutDislike, "field 'layoutDisLike'", LinearLayout.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'layoutShare'", LinearLayout.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.imgDislike = Utils.findRequiredViewAsType(source, R.id.imgDisLike, "field 'imgDislike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewGifHolder target = this.target;
    // The target is read into a local first; a null here means an earlier unbind already ran, so
    // the call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the holder before the fields are nulled through the local reference.
    this.target = null;

    target.txtTitle = null;
    target.imgThumb = null;
    target.jzVideoplayer = null;
    target.txtLike = null;
    target.txtComment = null;
    target.txtDislike = null;
    target.txtShare = null;
    target.layoutMain = null;
    target.layoutLike = null;
    target.layoutDisLike = null;
    target.layoutShare = null;
    target.imgLike = null;
    target.imgDislike = null;
  }
}

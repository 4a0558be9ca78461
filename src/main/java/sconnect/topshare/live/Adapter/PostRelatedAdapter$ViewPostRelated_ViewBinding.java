/*
 * Looks up the six child views of a related-post row by id and stores them in the fields of a
 * PostRelatedAdapter.ViewPostRelated holder, then clears those fields on unbind. The constructor
 * fills the holder, and unbind can succeed only once per instance, because the second call finds
 * target already null and throws.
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

public class PostRelatedAdapter$ViewPostRelated_ViewBinding implements Unbinder {
  private PostRelatedAdapter.ViewPostRelated target;

  @UiThread
  public PostRelatedAdapter$ViewPostRelated_ViewBinding(PostRelatedAdapter.ViewPostRelated target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when source has no view with that id or the view has
    // another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", CustomTextView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txtDuration, "field 'txtDuration'", CustomTextView.class);
    target.txtView = Utils.findRequiredViewAsType(source, R.id.txtView, "field 'txtView'", CustomTextView.class);
    // The field layoutMain is filled from R.id.layoutParent, which matches the @BindView on that
    // field in the holder.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutMain'", RelativeLayout.class);
    target.txtCreator = Utils.findRequiredViewAsType(source, R.id.txtCreator, "field 'txtCreator'", CustomTextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    PostRelatedAdapter.ViewPostRelated target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a repeated unbind fails the null check
    // above.
    this.target = null;

    target.txtTitle = null;
    target.imgThumb = null;
    target.txtDuration = null;
    target.txtView = null;
    target.layoutMain = null;
    target.txtCreator = null;
  }
}

/*
 * Binds the single imgFind field of a ViewHolderSearch from the given source view and nulls it on
 * unbind. A second unbind throws IllegalStateException.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.R;

public class ViewHolderSearch_ViewBinding implements Unbinder {
  private ViewHolderSearch target;

  @UiThread
  public ViewHolderSearch_ViewBinding(ViewHolderSearch target, View source) {
    this.target = target;

    // Throws if R.id.imgFind is absent from the row or is not an ImageView.
    target.imgFind = Utils.findRequiredViewAsType(source, R.id.imgFind, "field 'imgFind'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFind = null;
  }
}

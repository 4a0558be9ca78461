/*
 * Butter Knife binding for ViewSharePost. It assigns the six image buttons from a source view, and
 * unbind nulls them and releases the target.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.R;

public class ViewSharePost_ViewBinding implements Unbinder {
  private ViewSharePost target;

  @UiThread
  public ViewSharePost_ViewBinding(ViewSharePost target) {
    // The one-argument form searches the target's own children. ViewSharePost instead calls
    // ButterKnife.bind with its inflated mView as the source, before that view is added.
    this(target, target);
  }

  @UiThread
  public ViewSharePost_ViewBinding(ViewSharePost target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not an ImageButton, so the
    // bound layout must define all six.
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", ImageButton.class);
    target.btnGplus = Utils.findRequiredViewAsType(source, R.id.btnGplus, "field 'btnGplus'", ImageButton.class);
    target.btnTwitter = Utils.findRequiredViewAsType(source, R.id.btnTwitter, "field 'btnTwitter'", ImageButton.class);
    target.btnReplay = Utils.findRequiredViewAsType(source, R.id.btnReplay, "field 'btnReplay'", ImageButton.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", ImageButton.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.btnRate, "field 'btnRate'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewSharePost target = this.target;
    // A repeated unbind throws because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFacebook = null;
    target.btnGplus = null;
    target.btnTwitter = null;
    target.btnReplay = null;
    target.btnMore = null;
    target.btnRate = null;
  }
}

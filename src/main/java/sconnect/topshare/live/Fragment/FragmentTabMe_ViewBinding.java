/*
 * Binds the six views that FragmentTabMe uses from the inflated layout by id and type, and sets
 * those fields back to null on unbind.
 */
package sconnect.topshare.live.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.CustomView.ViewInfoMe;
import sconnect.topshare.live.CustomView.ViewUserInfo;
import sconnect.topshare.live.R;

public class FragmentTabMe_ViewBinding implements Unbinder {
  private FragmentTabMe target;

  @UiThread
  public FragmentTabMe_ViewBinding(FragmentTabMe target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", ImageButton.class);
    target.btnTwitter = Utils.findRequiredViewAsType(source, R.id.btnTwitter, "field 'btnTwitter'", ImageButton.class);
    target.btnGplus = Utils.findRequiredViewAsType(source, R.id.btnGplus, "field 'btnGplus'", ImageButton.class);
    target.viewUserInfo = Utils.findRequiredViewAsType(source, R.id.viewUserInfo, "field 'viewUserInfo'", ViewUserInfo.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", LinearLayout.class);
    // The layoutInfo id fills the viewInfoMe field.
    target.viewInfoMe = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'viewInfoMe'", ViewInfoMe.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTabMe target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFacebook = null;
    target.btnTwitter = null;
    target.btnGplus = null;
    target.viewUserInfo = null;
    target.layoutLogin = null;
    target.viewInfoMe = null;
  }
}

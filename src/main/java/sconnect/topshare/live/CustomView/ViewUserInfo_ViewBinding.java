/*
 * Fills the imgAvatar and txtUser fields of a ViewUserInfo by id when constructed; unbind nulls
 * them again and can run only once.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import sconnect.topshare.live.R;

/**
 * Binds the avatar and user name of ViewUserInfo from its inflated layout_user_info.
 */
public class ViewUserInfo_ViewBinding implements Unbinder {
    private ViewUserInfo target;

    @UiThread
    public ViewUserInfo_ViewBinding(ViewUserInfo target) {
        // Searches the ViewUserInfo itself for the ids.
        this(target, target);
    }

    @UiThread
    public ViewUserInfo_ViewBinding(ViewUserInfo target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws, naming the field given in quotes.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
        target.txtUser = Utils.findRequiredViewAsType(source, R.id.txtUser, "field 'txtUser'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewUserInfo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first, so any later unbind throws IllegalStateException.
        this.target = null;

        target.imgAvatar = null;
        target.txtUser = null;
    }
}

/*
 * Fills the btnArrow, txtTitle and txtView fields of a ViewHeaderPost by id when constructed;
 * unbind nulls them again and can run only once.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.R;

/**
 * Binds the arrow, title and view count of ViewHeaderPost from its inflated layout_header_post.
 */
public class ViewHeaderPost_ViewBinding implements Unbinder {
    private ViewHeaderPost target;

    @UiThread
    public ViewHeaderPost_ViewBinding(ViewHeaderPost target) {
        // The view itself is the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public ViewHeaderPost_ViewBinding(ViewHeaderPost target, View source) {
        this.target = target;

        // Throws if an id is absent or its view has another type; the quoted name is used in that
        // message.
        target.btnArrow = Utils.findRequiredViewAsType(source, R.id.btnArrow, "field 'btnArrow'", ImageButton.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", CustomTextView.class);
        target.txtView = Utils.findRequiredViewAsType(source, R.id.txtView, "field 'txtView'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHeaderPost target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind fails the check above.
        this.target = null;

        target.btnArrow = null;
        target.txtTitle = null;
        target.txtView = null;
    }
}

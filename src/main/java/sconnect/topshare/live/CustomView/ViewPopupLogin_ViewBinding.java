/*
 * Fills ViewPopupLogin's view fields by looking each one up by id, and clears them again on
 * unbind. The one-argument constructor passes the window's decor view to the two-argument one,
 * which does all the binding. The binding keeps the target until unbind, which nulls the five
 * fields and its own reference.
 */
package sconnect.topshare.live.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.R;

/**
 * Binds the three sign-in buttons, the progress bar and the button row of ViewPopupLogin.
 */
public class ViewPopupLogin_ViewBinding implements Unbinder {
    private ViewPopupLogin target;

    @UiThread
    public ViewPopupLogin_ViewBinding(ViewPopupLogin target) {
        // With no source view given, the search runs over the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewPopupLogin_ViewBinding(ViewPopupLogin target, View source) {
        // The target is kept so that unbind can reach the same object later.
        this.target = target;

        // A missing view, or one of another class, makes the lookup throw, and the quoted text
        // names the field in that error.
        target.btnTwitter = Utils.findRequiredViewAsType(source, R.id.btnTwitter, "field 'btnTwitter'", ImageButton.class);
        target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btnFacebook, "field 'btnFacebook'", ImageButton.class);
        // The field btnGoogle is filled from the id btnGplus, and the quoted text names the field,
        // not the id.
        target.btnGoogle = Utils.findRequiredViewAsType(source, R.id.btnGplus, "field 'btnGoogle'", ImageButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layoutLogin, "field 'layoutLogin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPopupLogin target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes the null check above fail on a repeat
        // call.
        this.target = null;

        target.btnTwitter = null;
        target.btnFacebook = null;
        target.btnGoogle = null;
        target.progressBar = null;
        target.layoutLogin = null;
    }
}

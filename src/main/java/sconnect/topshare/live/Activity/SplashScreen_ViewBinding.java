package sconnect.topshare.live.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.R;

/**
 * Binds the spinner of SplashScreen by id. The lookup throws if the view is missing or has another
 * type.
 */
public class SplashScreen_ViewBinding implements Unbinder {
    private SplashScreen target;

    @UiThread
    public SplashScreen_ViewBinding(SplashScreen target) {
        // With no source view given, the search runs over the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashScreen_ViewBinding(SplashScreen target, View source) {
        this.target = target;

        target.imgCircle = Utils.findRequiredViewAsType(source, R.id.imgCircle, "field 'imgCircle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashScreen target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCircle = null;
    }
}

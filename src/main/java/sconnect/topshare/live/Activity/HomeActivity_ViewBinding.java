package sconnect.topshare.live.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.roughike.bottombar.BottomBar;

import sconnect.topshare.live.R;

/**
 * Binds the bottom bar and the two banner slots of HomeActivity by id. Each lookup throws if a view
 * is missing or has another type.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // With no source view given, the search runs over the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
        target.layoutBannerTop = Utils.findRequiredViewAsType(source, R.id.layoutBannerTop, "field 'layoutBannerTop'", LinearLayout.class);
        target.layoutBannerBottom = Utils.findRequiredViewAsType(source, R.id.layoutBannerBottom, "field 'layoutBannerBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomBar = null;
        target.layoutBannerTop = null;
        target.layoutBannerBottom = null;
    }
}

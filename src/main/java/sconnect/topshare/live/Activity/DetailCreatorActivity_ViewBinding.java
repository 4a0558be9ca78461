/*
 * Binds the seven views of DetailCreatorActivity by id when constructed and clears them in unbind.
 * The one-argument constructor searches the activity's decor view, while the two-argument one
 * searches any given root. unbind may run only once per instance.
 */
package sconnect.topshare.live.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.CustomView.ViewHeaderCreator;
import sconnect.topshare.live.R;

public class DetailCreatorActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity; it is null after unbind, which marks the binding as
     * cleared.
     */
    private DetailCreatorActivity target;

    @UiThread
    public DetailCreatorActivity_ViewBinding(DetailCreatorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailCreatorActivity_ViewBinding(DetailCreatorActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from source
        // or the view is of another type. Fields are assigned directly, so they must stay
        // non-private in the activity.
        target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.super_recycleview, "field 'superRecyclerView'", RecyclerView.class);
        target.viewHeaderCreator = Utils.findRequiredViewAsType(source, R.id.viewHeader, "field 'viewHeaderCreator'", ViewHeaderCreator.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.toolbar_avatar, "field 'circleImageView'", CircleImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailCreatorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind call hits the check above.
        this.target = null;

        // Dropping the view references keeps the activity from holding views after unbinding.
        target.superRecyclerView = null;
        target.viewHeaderCreator = null;
        target.smartRefreshLayout = null;
        target.buttonBarLayout = null;
        target.circleImageView = null;
        target.title = null;
        target.scrollView = null;
    }
}

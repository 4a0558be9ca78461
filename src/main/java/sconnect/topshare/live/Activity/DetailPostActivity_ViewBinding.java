/*
 * Binds the fifteen views of DetailPostActivity when constructed and sets them all back to null in
 * unbind. These include the video player, the comment and related-post lists, and the top and
 * bottom banner layouts. The one-argument constructor searches the activity's decor view, so the
 * content view must already be set; the two-argument form searches any root. A second unbind
 * throws IllegalStateException.
 */
package sconnect.topshare.live.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.CustomView.ViewCommentPost;
import sconnect.topshare.live.CustomView.ViewCreatorPost;
import sconnect.topshare.live.CustomView.ViewDetailPost;
import sconnect.topshare.live.CustomView.ViewFloatCommentPost;
import sconnect.topshare.live.CustomView.ViewHeaderPost;
import sconnect.topshare.live.CustomView.ViewSharePost;
import sconnect.topshare.live.Player.MyJZVideoPlayerStandard;
import sconnect.topshare.live.R;

public class DetailPostActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private DetailPostActivity target;

    @UiThread
    public DetailPostActivity_ViewBinding(DetailPostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailPostActivity_ViewBinding(DetailPostActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when an id is absent under
        // source or the view cannot be cast. A layout change that removes or retypes a view
        // therefore fails here at bind time.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", MyJZVideoPlayerStandard.class);
        target.superRecyclerviewComment = Utils.findRequiredViewAsType(source, R.id.super_recycleview_comment, "field 'superRecyclerviewComment'", RecyclerView.class);
        target.superRecyclerViewRelate = Utils.findRequiredViewAsType(source, R.id.super_recycleview_relate, "field 'superRecyclerViewRelate'", RecyclerView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", CustomTextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollView'", NestedScrollView.class);
        // R.id.viewHeader is bound as ViewHeaderPost here and as ViewHeaderCreator in the creator
        // screen's binding; the type depends on which layout was inflated.
        target.viewHeaderPost = Utils.findRequiredViewAsType(source, R.id.viewHeader, "field 'viewHeaderPost'", ViewHeaderPost.class);
        target.viewDetailPost = Utils.findRequiredViewAsType(source, R.id.viewInfo, "field 'viewDetailPost'", ViewDetailPost.class);
        target.viewCreatorPost = Utils.findRequiredViewAsType(source, R.id.viewCreator, "field 'viewCreatorPost'", ViewCreatorPost.class);
        target.viewSharePost = Utils.findRequiredViewAsType(source, R.id.viewShare, "field 'viewSharePost'", ViewSharePost.class);
        target.viewCommentPost = Utils.findRequiredViewAsType(source, R.id.viewComment, "field 'viewCommentPost'", ViewCommentPost.class);
        target.viewFloatCommentPost = Utils.findRequiredViewAsType(source, R.id.viewFloatComment, "field 'viewFloatCommentPost'", ViewFloatCommentPost.class);
        target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", CustomTextView.class);
        target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutParent'", RelativeLayout.class);
        // The two banner containers are bound as LinearLayout, so their layout tags must be that
        // type or a subclass.
        target.layoutBannerTop = Utils.findRequiredViewAsType(source, R.id.layoutBannerTop, "field 'layoutBannerTop'", LinearLayout.class);
        target.layoutBannerBottom = Utils.findRequiredViewAsType(source, R.id.layoutBannerBottom, "field 'layoutBannerBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailPostActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the null check above rejects a repeated unbind.
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added above needs a
        // matching line here.
        target.videoPlayer = null;
        target.superRecyclerviewComment = null;
        target.superRecyclerViewRelate = null;
        target.txtTitle = null;
        target.nestedScrollView = null;
        target.viewHeaderPost = null;
        target.viewDetailPost = null;
        target.viewCreatorPost = null;
        target.viewSharePost = null;
        target.viewCommentPost = null;
        target.viewFloatCommentPost = null;
        target.txtHeader = null;
        target.layoutParent = null;
        target.layoutBannerTop = null;
        target.layoutBannerBottom = null;
    }
}

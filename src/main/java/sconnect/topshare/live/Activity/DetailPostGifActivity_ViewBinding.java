/*
 * Connects the DetailPostGifActivity fields to the views of its layout through ButterKnife and
 * later clears them again. A constructor looks up each id in a root view and assigns the typed
 * view to the matching activity field. unbind sets every one of those fields back to null, so the
 * activity no longer holds its views. Each instance binds one activity and can be unbound only
 * once.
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

public class DetailPostGifActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private DetailPostGifActivity target;

  @UiThread
  public DetailPostGifActivity_ViewBinding(DetailPostGifActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailPostGifActivity_ViewBinding(DetailPostGifActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent from source or the view
    // found is not of the stated class, so binding stops at the first missing or mistyped view.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", MyJZVideoPlayerStandard.class);
    target.superRecyclerviewComment = Utils.findRequiredViewAsType(source, R.id.super_recycleview_comment, "field 'superRecyclerviewComment'", RecyclerView.class);
    target.superRecyclerViewRelate = Utils.findRequiredViewAsType(source, R.id.super_recycleview_relate, "field 'superRecyclerViewRelate'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", CustomTextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.viewHeaderPost = Utils.findRequiredViewAsType(source, R.id.viewHeader, "field 'viewHeaderPost'", ViewHeaderPost.class);
    target.viewDetailPost = Utils.findRequiredViewAsType(source, R.id.viewInfo, "field 'viewDetailPost'", ViewDetailPost.class);
    target.viewCreatorPost = Utils.findRequiredViewAsType(source, R.id.viewCreator, "field 'viewCreatorPost'", ViewCreatorPost.class);
    target.viewSharePost = Utils.findRequiredViewAsType(source, R.id.viewShare, "field 'viewSharePost'", ViewSharePost.class);
    target.viewCommentPost = Utils.findRequiredViewAsType(source, R.id.viewComment, "field 'viewCommentPost'", ViewCommentPost.class);
    target.viewFloatCommentPost = Utils.findRequiredViewAsType(source, R.id.viewFloatComment, "field 'viewFloatCommentPost'", ViewFloatCommentPost.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", CustomTextView.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layoutParent, "field 'layoutParent'", RelativeLayout.class);
    target.layoutBannerTop = Utils.findRequiredViewAsType(source, R.id.layoutBannerTop, "field 'layoutBannerTop'", LinearLayout.class);
    target.layoutBannerBottom = Utils.findRequiredViewAsType(source, R.id.layoutBannerBottom, "field 'layoutBannerBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and then cleared before the views are nulled, so a second unbind finds
    // null and throws instead of running again.
    DetailPostGifActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object outlives its
    // layout.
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

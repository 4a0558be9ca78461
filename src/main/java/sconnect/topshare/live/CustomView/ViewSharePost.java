/*
 * Shows a row of share buttons for one post and routes each click to a handler. The Facebook,
 * Google+, Twitter and More handlers open the login popup when no token is stored. With a token,
 * they act only if the post has a share URL, and they build a per-user link from it and the stored
 * user id. Replay and Facebook only notify the IUserActionCallback, while Rate opens the app's
 * store page. setPostInfo and setCallback supply the post and listener that the handlers read at
 * click time.
 */
package sconnect.topshare.live.CustomView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.plus.PlusShare;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.BaseInterface.IUserActionCallback;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.PostDetailObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class ViewSharePost extends LinearLayout implements View.OnClickListener {
  private View mView;
  @BindView(R.id.btnFacebook) ImageButton btnFacebook;
  @BindView(R.id.btnGplus) ImageButton btnGplus;
  @BindView(R.id.btnTwitter) ImageButton btnTwitter;
  @BindView(R.id.btnReplay) ImageButton btnReplay;
  @BindView(R.id.btnMore) ImageButton btnMore;
  @BindView(R.id.btnRate) ImageButton btnRate;
  /**
   * Read and written only through getUrlShare and setUrlShare; the share handlers build their own
   * local link from detailPostObj instead.
   */
  private String urlShare = "0";
  private UserActionBody userActionBody = new UserActionBody();
  private IUserActionCallback callback;
  /**
   * Starts as an empty object so the handlers can call getUrl_share() before setPostInfo has been
   * called.
   */
  private PostDetailObj detailPostObj = new PostDetailObj();

  public ViewSharePost(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without attaching, so the buttons can be bound and given listeners in the
    // constructor; the inflated view is added to this layout later, in onFinishInflate.
    mView = inflater.inflate(R.layout.layout_share, this, false);
    ButterKnife.bind(this, mView);
    createUI();
    createVariables();
  }

  private void createVariables() {

  }

  /**
   * onFinishInflate runs when this view is inflated from XML, which is what adds the buttons to
   * the screen.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    addView(mView);
  }

  private void createUI() {
    btnFacebook.setOnClickListener(this);
    btnGplus.setOnClickListener(this);
    btnTwitter.setOnClickListener(this);
    btnReplay.setOnClickListener(this);
    btnMore.setOnClickListener(this);
    btnRate.setOnClickListener(this);
  }

  public String getUrlShare() {
    return urlShare;
  }

  public void setUrlShare(String urlShare) {
    this.urlShare = urlShare;
  }

  @Override public void onClick(View view) {

    // Dispatches on the clicked view's id; only the six buttons given this listener in createUI
    // reach here.
    switch (view.getId()){
      case R.id.btnFacebook:
        onButtonFacebook();
        break;
      case R.id.btnGplus:
        onButtonGplus();
        break;
      case R.id.btnMore:
        onButtonMore();
        break;
      case R.id.btnRate:
        onButtonRate();
        break;
      case R.id.btnReplay:
        onButtonReplay();
        break;
      case R.id.btnTwitter:
        onButtonTwitter();
        break;
    }
  }

  private void onButtonRate() {
    final String appPackageName = getContext().getPackageName(); // getPackageName() from Context or Activity object
    try {
      // The market: scheme is tried first, and if no app handles it, the store's web page is
      // opened instead. The thank-you toast is shown after either launch.
      getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
    } catch (ActivityNotFoundException anfe) {
      getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }
    AndroidUtils.showToast(getContext().getResources().getString(R.string.str_thanks_for_rating), getContext());
  }

  private void onButtonMore() {
    // An empty saved token means no logged-in user. The context must be a BaseActivity for the
    // popup cast to work.
    if (SharePrefUtils.getLoginStatusToken(getContext()).equalsIgnoreCase("")) {
      ((BaseActivity) getContext()).showPopupLogin();
    } else {

      if (detailPostObj.getUrl_share() != null) {
        if (callback != null){
          // The callback is told about the share, with an empty extra string, before the system
          // share is started.
          callback.onUserActionCallback(UserActionBody.ACTION_SHARE,"");
        }

        String uid = SharePrefUtils.getUserId(getContext());
        // Combines the post's share URL with the stored user id. This local variable shadows the
        // urlShare field, which stays unchanged.
        String urlShare =
            AndroidUtils.createUrlShare(detailPostObj.getUrl_share(), uid, getContext());
        AndroidUtils.shareContent(getContext(), urlShare);
      }
    }
  }

  private void onButtonReplay() {
    if (callback != null)
      callback.onUserActionCallback(UserActionBody.ACTION_REPLAY,"");
  }

  private void onButtonGplus() {
    if (SharePrefUtils.getLoginStatusToken(getContext()).equalsIgnoreCase("")) {
      ((BaseActivity) getContext()).showPopupLogin();
    } else {
      if (detailPostObj.getUrl_share() != null) {
        if (callback != null){
          callback.onUserActionCallback(UserActionBody.ACTION_SHARE,"");
        }
        String uid = SharePrefUtils.getUserId(getContext());
        String urlShare =
            AndroidUtils.createUrlShare(detailPostObj.getUrl_share(), uid, getContext());
        // The Google+ share gets the post's raw share URL as its text and the per-user link as its
        // content URL.
        Intent shareIntent = new PlusShare.Builder(getContext())
            .setType("text/plain")
            .setText(detailPostObj.getUrl_share())
            .setContentUrl(Uri.parse(urlShare))
            .getIntent();

        getContext().startActivity(shareIntent);
      }
    }
  }

  private void onButtonTwitter() {
    if (SharePrefUtils.getLoginStatusToken(getContext()).equalsIgnoreCase("")) {
      ((BaseActivity) getContext()).showPopupLogin();
    } else {
      if (detailPostObj.getUrl_share() != null) {
        if (callback != null){
          callback.onUserActionCallback(UserActionBody.ACTION_SHARE,"");
        }
        String uid = SharePrefUtils.getUserId(getContext());
        String urlShare =
            AndroidUtils.createUrlShare(detailPostObj.getUrl_share(), uid, getContext());
        // The raw share URL becomes the tweet text and the per-user link is passed as the image
        // URI.
        TweetComposer.Builder builder = new TweetComposer.Builder(getContext())
            .text(detailPostObj.getUrl_share())
            .image(Uri.parse(urlShare));

        builder.show();
      }
    }
  }

  private void onButtonFacebook() {
    if (SharePrefUtils.getLoginStatusToken(getContext()).equalsIgnoreCase("")) {
      ((BaseActivity) getContext()).showPopupLogin();
    } else {
      if (detailPostObj.getUrl_share() != null) {
        // Unlike the other share buttons, Facebook sharing is left entirely to the callback, which
        // receives the per-user link; with no callback set, the click does nothing.
        if (callback != null){
          String uid = SharePrefUtils.getUserId(getContext());
          String urlShare = AndroidUtils.createUrlShare(detailPostObj.getUrl_share(),uid,getContext());
          callback.onUserActionCallback(UserActionBody.ACTION_SHARE_FACEBOOK,urlShare);
        }
      }
    }
  }

  public void setPostInfo(PostDetailObj detailPostObj) {
    // A null argument is ignored, so the previous post or the empty default stays in place.
    if (detailPostObj != null) {
      this.detailPostObj = detailPostObj;
    }
  }

  public IUserActionCallback getCallback() {
    return callback;
  }

  public void setCallback(IUserActionCallback callback) {
    this.callback = callback;
  }
}

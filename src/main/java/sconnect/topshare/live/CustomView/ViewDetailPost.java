/*
 * A compound LinearLayout that shows a post's like and dislike counts and buttons, plus Facebook,
 * Twitter and Google+ share buttons. The constructor inflates layout_info_detail, binds its views,
 * registers click listeners and fills a shared UserActionBody with the stored token and device id.
 * The tree is attached only in onFinishInflate. setPostInfo loads a PostDetailObj and stores its
 * id in that body. Each click first checks the stored login token and shows the login popup when
 * it is empty. Otherwise, like and dislike update counts on screen, notify the IUserActionCallback
 * and post the action through APIUserAction, while share clicks open a share flow or pass the
 * share to the callback.
 */
package sconnect.topshare.live.CustomView;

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
import sconnect.topshare.live.FirebaseUtils.FirebaseEventUtils;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.PostDetailObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.Service.APIUserAction;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;
import sconnect.topshare.live.Utils.mUtils;

public class ViewDetailPost extends LinearLayout implements View.OnClickListener {

  private View mView;
  @BindView(R.id.btnDislike)
  ImageButton btnDisLike;
  @BindView(R.id.txtDislike)
  CustomTextView txtDislike;
  @BindView(R.id.btnLike)
  ImageButton btnLike;
  @BindView(R.id.txtLike)
  CustomTextView txtLike;

  @BindView(R.id.btnFacebook)
  ImageButton btnFacebook;
  @BindView(R.id.btnTwitter)
  ImageButton btnTwitter;
  @BindView(R.id.btnGplus)
  ImageButton btnGplus;

  /**
   * Starts as an empty PostDetailObj so clicks made before setPostInfo find an object. Each
   * non-null setPostInfo argument replaces it entirely, and handleLikeAction then changes that
   * object in place.
   */
  private PostDetailObj detailPostObj = new PostDetailObj();
  /**
   * One request body is reused by every like and dislike click. Token and device id are set at
   * construction, id by setPostInfo, and type_action on each click, so the id is always that of
   * the last post loaded.
   */
  private UserActionBody userActionBody = new UserActionBody();
  private IUserActionCallback callback;
  private FirebaseEventUtils firebaseEventUtils;

  public ViewDetailPost(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing false keeps the inflated tree detached. Butter Knife binds into it right away, and
    // onFinishInflate (which Android calls after XML inflation) adds it to this layout.
    mView = inflater.inflate(R.layout.layout_info_detail, this, false);
    ButterKnife.bind(this, mView);
    // createUI uses the fields bound on the line above, so it must run after ButterKnife.bind.
    createUI();
    createVariables();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    addView(mView);
  }

  private void createUI() {
    btnLike.setOnClickListener(this);
    btnDisLike.setOnClickListener(this);
    btnFacebook.setOnClickListener(this);
    btnTwitter.setOnClickListener(this);
    btnGplus.setOnClickListener(this);
  }

  private void createVariables() {
    // The token may be empty before login; the like and dislike handlers read it again and
    // overwrite it on the body.
    String token = SharePrefUtils.getLoginStatusToken(getContext());
    String deviceId = AndroidUtils.getDeviceID(getContext());
    userActionBody.setToken(token);
    userActionBody.setDeviceid(deviceId);
    firebaseEventUtils = new FirebaseEventUtils(getContext());
  }

  /**
   * A null argument is ignored and the previous post stays. Each button shows its "press" drawable
   * only when its flag is exactly 1; any other value shows the normal one.
   */
  public void setPostInfo(PostDetailObj detailP) {
    if (detailP != null) {
      detailPostObj = detailP;
      txtLike.setText(mUtils.convertViewToString(detailPostObj.getLike()));
      txtDislike.setText(mUtils.convertViewToString(detailPostObj.getDislike()));
      if (detailPostObj.getIsdislike() == 1) {
        btnDisLike.setImageResource(R.drawable.ic_dislike_circle_press);
      } else {
        btnDisLike.setImageResource(R.drawable.ic_dislike_circle);
      }
      if (detailPostObj.getIslike() == 1) {
        btnLike.setImageResource(R.drawable.ic_like_circle_press);
      } else {
        btnLike.setImageResource(R.drawable.ic_like_circle);
      }
      userActionBody.setId(detailPostObj.getId());
    }
  }

  @Override
  public void onClick(View v) {
    // Only the five buttons registered in createUI have this listener, so these cases cover every
    // click that can arrive.
    switch (v.getId()) {
      case R.id.btnDislike:
        onButtonDislike();
        break;
      case R.id.btnLike:
        onButtonLike();
        break;
      case R.id.btnGplus:
        onButtonGplus();
        break;
      case R.id.btnTwitter:
        onButtonTwitter();
        break;
      case R.id.btnFacebook:
        onButtonFacebook();
        break;
    }
  }

  private void onButtonGplus() {
    // An empty token means no login. The context is cast to BaseActivity to show the login popup,
    // so this view must be hosted in a BaseActivity.
    String token = SharePrefUtils.getLoginStatusToken(getContext());
    if (token.equalsIgnoreCase("")) {
      ((BaseActivity) getContext()).showPopupLogin();
    } else {
      // With no share URL, for example before setPostInfo has loaded a post, the click does
      // nothing beyond the login check.
      if (detailPostObj.getUrl_share() != null) {
        if (callback != null) {
          // 5: share action
          callback.onUserActionCallback(UserActionBody.ACTION_SHARE, "");
        }
        String uid = SharePrefUtils.getUserId(getContext());
        // The share text is the raw post URL, while the content URL is built by createUrlShare
        // from that URL and the current user id.
        String urlShare = AndroidUtils.createUrlShare(detailPostObj.getUrl_share(), uid, getContext());
        firebaseEventUtils.logEvent("POST_SHARE");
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
    String token = SharePrefUtils.getLoginStatusToken(getContext());
    if (token.equalsIgnoreCase("")) {
      ((BaseActivity) getContext()).showPopupLogin();
    } else {
      if (detailPostObj.getUrl_share() != null) {
        if (callback != null) {
          // 5: share action
          callback.onUserActionCallback(UserActionBody.ACTION_SHARE, "");
        }
        firebaseEventUtils.logEvent("POST_SHARE");
        String uid = SharePrefUtils.getUserId(getContext());
        String urlShare = AndroidUtils.createUrlShare(detailPostObj.getUrl_share(), uid, getContext());
        // The tweet text is the raw post URL; the user-specific share URL is passed as the image
        // Uri.
        TweetComposer.Builder builder = new TweetComposer.Builder(getContext())
            .text(detailPostObj.getUrl_share())
            .image(Uri.parse(urlShare));
        builder.show();
      }
    }
  }

  private void onButtonFacebook() {
    String token = SharePrefUtils.getLoginStatusToken(getContext());
    if (token.equalsIgnoreCase("")) {
      ((BaseActivity) getContext()).showPopupLogin();
    } else {
      if (detailPostObj.getUrl_share() != null) {
        // The Facebook path does all of its work inside the callback check: with no callback set,
        // no event is logged and nothing is shared.
        if (callback != null) {
          firebaseEventUtils.logEvent("POST_SHARE");
          String uid = SharePrefUtils.getUserId(getContext());
          String urlShare = AndroidUtils.createUrlShare(detailPostObj.getUrl_share(), uid, getContext());
          // 13: Facebook sharing is handled by the callback owner
          callback.onUserActionCallback(UserActionBody.ACTION_SHARE_FACEBOOK, urlShare);
        }
      }

    }
  }

  private void onButtonDislike() {
    String token = SharePrefUtils.getLoginStatusToken(getContext());
    if (token.equalsIgnoreCase("")) {
      ((BaseActivity) getContext()).showPopupLogin();
    } else {
      // The token is read again and written onto the shared body, so a login made after
      // construction is used for this request.
      userActionBody.setToken(token);
      // Toggles from the cached flag: isdislike 1 sends ACTION_UN_DISLIKE and any other value
      // sends ACTION_DISLIKE. An existing like is left as it is.
      if (detailPostObj.getIsdislike() == 1) {
        userActionBody.setType_action(UserActionBody.ACTION_UN_DISLIKE);
      } else {
        userActionBody.setType_action(UserActionBody.ACTION_DISLIKE);
      }
      firebaseEventUtils.logEvent("POST_DISLIKE");
      // Counts and icons change on screen before the request is sent.
      handleLikeAction(userActionBody.getType_action());
      APIUserAction apiUserAction = new APIUserAction();
      apiUserAction.callAPI(userActionBody);
    }

  }

  private void onButtonLike() {
    String token = SharePrefUtils.getLoginStatusToken(getContext());
    if (token.equalsIgnoreCase("")) {
      ((BaseActivity) getContext()).showPopupLogin();
    } else {
      userActionBody.setToken(token);
      // Toggles from the cached flag: islike 1 sends ACTION_UN_LIKE and any other value sends
      // ACTION_LIKE, without touching the dislike state.
      if (detailPostObj.getIslike() == 1) {
        userActionBody.setType_action(UserActionBody.ACTION_UN_LIKE);
      } else {
        userActionBody.setType_action(UserActionBody.ACTION_LIKE);
      }
      handleLikeAction(userActionBody.getType_action());
      firebaseEventUtils.logEvent("POST_LIKE");
      APIUserAction apiUserAction = new APIUserAction();
      apiUserAction.callAPI(userActionBody);
    }
  }

  public IUserActionCallback getCallback() {
    return callback;
  }

  public void setCallback(IUserActionCallback callback) {
    this.callback = callback;
  }

  // type: 1 like, 2 unlike, 3 dislike, 4 undo dislike
  private void handleLikeAction(int type) {
    // Copies both counts, changes only the one that matches type, switches that button's drawable
    // and flag, then writes both counts back so the next click toggles from the new state.
    // Example: like 10 and islike 0 make a click send ACTION_LIKE, showing 11 with islike 1; the
    // next click sends ACTION_UN_LIKE and shows 10 again.
    long currLike = detailPostObj.getLike();
    long lastLike;
    long currDislike = detailPostObj.getDislike();
    long lastDislike;
    lastLike = currLike;
    lastDislike = currDislike;
    switch (type) {
      case UserActionBody.ACTION_LIKE:
        lastLike += 1;
        btnLike.setImageResource(R.drawable.ic_like_circle_press);
        detailPostObj.setIslike(1);
        break;
      case UserActionBody.ACTION_UN_LIKE:
        // Unlike never takes the count below zero: a count of 0 stays 0.
        if (lastLike > 0) {
          lastLike -= 1;
        }
        btnLike.setImageResource(R.drawable.ic_like_circle);
        detailPostObj.setIslike(0);
        break;
      case UserActionBody.ACTION_DISLIKE:
        lastDislike += 1;
        btnDisLike.setImageResource(R.drawable.ic_dislike_circle_press);
        detailPostObj.setIsdislike(1);
        break;
      case UserActionBody.ACTION_UN_DISLIKE:
        // Undoing a dislike also stops at zero.
        if (lastDislike > 0) {
          lastDislike -= 1;
        }
        btnDisLike.setImageResource(R.drawable.ic_dislike_circle);
        detailPostObj.setIsdislike(0);
        break;

    }
    // The callback is invoked without a null check, so setCallback must be called before any like
    // or dislike click reaches this method.
    callback.onUserActionCallback(type, "");
    txtLike.setText(mUtils.convertViewToString(lastLike));
    txtDislike.setText(mUtils.convertViewToString(lastDislike));

    // Saving the new counts lets a later click, or a repeated one, start from the values now on
    // screen.
    detailPostObj.setLike(lastLike);
    detailPostObj.setDislike(lastDislike);
  }
}

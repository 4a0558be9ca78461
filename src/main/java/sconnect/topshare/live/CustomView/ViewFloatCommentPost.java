/*
 * A compound LinearLayout for writing a comment on the post given to setPostInfo. It inflates
 * layout_send_comment, binds the views and attaches the tree in onFinishInflate. The comment
 * button checks the stored login token, then passes the text to the IUserActionCallback, clears
 * the field and posts the comment through APICommentPost. Tapping the outer layout hides the
 * keyboard, and becoming visible moves focus to the text field.
 */
package sconnect.topshare.live.CustomView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.BaseInterface.IUserActionCallback;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BodyPostCommentObj;
import sconnect.topshare.live.RetrofitEntities.PostDetailObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.Service.APICommentPost;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class ViewFloatCommentPost extends LinearLayout implements View.OnClickListener {

  private View mView;
  @BindView(R.id.layoutParent)
  LinearLayout layoutParent;
  @BindView(R.id.layout)
  LinearLayout layout;
  @BindView(R.id.txtContentComment)
  CustomEditText txtContent;
  @BindView(R.id.btnComment)
  CustomButton btnComment;

  /**
   * Replaced only by non-null setPostInfo arguments; its id is read each time a comment is sent.
   */
  private PostDetailObj detailPostObj = new PostDetailObj();
  private IUserActionCallback callback;

  public ViewFloatCommentPost(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mView = inflater.inflate(R.layout.layout_send_comment, this, false);
    ButterKnife.bind(this, mView);
    createUI();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    addView(mView);
  }

  private void createUI() {
    // Four views get this listener, but onClick acts only on btnComment and layoutParent; clicks
    // on the text field and on the inner layout do nothing.
    txtContent.setOnClickListener(this);
    btnComment.setOnClickListener(this);
    layoutParent.setOnClickListener(this);
    layout.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnComment:
        onButtonComment();
        break;
      case R.id.layoutParent:
        onDismissView();
        break;
    }
  }

  private void onDismissView() {
    AndroidUtils.hideKeyBoard(getContext());
  }

  private void onButtonComment() {
    String token = SharePrefUtils.getLoginStatusToken(getContext());
    // An empty token means no login, and the cast requires the host context to be a BaseActivity.
    if (token.equalsIgnoreCase("")) {
      ((BaseActivity) getContext()).showPopupLogin();
    } else {
      String strContent = txtContent.getText().toString();
      // Empty text sends nothing and only keeps the view visible. Text made only of spaces has a
      // nonzero length and is sent.
      if (strContent.length() == 0) {
        this.setVisibility(VISIBLE);
      } else {
        if (callback != null) {
          // 9: comment action
          callback.onUserActionCallback(UserActionBody.ACTION_COMMENT, strContent);
        }
        txtContent.setText("");
        String idPost = detailPostObj.getId();
        // A new body is built for each comment using the token just read, unlike the reused body
        // in ViewDetailPost.
        String deviceId = AndroidUtils.getDeviceID(getContext());
        BodyPostCommentObj bodyPostCommentObj = new BodyPostCommentObj();
        bodyPostCommentObj.setId(idPost);
        bodyPostCommentObj.setToken(token);
        bodyPostCommentObj.setDeviceid(deviceId);
        bodyPostCommentObj.setContent(strContent);

        APICommentPost apiCommentPost = new APICommentPost();
        apiCommentPost.callAPI(bodyPostCommentObj);
      }

    }
  }

  /**
   * A null argument is ignored, keeping the previous post as the comment target.
   */
  public void setPostInfo(PostDetailObj detailP) {
    if (detailP != null) {
      detailPostObj = detailP;
    }
  }

  public IUserActionCallback getCallback() {
    return callback;
  }

  public void setCallback(IUserActionCallback callback) {
    this.callback = callback;
  }

  @Override
  protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // changedView may be this view or an ancestor, so focus moves to the text field whenever
    // either becomes visible.
    if (visibility == VISIBLE) {
      txtContent.requestFocus();
    }
  }
}

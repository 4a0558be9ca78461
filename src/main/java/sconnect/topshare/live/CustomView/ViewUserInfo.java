/*
 * Header view that shows the logged-in user's avatar and name. getUserInfo does nothing offline
 * and opens the login popup when no token is stored. Otherwise it sends the token through
 * APIGetUserInfo with this view as the listener. A successful reply fills the name and avatar and
 * saves the name, avatar URL and account id to shared preferences. An expired-token failure opens
 * the login popup again, and the other listener callbacks have empty bodies.
 */
package sconnect.topshare.live.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.UserInfoResponseObj;
import sconnect.topshare.live.Service.APIBase;
import sconnect.topshare.live.Service.APIGetUserInfo;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class ViewUserInfo extends RelativeLayout implements APIListener {
  @BindView(R.id.imgAvatar) CircleImageView imgAvatar;
  @BindView(R.id.txtUser) CustomTextView txtUser;
  View mView;

  public ViewUserInfo(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without attaching; onFinishInflate adds it, which happens when this class is
    // inflated from XML.
    mView = inflater.inflate(R.layout.layout_user_info,this,false);
    ButterKnife.bind(this,mView);
    createUI();
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    addView(mView);
  }

  private void createUI() {

  }


  public void getUserInfo() {
    if (AndroidUtils.isNetworkConnected(getContext())) {
      String token = SharePrefUtils.getLoginStatusToken(getContext());
      if (token.equalsIgnoreCase("")){
          ((BaseActivity) getContext()).showPopupLogin();
          return;
      }

      BaseBodyObj baseBodyObj = new BaseBodyObj();
      baseBodyObj.setToken(token);
      APIGetUserInfo apiGetUserInfo  = new APIGetUserInfo();
      apiGetUserInfo.setApiListener(this);
      // The reply arrives later through the APIListener methods below, not as a return value.
      apiGetUserInfo.callAPI(baseBodyObj);
    }
  }

  private void onRefreshToken() {
    ((BaseActivity) getContext()).showPopupLogin();
  }

  @Override public void onResponseSuccess(BaseResponseObj baseResponseObj) {
    // The cast relies on APIGetUserInfo passing a UserInfoResponseObj to this overload.
    UserInfoResponseObj userInfoResponseObj = (UserInfoResponseObj) baseResponseObj;
    if (userInfoResponseObj != null) {
      txtUser.setText(userInfoResponseObj.getUserInfoObj().getName());
      Glide.with(getContext().getApplicationContext())
          .load(userInfoResponseObj.getUserInfoObj().getUrl_avatar())
          .placeholder(R.drawable.avatar_default)
          .dontAnimate()
          .fitCenter()
          .into(imgAvatar);

      //save name, avatar and id to sharePref
      SharePrefUtils.setUserName(getContext(),userInfoResponseObj.getUserInfoObj().getName());
      SharePrefUtils.setUserAvatar(getContext(),userInfoResponseObj.getUserInfoObj().getUrl_avatar());
      SharePrefUtils.setUserId(getContext(),userInfoResponseObj.getUserInfoObj().getAcc_id());
    }
  }

  @Override public void onResponseSuccess(String jsonRes) {

  }

  @Override public void onResponseFailed(String message) {

  }

  @Override public void onResponseFailed(String message, int typeApi) {

  }

  @Override public void onResponseFailed(int typeError) {
    // Only the expired-token error type triggers the login popup; every other type is dropped.
    if (typeError == APIBase.EXPIRE_TOKEN){
      onRefreshToken();
    }
  }
}

/*
 * Lets a user sign in with Facebook, Google or Twitter, and turns each provider's profile into one
 * login request for the app's server. Each sign-in flow puts a name, a provider user id and an
 * avatar URL into a BodyLoginObj and hands it to login(), which calls APILogin with this fragment
 * as the listener. A successful LoginResponseObj stores the returned token in shared preferences
 * and swaps the login buttons for the user-info views. It then requests topics, and the
 * GetTopicResponse subscribes the device to each returned Firebase messaging topic. loadData()
 * chooses which views to show from whether a stored token exists.
 */
package sconnect.topshare.live.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Response;

import sconnect.topshare.live.BaseClass.BaseFragment;
import sconnect.topshare.live.BaseInterface.IUserActionCallback;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.ViewInfoMe;
import sconnect.topshare.live.CustomView.ViewUserInfo;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetTopic;
import sconnect.topshare.live.RetrofitEntities.BodyLoginObj;
import sconnect.topshare.live.RetrofitEntities.GetTopicResponse;
import sconnect.topshare.live.RetrofitEntities.LoginResponseObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.Service.APIGetTopic;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Service.APILogin;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Commons.ServerMessageDefine;

/**
 * Acts as its own listener for the Facebook login result, button clicks, user actions from
 * ViewInfoMe, Google connection failures and both server API calls.
 */
public class FragmentTabMe extends BaseFragment implements FacebookCallback<LoginResult>, View.OnClickListener, IUserActionCallback, GoogleApiClient.OnConnectionFailedListener, APIListener {
  @BindView(R.id.btnFacebook)
  ImageButton btnFacebook;
  @BindView(R.id.btnGplus)
  ImageButton btnGplus;
  @BindView(R.id.btnTwitter)
  ImageButton btnTwitter;
  @BindView(R.id.viewUserInfo)
  ViewUserInfo viewUserInfo;
  @BindView(R.id.layoutLogin)
  LinearLayout layoutLogin;

  @BindView(R.id.layoutInfo)
  ViewInfoMe viewInfoMe;

  //FB
  private ProfileTracker mProfileTracker;
  /**
   * Receives Facebook activity results in onActivityResult and passes them to the LoginManager,
   * which then calls this fragment's onSuccess, onCancel or onError.
   */
  private CallbackManager mCallbackManager;

  //google
  private GoogleApiClient mGoogleApiClient;

  //Twitter
  private TwitterAuthClient mTwitterAuthClient;
  /**
   * Built once in setupTwitter and reused on every Twitter button press.
   */
  private Callback<TwitterSession> twitterCallback;

  private Handler mHandler;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View mView = inflater.inflate(R.layout.fragment_me, container, false);
    // Binding must run before createUI, which dereferences the bound buttons and viewInfoMe.
    ButterKnife.bind(this, mView);

    // createVariables runs first so the Facebook callback manager, the Google client and the
    // Twitter callback exist before any click can use them.
    createVariables();
    createUI();
    return mView;
  }

  @Override
  public String getTitle() {
    return null;
  }

  @Override
  public void createUI() {
    btnFacebook.setOnClickListener(this);
    btnGplus.setOnClickListener(this);
    btnTwitter.setOnClickListener(this);
    viewInfoMe.setCallback(this);
  }

  @Override
  public void createVariables() {
    mHandler = new Handler();
    setupFB();
    setupGooglePlus();
    setupTwitter();
  }

  @Override
  protected RecyclerView.LayoutManager getLayoutManager() {
    return null;
  }

  @Override
  protected void onRefreshToKen() {
  }

  private void setupFB() {
    mCallbackManager = CallbackManager.Factory.create();
    // Registering on the shared LoginManager routes Facebook results, once they pass through
    // mCallbackManager, to this fragment's FacebookCallback methods.
    LoginManager.getInstance().registerCallback(mCallbackManager, this);
  }

  private void setupGooglePlus() {
    try {
      GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
              .requestEmail()
              .build();
      // The auto-manage client id is the current time in seconds cast to int; for example,
      // 1,234,567,890 ms gives 1,234,567.
      int currTime = (int) (System.currentTimeMillis() / 1000);
      // enableAutoManage ties connect and disconnect to the host activity's lifecycle and reports
      // failures to onConnectionFailed; an exception here is printed and leaves mGoogleApiClient
      // null, which onButtonGPlus checks before building it again.
      mGoogleApiClient = new GoogleApiClient.Builder(getContext())
              .enableAutoManage(getActivity(), currTime, this)
              .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
              .build();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void setupTwitter() {
    mTwitterAuthClient = new TwitterAuthClient();
    twitterCallback = new Callback<TwitterSession>() {
      @Override
      public void success(Result<TwitterSession> result) {
        // Shown here because the Twitter flow has two network steps before the result arrives: the
        // credential check and then the server login.
        showLoading();
        //Get User  Tokens
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        TwitterAuthToken authToken = session.getAuthToken();
        String token = authToken.token;
        String userName = session.getUserName();
        // The numeric Twitter user id, turned into a string, becomes the login identity.
        final String userID = String.valueOf(session.getUserId());

        // verifyCredentials fetches the account's User model, passing false for each of its three
        // flags, to get the display name and avatar URL for the login body.
        Call<User> user = TwitterCore.getInstance().getApiClient().getAccountService().verifyCredentials(false, false, false);
        user.enqueue(new retrofit2.Callback<User>() {
          @Override
          public void onResponse(Call<User> call, Response<User> response) {
            // A refused check has no body: it ends like a failed one.
            if (!response.isSuccessful()) {
              hideLoading();
              return;
            }
            String urlAvatar = response.body().profileImageUrl;
            String displayName = response.body().name;
            BodyLoginObj bodyLoginObj = new BodyLoginObj();
            bodyLoginObj.setName(displayName);
            bodyLoginObj.setIndentity(userID);
            bodyLoginObj.setOsid(AppConfig.OS_ANROID);
            bodyLoginObj.setType(AppConfig.TYPE_LOGIN_TWITTER);
            bodyLoginObj.setUrl_avatar(urlAvatar);
            login(bodyLoginObj);
          }

          @Override
          public void onFailure(Call<User> call, Throwable t) {
            hideLoading();
          }
        });
      }

      @Override
      public void failure(TwitterException exception) {
        // A failed Twitter authorization shows the exception message as a toast.
        showToast(exception.getMessage());
      }
    };
  }

  @Override
  public void onSuccess(LoginResult loginResult) {
    // The ids are read from the access token now because the profile may arrive later through the
    // tracker.
    final String userID = loginResult.getAccessToken().getUserId();
    final String token = loginResult.getAccessToken().getToken();
    // The tracker stops itself on its first callback so it reports only once; a null new profile
    // ends the flow without a login.
    mProfileTracker = new ProfileTracker() {
      @Override
      protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        mProfileTracker.stopTracking();
        if (currentProfile != null) {
          fetchProfile(currentProfile, userID);
        }
      }
    };

    //Get Current Profile: with one at hand the tracker, which tracks from its creation, stops
    Profile mProfile = Profile.getCurrentProfile();
    // With a profile already cached, the tracker is stopped so that a later profile change cannot
    // trigger a second login.
    if (mProfile != null) {
      mProfileTracker.stopTracking();
      fetchProfile(mProfile, userID);
    } else {
      // Otherwise the login waits until the SDK loads the profile and reports it to the tracker.
      mProfileTracker.startTracking();
    }

  }

  @Override
  public void onCancel() {
    // A cancelled Facebook dialog only clears the loading indicator started in onButtonFacebook.
    hideLoading();
  }

  @Override
  public void onError(FacebookException error) {
    showToast(error.getMessage());
    hideLoading();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnFacebook:
        onButtonFacebook();
        break;
      case R.id.btnGplus:
        onButtonGPlus();
        break;
      case R.id.btnTwitter:
        onButtonTwitter();
        break;
    }
  }

  /**
   * Sets the same view states as showUserInfo(false), without reading preferences.
   */
  private void onButtonLogout() {
    viewUserInfo.setVisibility(View.INVISIBLE);
    layoutLogin.setVisibility(View.VISIBLE);
    viewInfoMe.setVisibility(View.INVISIBLE);
  }

  private void onButtonGPlus() {
    // A client left null by a failed setup is built again before use.
    if (mGoogleApiClient == null) {
      setupGooglePlus();
    }
    // Signs out of any earlier Google session before the sign-in intent starts; the result
    // callback does nothing.
    signOut();
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
    startActivityForResult(signInIntent, AppConfig.RC_SIGN_IN_GPLUS);

  }

  private void signOut() {
    // Any exception from the sign-out call is printed and does not stop the sign-in that follows.
    try {
      Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
              new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                }
              });
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void onButtonTwitter() {
    mTwitterAuthClient.authorize(getActivity(), twitterCallback);
  }

  private void onButtonFacebook() {
    showLoading();
    // Logging out an existing Facebook session first makes the login dialog run again and deliver
    // a fresh LoginResult.
    if (AccessToken.getCurrentAccessToken() != null) {
      LoginManager.getInstance().logOut();
    }
    // Only the public_profile read permission is requested, which covers the name and picture used
    // in fetchProfile.
    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results are routed by request code: the Google code, then the Twitter code, and any other
    // code goes to Facebook's callback manager.
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == AppConfig.RC_SIGN_IN_GPLUS) {
      if (resultCode == Activity.RESULT_OK) {
        GoogleSignInResult  result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        handleSignInResult(result);
      } else {
        hideLoading();
      }
    }
    else if (requestCode == AppConfig.RC_SIGN_IN_TWITTER){
      // mTwitterAuthClient passes the result on to twitterCallback.
      mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
    }
    else {
      mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void handleSignInResult(GoogleSignInResult result) {
    // A failed result shows its toString as a toast and leaves the loading state unchanged.
    if (result.isSuccess()) {
      try {
        GoogleSignInAccount account = result.getSignInAccount();
        String userName = account.getDisplayName();
        String userID = account.getId();
        Uri uriAvatar = account.getPhotoUrl();
        // A missing display name restarts the whole Google sign-in instead of sending an
        // incomplete login.
        if (userName == null){
          onButtonGPlus();
        }
        else {
          // When the account has no photo, the avatar stays an empty string, so the body never
          // carries a null URL.
          String urlAvatar = "";
          if (uriAvatar != null){
            urlAvatar = uriAvatar.toString();
          }
          BodyLoginObj bodyLoginObj = new BodyLoginObj();
          bodyLoginObj.setName(userName);
          bodyLoginObj.setIndentity(userID);
          bodyLoginObj.setOsid(AppConfig.OS_ANROID);
          bodyLoginObj.setType(AppConfig.TYPE_LOGIN_GPLUS);
          bodyLoginObj.setUrl_avatar(urlAvatar);
          login(bodyLoginObj);
        }
      } catch (Exception e) {
      }
    } else {
      AndroidUtils.showToast(result.toString(), getContext());
    }
  }

  private void login(BodyLoginObj bodyLoginObj) {
    // Without a network, the request is dropped after the loading indicator is hidden.
    if (!AndroidUtils.isNetworkConnected(getContext())) {
      hideLoading();
      return;
    }
    APILogin apiLogin = new APILogin();
    apiLogin.setApiListener(this);
    // The reply comes back through this fragment's APIListener methods: onResponseSuccess for a
    // login response and onResponseFailed for errors.
    apiLogin.callAPI(bodyLoginObj);
  }

  public void loadData() {
    // An empty stored token means logged out; equalsIgnoreCase needs getLoginStatusToken to return
    // a non-null string.
    if (SharePrefUtils.getLoginStatusToken(getContext()).equalsIgnoreCase("")) {
      showUserInfo(false);
    } else {
      showUserInfo(true);
    }
  }

  private void showUserInfo(boolean isShow) {
    if (isShow) {
      viewUserInfo.setVisibility(View.VISIBLE);
      layoutLogin.setVisibility(View.INVISIBLE);
      viewInfoMe.setVisibility(View.VISIBLE);
      viewUserInfo.getUserInfo();
    } else {
      viewUserInfo.setVisibility(View.INVISIBLE);
      layoutLogin.setVisibility(View.VISIBLE);
      viewInfoMe.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onUserActionCallback(int userAction, String message) {
    // Only the logout action is handled; other action codes from ViewInfoMe are ignored.
    if (userAction == UserActionBody.ACTION_LOGOUT) {
      onButtonLogout();
    }
  }

  private void fetchProfile(Profile mProfile, String userID) {
    String userName = mProfile.getName();
    // The Facebook picture URI is requested at 96 by 96 pixels.
    String profileImageUrl = mProfile.getProfilePictureUri(96, 96).toString();
    BodyLoginObj bodyLoginObj = new BodyLoginObj();
    bodyLoginObj.setName(userName);
    bodyLoginObj.setIndentity(userID);
    bodyLoginObj.setOsid(AppConfig.OS_ANROID);
    bodyLoginObj.setType(AppConfig.TYPE_LOGIN_FB);
    bodyLoginObj.setUrl_avatar(profileImageUrl);
    login(bodyLoginObj);
  }

  private void getTopic(){
    // Skipped when there is no network; nothing here retries it.
    if(!AndroidUtils.isNetworkConnected(getContext())){
      return;
    }
    String tokenUser = SharePrefUtils.getLoginStatusToken(getContext());
    // The request carries the app login token, the Firebase instance token and the device id.
    String tokenFb = FirebaseInstanceId.getInstance().getToken();
    String deviceId = AndroidUtils.getDeviceID(getContext());

    BodyGetTopic bodyGetTopic = new BodyGetTopic();
    bodyGetTopic.setToken(tokenUser);
    bodyGetTopic.setFbtoken(tokenFb);
    bodyGetTopic.setDeviceid(deviceId);
    bodyGetTopic.setOsid(AppConfig.OS_ANROID);

    APIGetTopic apiGetTopic = new APIGetTopic();
    apiGetTopic.setApiListener(this);
    apiGetTopic.callAPI(bodyGetTopic);

  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes the notification state each time the fragment returns to the foreground.
    viewInfoMe.updateNotifyStatus();
  }

  @Override
  public void onResponseSuccess(BaseResponseObj baseResponseObj) {
    // Both API calls report to this one method, so the runtime type of the response decides the
    // branch.
    if (baseResponseObj instanceof LoginResponseObj){
      LoginResponseObj loginResponseObj = (LoginResponseObj) baseResponseObj;
      if (loginResponseObj != null) {
        hideLoading();
        // Storing the token here is what later makes loadData show the logged-in views.
        SharePrefUtils.setLoginStatusToken(getContext(), loginResponseObj.getToken());
        showUserInfo(true);
        // Topics are requested only after the token is saved, because getTopic reads the token
        // from preferences.
        getTopic();
        AndroidUtils.showToast(getContext().getResources().getString(R.string.str_login_success), getContext());
      }
    }
    else if (baseResponseObj instanceof  GetTopicResponse){
      GetTopicResponse getTopicResponse = (GetTopicResponse) baseResponseObj;
      if (getTopicResponse != null) {
        ArrayList<String> listTopic = getTopicResponse.getListTopics();
        if (listTopic != null) {
          for (String topic : listTopic) {
            // Each topic is subscribed one at a time; a null or empty list subscribes to none.
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
          }
        }
      }
    }

  }

  @Override
  public void onResponseSuccess(String jsonRes) {

  }

  @Override
  public void onResponseFailed(String message) {
    // A failed call clears the loading indicator and shows the message as a toast.
    hideLoading();
    AndroidUtils.showToast(message, getContext());
  }

  @Override
  public void onResponseFailed(String message, int typeApi) {

  }

  @Override
  public void onResponseFailed(int typeError) {
    // An error reported only by its type code clears the loading indicator without a message.
    hideLoading();
  }

  // Retrofit callback for the login request
  static class LoginCallback implements retrofit2.Callback<LoginResponseObj> {
    /**
     * Static nested class with an explicit fragment reference, so it has no implicit outer
     * instance yet can still reach the fragment's private methods.
     */
    final FragmentTabMe fragment;

    LoginCallback(FragmentTabMe fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LoginResponseObj> call, Response<LoginResponseObj> response) {
      // Any HTTP code other than the success code falls through with no action.
      if (response.code() == CommonVls.RESPONE_SUCCESS) {
        this.fragment.hideLoading();
        int rc = response.body().getRc();
        String rd = response.body().getRd();
        // Inside an HTTP success, the body's rc decides the branch: the success code stores the
        // token as onResponseSuccess does, and any other code shows the rd text.
        if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
          SharePrefUtils.setLoginStatusToken(this.fragment.getContext(), response.body().getToken());
          this.fragment.showUserInfo(true);
          this.fragment.getTopic();
          AndroidUtils.showToast(this.fragment.getContext().getResources().getString( R.string.str_login_success), this.fragment.getContext());
          return;
        }
        this.fragment.showToast(rd);
        return;
      }

    }

    @Override
    public void onFailure(Call<LoginResponseObj> call, Throwable t) {
      this.fragment.showToast(t.getMessage());
      this.fragment.hideLoading();
    }
  }

  // Retrofit callback that subscribes to the returned topics
  static class GetTopicCallback implements retrofit2.Callback<GetTopicResponse> {
    final FragmentTabMe fragment;

    GetTopicCallback(FragmentTabMe fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<GetTopicResponse> call, Response<GetTopicResponse> response) {
      // Topics are subscribed only when both the HTTP code and the body's rc report success.
      if (response.code() == CommonVls.RESPONE_SUCCESS) {
        int rc = response.body().getRc();
        if (rc == ServerMessageDefine.ERROR_CODE_SUCCESS) {
          ArrayList<String> listTopic = response.body().getListTopics();
          if (listTopic != null) {
            Iterator<String> it = listTopic.iterator();
            while (it.hasNext()) {
              FirebaseMessaging.getInstance().subscribeToTopic(it.next());
            }
          }
        }
      }
    }

    @Override
    public void onFailure(Call<GetTopicResponse> call, Throwable t) {
    }
  }
}

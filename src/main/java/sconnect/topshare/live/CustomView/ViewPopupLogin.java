/*
 * Provides a login dialog for Twitter, Facebook and Google sign-in. Whichever provider succeeds,
 * its identity is turned into a BodyLoginObj and sent through APILogin. Each provider's sign-in
 * screen is launched from baseActivity, so that activity must pass its results to
 * onActivityResult, which routes them by request code. Server replies arrive through the
 * APIListener methods. A login reply stores the token and starts the user-info and topic requests;
 * the user-info reply saves the profile, notifies iLoginCallback and hides the dialog; the topic
 * reply subscribes to messaging topics.
 */
package sconnect.topshare.live.CustomView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.BaseInterface.ILoginCallback;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetTopic;
import sconnect.topshare.live.RetrofitEntities.BodyLoginObj;
import sconnect.topshare.live.RetrofitEntities.GetTopicResponse;
import sconnect.topshare.live.RetrofitEntities.LoginResponseObj;
import sconnect.topshare.live.RetrofitEntities.UserInfoResponseObj;
import sconnect.topshare.live.Service.APIBase;
import sconnect.topshare.live.Service.APIGetTopic;
import sconnect.topshare.live.Service.APIGetUserInfo;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Service.APILogin;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

/**
 * One object serves as click listener, Facebook login callback, Google connection-failure listener
 * and API listener, so every result lands in this class.
 */
public class ViewPopupLogin extends Dialog implements View.OnClickListener, FacebookCallback<LoginResult>, GoogleApiClient.OnConnectionFailedListener, APIListener {

    //region define UI
    @BindView(R.id.btnTwitter)
    ImageButton btnTwitter;

    @BindView(R.id.btnFacebook)
    ImageButton btnFacebook;

    @BindView(R.id.btnGplus)
    ImageButton btnGoogle;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.layoutLogin)
    LinearLayout layoutLogin;
    //endregion

    //region define variables
    private TwitterAuthClient mTwitterAuthClient;
    //Fb
    private ProfileTracker mProfileTracker;
    /**
     * Receives Facebook login activity results from onActivityResult, which is every request code
     * other than the Google and Twitter ones, and hands them to onSuccess, onCancel or onError.
     */
    private CallbackManager mCallbackManager;

    //Gplus
    private GoogleApiClient mGoogleApiClient;
    private Handler mHandler;
    /**
     * Launches every provider's sign-in screen and owns the auto-managed Google client, so its
     * onActivityResult must forward results here.
     */
    private BaseActivity baseActivity;

    /**
     * Optional listener, told true only after the user info has been saved; when it is null, login
     * still completes without telling anyone.
     */
    private ILoginCallback iLoginCallback;
    //endregion

    public ViewPopupLogin(@NonNull Context context, final BaseActivity baseActivity) {
        super(context);
        setContentView(R.layout.layout_popup_login);

        this.baseActivity = baseActivity;

        // Runs after setContentView because the view binding in initUI needs the inflated layout.
        initUI();
    }

    private void initUI() {
        // Fills the @BindView fields; the listeners set below need these views to exist.
        ButterKnife.bind(this);

        mHandler = new Handler();

        setupFB();
        setupGooglePlus();
        setupTwitter();

        btnFacebook.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        btnGoogle.setOnClickListener(this);
    }

    //region Login with facebook
    private void setupFB() {
        mCallbackManager = CallbackManager.Factory.create();
        // Registers this dialog as the receiver of LoginManager results that pass through
        // mCallbackManager.
        LoginManager.getInstance().registerCallback(mCallbackManager, this);
    }

    //endregion

    //region Setup resource for Gplus
    private void setupGooglePlus() {
        // The Google client is auto-managed by baseActivity under client id 2, so it connects and
        // disconnects with that activity's lifecycle, and connection failures go to
        // onConnectionFailed. If building throws, the exception is only printed.
        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            // Build a GoogleApiClient with access to the Google Sign-In API and the
            // options specified by gso.
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .enableAutoManage(baseActivity, 2, this )
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion

    //region Setup Twitter
    private void setupTwitter(){
        try {
            // The consumer key and secret come from string resources. Twitter.initialize runs
            // before the auth client is created because that client uses the initialized Twitter
            // core.
            final TwitterConfig config = new TwitterConfig.Builder(getContext())
                    .logger(new DefaultLogger(Log.DEBUG)) //enable logging
                    .twitterAuthConfig(new TwitterAuthConfig(getContext().getResources().getString(R.string.twitter_key), getContext().getResources().getString(R.string.twitter_secrect))) //pass the created app Consumer KEY and Secret
                    .debug(false)
                    .build();
            Twitter.initialize(config);
            mTwitterAuthClient= new TwitterAuthClient();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion

    //region Event UI
    @Override
    public void onClick(View view) {
        // Views with any other id are ignored.
        switch (view.getId()){
            case R.id.btnFacebook:
                onButtonFacebook();
                break;
            case R.id.btnGplus:
                onButtonGoogle();
                break;
            case R.id.btnTwitter:
                onButtonTwitter();
                break;
        }
    }
    //endregion

    //region login with GPlus
    private void onButtonGoogle(){
        // When the client is connected, signing out first makes Google offer the account choice
        // again rather than reuse the last account. The result comes back to baseActivity under
        // RC_SIGN_IN_GPLUS.
        signOut();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        baseActivity.startActivityForResult(signInIntent, AppConfig.RC_SIGN_IN_GPLUS);
    }

    /**
     * When connected, this requests a sign-out and ignores its outcome through the empty callback.
     * When not connected, it only starts connecting, so nothing is signed out on that tap.
     */
    private void signOut(){
        try {
            if (mGoogleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
            } else {
                mGoogleApiClient.connect();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //endregion

    //region login with Twitter
    private void onButtonTwitter() {
        // The Twitter flow is opened from baseActivity, and onActivityResult passes
        // RC_SIGN_IN_TWITTER results back to mTwitterAuthClient, which then calls success or
        // failure.
        mTwitterAuthClient.authorize(baseActivity, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // The session is read from the session manager; only its user id goes into the
                // login body, as the identity.
                final TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                TwitterAuthToken authToken = session.getAuthToken();
                String token = authToken.token;
                String userName = session.getUserName();
                final String userID = String.valueOf(session.getUserId());

                // Asks Twitter for the signed-in account's user object, which supplies the display
                // name and avatar URL used below.
                Call<User> user = TwitterCore.getInstance().getApiClient().getAccountService().verifyCredentials(false, false, false);
                user.enqueue(new retrofit2.Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        // A refused check has no body: it is told like a failed one.
                        if (!response.isSuccessful()) {
                            AndroidUtils.showToast(response.message(), getContext());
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
                        doLogin(bodyLoginObj);
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        // A failed check shows only a toast, and no login request is sent.
                        AndroidUtils.showToast(t.getMessage(), getContext());
                    }
                });
            }
            @Override
            public void failure(TwitterException exception) {
                // A failed or cancelled authorization shows the SDK's message, and the dialog
                // stays open.
                AndroidUtils.showToast(exception.getMessage(), getContext());
            }
        });
    }
    //endregion

    //region login with Facebook
    private void onButtonFacebook() {
        //Facebook login
        if (AccessToken.getCurrentAccessToken() != null) {
            // Dropping an existing session makes every tap run a full login that reports to
            // onSuccess.
            LoginManager.getInstance().logOut();
        }

        // Only public_profile is requested, which covers the name and picture used in
        // fetchProfile.
        LoginManager.getInstance().logInWithReadPermissions(baseActivity, Arrays.asList("public_profile"));
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        final String userID = loginResult.getAccessToken().getUserId();
        final String token = loginResult.getAccessToken().getToken();

        // Right after login the profile may not be loaded yet. The tracker waits for the first
        // change, stops itself and builds the login from the new profile; a null profile sends
        // nothing.
        mProfileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                // Stopping first means only one profile change can start a login.
                mProfileTracker.stopTracking();

                if (currentProfile != null) {
                    fetchProfile(currentProfile, userID);
                }
            }
        };

        // With a profile at hand the tracker, which tracks from its creation, stops.
        Profile mProfile = Profile.getCurrentProfile();
        if (mProfile != null) {
            mProfileTracker.stopTracking();
            fetchProfile(mProfile, userID);
        } else {
            mProfileTracker.startTracking();
        }
    }

    /**
     * Builds the login body with the Facebook name, a 96 by 96 picture URI and the Facebook user
     * id as identity, then sends it.
     */
    private void fetchProfile(Profile mProfile, final String userID) {
        String userName = mProfile.getName();
        String profileImageUrl = mProfile.getProfilePictureUri(96, 96).toString();

        BodyLoginObj bodyLoginObj = new BodyLoginObj();
        bodyLoginObj.setName(userName);
        bodyLoginObj.setIndentity(userID);
        bodyLoginObj.setOsid(AppConfig.OS_ANROID);
        bodyLoginObj.setType(AppConfig.TYPE_LOGIN_FB);
        bodyLoginObj.setUrl_avatar(profileImageUrl);
        doLogin(bodyLoginObj);
    }

    /**
     * A cancelled Facebook login does nothing, so the dialog stays as it is.
     */
    @Override
    public void onCancel() {
    }

    /**
     * A failed Facebook login is also ignored.
     */
    @Override
    public void onError(FacebookException error) {
    }
    //endregion

    //region DO LOGIN
    private void doLogin(BodyLoginObj bodyLoginObj){
        // While the request is pending, the dialog can't be dismissed; onResponseSuccess and
        // onResponseFailed(String) allow it again.
        setCancelable(false);

        if(AndroidUtils.isNetworkConnected(getContext())){
            // Swaps the button row for the spinner until a reply handler calls showProgress(false)
            // or hides the dialog.
            showProgress(true);

            APILogin apiLogin = new APILogin();
            apiLogin.setApiListener(this);
            apiLogin.callAPI(bodyLoginObj);
        } else {
            // Nothing is sent: the popup can be left again and says why.
            setCancelable(true);
            AndroidUtils.showToast(AndroidUtils.getStringFromRes(R.string.str_no_network, getContext()), getContext());
        }
    }
    //endregion

    //region UI events
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Google results are handled only for RESULT_OK, so a cancelled Google sign-in is dropped.
        // Every request code that is neither Google nor Twitter is treated as Facebook.
        if (requestCode == AppConfig.RC_SIGN_IN_GPLUS) {
            if (resultCode == Activity.RESULT_OK) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            }
        }else if(requestCode == AppConfig.RC_SIGN_IN_TWITTER) {
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }else{
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * getResult throws ApiException when the sign-in failed. The failure is only logged with its
     * status code: no toast is shown and no login is sent.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully
            String userName = account.getDisplayName();
            String userID = account.getId();
            Uri uriAvatar = account.getPhotoUrl();
            // With no photo the avatar is sent as an empty string rather than null.
            String urlAvatar = "";
            if(uriAvatar != null)
                urlAvatar = uriAvatar.toString();

            BodyLoginObj bodyLoginObj = new BodyLoginObj();
            bodyLoginObj.setName(userName);
            bodyLoginObj.setIndentity(userID);
            bodyLoginObj.setOsid(AppConfig.OS_ANROID);
            bodyLoginObj.setType(AppConfig.TYPE_LOGIN_GPLUS);
            bodyLoginObj.setUrl_avatar(urlAvatar);
            doLogin(bodyLoginObj);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            AndroidUtils.logApp("ViewPopupLogin", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        // On failure the result's text is shown as a toast. Any exception while building the body
        // is caught, and then nothing is sent.
        if (result.isSuccess()) {
            try {
                GoogleSignInAccount account = result.getSignInAccount();
                String userName = account.getDisplayName();
                String userID = account.getId();
                Uri uriAvatar = account.getPhotoUrl();
                String urlAvatar = "";
                if(uriAvatar != null)
                    urlAvatar = uriAvatar.toString();

                BodyLoginObj bodyLoginObj = new BodyLoginObj();
                bodyLoginObj.setName(userName);
                bodyLoginObj.setIndentity(userID);
                bodyLoginObj.setOsid(AppConfig.OS_ANROID);
                bodyLoginObj.setType(AppConfig.TYPE_LOGIN_GPLUS);
                bodyLoginObj.setUrl_avatar(urlAvatar);
                doLogin(bodyLoginObj);
            }catch (Exception e){}
        }else{
            AndroidUtils.showToast(result.toString(), getContext());
        }
    }
    //endregion

    //region Call API
    public void getUserInfo(){
        // Sends the stored login token; the reply comes back to onResponseSuccess as a
        // UserInfoResponseObj. When offline, nothing is sent.
        if(AndroidUtils.isNetworkConnected(getContext())) {
            String token = SharePrefUtils.getLoginStatusToken(getContext());

            BaseBodyObj baseBodyObj = new BaseBodyObj();
            baseBodyObj.setToken(token);

            APIGetUserInfo apiGetUserInfo = new APIGetUserInfo();
            apiGetUserInfo.setApiListener(this);
            apiGetUserInfo.callAPI(baseBodyObj);
        }
    }

    private void getTopic(){
        // Sends the login token, the Firebase instance token, the device id and the OS id; the
        // reply comes back as a GetTopicResponse. When offline, nothing is sent.
        if(AndroidUtils.isNetworkConnected(getContext())){
            String tokenUser = SharePrefUtils.getLoginStatusToken(getContext());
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
    }
    //endregion

    //region show progressbar
    void showProgress(boolean isShow) {
        // Exactly one of the spinner and the button row is visible at a time.
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            layoutLogin.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    //region Getter - Setter
    public ILoginCallback getiLoginCallback() {
        return iLoginCallback;
    }

    public void setiLoginCallback(ILoginCallback iLoginCallback) {
        this.iLoginCallback = iLoginCallback;
    }
    //endregion

    //region Activity life cycle
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    //endregion

    //region Interface
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {
        // Any success reply makes the dialog cancelable again, whichever request it answers.
        setCancelable(true);
        if(baseResponseObj instanceof LoginResponseObj){
            LoginResponseObj loginResponseObj = (LoginResponseObj)baseResponseObj;
            if(loginResponseObj != null) {
                //Save token
                SharePrefUtils.setLoginStatusToken(getContext(), loginResponseObj.getToken());
                AndroidUtils.hideKeyBoard(baseActivity);
                // Both follow-up requests use the token just saved and run side by side. The
                // dialog closes only on the user-info reply; topics are subscribed whenever their
                // reply arrives.
                getUserInfo();
                getTopic();
            }
        }else if(baseResponseObj instanceof UserInfoResponseObj){
            UserInfoResponseObj userInfoResponseObj = (UserInfoResponseObj)baseResponseObj;
            if(userInfoResponseObj != null){
                // The profile is saved before the callback fires, so a listener reading these
                // preferences sees the new values.
                SharePrefUtils.setUserName(getContext(), userInfoResponseObj.getUserInfoObj().getName());
                SharePrefUtils.setUserAvatar(getContext(), userInfoResponseObj.getUserInfoObj().getUrl_avatar());
                SharePrefUtils.setUserId(getContext(), userInfoResponseObj.getUserInfoObj().getAcc_id());

                if(iLoginCallback != null)
                    iLoginCallback.onLoginCallback(true);
                showProgress(false);
                // hide() keeps the dialog object and its state, so the same popup can be shown
                // again.
                this.hide();
                AndroidUtils.showToast(getContext().getResources().getString(R.string.str_login_success), this.getContext());
            }

        }else if(baseResponseObj instanceof GetTopicResponse){
            GetTopicResponse getTopicResponse = (GetTopicResponse)baseResponseObj;
            if(getTopicResponse != null){
                ArrayList<String> listTopic = getTopicResponse.getListTopics();
                if(listTopic != null){
                    // Each listed topic gets its own subscription; a null list subscribes to
                    // nothing.
                    for(String topic: listTopic){
                        FirebaseMessaging.getInstance().subscribeToTopic(topic);
                    }
                }
            }
        }
    }

    @Override
    public void onResponseSuccess(String jsonRes) {}

    @Override
    public void onResponseFailed(String message) {
        // A failed request with a message ends the attempt: the dialog becomes cancelable, is
        // hidden, and the message is shown.
        setCancelable(true);
        this.hide();
        AndroidUtils.showToast(message, this.getContext());
    }

    @Override
    public void onResponseFailed(String message, int typeApi) {}

    @Override
    public void onResponseFailed(int typeError) {
        // Only EXPIRE_TOKEN is acted on; every other error type is ignored here.
        if(typeError == APIBase.EXPIRE_TOKEN){
            showProgress(false);
            this.hide();
            AndroidUtils.showToast(getContext().getResources().getString(R.string.str_token_timeout), this.getContext());
        }
    }
}

/*
 * Shows a spinning image while startup settings load, then routes to the first real screen.
 * createVariables builds the Handler, sets a default video priority and starts an asynchronous
 * Firebase Remote Config fetch. That fetch's success listener copies non-empty keys into
 * ConfigUtils, CommonVls and FacebookAdManager. createVariables then calls checkFirebaseIntent
 * without waiting for the fetch. checkFirebaseIntent reads notification extras to open a creator,
 * post or notification-list screen, or falls back to HomeActivity after a 1000 ms Handler delay;
 * every route ends by finishing this activity.
 */
package sconnect.topshare.live.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.CategoriesOutput;
import sconnect.topshare.live.RetrofitEntities.PostRelatedObj;
import sconnect.topshare.live.RetrofitEntities.UserDataFirebase;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.FacebookAdManager;
import sconnect.topshare.live.Commons.ServerMessageDefine;

public class SplashScreen extends BaseActivity{
    @BindView(R.id.imgCircle)
    ImageView imgCircle;
    private static final int SWITCH_TO_LOGIN_ACTIVITY = 1;
    private static final int SWITCH_TO_HOME_ACTIVITY = 2;
    private Handler handler;
    private Animation loading;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        // Hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        createImportanUI();
        createVariables();
        createUI();
        // Called last, after checkFirebaseIntent inside createVariables has already picked a
        // route. A route that opens a detail screen has already called finish() by this point.
        activityPresenter.handleSendReport();
    }

    @Override
    protected void onRefreshToKen() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void createUI() {
        rotate();
    }

    @Override
    protected void createVariables() {
        // Each signing certificate of the package is hashed with SHA and Base64-encoded into a
        // local string. Any failure is only logged, so startup continues.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "sconnect.topshare.live",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sign = new String(Base64.encode(md.digest(), 0));
            }
        } catch (PackageManager.NameNotFoundException e) {
            AndroidUtils.logApp("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            AndroidUtils.logApp("no such an algorithm", e.toString());
        } catch (Exception e) {
            AndroidUtils.logApp("exception", e.toString());
        }
        // Must be created before checkFirebaseIntent at the end of this method, because
        // gotoHomeActivity posts on it.
        handler = new Handler();
        ConfigUtils.getInstanceConfig();
        // This default stays in force unless a non-empty play_script value overwrites it in the
        // success listener.
        ConfigUtils.setVideoPrioriy(AppConfig.DEFAULT_VIDEO_PRIORITY);
        // Number of seconds a fetched config stays cached. Developer mode drops it to 0, so every
        // fetch reaches the server.
        long cacheExpiration = 3600;
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        if (firebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // The fetch is asynchronous. The complete listener is registered first and activates the
        // fetched values that the success listener then reads. checkFirebaseIntent below runs
        // without waiting, so routing can happen before any remote value is applied.
        firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if(task.isSuccessful()){
                    firebaseRemoteConfig.activateFetched();
                }
            }
        }).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                String priority = firebaseRemoteConfig.getString("play_script");
                String ip_config = firebaseRemoteConfig.getString("ip_config");
                String size_cache = firebaseRemoteConfig.getString("size_cache");
                String versionApp = firebaseRemoteConfig.getString("version_update");
                String isForceUpdate = firebaseRemoteConfig.getString("force_update");
                String time_cache = firebaseRemoteConfig.getString("time_cache");
                String max_cache_size = firebaseRemoteConfig.getString("max_cache_size");
                String ads_preload = firebaseRemoteConfig.getString("ads_preload");
                String player_config = firebaseRemoteConfig.getString("player");
                String time_repeat_ads = firebaseRemoteConfig.getString("timeRepeat");
                String time_report = firebaseRemoteConfig.getString("time_report");
                // Each key is applied only when it is non-empty, so an absent key keeps the
                // current setting. Numeric keys go through parseInt, parseLong or valueOf, which
                // throw NumberFormatException on text such as "abc".
                if(priority != null && !priority.equalsIgnoreCase("")){
                    ConfigUtils.getInstanceConfig();
                    ConfigUtils.setVideoPrioriy(Integer.parseInt(priority));
                }
                if(ip_config != null && !ip_config.equalsIgnoreCase("")){
                    CommonVls.setIpConnect(ip_config);
                }
                if(size_cache != null && !size_cache.equalsIgnoreCase("")){
                    ConfigUtils.getInstanceConfig();
                    ConfigUtils.setSize_cache(Integer.parseInt(size_cache));
                }
                if(versionApp != null && !versionApp.equalsIgnoreCase("")){
                    ConfigUtils.getInstanceConfig();
                    ConfigUtils.setVersionUpdate(versionApp);
                }
                if(isForceUpdate != null && !isForceUpdate.equalsIgnoreCase("")){
                    ConfigUtils.getInstanceConfig();
                    // Only the exact value "0" means false. Any other non-empty value, such as "1"
                    // or even "no", turns forced update on.
                    ConfigUtils.setIsForceUpdate(isForceUpdate.equalsIgnoreCase("0") ? false :  true);
                }
                if(time_cache != null && !time_cache.equalsIgnoreCase("")){
                    ConfigUtils.getInstanceConfig();
                    ConfigUtils.setTimeCache(Long.parseLong(time_cache));
                }
                // With time_cache applied, and before home's tabs read the cached categories.
                activityPresenter.clearAllCacheCategory();
                if(max_cache_size != null && !max_cache_size.equalsIgnoreCase("")){
                    ConfigUtils.getInstanceConfig();
                    ConfigUtils.setMaxCacheSize(Integer.parseInt(max_cache_size));
                }
                if(ads_preload != null && !ads_preload.equalsIgnoreCase("")){
                    // The same count is passed both to the manager's creation and to setAdPreload.
                    FacebookAdManager.createInstance(getResources().getString(R.string.fb_placement_native_id),SplashScreen.this, Integer.parseInt(ads_preload));
                    FacebookAdManager.getInstance().setAdPreload(Integer.parseInt(ads_preload));
                }
                // Expects the form "switch-player": "1-2" sets the switch to 1 and the default
                // player to 2. "0-0" is skipped, and text that does not split into exactly two
                // parts, such as "1-2-3", changes nothing.
                if(player_config != null && !player_config.equalsIgnoreCase("") && !player_config.equalsIgnoreCase("0-0")){
                    String[] configs = player_config.split("-");
                    if(configs.length == 2){
                        int isSwitch = Integer.parseInt(configs[0]);
                        int player = Integer.parseInt(configs[1]);
                        ConfigUtils.setPlayerSwitch(isSwitch);
                        ConfigUtils.setPlayerDefault(player);
                    }
                }
                if(time_repeat_ads != null && !time_repeat_ads.equalsIgnoreCase("")){
                    FacebookAdManager.getInstance().setTimeRepeat(Integer.valueOf(time_repeat_ads));
                }
                if(time_report != null && !time_report.equalsIgnoreCase("")){
                    ConfigUtils.getInstanceConfig();
                    ConfigUtils.setTimeSendReport(Long.parseLong(time_report));
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            // When the fetch fails, neither activation nor the success listener runs, so every
            // setting keeps its default or earlier value.
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
        checkFirebaseIntent();
    }

    /**
     * Requests the category list through the API service built with argument 1. An rc of success
     * does nothing further, an rc of token timeout goes to onRefreshToKen, and a transport failure
     * shows the throwable's message as a toast.
     */
    private void preloadRequest() {
        Call<CategoriesOutput> call = CommonVls.creatApiService(1).getCategory();
        call.enqueue(new Callback<CategoriesOutput>() {
            @Override
            public void onResponse(Call<CategoriesOutput> call, Response<CategoriesOutput> response) {
                int code = response.code();
                // Only an HTTP success code leads to reading the body's rc; any other HTTP code
                // leads to no action.
                if(code == CommonVls.RESPONE_SUCCESS){
                    int rc = response.body().getRc();
                    if(rc == ServerMessageDefine.ERROR_CODE_SUCCESS){

                    }
                    else if(rc == ServerMessageDefine.ERROR_CODE_TOKEN_TIMEOUT){
                        onRefreshToKen();
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoriesOutput> call, Throwable t) {
                showToast(t.getMessage());
            }
        });
    }



    /**
     * Routes on the "type" and "destination" extras, which are numeric strings defaulting to -1; a
     * non-numeric value throws from Integer.valueOf. A type from 0 to 7 routes on its own, and
     * destination is read only for other types. Home is the fallback when neither names a screen,
     * such as type 9 with destination -1.
     */
    private void checkFirebaseIntent(){
        Intent intent = getIntent();
        AndroidUtils.logApp(TAG,"checkFirebaseIntent");
        if(intent != null){
            Bundle bundle = getIntent().getExtras();
            AndroidUtils.logApp("intent URI",intent.toUri(0));
            if(bundle != null){
                int type_notify = Integer.valueOf(bundle.getString("type","-1"));
                String postId = bundle.getString("postId","");
                int destination = Integer.valueOf(bundle.getString("destination","-1"));
                // Computed once, so both the destination switch and the final home fallback skip
                // types that have already routed.
                boolean routedByType = type_notify >= 0 && type_notify <= 7;
                switch (type_notify){
                    case 0:
                        gotoHomeActivity();
                        break;
                    case 1:
                        // Builds the creator from the uid, name and img extras, but only the uid
                        // is passed on. The creator screen opens as not followed and flagged as
                        // coming from a notification.
                        UserDataFirebase userDataFirebase = new UserDataFirebase();
                        String uid = bundle.getString("uid");
                        String name = bundle.getString("name");
                        String img = bundle.getString("img");
                        userDataFirebase.setImg(img);
                        userDataFirebase.setName(name);
                        userDataFirebase.setUid(uid);
                        if (userDataFirebase != null) {
                            Intent mIntent = new Intent(getApplicationContext(), DetailCreatorActivity.class);
                            mIntent.putExtra("ID_CREATOR_EXTRAS", userDataFirebase.getUid());
                            mIntent.putExtra("ISFOLLOWING_EXTRAS", false);
                            mIntent.putExtra("IS_FIREBASE_EXTRAS", true);
                            // finish() only marks the splash to close; startActivity still
                            // launches the creator screen, and the splash does not stay beneath
                            // it.
                            finish();
                            startActivity(mIntent);
                        }
                        else {
                            gotoHomeActivity();
                        }
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        // The post object carries only the id. The detail screen receives it
                        // inside a nested bundle under BUNDLE_EXTRAS, with the notification flag
                        // set.
                        PostRelatedObj postRelatedObj = new PostRelatedObj();
                        postRelatedObj.setId(postId);
                        Intent mIntent = new Intent(getApplicationContext(), DetailPostActivity.class);
                        Bundle extendBundle = new Bundle();
                        extendBundle.putParcelable("POST_RELATED_EXTRAS", postRelatedObj);
                        extendBundle.putBoolean("IS_FIREBASE_EXTRAS", true);
                        mIntent.putExtra("BUNDLE_EXTRAS", extendBundle);
                        finish();
                        startActivity(mIntent);
                        break;
                }
                if (!routedByType) switch (destination){
                    case 0:
                        // With destination 0 and no postId, HomeActivity opens at once rather than
                        // after gotoHomeActivity's 1000 ms delay. By contrast, type -1 with
                        // destination 0 and postId "42" opens the post with id 42.
                        if(postId.equalsIgnoreCase("")){
                            Intent intentHome = new Intent(getApplicationContext(), HomeActivity.class);
                            finish();
                            startActivity(intentHome);
                            break;
                        }
                        PostRelatedObj postRelatedObj2 = new PostRelatedObj();
                        postRelatedObj2.setId(postId);
                        Intent detailPostIntent = new Intent(getApplicationContext(), DetailPostActivity.class);
                        Bundle bundleExtras = new Bundle();
                        bundleExtras.putParcelable("POST_RELATED_EXTRAS", postRelatedObj2);
                        bundleExtras.putBoolean("IS_FIREBASE_EXTRAS", true);
                        detailPostIntent.putExtra("BUNDLE_EXTRAS", bundleExtras);
                        finish();
                        startActivity(detailPostIntent);
                        break;
                    case 1:
                        // Opens the notification list, passing only the notification flag.
                        Bundle bdExtras = new Bundle();
                        bdExtras.putBoolean("IS_FIREBASE_EXTRAS", true);
                        Intent listNotifyIntent = new Intent(getApplicationContext(), UserNotifyActivity.class);
                        listNotifyIntent.putExtra("BUNDLE_EXTRAS", bdExtras);
                        finish();
                        startActivity(listNotifyIntent);
                        break;
                }
                // Catches every untyped bundle whose destination matched neither case, so each
                // bundle starts exactly one route.
                if(!routedByType && destination != 0 && destination != 1){
                    gotoHomeActivity();
                }
            }
            else {
                gotoHomeActivity();
            }
        }
        else {
            gotoHomeActivity();
        }
    }
    private void gotoHomeActivity(){
        // The 1000 ms delay keeps the rotating splash on screen before gotoMain runs. The posted
        // runnable refers to this activity until it fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoMain();
            }
        }, 1000);
    }

    /**
     * Turns the image one full turn about its centre every 1000 ms, repeating without end while
     * the view is shown.
     */
    private void rotate(){
        //rotate imgCircle
        Animation animation = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1000);
        imgCircle.startAnimation(animation);  //to start animation
    }
    private void gotoMain() {
        AndroidUtils.logApp(TAG,"gotoMain");
        // Calling finish() after starting HomeActivity removes the splash from the back stack, so
        // pressing Back on the home screen does not return here.
        Intent mIntent = new Intent(this, HomeActivity.class);
        startActivity(mIntent);
        finish();
    }

}

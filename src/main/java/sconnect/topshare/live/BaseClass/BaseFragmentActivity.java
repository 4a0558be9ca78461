/*
 * Base FragmentActivity that keeps the screen on and builds one local broadcast receiver in
 * onCreate. It registers that receiver for three actions in onResume and unregisters it in
 * onPause, also hiding the soft keyboard on pause. It offers helpers for a transparent status bar,
 * full-screen mode, toasts, and finishing on the home/up button, while subclasses provide UI
 * setup, variable setup and token refresh.
 */
package sconnect.topshare.live.BaseClass;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import sconnect.topshare.live.Utils.AndroidUtils;

public abstract class BaseFragmentActivity extends FragmentActivity {
    protected static final String TAG = BaseActivity.class.toString();
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Read and written only through its getter and setter; the register/unregister code in
     * onResume and onPause never consults it.
     */
    private boolean isRegisterBroadCast = false;

    public BaseFragmentActivity() {

    }

    protected abstract void createUI();

    protected abstract void createVariables();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // The keep-screen-on flag lasts for the activity's whole life, since nothing here clears
        // it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Built in onCreate so the receiver exists before the first onResume registers it.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equalsIgnoreCase("registrationComplete")) {

                } else if (intent.getAction().equalsIgnoreCase("pushNotification")) {

                } else if (intent.getAction().equalsIgnoreCase("pushData")) {

                }
            }
        };
    }

    protected void createImportanUI() {
        // Makes the status bar transparent first. The package lookup that follows only logs
        // NameNotFoundException.
        hideStatusBar();
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    protected abstract void onRefreshToKen();

    protected void hideStatusBar(){
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void refreshToken(){}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow finishes the activity. The item still goes to super, whose result is
        // returned.
        if( item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // register receiver for the registration complete broadcast
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register receiver for push data broadcasts
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver,
                new IntentFilter("pushData"));

        // register receiver for push notification broadcasts
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver,
                new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        // unregister the broadcast receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        // Hides the keyboard before super.onPause, so it does not stay open over the next screen.
        hideKeyboard(BaseFragmentActivity.this);
        super.onPause();
    }

    private void hideKeyboard(Activity context) {
        // Uses the decor view's window token, which closes the keyboard whichever view currently
        // holds focus.
        if (context != null && context.getWindow() != null && context.getWindow().getDecorView() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public boolean isRegisterBroadCast() {
        return isRegisterBroadCast;
    }

    public void setRegisterBroadCast(boolean registerBroadCast) {
        isRegisterBroadCast = registerBroadCast;
    }

    protected void fireEventCheckIn(int gymbranID, int status) {

    }

    protected void fireEventNotify(){

    }

    protected void getUserBalance(){

    }

    protected void showToast(String message){
        AndroidUtils.showToast(message, this);
    }

    protected void hideToolbar() {
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException, so call this early in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }
}

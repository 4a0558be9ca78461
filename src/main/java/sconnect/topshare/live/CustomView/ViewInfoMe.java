/*
 * Account menu with five ripple entries (history, likes, saved, notifications, logout), each
 * routed through onClick to its own handler. History, likes and saved open UserHisActivity with an
 * int extra that tells which entry was chosen. Notifications opens UserNotifyActivity and clears
 * the stored notify flag. Logout tells the optional callback, resets the stored token info, then
 * sends the logout request. updateNotifyStatus reads the same flag to show or hide the badge, and
 * the badge changes only when it is called.
 */
package sconnect.topshare.live.CustomView;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;

import sconnect.topshare.live.Activity.UserHisActivity;
import sconnect.topshare.live.Activity.UserNotifyActivity;
import sconnect.topshare.live.BaseInterface.IUserActionCallback;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.Service.APILogout;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class ViewInfoMe extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.viewHistory)
    RippleView viewHis;
    @BindView(R.id.viewLike)
    RippleView viewLike;
    @BindView(R.id.viewSave)
    RippleView viewSave;
    @BindView(R.id.viewNotification)
    RippleView viewNotification;
    @BindView(R.id.viewLogout)
    RippleView viewLogout;
    @BindView(R.id.icNotify)
    ImageView icNotify;
    @BindView(R.id.txtNotification)
    CustomTextView txtNotification;

    private View mView;
    /**
     * Optional listener; when it is null, logout still resets local state and sends the request.
     */
    private IUserActionCallback callback;

    /**
     * Same setup as the XML constructor. Built in code, no onFinishInflate runs, so mView is added
     * here.
     */
    public ViewInfoMe(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_info_me, this, false);
        ButterKnife.bind(this, mView);
        createUI();
        addView(mView);
    }

    /**
     * Used when inflating from XML. mView stays detached here and is attached in onFinishInflate.
     */
    public ViewInfoMe(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_info_me, this, false);
        ButterKnife.bind(this, mView);
        createUI();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.addView(mView);
    }

    private void createUI() {
        viewHis.setOnClickListener(this);
        viewLike.setOnClickListener(this);
        viewSave.setOnClickListener(this);
        viewNotification.setOnClickListener(this);
        viewLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The five ids match the listeners set in createUI; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.viewHistory: {
                onButtonHis();
            }
            break;
            case R.id.viewLike: {
                onButtonLike();
            }
            break;
            case R.id.viewNotification: {
                onButtonNotification();
            }
            break;
            case R.id.viewLogout: {
                onButtonLogout();
            }
            break;
            case R.id.viewSave: {
                onButtonSave();
            }
            break;
        }
    }

    private void onButtonLogout() {
        // The callback is told before any stored state is reset.
        if (callback != null) {
            // 10 = logout action
            callback.onUserActionCallback(UserActionBody.ACTION_LOGOUT, "");
        }
        // The token is read before refreshTokenInfo runs, so the logout request carries the token
        // stored at the time of the click.
        String token = SharePrefUtils.getLoginStatusToken(getContext());
        BaseBodyObj baseBodyObj = new BaseBodyObj();
        baseBodyObj.setToken(token);
        SharePrefUtils.refreshTokenInfo(getContext());
        // Clears the flag so the next updateNotifyStatus call hides the badge.
        SharePrefUtils.setHasNotify(getContext(), false);
        APILogout apiLogout = new APILogout();
        apiLogout.callAPI(baseBodyObj);
    }

    private void onButtonNotification() {
        Intent mIntent = new Intent(getContext(), UserNotifyActivity.class);
        getContext().startActivity(mIntent);
        // Cleared after the screen is launched; the badge on this panel changes only on the next
        // updateNotifyStatus call.
        SharePrefUtils.setHasNotify(getContext(), false);
    }

    private void onButtonSave() {
        Intent mIntent = new Intent(getContext(), UserHisActivity.class);
        // The three entries share the key "BUNDLE_EXTRAS" with values 0 for history, 1 for likes
        // and 2 for saved, and UserHisActivity must read the same key.
        mIntent.putExtra("BUNDLE_EXTRAS", 2);
        getContext().startActivity(mIntent);
    }

    private void onButtonLike() {
        Intent mIntent = new Intent(getContext(), UserHisActivity.class);
        mIntent.putExtra("BUNDLE_EXTRAS", 1);
        getContext().startActivity(mIntent);
    }

    private void onButtonHis() {
        Intent mIntent = new Intent(getContext(), UserHisActivity.class);
        mIntent.putExtra("BUNDLE_EXTRAS", 0);
        getContext().startActivity(mIntent);
    }

    public IUserActionCallback getCallback() {
        return callback;
    }

    public void setCallback(IUserActionCallback callback) {
        this.callback = callback;
    }

    public void updateNotifyStatus() {
        boolean isHasNotify = SharePrefUtils.getHasNotify(getContext());
        if (isHasNotify) {
            // Logs only when the flag is set.
            AndroidUtils.logApp("IsNotify",isHasNotify?"True":"False");
            icNotify.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the layout, so nearby views do not shift when
            // the badge toggles.
            icNotify.setVisibility(INVISIBLE);
        }
    }
}

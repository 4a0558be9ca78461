/*
 * Shows a creator's avatar, name and follower, following and post counts, with a button to follow
 * or unfollow. The constructor inflates the layout detached and binds the fields, and
 * onFinishInflate attaches it. loadCreatorInfo sends a detail request for creatorID with this view
 * as the listener. On success the response reaches onResponseSuccess, which passes the creator to
 * setCreatorInfo to fill the widgets, store creatorObj and notify the optional load listener. A
 * follow click flips isFollow, updates the follower count locally at once, and sends the follow
 * request. setCreatorID and setFollow should be called before loadCreatorInfo, which reads both.
 */
package sconnect.topshare.live.CustomView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.BaseInterface.ILoadInfoCreatorSuccess;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyFollowCreator;
import sconnect.topshare.live.RetrofitEntities.BodyGetCreator;
import sconnect.topshare.live.RetrofitEntities.CreatorDetailResponse;
import sconnect.topshare.live.RetrofitEntities.CreatorObj;
import sconnect.topshare.live.Service.APIFollowCreator;
import sconnect.topshare.live.Service.APIGetCreatorDetail;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;
import sconnect.topshare.live.Utils.mUtils;

public class ViewHeaderCreator extends LinearLayout implements View.OnClickListener, APIListener {
    @BindView(R.id.imgAvatar)
    CircleImageView imgAvatar;
    @BindView(R.id.txtUser)
    CustomTextView txtUser;
    @BindView(R.id.btnFollow)
    CustomButton btnFollow;
    @BindView(R.id.txtPost)
    CustomTextView txtPost;
    @BindView(R.id.txtFollowing)
    CustomTextView txtFollowing;
    @BindView(R.id.txtFollower)
    CustomTextView txtFollower;
    private View mView;
    /**
     * Starts as an empty object, so a follow click before any load still has an object to read and
     * update. setCreatorInfo replaces it.
     */
    private CreatorObj creatorObj = new CreatorObj();
    /**
     * Whether the current user follows this creator. It is set from outside through setFollow,
     * flipped by each follow click, and read by loadCreatorInfo to choose the button text.
     */
    private boolean isFollow = false;
    /**
     * Sent as the id in both the detail request and the follow request, and stays "0" until
     * setCreatorID is called.
     */
    private String creatorID = "0";
    private ILoadInfoCreatorSuccess onLoadInfoCreatorSuccess;

    public ViewHeaderCreator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so the ButterKnife binding can run in the constructor;
        // the view joins this layout only in onFinishInflate.
        mView = inflater.inflate(R.layout.layout_header_creator, this, false);
        ButterKnife.bind(this, mView);
        createUI();
        createVariables();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs when this view is inflated from XML, which is how the only
        // constructor here is reached, so the header is added at that point.
        this.addView(mView);
    }

    private void createUI() {
        btnFollow.setOnClickListener(this);
    }

    private void createVariables() {
        SharePrefUtils.getLoginStatusToken(getContext());
        AndroidUtils.getDeviceID(getContext());
    }

    public void setCreatorInfo(CreatorObj creatorInfo) {
        if (creatorInfo != null) {
            String url_avatar = creatorInfo.getUrl_avatar();
            // Glide is given the application context, so the load is not tied to the hosting
            // activity. avatar_default shows while the image loads, and dontAnimate skips the
            // fade-in.
            Glide.with(getContext().getApplicationContext()).load(url_avatar).placeholder(R.drawable.avatar_default).dontAnimate().fitCenter().into(imgAvatar);
            txtUser.setText(mUtils.formatString(creatorInfo.getName(), 25));
            txtFollower.setText(String.valueOf(creatorInfo.getFollowers()));
            txtFollowing.setText(String.valueOf(creatorInfo.getFollowing()));
            txtPost.setText(String.valueOf(creatorInfo.getCount_post()));
            // Kept so that the next follow click starts counting from these follower numbers.
            creatorObj = creatorInfo;
            // The listener fires only for non-null info. A null creatorInfo leaves the widgets and
            // creatorObj untouched and notifies no one.
            if (onLoadInfoCreatorSuccess != null) {
                onLoadInfoCreatorSuccess.onLoadCreatorSuccess(creatorInfo);
            }
        }
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFollow: {
                onButtonFollow();
            }
            break;
        }
    }

    private void onButtonFollow() {
        String token = SharePrefUtils.getLoginStatusToken(getContext());
        // An empty token counts as logged out: the login popup shows and no request goes out. The
        // cast requires this view's context to be a BaseActivity.
        if (token.equalsIgnoreCase("")) {
            ((BaseActivity) getContext()).showPopupLogin();
        } else {
            // act 1 = follow, act 2 = unfollow
            int act;
            // The action is the opposite of the current state: a user who follows sends UNFOLLOW,
            // and one who doesn't sends FOLLOW.
            if (isFollow) {
                act = AppConfig.UNFOLLOW;
            } else {
                act = AppConfig.FOLLOW;
            }
            BodyFollowCreator bodyFollowCreator = new BodyFollowCreator();
            bodyFollowCreator.setToken(token);
            bodyFollowCreator.setAct(act);
            bodyFollowCreator.setDeviceid(AndroidUtils.getDeviceID(getContext()));
            bodyFollowCreator.setId(creatorID);
            // Example: followers is 10 and isFollow is false, so act is FOLLOW. The button then
            // reads unfollow, isFollow becomes true, and 11 is stored and shown. The next click
            // sends UNFOLLOW and brings the count back to 10.
            int currFollower = creatorObj.getFollowers();
            if (act == AppConfig.FOLLOW) {
                btnFollow.setText(getResources().getString(R.string.str_unfollow));
                isFollow = true;
                currFollower++;
            } else {
                btnFollow.setText(getResources().getString(R.string.str_follow));
                isFollow = false;
                currFollower--;
            }
            // Keeps creatorObj's follow flag at 1 or 0, in step with isFollow.
            creatorObj.setIsfollow_creator(isFollow ? new Long(1) : new Long(0));
            creatorObj.setFollowers(currFollower);
            txtFollower.setText(String.valueOf(currFollower));
            // No listener is set on this request, unlike the one in loadCreatorInfo, so its
            // outcome does not come back to this view.
            APIFollowCreator apiFollowCreator = new APIFollowCreator();
            apiFollowCreator.callAPI(bodyFollowCreator);

        }
    }

    public String getCreatorID() {
        return creatorID;
    }

    public void setCreatorID(String creatorID) {
        this.creatorID = creatorID;
    }

    public void loadCreatorInfo(){
        // The button text reflects isFollow as set before this call, before the detail response
        // arrives.
        if (isFollow) {
            btnFollow.setText(getResources().getString(R.string.str_unfollow));
        } else {
            btnFollow.setText(getResources().getString(R.string.str_follow));
        }
        BodyGetCreator bodyGetCreator = new BodyGetCreator();
        bodyGetCreator.setId(creatorID);
        APIGetCreatorDetail apiGetCreatorDetail = new APIGetCreatorDetail();
        // Makes this view the receiver of the response, in onResponseSuccess.
        apiGetCreatorDetail.setApiListener(this);
        apiGetCreatorDetail.callAPI(bodyGetCreator);
    }

    public ILoadInfoCreatorSuccess getOnLoadInfoCreatorSuccess() {
        return onLoadInfoCreatorSuccess;
    }

    public void setOnLoadInfoCreatorSuccess(ILoadInfoCreatorSuccess onLoadInfoCreatorSuccess) {
        this.onLoadInfoCreatorSuccess = onLoadInfoCreatorSuccess;
    }

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {
        // The cast expects the detail API to deliver a CreatorDetailResponse. A null response is
        // ignored.
        CreatorDetailResponse creatorDetailResponse = (CreatorDetailResponse) baseResponseObj;
        if (creatorDetailResponse != null) {
            setCreatorInfo(creatorDetailResponse.getCreatorDetailObj());
        }
    }

    /**
     * This and the failure callbacks below do nothing, so an error leaves the header as it was.
     */
    @Override
    public void onResponseSuccess(String jsonRes) {

    }

    @Override
    public void onResponseFailed(String message) {

    }

    @Override
    public void onResponseFailed(String message, int typeApi) {

    }

    @Override
    public void onResponseFailed(int typeError) {

    }
}

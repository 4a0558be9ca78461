/*
 * Header above a post that shows the creator's name, avatar and a follow button. setPostInfo or
 * setCreatorInfo fills the view. creatorID and isFollow, set by setPostInfo or changeFollow, are
 * what the follow and avatar taps then use. A follow tap flips the button text at once and sends
 * the follow or unfollow request. The avatar or the expand area opens the creator's detail screen
 * for a result.
 */
package sconnect.topshare.live.CustomView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import sconnect.topshare.live.Activity.DetailCreatorActivity;
import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BodyFollowCreator;
import sconnect.topshare.live.RetrofitEntities.CreatorObj;
import sconnect.topshare.live.RetrofitEntities.PostDetailObj;
import sconnect.topshare.live.Service.APIFollowCreator;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class ViewCreatorPost extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.imgAvatar)
    CircleImageView imgAvatar;
    @BindView(R.id.txtCreator)
    CustomTextView txtCreator;
    @BindView(R.id.btnFollow)
    CustomButton btnFollow;

    @BindView(R.id.layoutExpand)
    RelativeLayout layoutExpand;

    private View mView;
    /**
     * Sent as the follow target and as the detail-screen extra. It stays "0" until setPostInfo
     * sets it.
     */
    private String creatorID = "0";
    /**
     * True while the user follows the creator. The button text always shows the opposite action.
     */
    private boolean isFollow = false;

    public ViewCreatorPost (Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated detached and added in onFinishInflate, so the content appears only when this
        // view comes from XML.
        mView = inflater.inflate(R.layout.layout_creator_post,
                this, false);
        // Binding must come before createUI, which sets listeners on the bound fields.
        ButterKnife.bind(this, mView);

        createUI();
        createVariables();
    }

    private void createVariables() {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.addView(mView);
    }

    private void createUI() {
        this.imgAvatar.setOnClickListener(this);
        this.btnFollow.setOnClickListener(this);
        this.layoutExpand.setOnClickListener(this);
    }

    private void onButtonFollow() {

        String token = SharePrefUtils.getLoginStatusToken(getContext());
        // Needs a BaseActivity context for the login popup.
        if (token.equalsIgnoreCase("")) {
            ((BaseActivity)getContext()).showPopupLogin();
        }
        else {
            // act names the action to take now: UNFOLLOW while following, FOLLOW otherwise.
            int act;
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

            // After a FOLLOW the button offers unfollow, and after an UNFOLLOW it offers follow.
            // The state flips before the request is sent, and this method does not undo it
            // whatever the reply.
            if (act == AppConfig.FOLLOW) {
                btnFollow.setText(getResources().getString(R.string.str_unfollow));
                isFollow = true;
            } else {
                btnFollow.setText(getResources().getString(R.string.str_follow));
                isFollow = false;
            }

            APIFollowCreator apiFollowCreator = new APIFollowCreator();
            apiFollowCreator.callAPI(bodyFollowCreator);
        }
    }

    private void onButtonAvatar() {
        // Passes creatorID and the current follow state. The context must be an Activity so the
        // screen can start for REQUEST_CODE_RELOAD.
        Intent mIntent = new Intent(getContext(), DetailCreatorActivity.class);
        mIntent.putExtra(AppConfig.ID_CREATOR_EXTRAS,this.creatorID);
        mIntent.putExtra(AppConfig.ISFOLLOWING_EXTRAS, isFollow);
        ((Activity)getContext()).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
    }

    public void setPostInfo(PostDetailObj postInfo) {
        if (postInfo != null) {
            this.txtCreator.setText(postInfo.getCreator());
            this.creatorID = postInfo.getId_creator();
            // Only isfollow_creator == 1 counts as following.
            this.isFollow = postInfo.getIsfollow_creator() == 1;
            this.changeFollow(isFollow);
            this.setAvatarCreator(postInfo.getAvatarCreator());
        }
    }

    /**
     * Unlike setPostInfo, this leaves creatorID and the follow state unchanged, so follow and
     * avatar taps keep using the earlier values.
     */
    public void setCreatorInfo(CreatorObj creatorinfo) {
        if (creatorinfo != null) {

            String link = creatorinfo.getUrl_avatar();
            // A null or empty URL leaves the current image in place.
            if (link!=null && !link.equalsIgnoreCase("")) {
                // Loading with the application context ties the request to the app's lifecycle
                // rather than the activity's.
                Glide
                        .with(getContext().getApplicationContext())
                        .load(creatorinfo.getUrl_avatar())
                        .placeholder(R.drawable.avatar_default)
                        .dontAnimate()
                        .fitCenter()
                        .into(imgAvatar);
            }

            this.txtCreator.setText(creatorinfo.getName());
        }
    }

    public void setAvatarCreator(String url) {
        if (url!=null && !url.equalsIgnoreCase("")) {
            // thumbnail(0.1f) first shows a copy at a tenth of the full size while the full image
            // loads.
            Glide
                    .with(getContext().getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.avatar_default)
                    .dontAnimate()
                    .fitCenter()
                    .thumbnail(0.1f)
                    .into(imgAvatar);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnFollow:
                this.onButtonFollow();
                break;

            case R.id.imgAvatar:
                this.onButtonAvatar();
                break;

            // The expand area acts the same as the avatar.
            case R.id.layoutExpand:
                this.onButtonAvatar();
                break;

            default:
                break;
        }
    }

    /**
     * Sets only the state and the button text and sends no request, unlike onButtonFollow.
     */
    public void changeFollow(boolean isFollow) {
        this.isFollow = isFollow;

        if (isFollow) {
            this.btnFollow.setText(getResources().getString(R.string.str_unfollow));
        }
        else {
            this.btnFollow.setText(getResources().getString(R.string.str_follow));
        }
    }
}

/*
 * RecyclerView view holder for one post row in a feed. setInfoView binds the title, creator,
 * formatted counters, like and dislike icons and creator avatar. For GIF posts it also sizes the
 * media area from the post's dimensions. It then prepares the embedded MyJZVideoPlayerStandard
 * with the post's video URLs, thumbnail, id and list position. reloadInfoView refreshes only the
 * texts and icons, leaving layout, images and player untouched, so it suits updating counts on a
 * row already bound.
 */
package sconnect.topshare.live.CustomView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.Player.MyJZVideoPlayerStandard;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.mUtils;

public class ViewVideoHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.videoplayer) public MyJZVideoPlayerStandard jzVideoplayer;
  @BindView(R.id.layoutAvatar) public LinearLayout layoutAvatar;
  @BindView(R.id.imgAvatar) public CircleImageView imgAvatar;
  @BindView(R.id.txtCreator) public CustomTextView txtCreator;
  @BindView(R.id.layoutLike) public LinearLayout layoutLike;
  @BindView(R.id.txtLike) public CustomTextView txtLike;
  @BindView(R.id.layoutDislike) public LinearLayout layoutDislike;
  @BindView(R.id.txtDislike) public CustomTextView txtDislike;
  @BindView(R.id.layoutComment) public LinearLayout layoutComment;
  @BindView(R.id.txtComment) public CustomTextView txtComment;
  @BindView(R.id.layoutShare) public LinearLayout layoutShare;
  @BindView(R.id.txtShare) public CustomTextView txtShare;
  @BindView(R.id.layoutmain) public LinearLayout layoutMain;
  @BindView(R.id.layoutParent) public RelativeLayout layoutParent;
  @BindView(R.id.txtTitle) public CustomTextView txtTitle;
  @BindView(R.id.txtDuration) public CustomTextView txtDuration;
  @BindView(R.id.imgLike) ImageView imgLike;
  @BindView(R.id.imgDisLike) ImageView imgDislike;

  public ViewVideoHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // The image display type is set through the player class rather than this instance, and again
    // on every holder construction.
    jzVideoplayer.setListView(true);
    MyJZVideoPlayerStandard.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
  }

  public void setIsLike(int isLike){
    // Only the value 1 selects the pressed icon; 0 or any other value shows the normal one.
    if (isLike == 1) {
      imgLike.setImageResource(R.drawable.ic_like_press);
    } else {
      imgLike.setImageResource(R.drawable.ic_like_normal);
    }
  }

  public void setIsDisLike(int isDisLike){
    // Same rule as setIsLike: only 1 shows the pressed dislike icon.
    if (isDisLike == 1) {
      imgDislike.setImageResource(R.drawable.ic_dislike_press);
    } else {
      imgDislike.setImageResource(R.drawable.ic_dislike_normal);
    }
  }
  public void setInfoView(PostOverviewObj postObj,RequestManager glide,int videoHeight,int finalPosition) {
    txtTitle.setText(postObj.getName());

    txtComment.setText(String.valueOf(postObj.getComment()));
    txtDuration.setText(mUtils.convertDurationToString(postObj.getDuration()));
    txtCreator.setText(mUtils.formatString(postObj.getCreator(),25));
    // Replaces the plain count set above with the text from mUtils.convertViewToString.
    txtComment.setText(mUtils.convertViewToString(postObj.getComment()));
    txtShare.setText(mUtils.convertViewToString(postObj.getShare()));
    txtDislike.setText(mUtils.convertViewToString(postObj.getDislike()));
    txtLike.setText(mUtils.convertViewToString(postObj.getLike()));

    int typePost = postObj.getTypepost();
    // Only GIF posts get a height here. If both width and height are positive, the height comes
    // from AndroidUtils.calculateScaleHeight(w, h). If either is 0 or negative, for example w=0,
    // h=480, the caller's videoHeight is used. Other post types keep whatever layout params the
    // parent already has.
    if (typePost == AppConfig.TYPE_POST_GIF) {
      int w = postObj.getWidth();
      int h = postObj.getHeight();
      if (w > 0 && h > 0) {
        int scaleHeight = AndroidUtils.calculateScaleHeight(w,h);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, scaleHeight);
        layoutParent.setLayoutParams(layoutParams);
      } else{
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        layoutParent.setLayoutParams(layoutParams);
      }
    }

    String urlAvatar = postObj.getAvatarCreator();
    // With a null or empty URL a pending load is dropped and imgAvatar shows the default avatar.
    if (urlAvatar != null && !urlAvatar.equalsIgnoreCase("")){
      glide.load(postObj.getAvatarCreator())
          .placeholder(R.drawable.avatar_default)
          .dontAnimate()
          .fitCenter()
          .into(imgAvatar);
    } else {
      Glide.clear(imgAvatar);
      imgAvatar.setImageResource(R.drawable.avatar_default);
    }

    // isGif comes from the adapter's view type, while the sizing above uses the post's typepost
    // field; both are compared with AppConfig.TYPE_POST_GIF.
    boolean isGif = getItemViewType() == AppConfig.TYPE_POST_GIF;

    // Stores the adapter position passed in as finalPosition on the player.
    jzVideoplayer.positionInList = finalPosition;
    jzVideoplayer.setVideoName(postObj.getName());
    jzVideoplayer.setTypePost(typePost);
    jzVideoplayer.setThumbControl(txtDuration);
    glide.load(postObj.getThumb())
        .placeholder(R.drawable.avatar_background)
        .dontAnimate()
        .fitCenter()
        .into(jzVideoplayer.thumbImageView);
    // The four candidate URLs go in a fixed order, urlVideo, url_video1, media_stream_url and
    // origin_url, together with the GIF flag. setUp then receives the result along with the
    // configured video priority.
    Object[] objPlayer = mUtils.generateObjPlayer(
            new String[]{postObj.getUrlVideo(),postObj.getUrl_video1(),postObj.getMedia_stream_url(),postObj.getOrigin_url()}
            ,isGif);
    // Holders are reused for different posts, so the player's previous data is cleared before it
    // is set up for this one.
    jzVideoplayer.clearData();
    jzVideoplayer.setIdPost(postObj.getId());
    jzVideoplayer.setUp(objPlayer, ConfigUtils.getInstanceConfig().getVideoPrioriy()
        , JZVideoPlayer.SCREEN_WINDOW_LIST);
    if (getItemViewType() == AppConfig.TYPE_POST_GIF){

      // INVISIBLE keeps the label's space in the layout, unlike GONE.
      txtDuration.setVisibility(View.INVISIBLE);
    }

    setIsDisLike(postObj.getIsdislike());
    setIsLike(postObj.getIslike());
  }

  public void reloadInfoView(PostOverviewObj postObj){
    // Repeats the text and icon updates of setInfoView but skips layout sizing, avatar and
    // thumbnail loading and player setup.
    txtTitle.setText(postObj.getName());
    txtComment.setText(String.valueOf(postObj.getComment()));
    txtDuration.setText(mUtils.convertDurationToString(postObj.getDuration()));
    txtCreator.setText(mUtils.formatString(postObj.getCreator(),25));
    txtComment.setText(mUtils.convertViewToString(postObj.getComment()));
    txtShare.setText(mUtils.convertViewToString(postObj.getShare()));
    txtDislike.setText(mUtils.convertViewToString(postObj.getDislike()));
    txtLike.setText(mUtils.convertViewToString(postObj.getLike()));
    setIsDisLike(postObj.getIsdislike());
    setIsLike(postObj.getIslike());
  }
}

/*
 * A RecyclerView holder for a GIF post row. It binds the thumbnail, the like, dislike and share
 * controls, the count and title texts, and a MyJZVideoPlayerStandard, and sets up the player for
 * the GIF post type once per holder. setIsLike and setIsDisLike turn a flag into the pressed or
 * normal icon.
 */
package sconnect.topshare.live.CustomView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.Player.MyJZVideoPlayerStandard;
import sconnect.topshare.live.R;

public class ViewGifHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgThumb)
    public ImageView imgThumb;

    @BindView(R.id.layoutmain)
    public LinearLayout layoutMain;

    /**
     * imgLike and imgDislike are not public, so code outside the package changes them only through
     * setIsLike and setIsDisLike.
     */
    @BindView(R.id.imgLike)
    ImageView imgLike;
    @BindView(R.id.imgDisLike)
    ImageView imgDislike;
    @BindView(R.id.layoutLike)
    public LinearLayout layoutLike;
    @BindView(R.id.layoutDislike)
    public LinearLayout layoutDisLike;
    @BindView(R.id.layoutShare)
    public LinearLayout layoutShare;

    @BindView(R.id.videoplayer)
    public MyJZVideoPlayerStandard jzVideoplayer;

    @BindView(R.id.txtComment)
    public CustomTextView txtComment;

    @BindView(R.id.txtShare)
    public CustomTextView txtShare;

    @BindView(R.id.txtLike)
    public CustomTextView txtLike;

    @BindView(R.id.txtDislike)
    public CustomTextView txtDislike;

    @BindView(R.id.txtTitle)
    public CustomTextView txtTitle;

    public ViewGifHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // 2: GIF post type
        jzVideoplayer.setTypePost(AppConfig.TYPE_POST_GIF);
        jzVideoplayer.setThumbControl(null);
        // This static setting applies to every player of this class, and each new holder sets it
        // again.
        MyJZVideoPlayerStandard.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
    }

    public void setIsLike(int value) {
        // Only exactly 1 shows the pressed icon; 0 or any other value shows the normal one, the
        // same rule ViewDetailPost uses for its flags.
        if (value == 1) {
            imgLike.setImageResource(R.drawable.ic_like_press);
        } else {
            imgLike.setImageResource(R.drawable.ic_like_normal);
        }
    }

    public void setIsDisLike(int value) {
        // Only a flag of exactly 1 gives the pressed dislike icon; every other value resets it to
        // normal, so a recycled row never keeps the previous post's state.
        if (value == 1) {
            imgDislike.setImageResource(R.drawable.ic_dislike_press);
        } else {
            imgDislike.setImageResource(R.drawable.ic_dislike_normal);
        }
    }
}

/*
 * Holds the views of one home-list video row in a RecyclerView and fills them from a
 * PostOverviewObj. The constructor has ButterKnife assign every @BindView field from itemView, so
 * all fields are set before either fill method runs. setInfoView does a full fill, including
 * thumbnail and avatar loads through the caller's Glide RequestManager. reloadInfoView refreshes
 * only the texts and icons of a row already filled. Both fill methods end by setting the dislike
 * and like icons through setIsDisLike and setIsLike.
 */
package sconnect.topshare.live.CustomView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.Utils.mUtils;

public class ViewVideoHomeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgThumb)
    public ImageView imgThumb;
    @BindView(R.id.txtTitle)
    public CustomTextView txtTitle;
    @BindView(R.id.txtLike)
    public CustomTextView txtLike;
    @BindView(R.id.txtComment)
    public CustomTextView txtComment;
    @BindView(R.id.txtDislike)
    public CustomTextView txtDislike;
    @BindView(R.id.txtShare)
    public CustomTextView txtShare;
    @BindView(R.id.txtDuration)
    public CustomTextView txtDuration;
    @BindView(R.id.txtCreator)
    public CustomTextView txtCreator;
    @BindView(R.id.imgAvatar)
    public CircleImageView imgAvatar;

    @BindView(R.id.layoutAvatar)
    public LinearLayout layoutAvatar;
    @BindView(R.id.layoutComment)
    public LinearLayout layoutComment;
    @BindView(R.id.layoutLike)
    public LinearLayout layoutLike;
    @BindView(R.id.layoutDislike)
    public LinearLayout layoutDislike;
    @BindView(R.id.layoutShare)
    public LinearLayout layoutShare;

    /**
     * These two fields are package-private, unlike the other bound views. Code outside this
     * package changes the icons only through setIsLike and setIsDisLike.
     */
    @BindView(R.id.imgLike)
    ImageView imgLike;
    @BindView(R.id.imgDisLike)
    ImageView imgDislike;
    @BindView(R.id.layoutmain)
    public LinearLayout layoutMain;

    public ViewVideoHomeHolder(View itemView) {
        super(itemView);
        // Must run before any field is used. It throws if itemView lacks any of the bound ids.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only the value 1 selects the pressed icon; 0, -1, 2 or any other value shows the normal one.
     * Both branches set an image because a recycled row may still show either icon.
     */
    public void setIsLike(int isLike){
        if(isLike == 1){
            imgLike.setImageResource(R.drawable.ic_like_press);
        }else{
            imgLike.setImageResource(R.drawable.ic_like_normal);
        }
    }

    /**
     * Same rule as setIsLike: exactly 1 gives the pressed icon, anything else the normal one.
     */
    public void setIsDisLike(int isDisLike){
        if(isDisLike == 1){
            imgDislike.setImageResource(R.drawable.ic_dislike_press);
        }else{
            imgDislike.setImageResource(R.drawable.ic_dislike_normal);
        }
    }

    /**
     * Counts pass through mUtils.convertViewToString and the duration through
     * mUtils.convertDurationToString before display. The creator name goes to mUtils.formatString
     * with 25 as its second argument.
     */
    public void setInfoView(PostOverviewObj postObj, RequestManager glide){
        txtTitle.setText(postObj.getName());
        txtComment.setText(String.valueOf(postObj.getComment()));
        txtDuration.setText(mUtils.convertDurationToString(postObj.getDuration()));
        txtCreator.setText(mUtils.formatString(postObj.getCreator(),25));
        txtComment.setText(mUtils.convertViewToString(postObj.getComment()));
        txtShare.setText(mUtils.convertViewToString(postObj.getShare()));
        txtDislike.setText(mUtils.convertViewToString(postObj.getDislike()));
        txtLike.setText(mUtils.convertViewToString(postObj.getLike()));
        // The thumbnail shows the avatar_background drawable until the load completes. dontAnimate
        // skips the fade-in, so a reused row swaps images at once.
        glide.load(postObj.getThumb()).placeholder(R.drawable.avatar_background).dontAnimate().fitCenter().into(imgThumb);

        String urlAvatar = postObj.getAvatarCreator();
        // The avatar is requested only for a non-null, non-empty URL. Otherwise a pending load is
        // dropped and imgAvatar shows the default avatar.
        if(urlAvatar != null && !urlAvatar.equalsIgnoreCase("")){
            glide.load(postObj.getAvatarCreator()).placeholder(R.drawable.avatar_default).dontAnimate().fitCenter().into(imgAvatar);
        } else {
            // Clearing the view cancels any load still running from the row's earlier item.
            // Without it, that load could land after the default image is set and show the wrong
            // avatar.
            Glide.clear(imgAvatar);
            imgAvatar.setImageResource(R.drawable.avatar_default);
        }

        // INVISIBLE rather than GONE keeps the label's space, so the row's layout does not shift
        // for GIF posts.
        if(getItemViewType() == AppConfig.TYPE_POST_GIF){
            txtDuration.setVisibility(View.INVISIBLE);
        }
        setIsDisLike(postObj.getIsdislike());
        setIsLike(postObj.getIslike());
    }

    /**
     * Refreshes only the texts and the like and dislike icons. The thumbnail, avatar and duration
     * visibility stay as setInfoView left them, so no image is reloaded and no RequestManager is
     * needed.
     */
    public void reloadInfoView(PostOverviewObj postObj){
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

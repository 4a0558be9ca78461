/*
 * Shows a list of creators, one row each with an avatar, a name and post, follower and following
 * counts. Rows come from the adapter's own list, which is copied in the constructor and grown or
 * emptied through addAll and clear. Each of those methods sends the matching range notification.
 * Avatars load through the RequestManager passed in, and tapping a row opens that creator's detail
 * screen for a result.
 */
package sconnect.topshare.live.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import sconnect.topshare.live.Activity.DetailCreatorActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.CreatorObj;

public class ListFollowAdapter extends RecyclerView.Adapter<ListFollowAdapter.ViewCreatorHolder> {
    private ArrayList<CreatorObj> arrayList = new ArrayList<>();
    private final RequestManager glide;
    /**
     * This context is used to inflate rows and to start the detail screen. It is cast to Activity
     * on a tap, so it must be one.
     */
    private Context context;

    /**
     * The creator list is copied element by element, so the caller's list can change without
     * affecting the rows.
     */
    public ListFollowAdapter(final RequestManager glide, ArrayList<CreatorObj> arrayList, Context context) {
        this.glide = glide;
        this.context = context;
        for (int i = 0; i < arrayList.size(); i++) {
            this.arrayList.add(arrayList.get(i));
        }
    }

    @Override
    public ViewCreatorHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_follower, viewGroup, false);
        return new ViewCreatorHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewCreatorHolder holder, int position) {
        final CreatorObj obj = arrayList.get(position);
        final String url = obj.getUrl_avatar();
        // A null or empty URL shows the default avatar, and a load still pending for the row is
        // dropped.
        if (url != null && !url.equalsIgnoreCase("")) {
            // The placeholder shows the default avatar while the image loads, and dontAnimate
            // turns off the fade-in.
            glide.load(obj.getUrl_avatar())
                    .placeholder(R.drawable.avatar_default)
                    .dontAnimate()
                    .fitCenter()
                    .into(holder.imgAvatar);
        } else {
            Glide.clear(holder.imgAvatar);
            holder.imgAvatar.setImageResource(R.drawable.avatar_default);
        }
        holder.txtUser.setText(obj.getName());
        // %d needs an integer count and formats it with the device's default locale.
        holder.txtPost.setText(String.format("%d", obj.getCount_post()));
        holder.txtFollower.setText(String.valueOf(obj.getFollowers()));
        holder.txtFollowing.setText(String.valueOf(obj.getFollowing()));
        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, DetailCreatorActivity.class);
                mIntent.putExtra("ID_CREATOR_EXTRAS", obj.getId());
                // Following is sent as true for every row. The result comes back to the calling
                // Activity with REQUEST_CODE_RELOAD.
                mIntent.putExtra("ISFOLLOWING_EXTRAS", true);
                ((Activity) context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void addAll(final ArrayList<CreatorObj> mRss) {
        // New creators go after the existing rows: with 4 creators and 2 more, positions 4 and 5
        // are reported inserted.
        final int positionStart = arrayList.size();
        arrayList.addAll(positionStart, mRss);
        notifyItemRangeInserted(positionStart, mRss.size());
    }

    public void clear() {
        // The size is read before clearing because the removal notification needs the old count.
        final int size = arrayList.size();
        arrayList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public static class ViewCreatorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAvatar)
        CircleImageView imgAvatar;
        @BindView(R.id.txtUser)
        CustomTextView txtUser;
        @BindView(R.id.layoutmain)
        RippleView layoutMain;
        @BindView(R.id.txtPost)
        CustomTextView txtPost;
        @BindView(R.id.txtFollower)
        CustomTextView txtFollower;
        @BindView(R.id.txtFollowing)
        CustomTextView txtFollowing;

        public ViewCreatorHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the generated binding class. The
            // Unbinder it returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a scrolling list of posts as rows with a video player, title, thumbnail and like, dislike,
 * comment and share counts. The adapter keeps its own copy of the posts. onBindViewHolder reads a
 * post by position and wires up the player and the counters. add, insert, remove, clear and addAll
 * change that list and then send the matching RecyclerView notification, so the rows stay in step
 * with the data. A tap on a row either starts its video or opens the detail screen.
 */
package sconnect.topshare.live.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;

import sconnect.topshare.live.Activity.DetailPostActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.ViewGifHolder;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.ViewAds.ViewHolderFANPostRelated;

public class GifListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This must be an Activity, because the click handler casts it to one to start the detail
     * screen.
     */
    private Context context;

    /**
     * Each element is copied into the adapter's own list, so later changes to the caller's list
     * are not seen. The list field is initialised before this body runs, even though it is
     * declared below.
     */
    public GifListAdapter(ArrayList<PostOverviewObj> data, Context context) {
        this.context = context;
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
        }
    }

    private ArrayList<PostOverviewObj> data = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            // advertisement row
            case AppConfig.TYPE_POST_FBAD_NATIVE:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_advertise, viewGroup, false);
                holder = new ViewHolderFANPostRelated(view);
                break;
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_gif, viewGroup, false);
                holder = new ViewGifHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PostOverviewObj itemHomeObj = data.get(position);
        // view types 3 and 6 are ad rows and get no post binding
        if (holder.getItemViewType() != AppConfig.TYPE_POST_ADMOB_BANNER && holder.getItemViewType() != AppConfig.TYPE_POST_FBAD_NATIVE) {
            final ViewGifHolder viewGifHolder = (ViewGifHolder) holder;
            viewGifHolder.txtTitle.setText(itemHomeObj.getName());
            // SCREEN_WINDOW_LIST sets the player up for playback inside the list. positionInList,
            // below, records which row the player belongs to, and it is set again on every bind
            // because holders are recycled across positions.
            viewGifHolder.jzVideoplayer.setUp(itemHomeObj.getUrlVideo(), JZVideoPlayer.SCREEN_WINDOW_LIST);
            Glide.with(viewGifHolder.jzVideoplayer.getContext())
                    .load(itemHomeObj.getThumb())
                    .into(viewGifHolder.jzVideoplayer.thumbImageView);
            viewGifHolder.jzVideoplayer.positionInList = position;
            viewGifHolder.txtComment.setText(String.valueOf(itemHomeObj.getComment()));
            viewGifHolder.txtDislike.setText(String.valueOf(itemHomeObj.getDislike()));
            viewGifHolder.txtLike.setText(String.valueOf(itemHomeObj.getLike()));
            viewGifHolder.txtShare.setText(String.valueOf(itemHomeObj.getShare()));

            viewGifHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If this row's player is the current one, the tap opens the detail screen
                    // with the same video link. Otherwise the tap starts playback in place.
                    if (viewGifHolder.jzVideoplayer.isCurrentPlay()) {
                        Intent mIntent = new Intent(context, DetailPostActivity.class);
                        mIntent.putExtra("TYPE_POST_EXTRAS", AppConfig.TYPE_POST_GIF);
                        mIntent.putExtra("LINK_VIDEO_EXTRAS", itemHomeObj.getUrlVideo());
                        ((Activity) context).startActivity(mIntent);
                    } else {
                        viewGifHolder.jzVideoplayer.startVideo();
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void add(PostOverviewObj r) {
        insert(r, data.size());
    }

    /**
     * position must be from 0 to the current size inclusive, or ArrayList throws
     * IndexOutOfBoundsException before any notification is sent.
     */
    public void insert(PostOverviewObj r, int position) {
        data.add(position, r);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // The size is read before clearing because the removal notification needs the old count:
        // with 5 rows, positions 0 to 4 are reported removed.
        final int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addAll(final PostOverviewObj[] mRss) {
        // New items go after the existing ones: with 5 rows and 3 new posts, positions 5 to 7 are
        // reported inserted.
        final int positionStart = data.size();
        data.addAll(positionStart, Arrays.asList(mRss));
        notifyItemRangeInserted(positionStart, mRss.length);
    }

    public void addAll(final ArrayList<PostOverviewObj> mRss) {
        final int positionStart = data.size();
        data.addAll(positionStart, mRss);
        notifyItemRangeInserted(positionStart, mRss.size());
    }

    /**
     * Every position reports TYPE_POST_GIF, whatever the post holds.
     */
    @Override
    public int getItemViewType(int position) {
        return AppConfig.TYPE_POST_GIF;
    }
}

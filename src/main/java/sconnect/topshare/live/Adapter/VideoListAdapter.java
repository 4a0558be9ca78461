/*
 * Lists video posts in a RecyclerView whose first row is a search header. getItemViewType returns
 * 0 for position 0 and 1 for every other position, and onCreateViewHolder and onBindViewHolder
 * branch on that type. They either wire the search button or fill a video row and set up its
 * JZVideoPlayer. The header takes the place of whatever item sits at index 0: getItemCount counts
 * that item and bind reads it, but none of its fields are shown.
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
import sconnect.topshare.live.Activity.SearchActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.ViewHolderSearch;
import sconnect.topshare.live.CustomView.ViewVideoHolder;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.mUtils;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<PostOverviewObj> data = new ArrayList<>();
    /**
     * Stays -1 until setTypePage is called.
     */
    private int typePage = -1;
    private Context context;

    public VideoListAdapter(ArrayList<PostOverviewObj> items, Context context) {
        // The items are copied into the adapter's own list, so later add or remove calls leave the
        // caller's list unchanged.
        for (int i = 0; i < items.size(); i++) {
            data.add(items.get(i));
        }
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 gets the search layout, and any other type gets a video row.
        switch (viewType) {

            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_search, parent, false);
                holder = new ViewHolderSearch(view);
                break;

            default:
                view =  LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_video, parent, false);
                holder = new ViewVideoHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This runs for the header row too, so position 0 must hold an item even though the header
        // shows none of it.
        final PostOverviewObj itemHomeObj = data.get(position);
        // Switches on the holder's own type, so each cast matches the holder that
        // onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case 0:
                final ViewHolderSearch viewHolderSearch = (ViewHolderSearch) holder;
                viewHolderSearch.imgFind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening search needs only the context and no data from the item.
                        Intent mIntent = new Intent(context, SearchActivity.class);
                        context.startActivity(mIntent);
                    }
                });
                break;
            case 1:
                ViewVideoHolder viewVideoHolder = (ViewVideoHolder) holder;
                if (viewVideoHolder!= null){
                    viewVideoHolder.txtTitle.setText(itemHomeObj.getName());
                    viewVideoHolder.txtComment.setText(String.valueOf(itemHomeObj.getComment()));
                    viewVideoHolder.txtDuration.setText(mUtils.convertDurationToString(itemHomeObj.getDuration()));
                    viewVideoHolder.txtCreator.setText(itemHomeObj.getCreator());
                    viewVideoHolder.txtComment.setText(String.valueOf(itemHomeObj.getComment()));
                    viewVideoHolder.txtDislike.setText(String.valueOf(itemHomeObj.getDislike()));
                    viewVideoHolder.txtShare.setText(String.valueOf(itemHomeObj.getShare()));
                    viewVideoHolder.txtLike.setText(String.valueOf(itemHomeObj.getLike()));
                    Glide.with(context).load(itemHomeObj.getAvatarCreator()).into(viewVideoHolder.imgAvatar);
                    // Passes four candidate video URLs in a fixed order, so that order is what
                    // generateObjPlayer receives.
                    Object[] objPlayer = mUtils.generateObjPlayer(new String[] { itemHomeObj.getUrlVideo(), itemHomeObj.getUrl_video1(),itemHomeObj.getMedia_stream_url(), itemHomeObj.getOrigin_url()}, false);
                    // The config instance is obtained before the video priority is read from
                    // ConfigUtils, so keep this call ahead of setUp.
                    ConfigUtils.getInstanceConfig();
                    // Sets the player up in list window mode with the sources and priority built
                    // above.
                    viewVideoHolder.jzVideoplayer.setUp(objPlayer, ConfigUtils.getVideoPrioriy(), JZVideoPlayer.SCREEN_WINDOW_LIST);
                    Glide.with(viewVideoHolder.jzVideoplayer.getContext()).load(itemHomeObj.getThumb()).into(viewVideoHolder.jzVideoplayer.thumbImageView);
                    // Records the player's row position so the player knows which row it belongs
                    // to.
                    viewVideoHolder.jzVideoplayer.positionInList = position;


                    // Tapping the avatar opens DetailPostActivity as a video post with the item's
                    // main video URL, which requires context to be an Activity.
                    viewVideoHolder.layoutAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(context, DetailPostActivity.class);
                            mIntent.putExtra("TYPE_POST_EXTRAS", AppConfig.TYPE_POST_VIDEO);
                            mIntent.putExtra("LINK_VIDEO_EXTRAS", itemHomeObj.getUrlVideo());
                            ((Activity) context).startActivity(mIntent);
                        }
                    });

                    viewVideoHolder.layoutShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent mIntent = new Intent(context, DetailPostActivity.class);
                            mIntent.putExtra("TYPE_POST_EXTRAS", AppConfig.TYPE_POST_VIDEO);
                            mIntent.putExtra("LINK_VIDEO_EXTRAS", itemHomeObj.getUrlVideo());
                            ((Activity) context).startActivity(mIntent);
                        }
                    });

                    // Tapping share hands the post's share URL to AndroidUtils.shareContent.
                    viewVideoHolder.layoutShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AndroidUtils.shareContent(context, itemHomeObj.getUrlShare());
                        }
                    });

                }
                break;

        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when rows are inserted or removed.
        return position;
    }

    public void add(PostOverviewObj item) {
        insert(item, data.size());
    }

    public void insert(PostOverviewObj item, int position) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // The size is read before clearing, so the notice covers every removed row.
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addAll(PostOverviewObj[] items) {
        // New items go after the current last one. For example, 4 items plus 2 more are reported
        // as inserted at positions 4 and 5.
        int startIdx = data.size();
        data.addAll(startIdx, Arrays.asList(items));
        notifyItemRangeInserted(startIdx, items.length);
    }

    public void addAll(ArrayList<PostOverviewObj> items) {
        int startIdx = data.size();
        data.addAll(startIdx, items);
        notifyItemRangeInserted(startIdx, items.size());
    }

    public int getTypePage() {
        return typePage;
    }

    public void setTypePage(int typePage) {
        this.typePage = typePage;
    }


    private boolean isPositionHeader(int position) {
        // Only the first row is the header, whatever item sits there.
        return position == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row starts as a video row, and only position 0 is turned into the header.
        int type = 1;
        if (type == 1 && isPositionHeader(position))
            type = 0;
        return type;
    }


}

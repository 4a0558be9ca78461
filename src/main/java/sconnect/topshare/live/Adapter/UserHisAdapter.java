/*
 * Shows a user's post entries as rows of thumbnail, title, creator, view count and duration, and
 * opens the post page for a tapped row. onBindViewHolder and getItemCount read only the adapter's
 * own list, and clear and addAll change that list and then report the exact changed range, so the
 * RecyclerView stays in step with it. Each tap builds a PostRelatedObj from the entry's id plus
 * the display fields of its getDatas() object. It then starts DetailPostGifActivity for gifs and
 * DetailPostActivity otherwise.
 */
package sconnect.topshare.live.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import sconnect.topshare.live.Activity.DetailPostActivity;
import sconnect.topshare.live.Activity.DetailPostGifActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.DataUserHisReponse;
import sconnect.topshare.live.RetrofitEntities.PostRelatedObj;
import sconnect.topshare.live.RetrofitEntities.UserHisObj;
import sconnect.topshare.live.Utils.mUtils;

/**
 * Posts of the history, liked or saved list. A tap opens the post like a related post does, for a
 * result under AppConfig.REQUEST_CODE_RELOAD, so the list reloads when the post page reports a
 * change. It copies the given list, so clear and addAll leave the caller's list unchanged.
 */
public class UserHisAdapter extends RecyclerView.Adapter<UserHisAdapter.ViewUserHis> {
    /**
     * Rows in display order; after construction only clear and addAll change it.
     */
    private ArrayList<DataUserHisReponse> data = new ArrayList<>();
    private final RequestManager glide;
    private Context context;

    /**
     * contents must not be null, since ArrayList.addAll throws NullPointerException on null.
     */
    public UserHisAdapter(RequestManager glide, ArrayList<DataUserHisReponse> contents, Context context) {
        this.glide = glide;
        this.context = context;
        data.addAll(contents);
    }

    @Override
    public ViewUserHis onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes the parent's layout params while the RecyclerView
        // itself attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_his, parent, false);
        return new ViewUserHis(view);
    }

    @Override
    public void onBindViewHolder(ViewUserHis holder, int position) {
        // Both are final so the click listener can capture them; the listener is set again on
        // every bind, so a recycled holder opens the entry it shows now.
        final DataUserHisReponse item = data.get(position);
        final UserHisObj obj = item.getDatas();
        holder.txtTitle.setText(obj.getTitle());
        holder.txtCreator.setText(obj.getCreator());
        // The converted count and the views string are joined with one space by the format.
        holder.txtView.setText(String.format("%s %s", mUtils.convertViewToString(obj.getViews()), context.getResources().getString(R.string.str_views)));
        // Gifs (type 2) show no duration.
        if (obj.getTypepost() == AppConfig.TYPE_POST_GIF) {
            holder.txtDuration.setVisibility(View.GONE);
        } else {
            holder.txtDuration.setVisibility(View.VISIBLE);
            holder.txtDuration.setText(mUtils.convertDurationToString(obj.getDuration()));
        }
        glide.load(obj.getThumb()).placeholder(R.drawable.avatar_background).dontAnimate().fitCenter().into(holder.imgThumb);
        holder.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The post id is the entry's own id; the post page takes it as a related post.
                PostRelatedObj postRelatedObj = new PostRelatedObj(item.getId(), obj.getTitle(), obj.getDuration(),
                        obj.getThumb(), obj.getViews(), obj.getCreator(), obj.getTypepost());
                // Gif entries go to the gif page class and every other type to the plain post
                // page.
                Class<?> postPage = obj.getTypepost() == AppConfig.TYPE_POST_GIF ? DetailPostGifActivity.class : DetailPostActivity.class;
                Intent mIntent = new Intent(context, postPage);
                Bundle bundle = new Bundle();
                bundle.putParcelable("POST_RELATED_EXTRAS", postRelatedObj);
                mIntent.putExtra("BUNDLE_EXTRAS", bundle);
                // The context must be an Activity to get the result back.
                ((Activity) context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clear() {
        // The size is read before clearing so the removed range covers every old row: 5 rows give
        // notifyItemRangeRemoved(0, 5).
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addAll(ArrayList<DataUserHisReponse> items) {
        // The old size is where the new rows start: 3 rows plus 4 new are reported as inserted at
        // 3, count 4; items must not be null.
        int startIdx = data.size();
        data.addAll(items);
        notifyItemRangeInserted(startIdx, items.size());
    }

    /**
     * Holder of an item_user_his row.
     */
    public static class ViewUserHis extends RecyclerView.ViewHolder {
        View layoutParent;
        ImageView imgThumb;
        CustomTextView txtTitle;
        CustomTextView txtCreator;
        CustomTextView txtView;
        CustomTextView txtDuration;

        /**
         * Each id must exist in item_user_his, otherwise the field stays null and binding throws.
         */
        ViewUserHis(View view) {
            super(view);
            layoutParent = view.findViewById(R.id.layoutParent);
            imgThumb = view.findViewById(R.id.imgThumb);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtCreator = view.findViewById(R.id.txtCreator);
            txtView = view.findViewById(R.id.txtView);
            txtDuration = view.findViewById(R.id.txtDuration);
        }
    }
}

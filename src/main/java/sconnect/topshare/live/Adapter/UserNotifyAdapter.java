/*
 * Shows the user's notifications with title, content, relative time and an image, and dims the
 * ones already read. On a tap, onBindViewHolder's listener first calls setStateRead for an unread
 * row. That flips the status, rebinds the row dimmed and sends the request. openNotify then starts
 * the matching page. The adapter is its own APIListener for that request, so the reply never
 * reaches a screen.
 */
package sconnect.topshare.live.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import sconnect.topshare.live.Activity.DetailCreatorActivity;
import sconnect.topshare.live.Activity.DetailPostActivity;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodySetStatusNotify;
import sconnect.topshare.live.RetrofitEntities.NotifyObj;
import sconnect.topshare.live.RetrofitEntities.PostRelatedObj;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Service.APISetStateNotify;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;
import sconnect.topshare.live.Utils.mUtils;

/**
 * The user's notifications. A tap on an unread one marks it read ("setstatenotify") and every tap
 * opens its target the way a push does: type 1 the creator, types 2 to 7 (or destination 0 with a
 * post id) the post. It copies the given list, so clear and addAll leave the caller's list
 * unchanged.
 */
public class UserNotifyAdapter extends RecyclerView.Adapter<UserNotifyAdapter.ViewUserNotify> implements APIListener {
    /**
     * Rows in display order; setStateRead changes an entry's status in place, clear and addAll
     * change the list.
     */
    private ArrayList<NotifyObj> data = new ArrayList<>();
    private Context context;

    /**
     * contents must not be null, since ArrayList.addAll throws on null.
     */
    public UserNotifyAdapter(ArrayList<NotifyObj> contents, Context context) {
        this.context = context;
        data.addAll(contents);
    }

    @Override
    public ViewUserNotify onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_notify, parent, false);
        return new ViewUserNotify(view);
    }

    @Override
    public void onBindViewHolder(ViewUserNotify holder, int position) {
        // The listener reads obj's status at tap time, so once setStateRead has set it to 1, a
        // second tap on the row sends no second request.
        final NotifyObj obj = data.get(position);
        holder.txtTitle.setText(obj.getTitle());
        holder.txtContent.setText(obj.getContent());
        holder.txtTime.setText(mUtils.getTimeRange(obj.getDate()));
        // The notification's own image, else the creator's avatar.
        String image = obj.getImage() != null && !obj.getImage().equalsIgnoreCase("") ? obj.getImage() : obj.getImg();
        // With an image of null or "", the row falls back to getImg().
        Glide.with(context).load(image).placeholder(R.drawable.avatar_default).dontAnimate().fitCenter().into(holder.imgAvatar);
        // Status 1 is read. The row's own alpha belongs to the list's item animations, so the
        // views inside it are dimmed.
        float alpha = obj.getStatus() == 1 ? 0.6f : 1f;
        holder.imgAvatar.setAlpha(alpha);
        holder.txtTitle.setAlpha(alpha);
        holder.txtContent.setAlpha(alpha);
        holder.txtTime.setAlpha(alpha);
        holder.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (obj.getStatus() != 1) {
                    setStateRead(obj);
                }
                // The target opens whether or not the row was unread.
                openNotify(obj);
            }
        });
    }

    /**
     * Marks the row read at once; the request's reply is not waited for.
     */
    private void setStateRead(NotifyObj obj) {
        // Status is set before notifyItemChanged so the rebind already uses the 0.6 alpha; indexOf
        // finds obj because it is the instance bound from data.
        obj.setStatus(1);
        notifyItemChanged(data.indexOf(obj));
        BodySetStatusNotify bodySetStatusNotify = new BodySetStatusNotify();
        bodySetStatusNotify.setToken(SharePrefUtils.getLoginStatusToken(context));
        bodySetStatusNotify.setDeviceid(AndroidUtils.getDeviceID(context));
        bodySetStatusNotify.setId(obj.getId());
        APISetStateNotify apiSetStateNotify = new APISetStateNotify();
        // Replies come back to this adapter's empty callbacks.
        apiSetStateNotify.setApiListener(this);
        apiSetStateNotify.callAPI(bodySetStatusNotify);
    }

    /**
     * Other notifications open nothing.
     */
    private void openNotify(NotifyObj obj) {
        int type = obj.getType();
        // A null post id becomes "" so the check below cannot throw.
        String postId = obj.getPostId() != null ? obj.getPostId() : "";
        // Type 1 opens the creator by the notification's uid, always with the following flag
        // false.
        if (type == 1) {
            Intent mIntent = new Intent(context, DetailCreatorActivity.class);
            mIntent.putExtra("ID_CREATOR_EXTRAS", obj.getUid());
            mIntent.putExtra("ISFOLLOWING_EXTRAS", false);
            context.startActivity(mIntent);
        } else if ((type >= 2 && type <= 7) || (obj.getDestination() == 0 && !postId.equalsIgnoreCase(""))) {
            // Only the id is set; the post page loads everything else by that id.
            PostRelatedObj postRelatedObj = new PostRelatedObj();
            postRelatedObj.setId(postId);
            Intent mIntent = new Intent(context, DetailPostActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("POST_RELATED_EXTRAS", postRelatedObj);
            mIntent.putExtra("BUNDLE_EXTRAS", bundle);
            // Plain startActivity: no result comes back here, so the list does not reload after
            // the post page closes.
            context.startActivity(mIntent);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clear() {
        // Size is taken before clearing so every old row is reported removed.
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addAll(ArrayList<NotifyObj> items) {
        // New rows are reported from the old size onward; items must not be null.
        int startIdx = data.size();
        data.addAll(items);
        notifyItemRangeInserted(startIdx, items.size());
    }

    /**
     * The read state is already shown, so the replies of "setstatenotify" need no handling.
     */
    @Override
    public void onResponseSuccess(String response) {}

    @Override
    public void onResponseSuccess(BaseResponseObj response) {}

    @Override
    public void onResponseFailed(String code) {}

    @Override
    public void onResponseFailed(int code) {}

    @Override
    public void onResponseFailed(String msg, int code) {}

    /**
     * Holder of an item_user_notify row.
     */
    public static class ViewUserNotify extends RecyclerView.ViewHolder {
        View layoutParent;
        CircleImageView imgAvatar;
        CustomTextView txtTitle;
        CustomTextView txtContent;
        CustomTextView txtTime;

        /**
         * Each id must exist in item_user_notify, otherwise the field stays null and binding
         * throws.
         */
        ViewUserNotify(View view) {
            super(view);
            layoutParent = view.findViewById(R.id.layoutParent);
            imgAvatar = view.findViewById(R.id.imgAvatar);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtContent = view.findViewById(R.id.txtContent);
            txtTime = view.findViewById(R.id.txtTime);
        }
    }
}

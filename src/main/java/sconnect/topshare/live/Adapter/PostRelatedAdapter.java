/*
 * Feeds a RecyclerView of related posts in which some items are native ad slots. getItemViewType
 * turns an item's AdsDetail network into an ad view type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder either fills the post fields or starts an ad. When an ad fails,
 * onAdLoadFailed rewrites that item's AdsDetail to the next fallback network and calls
 * notifyItemChanged, so the row is typed and bound again. It is reached either as the
 * AdsLoadListener callback or by a post from the bind. The list is a private copy changed through
 * add, insert, remove, clear and addAll, each of which sends the matching change notice.
 */
package sconnect.topshare.live.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sconnect.topshare.live.Activity.DetailPostActivity;
import sconnect.topshare.live.Activity.DetailPostGifActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.AdsDetail;
import sconnect.topshare.live.RetrofitEntities.AdsSwitch;
import sconnect.topshare.live.RetrofitEntities.PostRelatedObj;
import sconnect.topshare.live.UIListener.AdsLoadListener;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.FacebookAdManager;
import sconnect.topshare.live.Utils.mUtils;
import sconnect.topshare.live.ViewAds.ViewHolderFANListPost;
import sconnect.topshare.live.ViewAds.ViewHolderGoogleNativeAd;

public class PostRelatedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdsLoadListener {
    // Ad network ids as delivered in AdsDetail
    private static final int ADMOB = 1;
    private static final int FAN = 2;
    // View types used for ad rows
    private static final int TYPE_POST_ADMOB_NATIVE = 4;
    /**
     * Non-ad rows use the post's typepost as their view type, so these values must stay distinct
     * from every typepost value, or a post row would be given an ad holder.
     */
    private static final int TYPE_POST_FBAD_NATIVE = 6;

    /**
     * The adapter's own list, filled in the constructor, so add or remove calls never touch the
     * caller's list.
     */
    private ArrayList<PostRelatedObj> data = new ArrayList<>();
    /**
     * Used only to load post thumbnails.
     */
    private final RequestManager glide;
    Context context;
    private Handler mHandler = null;

    public PostRelatedAdapter(RequestManager glide, ArrayList<PostRelatedObj> contents, Context context) {
        this.glide = glide;
        this.context = context;
        mHandler = new Handler();
        // Items are copied one by one, and later changes to contents do not reach the adapter.
        for (int i = 0; i < contents.size(); i++) {
            data.add(contents.get(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Types 4 and 6 share the item_advertise layout and differ only in their holder class.
        // Every other value, including any post type, gets the related-post layout.
        switch (viewType) {
            case TYPE_POST_ADMOB_NATIVE:
                AndroidUtils.logApp("AdView", "TYPE_POST_ADMOB_NATIVE");
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_advertise, parent, false);
                holder = new ViewHolderGoogleNativeAd(view);
                break;

            case TYPE_POST_FBAD_NATIVE:
                AndroidUtils.logApp("AdView", "TYPE_POST_FBAD_NATIVE");
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_advertise, parent, false);
                holder = new ViewHolderFANListPost(view);
                break;

            default:
                // Inflates with the stored context rather than the parent's, the same context the
                // click handler later casts to Activity.
                view = LayoutInflater.from(context).inflate(R.layout.item_post_related, parent, false);
                holder = new ViewPostRelated(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The position must index data, or this get throws before anything is bound.
        final PostRelatedObj obj = data.get(position);
        if (position <= data.size()) {
            // An item with an AdsDetail whose network is neither ADMOB nor FAN skips both ad
            // branches and is bound as a post below.
            AdsDetail adsDetail = obj.getAdsDetail();
            if (adsDetail != null) {
                String adId = adsDetail.getAd_unit_id();
                // The view type is recomputed from the item, so the cast matches the holder that
                // onCreateViewHolder made for it.
                if (getItemViewType(position) == TYPE_POST_FBAD_NATIVE) {
                    ((ViewHolderFANListPost) h).setAdsId(adId);
                    NativeAdsManager mAds = FacebookAdManager.getInstance().getNativeAdsManager();
                    // There are three outcomes here. A loaded manager hands out its next ad. If
                    // FacebookAdManager reports no ad loaded, the failure path runs to switch
                    // networks. Otherwise the holder is bound with null.
                    if (mAds != null && mAds.isLoaded()) {
                        NativeAd nativeAd = mAds.nextNativeAd();
                        ((ViewHolderFANListPost) h).bindView(nativeAd);
                    } else if (!FacebookAdManager.getInstance().isAdLoaded()) {
                        // Posted, as a change notice during the bind's layout throws.
                        h.itemView.post(() -> onAdLoadFailed(TYPE_POST_FBAD_NATIVE, position));
                    } else {
                        ((ViewHolderFANListPost) h).bindView(null);
                    }

                    // Returning keeps an ad holder from reaching the ViewPostRelated cast below.
                    return;
                } else if (getItemViewType(position) == TYPE_POST_ADMOB_NATIVE) {
                    ((ViewHolderGoogleNativeAd) h).setAdsId(adId);
                    ((ViewHolderGoogleNativeAd) h).requestAd();
                    ((ViewHolderGoogleNativeAd) h).setTag(position);
                    ((ViewHolderGoogleNativeAd) h).setAdsLoadListener(this);
                    // The AdMob holder gets its unit id and starts its own request. It is then
                    // tagged with position and given this adapter as its AdsLoadListener, and
                    // position is what onAdLoadFailed needs to find the item.
                    return;
                }
            }
            ViewPostRelated holder = (ViewPostRelated) h;
            holder.txtTitle.setText(obj.getTitle());
            int typePost = obj.getTypepost();
            // GIF posts hide the duration. All others must carry a non-null duration, since
            // longValue() is called on it.
            if (typePost == AppConfig.TYPE_POST_GIF) {
                holder.txtDuration.setVisibility(View.GONE);
            } else {
                holder.txtDuration.setVisibility(View.VISIBLE);
                holder.txtDuration.setText(mUtils.convertDurationToString(obj.getDuration().longValue()));
            }
            // Puts the formatted view count and the localized views word side by side, separated
            // by a space.
            holder.txtView.setText(String.format("%s %s", mUtils.convertViewToString(obj.getViews()), context.getResources().getString(R.string.str_views)));
            holder.txtCreator.setText(obj.getCreator());
            // The placeholder shows until the thumbnail arrives, and dontAnimate skips Glide's
            // fade so recycled rows do not flicker.
            glide.load(obj.getThumb()).placeholder(R.drawable.avatar_background).dontAnimate().fitCenter().into(holder.imgThumb);
            // Each bind replaces the listener, and obj is captured as final, so a recycled row
            // always opens the post it currently shows.
            holder.layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Requires context to be an Activity, or the cast throws on the first click.
                    final Activity currentActivity = (Activity) context;
                    // GIF posts open DetailPostGifActivity and all others open DetailPostActivity.
                    // Both carry the post parcel under POST_RELATED_EXTRAS inside a bundle stored
                    // as BUNDLE_EXTRAS.
                    if (obj.getTypepost() == AppConfig.TYPE_POST_GIF) {
                        Intent mIntent = new Intent(context, DetailPostGifActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("POST_RELATED_EXTRAS", obj);
                        mIntent.putExtra("BUNDLE_EXTRAS", bundle);
                        // When the list sits on a detail screen, that screen is finished before
                        // the next one starts, so moving through related posts replaces the detail
                        // screen instead of stacking a new one.
                        if (currentActivity instanceof DetailPostActivity || currentActivity instanceof DetailPostGifActivity) {
                            ((Activity) context).finish();
                        }
                        context.startActivity(mIntent);
                    } else {
                        Intent mIntent = new Intent(context, DetailPostActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("POST_RELATED_EXTRAS", obj);
                        mIntent.putExtra("BUNDLE_EXTRAS", bundle);
                        if (currentActivity instanceof DetailPostActivity || currentActivity instanceof DetailPostGifActivity) {
                            ((Activity) context).finish();
                        }
                        context.startActivity(mIntent);
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The id is just the position, so it shifts whenever items are inserted or removed above.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appending goes through insert at the current size, so it sends a single-item insert notice.
     */
    public void add(PostRelatedObj item) {
        insert(item, data.size());
    }

    public void insert(PostRelatedObj item, int position) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // The size is read before clearing, so the removal notice covers every row that was shown.
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addAll(PostRelatedObj[] items) {
        // The old size is where the new block begins. For example, 5 items plus 3 new ones are
        // reported as inserted at positions 5 to 7.
        int startIdx = data.size();
        data.addAll(startIdx, Arrays.asList(items));
        notifyItemRangeInserted(startIdx, items.length);
    }

    public void addAll(ArrayList<PostRelatedObj> items) {
        int startIdx = data.size();
        data.addAll(startIdx, items);
        notifyItemRangeInserted(startIdx, items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The item's typepost is the default. Network 1 becomes type 4 and network 2 becomes type
        // 6, and any other network keeps typepost.
        AdsDetail adsDetail = data.get(position).getAdsDetail();
        int typeView = data.get(position).getTypepost();
        if (adsDetail != null) {
            int typeNetwork = adsDetail.getAds_network();
            adsDetail.getAds_type();
            switch (typeNetwork) {
                case ADMOB:
                    typeView = TYPE_POST_ADMOB_NATIVE;
                    break;
                case FAN:
                    typeView = TYPE_POST_FBAD_NATIVE;
                    break;
                default:
                    break;
            }
        }
        return typeView;
    }

    @Override
    public void onAdLoadFailed(int currAd, int position) {
        // An empty list returns at once, though a position beyond a non-empty list still throws in
        // the get below.
        if (data.size() == 0)
            return;
        AdsDetail adsDetail = data.get(position).getAdsDetail();
        if (adsDetail != null) {
            List<AdsSwitch> listNetwork = data.get(position).getAdsDetail().getAvailable_id_network();
            boolean isSwitch = data.get(position).getAdsDetail().isSwitch_ad_network();
            int currNetwork = adsDetail.getIdxSwitch();
            // idxSwitch is a cursor into the fallback list. Each failure copies the entry at the
            // cursor into AdsDetail and advances it. For example, with fallbacks [FAN, ADMOB] and
            // cursor 0, the first failure switches to FAN with cursor 1, the second to ADMOB with
            // cursor 2, and a third changes nothing. The switch flag must also be on.
            if (listNetwork != null && listNetwork.size() > 0 && isSwitch && currNetwork < listNetwork.size()) {
                int nextNetwork = listNetwork.get(currNetwork).getAds_network();
                String adId = listNetwork.get(currNetwork).getAd_unit_id();
                data.get(position).getAdsDetail().setAds_network(nextNetwork);
                data.get(position).getAdsDetail().setAd_unit_id(adId);
                data.get(position).getAdsDetail().setIdxSwitch(currNetwork + 1);
                // The change notice makes RecyclerView ask for the view type again, so a new
                // network can bring a different holder, whose bind then requests from that
                // network.
                notifyItemChanged(position);
            }
        }
    }

    /**
     * A successful load needs no change to the list.
     */
    @Override
    public void onAdLoaded(int currAd, int position) {

    }

    /**
     * Holds one related-post row. The constructor fills its package-private fields through
     * ButterKnife.bind, and the adapter reads them directly.
     */
    public static class ViewPostRelated extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutParent)
        RelativeLayout layoutMain;
        @BindView(R.id.txtTitle)
        CustomTextView txtTitle;

        @BindView(R.id.txtDuration)
        CustomTextView txtDuration;
        @BindView(R.id.txtView)
        CustomTextView txtView;
        @BindView(R.id.txtCreator)
        CustomTextView txtCreator;
        @BindView(R.id.imgThumb)
        ImageView imgThumb;

        public ViewPostRelated(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}

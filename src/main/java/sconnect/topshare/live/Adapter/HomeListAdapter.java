/*
 * Supplies a RecyclerView with a search row, video and GIF posts, and Google or Facebook native ad
 * rows. getItemViewType picks each row's kind from its ad detail, cached ad network or post type;
 * onCreateViewHolder inflates the matching holder and the payload overload of onBindViewHolder
 * fills it. The lists data, flagLoadAds and nativeAds stay aligned by index, so every method that
 * adds or removes items edits all three. Clicks come back as codes 0 to 5, and like or dislike
 * changes rebind the row with the post as payload. A failed ad load moves the item to its next
 * listed network.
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

import com.bumptech.glide.RequestManager;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import sconnect.topshare.live.Activity.DetailPostActivity;
import sconnect.topshare.live.Activity.DetailPostGifActivity;
import sconnect.topshare.live.BasePresenter.HomeListAdapterPresenter;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.ViewHolderSearch;
import sconnect.topshare.live.CustomView.ViewVideoHolder;
import sconnect.topshare.live.CustomView.ViewVideoHomeHolder;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.AdsDetail;
import sconnect.topshare.live.RetrofitEntities.AdsSwitch;
import sconnect.topshare.live.RetrofitEntities.PostDetailObj;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.UIListener.AdsLoadListener;
import sconnect.topshare.live.UIListener.IClickAdapterCallBack;
import sconnect.topshare.live.UIListener.IClickAdapterListener;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.FacebookAdManager;
import sconnect.topshare.live.Utils.RealmController;
import sconnect.topshare.live.ViewAds.ViewHolderFANListPost;
import sconnect.topshare.live.ViewAds.ViewHolderGoogleNativeAd;

/**
 * Google ad holders are given this adapter as their AdsLoadListener, so failures reach
 * onAdLoadFailed; each IClickAdapterListener set during bind is also given this adapter as its
 * IClickAdapterCallBack.
 */
public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdsLoadListener, IClickAdapterCallBack {

    /**
     * The adapter's own list: the constructor copies items into it one by one, so the caller's
     * ArrayList is not shared, but getAll hands this list out live.
     */
    private List<PostOverviewObj> data = new ArrayList<>();
    private final RequestManager glide;
    /**
     * Read in both onCreateViewHolder and onBindViewHolder to choose the home layout for video
     * rows, so set it before the first holders are created.
     */
    private boolean isPagehome = false;
    /**
     * Pixel height given to ViewVideoHolder; the constructor replaces the 200 default with the
     * video_list_height dimension, truncated to int.
     */
    private int videoHeight = 200;
    /**
     * Per-position flag, true once a Google ad request has been issued for that row, so a rebind
     * does not request again.
     */
    private List<Boolean> flagLoadAds = new ArrayList<>();
    /**
     * Per-position Facebook ad taken from the shared manager and kept so a row shows the same ad
     * on every rebind; null until first taken.
     */
    private List<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Ad unit id the shared FacebookAdManager was last set to; bind compares item ids against it,
     * ignoring case, to decide whether to reload the manager.
     */
    private String lastIdFacebook = "";
    /**
     * Cast to Activity to start detail screens for result, so it must be an Activity.
     */
    Context context;
    private HomeListAdapterPresenter homeListAdapterPresenter;
    /**
     * Maps a position to its Google install ad; it is given to every Google ad holder and read on
     * rebind once that position's request has been issued.
     */
    private HashMap<Integer, NativeAppInstallAd> hashMap = new HashMap<>();

    /**
     * Pads flagLoadAds with false and nativeAds with null for each copied item so the three lists
     * start the same length; the Facebook id starts as the fb_placement_native_id string.
     */
    public HomeListAdapter(RequestManager glide, ArrayList<PostOverviewObj> data, Context context) {
        for (int i = 0; i < data.size(); i++) {
            this.data.add(data.get(i));
            flagLoadAds.add(false);
            nativeAds.add(null);
        }
        this.context = context;
        videoHeight = (int) context.getResources().getDimension(R.dimen.video_list_height);
        this.glide = glide;
        lastIdFacebook = (context.getResources().getString(R.string.fb_placement_native_id));
        homeListAdapterPresenter = new HomeListAdapterPresenter(context);


    }

    /**
     * Records the id before reloading, so a later bind with the same id, in any letter case, skips
     * the reload.
     */
    public void setupFANManager(String adUnitId) {
        ConfigUtils.getInstanceConfig();
        ConfigUtils.getPreloadAd();
        lastIdFacebook = adUnitId;
        FacebookAdManager.getInstance().reloadAdUnitId(adUnitId);
    }

    /**
     * Type 0 gives the search row, video posts use the home layout only when isPagehome is set,
     * GIF posts always use ViewVideoHolder, and both ad types share item_advertise; any other type
     * returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_search, parent, false);
                holder = new ViewHolderSearch(view);
                break;
            case AppConfig.TYPE_POST_VIDEO:
                if (isPagehome) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_list_video_overview, parent, false);
                    holder = new ViewVideoHomeHolder(view);
                } else {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_list_video, parent, false);
                    holder = new ViewVideoHolder(view);
                }

                break;
            case AppConfig.TYPE_POST_GIF:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_video, parent, false);
                holder = new ViewVideoHolder(view);
                break;
            case AppConfig.TYPE_POST_ADMOB_NATIVE:
                AndroidUtils.logApp("AdView", "TYPE_POST_ADMOB_NATIVE");
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_advertise, parent, false);
                holder = new ViewHolderGoogleNativeAd(view);
                break;
            case AppConfig.TYPE_POST_FBAD_NATIVE:

                AndroidUtils.logApp("AdView", "TYPE_POST_FBAD_NATIVE");
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_advertise, parent, false);
                holder = new ViewHolderFANListPost(view);
            default:

                break;
        }
        return holder;
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, whose default would
     * forward here; since that overload is overridden, all binding happens there.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Ad rows return early after binding their ad; every other row gets a full bind when payloads
     * is empty, or only reloadInfoView when the first payload is a post.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        final int finalPosition = position;
        if (finalPosition <= data.size() && finalPosition >= 0) {
            //item post
            PostOverviewObj postObj = data.get(finalPosition);
            // A server ad detail takes precedence over the item's cached network id when choosing
            // the ad unit id.
            AdsDetail adsDetail = postObj.getAdsDetail();

            if (postObj.isAds() || adsDetail != null) {
                String idNetWork;
                if (adsDetail != null) {
                    idNetWork = adsDetail.getAd_unit_id();
                } else {
                    idNetWork = postObj.getIdNetWork();
                }
                // Example: last id ABC and item id abc match, so there is no reload; a different
                // non-blank id reloads the shared manager, while a blank id leaves it as it is.
                if (getItemViewType(position) == AppConfig.TYPE_POST_FBAD_NATIVE) {
                    if (!idNetWork.toLowerCase().equals(lastIdFacebook.toLowerCase())) {
                        if (idNetWork.trim().length() > 0) {
                            setupFANManager(idNetWork);
                        }
                    }
                    ((ViewHolderFANListPost) holder).setAdsId(idNetWork);
                    // The first bind at a position takes the manager's next ad and stores it in
                    // nativeAds; later binds reuse the stored ad, so scrolling back does not
                    // consume another.
                    NativeAdsManager mAds = FacebookAdManager.getInstance().getNativeAdsManager();
                    if (mAds != null && mAds.isLoaded()) {
                        if (nativeAds.get(finalPosition) == null) {
                            NativeAd nativeAd = mAds.nextNativeAd();
                            nativeAds.set(finalPosition, nativeAd);
                            ((ViewHolderFANListPost) holder).bindView(nativeAd);
                        } else {
                            NativeAd nativeAd = nativeAds.get(finalPosition);
                            ((ViewHolderFANListPost) holder).bindView(nativeAd);
                        }
                    } else {
                        // When the manager reports no ad loaded, the row is switched to its next
                        // network; otherwise the holder is bound with null.
                        if (!FacebookAdManager.getInstance().isAdLoaded()) {
                            // Posted, as a change notice during the bind's layout throws.
                            holder.itemView.post(() -> onAdLoadFailed(AppConfig.TYPE_POST_FBAD_NATIVE, finalPosition));
                        } else {
                            ((ViewHolderFANListPost) holder).bindView(null);
                        }
                    }
                    // Facebook rows stop here, and none of the post binding below applies to them.
                    return;
                } else if (getItemViewType(position) == AppConfig.TYPE_POST_ADMOB_NATIVE) {

                    ((ViewHolderGoogleNativeAd) holder).setHashMap(hashMap);
                    ((ViewHolderGoogleNativeAd) holder).setAdsId(idNetWork);
                    ((ViewHolderGoogleNativeAd) holder).setTag(finalPosition);
                    ((ViewHolderGoogleNativeAd) holder).setAdsLoadListener(this);
                    // The first bind requests the ad and sets the flag; later binds pass whatever
                    // hashMap holds for the position, which is null if nothing was stored.
                    if (!flagLoadAds.get(finalPosition)) {
                        ((ViewHolderGoogleNativeAd) holder).requestAd();
                        flagLoadAds.set(finalPosition, true);
                    } else {
                        NativeAppInstallAd nativeAppInstallAd = hashMap.get(finalPosition);
                        ((ViewHolderGoogleNativeAd) holder).bindAdView(nativeAppInstallAd);
                    }
                    return;
                }

            }
            // ad items of any other view type are bound like posts
            PostOverviewObj payloadObj = null;
            // Only the first payload is used, cast to PostOverviewObj; handleItemAction and
            // updateInfoItem send the changed post this way, while onAdLoadFailed notifies without
            // a payload and so forces a full bind.
            if (payloads != null && payloads.size() > 0) {
                payloadObj = (PostOverviewObj) payloads.get(0);
            }
            // Rows that are not a home-layout post are bound as ViewVideoHolder when they were
            // inflated as one; the search row (type 0) has nothing to bind.
            if (holder.getItemViewType() == AppConfig.TYPE_POST_VIDEO && isPagehome) {
                final ViewVideoHomeHolder viewVideoHomeHolder = (ViewVideoHomeHolder) holder;
                if (viewVideoHomeHolder != null) {
                    // A full bind sets the info and three listeners with click codes 0, 1 and 2; a
                    // payload bind only refreshes the info and keeps the listeners already set.
                    if (payloadObj == null) {
                        viewVideoHomeHolder.setInfoView(postObj, glide);
                        viewVideoHomeHolder.layoutMain.setOnClickListener(new IClickAdapterListener(finalPosition,
                                postObj, viewVideoHomeHolder, this, 0));

                        viewVideoHomeHolder.layoutLike.setOnClickListener(new IClickAdapterListener(finalPosition,
                                postObj, viewVideoHomeHolder, this, 1));

                        viewVideoHomeHolder.layoutDislike.setOnClickListener(new IClickAdapterListener(finalPosition,
                                postObj, viewVideoHomeHolder, this, 2));
                    } else {
                        viewVideoHomeHolder.reloadInfoView(payloadObj);
                    }
                }
            } else if (holder instanceof ViewVideoHolder) {
                final ViewVideoHolder viewVideoHolder = (ViewVideoHolder) holder;
                if (viewVideoHolder != null) {
                    // Same scheme as the home holder but with click codes 3, 4 and 5, plus a
                    // player callback that opens the GIF detail screen.
                    if (payloadObj == null) {
                        viewVideoHolder.setInfoView(postObj, glide, videoHeight, finalPosition);
                        viewVideoHolder.layoutMain.setOnClickListener(new IClickAdapterListener(finalPosition,
                                postObj, viewVideoHolder, this, 3));

                        viewVideoHolder.layoutLike.setOnClickListener(new IClickAdapterListener(finalPosition,
                                postObj, viewVideoHolder, this, 4));

                        viewVideoHolder.layoutDislike.setOnClickListener(new IClickAdapterListener(finalPosition,
                                postObj, viewVideoHolder, this, 5));
                        // The GIF detail screen receives this bind's post and position in a bundle
                        // under BUNDLE_EXTRAS and is started for result with REQUEST_CODE_RELOAD.
                        viewVideoHolder.jzVideoplayer.setiClickVideoCallback(() -> {
                            Intent mIntent = new Intent(context, DetailPostGifActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("POSTINFO_EXTRAS", postObj);
                            bundle.putInt("position", finalPosition);
                            mIntent.putExtra("BUNDLE_EXTRAS", bundle);
                            ((Activity) context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
                        });
                    } else {
                        viewVideoHolder.reloadInfoView(payloadObj);
                    }

                }
            }
        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends by inserting at the current size.
     */
    public void add(PostOverviewObj at) {
        insert(at, data.size());
    }

    /**
     * Each list gets an entry at the same index so they stay aligned; position must lie between 0
     * and the current size.
     */
    public void insert(PostOverviewObj at, int position) {
        data.add(position, at);
        notifyItemInserted(position);
        flagLoadAds.add(position, false);
        nativeAds.add(position, null);

    }

    /**
     * Removes the same index from all three lists; an invalid position throws from data.remove
     * before any list changes.
     */
    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        flagLoadAds.remove(position);
        nativeAds.remove(position);
    }

    /**
     * The size is read before clearing so the removal notice covers every old row.
     */
    public void clear() {
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
        flagLoadAds.clear();
        nativeAds.clear();
    }

    /**
     * Example: with 10 items and an array of 3, the range notice covers positions 10 to 12 and the
     * loop pads indices 10, 11 and 12.
     */
    public void addAll(PostOverviewObj[] at) {
        int startIndex = data.size();
        data.addAll(startIndex, Arrays.asList(at));
        notifyItemRangeInserted(startIndex, at.length);
        for (int i = startIndex; i < data.size(); i++) {
            flagLoadAds.add(false);
            nativeAds.add(null);
        }
    }

    /**
     * Unlike the array version, this notifies a full data change rather than a range, so every row
     * rebinds.
     */
    public void addAll(List<PostOverviewObj> at) {
        int startIndex = data.size();
        data.addAll(startIndex, at);
        for (int i = startIndex; i < data.size(); i++) {
            flagLoadAds.add(false);
            nativeAds.add(null);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list; edits made through it bypass flagLoadAds, nativeAds and change
     * notices.
     */
    public List<PostOverviewObj> getAll() {
        return data;
    }

    /**
     * The presenter gets the position, action and whole list; the post at that position is then
     * sent as payload, so its row only runs reloadInfoView.
     */
    public void handleItemAction(int postion, int action) {
        homeListAdapterPresenter.handleItemAction(postion, action, data);
        notifyItemChanged(postion, data.get(postion));
    }

    /**
     * Negative positions give 0. An item with an ad detail is typed by that detail's network,
     * otherwise a positive cached ad type is used, and plain posts take getTypepost. Example: an
     * ad detail with ADS_FACEBOOK gives TYPE_POST_FBAD_NATIVE, while a network matching neither
     * ads constant gives 0, which onCreateViewHolder inflates as the search row.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position < 0) {
            type = 0;

        } else {
            AdsDetail adsDetail = data.get(position).getAdsDetail();
            int adNetworkCache = data.get(position).getTypeAd();
            if (adsDetail != null || adNetworkCache > 0) {
                if (adsDetail != null) {
                    int typeNetwork = adsDetail.getAds_network();
                    adsDetail.getAds_type();
                    switch (typeNetwork) {
                        case AdsDetail.ADS_GOOGLE:
                            type = AppConfig.TYPE_POST_ADMOB_NATIVE;
                            break;
                        case AdsDetail.ADS_FACEBOOK:
                            type = AppConfig.TYPE_POST_FBAD_NATIVE;
                            break;
                        default:
                            break;
                    }
                } else {
                    int typeNetwork = adNetworkCache;
                    data.get(position).getTypeUnitAd();
                    switch (typeNetwork) {
                        case AdsDetail.ADS_GOOGLE:
                            type = AppConfig.TYPE_POST_ADMOB_NATIVE;
                            break;
                        case AdsDetail.ADS_FACEBOOK:
                            type = AppConfig.TYPE_POST_FBAD_NATIVE;
                            break;
                        default:
                            break;
                    }
                }

            } else {
                type = data.get(position).getTypepost();
            }

        }
        return type;
    }

    private boolean isPositionHeader(int position) {

        return position == 0;
    }

    /**
     * Copies the like and dislike counts, their flags, and the comment and share counts from the
     * detail into the listed post, rebinds the row with it as payload and stores it through
     * RealmController; positions at or beyond the size are ignored.
     */
    public void updateInfoItem(int pos, PostDetailObj postDetailObj) {
        if (pos < data.size()) {
            PostOverviewObj object = data.get(pos);
            if (object != null) {
                object.setLike(postDetailObj.getLike());
                object.setDislike(postDetailObj.getDislike());
                object.setIsdislike(postDetailObj.getIsdislike());
                object.setIslike(postDetailObj.getIslike());
                object.setComment(postDetailObj.getComment());
                object.setShare(postDetailObj.getShare());
                data.set(pos, object);
                notifyItemChanged(pos, object);
                RealmController.with(context).updatePostInfo(object);
            }

        }

    }


    public boolean isPagehome() {
        return isPagehome;
    }

    /**
     * onCreateViewHolder reads this only when it creates holders, so set it before the list lays
     * out.
     */
    public void setPagehome(boolean pagehome) {
        isPagehome = pagehome;
    }

    @Override
    public void onAdLoaded(int type, int position) {

    }

    /**
     * Rotates the item through its ad detail's available networks, using idxSwitch as a cursor,
     * and only when switching is enabled. Example: with networks [Google A, Facebook B] and
     * idxSwitch 0, the first failure sets Google A and idxSwitch 1, the second sets Facebook B and
     * idxSwitch 2, and a third changes nothing because 2 is not below 2. Items without an ad
     * detail are never switched, and errors such as a stale position are caught and printed.
     */
    @Override
    public void onAdLoadFailed(int type, int position) {
        if (data.size() != 0) {
            try {
                AdsDetail adsDetail = data.get(position).getAdsDetail();
                List<AdsSwitch> listNetwork;
                if (adsDetail != null) {
                    listNetwork = data.get(position).getAdsDetail().getAvailable_id_network();
                    boolean isSwitch = data.get(position).getAdsDetail().isSwitch_ad_network();
                    int currNetwork = adsDetail.getIdxSwitch();
                    if (listNetwork != null && listNetwork.size() > 0 && isSwitch && currNetwork < listNetwork.size()) {
                        int nextNetwork = listNetwork.get(currNetwork).getAds_network();
                        String adId = listNetwork.get(currNetwork).getAd_unit_id();
                        //change type network
                        data.get(position).getAdsDetail().setAds_network(nextNetwork);
                        //change ads id
                        data.get(position).getAdsDetail().setAd_unit_id(adId);
                        //advance switch index
                        data.get(position).getAdsDetail().setIdxSwitch(currNetwork + 1);
                        // The full rebind recomputes getItemViewType from the new network, so the
                        // row may get a different holder type.
                        notifyItemChanged(position);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Package-private entry point for the listener classes; it mirrors onClickItemCallBack but
     * reads the post from data by position. Codes 1 and 4 toggle the like, 2 and 5 toggle the
     * dislike, 0 opens DetailPostActivity and 3 opens a screen chosen by post type; for example,
     * islike 1 with code 1 sends ACTION_UN_LIKE.
     */
    void changePosition(int position, int typeClick, RecyclerView.ViewHolder viewHolder) {
        PostOverviewObj postObj = data.get(position);
        if (postObj != null) {
            switch (typeClick) {
                case 0:
                    Intent mIntent = new Intent(context, DetailPostActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("POSTINFO_EXTRAS", postObj);
                    bundle.putInt("position", position);
                    mIntent.putExtra("BUNDLE_EXTRAS", bundle);
                    ((Activity) context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
                    break;
                case 1:
                    boolean isLike = (postObj.getIslike() == 1);
                    if (!isLike) {
                        handleItemAction(position, UserActionBody.ACTION_LIKE);
                    } else {
                        handleItemAction(position, UserActionBody.ACTION_UN_LIKE);
                    }
                    break;
                case 2:
                    boolean isDislike = (postObj.getIsdislike() == 1);
                    if (!isDislike) {
                        handleItemAction(position, UserActionBody.ACTION_DISLIKE);
                    } else {
                        handleItemAction(position, UserActionBody.ACTION_UN_DISLIKE);
                    }
                    break;
                case 3:
                    int typePost = postObj.getTypepost();
                    if (typePost == AppConfig.TYPE_POST_VIDEO) {
                        mIntent = new Intent(context, DetailPostActivity.class);
                        bundle = new Bundle();
                        bundle.putParcelable("POSTINFO_EXTRAS", postObj);
                        bundle.putInt("position", position);
                        mIntent.putExtra("BUNDLE_EXTRAS", bundle);
                        ((Activity) context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
                    } else {
                        mIntent = new Intent(context, DetailPostGifActivity.class);
                        bundle = new Bundle();
                        bundle.putParcelable("POSTINFO_EXTRAS", postObj);
                        bundle.putInt("position", position);
                        mIntent.putExtra("BUNDLE_EXTRAS", bundle);
                        ((Activity) context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
                    }
                    break;
                case 4:
                    isLike = (postObj.getIslike() == 1);
                    if (!isLike) {
                        handleItemAction(position, UserActionBody.ACTION_LIKE);
                    } else {
                        handleItemAction(position, UserActionBody.ACTION_UN_LIKE);
                    }
                    break;
                case 5:
                    isDislike = (postObj.getIsdislike() == 1);
                    if (!isDislike) {
                        handleItemAction(position, UserActionBody.ACTION_DISLIKE);
                    } else {
                        handleItemAction(position, UserActionBody.ACTION_UN_DISLIKE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Acts on the post captured at bind time rather than reading data, so it uses the object the
     * listener was given; codes outside 0 to 5 do nothing.
     */
    @Override
    public void onClickItemCallBack(int finalPosition, Object data, RecyclerView.ViewHolder viewHolder, int typeClick) {
        PostOverviewObj postObj = (PostOverviewObj) data;
        if (postObj != null) {
            switch (typeClick) {
                case 0:
                    Intent mIntent = new Intent(context, DetailPostActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("POSTINFO_EXTRAS", postObj);
                    bundle.putInt("position", finalPosition);
                    mIntent.putExtra("BUNDLE_EXTRAS", bundle);
                    ((Activity) context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
                    break;
                case 1:
                    boolean isLike = (postObj.getIslike() == 1);
                    if (!isLike) {
                        handleItemAction(finalPosition, UserActionBody.ACTION_LIKE);
                    } else {
                        handleItemAction(finalPosition, UserActionBody.ACTION_UN_LIKE);
                    }
                    break;
                case 2:
                    boolean isDislike = (postObj.getIsdislike() == 1);
                    if (!isDislike) {
                        handleItemAction(finalPosition, UserActionBody.ACTION_DISLIKE);
                    } else {
                        handleItemAction(finalPosition, UserActionBody.ACTION_UN_DISLIKE);
                    }
                    break;
                case 3:


                    int typePost = postObj.getTypepost();
                    // Video posts open DetailPostActivity; any other type, such as GIF, opens
                    // DetailPostGifActivity.
                    if (typePost == AppConfig.TYPE_POST_VIDEO) {
                        mIntent = new Intent(context, DetailPostActivity.class);
                        bundle = new Bundle();
                        bundle.putParcelable("POSTINFO_EXTRAS", postObj);
                        bundle.putInt("position", finalPosition);
                        mIntent.putExtra("BUNDLE_EXTRAS", bundle);
                        ((Activity) context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
                    } else {
                        mIntent = new Intent(context, DetailPostGifActivity.class);
                        bundle = new Bundle();
                        bundle.putParcelable("POSTINFO_EXTRAS", postObj);
                        bundle.putInt("position", finalPosition);
                        mIntent.putExtra("BUNDLE_EXTRAS", bundle);
                        ((Activity) context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
                    }
                    break;
                case 4:
                    isLike = (postObj.getIslike() == 1);
                    if (!isLike) {
                        handleItemAction(finalPosition, UserActionBody.ACTION_LIKE);
                    } else {
                        handleItemAction(finalPosition, UserActionBody.ACTION_UN_LIKE);
                    }
                    break;
                case 5:
                    isDislike = (postObj.getIsdislike() == 1);
                    if (!isDislike) {
                        handleItemAction(finalPosition, UserActionBody.ACTION_DISLIKE);
                    } else {
                        handleItemAction(finalPosition, UserActionBody.ACTION_UN_DISLIKE);
                    }
                    break;
            }
        }

    }
}

/*
 * Loads a paged list of posts for one page type and category, serving pages from a local copy when
 * it holds enough items and otherwise from the server. loadCacheData fills listPostCache from the
 * posts and ads stored in Realm. getListPost then either slices a page from it or calls the
 * server. onResponseSuccess hands server results to the IGetListPost view and, while the store is
 * under the configured maximum, writes them back to Realm. Serving from the cache schedules
 * onRefreshCache after 100 ms. Running past the cache sets a flag that checkScrollIndex turns into
 * one refresh, and removeCallbacks cancels any pending posts.
 */
package sconnect.topshare.live.BasePresenter;

import android.content.Context;
import android.os.Handler;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import sconnect.topshare.live.BaseInterface.IGetListPost;
import sconnect.topshare.live.CachePlayer.CacheManager;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.RealmObject.PostOverviewCache;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetListPost;
import sconnect.topshare.live.RetrofitEntities.PostOverViewResponse;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.Service.APIBase;
import sconnect.topshare.live.Service.APIGetListPost;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.RealmController;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class GetListPostPresenter implements APIListener {
    private String TAG = "GetListPostPresenter";
    private IGetListPost iGetListPost;
    private Context mContext;
    private APIGetListPost apiGetListPost;
    private Runnable refreshCallback, loadmoreCallback, refreshCacheCallback;
    private Handler mHandler;
    private int typeCategory = 0;
    private int typePage = 0;
    /**
     * Delay in milliseconds before refreshCacheCallback runs.
     */
    private final long TIME_REFRESH_CALLBACK = 100;
    /**
     * Set when a page past the end of the cache is asked for, and cleared by the single refresh in
     * checkScrollIndex.
     */
    private boolean isCacheMax = false;
    private boolean isLoadFromCache = false;

    /**
     * The no-argument Handler binds to the constructing thread's looper, so view callbacks posted
     * by refreshCache run on that thread.
     */
    public GetListPostPresenter(final IGetListPost iGetListPost, Context context, int typePage, int typeCategory) {
        this.iGetListPost = iGetListPost;
        this.mContext = context;
        apiGetListPost = new APIGetListPost();
        apiGetListPost.setApiListener(this);
        mHandler = new Handler();
        this.typeCategory = typeCategory;
        this.typePage = typePage;
        createHandleCallback();
    }

    private void createHandleCallback() {
        refreshCallback = new Runnable() {
            @Override
            public void run() {
            }
        };

        loadmoreCallback = new Runnable() {
            @Override
            public void run() {

            }
        };
        // The only callback this class posts; refreshCache schedules it.
        refreshCacheCallback = new Runnable() {
            @Override
            public void run() {
                iGetListPost.onRefreshCache();
            }
        };
    }


    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {

        // The cast assumes this listener only receives PostOverViewResponse replies from
        // apiGetListPost.
        PostOverViewResponse overViewResponse = (PostOverViewResponse) baseResponseObj;


        if (overViewResponse != null) {
            List<PostOverviewObj> arrayList = overViewResponse.getPostOverviewObjs();
            ArrayList<PostOverviewObj> list = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                list.add(arrayList.get(i));
                // isNeedAppend, currOffset and totalItems are fields set by the last getListPost
                // call. Each item is stored at position totalItems + i, so with itemCount 20 the
                // items are saved at 20, 21 and so on.
                if (isNeedAppend)
                    RealmController.with(mContext).addPostOverviewCache(arrayList.get(i), typePage, typeCategory, currOffset, totalItems + i);

            }

            iGetListPost.onGetListServerDone(list);
            // The same list also goes to the CacheManager singleton.
            CacheManager.getInstance().setListPost(list);
        }
    }


    @Override
    public void onResponseSuccess(String jsonRes) {

    }

    @Override
    public void onResponseFailed(String message) {
        iGetListPost.onGetListServerFailed();
    }

    @Override
    public void onResponseFailed(String message, int typeApi) {
        iGetListPost.onGetListServerFailed();
    }

    @Override
    public void onResponseFailed(int typeError) {
        // Only an expired token is reported; any other error type is dropped.
        if (typeError == APIBase.EXPIRE_TOKEN)
            iGetListPost.onExpireToken();
    }


    /**
     * In-memory copy of the cached list, filled by loadCacheData and emptied by clearCache.
     */
    List<PostOverviewObj> listPostCache = new ArrayList<>();

    /**
     * Fills only when listPostCache is empty, so repeated calls don't duplicate entries. After
     * clearCache, the next call reloads from Realm.
     */
    public void loadCacheData() {
        RealmResults<PostOverviewCache> caches = RealmController.with(mContext).getAllPost(typePage, typeCategory);
        RealmResults<PostOverviewCache> ads = RealmController.with(mContext).getAllAds(typePage, typeCategory);
        if (listPostCache.size() == 0) {
            ArrayList<PostOverviewObj> allPost = new ArrayList<>();
            ArrayList<PostOverviewObj> allAds = new ArrayList<>();
            int i;
            for (i = 0; i < caches.size(); i++) {
                allPost.add(caches.get(i).convertToObj());
            }
            for (i = 0; i < ads.size(); i++) {
                allAds.add(ads.get(i).convertToObj());
            }
            // insert each cached ad back at its stored position
            for (i = 0; i < allPost.size(); i++) {
                // An ad's idRandom is the index it should occupy. With posts [P0,P1,P2] and an ad
                // whose idRandom is 1, the list becomes [P0,A,P1,P2]. The list grows as ads go in,
                // so later indices refer to the merged list. An ad whose index is never reached is
                // left out.
                PostOverviewObj obj = allPost.get(i);
                for (int j = 0; j < allAds.size(); j++) {
                    int index = allAds.get(j).getIdRandom();
                    if (index == i) {
                        allPost.add(i, allAds.get(j));
                        allAds.remove(j);
                        // The next ad moved into index j.
                        j--;
                    }
                }

            }

            listPostCache.addAll(allPost);
        }
    }

    /**
     * Saved by getListPost for onResponseSuccess, which uses them to place items in the stored
     * cache.
     */
    int currOffset, totalItems = 0;
    boolean isNeedAppend = false;

    /**
     * With enough cached items, this serves pages in steps of 10. Offset 2 takes indices 11 to 20,
     * and offset 1 takes 0 to 10. A later page past the cache while loading from it reports that
     * the cache has run out. When not loading from the cache, it asks the server. If none of these
     * cases match, the call does nothing.
     */
    public void getListPost(int offset, int itemCount) {
        totalItems = itemCount;
        currOffset = offset;
        if (listPostCache.size() > 0 && itemCount < listPostCache.size()) {
            List<PostOverviewObj> list = new ArrayList<>();
            for (int i = 0; i < listPostCache.size(); i++) {
                if ((i <= offset * 10 && i > (offset - 1) * 10) || (i == 0 && offset == 1)) {
                    list.add(listPostCache.get(i));
                }
            }
            AndroidUtils.logApp(TAG, "Load from cache");
            isLoadFromCache = true;
            iGetListPost.onGetListCacheDone(list);
            // refreshCache empties the cache and sets isLoadFromCache back to false, then
            // schedules onRefreshCache.
            refreshCache();
        } else if (itemCount >= listPostCache.size() && offset > 1 && isLoadFromCache) {
            isCacheMax = true;
            AndroidUtils.logApp(TAG, "Het cmn cache roi");
            iGetListPost.onGetListCacheOut();
        } else if (!isLoadFromCache) {
            if (AndroidUtils.isNetworkConnected(mContext)) {
                isLoadFromCache = false;
                AndroidUtils.logApp(TAG, "load from server");
                // The stored cache for this page and category is dropped before a first page from
                // the server; later pages are appended to it.
                if (offset == 1)
                    clearCache();
                if (offset == 1) {
                    iGetListPost.onRefreshProcessing();
                } else {
                    iGetListPost.onLoadMoreProcessing();
                }
                // Computed after the offset-1 clear, so a first page always has room. A later page
                // is appended only while the stored count is under the configured maximum.
                isNeedAppend = RealmController.with(mContext).getAllPost(typePage, typeCategory).size() < ConfigUtils.getInstanceConfig().getMaxCacheSize();
                String token = SharePrefUtils.getLoginStatusToken(mContext);
                String deviceId = AndroidUtils.getDeviceID(mContext);
                BodyGetListPost bodyGetListPost = new BodyGetListPost();
                bodyGetListPost.setType_cat(typeCategory);
                bodyGetListPost.setType_page(typePage);
                bodyGetListPost.setOffset(offset);
                bodyGetListPost.setToken(token);
                bodyGetListPost.setDeviceid(deviceId);
                bodyGetListPost.setOs_id(AppConfig.OS_ANROID);
                apiGetListPost.callAPI(bodyGetListPost);
            } else {
                iGetListPost.onGetListServerFailed();
            }
        }
    }

    /**
     * Drops both the in-memory and the stored copy, then asks the view to refresh after
     * TIME_REFRESH_CALLBACK.
     */
    public void refreshCache() {
        clearCache();
        mHandler.postDelayed(refreshCacheCallback, TIME_REFRESH_CALLBACK);
    }

    /**
     * Clears only this presenter's page type and category in Realm.
     */
    private void clearCache() {
        isLoadFromCache = false;
        listPostCache.clear();
        RealmController.with(mContext).clearAllPostCache(typePage, typeCategory);
    }

    /**
     * Cancels all three posted callbacks, so a refresh scheduled by refreshCache will not reach
     * the view.
     */
    public void removeCallbacks() {
        mHandler.removeCallbacks(refreshCacheCallback);
        mHandler.removeCallbacks(refreshCallback);
        mHandler.removeCallbacks(loadmoreCallback);
    }

    public void checkScrollIndex(int positionView) {
        // Once the cache ran out, scrolling to maxCacheSize refreshes the list, once.
        if (positionView >= ConfigUtils.getInstanceConfig().getMaxCacheSize() && isCacheMax) {
            isCacheMax = false;
            iGetListPost.onRefreshCache();
        }
    }

    public boolean isLoadFromCache() {
        return isLoadFromCache;
    }

    public void setLoadFromCache(boolean loadFromCache) {
        isLoadFromCache = loadFromCache;
    }
}

/*
 * Process-wide entry point for pre-caching post videos into one on-disk ExoPlayer SimpleCache.
 * initContext must run first: it stores the context and creates the cache with no eviction under
 * the app cache directory. Posts passed to setListPost or setPost have their origin URLs sent to
 * the link-stream API. Each resolved URL that is not an m3u8 playlist goes to a background task,
 * which runs a CustomCacheExoUtils pre-cache against the shared cache. stopAllTask releases the
 * shared cache and purges the executor.
 */
package sconnect.topshare.live.CachePlayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetLinkStream;
import sconnect.topshare.live.RetrofitEntities.GetLinkStreamResponse;
import sconnect.topshare.live.RetrofitEntities.LinkStreamObj;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.Service.APIGetLinkStream;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.ThreadPool.DefaultExecutorSupplier;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class CacheManager implements CacheListener {
    private static CacheManager sInstance;
    /**
     * At most this many posts from one list are pre-cached per setListPost call.
     */
    private static int MAX_POST_CACHE = 10;
    private static Context mContext;
    /**
     * Shared by every CustomCacheExoUtils, which reads it through getSimpleCache; it is null until
     * initContext runs.
     */
    private static SimpleCache simpleCache;

    public static CacheManager getInstance() {
        if (sInstance == null) {
            synchronized (CacheManager.class) {
                sInstance = new CacheManager();
            }
        }
        return sInstance;
    }

    /**
     * Copy of the posts last passed to setListPost, trimmed to MAX_POST_CACHE entries; the
     * caller's list is not changed.
     */
    List<PostOverviewObj> currList = null;

    public static void initContext(Context context) {
        // Only the first call has any effect, so the cache is created once and later contexts are
        // ignored.
        if (mContext == null) {
            mContext = context;
            File cacheDirectory = new File(mContext.getCacheDir(), "media_cache");

            // NoOpCacheEvictor never removes content, so the folder only shrinks when
            // CustomCacheExoUtils deletes it after the size limit is passed.
            simpleCache = new SimpleCache(cacheDirectory, new NoOpCacheEvictor());

        }
    }

    @Override
    public void setListPost(List<PostOverviewObj> listPost) {
        currList = new ArrayList<>(listPost);
        // Example: for 25 posts, the first 10 are kept and 10 link requests go out, one per post,
        // without waiting for one another.
        if (listPost.size() > MAX_POST_CACHE) {
            currList.subList(MAX_POST_CACHE, currList.size()).clear();
        }
        for (PostOverviewObj item : currList) {
            getLinkStream(item.getOrigin_url());
        }
    }

    @Override
    public void setPost(PostOverviewObj post) {
        getLinkStream(post.getOrigin_url());
    }

    @Override
    public void getLinkStream(String originalLink) {
        BodyGetLinkStream bodyGetLinkStream = new BodyGetLinkStream();
        bodyGetLinkStream.setToken(SharePrefUtils.getLoginStatusToken(mContext));
        bodyGetLinkStream.setOrigin_url(originalLink);
        APIGetLinkStream apiExecGetLinkStream = new APIGetLinkStream();
        // Each request gets its own listener, so replies for different posts are handled
        // independently and in whatever order they arrive.
        apiExecGetLinkStream.setApiListener(new APIListener() {
            @Override
            public void onResponseSuccess(BaseResponseObj objResponse) {
                // A null response or null data ends the chain without caching anything.
                GetLinkStreamResponse getLinkStreamResponse = (GetLinkStreamResponse) objResponse;
                if (getLinkStreamResponse != null) {
                    LinkStreamObj linkStreamObj = getLinkStreamResponse.getDatas();
                    if (linkStreamObj != null) {
                        startCache(linkStreamObj.getUrl());
                    }
                }
            }

            @Override
            public void onResponseSuccess(String jsonRes) {

            }

            @Override
            public void onResponseFailed(String message) {
                if (message != null)
                    AndroidUtils.logApp("CacheManager", message);
            }

            @Override
            public void onResponseFailed(String message, int typeApi) {

            }

            @Override
            public void onResponseFailed(int typeError) {

            }
        });
        apiExecGetLinkStream.callAPI(bodyGetLinkStream);
    }

    @Override
    public void startCache(String url) {
        // URLs containing m3u8 are skipped; only single-file media is pre-cached as a byte range.
        if (url != null && !url.contains("m3u8")) {
            final Uri uri = Uri.parse(url);
            // The network read runs off the calling thread, with a new CustomCacheExoUtils bound
            // to the shared cache for each URL.
            DefaultExecutorSupplier.getInstance().forLightWeightBackgroundTasks()
                    .execute(new Runnable() {
                        @Override
                        public void run() {
                            CustomCacheExoUtils customCacheExo = new CustomCacheExoUtils(mContext, false, uri);
                            customCacheExo.preCache();
                        }
                    });

        }
    }

    public void stopAllTask() {
        try {
            // Release and purge share one try block, so an exception from release skips the purge
            // and is printed.
            simpleCache.release();
            DefaultExecutorSupplier.getInstance().forLightWeightBackgroundTasks().purge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SimpleCache getSimpleCache() {
        return simpleCache;
    }

    /**
     * Replaces the instance that every CustomCacheExoUtils created afterwards will pick up.
     */
    public static void setSimpleCache(SimpleCache simpleCache) {
        CacheManager.simpleCache = simpleCache;
    }
}

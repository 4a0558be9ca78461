/*
 * Pre-caches the first MAX_BYTE_SIZE bytes of one media URI into the SimpleCache shared through
 * CacheManager. The constructor builds a CacheDataSourceFactory that reads from the network,
 * writes into the cache through a sink, and reports cache events here; it also registers this
 * object as a span listener for the URI's key. preCache skips URIs that are not http and URIs that
 * already have cached spans. Otherwise it starts the inner threadCache runnable on its own thread,
 * which reads the range until end of data or until IsCaching is cleared. When done, the worker
 * unregisters the listener and closes the source.
 */
package sconnect.topshare.live.CachePlayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.NavigableSet;

import org.apache.commons.io.FileUtils;

import sconnect.topshare.live.R;
import sconnect.topshare.live.Utils.AndroidUtils;

public class CustomCacheExoUtils implements CacheDataSource.EventListener, Cache.Listener {

    private Context mContext;

    private String TAG = CustomCacheExoUtils.class.getSimpleName();
    /**
     * 100 KB: both the length of the range cached for each URI and the fragment size given to the
     * cache sink.
     */
    private long MAX_BYTE_SIZE = 100 * 1024;

    private boolean m_isExternalCache = false;
    private Uri m_uri = null;

    private CacheDataSourceFactory cacheDataSourceFactory;
    private SimpleCache simpleCache;

    /**
     * Set by the worker and cleared by stopCache or the worker's finally block; clearing it ends
     * the read loop before the next chunk.
     */
    private boolean IsCaching = false;
    /**
     * Throttle factor: above 0.01 the worker sleeps ratio times 100 ms per chunk, so 0.5 gives 50
     * ms. preCache resets it to 0, which turns throttling off.
     */
    private float LimitSpeedRatio = 0F;
    /**
     * The constructor sets this to MAX_BYTE_SIZE, the read loop adds each chunk on top, and
     * cleanCache resets it to 0.
     */
    private long CacheByte = 0;
    private long ContentByte = -1;
    private long CachedSpace = 0;
    private Thread cacheThread = null;

    /**
     * If the shared cache holds more than this, the worker deletes the whole cache folder before
     * reading.
     */
    private long MAX_CACHE_SPACE = 10 * 1024 * 1024L; // 10MB
    private int PRELOAD_CACHE_POST = 40;

    public CustomCacheExoUtils(Context context, boolean isExternalCache, Uri uri) {
        // The thread is created once per instance, and a Thread can be started only once, so each
        // object can run its read a single time.
        cacheThread = new Thread(new threadCache());
        try {
            mContext = context;
            m_isExternalCache = isExternalCache;
            m_uri = uri;
            CacheManager.getInstance();
            simpleCache = CacheManager.getSimpleCache();
            // The key is the URI string, the same key the DataSpec uses, so span events here
            // concern only this URI.
            simpleCache.addListener(m_uri.toString(), this);
            // Flags 0 sets no CacheDataSource options. Reads check the cache first and then the
            // network, and new data is written to simpleCache in fragments of at most
            // MAX_BYTE_SIZE.
            cacheDataSourceFactory = new CacheDataSourceFactory(simpleCache, new DefaultDataSourceFactory(context,
                    Util.getUserAgent(context, context.getResources().getString(R.string.app_name)), new DefaultBandwidthMeter())
                    , new FileDataSourceFactory(),
                    new CacheDataSinkFactory(simpleCache, MAX_BYTE_SIZE), 0, this);
            CacheByte = MAX_BYTE_SIZE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void preCache() {
        // Runs only for URIs starting with http, and only while no read is in progress on this
        // instance.
        if (m_uri.toString().startsWith("http") && !isCaching()) {
            AndroidUtils.logApp(TAG, "Start cache. Uri = " + m_uri.toString());
            LimitSpeedRatio = 0f;
            // Any cached span for the key counts as existing, even a partial one. The listener is
            // removed here because the worker, which normally removes it, never runs.
            if (this.isCacheExist()) {
                AndroidUtils.logApp(TAG, "Cache exist " + m_uri.toString());
                simpleCache.removeListener(m_uri.toString(), this);
            } else
                cacheThread.start();
        }
    }

    @Override
    public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
        AndroidUtils.logApp(TAG, "Cache Size = " + cacheSizeBytes + " / Cache read = " + cachedBytesRead);
    }

    @Override
    public void onCacheIgnored(int reason) {
        AndroidUtils.logApp(TAG, "onCacheIgnored = " + m_uri.toString());
    }

    public boolean isCaching() {
        return IsCaching;
    }

    public void setCaching(boolean caching) {
        IsCaching = caching;
    }

    public long getCacheByte() {
        return CacheByte;
    }

    public void setCacheByte(long cacheByte) {
        CacheByte = cacheByte;
    }

    public long getContentByte() {
        // Reads the length stored in the cache's metadata for this key, not the ContentByte field;
        // the result is C.LENGTH_UNSET when no length was stored.
        return ContentMetadata.getContentLength(simpleCache.getContentMetadata(m_uri.toString()));
    }

    public void setContentByte(long contentByte) {
        ContentByte = contentByte;
    }

    public long getCachedSpace() {
        // Total bytes held by the shared cache across all keys, not just this URI.
        return simpleCache.getCacheSpace();
    }

    public void setCachedSpace(long cachedSpace) {
        CachedSpace = cachedSpace;
    }

    public void cleanCache() {
        if (m_uri.toString().startsWith("http") || !IsCaching) {
            AndroidUtils.logApp(TAG, "Clean cache. Uri = " + m_uri.toString());
            // Spans of this key are removed one at a time; a span that throws is printed and the
            // rest are still tried.
            NavigableSet<CacheSpan> spans = simpleCache.getCachedSpans(m_uri.toString());
            for (CacheSpan span : spans) {
                try {
                    simpleCache.removeSpan(span);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            CacheByte = 0;
        }
    }

    /**
     * Deletes the folder on disk directly, under the SimpleCache that still points at it. It picks
     * the external cache folder when m_isExternalCache is set, and otherwise the folder
     * CacheManager created.
     */
    public void cleanAllCache() {
        AndroidUtils.logApp(TAG, "Cache directory is over size, clean all");
        File cacheDirectory;
        if (m_isExternalCache)
            cacheDirectory = new File(mContext.getExternalCacheDir(), "media_cache");
        else
            cacheDirectory = new File(mContext.getCacheDir(), "media_cache");

        try {
            FileUtils.deleteDirectory(cacheDirectory);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isCacheExist() {
        // A null cache or an exception during lookup both count as no cache.
        if (simpleCache != null) {
            try {
                if (simpleCache.getCachedSpans(m_uri.toString()).size() > 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // Stop thread cache
    public void stopCache() {
        // Only clears the flag; the worker sees it before its next read and exits, and its finally
        // block then closes the source.
        if (m_uri.toString().startsWith("http") || IsCaching) {
            AndroidUtils.logApp(TAG, "Stop cache. Uri = " + m_uri.toString());
            IsCaching = false;
        }
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSpan span) {
        AndroidUtils.logApp(TAG, "onSpanAdded " + cache.getKeys());
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSpan span) {
        AndroidUtils.logApp(TAG, "onSpanRemoved " + cache.getKeys());
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {

    }

    // Thread cache url media
    public class threadCache implements Runnable {

        /**
         * Worker body run on cacheThread: it checks total cache size, reads the range through the
         * cache, then cleans up.
         */
        @Override
        public void run() {
            if (simpleCache != null) {
                AndroidUtils.logApp(TAG, "Space = " + String.valueOf(simpleCache.getCacheSpace() / (1024 * 1024)) + " MB");

                // Example: with 12 MB cached, over the 10 MB limit, the folder is deleted before
                // this URI is read.
                if (simpleCache.getCacheSpace() > MAX_CACHE_SPACE) {
                    cleanAllCache();
                }

                // Set before opening, so a second preCache on this instance is refused while the
                // read is under way.
                IsCaching = true;

                // Create data spec of URL media
                DataSpec dataSpec = new DataSpec(m_uri, 0, MAX_BYTE_SIZE, m_uri.toString());
                // Open data spec to cache file
                DataSource dataSource = cacheDataSourceFactory.createDataSource();
                try {
                    // Opening may serve cached bytes or connect to the network; an IOException is
                    // logged with the URI and skips to the finally block.
                    dataSource.open(dataSpec);

                    // Reads in 32 KB chunks, so a 100 KB range takes at least four data reads
                    // before -1 ends the loop.
                    byte[] scratchSpace = new byte[32 * 1024];

                    long diff = 0;
                    int bytesRead = 0;

                    while (bytesRead != -1 && IsCaching) {
                        // Adds the previous chunk's count before reading the next one, so the
                        // first pass adds 0 and the final -1 is never added.
                        CacheByte += bytesRead;
                        bytesRead = dataSource.read(scratchSpace, 0, scratchSpace.length);
                        diff += System.currentTimeMillis();
                        // No sleep happens unless LimitSpeedRatio is above 0.01, for example 0.3
                        // gives 30 ms per chunk.
                        if (diff > 100 && LimitSpeedRatio > 0.01) {
                            try {
                                Thread.sleep((long) (LimitSpeedRatio * 100));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (IOException e) {
                    AndroidUtils.logApp(TAG, e.getMessage() + " / uri = " + m_uri.toString());
                } finally {
                    try {
                        // Runs after success, an IOException or a stop, so IsCaching ends false
                        // for each way the read finishes.
                        IsCaching = false;
                        // Done with this URI: the shared cache lets go of this instance.
                        simpleCache.removeListener(m_uri.toString(), CustomCacheExoUtils.this);
                        dataSource.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


}

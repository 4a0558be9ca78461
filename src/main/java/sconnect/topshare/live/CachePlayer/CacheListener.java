/*
 * Declares the steps of media pre-caching: take posts, resolve each post's stream link, and cache
 * from the resolved URL.
 */
package sconnect.topshare.live.CachePlayer;

import java.util.List;

import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;

public interface CacheListener {
    void setListPost(List<PostOverviewObj> listPost);
    void setPost(PostOverviewObj post);
    void getLinkStream(String link);
    void startCache(String url);
}

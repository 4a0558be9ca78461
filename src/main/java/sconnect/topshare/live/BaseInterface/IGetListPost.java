/*
 * Callbacks for loading a post list: refresh and load-more progress, cache results, server
 * results, their failures, and token expiry.
 */
package sconnect.topshare.live.BaseInterface;

import java.util.List;

import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;

public interface IGetListPost {
    void onRefreshProcessing();
    void onGetListCacheDone(List<PostOverviewObj> postOverviewObjs);
    void onGetListCacheOut();
    void onRefreshCache();
    void onGetListCacheFailed();
    void onGetListServerDone(List<PostOverviewObj> postOverviewObjs);
    void onGetListServerFailed();
    void onLoadMoreProcessing();
    void onExpireToken();
}

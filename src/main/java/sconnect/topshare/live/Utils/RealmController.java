/*
 * Keeps one shared Realm and all local caching for the app: video durations, categories, post
 * overview lists with their ad slots, and two report tables of video-play and API timings. The
 * first with(...) call creates the single instance, and later calls return it. Every write method
 * opens and commits its own transaction on that one Realm. Post rows for a list are grouped by a
 * "typePage_typeCate" key, for example "2_5". Adding, reading, clearing and updating all go
 * through that key or through the typePage and typeCat fields.
 */
package sconnect.topshare.live.Utils;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Random;

import sconnect.topshare.live.RealmObject.DataAPIReport;
import sconnect.topshare.live.RealmObject.DataVideoPlayReport;
import sconnect.topshare.live.RealmObject.PostOverviewCache;
import sconnect.topshare.live.RealmObject.VideoDurationObj;
import sconnect.topshare.live.RetrofitEntities.CategoriesObj;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;

public class RealmController {

    /**
     * Shared instance, null until the first with(...) call; getInstance() returns null before
     * then.
     */
    private static RealmController instance;
    /**
     * The one Realm every method uses. Realm instances are bound to the thread that opens them, so
     * this one belongs to the thread of the first with(...) call.
     */
    private final Realm realm;

    public RealmController(Application application) {
        realm = Realm.getDefaultInstance();
    }

    public static RealmController with(Fragment fragment) {

        // Created lazily; once it exists, the argument passed here is not used.
        if (instance == null) {
            instance = new RealmController(fragment.getActivity().getApplication());
        }
        return instance;
    }

    public static RealmController with(Activity activity) {

        // Same lazy creation as the other overloads, so it does not matter which overload runs
        // first.
        if (instance == null) {
            instance = new RealmController(activity.getApplication());
        }
        return instance;
    }

    public static RealmController with(Application application) {

        if (instance == null) {
            instance = new RealmController(application);
        }
        return instance;
    }

    /**
     * Any Context: an activity or the application context that the players hand to APIBase.
     */
    public static RealmController with(Context context) {

        // The application context is cast to Application before it is passed to the constructor.
        if (instance == null) {
            instance = new RealmController((Application) context.getApplicationContext());
        }
        return instance;
    }

    public static RealmController getInstance() {

        return instance;
    }

    public Realm getRealm() {

        return realm;
    }

    public void refresh() {

        // Brings this Realm up to the latest committed version, so writes made through other Realm
        // instances become visible.
        realm.refresh();
    }

    public void clearAllDurationCache() {
        realm.beginTransaction();
        realm.delete(VideoDurationObj.class);
        realm.commitTransaction();
    }

    public RealmResults<VideoDurationObj> getVideoDurationData() {

        return realm.where(VideoDurationObj.class).findAll();
    }

    public VideoDurationObj getVideo(String id) {

        return realm.where(VideoDurationObj.class).equalTo("id", id).findFirst();
    }

    public boolean hasVideos() {

        // Loads every duration row and checks whether the count is above zero.
        return realm.where(VideoDurationObj.class).findAll().size() > 0;
    }

    public RealmResults<VideoDurationObj> queryVideo() {

        // Fixed filters: matches rows whose author contains "Author 0" or whose title contains
        // "Realm".
        return realm.where(VideoDurationObj.class)
                .contains("author", "Author 0")
                .or()
                .contains("title", "Realm")
                .findAll();
    }


    public void addVideoCache(String postId, String duration) {
        // Each call stores a new row with the post id, its duration and the current time as a
        // string.
        final String currTime = mUtils.getCurrentTimeToString();
        VideoDurationObj videoDurationObj = new VideoDurationObj();
        videoDurationObj.setIdPost(postId);
        videoDurationObj.setDuration(duration);
        videoDurationObj.setTime(currTime);

        realm.beginTransaction();
        realm.copyToRealm(videoDurationObj);
        realm.commitTransaction();
    }

    public void addCategoryCache(CategoriesObj cacheCategoryObj) {
        realm.beginTransaction();
        realm.copyToRealm(cacheCategoryObj);
        realm.commitTransaction();
    }

    public void clearAllCategory() {
        realm.beginTransaction();
        realm.delete(CategoriesObj.class);
        realm.commitTransaction();
    }

    public RealmResults<CategoriesObj> getAllCategory() {

        return realm.where(CategoriesObj.class).findAll();
    }

    public RealmResults<CategoriesObj> getAllCategory(int typePage) {

        return realm.where(CategoriesObj.class).equalTo("type_page", typePage).findAll();
    }

    public void addPostOverviewCache(PostOverviewObj postOverviewObj) {
        // Stores the object's cache form as it is, with no page/category key or ad fields set; the
        // overload below fills those in.
        PostOverviewCache postOverviewCache = postOverviewObj.convertToCacheObj();
        realm.beginTransaction();
        realm.copyToRealm(postOverviewCache);
        realm.commitTransaction();
    }

    public void addPostOverviewCache(PostOverviewObj postOverviewObj, int typePage, int typeCate, int offset, int index) {
        // Default ordering id in the range 1..10000000, because nextInt(10000000) gives
        // 0..9999999. Ad slots replace it with their index.
        int randId = new Random().nextInt(10000000) + 1;

        realm.beginTransaction();
        try{
            // Key shared by every row of one list; typePage 2 and typeCate 5 give "2_5", which is
            // the value the getAllPost and clear methods query.
            String id_page_cat = String.format("%d_%d", typePage, typeCate);
            String idPost = postOverviewObj.getId();
            int typeAd = -1;
            int typeNetwork = -1;
            String idNetwork = "";
            boolean isAds = false;
            String infoSwictch = "";
            // Posts without an id are ad slots; they keep their position through the given index
            if (idPost==null||idPost.equalsIgnoreCase("")){
                // A post without an id gets the current time in milliseconds as its id, so the
                // cache key below still has a unique prefix. It counts as an ad only if ad details
                // are present.
                idPost = String.valueOf(System.currentTimeMillis());
                if (postOverviewObj.getAdsDetail()!=null) {
                    typeNetwork = postOverviewObj.getAdsDetail().getAds_network();
                    typeAd = postOverviewObj.getAdsDetail().getAds_type();
                    idNetwork = postOverviewObj.getAdsDetail().getAd_unit_id();
                    // The ad keeps its position in the list through the given index instead of a
                    // random id.
                    randId = index ;
                    isAds = true;
                    infoSwictch = postOverviewObj.getAdsDetail().convertSwitchInfo();
                }
            }


            // Per-row cache id, for example post "123" in list "2_5" gives "123_2_5".
            String idCache = String.format("%s_%s", idPost, id_page_cat);
            postOverviewObj.setId_page_cat(id_page_cat);
            postOverviewObj.setIdCache(idCache);
            postOverviewObj.setOffset(offset);
            postOverviewObj.setTypeCat(typeCate);
            postOverviewObj.setTypePage(typePage);
            // The ad network goes into typeAd and the ad type into typeUnitAd. Both stay -1 for
            // ordinary posts.
            postOverviewObj.setTypeAd(typeNetwork);
            postOverviewObj.setTypeUnitAd(typeAd);
            postOverviewObj.setIdNetWork(idNetwork);
            postOverviewObj.setIdRandom(randId);
            postOverviewObj.setAds(isAds);
            postOverviewObj.setSwitchInfo(infoSwictch);
            // The cache object is built only after all fields are set on the source object, so it
            // carries them.
            PostOverviewCache postOverviewCache = postOverviewObj.convertToCacheObj();

            realm.copyToRealm(postOverviewCache);
            realm.commitTransaction();
        }catch (Exception e){

            AndroidUtils.logApp(RealmController.class.toString(), e.getMessage());
            // Rolls back the open transaction after any failure, so the Realm is not left inside a
            // transaction. Nothing from this post is stored.
            realm.cancelTransaction();
        }

    }

    public void clearAllPostCache() {
        realm.beginTransaction();
        realm.delete(PostOverviewCache.class);
        realm.commitTransaction();
    }

    public void clearAllPostCache(int typePage, int typeCate) {
        String id_cache = String.format("%d_%d", typePage, typeCate);
        realm.beginTransaction();
        // Both deletes run in one transaction: first every row of the list by its key, then the ad
        // rows matched by their separate typePage and typeCat fields.
        realm.where(PostOverviewCache.class).equalTo("id_page_cat", id_cache).findAll()
                .deleteAllFromRealm();

        realm.where(PostOverviewCache.class).
                equalTo("isAds", true).
                equalTo("typePage", typePage).
                equalTo("typeCat", typeCate).findAll().deleteAllFromRealm();

        realm.commitTransaction();

    }

    public RealmResults<PostOverviewCache> getAllPost(int typePage, int typeCate, int offset) {
        String id_cache = String.format("%d_%d", typePage, typeCate);
        // Returns one stored page of the list, with ads included, because rows are matched only by
        // key and offset.
        return realm.where(PostOverviewCache.class)
                .equalTo("id_page_cat", id_cache)
                .equalTo("offset", offset).findAll();
    }

    public RealmResults<PostOverviewCache> getAllPost(int typePage, int typeCate) {
        String id_cache = String.format("%d_%d", typePage, typeCate);
        Random randomSort = new Random();
        // Picks a random sort direction. An even value means descending and an odd value means
        // ascending. Overflow of nextInt()+1 wraps to a negative value, but the parity check still
        // works.
        int sortType = randomSort.nextInt()+1;
        Sort sortParam = Sort.ASCENDING;
        if (sortType%2==0){
            sortParam = Sort.DESCENDING;
        }

        RealmResults<PostOverviewCache> results =realm.where(PostOverviewCache.class)
                .equalTo("id_page_cat", id_cache)
                .equalTo("isAds", false).findAllSorted("idRandom"
                        , sortParam);
        realm.beginTransaction();

        // Reshuffle the stored random ids so the next read comes in another order
        for (int i = 0; i< results.size(); i++){
            // Each row gets a new id in 1..10000000, so the next call sorts the list in a
            // different order.
            int randId = new Random().nextInt(10000000) + 1;
            results.get(i).setIdRandom(randId);
            realm.insertOrUpdate(results.get(i));
        }
        realm.commitTransaction();


        return results;
    }

    public RealmResults<PostOverviewCache> getAllPostForCheck(int typePage, int typeCate) {
        String id_cache = String.format("%d_%d", typePage, typeCate);

        // Same rows as getAllPost, but unsorted and without rewriting any random ids, so reading
        // here does not change the stored order.
        return realm.where(PostOverviewCache.class)
                .equalTo("id_page_cat", id_cache)
                .equalTo("isAds", false).findAll();
    }
    public RealmResults<PostOverviewCache> getAllAds(int typePage, int typeCate) {
        return realm.where(PostOverviewCache.class).
                equalTo("isAds", true).
                equalTo("typePage", typePage).
                equalTo("typeCat", typeCate).findAll();
    }

    public void updateLink(String idPost, String urlVideo){
        realm.beginTransaction();
        // Matches only by post id, so every cached copy of the post in any list gets both video
        // URL fields updated.
        RealmResults<PostOverviewCache> result = realm.where(PostOverviewCache.class)
                .equalTo("id", idPost).findAll();
        for (int i = 0; i< result.size(); i++){
            result.get(i).setUrlVideo(urlVideo);
            result.get(i).setUrl_video1(urlVideo);
            realm.insertOrUpdate(result.get(i));
        }
        realm.commitTransaction();
    }

    public void updatePostInfo(PostOverviewObj postOverviewObj){
        realm.beginTransaction();
        // Matches by both id and list key, so only this list's copy of the post gets the new like
        // and dislike values.
        RealmResults<PostOverviewCache> result = realm.where(PostOverviewCache.class)
                .equalTo("id", postOverviewObj.getId()).
                equalTo("id_page_cat", postOverviewObj.getId_page_cat())
                .findAll();
        for (int i = 0; i< result.size(); i++){
            result.get(i).setLike(postOverviewObj.getLike());
            result.get(i).setDislike(postOverviewObj.getDislike());
            result.get(i).setIsdislike(postOverviewObj.getIsdislike());
            result.get(i).setIslike(postOverviewObj.getIslike());
            realm.insertOrUpdate(result.get(i));
        }
        realm.commitTransaction();
    }

    public void addVideoPlayData(String postId, String duration) {
        // Each call adds a new report row stamped with the current time. getVideoPlayData reads
        // these rows and clearAllDataVideo empties them.
        final String currTime = mUtils.getCurrentTimeToString();
        DataVideoPlayReport dataVideoPlayReport = new DataVideoPlayReport();
        dataVideoPlayReport.setDuration(duration);
        dataVideoPlayReport.setPostId(postId);
        dataVideoPlayReport.setTime(currTime);

        realm.beginTransaction();
        realm.copyToRealm(dataVideoPlayReport);
        realm.commitTransaction();
    }

    public RealmResults<DataVideoPlayReport> getVideoPlayData() {
        return realm.where(DataVideoPlayReport.class).findAll();
    }

    public void clearAllDataVideo() {
        realm.beginTransaction();
        realm.delete(DataVideoPlayReport.class);
        realm.commitTransaction();
    }

    public void addAPIResponseData(String apiName, String duration, String description) {
        // Any exception here is printed and swallowed, so callers never see a failure from
        // reporting.
        try{
            final String currTime = mUtils.getCurrentTimeToString();
            DataAPIReport dataAPIReport = new DataAPIReport();
            dataAPIReport.setDuration(duration);
            dataAPIReport.setApi(apiName);
            dataAPIReport.setTime(currTime);
            dataAPIReport.setDescription(description);

            realm.beginTransaction();
            realm.copyToRealm(dataAPIReport);
            realm.commitTransaction();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public RealmResults<DataAPIReport> getAPIResponseData() {
        return realm.where(DataAPIReport.class).findAll();
    }

    public void clearAllDataAPIResponse() {
        realm.beginTransaction();
        realm.delete(DataAPIReport.class);
        realm.commitTransaction();
    }

}

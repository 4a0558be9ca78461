/*
 * Realm-stored copy of a post overview with the same fields as PostOverviewObj, so post data can
 * be kept locally and rebuilt later. Rows are filled through the setters, with idCache as the
 * primary key. convertToObj copies every field back into a new PostOverviewObj for use outside
 * Realm. Fields with initializers carry those defaults until they are set, while the rest start as
 * null, zero or false.
 */
package sconnect.topshare.live.RealmObject;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;

public class PostOverviewCache extends RealmObject{
    private String avatarCreator;
    private long comment;
    private String creator;
    private long dislike;
    private long duration;
    /**
     * islike and isdislike are int rather than boolean, and the setters store any integer without
     * checking its range.
     */
    private int isdislike;
    private int islike;
    private long like;
    private String name;
    private long share;
    private String thumb;
    private int typepost;
    private String urlVideo;
    private String url_video1;
    private String id;
    private String origin_url;
    private int width;
    private int height;
    private String urlShare;
    private String media_stream_url;
    /**
     * Starts as an empty string rather than null, so convertToObj passes a non-null value unless
     * the setter was given null.
     */
    private String id_page_cat = "";
    /**
     * Starts at 1, not 0, so a row that never calls setOffset reports 1 through getOffset and
     * convertToObj.
     */
    private int offset = 1;
    private boolean isAds = false;
    /**
     * idCache is the Realm primary key, so each stored row needs its own value. Inserting an
     * object whose key is already present fails with copyToRealm, and with copyToRealmOrUpdate it
     * overwrites the existing row.
     */
    @PrimaryKey
    private String idCache = "";
    private int idRandom = 0;
    private int typePage = 0;
    private int typeCat = 0;
    /**
     * typeAd and typeUnitAd default to -1, while typePage and typeCat default to 0. When they are
     * not set, these values pass unchanged into PostOverviewObj.
     */
    private int typeAd = -1;
    private int typeUnitAd = -1;
    private String idNetWork = "";
    private String switchInfo = "";

    /**
     * Realm instantiates objects through this public no-argument constructor, so it must remain
     * even though it is empty.
     */
    public PostOverviewCache(){

    }

    public int getIsdislike() {
        return isdislike;
    }

    public void setIsdislike(int isdislike) {
        this.isdislike = isdislike;
    }

    public String getUrlShare() {
        return urlShare;
    }

    public void setUrlShare(String urlShare) {
        this.urlShare = urlShare;
    }

    public String getUrl_video1() {
        return url_video1;
    }

    public void setUrl_video1(String url_video1) {
        this.url_video1 = url_video1;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getLike() {
        return like;
    }

    public void setLike(long like) {
        this.like = like;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public long getDislike() {
        return dislike;
    }

    public void setDislike(long dislike) {
        this.dislike = dislike;
    }

    public int getTypepost() {
        return typepost;
    }

    public void setTypepost(int typepost) {
        this.typepost = typepost;
    }

    public String getAvatarCreator() {
        return avatarCreator;
    }

    public void setAvatarCreator(String avatarCreator) {
        this.avatarCreator = avatarCreator;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getComment() {
        return comment;
    }

    public void setComment(long comment) {
        this.comment = comment;
    }

    public long getShare() {
        return share;
    }

    public void setShare(long share) {
        this.share = share;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public String getMedia_stream_url() {
        return media_stream_url;
    }

    public void setMedia_stream_url(String media_stream_url) {
        this.media_stream_url = media_stream_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getId_page_cat() {
        return id_page_cat;
    }

    public void setId_page_cat(String id_page_cat) {
        this.id_page_cat = id_page_cat;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getIdCache() {
        return idCache;
    }

    /**
     * Realm rejects changing the primary key of an object it already manages, so set idCache
     * before the object is first copied into the database.
     */
    public void setIdCache(String idCache) {
        this.idCache = idCache;
    }

    public int getIdRandom() {
        return idRandom;
    }

    public void setIdRandom(int idRandom) {
        this.idRandom = idRandom;
    }

    /**
     * Builds a new PostOverviewObj by calling its setter for each cached field, giving a plain
     * object not tied to Realm. Primitives are copied by value, and strings are passed as
     * references.
     */
    public PostOverviewObj convertToObj(){
        PostOverviewObj obj = new PostOverviewObj();
        obj.setDislike(dislike);
        obj.setIsdislike(isdislike);
        obj.setUrlShare(urlShare);
        obj.setUrl_video1(url_video1);
        obj.setLike(like);
        obj.setThumb(thumb);
        obj.setDislike(dislike);
        obj.setTypepost(typepost);
        obj.setAvatarCreator(avatarCreator);
        obj.setDuration(duration);
        obj.setUrlVideo(urlVideo);
        obj.setIslike(islike);
        obj.setName(name);
        obj.setComment(comment);
        obj.setShare(share);
        obj.setOrigin_url(origin_url);
        obj.setMedia_stream_url(media_stream_url);
        obj.setWidth(width);
        obj.setHeight(height);
        obj.setId(id);
        obj.setIdRandom(idRandom);
        obj.setCreator(creator);
        obj.setId_page_cat(id_page_cat);
        obj.setOffset(offset);
        obj.setIdCache(idCache);
        // The boolean isAds is handed over through setAds, matching the isAds()/setAds accessor
        // pair declared below.
        obj.setAds(isAds);
        obj.setTypePage(typePage);
        obj.setTypeCat(typeCat);
        obj.setTypeAd(typeAd);
        obj.setTypeUnitAd(typeUnitAd);
        obj.setIdNetWork(idNetWork);
        obj.setSwitchInfo(switchInfo);
        return obj;

    }

    /**
     * The getter for isAds drops the get prefix, so the pair is isAds()/setAds rather than
     * getIsAds.
     */
    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    public int getTypePage() {
        return typePage;
    }

    public void setTypePage(int typePage) {
        this.typePage = typePage;
    }

    public int getTypeCat() {
        return typeCat;
    }

    public void setTypeCat(int typeCat) {
        this.typeCat = typeCat;
    }

    public int getTypeAd() {
        return typeAd;
    }

    public void setTypeAd(int typeAd) {
        this.typeAd = typeAd;
    }

    public int getTypeUnitAd() {
        return typeUnitAd;
    }

    public void setTypeUnitAd(int typeUnitAd) {
        this.typeUnitAd = typeUnitAd;
    }

    public String getIdNetWork() {
        return idNetWork;
    }

    public void setIdNetWork(String idNetWork) {
        this.idNetWork = idNetWork;
    }

    public String getSwitchInfo() {
        return switchInfo;
    }

    /**
     * Stores whatever string is given. Passing null replaces the empty-string default, and
     * convertToObj then hands null to PostOverviewObj.
     */
    public void setSwitchInfo(String switchInfo) {
        this.switchInfo = switchInfo;
    }
}

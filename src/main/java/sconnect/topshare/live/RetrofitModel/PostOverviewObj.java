/*
 * Represents one post summary entry, as held in the list of a PostOverViewResponse. The Exposed
 * fields come from the server JSON. Fields without annotations (id_page_cat, offset, idCache,
 * idRandom and the ad-related fields) are set by other code through setters. convertToCacheObj
 * copies the state into a PostOverviewCache, and the Parcelable methods carry the object between
 * Android components. The two paths cover different fields: the cache copy takes every instance
 * field except adsDetail, while a Parcel round trip keeps only the JSON fields plus idRandom.
 */
package sconnect.topshare.live.RetrofitModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import sconnect.topshare.live.RealmObject.PostOverviewCache;

public class PostOverviewObj implements Parcelable {
    /**
     * These fields carry no Expose annotation. Their initial values (empty id_page_cat and
     * idCache, offset 1, idRandom 0) are what convertToCacheObj copies unless a setter ran first.
     */
    private String id_page_cat = "";
    private int offset = 1;
    /**
     * Carries the Realm PrimaryKey annotation. Its value reaches the cache object through
     * setIdCache in convertToCacheObj.
     */
    @PrimaryKey
    private String idCache = "";
    /**
     * idRandom is the only field without an annotation that writeToParcel writes, as the last
     * value, so it alone among them survives a Parcel round trip.
     */
    private int idRandom = 0;

    public AdsDetail getAdsDetail() {
        return adsDetail;
    }

    /**
     * SerializedName allows a key with a hyphen even though it is not a valid Java identifier. The
     * field stays null unless the JSON has this key. It is neither parcelled nor copied by
     * convertToCacheObj.
     */
    @Expose
    @SerializedName("ads-detail")
    private AdsDetail adsDetail=null;

    public void setAdsDetail(AdsDetail adsDetail) {
        this.adsDetail = adsDetail;
    }

    /**
     * false by default and changed only through setAds. The value is passed to the cache object
     * through its setAds.
     */
    private boolean isAds=false;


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
    private int typePage=0;
    private int typeCat=0;

    /**
     * typeAd and typeUnitAd start at -1 rather than 0, so a cache copy carries -1 unless their
     * setters ran. idNetWork and switchInfo start as empty strings, not null.
     */
    private int typeAd = -1;
    private int typeUnitAd=-1;
    private String idNetWork="";
    private String switchInfo="";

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

    public void setSwitchInfo(String switchInfo) {
        this.switchInfo = switchInfo;
    }

    /**
     * isdislike is the first value in the Parcel layout. The Parcel constructor must read it
     * first.
     */
    @SerializedName("isdislike")
    @Expose
    private int isdislike;

    /**
     * Android finds this static field by name to rebuild PostOverviewObj instances from a Parcel.
     */
    public static final Parcelable.Creator<PostOverviewObj> CREATOR = new Parcelable.Creator<PostOverviewObj>() {
        @Override
        public PostOverviewObj createFromParcel(Parcel source) {
            return new PostOverviewObj(source);
        }

        @Override
        public PostOverviewObj[] newArray(int size) {
            return new PostOverviewObj[size];
        }
    };

    @SerializedName("url_share")
    @Expose
    private String urlShare;
    @SerializedName("url_video1")
    @Expose
    private String url_video1;
    @SerializedName("creator")
    @Expose
    private String creator;
    @SerializedName("like")
    @Expose
    private long like;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("dislike")
    @Expose
    private long dislike;
    @SerializedName("typepost")
    @Expose
    private int typepost;
    @SerializedName("avatar_creator")
    @Expose
    private String avatarCreator;
    @SerializedName("duration")
    @Expose
    private long duration;
    @SerializedName("url_video")
    @Expose
    private String urlVideo;
    @SerializedName("islike")
    @Expose
    private int islike;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("comment")
    @Expose
    private long comment;
    @SerializedName("share")
    @Expose
    private long share;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("origin_url")
    @Expose
    private String origin_url;
    @SerializedName("media_stream_url")
    @Expose
    private String media_stream_url;

    /**
     * Gson uses this constructor, so the field initializers above (offset 1, typeAd -1 and so on)
     * apply to every object Gson builds.
     */
    public PostOverviewObj() {
    }

    /**
     * Reads 21 values in the same order writeToParcel writes them, ending with width, height and
     * idRandom. Fields not read here keep their initial values after a round trip. For example, an
     * entry with offset 3 and isAds true comes back with offset 1 and isAds false, and adsDetail
     * comes back null.
     */
    protected PostOverviewObj(Parcel in) {
        this.isdislike = in.readInt();
        this.urlShare = in.readString();
        this.url_video1 = in.readString();
        this.creator = in.readString();
        this.like = in.readLong();
        this.thumb = in.readString();
        this.dislike = in.readLong();
        this.typepost = in.readInt();
        this.avatarCreator = in.readString();
        this.duration = in.readLong();
        this.urlVideo = in.readString();
        this.islike = in.readInt();
        this.name = in.readString();
        this.comment = in.readLong();
        this.share = in.readLong();
        this.id = in.readString();
        this.origin_url = in.readString();
        this.media_stream_url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.idRandom = in.readInt();
    }

    /**
     * Writes the JSON fields and then idRandom. The flags argument is not used. Any change in
     * order or types here needs the same change in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isdislike);
        dest.writeString(this.urlShare);
        dest.writeString(this.url_video1);
        dest.writeString(this.creator);
        dest.writeLong(this.like);
        dest.writeString(this.thumb);
        dest.writeLong(this.dislike);
        dest.writeInt(this.typepost);
        dest.writeString(this.avatarCreator);
        dest.writeLong(this.duration);
        dest.writeString(this.urlVideo);
        dest.writeInt(this.islike);
        dest.writeString(this.name);
        dest.writeLong(this.comment);
        dest.writeLong(this.share);
        dest.writeString(this.id);
        dest.writeString(this.origin_url);
        dest.writeString(this.media_stream_url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.idRandom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIsdislike() {
        return isdislike;
    }

    public void setIsdislike(int isdislike) {
        this.isdislike = isdislike;
    }

    public void setDislike(long dislike) {
        this.dislike = dislike;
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

    public long getDislike() {
        return dislike;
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

    @SerializedName("width")
    @Expose
    private int width;
    /**
     * Gson reads height only from the key spelled exactly as in this annotation.
     */
    @SerializedName("heigth")
    @Expose
    private int height;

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
     * Builds a new PostOverviewCache on each call and copies values field by field, with no null
     * checks. Every instance field except adsDetail is copied, so ad detail received from JSON
     * does not reach the cache form. Strings are passed as references. A field added to this class
     * reaches the cache only if a matching setter call is added here.
     */
    public PostOverviewCache convertToCacheObj(){
        PostOverviewCache postOverviewCache=new PostOverviewCache();
        postOverviewCache.setDislike(this.dislike);
        postOverviewCache.setIsdislike(this.isdislike);
        postOverviewCache.setUrlShare(this.urlShare);
        postOverviewCache.setUrl_video1(this.url_video1);
        postOverviewCache.setLike(this.like);
        postOverviewCache.setThumb(this.thumb);
        postOverviewCache.setDislike(this.dislike);
        postOverviewCache.setTypepost(this.typepost);
        postOverviewCache.setAvatarCreator(this.avatarCreator);
        postOverviewCache.setDuration(this.duration);
        postOverviewCache.setUrlVideo(this.urlVideo);
        postOverviewCache.setIslike(this.islike);
        postOverviewCache.setName(this.name);
        postOverviewCache.setComment(this.comment);
        postOverviewCache.setShare(this.share);
        postOverviewCache.setOrigin_url(this.origin_url);
        postOverviewCache.setMedia_stream_url(this.media_stream_url);
        postOverviewCache.setWidth(this.width);
        postOverviewCache.setHeight(this.height);
        postOverviewCache.setId(this.id);
        postOverviewCache.setIdRandom(this.idRandom);
        postOverviewCache.setCreator(this.creator);
        postOverviewCache.setId_page_cat(this.id_page_cat);
        postOverviewCache.setOffset(this.offset);
        postOverviewCache.setIdCache(this.idCache);
        postOverviewCache.setAds(this.isAds);
        postOverviewCache.setTypePage(this.typePage);
        postOverviewCache.setTypeCat(this.typeCat);
        postOverviewCache.setTypeAd(this.typeAd);
        postOverviewCache.setTypeUnitAd(this.typeUnitAd);
        postOverviewCache.setIdNetWork(this.idNetWork);
        postOverviewCache.setSwitchInfo(this.switchInfo);
        return postOverviewCache;
    }
}

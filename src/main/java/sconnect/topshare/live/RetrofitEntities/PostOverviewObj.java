/*
 * Describes one post in a feed or list. Gson fills the annotated fields from JSON. The fields
 * without @Expose (id_page_cat, offset, idCache, idRandom and the ad fields from isAds to
 * switchInfo) are assigned through their setters. The object moves between Android components as a
 * Parcelable, and convertToCacheObj copies it into a PostOverviewCache. Only 21 fields are
 * parceled, in the order shared by writeToParcel and the Parcel constructor; on the receiving side
 * every other field is back at its initial value.
 */
package sconnect.topshare.live.RetrofitEntities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import sconnect.topshare.live.RealmObject.PostOverviewCache;

public class PostOverviewObj implements Parcelable {

    /**
     * The JSON-mapped fields have no initializers, so a key missing from the JSON leaves a String
     * at null and a number at 0, unlike PostDetailObj, whose mapped Strings mostly start as "".
     */
    @Expose
    @SerializedName("isdislike")
    private int isdislike;
    @Expose
    @SerializedName("url_share")
    private String urlShare;
    @Expose
    @SerializedName("url_video1")
    private String url_video1;
    @Expose
    @SerializedName("creator")
    private String creator;
    @Expose
    @SerializedName("like")
    private long like;
    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("dislike")
    private long dislike;
    @Expose
    @SerializedName("typepost")
    private int typepost;
    @Expose
    @SerializedName("avatar_creator")
    private String avatarCreator;
    @Expose
    @SerializedName("duration")
    private long duration;
    @Expose
    @SerializedName("url_video")
    private String urlVideo;
    @Expose
    @SerializedName("islike")
    private int islike;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("comment")
    private long comment;
    @Expose
    @SerializedName("share")
    private long share;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("origin_url")
    private String origin_url;
    @Expose
    @SerializedName("media_stream_url")
    private String media_stream_url;
    @Expose
    @SerializedName("width")
    private int width;
    /**
     * As in PostDetailObj, the key is spelled "heigth" and must match the payload exactly for
     * height to be filled.
     */
    @Expose
    @SerializedName("heigth")
    private int height;

    private String id_page_cat = "";
    private int offset = 1;

    /**
     * idCache is not parceled, so an unparceled copy has it back at "". convertToCacheObj passes
     * it unchanged to the cache object.
     */
    @PrimaryKey
    private String idCache = "";
    private int idRandom = 0;

    @Expose
    @SerializedName("ads-detail")
    private AdsDetail adsDetail = null;
    /**
     * isAds through switchInfo have no JSON mapping and are not parceled. After unparceling they
     * return to false, 0, 0, -1, -1, "" and "" respectively, and convertToCacheObj copies them to
     * the cache object.
     */
    private boolean isAds = false;
    private int typePage = 0;
    private int typeCat = 0;
    private int typeAd = -1;
    private int typeUnitAd = -1;
    private String idNetWork = "";
    private String switchInfo = "";

    /**
     * Gson builds instances through this no-argument constructor, so parsed objects get the
     * initial values of the unmapped fields.
     */
    public PostOverviewObj() {

    }

    /**
     * Reads back the 21 values writeToParcel writes, in the same order and with the same types.
     * Field initializers run first, so every unparceled field keeps its initial value; for
     * example, offset is 1 and typeAd is -1 on the receiving side.
     */
    protected PostOverviewObj(Parcel in) {
        isdislike = in.readInt();
        urlShare = in.readString();
        url_video1 = in.readString();
        creator = in.readString();
        like = in.readLong();
        thumb = in.readString();
        dislike = in.readLong();
        typepost = in.readInt();
        avatarCreator = in.readString();
        duration = in.readLong();
        urlVideo = in.readString();
        islike = in.readInt();
        name = in.readString();
        comment = in.readLong();
        share = in.readLong();
        id = in.readString();
        origin_url = in.readString();
        media_stream_url = in.readString();
        width = in.readInt();
        height = in.readInt();
        idRandom = in.readInt();
    }

    /**
     * Writes isdislike first and idRandom last. Adding or reordering a write without the matching
     * change in the Parcel constructor shifts every later read onto the wrong field. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isdislike);
        dest.writeString(urlShare);
        dest.writeString(url_video1);
        dest.writeString(creator);
        dest.writeLong(like);
        dest.writeString(thumb);
        dest.writeLong(dislike);
        dest.writeInt(typepost);
        dest.writeString(avatarCreator);
        dest.writeLong(duration);
        dest.writeString(urlVideo);
        dest.writeInt(islike);
        dest.writeString(name);
        dest.writeLong(comment);
        dest.writeLong(share);
        dest.writeString(id);
        dest.writeString(origin_url);
        dest.writeString(media_stream_url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(idRandom);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The public static CREATOR through which Android rebuilds PostOverviewObj instances, and
     * arrays of them, from a Parcel.
     */
    public static final Creator<PostOverviewObj> CREATOR = new Creator<PostOverviewObj>() {
        @Override
        public PostOverviewObj createFromParcel(Parcel in) {
            return new PostOverviewObj(in);
        }

        @Override
        public PostOverviewObj[] newArray(int size) {
            return new PostOverviewObj[size];
        }
    };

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
     * Builds a new PostOverviewCache by passing each field except adsDetail to its matching
     * setter, including unparceled ones such as id_page_cat, offset, idCache and the ad fields. A
     * cache object made from an unparceled copy therefore gets their initial values, such as
     * offset 1 and typeAd -1. A field added to this class reaches the cache only if a setter call
     * is added here.
     */
    public PostOverviewCache convertToCacheObj() {
        PostOverviewCache obj = new PostOverviewCache();
        obj.setDislike(this.dislike);
        obj.setIsdislike(this.isdislike);
        obj.setUrlShare(this.urlShare);
        obj.setUrl_video1(this.url_video1);
        obj.setLike(this.like);
        obj.setThumb(this.thumb);
        obj.setDislike(this.dislike);
        obj.setTypepost(this.typepost);
        obj.setAvatarCreator(this.avatarCreator);
        obj.setDuration(this.duration);
        obj.setUrlVideo(this.urlVideo);
        obj.setIslike(this.islike);
        obj.setName(this.name);
        obj.setComment(this.comment);
        obj.setShare(this.share);
        obj.setOrigin_url(this.origin_url);
        obj.setMedia_stream_url(this.media_stream_url);
        obj.setWidth(this.width);
        obj.setHeight(this.height);
        obj.setId(this.id);
        obj.setIdRandom(this.idRandom);
        obj.setCreator(this.creator);
        obj.setId_page_cat(this.id_page_cat);
        obj.setOffset(this.offset);
        obj.setIdCache(this.idCache);
        obj.setAds(this.isAds);
        obj.setTypePage(this.typePage);
        obj.setTypeCat(this.typeCat);
        obj.setTypeAd(this.typeAd);
        obj.setTypeUnitAd(this.typeUnitAd);
        obj.setIdNetWork(this.idNetWork);
        obj.setSwitchInfo(this.switchInfo);
        return obj;
    }

    public AdsDetail getAdsDetail() {
        return adsDetail;
    }

    public void setAdsDetail(AdsDetail adsDetail) {
        this.adsDetail = adsDetail;
    }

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

    public void setSwitchInfo(String switchInfo) {
        this.switchInfo = switchInfo;
    }
}

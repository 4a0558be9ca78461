/*
 * Holds one post's full detail as parsed by Gson from a JSON response, and lets it pass between
 * Android components as a Parcelable. Gson fills the fields through their @SerializedName keys.
 * Most fields start at "" or 0, so a key missing from the JSON still leaves a usable value, while
 * id, url_video1, origin_url, media_stream_url and avatarCreator start as null. writeToParcel and
 * the Parcel constructor work as a pair: the constructor must read the same 23 values, in the same
 * order and with the same types, that writeToParcel writes, or every later field is read shifted.
 */
package sconnect.topshare.live.RetrofitEntities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostDetailObj implements Parcelable {

    @Expose
    @SerializedName("title")
    String title = "";
    @Expose
    @SerializedName("creator")
    String creator = "";
    @Expose
    @SerializedName("id_creator")
    String id_creator = "";
    /**
     * Isfollow_creator, issave, isdislike and islike are stored as int rather than boolean, so the
     * JSON integer is kept as it arrives and nothing in this class limits it to particular values.
     */
    @Expose
    @SerializedName("Isfollow_creator")
    int Isfollow_creator = 0;
    @Expose
    @SerializedName("views")
    long views = 0;
    @Expose
    @SerializedName("like")
    long like = 0;
    @Expose
    @SerializedName("dislike")
    long dislike = 0;
    @Expose
    @SerializedName("comment")
    long comment = 0;
    @Expose
    @SerializedName("issave")
    int issave = 0;
    @Expose
    @SerializedName("url_video")
    String url_video = "";
    @Expose
    @SerializedName("typepost")
    int typepost = 0;
    @Expose
    @SerializedName("url_share")
    String url_share = "";
    @Expose
    @SerializedName("thumb")
    String thumb = "";
    /**
     * id has no initializer, so getId returns null for a detail parsed without an "id" key or
     * built with the no-argument constructor.
     */
    @Expose
    @SerializedName("id")
    String id;
    @Expose
    @SerializedName("url_video1")
    private String url_video1;
    @Expose
    @SerializedName("origin_url")
    private String origin_url;
    @Expose
    @SerializedName("media_stream_url")
    private String media_stream_url;
    @Expose
    @SerializedName("avatar_creator")
    private String avatarCreator;
    @Expose
    @SerializedName("isdislike")
    private int isdislike = 0;
    @Expose
    @SerializedName("islike")
    private int islike = 0;
    private long share = 0;

    @Expose
    @SerializedName("width")
    private int width = 0;
    /**
     * The JSON key is spelled "heigth", so height is filled only when the payload uses that exact
     * key, and changing the annotation to another spelling would stop it matching.
     */
    @Expose
    @SerializedName("heigth")
    private int height = 0;

    /**
     * Gson builds instances through this no-argument constructor, so the field initializers above
     * supply the value for every key absent from the JSON.
     */
    public PostDetailObj() {
    }

    /**
     * Stores the twenty values exactly as given: passing null for a String replaces its "" default
     * with null. share, width and height are not parameters and keep their initial 0.
     */
    public PostDetailObj(String title, String creator, String id_creator, int isfollow_creator, long views, long like, long dislike, long comment, int issave, String url_video, int typepost, String url_share, String thumb, String id, String url_video1, String origin_url, String media_stream_url, String avatarCreator, int isdislike, int islike) {
        this.title = title;
        this.creator = creator;
        this.id_creator = id_creator;
        Isfollow_creator = isfollow_creator;
        this.views = views;
        this.like = like;
        this.dislike = dislike;
        this.comment = comment;
        this.issave = issave;
        this.url_video = url_video;
        this.typepost = typepost;
        this.url_share = url_share;
        this.thumb = thumb;
        this.id = id;
        this.url_video1 = url_video1;
        this.origin_url = origin_url;
        this.media_stream_url = media_stream_url;
        this.avatarCreator = avatarCreator;
        this.isdislike = isdislike;
        this.islike = islike;
    }

    /**
     * Rebuilds an object from a Parcel written by writeToParcel, reading from title first to
     * height last in the same order; readString gives back null wherever a null String was
     * written.
     */
    protected PostDetailObj(Parcel in) {
        title = in.readString();
        creator = in.readString();
        id_creator = in.readString();
        Isfollow_creator = in.readInt();
        views = in.readLong();
        like = in.readLong();
        dislike = in.readLong();
        comment = in.readLong();
        issave = in.readInt();
        url_video = in.readString();
        typepost = in.readInt();
        url_share = in.readString();
        thumb = in.readString();
        id = in.readString();
        url_video1 = in.readString();
        origin_url = in.readString();
        media_stream_url = in.readString();
        avatarCreator = in.readString();
        isdislike = in.readInt();
        islike = in.readInt();
        share = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to recreate the object from a Parcel, for
     * example one carried in an Intent or Bundle; newArray supplies typed arrays for parceled
     * lists.
     */
    public static final Creator<PostDetailObj> CREATOR = new Creator<PostDetailObj>() {
        @Override
        public PostDetailObj createFromParcel(Parcel in) {
            return new PostDetailObj(in);
        }

        @Override
        public PostDetailObj[] newArray(int size) {
            return new PostDetailObj[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getId_creator() {
        return id_creator;
    }

    public void setId_creator(String id_creator) {
        this.id_creator = id_creator;
    }

    public int getIsfollow_creator() {
        return Isfollow_creator;
    }

    public void setIsfollow_creator(int isfollow_creator) {
        Isfollow_creator = isfollow_creator;
    }

    public long getViews() {
        return views;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public long getLike() {
        return like;
    }

    public void setLike(long like) {
        this.like = like;
    }

    public long getDislike() {
        return dislike;
    }

    public void setDislike(long dislike) {
        this.dislike = dislike;
    }

    public long getComment() {
        return comment;
    }

    public void setComment(long comment) {
        this.comment = comment;
    }

    public int getIssave() {
        return issave;
    }

    public void setIssave(int issave) {
        this.issave = issave;
    }

    public String getUrl_video() {
        return url_video;
    }

    public void setUrl_video(String url_video) {
        this.url_video = url_video;
    }

    public int getTypepost() {
        return typepost;
    }

    public void setTypepost(int typepost) {
        this.typepost = typepost;
    }

    public String getUrl_share() {
        return url_share;
    }

    public void setUrl_share(String url_share) {
        this.url_share = url_share;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl_video1() {
        return url_video1;
    }

    public void setUrl_video1(String url_video1) {
        this.url_video1 = url_video1;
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

    public String getAvatarCreator() {
        return avatarCreator;
    }

    public void setAvatarCreator(String avatarCreator) {
        this.avatarCreator = avatarCreator;
    }

    public int getIsdislike() {
        return isdislike;
    }

    public void setIsdislike(int isdislike) {
        this.isdislike = isdislike;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public long getShare() {
        return share;
    }

    public void setShare(long share) {
        this.share = share;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is what the describeContents flag
     * bits report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 23 fields, including share, width and height, in the order the Parcel constructor
     * reads them. A new field must be written and read at the same position in both methods. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(creator);
        parcel.writeString(id_creator);
        parcel.writeInt(Isfollow_creator);
        parcel.writeLong(views);
        parcel.writeLong(like);
        parcel.writeLong(dislike);
        parcel.writeLong(comment);
        parcel.writeInt(issave);
        parcel.writeString(url_video);
        parcel.writeInt(typepost);
        parcel.writeString(url_share);
        parcel.writeString(thumb);
        parcel.writeString(id);
        parcel.writeString(url_video1);
        parcel.writeString(origin_url);
        parcel.writeString(media_stream_url);
        parcel.writeString(avatarCreator);
        parcel.writeInt(isdislike);
        parcel.writeInt(islike);
        parcel.writeLong(share);
        parcel.writeInt(width);
        parcel.writeInt(height);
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
}

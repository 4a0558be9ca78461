/*
 * Holds one post's detail as Gson maps it from JSON, and lets it move between Android components
 * as a Parcelable. Gson fills the fields by their SerializedName keys. The all-args constructor
 * fills the same fields except share, width and height, which keep their defaults. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, because a Parcel holds
 * only raw values one after another, and one mismatch shifts every later read. The getters and
 * setters read and write the fields directly, with no checks or conversion.
 */
package sconnect.topshare.live.RetrofitModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostDetailObj implements Parcelable {
    /**
     * The String fields from title through thumb start as empty strings. Gson builds the object
     * through the public no-argument constructor, so these initializers run, and a key absent from
     * the JSON leaves an empty string rather than null. An explicit JSON null still sets the field
     * to null.
     */
    @SerializedName("title")
    @Expose
    String title = "";
    @SerializedName("creator")
    @Expose
    String creator = "";
    @SerializedName("id_creator")
    @Expose
    String id_creator = "";
    /**
     * Follow, save, like and dislike states are ints, not booleans, and stay 0 when the JSON omits
     * them. The code here attaches no meaning to any other value.
     */
    @SerializedName("Isfollow_creator")
    @Expose
    int Isfollow_creator = 0;
    @SerializedName("views")
    @Expose
    long views = 0;
    @SerializedName("like")
    @Expose
    long like = 0;
    @SerializedName("dislike")
    @Expose
    long dislike = 0;
    @SerializedName("comment")
    @Expose
    long comment = 0;
    @SerializedName("issave")
    @Expose
    int issave = 0;
    @SerializedName("url_video")
    @Expose
    String url_video = "";
    @SerializedName("typepost")
    @Expose
    int typepost = 0;
    @SerializedName("url_share")
    @Expose
    String url_share = "";
    @SerializedName("thumb")
    @Expose
    String thumb = "";
    /**
     * Unlike the String fields above, origin_url, id, media_stream_url, url_video1 and
     * avatarCreator have no initializer. They are null whenever the JSON omits them or the object
     * comes from the no-argument constructor.
     */
    @SerializedName("origin_url")
    @Expose
    private String origin_url;
    @SerializedName("id")
    @Expose
    String id;

    @SerializedName("media_stream_url")
    @Expose
    private String media_stream_url;

    @SerializedName("url_video1")
    @Expose
    private String url_video1;

    @SerializedName("avatar_creator")
    @Expose
    private String avatarCreator;
    @SerializedName("isdislike")
    @Expose
    private int isdislike;
    @SerializedName("islike")
    @Expose
    private int islike;
    /**
     * share has no Expose or SerializedName annotation, so whether Gson reads it depends on how
     * the Gson instance is configured. It is still written to and read from the Parcel, so it
     * survives a round trip.
     */
    private long share=0;
    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     * newArray lets the framework create typed arrays of this class.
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

    public PostDetailObj() {
    }

    /**
     * share, width and height are not parameters, so an object built here has 0 in all three until
     * their setters run.
     */
    public PostDetailObj(String title, String creator, String id_creator, int Isfollow_creator, long views, long like, long dislike, long comment, int issave, String url_video, int typepost, String url_share, String thumb, String id, String url_video1, String origin_url, String media_stream_url, String avatarCreator, int isdislike, int islike) {
        this.title = title;
        this.creator = creator;
        this.id_creator = id_creator;
        this.Isfollow_creator = Isfollow_creator;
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
        this.origin_url=origin_url;
        this.media_stream_url=media_stream_url;
        this.avatarCreator=avatarCreator;
        this.isdislike=isdislike;
        this.islike=islike;
    }

    /**
     * Reads 23 values in exactly the order writeToParcel writes them, using readInt for int fields
     * and readLong for long fields. width and height come last, matching the end of writeToParcel.
     * A new field must be added at the same position in both methods.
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
        origin_url=in.readString();
        media_stream_url=in.readString();
        avatarCreator=in.readString();
        isdislike=in.readInt();
        islike=in.readInt();
        share=in.readLong();
        width=in.readInt();
        height=in.readInt();

    }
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
        this.Isfollow_creator = isfollow_creator;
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
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Strings may be null here, because Parcel.writeString accepts
     * null and readString gives null back in the matching slot.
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

    @SerializedName("width")
    @Expose
    private int width;
    /**
     * Gson fills height only from the key spelled exactly as in this annotation. Changing the
     * spelling changes which payload key is read.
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
}

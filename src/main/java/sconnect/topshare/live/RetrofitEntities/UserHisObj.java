/*
 * Carries one record with creator fields, the counters like, dislike, comment, share and views,
 * and several URL and text strings. Gson fills the private fields from the JSON keys given in
 * @SerializedName, and the Parcelable half lets Android copy the object between components.
 * writeToParcel and the Parcel constructor share one fixed sequence of fifteen values, so a field
 * added, removed or moved must change in both. With no no-argument constructor, Gson creates
 * instances without running any constructor.
 */
package sconnect.topshare.live.RetrofitEntities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserHisObj implements Parcelable {
    @Expose
    @SerializedName("creator")
    private String creator;
    /**
     * Stored as an int, as the JSON sends it; the accessors are named getIsfollowCreator and
     * setIsfollowCreator, and renaming the field does not change the JSON key, which comes only
     * from the annotation.
     */
    @Expose
    @SerializedName("Isfollow_creator")
    private int Isfollow_creator;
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
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("url_video1")
    private String url_video1;
    @Expose
    @SerializedName("id_creator")
    private String id_creator;
    @Expose
    @SerializedName("issave")
    private int issave;
    @Expose
    @SerializedName("duration")
    private long duration;
    @Expose
    @SerializedName("url_video")
    private String url_video;
    @Expose
    @SerializedName("comment")
    private long comment;
    @Expose
    @SerializedName("share")
    private long share;
    @Expose
    @SerializedName("views")
    private long views;

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel holds no field names,
     * so if one side moves a field, every later value lands in the wrong field, for example the
     * long written for dislike being read back into typepost.
     */
    protected UserHisObj(Parcel in) {
        creator = in.readString();
        Isfollow_creator = in.readInt();
        like = in.readLong();
        thumb = in.readString();
        dislike = in.readLong();
        typepost = in.readInt();
        title = in.readString();
        url_video1 = in.readString();
        id_creator = in.readString();
        issave = in.readInt();
        duration = in.readLong();
        url_video = in.readString();
        comment = in.readLong();
        share = in.readLong();
        views = in.readLong();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Creator<UserHisObj> CREATOR = new Creator<UserHisObj>() {
        @Override
        public UserHisObj createFromParcel(Parcel in) {
            return new UserHisObj(in);
        }

        @Override
        public UserHisObj[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new UserHisObj[size];
        }
    };

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getIsfollowCreator() {
        return Isfollow_creator;
    }

    public void setIsfollowCreator(int isfollowCreator) {
        Isfollow_creator = isfollowCreator;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrlVideo1() {
        return url_video1;
    }

    public void setUrlVideo1(String urlVideo1) {
        this.url_video1 = urlVideo1;
    }

    public String getIdCreator() {
        return id_creator;
    }

    public void setIdCreator(String idCreator) {
        this.id_creator = idCreator;
    }

    public int getIssave() {
        return issave;
    }

    public void setIssave(int issave) {
        this.issave = issave;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrlVideo() {
        return url_video;
    }

    public void setUrlVideo(String urlVideo) {
        this.url_video = urlVideo;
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

    public long getViews() {
        return views;
    }

    public void setViews(long views) {
        this.views = views;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored. Null strings are written as null by writeString and come
     * back as null, so nothing here substitutes empty strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(creator);
        parcel.writeInt(Isfollow_creator);
        parcel.writeLong(like);
        parcel.writeString(thumb);
        parcel.writeLong(dislike);
        parcel.writeInt(typepost);
        parcel.writeString(title);
        parcel.writeString(url_video1);
        parcel.writeString(id_creator);
        parcel.writeInt(issave);
        parcel.writeLong(duration);
        parcel.writeString(url_video);
        parcel.writeLong(comment);
        parcel.writeLong(share);
        parcel.writeLong(views);
    }
}

/*
 * Holds one post entry read from JSON by Gson and passed between Android components as a
 * Parcelable. Gson fills each field from the JSON key named in its @SerializedName annotation.
 * Keys absent from the JSON leave the field at its Java default: null for strings and 0 for
 * numbers. The parcel constructor and writeToParcel copy the same fifteen fields in one fixed
 * order, so the two must always change together. The getters and setters give plain access with no
 * checks.
 */
package sconnect.topshare.live.RetrofitModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserHisObj implements Parcelable {
    @SerializedName("creator")
    @Expose
    private String creator;
    /**
     * The JSON key starts with a capital I, and Gson matches keys by exact case, so a lowercase
     * key from the server would leave this field at 0.
     */
    @Expose
    @SerializedName("Isfollow_creator")
    private int isfollowCreator;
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
    private String urlVideo1;
    @Expose
    @SerializedName("id_creator")
    private String idCreator;
    @Expose
    @SerializedName("issave")
    private int issave;
    @Expose
    @SerializedName("duration")
    private long duration;
    @Expose
    @SerializedName("url_video")
    private String urlVideo;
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
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so inserting, removing or reordering a line on one side only shifts every later value
     * into the wrong field. For example, swapping like and thumb here would make readLong consume
     * the bytes written for a string.
     */
    protected UserHisObj(Parcel in) {
        this.creator = in.readString();
        this.isfollowCreator = in.readInt();
        this.like = in.readLong();
        this.thumb = in.readString();
        this.dislike = in.readLong();
        this.typepost = in.readInt();
        this.title = in.readString();
        this.urlVideo1 = in.readString();
        this.idCreator = in.readString();
        this.issave = in.readInt();
        this.duration = in.readLong();
        this.urlVideo = in.readString();
        this.comment = in.readLong();
        this.share = in.readLong();
        this.views = in.readLong();
    }

    /**
     * Android rebuilds parcelled objects through a public static field that must be named CREATOR,
     * so this field must keep that name.
     */
    public static final Creator<UserHisObj> CREATOR = new Creator<UserHisObj>() {
        @Override
        public UserHisObj createFromParcel(Parcel in) {
            return new UserHisObj(in);
        }

        @Override
        public UserHisObj[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Android fills when it
            // unparcels arrays of this type.
            return new UserHisObj[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero is correct here because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString returns it as null, so unset string
        // fields survive the round trip.
        dest.writeString(this.creator);
        dest.writeInt(this.isfollowCreator);
        dest.writeLong(this.like);
        dest.writeString(this.thumb);
        dest.writeLong(this.dislike);
        dest.writeInt(this.typepost);
        dest.writeString(this.title);
        dest.writeString(this.urlVideo1);
        dest.writeString(this.idCreator);
        dest.writeInt(this.issave);
        dest.writeLong(this.duration);
        dest.writeString(this.urlVideo);
        dest.writeLong(this.comment);
        dest.writeLong(this.share);
        dest.writeLong(this.views);
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getIsfollowCreator() {
        return isfollowCreator;
    }

    public void setIsfollowCreator(int isfollowCreator) {
        this.isfollowCreator = isfollowCreator;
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
        return urlVideo1;
    }

    public void setUrlVideo1(String urlVideo1) {
        this.urlVideo1 = urlVideo1;
    }

    public String getIdCreator() {
        return idCreator;
    }

    public void setIdCreator(String idCreator) {
        this.idCreator = idCreator;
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
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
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
}

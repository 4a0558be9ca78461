/*
 * Holds one related post as parsed by Gson, and implements Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor share one order of seven values,
 * from id to typepost; adsDetail is left out of both.
 */
package sconnect.topshare.live.RetrofitEntities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostRelatedObj implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("duration")
    private long duration;
    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("views")
    private long views;
    @Expose
    @SerializedName("creator")
    private String creator;
    /**
     * typepost starts at 1, so an object parsed without a "typepost" key, or built with the
     * no-argument constructor, reports 1 rather than 0.
     */
    @Expose
    @SerializedName("typepost")
    private int typepost = 1;
    /**
     * Mapped from the hyphenated "ads-detail" key. It is not parceled, so an unparceled copy has
     * null here, as does an object made by the seven-argument constructor.
     */
    @Expose
    @SerializedName("ads-detail")
    private AdsDetail adsDetail = null;

    public PostRelatedObj() {
    }

    /**
     * Reads id, title, duration, thumb, views, creator and typepost in the order writeToParcel
     * writes them; adsDetail keeps its initial null.
     */
    protected PostRelatedObj(Parcel in) {
        id = in.readString();
        title = in.readString();
        duration = in.readLong();
        thumb = in.readString();
        views = in.readLong();
        creator = in.readString();
        typepost = in.readInt();
    }

    public PostRelatedObj(String id, String title, long duration, String thumb, long views, String creator, int typepost) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.thumb = thumb;
        this.views = views;
        this.creator = creator;
        this.typepost = typepost;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * duration is a primitive long, but the accessors use Long: the getter boxes the value, and
     * the setter unboxes its argument, so passing null throws a NullPointerException. getViews and
     * setViews behave the same way.
     */
    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Long getViews() {
        return views;
    }

    public void setViews(Long views) {
        this.views = views;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getTypepost() {
        return typepost;
    }

    public void setTypepost(int typepost) {
        this.typepost = typepost;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same seven values in the order the Parcel constructor reads them; the flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeLong(duration);
        parcel.writeString(thumb);
        parcel.writeLong(views);
        parcel.writeString(creator);
        parcel.writeInt(typepost);
    }

    public static final Creator<PostRelatedObj> CREATOR = new Creator<PostRelatedObj>() {
        @Override
        public PostRelatedObj createFromParcel(Parcel in) {
            return new PostRelatedObj(in);
        }

        @Override
        public PostRelatedObj[] newArray(int size) {
            return new PostRelatedObj[size];
        }
    };

    public AdsDetail getAdsDetail() {
        return adsDetail;
    }

    public void setAdsDetail(AdsDetail adsDetail) {
        this.adsDetail = adsDetail;
    }
}

/*
 * Gson-mapped, Parcelable summary of a related post: id, title, duration, thumb, views, creator
 * and typepost, plus an optional adsDetail. writeToParcel and the Parcel constructor move the
 * seven plain values in the same order. adsDetail travels only through JSON, so it is null after a
 * Parcel round trip.
 */
package sconnect.topshare.live.RetrofitModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostRelatedObj implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("duration")
    @Expose
    private long duration;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("views")
    @Expose
    private long views;
    @SerializedName("creator")
    @Expose
    private String creator;
    public PostRelatedObj() {
    }

    /**
     * Sets every field except adsDetail, which stays null.
     */
    public PostRelatedObj(String id, String title, long duration, String thumb, long views, String creator, int typepost) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.thumb = thumb;
        this.views = views;
        this.creator = creator;
        this.typepost=typepost;
    }

    /**
     * Stays 1 when the JSON omits typepost, because Gson builds through the no-argument
     * constructor and this initializer runs. The seven-argument constructor overwrites it.
     */
    @Expose
    @SerializedName("typepost")
    private int typepost=1;

    /**
     * Reads the seven values in the order writeToParcel writes them, with typepost last.
     */
    protected PostRelatedObj(Parcel in) {
        id = in.readString();
        title = in.readString();
        duration = in.readLong();
        thumb = in.readString();
        views = in.readLong();
        creator = in.readString();
        typepost=in.readInt();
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
     * Returns a Long boxed from the primitive field, so the result is never null.
     */
    public Long getDuration() {
        return duration;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException.
     * getViews and setViews behave the same way.
     */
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
     * The order of these writes must match the Parcel constructor. The flags argument is not used.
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

    /**
     * Filled only from the "ads-detail" JSON key. It is not parcelled.
     */
    @Expose
    @SerializedName("ads-detail")
    private AdsDetail adsDetail=null;
}

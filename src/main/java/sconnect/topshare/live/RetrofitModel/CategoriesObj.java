/*
 * A category record that Gson parses from JSON and that Realm stores as a row, since it extends
 * RealmObject. Realm needs the public no-argument constructor to create instances. Managed
 * instances are read and written through the getters and setters, not by touching the fields
 * directly.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class CategoriesObj extends RealmObject {

    public CategoriesObj() {
    }

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("type_cat")
    @Expose
    private int type_cat;

    @SerializedName("type_page")
    @Expose
    private int type_page;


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

    public int getType_page() {
        return type_page;
    }

    public void setType_page(int type_page) {
        this.type_page = type_page;
    }

    public int getType_cat() {
        return type_cat;
    }

    public void setType_cat(int type_cat) {
        this.type_cat = type_cat;
    }
}

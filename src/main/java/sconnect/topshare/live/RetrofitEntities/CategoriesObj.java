/*
 * Category entry that Gson fills from JSON and that also extends RealmObject, so the same class
 * can be stored in a Realm database. It holds a string id, a title, and the type_cat and type_page
 * codes, which use the same key names that the post-list request bodies send.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class CategoriesObj extends RealmObject {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("type_cat")
    private int type_cat;

    @Expose
    @SerializedName("type_page")
    private int type_page;


    /**
     * Realm requires a public no-argument constructor on its model classes.
     */
    public CategoriesObj() {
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

/*
 * Login request body that adds two int codes, type and osid, and three strings, indentity,
 * url_avatar and name, to BaseBodyObj's fields. Gson writes the ints even when they are 0, while
 * null strings are dropped under its default settings.
 */
package sconnect.topshare.live.RetrofitModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;

public class BodyLoginObj extends BaseBodyObj {

    @SerializedName("type")
    @Expose
    int type;
    @SerializedName("osid")
    @Expose
    int osid;
    /**
     * The JSON key is spelled "indentity" here; changing this annotation value changes the key the
     * server receives.
     */
    @SerializedName("indentity")
    @Expose
    String indentity;
    @SerializedName("url_avatar")
    @Expose
    String url_avatar;
    @SerializedName("name")
    @Expose
    String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOsid() {
        return osid;
    }

    public void setOsid(int osid) {
        this.osid = osid;
    }

    public String getIndentity() {
        return indentity;
    }

    public void setIndentity(String indentity) {
        this.indentity = indentity;
    }

    public String getUrl_avatar() {
        return url_avatar;
    }

    public void setUrl_avatar(String url_avatar) {
        this.url_avatar = url_avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

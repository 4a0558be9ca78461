/*
 * Request body with an integer type code, an OS id and three strings: identity, avatar URL and
 * display name. Gson writes each under its own key next to the inherited BaseBodyObj fields.
 */
package sconnect.topshare.live.RetrofitEntities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyLoginObj extends BaseBodyObj {

    @Expose
    @SerializedName("type")
    int type;

    /**
     * Sent as osid, as in BodyGetTopic, not as os_id.
     */
    @Expose
    @SerializedName("osid")
    int osid;

    @Expose
    @SerializedName("indentity")
    String indentity;

    @Expose
    @SerializedName("url_avatar")
    String url_avatar;

    @Expose
    @SerializedName("name")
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

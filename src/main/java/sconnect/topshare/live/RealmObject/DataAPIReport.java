/*
 * Realm-stored record of four string fields (time, duration, api, description), each read and
 * written through a plain getter and setter. Realm builds it through the implicit public
 * no-argument constructor.
 */
package sconnect.topshare.live.RealmObject;

import io.realm.RealmObject;

public class DataAPIReport extends RealmObject {
    /**
     * time and duration are stored as text, so Realm sorts them lexicographically, for example
     * "10" before "9".
     */
    String time;
    String duration;
    String api;
    String description;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

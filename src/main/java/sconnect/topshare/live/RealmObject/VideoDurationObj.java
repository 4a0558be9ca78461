/*
 * Realm-stored record pairing a post id with a duration and a time, all kept as strings and
 * accessed only through getters and setters. Its shape matches DataVideoPlayReport, which names
 * the id field postId.
 */
package sconnect.topshare.live.RealmObject;

import io.realm.RealmObject;

public class VideoDurationObj extends RealmObject {
    private String idPost;
    private String duration;
    private String time;
    /**
     * The empty public constructor is what Realm uses to create instances, so it must not be
     * removed.
     */
    public VideoDurationObj(){

    }

    public String getIdPost() {
        return idPost;
    }

    public void setIdPost(String idPost) {
        this.idPost = idPost;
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
}

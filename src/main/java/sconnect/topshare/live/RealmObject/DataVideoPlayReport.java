/*
 * Realm-stored record pairing a post id with a duration and a time, all kept as strings. It has
 * the same shape as VideoDurationObj, which names the id field idPost.
 */
package sconnect.topshare.live.RealmObject;

import io.realm.RealmObject;

public class DataVideoPlayReport extends RealmObject {
    String duration;
    String postId;
    String time;

    /**
     * Realm creates instances through this public no-argument constructor, so it must stay even
     * though it is empty.
     */
    public DataVideoPlayReport(){}

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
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

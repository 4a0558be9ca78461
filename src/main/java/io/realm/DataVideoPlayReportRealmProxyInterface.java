/*
 * Declares Realm accessor pairs for a video play report row with string time, duration and postId.
 */
package io.realm;

public interface DataVideoPlayReportRealmProxyInterface {
    public String realmGet$time();
    public String realmGet$duration();
    public String realmGet$postId();
    public void realmSet$time(String value);
    public void realmSet$duration(String value);
    public void realmSet$postId(String value);
}

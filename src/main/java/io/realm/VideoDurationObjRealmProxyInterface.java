/*
 * Declares Realm get and set pairs for a row of three strings: idPost, time and duration.
 */
package io.realm;

public interface VideoDurationObjRealmProxyInterface {
    public String realmGet$idPost();
    public String realmGet$time();
    public String realmGet$duration();
    public void realmSet$idPost(String value);
    public void realmSet$time(String value);
    public void realmSet$duration(String value);
}

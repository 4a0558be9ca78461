/*
 * Declares Realm get and set accessors for an API report row that holds four strings: time,
 * duration, api and description.
 */
package io.realm;

public interface DataAPIReportRealmProxyInterface {
    public String realmGet$time();
    public String realmGet$duration();
    public String realmGet$api();
    public String realmGet$description();
    public void realmSet$time(String value);
    public void realmSet$duration(String value);
    public void realmSet$api(String value);
    public void realmSet$description(String value);
}

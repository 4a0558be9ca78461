/*
 * Declares Realm get and set accessor pairs for a category row: string id and title, int type_page
 * and type_cat.
 */
package io.realm;

public interface CategoriesObjRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$title();
    public int realmGet$type_page();
    public int realmGet$type_cat();
    public void realmSet$id(String value);
    public void realmSet$title(String value);
    public void realmSet$type_page(int value);
    public void realmSet$type_cat(int value);
}

/*
 * Declares the Realm accessor contract for a cached post overview row with 31 fields. Each field
 * is reached through a realmGet$ getter and a realmSet$ setter of the same type. The getters come
 * first and the setters follow in the same field order.
 */
package io.realm;

public interface PostOverviewCacheRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$id_page_cat();
    public String realmGet$name();
    public String realmGet$creator();
    public String realmGet$avatarCreator();
    public String realmGet$urlVideo();
    public String realmGet$url_video1();
    /**
     * duration shares the long type with like, dislike, share and comment; every other numeric
     * field in this row is an int.
     */
    public long realmGet$duration();
    public String realmGet$idNetWork();
    public String realmGet$thumb();
    public long realmGet$like();
    public long realmGet$dislike();
    public long realmGet$share();
    public long realmGet$comment();
    public String realmGet$urlShare();
    /**
     * islike and isdislike are ints, not booleans; isAds is the only boolean field in the row.
     */
    public int realmGet$islike();
    public int realmGet$isdislike();
    public int realmGet$typepost();
    public int realmGet$typePage();
    public String realmGet$switchInfo();
    public int realmGet$typeCat();
    public String realmGet$idCache();
    public int realmGet$idRandom();
    public int realmGet$offset();
    public String realmGet$media_stream_url();
    public String realmGet$origin_url();
    public int realmGet$typeAd();
    public boolean realmGet$isAds();
    public int realmGet$width();
    public int realmGet$height();
    public int realmGet$typeUnitAd();
    /**
     * Setters mirror the getters above one for one with the same parameter types, so changing a
     * field's type means changing both its getter and its setter.
     */
    public void realmSet$id(String value);
    public void realmSet$id_page_cat(String value);
    public void realmSet$name(String value);
    public void realmSet$creator(String value);
    public void realmSet$avatarCreator(String value);
    public void realmSet$urlVideo(String value);
    public void realmSet$url_video1(String value);
    public void realmSet$duration(long value);
    public void realmSet$idNetWork(String value);
    public void realmSet$thumb(String value);
    public void realmSet$like(long value);
    public void realmSet$dislike(long value);
    public void realmSet$share(long value);
    public void realmSet$comment(long value);
    public void realmSet$urlShare(String value);
    public void realmSet$islike(int value);
    public void realmSet$isdislike(int value);
    public void realmSet$typepost(int value);
    public void realmSet$typePage(int value);
    public void realmSet$switchInfo(String value);
    public void realmSet$typeCat(int value);
    public void realmSet$idCache(String value);
    public void realmSet$idRandom(int value);
    public void realmSet$offset(int value);
    public void realmSet$media_stream_url(String value);
    public void realmSet$origin_url(String value);
    public void realmSet$typeAd(int value);
    public void realmSet$isAds(boolean value);
    public void realmSet$width(int value);
    public void realmSet$height(int value);
    public void realmSet$typeUnitAd(int value);
}

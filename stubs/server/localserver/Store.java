/*
 * handle passes each request to a private method, which reads its fields with str and intOf, so
 * missing values become "" or 0. Most of these methods look the user up in the token map and
 * answer with an rc/rd object from ok or err. Posts get a rising seq from clock in publication
 * order. Held posts keep seq 0 and stay out of published and newestFirst until publishPost gives
 * them the next value. A first-page getlistpost stores the clock under the device key, and
 * getpostnew counts posts with a later seq, so it answers 0 until that call.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * In-memory state of the local stand-in server (replaces the app's server data): categories,
 * creators and posts from the seed, and the users, tokens, follows, comments, actions,
 * notifications and reports that requests create. {@link #handle} computes the reply of each
 * endpoint of the app's Service/APIService from the request body and this state. Every method
 * is synchronized, so the server's threads see one consistent state.
 */
final class Store {

    static final int PAGE_SIZE = 10;
    /** The format the app's comment and notification rows parse. */
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60000L;

    private final JsonObject seed;
    private final long startTime = System.currentTimeMillis();

    private final List<JsonObject> categories = new ArrayList<>();
    private final Map<String, Creator> creators = new LinkedHashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> usersByIdentity = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** Device, page type and category -> the clock at that device's last first-page list. */
    private final Map<String, Long> lastListed = new HashMap<>();
    private final Set<String> ratingShown = new HashSet<>();
    private final Map<String, List<JsonObject>> reports = new LinkedHashMap<>();
    private final List<JsonObject> actions = new ArrayList<>();

    /** Orders posts by publication; a post is new to a device when its seq passed the device's mark. */
    private long clock;
    private int nextUser;
    private int nextComment;
    private int nextNotify;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            categories.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("creators")) {
            JsonObject o = e.getAsJsonObject();
            Creator c = new Creator();
            c.id = o.get("id").getAsString();
            c.name = o.get("name").getAsString();
            c.urlAvatar = o.get("url_avatar").getAsString();
            c.baseFollowers = o.get("followers").getAsInt();
            c.following = o.get("following").getAsInt();
            creators.put(c.id, c);
        }
        List<JsonObject> seedPosts = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            seedPosts.add(e.getAsJsonObject());
        }
        // oldest first, so seq grows with publication time
        Collections.sort(seedPosts, (a, b) -> Long.compare(intOf(b, "age_minutes"), intOf(a, "age_minutes")));
        for (JsonObject o : seedPosts) {
            Post p = new Post();
            p.src = o;
            p.id = o.get("id").getAsString();
            p.creatorId = o.get("id_creator").getAsString();
            p.typepost = o.get("typepost").getAsInt();
            p.typePage = o.get("type_page").getAsInt();
            for (JsonElement c : o.getAsJsonArray("cats")) {
                p.cats.add(c.getAsInt());
            }
            p.held = o.has("held") && o.get("held").getAsBoolean();
            p.seq = p.held ? 0 : ++clock;
            p.views = o.get("views").getAsLong();
            p.like = o.get("like").getAsLong();
            p.dislike = o.get("dislike").getAsLong();
            p.share = o.get("share").getAsLong();
            posts.put(p.id, p);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = "cm" + (++nextComment);
            c.postId = o.get("post").getAsString();
            c.name = o.get("name").getAsString();
            c.urlAvatar = o.get("url_avatar").getAsString();
            c.text = o.get("comment").getAsString();
            c.date = startTime - intOf(o, "age_minutes") * MINUTE;
            c.baseLike = intOf(o, "like");
            comments.put(c.id, c);
            Post p = posts.get(c.postId);
            if (p != null) {
                p.comment++;
            }
        }
    }

    // ---------------------------------------------------------------- dispatch

    /**
     * The reply of one endpoint (the path of Service/APIService), or null for an unknown one.
     * Endpoints that need a login answer rc -1 for an empty, unknown or dropped token.
     */
    synchronized JsonElement handle(String endpoint, JsonObject b) {
        switch (endpoint) {
            case "login": return login(b);
            case "logout": return logout(b);
            case "getuserinfo": return getUserInfo(b);
            case "getconfigapp": return getConfigApp();
            case "getconfigbannerad": return getConfigBannerAd(b);
            case "getconfigpreloadad": return getConfigPreloadAd();
            case "getcategory": return getCategory();
            case "getlistpost": return getListPost(b);
            case "getpostnew": return getPostNew(b);
            case "getdetailpost": return getDetailPost(b);
            case "getlistrecommend": return getListRecommend(b);
            case "useraction": return userAction(b);
            case "getuserhis": return getUserHis(b);
            case "commentpost": return commentPost(b);
            case "getlistcommend": return getListComment(b);
            case "likecomment": return likeComment(b);
            case "followcreator": return followCreator(b);
            case "getlistfollow": return getListFollow(b);
            case "getcreatordetail": return getCreatorDetail(b);
            case "getcreatorlistpost": return getCreatorListPost(b);
            case "findpost": return findPost(b);
            case "gettopic": return getTopic(b);
            case "getusernotify": return getUserNotify(b);
            case "setstatenotify": return setStateNotify(b);
            case "getlinkstream": return getLinkStream(b);
            case "showpopuprating": return showPopupRating(b);
            case "reportlink":
            case "reportprogress":
                return storeReport(endpoint, b);
            case "sendvideodata":
            case "videoplaysuccess":
            case "apiresponsetime":
                if (!b.has("datas") || !b.get("datas").isJsonArray()) {
                    return err(1, "datas missing");
                }
                return storeReport(endpoint, b);
            case "sendfeedback":
                if (str(b, "content").trim().isEmpty()) {
                    return err(1, "content is empty");
                }
                return storeReport(endpoint, b);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- account

    private JsonElement login(JsonObject b) {
        int type = intOf(b, "type");
        String identity = str(b, "indentity");
        if (type < 1 || type > 3 || identity.isEmpty()) {
            return err(1, "type and indentity are required");
        }
        String key = type + ":" + identity;
        User u = usersByIdentity.get(key);
        if (u == null) {
            u = new User();
            u.id = "u" + (++nextUser);
            users.put(u.id, u);
            usersByIdentity.put(key, u);
            addWelcomeNotifications(u);
        }
        if (!str(b, "name").isEmpty()) {
            u.name = str(b, "name");
        }
        if (!str(b, "url_avatar").isEmpty()) {
            u.urlAvatar = str(b, "url_avatar");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        JsonObject r = ok();
        r.addProperty("token", token);
        return r;
    }

    private JsonElement logout(JsonObject b) {
        if (userOf(b) == null) {
            return expired();
        }
        tokens.remove(str(b, "token"));
        return ok();
    }

    private JsonElement getUserInfo(JsonObject b) {
        User u = userOf(b);
        if (u == null) {
            return expired();
        }
        JsonObject d = new JsonObject();
        d.addProperty("name", u.name);
        d.addProperty("url_avatar", u.urlAvatar);
        d.addProperty("acc_id", u.id);
        JsonObject r = ok();
        r.add("datas", d);
        return r;
    }

    private JsonElement getTopic(JsonObject b) {
        JsonArray topics = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("topics")) {
            topics.add(t);
        }
        User u = userOf(b);
        if (u != null) {
            topics.add("user_" + u.id);
        }
        JsonObject r = ok();
        r.add("topics", topics);
        return r;
    }

    // ---------------------------------------------------------------- configuration

    /** The bare array of ad slots per page (no rc): page, typead, typeshow, timeshow, timereload. */
    private JsonElement getConfigApp() {
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("ad_config")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            for (String k : new String[]{"page", "typead", "typeshow", "timeshow", "timereload"}) {
                c.add(k, o.get(k));
            }
            a.add(c);
        }
        return a;
    }

    /** The banner and full-screen ad details whose "screens" list holds the requested type. */
    private JsonElement getConfigBannerAd(JsonObject b) {
        int type = intOf(b, "type");
        JsonArray datas = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banner_ads")) {
            JsonObject o = e.getAsJsonObject();
            boolean match = false;
            for (JsonElement s : o.getAsJsonArray("screens")) {
                match |= s.getAsInt() == type;
            }
            if (match) {
                JsonObject d = o.deepCopy();
                d.remove("screens");
                datas.add(d);
            }
        }
        JsonObject r = ok();
        r.add("datas", datas);
        return r;
    }

    private JsonElement getConfigPreloadAd() {
        JsonObject r = ok();
        r.add("post_load", seed.get("post_load"));
        return r;
    }

    private JsonElement getCategory() {
        JsonArray datas = new JsonArray();
        for (JsonObject c : categories) {
            datas.add(c.deepCopy());
        }
        JsonObject r = ok();
        r.add("datas", datas);
        return r;
    }

    // ---------------------------------------------------------------- posts

    /**
     * One page of a category, newest first, with this user's like flags. Each ad_config entry of
     * this page type that has an "ads-detail" puts one ad row (no id, only "ads-detail") at its
     * position, counted in the rows of the page, when the page has that many posts.
     */
    private JsonElement getListPost(JsonObject b) {
        int typePage = intOf(b, "type_page");
        int typeCat = intOf(b, "type_cat");
        int offset = intOf(b, "offset");
        User u = userOf(b);
        List<Post> list = postsOf(typePage, typeCat);
        if (offset <= 1) {
            lastListed.put(listKey(b, typePage, typeCat), clock);
        }
        List<JsonElement> rows = new ArrayList<>();
        for (Post p : page(list, offset)) {
            rows.add(overview(p, u));
        }
        if (!rows.isEmpty()) {
            List<JsonObject> ads = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("ad_config")) {
                JsonObject o = e.getAsJsonObject();
                if (intOf(o, "page") == typePage && o.has("ads-detail")) {
                    ads.add(o.getAsJsonObject("ads-detail"));
                }
            }
            Collections.sort(ads, (x, y) -> Integer.compare(intOf(x, "position"), intOf(y, "position")));
            for (JsonObject ad : ads) {
                int pos = intOf(ad, "position");
                if (pos >= 0 && pos <= rows.size()) {
                    JsonObject row = new JsonObject();
                    row.add("ads-detail", ad.deepCopy());
                    rows.add(pos, row);
                }
            }
        }
        JsonArray datas = new JsonArray();
        for (JsonElement row : rows) {
            datas.add(row);
        }
        JsonObject r = ok();
        r.add("datas", datas);
        return r;
    }

    /** Posts of the category published after this device's last first-page list of it. */
    private JsonElement getPostNew(JsonObject b) {
        int typePage = intOf(b, "type_page");
        int typeCat = intOf(b, "type_cat");
        Long mark = lastListed.get(listKey(b, typePage, typeCat));
        int count = 0;
        if (mark != null) {
            for (Post p : postsOf(typePage, typeCat)) {
                if (p.seq > mark) {
                    count++;
                }
            }
        }
        JsonObject r = ok();
        r.addProperty("count", count);
        return r;
    }

    private JsonElement getDetailPost(JsonObject b) {
        Post p = published(str(b, "id"));
        if (p == null) {
            return err(2, "post not found");
        }
        User u = userOf(b);
        Creator c = creators.get(p.creatorId);
        JsonObject d = new JsonObject();
        d.addProperty("id", p.id);
        d.addProperty("title", p.title());
        d.addProperty("creator", c.name);
        d.addProperty("id_creator", c.id);
        d.addProperty("avatar_creator", c.urlAvatar);
        d.addProperty("Isfollow_creator", u != null && u.follows.contains(c.id) ? 1 : 0);
        d.addProperty("views", p.views);
        d.addProperty("like", p.like);
        d.addProperty("dislike", p.dislike);
        d.addProperty("comment", p.comment);
        d.addProperty("share", p.share);
        d.addProperty("issave", u != null && u.saved.contains(p.id) ? 1 : 0);
        d.addProperty("islike", u != null && u.liked.contains(p.id) ? 1 : 0);
        d.addProperty("isdislike", u != null && u.disliked.contains(p.id) ? 1 : 0);
        d.addProperty("typepost", p.typepost);
        addMedia(d, p);
        JsonObject r = ok();
        r.add("datas", d);
        return r;
    }

    /** Up to one page of other posts of the same page type, newest first. */
    private JsonElement getListRecommend(JsonObject b) {
        Post p = published(str(b, "id"));
        if (p == null) {
            return err(2, "post not found");
        }
        List<Post> others = new ArrayList<>();
        for (Post o : newestFirst()) {
            if (o != p && o.typePage == p.typePage) {
                others.add(o);
            }
        }
        return relatedList(page(others, 1));
    }

    private JsonElement findPost(JsonObject b) {
        int type = intOf(b, "type");
        String keyword = str(b, "keyword").toLowerCase(Locale.ROOT);
        List<Post> found = new ArrayList<>();
        for (Post p : newestFirst()) {
            boolean pageMatch = (type != 2 && type != 3) || p.typePage == type;
            if (pageMatch && p.title().toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(p);
            }
        }
        return relatedList(page(found, intOf(b, "offset")));
    }

    /**
     * type_action: 1 like, 2 unlike, 3 dislike, 4 undo dislike, 5 and 13 share, 6 play and 12
     * replay (a view and a history entry), 7 save, 8 unsave; 9 comment, 10 logout and 11 scroll
     * are only recorded. Like, dislike and save are sets: a repeat changes no count.
     */
    private JsonElement userAction(JsonObject b) {
        User u = userOf(b);
        if (u == null) {
            return expired();
        }
        int action = intOf(b, "type_action");
        Post p = published(str(b, "id"));
        if (p == null) {
            return err(2, "post not found");
        }
        switch (action) {
            case 1:
                if (u.liked.add(p.id)) {
                    p.like++;
                }
                break;
            case 2:
                if (u.liked.remove(p.id)) {
                    p.like--;
                }
                break;
            case 3:
                if (u.disliked.add(p.id)) {
                    p.dislike++;
                }
                break;
            case 4:
                if (u.disliked.remove(p.id)) {
                    p.dislike--;
                }
                break;
            case 5:
            case 13:
                p.share++;
                break;
            case 6:
            case 12:
                p.views++;
                u.history.remove(p.id);
                u.history.add(p.id);
                break;
            case 7:
                u.saved.add(p.id);
                break;
            case 8:
                u.saved.remove(p.id);
                break;
            case 9:
            case 10:
            case 11:
                break;
            default:
                return err(1, "unknown type_action");
        }
        JsonObject a = new JsonObject();
        a.addProperty("user", u.id);
        a.addProperty("id", p.id);
        a.addProperty("type_action", action);
        actions.add(a);
        return ok();
    }

    /** type 0 history (plays), 1 liked, 2 saved; most recent first. */
    private JsonElement getUserHis(JsonObject b) {
        User u = userOf(b);
        if (u == null) {
            return expired();
        }
        Set<String> source;
        switch (intOf(b, "type")) {
            case 0: source = u.history; break;
            case 1: source = u.liked; break;
            case 2: source = u.saved; break;
            default: return err(1, "unknown type");
        }
        List<Post> list = new ArrayList<>();
        for (String id : source) {
            Post p = posts.get(id);
            if (p != null) {
                list.add(0, p);
            }
        }
        JsonArray datas = new JsonArray();
        for (Post p : page(list, intOf(b, "offset"))) {
            Creator c = creators.get(p.creatorId);
            JsonObject h = new JsonObject();
            h.addProperty("title", p.title());
            h.addProperty("creator", c.name);
            h.addProperty("id_creator", c.id);
            h.addProperty("Isfollow_creator", u.follows.contains(c.id) ? 1 : 0);
            h.addProperty("thumb", str(p.src, "thumb"));
            h.addProperty("typepost", p.typepost);
            h.addProperty("url_video", str(p.src, "url_video"));
            h.addProperty("url_video1", str(p.src, "url_video1"));
            h.addProperty("duration", p.src.get("duration").getAsLong());
            h.addProperty("issave", u.saved.contains(p.id) ? 1 : 0);
            h.addProperty("like", p.like);
            h.addProperty("dislike", p.dislike);
            h.addProperty("comment", p.comment);
            h.addProperty("share", p.share);
            h.addProperty("views", p.views);
            JsonObject row = ok();
            row.addProperty("id", p.id);
            row.add("datas", h);
            datas.add(row);
        }
        JsonObject r = ok();
        r.add("datas", datas);
        return r;
    }

    // ---------------------------------------------------------------- comments

    private JsonElement commentPost(JsonObject b) {
        User u = userOf(b);
        if (u == null) {
            return expired();
        }
        Post p = published(str(b, "id"));
        if (p == null) {
            return err(2, "post not found");
        }
        String text = str(b, "content").trim();
        if (text.isEmpty()) {
            return err(1, "content is empty");
        }
        Comment c = new Comment();
        c.id = "cm" + (++nextComment);
        c.postId = p.id;
        c.userId = u.id;
        c.name = u.name;
        c.urlAvatar = u.urlAvatar;
        c.text = text;
        c.date = System.currentTimeMillis();
        comments.put(c.id, c);
        p.comment++;
        return ok();
    }

    /** Comments of a post, newest first, with this user's like flag. */
    private JsonElement getListComment(JsonObject b) {
        Post p = published(str(b, "id"));
        if (p == null) {
            return err(2, "post not found");
        }
        User u = userOf(b);
        JsonArray datas = new JsonArray();
        for (Comment c : page(commentsOf(p.id), intOf(b, "offset"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("url_avatar", c.urlAvatar);
            o.addProperty("comment", c.text);
            o.addProperty("date", format(c.date));
            o.addProperty("like", c.baseLike + c.likers.size());
            o.addProperty("islike", u != null && c.likers.contains(u.id) ? 1 : 0);
            datas.add(o);
        }
        JsonObject r = ok();
        r.add("datas", datas);
        return r;
    }

    private JsonElement likeComment(JsonObject b) {
        User u = userOf(b);
        if (u == null) {
            return expired();
        }
        Comment c = comments.get(str(b, "cmtid"));
        if (c == null) {
            return err(2, "comment not found");
        }
        int type = intOf(b, "type");
        if (type == 1) {
            c.likers.add(u.id);
        } else if (type == 0) {
            c.likers.remove(u.id);
        } else {
            return err(1, "unknown type");
        }
        return ok();
    }

    // ---------------------------------------------------------------- creators

    /** act 1 follows, 2 unfollows; both set the state rather than toggle it. */
    private JsonElement followCreator(JsonObject b) {
        User u = userOf(b);
        if (u == null) {
            return expired();
        }
        Creator c = creators.get(str(b, "id"));
        if (c == null) {
            return err(2, "creator not found");
        }
        int act = intOf(b, "act");
        if (act == 1) {
            u.follows.add(c.id);
        } else if (act == 2) {
            u.follows.remove(c.id);
        } else {
            return err(1, "unknown act");
        }
        return ok();
    }

    /** Followed creators, most recently followed first. */
    private JsonElement getListFollow(JsonObject b) {
        User u = userOf(b);
        if (u == null) {
            return expired();
        }
        List<Creator> list = new ArrayList<>();
        for (String id : u.follows) {
            list.add(0, creators.get(id));
        }
        JsonArray datas = new JsonArray();
        for (Creator c : page(list, intOf(b, "offset"))) {
            datas.add(creatorJson(c, u));
        }
        JsonObject r = ok();
        r.add("datas", datas);
        return r;
    }

    private JsonElement getCreatorDetail(JsonObject b) {
        Creator c = creators.get(str(b, "id"));
        if (c == null) {
            return err(2, "creator not found");
        }
        JsonObject r = ok();
        r.add("datas", creatorJson(c, userOf(b)));
        return r;
    }

    private JsonElement getCreatorListPost(JsonObject b) {
        Creator c = creators.get(str(b, "id"));
        if (c == null) {
            return err(2, "creator not found");
        }
        return relatedList(page(postsOfCreator(c.id), intOf(b, "offset")));
    }

    // ---------------------------------------------------------------- notifications

    private JsonElement getUserNotify(JsonObject b) {
        User u = userOf(b);
        if (u == null) {
            return expired();
        }
        List<JsonObject> list = new ArrayList<>(u.notifications);
        Collections.reverse(list);
        JsonArray datas = new JsonArray();
        for (JsonObject n : page(list, intOf(b, "offset"))) {
            datas.add(n.deepCopy());
        }
        JsonObject r = ok();
        r.add("datas", datas);
        return r;
    }

    /** Marks one of the user's notifications read (status 1). */
    private JsonElement setStateNotify(JsonObject b) {
        User u = userOf(b);
        if (u == null) {
            return expired();
        }
        String id = str(b, "id");
        for (JsonObject n : u.notifications) {
            if (n.get("id").getAsString().equals(id)) {
                n.addProperty("status", 1);
                return ok();
            }
        }
        return err(2, "notification not found");
    }

    /** Seed notifications of a new user; routing fields are filled from the post or creator. */
    private void addWelcomeNotifications(User u) {
        for (JsonElement e : seed.getAsJsonArray("welcome_notifications")) {
            JsonObject t = e.getAsJsonObject();
            Post p = posts.get(str(t, "postId"));
            Creator c = p != null ? creators.get(p.creatorId) : creators.get(str(t, "uid"));
            String image = p != null ? str(p.src, "thumb") : c != null ? c.urlAvatar : "";
            notify(u, intOf(t, "type"), intOf(t, "destination"), str(t, "title"), str(t, "content"), image,
                    p != null ? p.id : "", c, startTime - intOf(t, "age_minutes") * MINUTE);
        }
    }

    private void notify(User u, int type, int destination, String title, String content, String image,
                        String postId, Creator c, long date) {
        JsonObject n = new JsonObject();
        n.addProperty("id", "n" + (++nextNotify));
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("image", image);
        n.addProperty("date", format(date));
        n.addProperty("status", 0);
        n.addProperty("type", type);
        n.addProperty("destination", destination);
        n.addProperty("postId", postId);
        n.addProperty("uid", c != null ? c.id : "");
        n.addProperty("name", c != null ? c.name : "");
        n.addProperty("img", c != null ? c.urlAvatar : "");
        u.notifications.add(n);
    }

    // ---------------------------------------------------------------- links, rating, reports

    /** Maps a known origin URL to its playable URL on this server; datas is never null. */
    private JsonElement getLinkStream(JsonObject b) {
        String origin = str(b, "origin_url");
        String url = null;
        if (!origin.isEmpty()) {
            for (Post p : posts.values()) {
                if (origin.equals(str(p.src, "origin_url")) && p.src.has("stream_url")) {
                    url = str(p.src, "stream_url");
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("url", url != null ? url : "");
        JsonObject r = url != null ? ok() : err(2, "unknown origin_url");
        r.add("datas", d);
        return r;
    }

    /** 1 the first time for this user (or, logged out, this device) and type, then 0. */
    private JsonElement showPopupRating(JsonObject b) {
        User u = userOf(b);
        String who = u != null ? "user:" + u.id : "device:" + str(b, "deviceid");
        JsonObject r = ok();
        r.addProperty("isshow", ratingShown.add(who + ":" + intOf(b, "type")) ? 1 : 0);
        return r;
    }

    private JsonElement storeReport(String endpoint, JsonObject b) {
        List<JsonObject> list = reports.get(endpoint);
        if (list == null) {
            list = new ArrayList<>();
            reports.put(endpoint, list);
        }
        list.add(b.deepCopy());
        return ok();
    }

    // ---------------------------------------------------------------- read API for tests

    synchronized List<JsonObject> reports(String endpoint) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> list = reports.get(endpoint);
        if (list != null) {
            for (JsonObject o : list) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    synchronized List<JsonObject> comments(String postId) {
        List<JsonObject> out = new ArrayList<>();
        for (Comment c : commentsOf(postId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("user", c.userId != null ? c.userId : "");
            o.addProperty("name", c.name);
            o.addProperty("comment", c.text);
            o.addProperty("like", c.baseLike + c.likers.size());
            out.add(o);
        }
        return out;
    }

    synchronized List<String> follows(String userId) {
        User u = users.get(userId);
        return u != null ? new ArrayList<>(u.follows) : new ArrayList<String>();
    }

    synchronized String userIdForToken(String token) {
        User u = tokens.get(token);
        return u != null ? u.id : null;
    }

    synchronized List<JsonObject> notifications(String userId) {
        List<JsonObject> out = new ArrayList<>();
        User u = users.get(userId);
        if (u != null) {
            for (JsonObject n : u.notifications) {
                out.add(n.deepCopy());
            }
        }
        return out;
    }

    synchronized List<JsonObject> userActions() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : actions) {
            out.add(a.deepCopy());
        }
        return out;
    }

    synchronized JsonObject post(String id) {
        Post p = posts.get(id);
        if (p == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("title", p.title());
        o.addProperty("views", p.views);
        o.addProperty("like", p.like);
        o.addProperty("dislike", p.dislike);
        o.addProperty("comment", p.comment);
        o.addProperty("share", p.share);
        o.addProperty("held", p.held);
        return o;
    }

    /**
     * Publishes a post the seed holds back ("held": true): it becomes the newest post of its
     * categories, and every follower of its creator gets a notification of type 2 for it.
     */
    synchronized boolean publishPost(String id) {
        Post p = posts.get(id);
        if (p == null || !p.held) {
            return false;
        }
        p.held = false;
        p.seq = ++clock;
        Creator c = creators.get(p.creatorId);
        for (User u : users.values()) {
            if (u.follows.contains(c.id)) {
                notify(u, 2, -1, "New post", c.name + " posted: " + p.title(), str(p.src, "thumb"), p.id, c,
                        System.currentTimeMillis());
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- helpers

    private User userOf(JsonObject b) {
        return tokens.get(str(b, "token"));
    }

    private static String listKey(JsonObject b, int typePage, int typeCat) {
        String device = str(b, "deviceid");
        return (device.isEmpty() ? "token:" + str(b, "token") : device) + "|" + typePage + "|" + typeCat;
    }

    private Post published(String id) {
        Post p = posts.get(id);
        return p != null && !p.held ? p : null;
    }

    private List<Post> newestFirst() {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (!p.held) {
                list.add(p);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.seq, a.seq));
        return list;
    }

    /** Published posts of the category (type_page, type_cat), newest first; none for an unknown one. */
    private List<Post> postsOf(int typePage, int typeCat) {
        List<Post> list = new ArrayList<>();
        boolean known = false;
        for (JsonObject c : categories) {
            known |= intOf(c, "type_page") == typePage && intOf(c, "type_cat") == typeCat;
        }
        if (known) {
            for (Post p : newestFirst()) {
                if (p.cats.contains(typeCat)) {
                    list.add(p);
                }
            }
        }
        return list;
    }

    private List<Post> postsOfCreator(String creatorId) {
        List<Post> list = new ArrayList<>();
        for (Post p : newestFirst()) {
            if (p.creatorId.equals(creatorId)) {
                list.add(p);
            }
        }
        return list;
    }

    private List<Comment> commentsOf(String postId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.postId.equals(postId)) {
                list.add(0, c);
            }
        }
        return list;
    }

    private int followers(Creator c) {
        int n = c.baseFollowers;
        for (User u : users.values()) {
            if (u.follows.contains(c.id)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject creatorJson(Creator c, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("url_avatar", c.urlAvatar);
        o.addProperty("count_post", postsOfCreator(c.id).size());
        o.addProperty("followers", followers(c));
        o.addProperty("following", c.following);
        o.addProperty("Isfollow_creator", u != null && u.follows.contains(c.id) ? 1 : 0);
        return o;
    }

    /** A feed row as PostOverviewObj reads it. */
    private JsonObject overview(Post p, User u) {
        Creator c = creators.get(p.creatorId);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.title());
        o.addProperty("creator", c.name);
        o.addProperty("avatar_creator", c.urlAvatar);
        o.addProperty("duration", p.src.get("duration").getAsLong());
        o.addProperty("like", p.like);
        o.addProperty("dislike", p.dislike);
        o.addProperty("comment", p.comment);
        o.addProperty("share", p.share);
        o.addProperty("islike", u != null && u.liked.contains(p.id) ? 1 : 0);
        o.addProperty("isdislike", u != null && u.disliked.contains(p.id) ? 1 : 0);
        o.addProperty("typepost", p.typepost);
        addMedia(o, p);
        return o;
    }

    private static void addMedia(JsonObject o, Post p) {
        o.addProperty("thumb", str(p.src, "thumb"));
        o.addProperty("url_video", str(p.src, "url_video"));
        o.addProperty("url_video1", str(p.src, "url_video1"));
        o.addProperty("media_stream_url", str(p.src, "media_stream_url"));
        o.addProperty("origin_url", str(p.src, "origin_url"));
        o.addProperty("url_share", str(p.src, "url_share"));
        o.addProperty("width", intOf(p.src, "width"));
        o.addProperty("heigth", intOf(p.src, "height"));
    }

    /** A {rc, rd, datas} reply of PostRelatedObj rows. */
    private JsonObject relatedList(List<Post> list) {
        JsonArray datas = new JsonArray();
        for (Post p : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("title", p.title());
            o.addProperty("duration", p.src.get("duration").getAsLong());
            o.addProperty("thumb", str(p.src, "thumb"));
            o.addProperty("views", p.views);
            o.addProperty("creator", creators.get(p.creatorId).name);
            o.addProperty("typepost", p.typepost);
            datas.add(o);
        }
        JsonObject r = ok();
        r.add("datas", datas);
        return r;
    }

    /** Page offset (1-based; 0 or less reads as 1) of PAGE_SIZE items; past the end it is empty. */
    static <T> List<T> page(List<T> all, int offset) {
        int from = (Math.max(offset, 1) - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static JsonObject ok() {
        return err(0, "");
    }

    static JsonObject err(int rc, String rd) {
        JsonObject r = new JsonObject();
        r.addProperty("rc", rc);
        r.addProperty("rd", rd);
        return r;
    }

    private static JsonObject expired() {
        return err(-1, "token expired");
    }

    /** A string member, "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An int member (a number or a numeric string), 0 when absent or not a number. */
    static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        try {
            return p.isNumber() ? p.getAsInt() : Integer.parseInt(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String format(long time) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date(time));
    }

    // ---------------------------------------------------------------- records

    private static final class Creator {
        String id;
        String name;
        String urlAvatar;
        int baseFollowers;
        int following;
    }

    private static final class Post {
        JsonObject src;
        String id;
        String creatorId;
        int typepost;
        int typePage;
        final Set<Integer> cats = new HashSet<>();
        boolean held;
        long seq;
        long views;
        long like;
        long dislike;
        long share;
        long comment;

        String title() {
            return src.get("title").getAsString();
        }
    }

    private static final class Comment {
        String id;
        String postId;
        String userId;
        String name;
        String urlAvatar;
        String text;
        long date;
        long baseLike;
        final Set<String> likers = new HashSet<>();
    }

    /** A signed-in user; the ordered sets keep the order of the last change, oldest first. */
    private static final class User {
        String id;
        String name = "";
        String urlAvatar = "";
        final Set<String> liked = new LinkedHashSet<>();
        final Set<String> disliked = new LinkedHashSet<>();
        final Set<String> saved = new LinkedHashSet<>();
        final Set<String> history = new LinkedHashSet<>();
        final Set<String> follows = new LinkedHashSet<>();
        final List<JsonObject> notifications = new ArrayList<>();
    }
}

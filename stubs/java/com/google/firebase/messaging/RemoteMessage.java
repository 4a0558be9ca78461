package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Messaging's RemoteMessage (not served in a usable version), read from a
 * push intent's extras:
 * <ul>
 * <li>{@code from}: the sender, getFrom();</li>
 * <li>{@code gcm.notification.title}, {@code gcm.notification.body}, {@code gcm.notification.icon}:
 * the notification part, getNotification(), which is null when none of the three is present;</li>
 * <li>every other String extra whose key does not start with {@code gcm.} or {@code google.}: the
 * data part, getData().</li>
 * </ul>
 */
public class RemoteMessage {

    private static final String TITLE = "gcm.notification.title";
    private static final String BODY = "gcm.notification.body";
    private static final String ICON = "gcm.notification.icon";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        Bundle bundle = extras != null ? extras : new Bundle();
        from = bundle.getString("from");
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from")
                    && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        if (bundle.containsKey(TITLE) || bundle.containsKey(BODY) || bundle.containsKey(ICON)) {
            notification = new Notification(bundle.getString(TITLE), bundle.getString(BODY), bundle.getString(ICON));
        } else {
            notification = null;
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message. */
    public static class Notification {

        private final String title;
        private final String body;
        private final String icon;

        Notification(String title, String body, String icon) {
            this.title = title;
            this.body = body;
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getIcon() {
            return icon;
        }
    }
}

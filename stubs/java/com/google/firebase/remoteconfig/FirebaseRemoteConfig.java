package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (the old fetch/activateFetched API,
 * not served here). Its values come from a local settings file in java.util.Properties format
 * whose path is the Java system property {@code remoteconfig.file}; with no property or no
 * readable file there are no values. Each fetch reads the file again (the cache expiration is not
 * kept) and returns a Task that is already complete, so its listeners run at once on the calling
 * thread. Fetched values become visible to getString only after activateFetched.
 */
public class FirebaseRemoteConfig {

    /** The Java system property naming the settings file. */
    private static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    /** Reads the settings file; the cache expiration (seconds) is not used. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        Properties values = new Properties();
        String path = System.getProperty(FILE_PROPERTY);
        if (path != null) {
            try (Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
                values.load(reader);
            } catch (IOException e) {
                values.clear();
            }
        }
        synchronized (this) {
            fetched = values;
        }
        return new CompletedTask<>(null);
    }

    /** Makes the last fetched values the active ones; false when nothing was fetched since. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /** The active value of the key, or "" when it has none. */
    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }
}

package sconnect.topshare.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import localserver.LocalServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import sconnect.topshare.live.Activity.SplashScreen;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.RetrofitEntities.PostRelatedObj;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Utils.SharePrefUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests and the start runner share: one local server per run, the app pointed at it
 * through its own remote-config setting `ip_config`, a way to let the app's network replies
 * (OkHttp threads, delivered on the main looper) arrive, and the start, server calls and view
 * readers that more than one test uses.
 */
public final class TestApp {
    private static LocalServer server;

    private TestApp() {
    }

    /**
     * Starts the local server once, writes the remote-config settings that point at it and lets
     * SplashScreen apply them.
     */
    public static synchronized LocalServer server() {
        if (server == null) {
            server = LocalServer.start(0);
            remoteConfig("");
            // The app takes its server address only in SplashScreen and builds its client once
            // per run: apply it first, whichever screen a test opens, then leave no trace of
            // that start (its move to home, its saved report time) in the test that calls this.
            Robolectric.buildActivity(SplashScreen.class).create().get().finish();
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        }
        return server;
    }

    /**
     * Points the remote-config settings at a new file: the local server's address, the console's
     * other values that the app reads without a fallback, then the given lines.
     */
    public static void remoteConfig(String lines) {
        try {
            File settings = File.createTempFile("remoteconfig", ".properties");
            settings.deleteOnExit();
            try (FileWriter writer = new FileWriter(settings)) {
                writer.write("ip_config=" + server().baseUrl() + "\n");
                writer.write("ads_preload=4\n" + lines);
            }
            System.setProperty("remoteconfig.file", settings.getAbsolutePath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request straight to the local server, for a state a test starts from; returns the reply. */
    public static JsonObject call(String endpoint, String body) {
        try {
            HttpURLConnection connection =
                    (HttpURLConnection) new URL(server().baseUrl() + endpoint).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs a new user in on the local server, as the app's login popup would after a Twitter
     * sign-in, and keeps the token where the app keeps it. Returns the token.
     */
    public static String login(Context context, String name) {
        String token = call("login", "{\"type\":2,\"osid\":1,\"indentity\":\"" + UUID.randomUUID()
                + "\",\"name\":\"" + name + "\",\"url_avatar\":\"\"}").get("token").getAsString();
        SharePrefUtils.setLoginStatusToken(context, token);
        return token;
    }

    /** Empties the Realm stand-in's store, which lives for the whole run. */
    public static void resetRealm() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    /**
     * Runs the main looper for about ms of real time, its clock moving with the real one, so
     * replies from the server get handled and delayed posts come due.
     */
    public static void pump(long ms) {
        long start = System.currentTimeMillis();
        long done = 0;
        while (done < ms) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long now = System.currentTimeMillis() - start;
            shadowOf(Looper.getMainLooper()).idleFor(now - done, TimeUnit.MILLISECONDS);
            done = now;
        }
        // On a slow machine a reply may take longer: wait (up to 10 s, the app's clock standing
        // still) until the app's client has no call left in flight, then hand the replies on.
        long limit = System.currentTimeMillis() + 10000;
        while (inFlight() > 0 && System.currentTimeMillis() < limit) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int inFlight() {
        if (CommonVls.retrofit == null) {
            return 0;
        }
        Dispatcher dispatcher = ((OkHttpClient) CommonVls.retrofit.callFactory()).dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** SplashScreen's intent as the launcher sends it. */
    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashScreen.class.getName());
    }

    /** The launcher start followed to the screen SplashScreen opens (HomeActivity). */
    public static Activity home() {
        return home(start(launcher()));
    }

    /** The screen the given SplashScreen opens (HomeActivity), once the splash's second is over. */
    public static Activity home(Activity splash) {
        pump(1200);
        return followStarted(splash);
    }

    /** Creates, starts and resumes the activity that the given one started last, or null. */
    public static Activity followStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        return start(next);
    }

    /**
     * Creates, starts and resumes the activity an intent names, as the system would. Like the
     * system, it first creates the manifest's start-up provider (Facebook's SDK initialises
     * itself there), which Robolectric only creates on first use.
     */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        if (!FacebookSdk.isInitialized()) {
            Robolectric.setupContentProvider(FacebookInitProvider.class,
                    "sconnect.topshare.live.FacebookInitProvider");
        }
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The id of the post an intent opens a post page on (POST_RELATED_EXTRAS). */
    public static String postOf(Intent intent) {
        Bundle bundle = intent.getBundleExtra(AppConfig.BUNDLE_EXTRAS);
        return ((PostRelatedObj) bundle.getParcelable(AppConfig.POST_RELATED_EXTRAS)).getId();
    }

    /** The text of the TextView id inside parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the view id in each row the list holds, top down. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /** The first view of the tree (depth first, root first) that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

package sconnect.topshare.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import localserver.LocalServer;
import sconnect.topshare.live.Activity.SplashScreen;
import sconnect.topshare.live.Utils.SharePrefUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests and the start runner share: one local server per run, the app pointed at it
 * through its own remote-config setting `ip_config`, and a way to let the app's network replies
 * (OkHttp threads, delivered on the main looper) arrive.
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
            try {
                File settings = File.createTempFile("remoteconfig", ".properties");
                settings.deleteOnExit();
                try (FileWriter writer = new FileWriter(settings)) {
                    writer.write("ip_config=" + server.baseUrl() + "\n");
                    // the console's other values that the app reads without a fallback
                    writer.write("ads_preload=4\n");
                }
                System.setProperty("remoteconfig.file", settings.getAbsolutePath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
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
     * Logs a new user in on the local server, as the app's login popup would after a Twitter
     * sign-in, and keeps the token where the app keeps it. Returns the token.
     */
    public static String login(Context context, String name) {
        String body = "{\"type\":2,\"osid\":1,\"indentity\":\"" + UUID.randomUUID()
                + "\",\"name\":\"" + name + "\",\"url_avatar\":\"\"}";
        try {
            HttpURLConnection connection =
                    (HttpURLConnection) new URL(server().baseUrl() + "login").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                String token = new JsonParser().parse(in).getAsJsonObject().get("token").getAsString();
                SharePrefUtils.setLoginStatusToken(context, token);
                return token;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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
}

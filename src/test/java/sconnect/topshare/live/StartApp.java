/*
 * Walks the app as a user would see it, from SplashScreen through each activity it opens. start()
 * pumps the looper, renders the current screen, then follows the activity that screen started,
 * ending when a screen starts none. show() lays the decor view out at 1080x1920, draws it into a
 * bitmap written as a PNG named after the activity class, then prints the visible texts. NATIVE
 * graphics mode lets Robolectric draw real pixels into the bitmap.
 */
package sconnect.topshare.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as its launcher would, on Robolectric against the local server: SplashScreen
 * from a launcher intent, then each activity it opens. Each screen is written as a PNG under
 * target/screens/ and its visible texts are printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        System.out.println("Local server: " + TestApp.server().baseUrl());
        Activity screen = TestApp.start(TestApp.launcher());
        while (screen != null) {
            // Long.getLong reads the start.wait system property in milliseconds, and uses 3000
            // when it is unset or not a number.
            TestApp.pump(Long.getLong("start.wait", 3000));
            show(screen);
            // followStarted returns null once the screen started nothing, which ends the loop.
            screen = TestApp.followStarted(screen);
        }
    }

    private static void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out by hand with exact specs, so every screenshot has the same
        // 1080x1920 size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Named by the simple class name only: an activity shown twice overwrites its earlier PNG.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // An invisible or gone view skips its whole subtree, even children marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses count too; views whose text is empty are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

/*
 * Renders the splash screen and then the main screen into PNG files under target, for looking at
 * rather than for asserting. Each screen's decor view is drawn into a bitmap of its own size and
 * written out. Idling three seconds lets the splash start the main screen, and that started intent
 * opens the second screen.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app in its host: mvn -q test -Dtest=StartApp; the screens are saved as target/start-*.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        Activity splash = Robolectric.buildActivity(SUSWHTE_Spalsh.class).setup().get();
        save(splash, "splash");
        // Three seconds is enough for the splash to start its next screen; otherwise the intent
        // below is null.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        save(Robolectric.buildActivity(SUSWHTE_MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get(), "main");
    }

    private static void save(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out, or the zero width makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

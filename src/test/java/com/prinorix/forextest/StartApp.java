package com.prinorix.forextest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubserver.StubServer;

/**
 * The start command (mvn -q test -Dtest=StartApp): starts stubs/server (which points the app at
 * itself), launches MainActivity under Robolectric, lets the main looper run a few seconds, prints
 * the visible texts and writes target/screenshots/start.png. Not part of the suite (its name does
 * not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            File png = Screens.capture(c.get(), new File("target/screenshots/start.png"));
            System.out.println("START screenshot: " + png.getAbsolutePath());
            for (String t : Screens.visibleTexts(c.get().getWindow().getDecorView())) System.out.println("START text: " + t);
        } finally {
            server.stop();
        }
    }
}

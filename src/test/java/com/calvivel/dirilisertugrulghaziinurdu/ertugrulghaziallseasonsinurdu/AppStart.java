package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.dbhelper.DatabaseHandler;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app under Robolectric as the launcher does. It stores the sample server answer in the
 * app's cache, starts IntroActivity, follows it to HomeScreenActivity, prints the home screen's texts and
 * saves a screenshot to target/home.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The sample server answer shipped in stubs/. */
    public static String sampleConfig() throws Exception {
        // A relative path, so the tests must run with the project root as the working directory.
        return new String(Files.readAllBytes(Paths.get("stubs/sample-config.json")), StandardCharsets.UTF_8);
    }

    /** Stores a server answer in the app's cache, as the app does after a fetch. */
    public static void cacheConfig(String config) {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Old rows go first, so the screen reads only this config and never an earlier test's
        // answer.
        db.deleteCategories();
        db.addCategories(new Categories(config));
        db.close();
    }

    /** Caches a config and opens the home screen, which renders it, as the splash's Intent does. */
    public static HomeScreenActivity home(String config) throws InterruptedException {
        cacheConfig(config);
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Gives the home's worker threads about 200 ms to finish before the caller inspects it.
        idle(200);
        return home;
    }

    /** Runs the main looper while a worker thread (the splash wait, a web call) finishes. */
    public static void idle(long millis) throws InterruptedException {
        // Works in 50 ms steps, idling the looper and then sleeping, so worker threads get real
        // time. idle(200) makes four turns, and idle(0) makes none.
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Runs what the workers posted during the last sleep.
        ShadowLooper.idleMainLooper();
    }

    /** The timer threads started since the snapshot before was taken. */
    public static List<Thread> timersSince(Set<Thread> before) {
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" plus a number by default. Threads in the
            // snapshot are left out, so only newer timers count.
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /** Starts IntroActivity and follows the Intent it starts to the home screen. */
    public static HomeScreenActivity launch(Intent introIntent) throws InterruptedException {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, introIntent).setup().get();
        Intent next = null;
        // Polls up to 100 times at 50 ms, about 5 s, for the splash's Intent. If none comes, next
        // stays null.
        for (int i = 0; i < 100 && next == null; i++) {
            idle(50);
            next = shadowOf(intro).getNextStartedActivity();
        }
        // Built from the splash's own Intent, so the home gets whatever extras the splash passed.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();
        idle(300);
        return home;
    }

    /** Lays a screen out at 1080x1920, so its lists bind the rows a phone shows. */
    public static View layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY pins the size. Without a measure and layout pass, lists bind no rows and texts()
        // finds nothing in them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped. Buttons and edit fields are TextViews too, so their labels
        // count.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        cacheConfig(sampleConfig());
        HomeScreenActivity home = launch(new Intent(Intent.ACTION_MAIN));
        View root = layOut(home);
        for (String text : texts(root)) {
            System.out.println(text);
        }
        // Same size as layOut, so the whole laid-out screen fits the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Fails if target/ does not exist yet.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}

/*
 * Drives the app as a stack of activity controllers that mirrors the back stack, its last entry
 * being the screen in front. After the launcher activity is built, a timed loop runs the main
 * looper and, each round, either builds the next activity the app asked for or, if the front one
 * is finishing, tears it down and resumes the one below. Every screen brought to the front is
 * snapshotted through shoot, whose counter orders the files. The test fails only if no screen was
 * shot at all.
 */
package taqu.dpz.com;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;

/**
 * The host: starts the app the way a phone does (the Application, then the launcher activity)
 * against the API stand-in, starts each activity the app asks for, runs the main looper, and
 * writes each screen it reaches (activity, visible texts, a PNG) to target/screens/.
 * Run alone with: mvn -B test -Dtest=AppHost
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost extends ServerTest {

    /**
     * Wall-clock length of the whole run; the loop stops then, whatever screen is showing.
     */
    private static final long RUN_MILLIS = 12000;

    private final File out = new File("target/screens");
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Counts snapshots; it numbers the file names so they sort in the order the screens were
     * reached.
     */
    private int shots;

    @Test
    public void startFromTheLauncher() throws Exception {
        // The folder must exist before the first shot, or opening its files fails.
        out.mkdirs();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch);
        long end = System.currentTimeMillis() + RUN_MILLIS;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            // Every startActivity of the app is recorded here, whichever context made it.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A newly started activity wins over a finishing one, and at most one change is
            // handled per round.
            if (next != null) {
                start(next);
            } else if (!stack.isEmpty() && top().get().isFinishing()) {
                top().pause().stop().destroy();
                stack.remove(stack.size() - 1);
                if (!stack.isEmpty()) {
                    top().restart().start().resume();
                    shoot(top().get());
                }
            }
            Thread.sleep(50);
        }
        assertFalse("no screen was reached", shots == 0);
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void start(Intent intent) throws Exception {
        // Resolves the class from the manifest entry the intent names; an undeclared component
        // throws, and a class that is not an activity fails asSubclass.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        // The old front screen is paused before the new one is built and stopped only after the
        // new one is set up, the order in which the platform hands the front over.
        if (!stack.isEmpty()) {
            top().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).stop();
        }
        stack.add(controller);
        // The screen loads from the API on other threads; let it settle before it is shot.
        long settle = System.currentTimeMillis() + 2500;
        while (System.currentTimeMillis() < settle) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shoot(controller.get());
    }

    private void shoot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++shots, activity.getClass().getSimpleName());
        try (PrintWriter texts = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            texts.println(activity.getClass().getName());
            writeTexts(root, texts);
        }
        // An activity not laid out yet has size zero, which createBitmap refuses, so at least one
        // pixel is used.
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screen " + name);
    }

    private static void writeTexts(View view, PrintWriter texts) {
        // A hidden view's whole subtree is skipped; visible texts are written depth first, and
        // empty ones are left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                writeTexts(group.getChildAt(i), texts);
            }
        }
    }
}

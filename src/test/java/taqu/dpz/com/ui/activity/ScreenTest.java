package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.Store;
import taqu.dpz.com.R;
import taqu.dpz.com.ServerTest;
import taqu.dpz.com.ui.widget.VerifyView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the screens as the host does: opens an activity, follows the screens it starts, and
 * acts on views. Every test starts signed out; the screens a test opened are closed after it.
 */
abstract class ScreenTest extends ServerTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Signed out, with the config the splash screen loads first. */
    @Before
    public void signedOutWithConfig() {
        UserUtil.clearUserData();
        ConfigUtil.getInstance().getConfigObservable().subscribe();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ConfigUtil.getInstance().getConfig() != null;
            }
        });
    }

    @After
    public void closeScreens() throws Exception {
        // The next test's app starts without this config in memory, as a new process does.
        Field config = ConfigUtil.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                if (!opened.get(i).get().isDestroyed()) {
                    opened.get(i).pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    /** Opens the screen with the intent its caller built; screens that finished are destroyed. */
    <A extends Activity> A open(Class<A> type, Intent intent) {
        for (ActivityController<?> controller : opened) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    <A extends Activity> A open(Class<A> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Brings an open screen back with a new intent (a CLEAR_TOP / SINGLE_TOP start). */
    void newIntent(Activity screen, Intent intent) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.newIntent(intent);
            }
        }
    }

    /** Waits for the app to start a screen and checks it is the one expected. */
    static Intent started(Class<? extends Activity> type) {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertNotNull("no screen started, expected " + type.getSimpleName(), next[0]);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Opens the screen the app has just started. */
    <A extends Activity> A follow(Class<A> type) {
        return open(type, started(type));
    }

    static Intent nothingStarted() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with this text. */
    static void toasted(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Signs the account in as a login stores its session. */
    static void signIn(String accountId) {
        Store.Account account = server.store().account(accountId);
        UserUtil.setAccessToken(server.store().issueToken(account));
        UserUtil.setUser(new Gson().fromJson(server.store().userJson(account), UserEntity.class));
        UserUtil.setUserId(account.id);
        UserUtil.onLoggedIn();
    }

    /** Where the captcha's hole is, as the slider fraction that covers it (what the user sees). */
    static double hole(Activity captcha) throws Exception {
        Field target = VerifyView.class.getDeclaredField("target");
        target.setAccessible(true);
        return target.getFloat(captcha.findViewById(R.id.verifyView));
    }

    /** Drags the captcha's slider to the fraction and lets go. */
    static void slide(Activity captcha, double to) {
        SeekBar bar = (SeekBar) captcha.findViewById(R.id.sb_vertify);
        bar.setProgress((int) Math.round(to * bar.getMax()));
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * On a login screen (RegisterActivity or BindPhoneActivity): types the mobile, asks for a code,
     * passes the captcha when the screen asks for it, and answers the code the server texted.
     */
    String requestCode(Activity screen, int mobileField, int sendButton, String mobile) throws Exception {
        final int sent = server.store().outbox().size();
        type(screen, mobileField, mobile);
        click(screen, sendButton);
        if (screen instanceof RegisterActivity) {
            VertifyActivity captcha = follow(VertifyActivity.class);
            slide(captcha, hole(captcha));
        }
        toasted(screen.getString(R.string.start_register_code_sent));
        assertEquals(sent + 1, server.store().outbox().size());
        return server.lastCodeSentTo(mobile);
    }
}

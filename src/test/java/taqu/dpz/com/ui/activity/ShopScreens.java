package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.CartRoutes;
import apiserver.Store;
import taqu.dpz.com.ServerTest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the cart, order and payment screens' tests share: a signed-in account of each test's own,
 * the cart area of the API stand-in, and screens started from the intents the app records. The
 * screen is a common phone's: lists inside a ScrollView lay out as many rows as its height holds.
 */
@Config(qualifiers = "w360dp-h760dp")
public abstract class ShopScreens extends ServerTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected CartRoutes shop;
    protected Store.Account user;
    /** The default address signIn gave the user, or null. */
    protected JsonObject home;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void loadConfig() {
        shop = CartRoutes.of(server.store());
        // The config observable gives the config but never completes: take the first answer.
        assertNull(await(ConfigUtil.getInstance().getConfigObservable().first()).error);
    }

    /**
     * Closes the screens; and as ConfigUtil keeps the loaded config in a static field for the
     * process's life, leaves the next test a process that has not loaded it yet.
     */
    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        Field config = ConfigUtil.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
    }

    /** A new account with this wallet balance (and one default address), signed in as the app keeps a session. */
    protected Store.Account signIn(String wallet, boolean withAddress) {
        user = server.store().createAccount();
        user.nickname = "顾客" + user.id;
        user.wallet = new BigDecimal(wallet);
        home = withAddress ? address("陈先生", "广东省", "深圳市", "1") : null;
        return signIn(user);
    }

    /** Signs the account in as the app keeps a session. */
    protected Store.Account signIn(Store.Account account) {
        Store store = server.store();
        user = account;
        UserUtil.setUser(new Gson().fromJson(store.userJson(user), UserEntity.class));
        UserUtil.setAccessToken(store.issueToken(user));
        UserUtil.onLoggedIn();
        return user;
    }

    /** An address of the user in the stand-in's data (status "1" the default). */
    protected JsonObject address(String name, String province, String city, String status) {
        JsonObject a = new JsonObject();
        synchronized (server.store()) {
            a.addProperty("id", server.store().newId());
            a.addProperty("userId", user.id);
            a.addProperty("realname", name);
            a.addProperty("mobile", "13900000000");
            a.addProperty("province", province);
            a.addProperty("city", city);
            a.addProperty("county", "南山区");
            a.addProperty("address", "科技园 " + a.get("id").getAsString() + " 号");
            a.addProperty("status", status);
            a.addProperty("created", Store.now());
            server.store().seed().getAsJsonArray("addresses").add(a);
        }
        return a;
    }

    /** Starts a screen with this intent (created, resumed, visible); it is closed after the test. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Takes a started screen through pause and resume, as when the user comes back to it. */
    protected void comeBackTo(Activity screen) {
        for (ActivityController<?> c : screens) {
            if (c.get() == screen) {
                c.pause().resume();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Starts the screen of this class that the app asked for last (others it asked for are dropped). */
    protected <T extends Activity> T next(Class<T> type) {
        return launch(type, started(type));
    }

    /** The intent the app started a screen of this class with (waiting for it). */
    protected Intent started(final Class<? extends Activity> type) {
        final Intent[] found = {null};
        until(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertNotNull(type.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    /** Runs the main looper (answers, layout, frames) until done says so; fails after ten seconds. */
    protected static void until(final Callable<Boolean> done) {
        final boolean[] met = {false};
        waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return met[0] = done.call();
        });
        assertTrue("timed out waiting", met[0]);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The text of a TextView under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The rows a list (RecyclerView, ListView) has laid out, top first. */
    protected static List<View> rows(Activity screen, int listId) {
        ViewGroup list = (ViewGroup) screen.findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Every view of this class under root, in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    protected static <T extends View> List<T> views(Activity screen, Class<T> type) {
        return views(screen.getWindow().getDecorView(), type);
    }

    protected static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}

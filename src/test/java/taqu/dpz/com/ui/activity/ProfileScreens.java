package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import apiserver.Store;
import rx.Observable;
import taqu.dpz.com.ServerTest;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What the profile and settings tests share: a signed-in user, the screens they open, requests. */
@Config(qualifiers = "h2000dp")
public abstract class ProfileScreens extends ServerTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The config the splash screen loads before any of these screens. */
    @Before
    public void loadConfig() {
        assertNull(await(ConfigUtil.getInstance().getConfigObservable()).error);
    }

    /**
     * Closes the screens a test opened, so that none of them hears a later test's events, and
     * forgets the config in memory, as a new start of the app does (one JVM runs every test).
     */
    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        forget(ConfigUtil.getInstance(), ConfigUtil.class, "config");
    }

    /** Sets a field of the app's singletons back to null, as it is at the start of the app. */
    static void forget(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    /** A new account of the server. */
    static Store.Account user(String nickname) {
        Store.Account a = server.store().createAccount();
        a.nickname = nickname;
        a.mobile = String.valueOf(13900000000L + Long.parseLong(a.id));
        return a;
    }

    /** Stores the session as a login does. */
    static Store.Account signIn(Store.Account a) {
        UserUtil.setUser(new Gson().fromJson(server.store().userJson(a), UserEntity.class));
        UserUtil.setUserId(a.id);
        UserUtil.setAccessToken(server.store().issueToken(a));
        UserUtil.onLoggedIn();
        return a;
    }

    <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        return keep(Robolectric.buildActivity(screen, intent).setup()).get();
    }

    <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    /** The next screen the app started, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedScreen() {
        Intent next = started();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A request of the app's API layer, made as the signed-in user, which must succeed. */
    static <T> T call(Observable<T> request) {
        Result<T> result = await(request.compose(ApiHelper.<T>applySchedulers()));
        assertNull(result.error);
        return result.values.get(0);
    }

    static <S> S service(Class<S> type) {
        return ApiHelper.getInstance().createService(type);
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    static <T extends Fragment> T tab(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }
}

/*
 * Shared base for the article screen tests. It signs a seeded account in, opens activities through
 * Robolectric controllers it records, and offers view finders and Callable conditions for
 * waitUntil that read either the screen or the server's store through ArticleRoutes. Before each
 * test the config observable must yield a non-null first value. After each test every recorded
 * screen that is still alive is paused, stopped and destroyed, and the list is cleared. After the
 * class, the ConfigUtil singleton's config field is reset to null by reflection.
 */
package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.UserUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ArticleRoutes;
import apiserver.Store;
import taqu.dpz.com.R;
import taqu.dpz.com.ServerTest;
import taqu.dpz.com.ui.dialog.SelectItemIOSDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article screens against the API stand-in: signed in as a seeded reader, with the config the
 * splash screen loads; the screens a test opened are closed after it.
 */
abstract class ArticleScreens extends ServerTest {

    /**
     * Static so that the static open helpers can register controllers; closeScreens empties it
     * after every test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void loadConfig() {
        // Blocks until the config observable answers; an empty values list would throw here before
        // any test body runs.
        assertNotNull(await(ConfigUtil.getInstance().getConfigObservable()).values.get(0));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // A screen the test already destroyed is skipped, so it is not driven through its
            // lifecycle a second time.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** The config stays in memory as in one app process; later test classes start without it. */
    @AfterClass
    public static void forgetConfig() throws Exception {
        // ConfigUtil is a singleton that lives as long as the JVM, so the field has to be cleared
        // by reflection to give the next class a fresh start.
        Field config = ConfigUtil.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(ConfigUtil.getInstance(), null);
    }

    static <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setup drives the activity through create, start and resume until it is visible, so the
        // returned screen is already showing.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static <A extends Activity> A open(Class<A> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The detail of the article, once its page, its comments (this many) and its content are shown. */
    static ArticleDetailActivity loaded(String id, final int comments) {
        final ArticleDetailActivity a = detail(id, false, false);
        // All three must hold together: content visible, exactly this many comment rows bound, and
        // a javascript: URL loaded; for example, loaded("101", 3) returns only after three rows
        // are shown.
        waitUntil(() -> a.findViewById(R.id.sv_content).getVisibility() == View.VISIBLE && comments(a).getChildCount() == comments && webUrl(a).startsWith("javascript:"));
        return a;
    }

    /** Taps the view the way a user can: only when it is on screen and takes taps. */
    static void tap(View v) {
        // These assertions stop a test from pressing a hidden or disabled view, which performClick
        // alone would accept.
        assertTrue("on screen: " + v, v.isShown());
        assertTrue("clickable: " + v, v.isClickable());
        v.performClick();
        // Runs the main-looper work posted by the click, so a dialog it shows is committed before
        // the next lookup.
        shadowOf(getMainLooper()).idle();
    }

    static void choose(SelectItemIOSDialog dialog, String item) {
        ViewGroup items = (ViewGroup) dialog.getView().findViewById(R.id.ll_dialog_select_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Skips children that are not TextViews and taps the first item whose text matches
            // exactly.
            if (items.getChildAt(i) instanceof TextView && item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                tap(items.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** The comment card showing this text. */
    static View card(Activity a, String content) {
        for (int i = 0; i < comments(a).getChildCount(); i++) {
            // Compares each row's rcd_comment card by its content text and returns the first
            // match.
            View card = comments(a).getChildAt(i).findViewById(R.id.rcd_comment);
            if (content.equals(text(card, R.id.tv_item_comment_content))) {
                return card;
            }
        }
        throw new AssertionError("no comment " + content);
    }

    static Callable<Boolean> shows(final View v) {
        return () -> v.getVisibility() == View.VISIBLE;
    }

    static Callable<Boolean> childCount(final ViewGroup group, final int count) {
        return () -> group.getChildCount() == count;
    }

    static Callable<Boolean> reported(final String kind, final String id) {
        return () -> report(kind, id) != null;
    }

    static ArticleRoutes.Report report(String kind, String id) {
        for (ArticleRoutes.Report r : articles().reports()) {
            // Returns the first report matching both kind and target, or null, which reported
            // turns into a condition to poll.
            if (r.kind.equals(kind) && r.targetId.equals(id)) {
                return r;
            }
        }
        return null;
    }

    static ArticleRoutes articles() {
        return ArticleRoutes.of(server.store());
    }

    static ArticleRoutes.Comment comment(String id) {
        for (ArticleRoutes.Comment c : articles().comments()) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    static <T> T last(java.util.List<T> list) {
        // An empty list throws IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }

    static Store.Account signIn(String id) {
        Store.Account account = server.store().account(id);
        // The token and the user are set before onLoggedIn so that code reacting to the login sees
        // both.
        UserUtil.setAccessToken(server.store().issueToken(account));
        UserUtil.setUser(new Gson().fromJson(server.store().userJson(account), UserEntity.class));
        UserUtil.onLoggedIn();
        return account;
    }

    static ArticleDetailActivity detail(String id, boolean share, boolean comment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("INTENT_EXTRA_ARTICLE_ID", id)
                .putExtra("INTENT_EXTRA_KEY_Boolean_Show_share", share)
                .putExtra("INTENT_EXTRA_KEY_Boolean_Show_comment", comment);
        return open(ArticleDetailActivity.class, intent);
    }

    static RecyclerView comments(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_article_comment);
    }

    static String webUrl(Activity a) {
        String url = shadowOf((android.webkit.WebView) a.findViewById(R.id.webView_article)).getLastLoadedUrl();
        // Maps null, meaning nothing loaded yet, to "" so that startsWith and contains checks do
        // not throw.
        return url == null ? "" : url;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The dialog of this type the screen shows, or null. */
    static <T extends DialogFragment> T shown(Activity a, Class<T> type) {
        for (Fragment f : a.getFragmentManager().getFragments()) {
            // Only added fragments count, so a dismissed dialog that is still known to the manager
            // yields null.
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }
}

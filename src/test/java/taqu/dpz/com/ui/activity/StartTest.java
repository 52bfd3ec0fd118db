/*
 * Robolectric tests drive the app's start path screen by screen against a test API server: the
 * splash, an optional or forced update dialog, the one-time guide, the splash ad, phone-code login
 * with a slider captcha, and the main screen with its two feeds. Each test opens a screen and
 * clicks views with the inherited helpers. It takes up the next started screen and polls with
 * waitUntil until the server's answer has reached the UI. Tests that change the server's seed data
 * (version, config) restore it in a finally block, so later tests see the seed as before.
 */
package taqu.dpz.com.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.JsonObject;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.jallavo.taquapi.utils.LocalStorage;
import com.jallavo.taquapi.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import taqu.dpz.com.App;
import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.adapter.RecommendGoodAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and sign-in: splash, update, guide, ad, login with a code, captcha, main screen. */
public class StartTest extends ScreenTest {

    /**
     * Runs before each test and removes the stored guide key, so every test starts as a first
     * launch and the signed-out splash leads to the guide unless the test itself has passed it.
     */
    @Before
    public void firstRun() {
        LocalStorage.getInstance().remove2("KEY_STORAGE_SHOW_GUIDE");
    }

    /** J01, J04, J03, J05, J06, J13: from the launcher to the main screen. */
    @Test
    public void aNewUserIsLedToLoginGetsACodeSignsInAndSeesBothFeeds() throws Exception {
        // Starts from the intent the launcher would send, so the splash is reached through the
        // package's launch entry and not by naming its class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(SplashActivity.class, launcher);
        GuideActivity guide = follow(GuideActivity.class);
        // The splash finishes itself once it hands over to the guide, so going back does not
        // return to it.
        assertTrue(splash.isFinishing());
        // Skipping the guide leads to the ad even for a signed-out user; the ad's skip then leads
        // to login because nobody is signed in.
        click(guide, R.id.tv_guide_skip);
        SplashAdActivity ad = follow(SplashAdActivity.class);
        click(ad, R.id.tv_activity_splash_ad_jump);
        RegisterActivity login = follow(RegisterActivity.class);

        // requestCode returns the code for this number, and the test then types it in as the user
        // would.
        String code = requestCode(login, R.id.et_register_mobile, R.id.btn_register_send_code, "13800000002");
        type(login, R.id.et_register_code, code);
        click(login, R.id.btn_register_login);
        final MainActivity main = follow(MainActivity.class);
        assertTrue(UserUtil.isLoggedIn());
        // After login the user is stored locally; the nickname is the one the server gives this
        // number.
        assertEquals("青柠汽水", UserUtil.getUser(true).getNickname());
        // Both feeds load asynchronously after the main screen opens; polling until each shows
        // items keeps the asserts below from racing the network answers.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return articlesShown(main) > 0 && goodsShown(main) > 0;
            }
        });
        assertTrue(articlesShown(main) > 0);
        assertTrue(goodsShown(main) > 0);
    }

    /** J05: the screen refuses a login before a code, and the server a wrong code. */
    @Test
    public void aWrongCodeIsRefused() throws Exception {
        // Opens login directly, without going through the splash.
        RegisterActivity login = open(RegisterActivity.class);
        type(login, R.id.et_register_mobile, "13800000002");
        // A login tapped before any code was requested is refused on the screen, with the toast
        // below.
        click(login, R.id.btn_register_login);
        toasted(login.getString(R.string.start_register_code_first));

        String code = requestCode(login, R.id.et_register_mobile, R.id.btn_register_send_code, "13800000002");
        // Picks a six-digit code sure to differ from the issued one: 000000, or 111111 when the
        // issued code happens to be 000000.
        type(login, R.id.et_register_code, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.btn_register_login);
        // This refusal comes from the server's answer; after it no screen is started and no user
        // is stored.
        toasted("验证码错误或已过期");
        assertNull(nothingStarted());
        assertFalse(UserUtil.isLoggedIn());
    }

    /** J02: an optional update can be declined, and start goes on. */
    @Test
    public void aDifferentServerVersionAsksToUpdateAndLaterGoesOn() {
        // Status "0" is the optional case. The dialog still cannot be dismissed by back or an
        // outside touch, so a choice has to be made with its buttons.
        AlertDialog dialog = updateDialogFor("0");
        assertFalse(shadowOf(dialog).isCancelable());
        // Declining lets the start go on to the guide, which firstRun made due.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        started(GuideActivity.class);
    }

    /** J02: a forced update downloads the APK; when it is done the installer opens and start goes on. */
    @Test
    public void aForcedUpdateDownloadsTheNewVersion() {
        // The system downloads provider is installed into the shadow package manager and left in
        // its default enabled state before the forced update runs.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.applicationInfo = new ApplicationInfo();
        downloads.applicationInfo.packageName = downloads.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
        RuntimeEnvironment.getApplication().getPackageManager().setApplicationEnabledSetting(downloads.packageName,
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);

        // Status "1" forces the update: the negative button is hidden, so downloading is the only
        // way on.
        AlertDialog dialog = updateDialogFor("1");
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting starts no screen; the start waits for the download to finish.
        assertNull(nothingStarted());
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        assertEquals(1, shadow.getRequestCount());
        // The test does not know the request id, so it scans ids upward from 0 until the shadow
        // holds a request. With exactly one request queued, as asserted above, the scan stops at
        // that id.
        long id = 0;
        while (shadow.getRequest(id) == null) {
            id++;
        }
        // The APK is fetched from the test server's files route.
        assertEquals(server.baseUrl() + "/files/app-release.apk", shadowOf(shadow.getRequest(id)).getUri().toString());

        // Marks the download successful and broadcasts completion for that id, as the system
        // would.
        shadowOf(shadow.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        final List<String> opened = new ArrayList<>();
        // getNextStartedActivity hands out each started intent once, so the intents are gathered
        // across polls until two have come. They are the installer intent, recorded by its MIME
        // type because it has no component, and the guide.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    opened.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getType());
                }
                return opened.size() == 2;
            }
        });
        assertTrue(opened.contains("application/vnd.android.package-archive"));
        assertTrue(opened.contains(GuideActivity.class.getName()));
    }

    /** Opens the splash screen while the server names another version with this status. */
    private AlertDialog updateDialogFor(String status) {
        // Changes the shared seed object in place. Version 9.9.9 serves as a version other than
        // the app's, and status picks optional or forced.
        JsonObject version = server.store().seed().getAsJsonObject("version");
        version.addProperty("version", "9.9.9");
        version.addProperty("status", status);
        // The finally block resets version to empty and status to "0" even if the dialog never
        // shows, so the next test does not inherit this change.
        try {
            open(SplashActivity.class);
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() instanceof AlertDialog;
                }
            });
        } finally {
            version.addProperty("version", "");
            version.addProperty("status", "0");
        }
        // The dialog is checked after the seed is restored: it must be showing, and it must have
        // held back the next screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(nothingStarted());
        return (AlertDialog) dialog;
    }

    /** J06: a miss sends no code until the user tries again; a match sends it. */
    @Test
    public void theCaptchaAcceptsAMatchAndRefusesAMiss() throws Exception {
        RegisterActivity login = open(RegisterActivity.class);
        type(login, R.id.et_register_mobile, "13800000002");
        click(login, R.id.btn_register_send_code);
        // Sending a code first opens the slider captcha; no code is sent yet.
        VertifyActivity captcha = follow(VertifyActivity.class);
        // Outbox size before sliding, so a match can be checked as adding exactly one message.
        int sent = server.store().outbox().size();
        // The miss slides 0.1 away from the hole, toward the middle: a hole at 0.7 gets 0.6, and a
        // hole at 0.3 gets 0.4, which keeps the value between 0 and 1.
        double hole = hole(captcha);
        slide(captcha, hole > 0.5 ? hole - 0.1 : hole + 0.1);
        // A miss shows the result panel, disables the slider and keeps the captcha open.
        assertEquals(View.VISIBLE, captcha.findViewById(R.id.rl_vertify_result_container).getVisibility());
        assertFalse(captcha.findViewById(R.id.sb_vertify).isEnabled());
        assertFalse(captcha.isFinishing());

        // Trying again hides the panel. Only then does an exact slide succeed, close the captcha
        // and send one code.
        click(captcha, R.id.btn_vertify_try);
        assertEquals(View.GONE, captcha.findViewById(R.id.rl_vertify_result_container).getVisibility());
        slide(captcha, hole(captcha));
        assertEquals("验证成功", text(captcha, R.id.tv_vertify_result));
        assertTrue(captcha.isFinishing());
        toasted(login.getString(R.string.start_register_code_sent));
        assertEquals(sent + 1, server.store().outbox().size());
    }

    /** J01, J03: a signed-in start shows the ad, whose skip goes home; unskipped, it goes on after 3 s. */
    @Test
    public void theAdsSkipGoesOn() {
        // Signed in as the seed's user 1001, the splash goes straight to the ad, with no guide and
        // no login.
        signIn("1001");
        open(SplashActivity.class);
        final SplashAdActivity ad = follow(SplashAdActivity.class);
        // The ad image loads asynchronously, so the skip is pressed only once it is drawn.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) ad.findViewById(R.id.iv_activity_splash_ad)).getDrawable() != null;
            }
        });
        assertTrue(((ImageView) ad.findViewById(R.id.iv_activity_splash_ad)).getDrawable() != null);
        click(ad, R.id.tv_activity_splash_ad_jump);
        started(MainActivity.class);
        assertTrue(ad.isFinishing());

        // Signed out and left alone, the ad moves on to login by itself. The 2500 ms floor shows
        // that it waited for its timer and did not leave at once.
        UserUtil.clearUserData();
        SplashAdActivity waiting = open(SplashAdActivity.class);
        long start = System.currentTimeMillis();
        started(RegisterActivity.class);
        assertTrue(System.currentTimeMillis() - start >= 2500);
        assertTrue(waiting.isFinishing());
    }

    /** J04: the guide's last page goes on, and a second start skips the guide. */
    @Test
    public void theGuideIsShownOnce() {
        open(SplashActivity.class);
        GuideActivity guide = follow(GuideActivity.class);
        // The enter button stays hidden until the last page. The indicator reads page over total,
        // so index 2 shows 3 / 3.
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.btn_guide_enter).getVisibility());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        assertEquals("3 / 3", text(guide, R.id.tv_guide_indicator));
        click(guide, R.id.btn_guide_enter);
        started(SplashAdActivity.class);

        // With the guide now seen, a second splash goes straight to the ad.
        open(SplashActivity.class);
        started(SplashAdActivity.class);
    }

    /** J01: a later start asks the server for its config again; the splash answers the cached copy. */
    @Test
    public void aLaterStartTakesTheServersNewConfig() throws Exception {
        // Raises the server's page size from 15 to 20 for this test only; the finally block puts
        // 15 back.
        JsonObject config = server.store().seed().getAsJsonObject("config");
        config.addProperty("pageSize", "20");
        try {
            // Clears ConfigUtil's singleton by reflection and builds a new App, so onCreate
            // creates the config anew. It still reports 15, the copy made before the server
            // changed.
            Field instance = ConfigUtil.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            App app = new App();
            // attachBaseContext is protected on ContextWrapper, hence the reflection; the new App
            // needs the real application's base context before onCreate.
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
            app.onCreate();
            assertEquals("15", ConfigUtil.getInstance().getConfig().getPageSize());
            // Opening the splash asks the server for the config again, and polling waits until the
            // new page size has replaced the cached one.
            open(SplashActivity.class);
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "20".equals(ConfigUtil.getInstance().getConfig().getPageSize());
                }
            });
        } finally {
            config.addProperty("pageSize", "15");
        }
        assertEquals("20", ConfigUtil.getInstance().getConfig().getPageSize());
    }

    /** J13: the red point, the ways to the user's page, messages and cart, and the shop tab. */
    @Test
    public void theMainScreenShowsUnreadAndLeadsOn() {
        signIn("1001");
        final MainActivity main = open(MainActivity.class);
        // The unread point becomes visible only after the server's answer arrives, hence the poll.
        final View point = main.findViewById(R.id.view_main_msg_point);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return point.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, point.getVisibility());

        // Each entry starts its screen while main stays open, so the three clicks can run one
        // after another on the same activity.
        click(main, R.id.tv_main_mine);
        started(MineActivity.class);
        click(main, R.id.fl_main_msg);
        started(MsgActivity.class);
        click(main, R.id.tv_main_car);
        started(ShopCarActivity.class);

        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        // The pager opens on the talent tab. The assert right after the OPEN_SHOP post on the
        // default EventBus shows the switch to shop has already happened.
        assertEquals(MainActivity.TAB_TALENT, pager.getCurrentItem());
        EventBus.getDefault().post(new BaseEvent(BaseEvent.OPEN_SHOP, null));
        assertEquals(MainActivity.TAB_SHOP, pager.getCurrentItem());
        // Back on talent, startAtShop starts main naming the shop tab. Delivering that intent as a
        // new intent to the running main must switch the same pager.
        pager.setCurrentItem(MainActivity.TAB_TALENT);
        MainActivity.startAtShop(main, MainActivity.TAB_SHOP);
        newIntent(main, started(MainActivity.class));
        assertEquals(MainActivity.TAB_SHOP, pager.getCurrentItem());
    }

    /**
     * Counts the talent feed adapter's items. It returns 0 while the fragment's list does not
     * exist yet, so a poll may call it early.
     */
    static int articlesShown(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_fragment_talent);
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The shop list's adapter is a DelegateAdapter made of section adapters. The first
     * RecommendGoodAdapter section holds the goods and its count is returned. The result is 0 when
     * there is no list or no such section.
     */
    static int goodsShown(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_fragment_shop);
        if (list == null) {
            return 0;
        }
        DelegateAdapter sections = (DelegateAdapter) list.getAdapter();
        for (int i = 0; i < sections.getAdaptersCount(); i++) {
            if (sections.findAdapterByIndex(i) instanceof RecommendGoodAdapter) {
                return sections.findAdapterByIndex(i).getItemCount();
            }
        }
        return 0;
    }
}

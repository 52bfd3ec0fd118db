/*
 * Walks the account screens end to end against the local API server: each test opens a screen,
 * acts on its views, then checks which activity was started, what toast showed, the signed-in
 * state from UserUtil and the accounts the server's store holds. Screens can be opened with the
 * extras a previous screen would pass, so a flow can be entered in the middle. The questionnaire
 * test drives a view pager page by page through answer and pageView, and expiredTo checks the same
 * end state for three causes of session expiry. clickText and find locate views by the text they
 * show.
 */
package taqu.dpz.com.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallavo.taquapi.pojo.LoginRetEntity;
import com.jallavo.taquapi.utils.UserUtil;
import com.netease.nimlib.LocalIM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import apiserver.Store;
import taqu.dpz.com.R;
import taqu.dpz.com.presenter.ThirdLoginPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: third-party login, bind phone, profile steps, questionnaire, session expiry. */
public class AccountTest extends ScreenTest {

    /** J07, J08: the platform's sign-in from the login screen; its new id is bound to the mobile's account. */
    @Test
    public void aNewThirdPartySignInIsBoundToTheMobilesAccount() throws Exception {
        RegisterActivity login = open(RegisterActivity.class);
        click(login, R.id.tv_register_wechat);
        Intent intent = started(VertifyActivity.class);
        assertEquals(RegisterActivity.TYPE_WECHAT, intent.getStringExtra(RegisterActivity.EXTRA_VERTIFY_TYPE));
        VertifyActivity captcha = open(VertifyActivity.class, intent);
        // The slider is dragged to the gap's position read from the captcha screen; a match hands
        // on to bind phone and closes the captcha.
        slide(captcha, hole(captcha));
        Intent bindIntent = started(BindPhoneActivity.class);
        assertTrue(captcha.isFinishing());
        assertEquals("1", bindIntent.getStringExtra("INTENT_EXTRA_KEY_LOGINNTYPE"));
        String openId = bindIntent.getStringExtra("INTENT_EXTRA_KEY_OPENID");
        // The third-party id alone does not sign in; the account is only reached after the phone
        // is bound.
        assertFalse(UserUtil.isLoggedIn());

        BindPhoneActivity bind = open(BindPhoneActivity.class, bindIntent);
        String code = requestCode(bind, R.id.et_bind_mobile, R.id.btn_bind_send_code, "13800000002");
        type(bind, R.id.et_bind_code, code);
        click(bind, R.id.btn_bind_submit);
        started(MainActivity.class);
        assertTrue(UserUtil.isLoggedIn());
        assertEquals("1002", UserUtil.getUser(true).getId());
        // The openid from the sign-in is now stored on account 1002 under login type 1.
        assertEquals(openId, server.store().account("1002").openId("1"));
    }

    /** J07: /login/loginByOpen's status "0" goes to bind phone, "1" signs in and goes home. */
    @Test
    public void theServerAnswerToAThirdPartyIdOpensBindPhoneOrHome() {
        VertifyActivity captcha = open(VertifyActivity.class, vertifyIntent());
        // An openid the server does not know answers status 0 and leads to bind phone, carrying
        // the login result.
        new ThirdLoginPresenter(captcha).thirdPartyLogin("wx-unknown", "1");
        Intent bind = started(BindPhoneActivity.class);
        assertEquals("0", ((LoginRetEntity) bind.getSerializableExtra("INTENT_EXTRA_KEY_THIRDLOGINRET")).getStatus());
        assertTrue(captcha.isFinishing());
        assertFalse(UserUtil.isLoggedIn());

        VertifyActivity known = open(VertifyActivity.class, vertifyIntent());
        new ThirdLoginPresenter(known).thirdPartyLogin("wx-openid-1001", "1");
        Intent home = started(MainActivity.class);
        // With the clear-task flag home replaces the login screens in the task, so back cannot
        // return to them.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(UserUtil.isLoggedIn());
        assertEquals("1001", UserUtil.getUser(true).getId());
    }

    /** J08, J09: a mobile bound to another account of the platform is refused; a new one registers with the platform. */
    @Test
    public void bindPhoneRefusesABoundMobileAndSendsANewOneToTheProfileSteps() throws Exception {
        // Starts where the captcha screen would hand over for an unknown openid.
        BindPhoneActivity bind = open(BindPhoneActivity.class, bindIntent("wx-new-9"));
        type(bind, R.id.et_bind_mobile, "13800000001");
        type(bind, R.id.et_bind_code, "123456");
        click(bind, R.id.btn_bind_submit);
        // Submitting before a code was requested only shows the prompt to request one.
        toasted(bind.getString(R.string.start_register_code_first));

        String code = requestCode(bind, R.id.et_bind_mobile, R.id.btn_bind_send_code, "13800000001");
        type(bind, R.id.et_bind_code, code);
        click(bind, R.id.btn_bind_submit);
        // 13800000001 is bound to another account for this login type, so the server refuses it;
        // nothing is started and no one signs in.
        toasted("该手机号已绑定其他账号");
        assertNull(nothingStarted());
        assertFalse(UserUtil.isLoggedIn());

        // A mobile the store does not know passes, and the profile steps receive login type,
        // openid and mobile.
        code = requestCode(bind, R.id.et_bind_mobile, R.id.btn_bind_send_code, "13900000009");
        type(bind, R.id.et_bind_code, code);
        click(bind, R.id.btn_bind_submit);
        Intent profile = started(CompleteInfo1Activity.class);
        assertEquals("1", profile.getStringExtra("INTENT_EXTRA_KEY_LOGINNTYPE"));
        assertEquals("wx-new-9", profile.getStringExtra("INTENT_EXTRA_KEY_OPENID"));
        assertEquals("13900000009", profile.getStringExtra("INTENT_EXTRA_KEY_MOBILE"));
        assertFalse(UserUtil.isLoggedIn());

        // Step 3 is opened straight from the step-1 intent, so the registration carries only those
        // extras; it stores the openid on the new account.
        CompleteInfo3Activity step3 = open(CompleteInfo3Activity.class,
                new Intent(profile).setClass(RuntimeEnvironment.getApplication(), CompleteInfo3Activity.class));
        click(step3, R.id.btn_completeinfo_next);
        started(RegisterQuestionActivity.class);
        assertEquals("wx-new-9", server.store().accountByMobile("13900000009").openId("1"));
    }

    /** J09: a new mobile's code opens the profile steps; their answers register the account. */
    @Test
    public void theProfileStepsRegisterANewMobile() throws Exception {
        RegisterActivity login = open(RegisterActivity.class);
        String code = requestCode(login, R.id.et_register_mobile, R.id.btn_register_send_code, "13900000001");
        type(login, R.id.et_register_code, code);
        click(login, R.id.btn_register_login);

        CompleteInfo1Activity step1 = follow(CompleteInfo1Activity.class);
        ((RadioButton) step1.findViewById(R.id.rbtn_complete_gender_female)).setChecked(true);
        click(step1, R.id.ll_complete_info_birth);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the picker's preset date; the label then shows it as yyyy-MM-dd, the same
        // string the server stores.
        clickText(picker.getWindow().getDecorView(), "确定");
        String birthday = text(step1, R.id.tv_completeinfo_birth);
        click(step1, R.id.btn_completeinfo_next);

        CompleteInfo2Activity step2 = follow(CompleteInfo2Activity.class);
        ((RadioButton) step2.findViewById(R.id.rb2_both)).setChecked(true);
        click(step2, R.id.btn_completeinfo_next);
        CompleteInfo3Activity step3 = follow(CompleteInfo3Activity.class);
        click(step3, R.id.btn_completeinfo_next);

        Intent questions = started(RegisterQuestionActivity.class);
        assertTrue(step3.isFinishing());
        assertTrue(UserUtil.isLoggedIn());
        Store.Account account = server.store().accountByMobile("13900000001");
        // The female button was stored as gender 0 and the both option of step 2 as sex 2.
        assertEquals("0", account.gender);
        assertEquals("2", account.sex);
        assertTrue(birthday.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(birthday, account.birthdate);
        // The login result travels under the extra INTENT_EXTRA_KEY_ORDERID and names the new
        // account.
        LoginRetEntity ret = (LoginRetEntity) questions.getSerializableExtra("INTENT_EXTRA_KEY_ORDERID");
        assertEquals(account.id, ret.getUser().getId());
    }

    /** J09: a registration the server refuses returns to the login screen, signed out. */
    @Test
    public void aRefusedRegistrationReturnsToLogin() {
        // Login type 4 with an empty openid and 13800000002, a mobile the store already holds, so
        // the server refuses the registration and its refusal text is toasted.
        CompleteInfo3Activity step3 = open(CompleteInfo3Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                CompleteInfo3Activity.class).putExtra("INTENT_EXTRA_KEY_LOGINNTYPE", "4")
                .putExtra("INTENT_EXTRA_KEY_OPENID", "").putExtra("INTENT_EXTRA_KEY_MOBILE", "13800000002")
                .putExtra("INTENT_EXTRA_BIRTHDAY", "1990-01-01").putExtra("INTENT_EXTRA_KEY_SEX", 1));
        click(step3, R.id.btn_completeinfo_next);
        Intent login = started(RegisterActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        toasted("该手机号已注册");
        assertFalse(UserUtil.isLoggedIn());
    }

    /** J10: notices, the rule panel, the test; a wrong answer stays, the last one opens the result. */
    @Test
    public void theQuestionnaireLeadsToTheResult() {
        signIn("1002");
        // Builds the login result step 3 would hand over: status 1, account 1002 as the store
        // renders it, and a result text that the result screen splits at the full-width colon.
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.add("user", server.store().userJson(server.store().account("1002")));
        answer.addProperty("questionResult", "元气派：热情开朗，喜欢尝试新鲜好物。");
        LoginRetEntity ret = new Gson().fromJson(answer, LoginRetEntity.class);
        final RegisterQuestionActivity screen = open(RegisterQuestionActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), RegisterQuestionActivity.class).putExtra("INTENT_EXTRA_KEY_ORDERID", ret));
        JsonObject list = server.store().seed().getAsJsonObject("registerQuestions").getAsJsonObject("questionList");

        // A wrong option on the first page shows the retry toast and leaves the pager on page 0,
        // so the loop below still starts there.
        answer(screen, 0, list.getAsJsonArray("must").get(0), false);
        toasted("选择错误,请重新选择");
        int page = 0;
        for (String part : new String[]{"must", "test"}) {
            for (JsonElement question : list.getAsJsonArray(part)) {
                // When page 3 is reached the comment panel is visible and must be dismissed before
                // that question is answered.
                if (page == 3) {
                    assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_comment_question).getVisibility());
                    click(screen, R.id.btn_answer_now);
                }
                answer(screen, page, question, true);
                // The post-increment checks the page just answered: page 3 shows 1/4 and page 6
                // shows 4/4.
                if (page++ >= 3) {
                    assertEquals((page - 3) + "/4", text(pageView(screen, page - 1), R.id.tv_login_question_title_title));
                }
            }
        }
        TestResultActivity result = follow(TestResultActivity.class);
        // The text before the colon is the type name, the rest its description.
        assertEquals("元气派", text(result, R.id.tv_activity_test_result_sim));
        assertEquals("热情开朗，喜欢尝试新鲜好物。", text(result, R.id.tv_activity_test_result_detail));
        assertEquals("青柠汽水", text(result, R.id.tv_activity_test_result_nickname));
        click(result, R.id.btn_test_result_next);
        started(MainActivity.class);
    }

    /** Picks a right (or a wrong) option of the question on the page and waits for the screen. */
    private static void answer(final RegisterQuestionActivity screen, final int page, JsonElement question, boolean right) {
        final android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_activity_register_question);
        // Waits until the adapter is set, the pager is on this page and that page's fragment has a
        // view, since options can only be clicked once shown.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getCurrentItem() == page && pageView(screen, page) != null;
            }
        });
        for (JsonElement option : question.getAsJsonObject().getAsJsonArray("options")) {
            // Takes the first option whose isAnswer flag agrees with right: 1 for a right pick,
            // anything else for a wrong one.
            if ("1".equals(option.getAsJsonObject().get("isAnswer").getAsString()) == right) {
                clickText(pageView(screen, page), option.getAsJsonObject().get("title").getAsString());
                break;
            }
        }
        // Only a right pick moves on: the wait ends when the pager turns, hides, or an activity is
        // started after the last page; peek leaves that start for the caller to read.
        if (right) {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return pager.getCurrentItem() != page || pager.getVisibility() != View.VISIBLE
                            || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
                }
            });
        }
    }

    private static View pageView(RegisterQuestionActivity screen, int page) {
        // The tag follows the FragmentPagerAdapter scheme android:switcher:<pager id>:<position>;
        // null means the page or its view is not made yet.
        Fragment fragment = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_activity_register_question + ":" + page);
        return fragment == null ? null : fragment.getView();
    }

    /** J11: an API answer 1001 on a call that asks for login signs out and opens the login screen. */
    @Test
    public void anEndedSessionOpensTheLoginScreen() {
        signIn("1001");
        MainActivity main = open(MainActivity.class);
        // Ends the account's sessions in the store, so the next login-needing call, from the pay
        // screen, gets 1001.
        server.store().endSessionsOf(server.store().account("1001"));
        open(SelectPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectPayActivity.class)
                .putExtra("INTENT_EXTRA_KEY_ORDERID", "1").putExtra("INTENT_EXTRA_KEY_NEED_PAY_AMOUNT", "10.00"));
        expiredTo(main);
    }

    /** J11: the presenters that read "登录失效" in an answer open the login screen (collect). */
    @Test
    public void collectingWithAnEndedSessionOpensTheLoginScreen() {
        signIn("1001");
        MainActivity main = open(MainActivity.class);
        server.store().endSessionsOf(server.store().account("1001"));
        GoodDetailActivity.newIntent(main, "101");
        GoodDetailActivity good = follow(GoodDetailActivity.class);
        // Collecting is a login-needing call, now answered as expired.
        click(good, R.id.rl_gooddetail_collect);
        expiredTo(main);
    }

    /** J11: the IM's "kicked out" signs out and opens the login screen. */
    @Test
    public void theImKickingTheAccountOutOpensTheLoginScreen() {
        Store.Account account = server.store().account("1002");
        // The account gets IM credentials before signing in; the wait below checks that the IM
        // logged in with this accid before the kick-out.
        account.accid = "taqu_1002";
        account.neteaseToken = "im-token-1002";
        signIn("1002");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.fl_main_msg);
        follow(MsgActivity.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "taqu_1002".equals(LocalIM.get().loggedInAccount());
            }
        });
        LocalIM.get().kickOut();
        expiredTo(main);
    }

    private static void expiredTo(MainActivity main) {
        // Shared end of all three expiries: one login screen in a fresh task, home closing, user
        // and token cleared, and no second screen started after it.
        Intent login = started(RegisterActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertFalse(UserUtil.isLoggedIn());
        assertNull(UserUtil.getAccessToken());
        assertNull(nothingStarted());
    }

    private static Intent vertifyIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), VertifyActivity.class)
                .putExtra(RegisterActivity.EXTRA_VERTIFY_TYPE, RegisterActivity.TYPE_WECHAT);
    }

    /** What VertifyActivity.onRegisterRequired passes on for a new WeChat account. */
    private static Intent bindIntent(String openId) {
        LoginRetEntity ret = new Gson().fromJson("{\"status\":\"0\"}", LoginRetEntity.class);
        return new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("INTENT_EXTRA_KEY_THIRDLOGINRET", ret)
                .putExtra("INTENT_EXTRA_KEY_LOGINNTYPE", "1")
                .putExtra("INTENT_EXTRA_KEY_OPENID", openId);
    }

    /** Clicks the (first) view showing this text, or its nearest clickable parent. */
    static void clickText(View root, String text) {
        // Climbs from the matched view to its first clickable ancestor, so a label inside a
        // clickable row clicks the row.
        View view = find(root, text);
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth first in child order, matching the whole text exactly; the first hit wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

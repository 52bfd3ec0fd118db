package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavo.taquapi.apiInterface.ISysSendVerifyCode;
import com.jallavo.taquapi.apiInterface.IVerifyCodeValidation;
import com.jallavo.taquapi.pojo.LoginRetEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.RegistEventEntity;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.RegisterPresenter;
import taqu.dpz.com.util.CountDownTimerUtil;
import taqu.dpz.com.util.DialogUtil;

/**
 * Sign-in and sign-up entry. By mobile: "获取验证码" first opens the slider captcha
 * (VertifyActivity, type "4"); when it reports ACTION_SLIDER_VERTIFY_SUCCESS the SMS code is
 * sent (RegisterPresenter.sendVerifyCode) and the button counts down 60 s. "登录" checks the code
 * (RegisterPresenter.loginWithCode, /login/loginByMobile): a known mobile is signed in and goes
 * home, a new one goes on to the profile steps (CompleteInfo1Activity). The WeChat, Weibo and QQ
 * buttons open VertifyActivity with type "1", "2" and "3", which signs in through that platform.
 */
public class RegisterActivity extends ActivityBase implements ISysSendVerifyCode, IVerifyCodeValidation {

    /** The captcha type VertifyActivity reads: "1" WeChat, "2" Weibo, "3" QQ, "4" mobile. */
    public static final String EXTRA_VERTIFY_TYPE = "INTENT_EXTRA_KEY_VERTIFYTYPE_PHONE";
    public static final String TYPE_WECHAT = "1";
    public static final String TYPE_WEIBO = "2";
    public static final String TYPE_QQ = "3";
    public static final String TYPE_PHONE = "4";

    private static final long CODE_COUNTDOWN_MILLIS = 60 * 1000L;

    private EditText etRegisterMobile;
    private EditText etRegisterCode;
    private Button btnRegisterSendCode;
    private Button btnRegisterLogin;
    private TextView tvRegisterWechat;
    private TextView tvRegisterWeibo;
    private TextView tvRegisterQq;

    private RegisterPresenter presenter;
    private CountDownTimerUtil countDownTimer;
    /** The mobile the captcha was opened for; the code goes to this number once it is passed. */
    private String pendingMobile;
    /** Whether a code has been sent since the screen opened. */
    private boolean codeSent;
    /** The mobile of the running or last login; a new account registers with it. */
    private String loginMobile;

    /**
     * Opens the login screen. With clearTask the screens under it are closed and it starts a new
     * task (a failed registration, for example, drops the profile steps).
     */
    public static void launch(Context context, boolean clearTask) {
        Intent intent = new Intent(context, RegisterActivity.class);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_register);
        presenter = new RegisterPresenter();
        initUi();
        initViews(savedInstanceState);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        etRegisterMobile = (EditText) findViewById(R.id.et_register_mobile);
        etRegisterCode = (EditText) findViewById(R.id.et_register_code);
        btnRegisterSendCode = (Button) findViewById(R.id.btn_register_send_code);
        btnRegisterLogin = (Button) findViewById(R.id.btn_register_login);
        tvRegisterWechat = (TextView) findViewById(R.id.tv_register_wechat);
        tvRegisterWeibo = (TextView) findViewById(R.id.tv_register_weibo);
        tvRegisterQq = (TextView) findViewById(R.id.tv_register_qq);
        btnRegisterSendCode.setOnClickListener(this);
        btnRegisterLogin.setOnClickListener(this);
        tvRegisterWechat.setOnClickListener(this);
        tvRegisterWeibo.setOnClickListener(this);
        tvRegisterQq.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.onDestoryView();
        DialogUtil.dismissDialog(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnRegisterSendCode) {
            requestCode();
        } else if (v == btnRegisterLogin) {
            login();
        } else if (v == tvRegisterWechat) {
            openVertify(TYPE_WECHAT);
        } else if (v == tvRegisterWeibo) {
            openVertify(TYPE_WEIBO);
        } else if (v == tvRegisterQq) {
            openVertify(TYPE_QQ);
        }
    }

    /** Checks the mobile, then asks for the slider captcha; the code is sent once it is passed. */
    private void requestCode() {
        String mobile = etRegisterMobile.getText().toString().trim();
        if (!isMobile(mobile)) {
            showToast(getString(R.string.start_register_mobile_invalid));
            return;
        }
        pendingMobile = mobile;
        openVertify(TYPE_PHONE);
    }

    private void openVertify(String type) {
        Intent intent = new Intent(this, VertifyActivity.class);
        intent.putExtra(EXTRA_VERTIFY_TYPE, type);
        startActivity(intent);
    }

    private void login() {
        String mobile = etRegisterMobile.getText().toString().trim();
        String code = etRegisterCode.getText().toString().trim();
        if (!isMobile(mobile)) {
            showToast(getString(R.string.start_register_mobile_invalid));
            return;
        }
        if (!codeSent) {
            showToast(getString(R.string.start_register_code_first));
            return;
        }
        if (code.isEmpty()) {
            showToast(getString(R.string.start_register_code_empty));
            return;
        }
        loginMobile = mobile;
        presenter.loginWithCode(mobile, code, this);
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** The slider captcha of a mobile login was passed: send the code to the mobile asked for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (BaseEvent.SLIDER_VERIFY_SUCCESS.equals(event.action) && pendingMobile != null) {
            String mobile = pendingMobile;
            pendingMobile = null;
            presenter.sendVerifyCode(mobile, this);
        }
    }

    /**
     * A third-party sign-in: false when VertifyActivity has handed the platform's account to the
     * server, true when the server has answered (VertifyActivity then opens the next screen).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistEvent(RegistEventEntity event) {
        if (event.isSuccess()) {
            DialogUtil.dismissDialog(this);
        } else {
            DialogUtil.showProgressDialog(this, getString(R.string.start_register_logging_in), true, null);
        }
    }

    // ---- ISysSendVerifyCode ----

    @Override
    public void onSendStart() {
        btnRegisterSendCode.setEnabled(false);
        btnRegisterSendCode.setText(R.string.start_register_sending);
    }

    /** The answer's data is the raw JSON of the send (mobile, expiry); the toast says it plainly. */
    @Override
    public void onSendSuccess(String message) {
        codeSent = true;
        showToast(getString(R.string.start_register_code_sent));
        etRegisterCode.requestFocus();
        startCountDown();
    }

    @Override
    public void onSendError(Throwable throwable) {
        btnRegisterSendCode.setEnabled(true);
        btnRegisterSendCode.setText(R.string.start_register_send_code);
        handleError(throwable);
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimerUtil(CODE_COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnRegisterSendCode.setText(getString(R.string.start_register_resend,
                        (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                btnRegisterSendCode.setEnabled(true);
                btnRegisterSendCode.setText(R.string.start_register_send_code);
            }
        };
        countDownTimer.start();
    }

    // ---- IVerifyCodeValidation ----

    @Override
    public void onValidating() {
        DialogUtil.showWaitingDialog(this, getString(R.string.start_register_logging_in));
    }

    /** Signed in: home, as the only screen of the task. */
    @Override
    public void onLoggedIn(LoginRetEntity entity) {
        DialogUtil.dismissDialog(this);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** The code was right but the mobile has no account yet: on to the profile steps. */
    @Override
    public void onValidated(LoginRetEntity entity) {
        DialogUtil.dismissDialog(this);
        Intent intent = new Intent(this, CompleteInfo1Activity.class);
        intent.putExtra("INTENT_EXTRA_KEY_LOGINNTYPE", TYPE_PHONE);
        intent.putExtra("INTENT_EXTRA_KEY_OPENID", "");
        intent.putExtra("INTENT_EXTRA_KEY_MOBILE", loginMobile);
        startActivity(intent);
    }

    @Override
    public void onValidationError(Throwable throwable) {
        DialogUtil.dismissDialog(this);
        handleError(throwable);
    }
}

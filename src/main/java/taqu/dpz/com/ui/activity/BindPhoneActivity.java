/*
 * Clicks on the two buttons drive a two-step exchange with RegisterPresenter, which reports back
 * through the ISysSendVerifyCode and IVerifyCodeValidation callbacks implemented here. A
 * successful send sets codeSent, which gates the submit, and starts a 60-second countdown that
 * keeps the send button disabled; only onSendError or the countdown's end enables it again.
 * Submitting records the mobile in bindMobile before the request. The outcome callback then either
 * clears the task for home or forwards platform, openId and that mobile to the profile steps.
 * onDestroy cancels the timer, detaches the presenter and closes any dialog.
 */
package taqu.dpz.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavo.taquapi.apiInterface.ISysSendVerifyCode;
import com.jallavo.taquapi.apiInterface.IVerifyCodeValidation;
import com.jallavo.taquapi.pojo.LoginRetEntity;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.RegisterPresenter;
import taqu.dpz.com.util.CountDownTimerUtil;
import taqu.dpz.com.util.DialogUtil;

/**
 * Binds a mobile to a third-party account the server doesn't know yet (VertifyActivity opens it
 * when /login/loginByOpen answers status "0"; extras THIRDLOGINRET, LOGINNTYPE, OPENID). The
 * code is sent to the mobile (RegisterPresenter.sendVerifyCode), then
 * RegisterPresenter.registerWithCode calls /login/bindMobile: a mobile that has an account gets
 * the platform bound and is signed in (home); a new mobile goes on to the profile steps
 * (CompleteInfo1Activity) with the platform, its openId and the mobile.
 */
public class BindPhoneActivity extends ActivityBase implements ISysSendVerifyCode, IVerifyCodeValidation {

    /**
     * Time before a new code may be requested, in milliseconds; the countdown ticks once a second.
     */
    private static final long CODE_COUNTDOWN_MILLIS = 60 * 1000L;

    private Toolbar toolbar;
    private TextView tvToolbarTitle;
    private EditText etBindMobile;
    private EditText etBindCode;
    private Button btnBindSendCode;
    private Button btnBindSubmit;

    private RegisterPresenter presenter;
    private CountDownTimerUtil countDownTimer;
    /** "1" WeChat, "2" Weibo, "3" QQ, as VertifyActivity passes it. */
    private String loginType;
    private String openId;
    /**
     * Set only by onSendSuccess and never cleared, so one successful send unlocks submitting for
     * the rest of this screen's life.
     */
    private boolean codeSent;
    /** The mobile of the running or last bind; a new account registers with it. */
    private String bindMobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_bind_phone);
        Intent intent = getIntent();
        // Both extras are read once here and passed on unchanged; either is null when the opener
        // did not set it.
        loginType = intent.getStringExtra("INTENT_EXTRA_KEY_LOGINNTYPE");
        openId = intent.getStringExtra("INTENT_EXTRA_KEY_OPENID");
        presenter = new RegisterPresenter();
        initUi();
        // initViews must run before setupToolbar, which receives the toolbar and title fields that
        // initViews assigns.
        initViews(savedInstanceState);
        setTitle(R.string.start_bind_title);
        setupToolbar(toolbar, tvToolbarTitle, true);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        etBindMobile = (EditText) findViewById(R.id.et_bind_mobile);
        etBindCode = (EditText) findViewById(R.id.et_bind_code);
        btnBindSendCode = (Button) findViewById(R.id.btn_bind_send_code);
        btnBindSubmit = (Button) findViewById(R.id.btn_bind_submit);
        // Both buttons report to this activity's onClick, which tells them apart by reference.
        btnBindSendCode.setOnClickListener(this);
        btnBindSubmit.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // The timer may still be running; cancelling it keeps its ticks from writing to the views
        // of a destroyed screen.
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
        if (v == btnBindSendCode) {
            String mobile = etBindMobile.getText().toString().trim();
            // isMobile accepts exactly eleven digits starting with 1; spaces inside the number or
            // a leading + fail, while outer spaces were trimmed above.
            if (!RegisterActivity.isMobile(mobile)) {
                showToast(getString(R.string.start_register_mobile_invalid));
                return;
            }
            // The code is sent right away; the presenter's callbacks below update the button.
            presenter.sendVerifyCode(mobile, this);
        } else if (v == btnBindSubmit) {
            bind();
        }
    }

    private void bind() {
        // The checks run in a fixed order: mobile format, then a code sent earlier, then a
        // non-empty code; the first failure shows its toast and stops.
        String mobile = etBindMobile.getText().toString().trim();
        String code = etBindCode.getText().toString().trim();
        if (!RegisterActivity.isMobile(mobile)) {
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
        // Kept before the request so onValidated forwards the number that was submitted, even if
        // the field changes while the request runs.
        bindMobile = mobile;
        presenter.registerWithCode(mobile, code, openId, loginType, this);
    }

    // ---- ISysSendVerifyCode ----

    @Override
    public void onSendStart() {
        // The button stays disabled for the whole send, so a second tap cannot start another
        // request.
        btnBindSendCode.setEnabled(false);
        btnBindSendCode.setText(R.string.start_register_sending);
    }

    @Override
    public void onSendSuccess(String message) {
        codeSent = true;
        showToast(getString(R.string.start_register_code_sent));
        etBindCode.requestFocus();
        // Any previous countdown is cancelled so two timers never write the button text at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimerUtil(CODE_COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up keeps the label from showing 0 while time remains: with 59,400 ms
                // left it shows 60, and with 400 ms it shows 1.
                btnBindSendCode.setText(getString(R.string.start_register_resend,
                        (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                // After a successful send, the countdown's end is the only thing that enables the
                // button again.
                btnBindSendCode.setEnabled(true);
                btnBindSendCode.setText(R.string.start_register_send_code);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onSendError(Throwable throwable) {
        // A failed send enables the button at once, with no countdown.
        btnBindSendCode.setEnabled(true);
        btnBindSendCode.setText(R.string.start_register_send_code);
        handleError(throwable);
    }

    // ---- IVerifyCodeValidation ----

    @Override
    public void onValidating() {
        // The waiting dialog stays up until one of the three outcome callbacks below dismisses it.
        DialogUtil.showWaitingDialog(this, getString(R.string.start_bind_binding));
    }

    /** Bound to an existing account and signed in: home, as the only screen of the task. */
    @Override
    public void onLoggedIn(LoginRetEntity entity) {
        DialogUtil.dismissDialog(this);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** The mobile has no account yet: the profile steps register it with this platform. */
    @Override
    public void onValidated(LoginRetEntity entity) {
        DialogUtil.dismissDialog(this);
        Intent intent = new Intent(this, CompleteInfo1Activity.class);
        intent.putExtra("INTENT_EXTRA_KEY_LOGINNTYPE", loginType);
        intent.putExtra("INTENT_EXTRA_KEY_OPENID", openId);
        intent.putExtra("INTENT_EXTRA_KEY_MOBILE", bindMobile);
        // This screen is not finished, so back from the profile steps returns here.
        startActivity(intent);
    }

    @Override
    public void onValidationError(Throwable throwable) {
        // The dialog is closed before the error is handled, and the fields keep their text for
        // another try.
        DialogUtil.dismissDialog(this);
        handleError(throwable);
    }
}

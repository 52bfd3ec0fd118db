/*
 * Final step of the profile-completion flow. It takes the values collected earlier from its intent
 * and shows a prompt. When the next button is pressed, it shows a waiting dialog and asks
 * CompleteInfoPresenter to register. The presenter answers through onLoginSuccess or
 * onLoginFailed, and both dismiss the dialog. Success moves on to RegisterQuestionActivity and
 * closes this screen; failure returns to registration and marks the user logged out.
 */
package taqu.dpz.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.LoginRetEntity;
import com.jallavo.taquapi.utils.UserUtil;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.CompleteInfoPresenter;
import taqu.dpz.com.util.DialogUtil;

public class CompleteInfo3Activity extends ActivityBase implements CompleteInfoPresenter.ICompleteInfoPresenter {

    public final String className = getClass().getName();

    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.btn_completeinfo_next)
    Button mBtnCompleteinfoNext;
    private CompleteInfoPresenter presenter;
    private String loginType;
    private String openId;
    @Bind(R.id.tv_complete_3)
    TextView tvComplete3;
    private String birthday;
    private int fansJumpType = 1;
    /**
     * Overwritten in onCreate; if the intent lacks the sex extra the value becomes 1, not this 0.
     */
    private int sex = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_completeinfo3);
        ButterKnife.bind(this);
        initUi();
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        // Created after binding and before any click can reach submitInfo, which relies on it
        // being non-null.
        presenter = new CompleteInfoPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            loginType = intent.getStringExtra("INTENT_EXTRA_KEY_LOGINNTYPE");
            openId = intent.getStringExtra("INTENT_EXTRA_KEY_OPENID");
            fansJumpType = intent.getIntExtra("INTENT_EXTRA_KEY_FANS_JUMP", 1);
            birthday = intent.getStringExtra("INTENT_EXTRA_BIRTHDAY");
            sex = intent.getIntExtra("INTENT_EXTRA_KEY_SEX", 1);
        }
        setPageTitle();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnCompleteinfoNext) {
            submitInfo();
        } else
            super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Html.fromHtml renders the prompt in two font colors: grey for the sentence and a red
        // tone for the highlighted phrase.
        tvComplete3.setText(Html.fromHtml("<font color=\"#b3b3b3\">" + "我们会根据您的每次选择和您的属性结果，为您分配" + "</font>" + "<font color=\"#FF4F63\">" + "专属昵称" + "</font>"));
        mBtnCompleteinfoNext.setOnClickListener(this);
    }

    private void submitInfo() {
        // Maps the string login type to an int: "1", "2" or "3" give the matching number, and
        // anything else, including null, gives 0.
        int loginType = 0;
        if ("2".equals(this.loginType)) {
            loginType = 2;
        } else if ("1".equals(this.loginType)) {
            loginType = 1;
        } else if ("3".equals(this.loginType)) {
            loginType = 3;
        }
        // Shown before the request so the presenter callbacks can dismiss it; every result path
        // must call dismissDialog.
        DialogUtil.showWaitingDialog(this, null);
        presenter.register(fansJumpType, sex, openId, getIntent().getStringExtra("INTENT_EXTRA_KEY_MOBILE"), loginType, birthday);
    }


    private void setPageTitle() {
        setTitle(R.string.abn_taqu_complete_title1);
    }

    @Override
    public void onLoginFailed(Throwable error) {
        DialogUtil.dismissDialog(this);
        // Relaunches registration, then reports the error text and clears the logged-in flag.
        RegisterActivity.launch(this, true);
        showToast(error.getMessage());
        UserUtil.setLoggedIn(false);
    }

    @Override
    public void onLoginSuccess(LoginRetEntity retEntity) {
        DialogUtil.dismissDialog(this);
        RegisterQuestionActivity.start(this, retEntity);
        // Finishing removes this step from the back stack, so back cannot return here and submit
        // again.
        finish();
    }
}

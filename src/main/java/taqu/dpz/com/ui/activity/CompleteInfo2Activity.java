/*
 * Second step of the profile-completion flow. It reads the login type, open id, fans-jump type and
 * birthday from the launching intent, and lets the user pick a sex in a radio group. When the next
 * button is pressed, it forwards all of those, plus the mobile extra and the chosen sex code, to
 * CompleteInfo3Activity. Views are bound by ButterKnife in onCreate before initViews attaches the
 * click listener, so that order must hold. Nothing is kept beyond the values carried from one
 * intent to the next.
 */
package taqu.dpz.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.KeyRadioGroupV2;

public class CompleteInfo2Activity extends ActivityBase {

    public final String className = getClass().getName();

    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    private static final int DEFAULT_FLAG = 256;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.btn_completeinfo_next)
    Button mBtnCompleteinfoNext;
    private String loginType;
    private String openId;
    @Bind(R.id.rb2_male)
    RadioButton rb2Male;
    @Bind(R.id.rb2_female)
    RadioButton rb2Female;
    @Bind(R.id.rb2_both)
    RadioButton rb2Both;
    @Bind(R.id.rg_sex)
    KeyRadioGroupV2 rgSex;
    private int fansJumpType;
    private String birthday;
    // 1 = male, 0 = female, 2 = both
    private int sex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_completeinfo2);
        // Binding must happen before initViews, which calls setOnClickListener on the bound button
        // and would otherwise hit a null field.
        ButterKnife.bind(this);
        initUi();
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        Intent intent = getIntent();
        if (intent != null) {
            loginType = intent.getStringExtra("INTENT_EXTRA_KEY_LOGINNTYPE");
            openId = intent.getStringExtra("INTENT_EXTRA_KEY_OPENID");
            // Defaults to 1 when the launching intent lacks this extra; the value is passed on
            // unchanged to the next step.
            fansJumpType = intent.getIntExtra("INTENT_EXTRA_KEY_FANS_JUMP", 1);
            birthday = intent.getStringExtra("INTENT_EXTRA_BIRTHDAY");
        }
        setPageTitle();
    }

    @Override
    public void onClick(View v) {
        // Compares by reference because only the next button is routed here; any other view falls
        // back to the base handler.
        if (v == mBtnCompleteinfoNext) {
            goToNextStep();
        } else
            super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mBtnCompleteinfoNext.setOnClickListener(this);
    }

    private void goToNextStep() {
        if ("2".equals(loginType)) {

        } else if ("1".equals(loginType)) {

        } else if ("3".equals(loginType)) {

        }

        // Any checked id other than the male or female buttons maps to 2, including -1 when
        // nothing is checked; for example rb2_both gives 2.
        int checkedId = rgSex.getCheckedRadioButtonId();
        if (checkedId == R.id.rb2_male)
            sex = 1;
        else if (checkedId == R.id.rb2_female)
            sex = 0;
        else
            sex = 2;

        Intent intent = new Intent(this, CompleteInfo3Activity.class);
        intent.putExtra("INTENT_EXTRA_KEY_LOGINNTYPE", loginType);
        intent.putExtra("INTENT_EXTRA_KEY_OPENID", openId);
        // The mobile number is not cached in a field; it is read again from the intent that
        // started this activity, so it is null if that intent carried none.
        intent.putExtra("INTENT_EXTRA_KEY_MOBILE", getIntent().getStringExtra("INTENT_EXTRA_KEY_MOBILE"));
        intent.putExtra("INTENT_EXTRA_KEY_FANS_JUMP", fansJumpType);
        intent.putExtra("INTENT_EXTRA_BIRTHDAY", birthday);
        intent.putExtra("INTENT_EXTRA_KEY_SEX", sex);
        // This activity is not finished here, so pressing back on step three returns to this
        // screen with its selection intact.
        startActivity(intent);
    }

    private void setPageTitle() {
        setTitle(R.string.abn_taqu_complete_title);
    }

}

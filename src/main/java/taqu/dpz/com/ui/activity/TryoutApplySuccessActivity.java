/*
 * Confirms a submitted tryout application. It shows a titled toolbar and a single button that
 * opens the tryout screen and closes this one. The button listener is set in initViews, which
 * onCreate calls right after ButterKnife has bound the views.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class TryoutApplySuccessActivity extends ActivityBase {
    public final String tag = getClass().getSimpleName();

    /**
     * Starts the screen and returns the intent it used; no extras are passed.
     */
    public static Intent start(Context context) {
        Intent intent = new Intent(context, TryoutApplySuccessActivity.class);
        context.startActivity(intent);
        return intent;
    }

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.btn_activity_tryout_apply_success)
    Button btnActivityTryoutApplySuccess;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_tryout_apply_success);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initUi();
        setTitle(R.string.abn_taqu_tryout_apply_success);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // finish keeps this confirmation from staying in the back stack behind the tryout screen;
        // every click also goes on to ActivityBase.
        if (view == btnActivityTryoutApplySuccess) {
            //返回试用页
            TryoutActivity.start(this);
            finish();
        }
        super.onClick(view);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        btnActivityTryoutApplySuccess.setOnClickListener(this);
    }
}

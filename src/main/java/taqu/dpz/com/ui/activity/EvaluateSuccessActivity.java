/*
 * Shows a simple confirmation screen after a review, with only a toolbar and title. onCreate sets
 * the layout, binds the toolbar views through ButterKnife, looks them up once more in initViews,
 * then sets up the toolbar and the title string.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import taqu.dpz.com.R;

public class EvaluateSuccessActivity extends ActivityBase {
    public final String className = this.getClass().getSimpleName();
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Launches the screen at once and returns the Intent it used; no extras are passed.
     */
    public static Intent start(Context context) {
        Intent intent = new Intent(context, EvaluateSuccessActivity.class);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.abn_taqu_activity_evaluate_success);
        ButterKnife.bind(this);
        this.initViews(savedInstanceState);
        this.setupToolbar(this.mToolbar, this.mTvToolbarTitle, true);
        this.initData();
        this.setTitle(R.string.abn_taqu_evaluate_success);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Looks up the same two views ButterKnife has already bound, so the fields hold identical
        // references.
        this.mToolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.mTvToolbarTitle = (TextView)this.findViewById(R.id.tv_toolbar_title);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }
}

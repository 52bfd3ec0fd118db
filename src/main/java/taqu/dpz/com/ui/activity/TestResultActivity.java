/*
 * Shows the outcome carried in a LoginRetEntity: avatar, nickname, and the question result split
 * into a short head and the remaining detail. buildIntent packs the entity as a serializable extra
 * and starts the screen. onCreate reads the entity back before initViews uses it, so that order
 * must stay.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.LoginRetEntity;
import com.bumptech.glide.Glide;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.widget.RoundAngleImageView;

public class TestResultActivity extends ActivityBase {

    @Bind(R.id.raiv_activity_test_result_avter)
    RoundAngleImageView raivActivityTestResultAvter;
    @Bind(R.id.tv_activity_test_result_nickname)
    TextView tvActivityTestResultNickname;
    @Bind(R.id.tv_activity_test_result_sim)
    TextView tvActivityTestResultSim;
    @Bind(R.id.tv_activity_test_result_detail)
    TextView tvActivityTestResultDetail;
    @Bind(R.id.btn_test_result_next)
    Button btnTestResultNext;

    private LoginRetEntity loginResult;

    public static Intent buildIntent(Context context, LoginRetEntity loginResult) {
        Intent intent = new Intent(context, TestResultActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_ORDERID", loginResult);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_test_result);
        ButterKnife.bind(this);
        // Null when the screen is started without buildIntent's extra, which makes initViews
        // throw.
        loginResult = (LoginRetEntity) getIntent().getSerializableExtra("INTENT_EXTRA_KEY_ORDERID");
        initUi();
        initViews(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        Glide.with(this).load(loginResult.getUser().getAvatar()).into(raivActivityTestResultAvter);
        tvActivityTestResultNickname.setText(loginResult.getUser().getNickname());
        // The first three characters go to one view, and everything from the fifth character on
        // goes to the other. For a 10-character result, the views get characters 0 to 2 and 4 to
        // 9, and character 3 appears in neither. Any result shorter than four characters throws.
        tvActivityTestResultSim.setText(loginResult.getQuestionResult().substring(0, 3));
        tvActivityTestResultDetail.setText(loginResult.getQuestionResult().substring(4, (loginResult.getQuestionResult().length())));
        btnTestResultNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Opens MainActivity without finishing, so pressing back returns to this result screen.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

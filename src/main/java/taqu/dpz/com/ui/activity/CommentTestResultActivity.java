/*
 * Shows the outcome of a comment-permission test: score and pass flag arrive as intent extras, and
 * the screen is styled as pass or fail from them. The single button branches on the same flag: a
 * pass asks the presenter to load rights, and the screen closes or toasts depending on which
 * presenter callback fires; a fail reopens the question screen. onCreate must read the extras
 * before initViews, because every styling choice there depends on them.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ResponseResult;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.CommentRightPresenter;

public class CommentTestResultActivity extends ActivityBase implements CommentRightPresenter.ICommentRightPresenter {

    @Bind(R.id.btn_test_result_next)
    Button btnTestResultNext;
    @Bind(R.id.tv_activity_test_result_result)
    TextView tvActivityTestResultResult;
    @Bind(R.id.tv_activity_test_result_score)
    TextView tvActivityTestResultScore;
    @Bind(R.id.rl_activity_tetst_result_bg)
    RelativeLayout rlActivityTetstResultBg;

    /**
     * Raw score from the extra; it is shown multiplied by ten.
     */
    private int score;
    private boolean passed;
    private CommentRightPresenter presenter;


    /**
     * Starts the activity itself and also returns the intent it used, so callers must not start it
     * again; the extra keys must match the ones read in onCreate.
     */
    public static Intent start(Context context, int score, boolean passed) {
        Intent intent = new Intent(context, CommentTestResultActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_Comment_Right_Test_Result", passed);
        intent.putExtra("INTENT_EXTRA_KEY_Comment_Right_Test_Score", score);
        context.startActivity(intent);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_comment_test_result);
        // Binding has to happen before initViews, which dereferences every bound view.
        ButterKnife.bind(this);
        // Missing extras fall back to 0 and false, so a bare launch shows the fail state with
        // "0分".
        score = getIntent().getIntExtra("INTENT_EXTRA_KEY_Comment_Right_Test_Score", 0);
        passed = getIntent().getBooleanExtra("INTENT_EXTRA_KEY_Comment_Right_Test_Result", false);
        presenter = new CommentRightPresenter(this);
        initUi();
        initViews(savedInstanceState);


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // On a pass the outcome comes back asynchronously through showRights or showRightError; on
        // a fail the question screen is opened and this screen stays on the back stack.
        if (v == btnTestResultNext) {
            if(passed){
                presenter.loadRights();
            }else{
                CommentQuestionActivity.launch(this,false);
            }


        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        if (passed) {
            rlActivityTetstResultBg.setBackgroundResource(R.mipmap.abn_icon_test_result_bg);
            tvActivityTestResultResult.setText(getString(R.string.abn_comment_test_result_pass));
            tvActivityTestResultScore.setTextColor(getResources().getColor(R.color.toorbarColor));
            btnTestResultNext.setText("点击进入");
        } else {
            rlActivityTetstResultBg.setBackgroundResource(R.mipmap.abn_icon_test_result_bg_not_pass);
            tvActivityTestResultResult.setText(getString(R.string.abn_comment_test_result_nor_pass));
            tvActivityTestResultScore.setTextColor(getResources().getColor(R.color.color_grey_5a5858));
            btnTestResultNext.setText("重新开始");

        }
        // Example: score 7 is displayed as "70分".
        tvActivityTestResultScore.setText(score * 10 + "分");
        btnTestResultNext.setOnClickListener(this);

    }

    @Override
    public void showRights(String righs) {
        // The rights string is ignored; a successful load simply closes this screen.
        finish();

    }

    @Override
    public void showRightError(ResponseResult result) {
        // The screen stays open with the button still listening, so tapping it again retries
        // loadRights.
        Toast.makeText(this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
    }
}

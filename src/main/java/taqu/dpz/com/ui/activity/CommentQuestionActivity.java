/*
 * Runs a question quiz: an optional rules panel first, then one question per pager page, then a
 * result screen. onCreate builds CommentQuestionPresenter before initViews because initViews calls
 * presenter.loadQuestion, and the presenter answers through showQuestion, which stores the entity
 * and fills the pager through RegisterQuestionFragAdapter. Pages advance only when a BaseEvent
 * with action "ACTION_JUMP_NEXT_QUESTION" arrives in onEventReceived, which moves currentIndex and
 * correctCount forward and, after the last question, compares correctCount with the entity's
 * required count, opens CommentTestResultActivity and finishes.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.CommentQuestionEntity;
import com.jallavo.taquapi.pojo.QuestionEntity;
import com.jallavo.taquapi.pojo.ResponseResult;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.CommentRightTestRestultBean;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.CommentQuestionPresenter;
import taqu.dpz.com.ui.fragement.CommentQuestionFragment;
import taqu.dpz.com.ui.widget.SmoothScrollViewPager;

public class CommentQuestionActivity extends ActivityBase implements CommentQuestionPresenter.ICommentQuestionPresenter {


    public final String simpleName = getClass().getSimpleName();
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_comment_question_rule)
    TextView tvCommentQuestionRule;
    @Bind(R.id.btn_answer_now)
    Button btnAnswerNow;
    @Bind(R.id.vp_activity_comment_question)
    SmoothScrollViewPager vpActivityCommentQuestion;
    @Bind(R.id.ll_comment_question)
    LinearLayout llCommentQuestion;
    CommentQuestionPresenter presenter;
    private boolean showAnswerRule;
    private CommentQuestionEntity questionEntity;


    /**
     * questions backs the pager adapter, which reads it directly in getItem and getCount;
     * currentIndex tracks the shown page and correctCount the answers flagged right, both starting
     * at 0 and changed only in onEventReceived.
     */
    private ArrayList<QuestionEntity> questions = new ArrayList<>();
    private int currentIndex = 0;
    private int correctCount = 0;

    /**
     * The extra decides whether the rules panel comes before the questions; onCreate reads it with
     * a default of true, so an Intent without it still shows the rules.
     */
    public static Intent launch(Context context, boolean showAnswerRule) {
        Intent intent = new Intent(context, CommentQuestionActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_Show_Answer_Rule", showAnswerRule);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_comment_question);
        ButterKnife.bind(this);
        presenter = new CommentQuestionPresenter(this);
        showAnswerRule = getIntent().getBooleanExtra("INTENT_EXTRA_KEY_Show_Answer_Rule", true);
        initViews(savedInstanceState);
        afterInitViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // A tap on btnAnswerNow swaps the rules panel for the question pager; the click still goes
        // on to ActivityBase.onClick.
        if (v == btnAnswerNow) {
            llCommentQuestion.setVisibility(View.GONE);
            vpActivityCommentQuestion.setVisibility(View.VISIBLE);
        }

        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mTvToolbarTitle.setText(getString(R.string.abn_taqu_comment_right));
        // setScroll(false) is called on the pager, and the only page changes in this class come
        // from setCurrentItem in onEventReceived.
        vpActivityCommentQuestion.setScroll(false);
        presenter.loadQuestion();
        btnAnswerNow.setOnClickListener(this);
        // With the rules shown, the pager keeps the visibility the layout gives it until
        // btnAnswerNow is tapped; without them, the panel is hidden and the pager shown at once.
        if (showAnswerRule) {
            llCommentQuestion.setVisibility(View.VISIBLE);

        } else {
            llCommentQuestion.setVisibility(View.GONE);
            vpActivityCommentQuestion.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Delivered on the main thread, which the pager and activity calls here need. An event whose
     * payload has a next question advances currentIndex by one, shows that page and adds one to
     * correctCount when the payload is marked right; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<CommentRightTestRestultBean> event) {
        Log.e(simpleName, "====onEventReceived" + event.action);
        if (event.action.equals("ACTION_JUMP_NEXT_QUESTION")) {
            if (event.payload.hasNext()) {
                currentIndex++;
                vpActivityCommentQuestion.setCurrentItem(currentIndex);
                if (event.payload.isRight()) {
                    correctCount++;
                }
            } else {
                lantevan.util.Log.d(simpleName, "======answerRight" + correctCount);
                boolean passed = false;
                // Passing needs at least the entity's question-correct count: with "3" required,
                // correctCount 3 passes and 2 fails. The count is a string, so Integer.parseInt
                // throws NumberFormatException if it is not a number, and questionEntity must
                // already be set by showQuestion.
                if (Integer.parseInt(questionEntity.getQuestionCorrectCount()) <= correctCount) {
                    passed = true;
                } else {
                    passed = false;
                }
                //答题结束,显示结果页并关闭当前界面
                CommentTestResultActivity.start(this, correctCount, passed);
                // finish closes the quiz after starting the result screen, so going back from the
                // result does not return to it.
                finish();
            }

        }
    }

    @Override
    public void showQuestion(CommentQuestionEntity commentQuestionEntity) {
        this.questionEntity = commentQuestionEntity;
        bindQuestions();
    }

    /**
     * A new adapter is made on every showQuestion, and questions is refilled before setAdapter so
     * the pager reads the new count when the adapter is attached.
     */
    private void bindQuestions() {
        RegisterQuestionFragAdapter registerQuestionFragAdapter = new RegisterQuestionFragAdapter(getSupportFragmentManager());
        questions.clear();
        questions.addAll(questionEntity.getQuestionList());
        vpActivityCommentQuestion.setAdapter(registerQuestionFragAdapter);
        tvCommentQuestionRule.setText(questionEntity.getQuestionRule());
    }

    @Override
    public void showQuestionError(ResponseResult responseResult) {

    }

    /**
     * An inner class, so getItem and getCount read the activity's questions list;
     * FragmentPagerAdapter calls getItem only for positions with no fragment yet, and each new
     * fragment receives its question, the total count and its position.
     */
    class RegisterQuestionFragAdapter extends FragmentPagerAdapter {

        public RegisterQuestionFragAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return CommentQuestionFragment.newInstance(questions.get(position), questions.size(), position);
        }


        @Override
        public int getCount() {
            return questions.size();
        }
    }
}

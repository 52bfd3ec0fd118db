/*
 * Runs a question sequence in a ViewPager. On creation it reads a LoginRetEntity from the
 * launching intent and asks LoginQuestionPresenter to load the questions. onQuestionsLoaded fills
 * one shared list, "must" questions first and "test" questions after, and that list backs the pager
 * adapter. Page changes come from BaseEvent messages: a true payload advances currentStep,
 * retitles the toolbar and moves the pager, while a false payload hands the entity to
 * TestResultActivity. At step 3 the pager is swapped for a rule panel, and that panel's button
 * brings the pager back on page 3.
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

import com.jallavo.taquapi.pojo.LoginRetEntity;
import com.jallavo.taquapi.pojo.QuestionEntity;
import com.jallavo.taquapi.pojo.RegisterQuestionEntity;
import com.jallavo.taquapi.pojo.ResponseResult;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.LoginQuestionPresenter;
import taqu.dpz.com.ui.fragement.RegisterQuestionFragment;
import taqu.dpz.com.ui.widget.SmoothScrollViewPager;

public class RegisterQuestionActivity extends ActivityBase implements LoginQuestionPresenter.ILoginQuestionPresenter {

    /**
     * Simple class name, used as the logging tag.
     */
    public final String tag = getClass().getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.tv_comment_question_rule)
    TextView tvCommentQuestionRule;
    @Bind(R.id.btn_answer_now)
    Button btnAnswerNow;
    @Bind(R.id.ll_comment_question)
    LinearLayout llCommentQuestion;
    @Bind(R.id.vp_activity_register_question)
    SmoothScrollViewPager vpActivityRegisterQuestion;
    private RegisterQuestionEntity registerEntity;
    LoginQuestionPresenter presenter;
    private LoginRetEntity loginEntity;
    /**
     * The adapter reads this list on every call, so it must be filled before setAdapter runs; it
     * is cleared and refilled on each successful load.
     */
    private ArrayList<QuestionEntity> questions = new ArrayList<>();
    /**
     * Index of the page the event handler last moved to, starting at page 0; it only ever grows.
     */
    private int currentStep = 0;

    /**
     * Starts the activity itself and returns the intent it used, so callers shouldn't start it a
     * second time. The entity goes in as a Serializable extra under the same key that onCreate
     * reads back.
     */
    public static Intent start(Context from, LoginRetEntity orderid) {
        Intent intent = new Intent(from, RegisterQuestionActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_ORDERID", orderid);
        from.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_login_question);
        ButterKnife.bind(this);
        loginEntity = (LoginRetEntity) getIntent().getSerializableExtra("INTENT_EXTRA_KEY_ORDERID");
        // The presenter must exist before initViews, because initViews calls
        // presenter.loadQuestions().
        presenter = new LoginQuestionPresenter(this);
        initViews(savedInstanceState);
        afterInitViews();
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
    public void onClick(View v) {
        if (v == btnAnswerNow) {
            llCommentQuestion.setVisibility(View.GONE);
            vpActivityRegisterQuestion.setVisibility(View.VISIBLE);
            // Resumes the pager at page 3, the step at which the event handler hid it.
            vpActivityRegisterQuestion.setCurrentItem(3);

        }

        // Every click, including the button's, also goes to ActivityBase.onClick.
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Looks up the same ids ButterKnife already bound in onCreate, so these fields keep
        // pointing at the same views.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mTvToolbarTitle.setText("属性测试");
        vpActivityRegisterQuestion.setScroll(false);
        // The result comes back through onQuestionsLoaded or onQuestionsError.
        presenter.loadQuestions();
        btnAnswerNow.setOnClickListener(this);
    }


    @Override
    public void onQuestionsLoaded(RegisterQuestionEntity entity) {
        registerEntity = entity;
        questions.clear();
        // Pager positions follow this list's order, so must questions always take the first
        // positions and test questions the rest.
        questions.addAll(entity.getQuestionList().getMust());
        questions.addAll(entity.getQuestionList().getTest());
        // A fresh adapter is set on every successful load, which makes the pager rebuild its pages
        // from the refilled list.
        setupAdapter();

    }

    private void setupAdapter() {
        RegisterQuestionFragAdapter adapter = new RegisterQuestionFragAdapter(getSupportFragmentManager());
        vpActivityRegisterQuestion.setAdapter(adapter);
        tvCommentQuestionRule.setText(registerEntity.getQuestionRule());

    }

    /**
     * Runs on the main thread because it changes views; events with any other action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<Boolean> loginEvent) {
        Log.e(tag, "====onEventReceived" + loginEvent.action);
        if (loginEvent.action.equals("ACTION_JUMP_NEXT_QUESTION")) {
            // Example: from currentStep 0, the first true event gives 1, sets the notice title at
            // size 30 and shows page 1. The third gives 3, sets the other title at 17 and shows
            // the rule panel without moving the pager. The fourth gives 4 and jumps to page 4.
            if (loginEvent.payload) {
                currentStep++;
                lantevan.util.Log.d(tag, "====onEventReceived" + currentStep);

                if (currentStep <= 2) {
                    mTvToolbarTitle.setText("用户须知");
                    mTvToolbarTitle.setTextSize(30.0f);
                } else if (currentStep >= 3) {
                    mTvToolbarTitle.setVisibility(View.VISIBLE);
                    mTvToolbarTitle.setText("属性测试");
                    mTvToolbarTitle.setTextSize(17.0f);
                } else {
                    mTvToolbarTitle.setVisibility(View.GONE);
                }

                if (currentStep == 3) {
                    llCommentQuestion.setVisibility(View.VISIBLE);

                    vpActivityRegisterQuestion.setVisibility(View.GONE);
                } else {
                    vpActivityRegisterQuestion.setCurrentItem(currentStep);
                }

            } else {
                // A false payload leaves currentStep unchanged.
                TestResultActivity.buildIntent(this, loginEntity);

            }


        }
    }

    @Override
    public void onQuestionsError(ResponseResult retObj) {

    }


    /**
     * Inner class so it reads the activity's questions list directly; getCount follows the list's
     * current size.
     */
    class RegisterQuestionFragAdapter extends FragmentPagerAdapter {

        public RegisterQuestionFragAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets its question, the total count and its own position.
            // FragmentPagerAdapter calls this only for positions it hasn't created yet.
            return RegisterQuestionFragment
                    .newInstance(questions.get(position), questions.size(), position);
        }


        @Override
        public int getCount() {
            return questions.size();
        }
    }


}

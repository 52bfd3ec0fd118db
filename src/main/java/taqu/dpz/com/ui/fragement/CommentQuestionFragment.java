/*
 * Shows one question from a sequence and reports the user's answer through EventBus. newInstance
 * packs the question, the total count and a zero-based position into arguments, and initData reads
 * them back to fill the views. For type "0" the user taps one of three option rows. checkAnswer
 * marks the tapped row and any correct rows, locks all three rows, and posts
 * ACTION_JUMP_NEXT_QUESTION 400 ms later with a CommentRightTestRestultBean whose first flag is
 * true. For any other type the user retypes the question title, and a match posts the same action
 * at once with the first flag false. answeredCorrectly is shared between checkAnswer and both
 * posting paths.
 */
package taqu.dpz.com.ui.fragement;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.QuestionEntity;

import org.greenrobot.eventbus.EventBus;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.CommentRightTestRestultBean;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.widget.ToastUtils;

/**
 * The fragment is the single click listener for the submit button and the three option rows, so
 * onClick tells them apart by comparing the clicked view against those fields.
 */
public class CommentQuestionFragment extends LazyLoadFragment implements View.OnClickListener {
    public final String tag = getClass().getSimpleName();
    /**
     * Set from the arguments in initData and null before that, so onClick and checkAnswer depend
     * on initData having run.
     */
    private QuestionEntity question;
    private int questionSize;
    /**
     * Zero-based; the label adds one, so position 0 of 5 shows "1/5".
     */
    private int questionPosition;
    /**
     * Only checkAnswer changes this; the delayed post reads it when it runs, not at tap time. On
     * the typed path it is still false unless checkAnswer has run earlier.
     */
    private boolean answeredCorrectly = false;

    /**
     * The three bundle keys must match the ones initData reads. Example: newInstance(q, 5, 2)
     * makes the label show "3/5".
     */
    public static CommentQuestionFragment newInstance(QuestionEntity questionEntity,int questionSize, int questionPosition) {
        Bundle args = new Bundle();
        args.putSerializable("INTENT_EXTRA_LOGIN_QUESTION_ENTITY", questionEntity);
        args.putInt("INTENT_EXTRA_LOGIN_QUESTION_SIZE", questionSize);
        args.putInt("INTENT_EXTRA_LOGIN_QUESTION_POSITION", questionPosition);
        CommentQuestionFragment fragment = new CommentQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * After this every bound field is null, so code that runs after the view is destroyed must not
     * touch them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * This layout must contain all fourteen ids the binder looks up, or binding throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.abn_taqu_fragment_comment_question;
    }

    @Override
    protected void initData() {
        // The arguments must come from newInstance; a missing int key reads as 0, and a missing
        // question leaves a null that fails at the title lookup below.
        question = (QuestionEntity) getArguments().getSerializable("INTENT_EXTRA_LOGIN_QUESTION_ENTITY");
        questionSize = getArguments().getInt("INTENT_EXTRA_LOGIN_QUESTION_SIZE");
        questionPosition = getArguments().getInt("INTENT_EXTRA_LOGIN_QUESTION_POSITION");
        tvLoginQuestionTitleTitle.setText((questionPosition + 1) + "/" + questionSize);
        tvLoginQuestionTitle.setText(question.getTitle());

        btnSubmitNow.setOnClickListener(this);
        rlCommentQuestionItemContent1.setOnClickListener(this);
        rlCommentQuestionItemContent2.setOnClickListener(this);
        rlCommentQuestionItemContent3.setOnClickListener(this);

        // Calling equals on the literal copes with a null type, which like any value other than
        // "0" selects the typed-answer mode.
        if (("0").equals(question.getType())) {
            etCommentQuestion.setVisibility(View.GONE);
            btnSubmitNow.setVisibility(View.GONE);
            // Rows are filled and shown only for exactly three options. checkAnswer reads options
            // 0, 1 and 2 without a size check, so a choice question needs all three.
            if (question.getOptions().size() == 3) {
                rlCommentQuestionItemContent1.setVisibility(View.VISIBLE);
                rlCommentQuestionItemContent2.setVisibility(View.VISIBLE);
                rlCommentQuestionItemContent3.setVisibility(View.VISIBLE);
                tvCommentQuestionItemContent1.setText(question.getOptions().get(0).getTitle());
                tvCommentQuestionItemContent2.setText(question.getOptions().get(1).getTitle());
                tvCommentQuestionItemContent3.setText(question.getOptions().get(2).getTitle());
            }
        } else {
            // The typed mode shows the input box and submit button and hides the whole option
            // container.
            etCommentQuestion.setVisibility(View.VISIBLE);
            btnSubmitNow.setVisibility(View.VISIBLE);
            llFragementLoginQuestion.setVisibility(View.GONE);
        }
    }

    @Bind(R.id.tv_login_question_title_title)
    TextView tvLoginQuestionTitleTitle;
    @Bind(R.id.tv_login_question_title)
    TextView tvLoginQuestionTitle;
    @Bind(R.id.et_comment_question)
    EditText etCommentQuestion;
    @Bind(R.id.btn_submit_now)
    Button btnSubmitNow;
    @Bind(R.id.tv_comment_question_item_content1)
    TextView tvCommentQuestionItemContent1;
    @Bind(R.id.iv_comment_question_item_content1)
    ImageView ivCommentQuestionItemContent1;
    @Bind(R.id.rl_comment_question_item_content1)
    RelativeLayout rlCommentQuestionItemContent1;
    @Bind(R.id.tv_comment_question_item_content2)
    TextView tvCommentQuestionItemContent2;
    @Bind(R.id.iv_comment_question_item_content2)
    ImageView ivCommentQuestionItemContent2;
    @Bind(R.id.rl_comment_question_item_content2)
    RelativeLayout rlCommentQuestionItemContent2;
    @Bind(R.id.tv_comment_question_item_content3)
    TextView tvCommentQuestionItemContent3;
    @Bind(R.id.iv_comment_question_item_content3)
    ImageView ivCommentQuestionItemContent3;
    @Bind(R.id.rl_comment_question_item_content3)
    RelativeLayout rlCommentQuestionItemContent3;
    @Bind(R.id.ll_fragement_login_question)
    LinearLayout llFragementLoginQuestion;



    /**
     * Removes every run of punctuation and whitespace before the comparison. Java's \p{Punct} and
     * \p{Space} cover only ASCII by default, so full-width marks stay. Example: "Hello, world!"
     * becomes "Helloworld". A null input throws.
     */
    public String removePunctuation(String input){
        return input.replaceAll("[\\p{Punct}\\p{Space}]+", "");
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, which works because each listener target is one of the
        // bound fields.
        if (v == btnSubmitNow) {
            // Both sides are stripped the same way, but the comparison stays case-sensitive.
            // Example: a title of "Hi, there." and an input of " hi there " give "Hithere" and
            // "hithere", which do not match.
            String input = removePunctuation(etCommentQuestion.getText().toString().trim());
            String title = removePunctuation(question.getTitle());
            if(!title.equals(input)) {
                // On a mismatch nothing is posted and the input stays editable, so the user can
                // try again.
                ToastUtils.show(getActivity(), "您输入的内容跟上框不符");
            } else {
                // Posted at once on the UI thread. The false first flag marks the typed path, and
                // the second flag carries answeredCorrectly as it is now.
                EventBus.getDefault().post(new BaseEvent("ACTION_JUMP_NEXT_QUESTION", new CommentRightTestRestultBean(false, answeredCorrectly)));
            }
        } else if (v == rlCommentQuestionItemContent1) {
            checkAnswer(rlCommentQuestionItemContent1);

        } else if (v == rlCommentQuestionItemContent2) {
            checkAnswer(rlCommentQuestionItemContent2);

        } else if (v == rlCommentQuestionItemContent3) {
            checkAnswer(rlCommentQuestionItemContent3);
        }
    }

    /**
     * Marks the tapped row right with a scale animation if its option's isAnswer is "1". Otherwise
     * it shakes the tapped row as wrong and scales every other row whose option is flagged "1",
     * marking it right. Example: tapping row 1 with flags "0","1","0" takes the single-option
     * branch for option 1, so row 1 shakes and row 2 is marked right. If no option is flagged "1",
     * nothing is marked, but the rows still lock and the event is still posted.
     */
    private void checkAnswer(RelativeLayout relativeLayout) {
        if (relativeLayout == rlCommentQuestionItemContent1) {
            //如果第一个答案正确，直接跳转下一题
            if (("1").equals(question.getOptions().get(0).getIsAnswer())) {
                ivCommentQuestionItemContent1.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent1.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);
                playScaleAnimation(rlCommentQuestionItemContent1);
                answeredCorrectly = true;

            } else if (("1").equals(question.getOptions().get(1).getIsAnswer()) &&
                    ("1").equals(question.getOptions().get(2).getIsAnswer())) {
                ivCommentQuestionItemContent1.setBackgroundResource(R.mipmap.abn_icon_question_wrong);
                rlCommentQuestionItemContent1.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_wrong);
                ivCommentQuestionItemContent2.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent2.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);
                ivCommentQuestionItemContent3.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent3.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);

                playShakeAnimation(rlCommentQuestionItemContent1);
                playScaleAnimation(rlCommentQuestionItemContent2);
                playScaleAnimation(rlCommentQuestionItemContent3);
                answeredCorrectly = false;
            } else if (("1").equals(question.getOptions().get(1).getIsAnswer())) {
                ivCommentQuestionItemContent1.setBackgroundResource(R.mipmap.abn_icon_question_wrong);
                rlCommentQuestionItemContent1.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_wrong);
                ivCommentQuestionItemContent2.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent2.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);

                playShakeAnimation(rlCommentQuestionItemContent1);
                playScaleAnimation(rlCommentQuestionItemContent2);
                answeredCorrectly = false;
            } else if (("1").equals(question.getOptions().get(2).getIsAnswer())) {
                ivCommentQuestionItemContent1.setBackgroundResource(R.mipmap.abn_icon_question_wrong);
                rlCommentQuestionItemContent1.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_wrong);
                ivCommentQuestionItemContent3.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent3.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);

                playShakeAnimation(rlCommentQuestionItemContent1);
                playScaleAnimation(rlCommentQuestionItemContent3);
                answeredCorrectly = false;
            }
        } else if (relativeLayout == rlCommentQuestionItemContent2) {
            //如果第二个答案正确,直接跳转下一题
            if (("1").equals(question.getOptions().get(1).getIsAnswer())) {
                ivCommentQuestionItemContent2.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent2.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);
                playScaleAnimation(rlCommentQuestionItemContent2);
                answeredCorrectly = true;
            } else if (("1").equals(question.getOptions().get(0).getIsAnswer()) &&
                    ("1").equals(question.getOptions().get(2).getIsAnswer())) {
                ivCommentQuestionItemContent1.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent1.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);
                ivCommentQuestionItemContent2.setBackgroundResource(R.mipmap.abn_icon_question_wrong);
                rlCommentQuestionItemContent2.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_wrong);
                ivCommentQuestionItemContent3.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent3.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);

                playShakeAnimation(rlCommentQuestionItemContent2);
                playScaleAnimation(rlCommentQuestionItemContent1);
                playScaleAnimation(rlCommentQuestionItemContent3);
                answeredCorrectly = false;
            } else if (("1").equals(question.getOptions().get(0).getIsAnswer())) {
                ivCommentQuestionItemContent1.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent1.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);
                ivCommentQuestionItemContent2.setBackgroundResource(R.mipmap.abn_icon_question_wrong);
                rlCommentQuestionItemContent2.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_wrong);

                playShakeAnimation(rlCommentQuestionItemContent2);
                playScaleAnimation(rlCommentQuestionItemContent1);
                answeredCorrectly = false;
            } else if (("1").equals(question.getOptions().get(2).getIsAnswer())) {
                ivCommentQuestionItemContent2.setBackgroundResource(R.mipmap.abn_icon_question_wrong);
                rlCommentQuestionItemContent2.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_wrong);
                ivCommentQuestionItemContent3.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent3.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);

                playShakeAnimation(rlCommentQuestionItemContent2);
                playScaleAnimation(rlCommentQuestionItemContent3);
                answeredCorrectly = false;
            }
        } else if (relativeLayout == rlCommentQuestionItemContent3) {
            //如果第三个答案正确,直接跳转下一题
            if (("1").equals(question.getOptions().get(2).getIsAnswer())) {
                ivCommentQuestionItemContent3.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent3.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);
                playScaleAnimation(rlCommentQuestionItemContent3);
                answeredCorrectly = true;

            } else if (("1").equals(question.getOptions().get(0).getIsAnswer()) &&
                    ("1").equals(question.getOptions().get(1).getIsAnswer())) {
                ivCommentQuestionItemContent1.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent1.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);
                ivCommentQuestionItemContent2.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent2.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);
                ivCommentQuestionItemContent3.setBackgroundResource(R.mipmap.abn_icon_question_wrong);
                rlCommentQuestionItemContent3.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_wrong);

                playShakeAnimation(rlCommentQuestionItemContent3);
                playScaleAnimation(rlCommentQuestionItemContent1);
                playScaleAnimation(rlCommentQuestionItemContent2);
                answeredCorrectly = false;
            } else if (("1").equals(question.getOptions().get(0).getIsAnswer())) {
                ivCommentQuestionItemContent1.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent1.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);
                ivCommentQuestionItemContent3.setBackgroundResource(R.mipmap.abn_icon_question_wrong);
                rlCommentQuestionItemContent3.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_wrong);

                playShakeAnimation(rlCommentQuestionItemContent3);
                playScaleAnimation(rlCommentQuestionItemContent1);
                answeredCorrectly = false;
            } else if (("1").equals(question.getOptions().get(1).getIsAnswer())) {
                ivCommentQuestionItemContent2.setBackgroundResource(R.mipmap.abn_icon_question_right);
                rlCommentQuestionItemContent2.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);
                ivCommentQuestionItemContent3.setBackgroundResource(R.mipmap.abn_icon_question_wrong);
                rlCommentQuestionItemContent3.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_wrong);

                playShakeAnimation(rlCommentQuestionItemContent3);
                playScaleAnimation(rlCommentQuestionItemContent2);
                answeredCorrectly = false;
            }
        }
        // Locking all three rows stops a second tap from running checkAnswer again and posting a
        // second event during the wait.
        rlCommentQuestionItemContent1.setClickable(false);
        rlCommentQuestionItemContent2.setClickable(false);
        rlCommentQuestionItemContent3.setClickable(false);
        // Waits 400 ms, letting the feedback animations start, before posting the result. The post
        // must run on the UI thread of the activity taken at tap time, which stays set even if the
        // fragment has been detached by then.
        final Activity activity = getActivity();
        // The sleep runs on a worker thread so the UI thread stays free to play the animations.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(400);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    // The true first flag marks the choice path. answeredCorrectly is read here
                    // when the post runs, after the 400 ms wait.
                    EventBus.getDefault().post(new BaseEvent("ACTION_JUMP_NEXT_QUESTION", new CommentRightTestRestultBean(true, answeredCorrectly)));

                    }
                });
            }
        }).start();
    }
    /**
     * Shrinks both axes together to 0.8 and back to their starting scale over 500 ms. Example: a
     * scale of 1.0 goes 1.0 to 0.8 to 1.0.
     */
    private void playScaleAnimation(View view) {
        float sourceX = view.getScaleX();
        float sourceY = view.getScaleY();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", sourceX, 0.8f, sourceX);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", sourceY, 0.8f, sourceY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.setDuration(500L);
        animatorSet.start();
    }
    /**
     * The keyframes are absolute translations, not offsets from the start. From 0 the view goes to
     * 15, then -15, then back to 0 over 500 ms in all. The units are pixels.
     */
    private void playShakeAnimation(View view) {
        float sourceX = view.getTranslationX();
        ObjectAnimator objectAnimatorTranslate = ObjectAnimator.ofFloat(view, "translationX", sourceX, 15, -15, sourceX);
        objectAnimatorTranslate.setDuration(500L);
        objectAnimatorTranslate.start();
    }

}

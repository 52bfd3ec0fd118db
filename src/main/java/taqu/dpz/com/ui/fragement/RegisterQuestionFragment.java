/*
 * Shows one question from a multiple-choice sequence and checks each tap against the option marked
 * as the answer. The question, the total count and this question's position arrive as arguments;
 * lazyLoad reads them, fills the label and title, and inflates one row per option. A correct tap
 * animates the row, and one second later, on a background thread, it posts
 * ACTION_JUMP_NEXT_QUESTION, whose flag is false only for the last position. A wrong tap shakes
 * the row, shows a toast and re-enables the row a second later.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.QuestionEntity;

import org.greenrobot.eventbus.EventBus;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.widget.ToastUtils;

public class RegisterQuestionFragment extends LazyLoadFragment {
    public final String className = getClass().getSimpleName();
    private View rootView;


    /**
     * 登陆时的问题详情
     */
    @Bind(R.id.tv_login_question_title_title)
    TextView tvLoginQuestionTitleTitle;
    @Bind(R.id.tv_login_question_title)
    TextView tvLoginQuestionTitle;
    @Bind(R.id.rg_fragement_register_question)
    LinearLayout rgFragementRegisterQuestion;
    /**
     * Set from the arguments in lazyLoad and read afterwards by the click handlers.
     */
    private QuestionEntity question;
    private int questionCount;
    private int questionPosition;

    /**
     * 传一些参数进去 详情实体，问题的数量和当前位置
     */
    public static RegisterQuestionFragment newInstance(QuestionEntity question, int size, int position) {

        Bundle args = new Bundle();
        args.putSerializable("INTENT_EXTRA_LOGIN_QUESTION_ENTITY", question);
        args.putInt("INTENT_EXTRA_LOGIN_QUESTION_SIZE", size);
        args.putInt("INTENT_EXTRA_LOGIN_QUESTION_POSITION", position);
        RegisterQuestionFragment fragment = new RegisterQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.abn_taqu_fragment_register_question;
    }

    @Override
    protected void lazyLoad() {
        question = (QuestionEntity) getArguments().getSerializable("INTENT_EXTRA_LOGIN_QUESTION_ENTITY");
        questionCount = getArguments().getInt("INTENT_EXTRA_LOGIN_QUESTION_SIZE");
        //获取问题位置
        questionPosition = getArguments().getInt("INTENT_EXTRA_LOGIN_QUESTION_POSITION");

        // Position 2 or lower hides the label. Otherwise it counts from 1 against the total minus
        // 3: with 8 questions, position 3 shows "1/5" and position 7 shows "5/5".
        if (questionPosition <= 2) {
            tvLoginQuestionTitleTitle.setVisibility(View.GONE);
        } else {
            tvLoginQuestionTitleTitle.setText((questionPosition - 2) + "/" + (questionCount - 3));
        }

        tvLoginQuestionTitle.setText(question.getTitle());
        for (int i = 0; i < question.getOptions().size(); i++) {
            View view = getLayoutInflater(null).inflate(R.layout.abn_taqu_login_question_activity_list_item, null);
            TextView tvLoginQuestionItemContent = (TextView) view.findViewById(R.id.tv_login_question_item_content);
            final ImageView ivLoginQuestionItemContent = (ImageView) view.findViewById(R.id.iv_login_question_item_content);
            final LinearLayout rlLoginQuestionItemContent = (LinearLayout) view.findViewById(R.id.rl_login_question_item_content);
            tvLoginQuestionItemContent.setText(question.getOptions().get(i).getTitle());
            // A final local per iteration, so each row's listener captures its own option.
            final QuestionEntity.OptionsBean option = question.getOptions().get(i);
            rlLoginQuestionItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disabled first so that extra taps during the animation and delay are
                    // ignored; only the wrong-answer path turns clicking back on.
                    rlLoginQuestionItemContent.setClickable(false);
                    // An option counts as correct only when getIsAnswer equals "1"; null or any
                    // other value takes the wrong branch.
                    if ("1".equals(option.getIsAnswer())) {

                        ivLoginQuestionItemContent.setBackgroundResource(R.mipmap.abn_icon_question_right);
                        rlLoginQuestionItemContent.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_right);
                        playScaleAnimation(rlLoginQuestionItemContent);


                        // Sleeps off the main thread so the success feedback stays visible for a
                        // second, then posts the event on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                SystemClock.sleep(1000);
                                final Activity activity = getActivity();
                                // If the fragment was detached during the sleep, no event is
                                // posted.
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only position count - 1 sends false. For example, with a
                                        // count of 8, position 7 sends false and every other
                                        // position sends true.
                                        if (questionPosition == questionCount - 1) {

                                            EventBus.getDefault().post(new BaseEvent("ACTION_JUMP_NEXT_QUESTION", false));
                                        } else {
                                            EventBus.getDefault().post(new BaseEvent("ACTION_JUMP_NEXT_QUESTION", true));
                                        }
                                    }
                                });
                            }
                        }).start();

                    } else {
                        ivLoginQuestionItemContent.setBackgroundResource(R.mipmap.abn_icon_question_wrong);
                        rlLoginQuestionItemContent.setBackgroundResource(R.drawable.abn_taqu_shape__login_question_content_content_wrong);
                        playShakeAnimation(rlLoginQuestionItemContent);
                        ToastUtils.show(getActivity(), "选择错误,请重新选择");
                        resetOption(rlLoginQuestionItemContent);
                    }

                }
            });


            rgFragementRegisterQuestion.addView(view);
        }

    }

    /**
     * Waits one second on a new thread, then, on the UI thread, makes the row clickable again and
     * restores the plain background. It does nothing if the fragment has lost its activity by
     * then.
     */
    private void resetOption(final LinearLayout rlLoginContent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlLoginContent.setClickable(true);
                        rlLoginContent.setBackgroundResource(R.drawable.abn_taqu__shape_rectg_10_white);

                    }
                });
            }
        }).start();

    }

    /**
     * 缩放动画
     */
    private void playScaleAnimation(View target) {
        // Scales both axes from their current value down to 0.8 and back over 400 ms, so the view
        // ends at its starting size.
        final float scaleX = target.getScaleX();
        final float scaleY = target.getScaleY();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", scaleX, 0.8F, scaleX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", scaleY, 0.8F, scaleY);
        AnimatorSet set = new AnimatorSet();
        set.play(animatorX).with(animatorY);
        set.setDuration(400);
        set.start();

    }

    /**
     * 抖动动画
     */
    private void playShakeAnimation(View target) {
        // Shifts 15 px right, then 15 px left, then back to the starting offset, over 400 ms.
        final float translationX = target.getTranslationX();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "translationX", translationX, 15F, -15F, translationX);
        animatorX.setDuration(400);
        animatorX.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the view the superclass inflates fills the @Bind fields that lazyLoad and the
        // click handlers use.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }
}

/*
 * Shows one tryout application as a card. The constructors inflate a layout into the frame and
 * bind its child views. setInfo stores an entity, and refreshView fills the image, title, apply
 * date, warning text and status badge from it. The status string picks the badge text and
 * background, and an approved but unpaid entry also reveals a pay button. onClick acts only on the
 * pay button, opening the payment screen with the stored entity and a transition from the card.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.TryoutApplyEntity;
import com.bumptech.glide.Glide;
import com.kogitune.activity_transition.ActivityTransitionLauncher;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.activity.TryOutPayActivity;

public class MyTryoutListCard extends FrameLayout implements View.OnClickListener {
    public final String className = getClass().getSimpleName();

    @Bind(R.id.raiv_view_mytryout_good)
    RoundAngleImageView raivViewMytryoutGood;
    @Bind(R.id.tv_view_good_tryout_state)
    TextView tvViewGoodTryoutState;
    @Bind(R.id.rl_view_mytryout_img)
    RelativeLayout rlViewMytryoutImg;
    @Bind(R.id.tv_view_tryout_goodname)
    TextView tvViewTryoutGoodname;
    @Bind(R.id.tv_view_tryout_apply_date)
    TextView tvViewTryoutApplyDate;
    /**
     * Because inflate is given this card as parent, it returns the card itself. So rootView is
     * this card, and clicks anywhere on it reach onClick.
     */
    private View rootView;
    @Bind(R.id.tv_view_mytryout_pay)
    TextView tvViewMytryoutPay;
    @Bind(R.id.tv_view_mytryout_warning)
    TextView tvViewMytryoutWarning;

    /**
     * Holds the entity from the last setInfo call. It is null until then, and while it is null
     * refreshView changes nothing.
     */
    private TryoutApplyEntity tryoutApplyEntity;


    public MyTryoutListCard(Context context) {
        super(context);
        initView(null);
    }

    public MyTryoutListCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MyTryoutListCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyTryoutListCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    /**
     * Inflation must come before ButterKnife.bind, because bind looks up the annotated children
     * inside the inflated layout and throws if they are absent.
     */
    private void initView(AttributeSet attrs) {
        rootView = inflate(getContext(), R.layout.abn_taqu_view_mytryout_list, this);
        ButterKnife.bind(this);

        //设置点击事件
        rootView.setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }


    /**
     * 设置卡片的数据
     *
     */
    public void setInfo(TryoutApplyEntity tryoutApplyEntity) {
        this.tryoutApplyEntity = tryoutApplyEntity;
        refreshView();
    }

    /**
     * The trial and commodity getters are chained without checks, so a stored entity must carry
     * both.
     */
    private void refreshView() {
        if (tryoutApplyEntity != null) {
            tvViewTryoutGoodname.setText(tryoutApplyEntity.getTrial().getCommodity().getTitle());
            Glide.with(getContext()).load(tryoutApplyEntity.getTrial().getCommodity().getImg()).into(raivViewMytryoutGood);
            tvViewTryoutApplyDate.setText("申请日期:  " + tryoutApplyEntity.getDatetime());
            tvViewMytryoutWarning.setText(tryoutApplyEntity.getContent());
            //审核状态
            tvViewMytryoutPay.setVisibility(GONE);
            // Pending: hides the warning and shows the applying badge.
            if ("0".equals(tryoutApplyEntity.getStatus())) {
                tvViewMytryoutWarning.setVisibility(GONE);
                tvViewGoodTryoutState.setText(getContext().getResources().getString(R.string.abn_tryout_appling));
                tvViewGoodTryoutState.setBackground(getContext().getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_appling));
            } else if ("1".equals(tryoutApplyEntity.getStatus())) {
                tvViewGoodTryoutState.setText(getContext().getResources().getString(R.string.abn_tryout_apply_status_success));
                tvViewGoodTryoutState.setBackground(getContext().getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_experience));

                //支付状态
                if ("0".equals(tryoutApplyEntity.getPayStatus())) {
                    tvViewMytryoutPay.setVisibility(VISIBLE);
                }else{
                    tvViewMytryoutPay.setVisibility(GONE);
                }
                tvViewMytryoutWarning.setVisibility(VISIBLE);
            } else if ("2".equals(tryoutApplyEntity.getStatus())) {
                tvViewMytryoutWarning.setVisibility(GONE);
                tvViewGoodTryoutState.setText(getContext().getResources().getString(R.string.abn_tryout_apply_status_failed));
                tvViewGoodTryoutState.setBackground(getContext().getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_wait_finish));
            }


            // Setting a listener replaces the previous one, so refreshing again still leaves each
            // view with a single listener. The pay button only gets its listener here, after an
            // entity has been set.
            rootView.setOnClickListener(this);
            tvViewMytryoutPay.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == rootView) {


        } else if (v == tvViewMytryoutPay) {
            Intent intent = new Intent(getContext(), TryOutPayActivity.class);
            intent.putExtra("INTENT_EXTRA_KEY_GOOD_TRYOUT_APPLY_ENTITY", tryoutApplyEntity);
            // The cast requires the card to have been created with an Activity context; any other
            // context throws ClassCastException here.
            ActivityTransitionLauncher.with((Activity) getContext())
                    .from(rootView)
                    .launch(intent);
        }
    }

}

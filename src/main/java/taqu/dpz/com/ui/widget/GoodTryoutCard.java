/*
 * A card view for one tryout item. It inflates its own layout into itself, lets ButterKnife fill
 * the view fields, then waits for setGoodInfo to supply a TryoutEntity. bindData copies the
 * entity's image, title, status badge and counts into those views. A click opens the detail
 * activity with a transition that starts from the card. The stored entity is the only state that
 * display and click share, so a click before any entity is set does nothing.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.TryoutEntity;
import com.bumptech.glide.Glide;
import com.kogitune.activity_transition.ActivityTransitionLauncher;

import lantevan.util.Log;

import taqu.dpz.com.R;
import taqu.dpz.com.ui.activity.GoodTryoutDetailActivity;

public class GoodTryoutCard extends FrameLayout implements View.OnClickListener {

    public final String tag = getClass().getSimpleName();

    /**
     * These fields are package-visible because the generated binder assigns them directly; each id
     * must exist in the inflated layout or binding fails.
     */
    @Bind(R.id.iv_view_good_tryout_img)
    RoundAngleImageView ivViewGoodTryoutImg;
    @Bind(R.id.tv_view_good_tryout_state)
    TextView tvViewGoodTryoutState;
    @Bind(R.id.tv_view_good_tryout_name)
    TextView tvViewGoodTryoutName;
    @Bind(R.id.tv_view_good_tryout_good_count)
    TextView tvViewGoodTryoutGoodCount;
    @Bind(R.id.tv_view_good_tryout_apply_count)
    TextView tvViewGoodTryoutApplyCount;

    private View rootView;

    public GoodTryoutCard(Context context) {
        super(context);
        initView(null);
    }

    public GoodTryoutCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GoodTryoutCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(21)
    public GoodTryoutCard(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    /**
     * Every constructor calls this. With a non-null root, inflate attaches the layout to this card
     * and returns the card itself, so rootView is this view. Binding must come after inflation or
     * the ids would not be found; attrs is not read.
     */
    private void initView(AttributeSet attrs) {
        rootView = inflate(getContext(), R.layout.abn_taqu_view_good_tryout, this);
        ButterKnife.bind(this);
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
     * The last entity given to setGoodInfo; when it is null, bindData leaves the views unchanged.
     */
    private TryoutEntity tryoutEntity;
    private long tryoutId;

    public void setGoodInfo(TryoutEntity tryoutEntity) {
        this.tryoutEntity = tryoutEntity;
        bindData();
    }

    /**
     * Expects getCommodity() to be non-null whenever an entity is set. Status "0" to "3" each
     * picks a label and a badge background; any other value, including null, keeps the previous
     * badge, which shows through when a card is rebound.
     */
    private void bindData() {
        if (tryoutEntity != null) {
            Glide.with(getContext()).load(tryoutEntity.getCommodity().getImg()).into(ivViewGoodTryoutImg);
            tvViewGoodTryoutName.setText(tryoutEntity.getCommodity().getTitle());
            Log.d(tag, "===mTryoutEntity.getStatus()=" + tryoutEntity.getStatus());
            if ("0".equals(tryoutEntity.getStatus())) {
                tvViewGoodTryoutState.setText(getContext().getResources().getString(R.string.abn_tryout_appling));
                tvViewGoodTryoutState.setBackground(getContext().getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_appling));
            } else if ("1".equals(tryoutEntity.getStatus())) {
                tvViewGoodTryoutState.setText(getContext().getResources().getString(R.string.abn_tryout_appling_wait));
                tvViewGoodTryoutState.setBackground(getContext().getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_wait_result));
            } else if ("2".equals(tryoutEntity.getStatus())) {
                tvViewGoodTryoutState.setText(getContext().getResources().getString(R.string.abn_tryout_experience));
                tvViewGoodTryoutState.setBackground(getContext().getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_experience));
            } else if ("3".equals(tryoutEntity.getStatus())) {
                tvViewGoodTryoutState.setText(getContext().getResources().getString(R.string.abn_tryout_finish));
                tvViewGoodTryoutState.setBackground(getContext().getResources().getDrawable(R.drawable.abn_taqu_shape_tryout_wait_finish));
            }

            // The prefixes mean "Quantity:" and "Number of applicants:"; an issue count of 5 shows
            // "数量:  5".
            tvViewGoodTryoutGoodCount.setText("数量:  " + tryoutEntity.getIssueCount());
            tvViewGoodTryoutApplyCount.setText("申请人数:  " + tryoutEntity.getApplicantCount());
            rootView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // getContext() must be an Activity or the cast throws; the tryout id is passed under this
        // literal key.
        if (v == rootView && tryoutEntity != null) {
            Intent goodTryoutDetail = new Intent(getContext(), GoodTryoutDetailActivity.class);
            goodTryoutDetail.putExtra("INTENT_EXTRA_KEY_Good_Tryoutid", tryoutEntity.getId());
            ActivityTransitionLauncher.with((Activity) getContext()).from(rootView).launch(goodTryoutDetail);
        }
    }
}

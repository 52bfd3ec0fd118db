/*
 * A product card showing image, name, price, monthly sales and a selection checkbox. bind stores a
 * GoodEntity and a mode, and bindData fills the views. Mode 2 shows the checkbox, and checkbox
 * changes post add or remove events on EventBus. Mode 3 turns a tap into a choose-spec event;
 * other modes open the detail screen with a shared transition. While attached, the card also
 * listens for select-all events and mirrors them on its checkbox.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.GoodEntity;
import com.bumptech.glide.Glide;
import com.kogitune.activity_transition.ActivityTransitionLauncher;

import lantevan.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.activity.GoodDetailActivity;

public class GoodCard extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Simple class name, used as the log tag.
     */
    public final String tag;
    @Bind(R.id.iv_view_good_img)
    ImageView ivViewGoodImg;
    @Bind(R.id.tv_view_good_name)
    TextView tvViewGoodName;
    @Bind(R.id.tv_view_good_price)
    TextView tvViewGoodPrice;
    @Bind(R.id.tv_view_good_sales)
    TextView tvViewGoodSales;
    @Bind(R.id.cb_view_good_selected)
    CheckBox cbViewGoodSelected;
    private View contentView;
    private GoodEntity goodEntity;
    /**
     * Starts at 1; only 2 (checkbox shown) and 3 (tap posts a choose-spec event) change behavior.
     */
    private int mode = 1;
    private long goodId;

    public GoodCard(Context context) {
        super(context);
        tag = getClass().getSimpleName();
        init(null);
    }

    public GoodCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        tag = getClass().getSimpleName();
        init(attrs);
    }

    public GoodCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tag = getClass().getSimpleName();
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        tag = getClass().getSimpleName();
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // With this as root the layout is attached, and the call returns the root, so contentView
        // is the card itself.
        contentView = inflate(getContext(), R.layout.abn_taqu_view_good, this);
        // Must follow inflation; the generated binder finds the annotated views in this card.
        ButterKnife.bind(this);
        contentView.setOnClickListener(this);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while attached keeps detached cards from reacting to select-all events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void bind(GoodEntity goodEntity, int mode) {
        // Unchecked while the old entity is still bound, so a remove event names the good that was
        // selected.
        cbViewGoodSelected.setChecked(false);
        this.goodEntity = goodEntity;
        this.mode = mode;
        bindData();
    }

    private void bindData() {
        if (goodEntity != null) {
            if (mode == 2) {
                // The box was already unchecked in bind, so rebinding in mode 2 posts no event for
                // the card's new entity.
                cbViewGoodSelected.setChecked(false);
                cbViewGoodSelected.setVisibility(VISIBLE);
            } else {
                cbViewGoodSelected.setVisibility(GONE);
            }

            // A null entity skips all of this, so the views keep the previous entity's data.
            Glide.with(getContext()).load(goodEntity.getImg()).into(ivViewGoodImg);
            tvViewGoodPrice.setText("￥" + goodEntity.getAmount());
            tvViewGoodSales.setText("月销" + goodEntity.getSalesVolume() + "笔");
            tvViewGoodName.setText(goodEntity.getTitle());
            cbViewGoodSelected.setOnCheckedChangeListener(null);
            // The listener is set only after a non-null bind, so checkbox changes before then post
            // nothing.
            cbViewGoodSelected.setOnCheckedChangeListener(GoodCard.this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == contentView) {
            if (mode != 3) {
                // A click before any non-null bind dereferences a null goodEntity here.
                Log.d(tag, "===== mGoodEntity.getId()" + goodEntity.getId());

                Intent intent = new Intent(getContext(), GoodDetailActivity.class);
                intent.putExtra("INTENT_EXTRA_KEY_GOODID", goodEntity.getId());
                // The card's context must be an Activity for this cast and the transition launch.
                ActivityTransitionLauncher.with((Activity) getContext())
                        .from(contentView)
                        .launch(intent);
            } else {
                EventBus.getDefault().post(new BaseEvent("ACTION_SHOW_CHOOSE_SPEC", goodEntity));
            }

        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // CompoundButton only calls this when the state actually changes, so a select-all that
        // matches the current state posts nothing.
        if (isChecked) {
            EventBus.getDefault().post(new BaseEvent("ACTION_ADD_GOOD", goodEntity));

        } else {
            EventBus.getDefault().post(new BaseEvent("ACTION_REMOVE_GOOD", goodEntity));
        }
    }

    /**
     * MAIN delivery keeps the checkbox updates on the UI thread; events with other actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<Boolean> event) {
        //收到全选事件，同步勾选状态
        if (event.action.equals("ACTION_BOOTOM_SELECT_ALL_GOOD")) {
            android.util.Log.e(tag, "====onEventReceived" + event.action);
            if (event.payload) {
                cbViewGoodSelected.setChecked(true);

            } else {
                cbViewGoodSelected.setChecked(false);
            }
        }
    }


}

/*
 * Shows one cart entry and turns the user's actions on it into EventBus events. bindData fills the
 * views and resets the check mark. The minus and plus buttons change the quantity, kept both in
 * count and in the entity. A tap elsewhere on the row opens the goods detail. entity and count are
 * shared by every handler, and none of them acts until bindData has supplied an entity. The view
 * listens on the bus only while it is attached to a window.
 */
package taqu.dpz.com.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jallavo.taquapi.pojo.CarEntity;
import com.kogitune.activity_transition.ActivityTransitionLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.CarDealEntity;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.activity.GoodDetailActivity;

/**
 * 购物车可购买商品列表子 View: picture, title, spec, price and a quantity with minus and plus.
 * Checking the row posts ACTION_SHOP_CAR_DEAL (the cart screen keeps the checked rows and sums
 * them); changing the quantity posts ACTION_SHOP_CAR_CHANGE and, for a checked row, the deal
 * again so the sum follows. The select-all events of the cart check or uncheck the row.
 */
public class ShopCarView extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /** Row type of a goods that can be bought (ShopCarAdapter.TYPE_USEFUL_GOOD). */
    private static final int TYPE_USEFUL_GOOD = 1;

    @Bind(R.id.cb_item_shop_car_select)
    CheckBox cbItemShopCarSelect;
    @Bind(R.id.iv_item_shop_car_img)
    ImageView ivItemShopCarImg;
    @Bind(R.id.tv_item_shop_car_content)
    TextView tvItemShopCarContent;
    @Bind(R.id.tv_item_shop_car_spec)
    TextView tvItemShopCarSpec;
    @Bind(R.id.tv_item_shop_car_price)
    TextView tvItemShopCarPrice;
    @Bind(R.id.ib_item_shop_car_minus)
    TextView ibItemShopCarMinus;
    @Bind(R.id.tv_item_shop_car_buy_num)
    TextView tvItemShopCarBuyNum;
    @Bind(R.id.ib_item_shop_car_plus)
    TextView ibItemShopCarPlus;

    /**
     * inflate attaches the layout to this view and returns this view, so rootView is the
     * ShopCarView itself. A click not taken by a child arrives in onClick as the row tap.
     */
    private View rootView;
    private CarEntity entity;
    /**
     * The quantity shown. parseCount and the minus check keep it at 1 or more.
     */
    private int count;

    public ShopCarView(Context context) {
        super(context);
        init();
    }

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        rootView = inflate(getContext(), R.layout.abn_taqu_view_shop_car, this);
        // Binding must come after inflation and before the listener calls below, which would
        // otherwise use null fields.
        ButterKnife.bind(this);
        rootView.setOnClickListener(this);
        ibItemShopCarMinus.setOnClickListener(this);
        ibItemShopCarPlus.setOnClickListener(this);
    }

    /**
     * Shows the cart entry; type is the row type of ShopCarAdapter, and only useful goods (1) can
     * change their quantity.
     */
    public void bindData(CarEntity car, int type) {
        // A null entry is ignored, leaving the previous entity, count and views in place.
        if (car == null) {
            return;
        }
        entity = car;
        count = parseCount(car.getCount());
        tvItemShopCarContent.setText(car.getTitle());
        if (car.getSpec() != null) {
            tvItemShopCarSpec.setText(car.getSpec().getTitle());
            tvItemShopCarPrice.setText("￥" + car.getSpec().getAmount());
        } else {
            tvItemShopCarSpec.setText("");
            tvItemShopCarPrice.setText("");
        }
        tvItemShopCarBuyNum.setText(String.valueOf(count));
        Glide.with(getContext()).load(car.getImg()).into(ivItemShopCarImg);
        boolean editable = type == TYPE_USEFUL_GOOD;
        ibItemShopCarMinus.setEnabled(editable);
        ibItemShopCarPlus.setEnabled(editable);
        // A bound row shows no check mark; the cart is told, so it no longer counts the entry.
        cbItemShopCarSelect.setOnCheckedChangeListener(null);
        // The listener is removed for this change so onCheckedChanged cannot post a deal as well.
        // postDeal below then sends exactly one.
        cbItemShopCarSelect.setChecked(false);
        cbItemShopCarSelect.setOnCheckedChangeListener(this);
        postDeal(false);
    }

    /**
     * Raises anything below 1 to 1. "3" gives 3, while "0" and "-2" give 1. null or "abc" make
     * parseInt throw NumberFormatException, which also gives 1.
     */
    private static int parseCount(String text) {
        try {
            return Math.max(1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come before the first bindData have no entry to act on.
        if (entity == null) {
            return;
        }
        if (v == ibItemShopCarMinus) {
            // Minus at a quantity of 1 does nothing, so the quantity never drops below 1. Plus has
            // no upper limit here.
            if (count > 1) {
                changeCount(count - 1);
            }
        } else if (v == ibItemShopCarPlus) {
            changeCount(count + 1);
        } else if (v == rootView) {
            Intent intent = new Intent(getContext(), GoodDetailActivity.class);
            intent.putExtra("INTENT_EXTRA_KEY_GOODID", entity.getId());
            // From an Activity, the detail opens with a transition that starts at the row. From
            // any other context, Android needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (getContext() instanceof Activity) {
                ActivityTransitionLauncher.with((Activity) getContext()).from(rootView).launch(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }
    }

    private void changeCount(int newCount) {
        count = newCount;
        // The entity is updated before the events are posted, so receivers read the new quantity.
        entity.setCount(String.valueOf(count));
        tvItemShopCarBuyNum.setText(String.valueOf(count));
        EventBus.getDefault().post(new BaseEvent<>("ACTION_SHOP_CAR_CHANGE", entity));
        // Only a checked row re-posts its deal, since the cart counts only checked rows.
        if (cbItemShopCarSelect.isChecked()) {
            postDeal(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        postDeal(isChecked);
    }

    private void postDeal(boolean deal) {
        if (entity == null) {
            return;
        }
        // Copies count into the entity so the cart sees the quantity that is shown. Each post
        // carries a new CarDealEntity.
        entity.setCount(String.valueOf(count));
        CarDealEntity carDealEntity = new CarDealEntity();
        carDealEntity.setCar(entity);
        carDealEntity.setDeal(deal);
        EventBus.getDefault().post(new BaseEvent<>("ACTION_SHOP_CAR_DEAL", carDealEntity));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps rows that are not in a window
        // from reacting to select-all events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * The title and bottom select-all actions check or uncheck this row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<Object> event) {
        if ("ACTION_TITLE_SELECT_ALL_GOOD".equals(event.action)
                || "ACTION_BOOTOM_SELECT_ALL_GOOD".equals(event.action)) {
            // Only a payload equal to Boolean.TRUE checks the row; false, null or any other
            // payload unchecks it. If the state changes, the listener set in bindData runs
            // onCheckedChanged and the deal is posted.
            cbItemShopCarSelect.setChecked(Boolean.TRUE.equals(event.payload));
        }
    }
}

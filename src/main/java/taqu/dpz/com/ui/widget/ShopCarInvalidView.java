/*
 * One row in the cart's list of invalid goods. bindData copies a CarEntity into the row's views
 * and then wires the checkbox so that each change of check state posts an ACTION_SHOP_CAR_DEAL
 * event carrying the car and the new state. While attached, the row also listens for the title and
 * bottom select-all events and mirrors them onto its checkbox. When that changes the state, the
 * same deal event is posted. A click on the row opens the goods detail screen with a
 * shared-element transition.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.CarEntity;
import com.bumptech.glide.Glide;
import com.kogitune.activity_transition.ActivityTransitionLauncher;

import lantevan.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.CarDealEntity;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.activity.GoodDetailActivity;

/**
 * 失效商品列表子 View
 */
public class ShopCarInvalidView extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.cb_item_shop_car_select)
    CheckBox cbItemShopCarSelect;
    @Bind(R.id.iv_item_shop_car_img)
    ImageView ivItemShopCarImg;
    @Bind(R.id.tv_item_shop_car_invalid)
    TextView tvItemShopCarInvalid;
    @Bind(R.id.rl_item_shop_car_img)
    RelativeLayout rlItemShopCarImg;
    @Bind(R.id.tv_item_shop_car_content)
    TextView tvItemShopCarContent;
    @Bind(R.id.tv_item_shop_car_spec)
    TextView tvItemShopCarSpec;
    @Bind(R.id.tv_item_shop_car_price)
    TextView tvItemShopCarPrice;
    @Bind(R.id.ib_item_shop_car_plus)
    TextView ibItemShopCarPlus;
    @Bind(R.id.tv_item_shop_car_buy_num)
    TextView tvItemShopCarBuyNum;
    @Bind(R.id.ib_item_shop_car_minus)
    TextView ibItemShopCarMinus;

    /**
     * The car last passed to bindData; it is null until then, which is why onClick checks it.
     */
    private CarEntity entity;
    /**
     * Quantity parsed from the car's count string; it is written back into the car each time the
     * checkbox reports a state.
     */
    private int count;


    public final String tag = getClass().getSimpleName();
    View rootView;

    public ShopCarInvalidView(Context context) {
        super(context);
        init();
    }

    public ShopCarInvalidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopCarInvalidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShopCarInvalidView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this view itself, so rootView is this row and
        // the rootView check in onClick matches clicks on the whole row.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.abn_taqu_view_shop_invalid_car, this, true);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    public void bindData(CarEntity car, int position) {
        if (car!=null){
            this.entity=car;
            // Position 1 hides the invalid label and any other position shows it; for example, 0
            // or 2 make it VISIBLE.
            if (position==1){
                tvItemShopCarInvalid.setVisibility(GONE);
            }else {
                tvItemShopCarInvalid.setVisibility(VISIBLE);
            }
            // parseInt throws NumberFormatException when the count string is not a plain decimal
            // integer; a count of "03" parses to 3.
            count=Integer.parseInt(entity.getCount());
            // The price is shown as the ￥ sign followed by the spec amount exactly as given, with
            // no number formatting.
            tvItemShopCarPrice.setText("￥"+entity.getSpec().getAmount());
            tvItemShopCarContent.setText(entity.getTitle());
            tvItemShopCarSpec.setText(entity.getSpec().getTitle());
            tvItemShopCarBuyNum.setText(entity.getCount());
            // Glide loads the image off the main thread and sets it on ivItemShopCarImg when it is
            // ready, with the request tied to this view's context.
            Glide.with(getContext()).load(car.getImg()).into(ivItemShopCarImg);

            // The listener is attached only here, after entity is set, so no check change can
            // reach onCheckedChanged while entity is null.
            cbItemShopCarSelect.setOnCheckedChangeListener(this);
            // The cart is told the mark the row shows, so it never deletes a row shown unchecked.
            onCheckedChanged(cbItemShopCarSelect, cbItemShopCarSelect.isChecked());
            // The step buttons route to onClick, which acts only on the row itself, so these
            // clicks leave count unchanged.
            ibItemShopCarMinus.setOnClickListener(this);
            ibItemShopCarPlus.setOnClickListener(this);
            rootView.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Only a click on the row after bindData opens the detail screen. The cast requires the
        // row's context to be an Activity and throws ClassCastException otherwise.
        if(v==rootView && entity!=null){
            Intent intent = new Intent(getContext(), GoodDetailActivity.class);
            intent.putExtra("INTENT_EXTRA_KEY_GOODID", entity.getId());
            ActivityTransitionLauncher.with((Activity)getContext()).from(rootView).launch(intent);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The row is registered only while attached and unregistered on detach, so rows that leave
        // the window stop reacting to select-all events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    long lastClickTime;
    private long lastUpdateTime;
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        Log.d("=======CompoundButton"+check);
        if (check){
            CarDealEntity carDealEntity = new CarDealEntity();
            entity.setCount(count + "");
            carDealEntity.setCar(entity);
            carDealEntity.setDeal(true);
            EventBus.getDefault().post(new BaseEvent<>("ACTION_SHOP_CAR_DEAL", carDealEntity));
        }else {
            CarDealEntity carDealEntity = new CarDealEntity();
            entity.setCount(count + "");
            carDealEntity.setCar(entity);
            carDealEntity.setDeal(false);
            EventBus.getDefault().post(new BaseEvent<>("ACTION_SHOP_CAR_DEAL", carDealEntity));
        }



    }

    /**
     * EventBus dispatches by erased class, so every BaseEvent arrives here. Actions other than the
     * two select-all ones, including ACTION_SHOP_CAR_DEAL posted by rows, are ignored. setChecked
     * calls onCheckedChanged only when the state changes, so a select-all to the current state
     * posts nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(final BaseEvent<Boolean> baseEvent) {
        // A title select-all and a bottom select-all both set the checkbox to the payload value.
        if (baseEvent.action.equals("ACTION_TITLE_SELECT_ALL_GOOD")) {
            if (baseEvent.payload) {
                cbItemShopCarSelect.setChecked(true);
            } else {
                cbItemShopCarSelect.setChecked(false);
            }
        } else if (baseEvent.action.equals("ACTION_BOOTOM_SELECT_ALL_GOOD")) {
            if (baseEvent.payload) {
                cbItemShopCarSelect.setChecked(true);
            } else {
                cbItemShopCarSelect.setChecked(false);
            }
        }
    }
}

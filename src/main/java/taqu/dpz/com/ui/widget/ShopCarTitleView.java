/*
 * Title row holding a select-all checkbox for the cart list. Toggling the checkbox posts
 * ACTION_TITLE_SELECT_ALL_GOOD with the new state, and rows such as ShopCarInvalidView apply that
 * state to their own checkboxes. While attached, the row also listens for
 * ACTION_BOOTOM_SELECT_ALL_GOOD and copies that state onto its checkbox. When this changes the
 * checkbox, the bottom select-all is also relayed to the rows through this title.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.CarEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;

/**
 * 购物车商品标题
 */
public class ShopCarTitleView extends FrameLayout implements View.OnClickListener {

    @Bind(R.id.tv_item_shop_car_title)
    TextView tvItemShopCarTitle;
    @Bind(R.id.cb_item_shop_car_title)
    CheckBox cbItemShopCarTitle;

    public final String tag = getClass().getSimpleName();


    public ShopCarTitleView(Context context) {
        super(context);
        init();
    }

    public ShopCarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopCarTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShopCarTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.abn_taqu_view_shop_car_title, this, true);
        // Binding has to come after the inflate, because the checkbox used on the next lines
        // exists only once the layout has been added.
        ButterKnife.bind(this);
        setOnClickListener(this);
        // The listener fires both for user taps and for setChecked calls made from
        // onEventReceived, but only when the checked state actually changes; the posted payload is
        // always the new state.
        cbItemShopCarTitle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    EventBus.getDefault().post(new BaseEvent<>("ACTION_TITLE_SELECT_ALL_GOOD", true));
                } else {
                    EventBus.getDefault().post(new BaseEvent<>("ACTION_TITLE_SELECT_ALL_GOOD", false));
                }
            }
        });
    }


    public void setData(CarEntity car, int position) {

    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister on detach, so only attached titles relay bottom select-all
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * EventBus matches the erased class, so every BaseEvent arrives here, including this view's
     * own title events; the action check filters out everything else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(final BaseEvent<Boolean> baseEvent) {
        // For example, a bottom event with true while the box is unchecked checks it, which posts
        // a title event with true; if the box is already checked, nothing is posted.
        if (baseEvent.action.equals("ACTION_BOOTOM_SELECT_ALL_GOOD")) {
            if (baseEvent.payload) {
                cbItemShopCarTitle.setChecked(true);
            } else {
                cbItemShopCarTitle.setChecked(false);
            }
        }
    }
}

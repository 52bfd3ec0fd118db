/*
 * Header row for the cart's invalid-goods section. It inflates its layout into itself, binds a
 * checkbox and a text view, and listens on the default EventBus while attached to a window. Every
 * constructor funnels into init, so the view is set up the same way whether it is built in code or
 * from XML. Received events are only logged.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.CarEntity;
import com.jallavo.taquapi.pojo.UserEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;

/**
 * 购物车失效商品标题 View
 */
public class ShopCarInvalidTitleView extends FrameLayout implements View.OnClickListener {

    @Bind(R.id.cb_item_shop_car_title)
    CheckBox cbItemShopCarTitle;
    @Bind(R.id.tv_item_shop_car_title)
    TextView tvItemShopCarTitle;

    public final String tag=getClass().getSimpleName();

    public ShopCarInvalidTitleView(Context context) {
        super(context);
        init();
    }

    public ShopCarInvalidTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopCarInvalidTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShopCarInvalidTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.abn_taqu_view_shop_car_invalid_title, this, true);
        // Binding must follow the inflate, because the bound ids exist only once the layout is a
        // child of this view.
        ButterKnife.bind(this);
        setOnClickListener(this);
    }


    public void setData(CarEntity car,int position){

    }

    @Override
    public void onClick(View v) {


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registration is paired with the unregister in onDetachedFromWindow, so a detached
        // view receives no events and a re-attached one is not registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * EventBus matches subscribers by the erased event class, so this method receives every posted
     * BaseEvent whatever its payload type, not only UserEntity ones.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventReceived(final BaseEvent<UserEntity> baseEvent) {

        Log.e(tag,"====onEventReceived"+baseEvent.action) ;

    }
}

/*
 * Fills a goods card from a GoodEntity. A tap on the card either launches the detail screen or
 * posts ACTION_SHOW_CHOOSE_SPEC, depending on the mode given with the data. setGoodInfo stores the
 * entity and mode, and onClick reads them later.
 */
package taqu.dpz.com.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.kogitune.activity_transition.ActivityTransitionLauncher;

import org.greenrobot.eventbus.EventBus;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.ui.activity.GoodDetailActivity;

/**
 * Goods card of the recommended grid on the shop home: picture, name, price and monthly sales. A
 * tap opens the goods detail; in mode 3 it asks for the spec choice instead (as GoodCard does).
 */
public class ShopGoodCard extends FrameLayout implements View.OnClickListener {

    @Bind(R.id.iv_view_good_img)
    ImageView ivViewGoodImg;
    @Bind(R.id.tv_view_good_name)
    TextView tvViewGoodName;
    @Bind(R.id.tv_view_good_price)
    TextView tvViewGoodPrice;
    @Bind(R.id.tv_view_good_sales)
    TextView tvViewGoodSales;

    /**
     * inflate returns this card itself, so a tap anywhere not taken by a child reaches onClick
     * with this view.
     */
    private View contentView;
    private GoodEntity goodEntity;
    /**
     * Used until setGoodInfo supplies a mode. Only the value 3 changes what a tap does.
     */
    private int mode = 1;

    public ShopGoodCard(Context context) {
        super(context);
        init();
    }

    public ShopGoodCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopGoodCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        contentView = inflate(getContext(), R.layout.abn_taqu_view_shop_good, this);
        ButterKnife.bind(this);
        contentView.setOnClickListener(this);
    }

    public void setGoodInfo(GoodEntity goodEntity, int mode) {
        // Entity and mode are stored before the null check. Passing null therefore leaves the old
        // texts visible but makes taps do nothing.
        this.goodEntity = goodEntity;
        this.mode = mode;
        if (goodEntity == null) {
            return;
        }
        Glide.with(getContext()).load(goodEntity.getImg()).into(ivViewGoodImg);
        tvViewGoodName.setText(goodEntity.getTitle());
        tvViewGoodPrice.setText("￥" + goodEntity.getAmount());
        // A sales volume of 12 is shown as 月销12笔.
        tvViewGoodSales.setText("月销" + goodEntity.getSalesVolume() + "笔");
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks from other views and clicks before any goods has been set.
        if (v != contentView || goodEntity == null) {
            return;
        }
        if (mode == 3) {
            EventBus.getDefault().post(new BaseEvent<>("ACTION_SHOW_CHOOSE_SPEC", goodEntity));
            return;
        }
        Intent intent = new Intent(getContext(), GoodDetailActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_GOODID", goodEntity.getId());
        // Same launch rule as the cart row: a transition from the card when inside an Activity,
        // otherwise FLAG_ACTIVITY_NEW_TASK.
        if (getContext() instanceof Activity) {
            ActivityTransitionLauncher.with((Activity) getContext()).from(contentView).launch(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }
}

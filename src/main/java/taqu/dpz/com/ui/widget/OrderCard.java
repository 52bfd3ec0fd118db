/*
 * Renders one order as a card: the order id, a row per parcel, action rows under shipped parcels
 * of paid orders, and a footer whose pay, cancel and delete controls follow the pay status.
 * setOrderInfo stores the order and rebuilds every child row, so one card can be reused for
 * different orders. Taps on the card, the pay button and the parcel container open the detail or
 * payment screens, while cancel, delete and buy-again become BaseEvent actions on the default
 * EventBus. Express lookup goes through an OrderPresenter, whose showOrderDetail callback opens
 * tracking for the parcel index saved at tap time.
 */
package taqu.dpz.com.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.OrderEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.bumptech.glide.Glide;
import com.kogitune.activity_transition.ActivityTransitionLauncher;

import lantevan.util.Log;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.OrderPresenter;
import taqu.dpz.com.ui.activity.ExpressActivity;
import taqu.dpz.com.ui.activity.OrderDetailActivity;
import taqu.dpz.com.ui.activity.SelectPayActivity;
import taqu.dpz.com.ui.activity.ShopCarActivity;

/**
 * Card view showing one order with its parcels and order actions.
 */

public class OrderCard extends FrameLayout implements View.OnClickListener, OrderPresenter.IOrderPresenter {
    /**
     * The simple class name, used as the log tag.
     */
    public final String tag = this.getClass().getSimpleName();
    /**
     * The order currently shown. Every click handler reads it, so setOrderInfo is expected to run
     * before the card can be tapped.
     */
    private OrderEntity order;
    private long timestamp;
    /**
     * inflate is called with this card as the parent, so it returns the card itself. Clicks are
     * compared against it, and activity transitions start from it.
     */
    private View rootView;
    /**
     * Created anew on each bind. It serves the look-express request and reports back through the
     * IOrderPresenter callbacks.
     */
    private OrderPresenter presenter;
    @Bind(R.id.tv_item_order_tips)
    TextView tvItemOrderTips;
    @Bind(R.id.ll_item_order_container)
    LinearLayout llItemOrderContainer;
    @Bind(R.id.tv_order_pay_account)
    TextView tvOrderPayAccount;
    @Bind(R.id.tv_order_deal)
    TextView tvOrderDeal;
    @Bind(R.id.rl_order_deal)
    RelativeLayout rlOrderDeal;
    @Bind(R.id.tv_item_order_deal_cancle)
    TextView tvItemOrderDealCancle;
    @Bind(R.id.tv_item_order_deal_delete)
    TextView tvItemOrderDealDelete;
    /**
     * The parcel index saved when a look-express button is tapped, then read in showOrderDetail. A
     * second tap before the reply arrives overwrites it.
     */
    private int expressIndex;
    /**
     * Bound to the looper of the thread that builds the card. It brings the buy-again message back
     * from the delay thread so the event is posted from that looper.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // what 1 is the buy-again message. obj holds the order field as read when the delay
            // ended.
            if (message.what == 1) {
                OrderEntity order = (OrderEntity) message.obj;
                EventBus.getDefault().post(new BaseEvent("ACTION_BUY_AGAIN", order));
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // by default.
            return false;
        }
    });

    /**
     * All four constructors call the matching FrameLayout constructor and then initView. attrs is
     * passed along but never read.
     */
    public OrderCard(@NonNull Context context) {
        super(context);
        initView(null);
    }

    public OrderCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public OrderCard(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderCard(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    /**
     * Inflates the card layout into this FrameLayout, binds the annotated fields, and makes the
     * whole card open the order detail on tap. Binding has to follow inflation because the fields
     * are found among the inflated children.
     */
    private void initView(AttributeSet attrs) {
        rootView = inflate(getContext(), R.layout.abn_taqu_view_order, this);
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
     * Replaces the shown order and rebuilds the views from it. A null order leaves the previous
     * content on screen.
     */
    public void setOrderInfo(OrderEntity order) {
        this.order = order;
        bindOrder();
    }

    private void bindOrder() {
        presenter = new OrderPresenter(this);

        if (order != null) {
            Log.d(tag, "=====" + order.getPayStatus() + "=====" + order.getId());
            tvItemOrderTips.setText("订单编号:" + order.getId());
            // The pay listener is cleared first because a reused card may still carry it from an
            // unpaid order. Only status "0" attaches it again, which also makes the view clickable
            // again.
            tvOrderDeal.setOnClickListener(null);
            tvOrderDeal.setClickable(false);
            // Pay status "0" shows the amount due, a pay-now button and cancel. "1" shows a
            // waiting-for-shipment label. Any other value, null included, falls through to the
            // expired label and offers delete.
            if ("0".equals(order.getPayStatus())) {
                tvOrderPayAccount.setVisibility(View.VISIBLE);
                tvOrderPayAccount.setText("应付 : ￥" + order.getPayAmount());
                tvOrderDeal.setOnClickListener(this);
                tvOrderDeal.setText("立即支付");
                tvOrderDeal.setBackgroundResource(R.drawable.abn_taqu__shape_rectg_30_white_redstroke);
                tvItemOrderDealCancle.setVisibility(View.VISIBLE);
                tvItemOrderDealDelete.setVisibility(View.GONE);
            } else if ("1".equals(order.getPayStatus())) {
                tvOrderPayAccount.setVisibility(GONE);
                tvOrderDeal.setBackground(null);
                tvOrderDeal.setText("等待发货");
                tvItemOrderDealCancle.setVisibility(GONE);
                tvItemOrderDealDelete.setVisibility(View.GONE);
            } else {
                tvOrderPayAccount.setVisibility(GONE);
                tvOrderDeal.setBackground(null);
                tvOrderDeal.setText("已失效");
                tvItemOrderDealCancle.setVisibility(GONE);
                tvItemOrderDealDelete.setVisibility(View.VISIBLE);
            }
            // Rows from the previous order are removed, so repeated setOrderInfo calls don't stack
            // parcels.
            llItemOrderContainer.removeAllViews();
            // A parcel with exactly one item gets a full row with picture, name, spec and count. A
            // parcel with zero or several items gets a strip of thumbnails instead.
            for (int i = 0; i < order.getExpressList().size(); i++) {
                if (order.getExpressList().get(i).getDetailList().size() == 1) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View itemView = inflater.inflate(R.layout.abn_taqu_order_detail_item, llItemOrderContainer, false);
                    ImageView ivPicture = (ImageView) itemView.findViewById(R.id.iv_order_item_pic);
                    TextView tvGoodName = (TextView) itemView.findViewById(R.id.tv_order_item_good_name);
                    TextView tvGoodSpec = (TextView) itemView.findViewById(R.id.tv_order_item_good_spec);
                    TextView tvGoodCount = (TextView) itemView.findViewById(R.id.tv_order_item_good_count);
                    TextView tvGoodPrice = (TextView) itemView.findViewById(R.id.tv_order_item_good_price);
                    TextView tvOrderComment = (TextView) itemView.findViewById(R.id.tv_item_order_comment);
                    TextView tvOrderStatu = (TextView) itemView.findViewById(R.id.tv_item_order_send);
                    Glide.with(getContext())
                            .load(order.getExpressList().get(i).getDetailList().get(0).getSpec().getImg())
                            .into(ivPicture);
                    tvGoodName.setText(order.getExpressList().get(i).getDetailList().get(0).getTitle());
                    tvGoodSpec.setText(order.getExpressList().get(i).getDetailList().get(0).getSpec().getTitle());
                    tvGoodCount.setText(order.getExpressList().get(i).getDetailList().get(0).getSpec().getCount());
                    // The footer and delete visibility are reset for each parcel, so the last
                    // parcel decides them. Example: a paid order where parcel 1 has shipped and
                    // parcel 2 has not ends with delete gone and the footer visible.
                    if ("0".equals(order.getPayStatus())) {
                        tvOrderStatu.setVisibility(VISIBLE);
                        tvOrderStatu.setText(getContext().getString(R.string.abn_ta_need_pay));
                        rlOrderDeal.setVisibility(View.VISIBLE);
                    } else if ("1".equals(order.getPayStatus())) {
                        tvOrderStatu.setVisibility(VISIBLE);
                        // When a parcel's status is "1", the item's own status "1" picks the
                        // already-success label. Any other item status picks the can-evaluate
                        // label.
                        if ("1".equals(order.getExpressList().get(i).getStatus())) {
                            if ("1".equals(order.getExpressList().get(i).getDetailList().get(0).getStatus())) {
                                tvOrderStatu.setText(getContext().getString(R.string.abn_ta_already_success));
                                rlOrderDeal.setVisibility(GONE);
                                tvItemOrderDealDelete.setVisibility(View.VISIBLE);
                            } else {
                                tvOrderStatu.setText(getContext().getString(R.string.abn_ta_can_evaluate));
                                rlOrderDeal.setVisibility(GONE);
                                tvItemOrderDealDelete.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvItemOrderDealDelete.setVisibility(GONE);
                            rlOrderDeal.setVisibility(View.VISIBLE);
                            tvOrderStatu.setText(getContext().getString(R.string.abn_ta_need_send));
                        }
                    } else {
                        tvOrderStatu.setVisibility(GONE);
                        rlOrderDeal.setVisibility(View.VISIBLE);
                    }
                    tvOrderComment.setVisibility(GONE);
                    // The price view is reused as a parcel label made of "包裹 " plus the 1-based
                    // index, so index 0 reads 包裹 1.
                    tvGoodPrice.setText("包裹 " + (i + 1));
                    Log.d(tag, "====" + order.getExpressList().get(i).getDetailList().get(0).getRefundStatus());
                    // AppBarLayout.LayoutParams extends LinearLayout.LayoutParams, so the
                    // LinearLayout container accepts it. The row takes full width and wraps its
                    // height.
                    AppBarLayout.LayoutParams lp = new AppBarLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    llItemOrderContainer.addView(itemView, lp);
                } else {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View itemView = inflater.inflate(R.layout.abn_taqu_order_detail_item_more, llItemOrderContainer, false);
                    TextView tvOrderComment = (TextView) itemView.findViewById(R.id.tv_item_order_comment);
                    LinearLayout llItemMore = (LinearLayout) itemView.findViewById(R.id.ll_item_more_container);
                    llItemMore.removeAllViews();

                    for (int j = 0; j < order.getExpressList().get(i).getDetailList().size(); j++) {
                        // Inflated against llItemOrderContainer only to get layout params. With
                        // attachToRoot false, the thumbnail goes only into llItemMore through
                        // addView.
                        View view = inflater.inflate(R.layout.abn_taqu_layout_item_order_list_pic, llItemOrderContainer, false);
                        ImageView ivPicture = (ImageView) view.findViewById(R.id.iv_order_item_pic);
                        Glide.with(getContext())
                                .load(order.getExpressList().get(i).getDetailList().get(j).getSpec().getImg())
                                .into(ivPicture);
                        llItemMore.addView(view);
                    }
                    // Tapping the thumbnail strip opens the order detail screen for this order id,
                    // animating from the card.
                    llItemMore.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                            intent.putExtra("INTENT_EXTRA_KEY_ORDERID", order.getId());
                            ActivityTransitionLauncher.with((Activity) getContext())
                                    .from(rootView)
                                    .launch(intent);
                        }
                    });
                    TextView tvGoodBaoGuo = (TextView) itemView.findViewById(R.id.tv_order_item_good_baoguo);
                    TextView tvOrderStatu = (TextView) itemView.findViewById(R.id.tv_item_order_send);
                    if ("0".equals(order.getPayStatus())) {
                        tvOrderStatu.setVisibility(VISIBLE);
                        tvOrderStatu.setText(getContext().getString(R.string.abn_ta_need_pay));
                        rlOrderDeal.setVisibility(View.VISIBLE);
                    } else if ("1".equals(order.getPayStatus())) {
                        tvOrderStatu.setVisibility(VISIBLE);
                        if ("1".equals(order.getExpressList().get(i).getStatus())) {
                            // Counts items whose status is not "1". Any such item gives the
                            // can-evaluate label, while all items "1" (or none at all) give
                            // already-success. Example: statuses "1", "0", "1" give a count of 1,
                            // so the label is can-evaluate.
                            int count = 0;
                            for (int j = 0; j < order.getExpressList().get(i).getDetailList().size(); j++) {
                                if (!"1".equals(order.getExpressList().get(i).getDetailList().get(j).getStatus())) {
                                    count++;
                                }
                            }
                            if (count > 0) {
                                tvOrderStatu.setText(getContext().getString(R.string.abn_ta_can_evaluate));
                                rlOrderDeal.setVisibility(GONE);
                                tvItemOrderDealDelete.setVisibility(View.VISIBLE);
                            } else {
                                tvOrderStatu.setText(getContext().getString(R.string.abn_ta_already_success));
                                rlOrderDeal.setVisibility(GONE);
                                tvItemOrderDealDelete.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvItemOrderDealDelete.setVisibility(GONE);
                            rlOrderDeal.setVisibility(View.VISIBLE);
                            tvOrderStatu.setText(getContext().getString(R.string.abn_ta_need_send));
                        }
                    } else {
                        tvOrderStatu.setVisibility(GONE);
                        rlOrderDeal.setVisibility(View.VISIBLE);
                    }
                    tvGoodBaoGuo.setText("包裹 " + (i + 1));
                    tvOrderComment.setVisibility(GONE);
                    AppBarLayout.LayoutParams lp = new AppBarLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    llItemOrderContainer.addView(itemView, lp);
                }
                // An action row follows a parcel only when the order is paid and that parcel's
                // status is "1".
                if ("1".equals(order.getExpressList().get(i).getStatus()) && "1".equals(order.getPayStatus())) {
                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View itemView = inflater.inflate(R.layout.abn_taqu_order_detail_item_express, llItemOrderContainer, false);
                    TextView tvOrderDetail = (TextView) itemView.findViewById(R.id.tv_order_deal_look_express);
                    TextView tvOrderDetailEvaluate = (TextView) itemView.findViewById(R.id.tv_order_deal_evaluate);
                    TextView tvOrderDetailBuyAgain = (TextView) itemView.findViewById(R.id.tv_order_deal_buy_again);
                    tvOrderDetailEvaluate.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                            intent.putExtra("INTENT_EXTRA_KEY_ORDERID", order.getId());
                            ActivityTransitionLauncher.with((Activity) getContext())
                                    .from(rootView)
                                    .launch(intent);
                        }
                    });
                    // The loop index is copied to a final local so each listener keeps its own
                    // parcel.
                    final int index = i;
                    tvOrderDetail.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index is stored before the request so the reply can pick this
                            // parcel out of the returned order.
                            expressIndex = index;
                            presenter.loadOrderDetail(order.getId());
                        }
                    });
                    tvOrderDetailBuyAgain.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShopCarActivity.start(getContext());
                            // Post the buy-again event shortly after the shopping cart is opened
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The 100 ms pause runs on a separate thread. The message then
                                    // hands the event back to uiHandler, which posts it after the
                                    // cart screen has been started.
                                    SystemClock.sleep(100);
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.obj = order;
                                    uiHandler.sendMessage(msg);
                                }
                            }).start();

                        }
                    });
                    // Same count as the multi-item check. Any item not "1" shows the evaluate and
                    // look-express buttons, while all items "1" leave only buy-again. Example: a
                    // single item with status "1" gives a count of 0, so buy-again shows.
                    int count = 0;
                    for (int j = 0; j < order.getExpressList().get(i).getDetailList().size(); j++) {
                        if (!"1".equals(order.getExpressList().get(i).getDetailList().get(j).getStatus())) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        tvOrderDetailEvaluate.setVisibility(VISIBLE);
                        tvOrderDetail.setVisibility(VISIBLE);
                        tvOrderDetailBuyAgain.setVisibility(GONE);
                    } else {
                        tvOrderDetailEvaluate.setVisibility(GONE);
                        tvOrderDetailBuyAgain.setVisibility(VISIBLE);
                        tvOrderDetail.setVisibility(GONE);
                    }
                    llItemOrderContainer.addView(itemView);
                }
            }
            // Attached for every non-null order. The container listener opens the order detail
            // when the container itself receives the tap.
            tvItemOrderDealCancle.setOnClickListener(this);
            tvItemOrderDealDelete.setOnClickListener(this);
            llItemOrderContainer.setOnClickListener(this);
        }
    }

    /**
     * The IOrderPresenter callbacks this card has no use for stay empty. Of the callbacks shown,
     * only showOrderDetail acts.
     */
    @Override
    public void showOrders(ArrayList<OrderEntity> orderList, Page page) {

    }

    @Override
    public void onOrdersError(ResponseResult response) {

    }

    @Override
    public void showCancelResult(String payId) {

    }

    @Override
    public void onCommentError(ResponseResult response) {

    }

    @Override
    public void showDeleteResult(String result) {

    }

    @Override
    public void onCancelError(ResponseResult response) {

    }

    @Override
    public void showCommentResult(String result) {

    }

    @Override
    public void onDeleteError(ResponseResult response) {

    }

    /**
     * The reply to loadOrderDetail. It opens the express screen for the parcel at expressIndex,
     * which must still be in range for the returned order's parcel list.
     */
    @Override
    public void showOrderDetail(OrderEntity order) {
        ExpressActivity.launch(getContext(), order.getExpressList().get(expressIndex));
    }

    @Override
    public void onOrderDetailError(ResponseResult response) {

    }

    /**
     * Dispatches by the identity of the clicked view. The card and the parcel container open the
     * order detail. Pay opens the payment chooser with the amount and id. Cancel and delete post
     * events carrying the order for a subscriber elsewhere.
     */
    @Override
    public void onClick(View v) {
        android.util.Log.e(tag, "====onclikc" + v);
        if (v == rootView) {
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("INTENT_EXTRA_KEY_ORDERID", order.getId());
            ActivityTransitionLauncher.with((Activity) getContext())
                    .from(rootView)
                    .launch(intent);
        } else if (v == tvOrderDeal) {
            Intent intent = new Intent(getContext(), SelectPayActivity.class);
            intent.putExtra("INTENT_EXTRA_KEY_NEED_PAY_AMOUNT", order.getPayAmount());
            intent.putExtra("INTENT_EXTRA_KEY_ORDERID", order.getId());
            ActivityTransitionLauncher.with((Activity) getContext())
                    .from(rootView)
                    .launch(intent);
        } else if (v == tvItemOrderDealCancle) {
            EventBus.getDefault().post(new BaseEvent("ACTION_ORDER_CANCLE", order));
        } else if (v == tvItemOrderDealDelete) {
            EventBus.getDefault().post(new BaseEvent("ACTION_ORDER_DELETE", order));
        } else if (v == llItemOrderContainer) {
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("INTENT_EXTRA_KEY_ORDERID", order.getId());
            ActivityTransitionLauncher.with((Activity) getContext())
                    .from(rootView)
                    .launch(intent);
        }
    }

    @Override
    public void hideLoading() {

    }
}

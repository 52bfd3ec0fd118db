/*
 * Shows the order confirmation screen for either one good bought from its detail page or a set of
 * cart entries, then submits the order. onCreate reads the intent extras, builds the presenters
 * and fills both the item views and the commodities list sent to the server. Presenter callbacks
 * for addresses, profile and coupons then fill shared fields such as selectedAddress, user,
 * couponAmount and freeShipping, and each ends by redrawing through refreshAddressView or
 * refreshTotalAmount. Event bus events from the coupon and address pickers overwrite the same
 * fields. The order button needs addressId set, and the server's answer routes to payment or to
 * the success screen.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.AddressEntity;
import com.jallavo.taquapi.pojo.CarEntity;
import com.jallavo.taquapi.pojo.CommodityEntity;
import com.jallavo.taquapi.pojo.CouponEntity;
import com.jallavo.taquapi.pojo.GetUserEntity;
import com.jallavo.taquapi.pojo.GoodDetailEntity;
import com.jallavo.taquapi.pojo.OrderCreatEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;

import lantevan.util.Log;
import lantevan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.AddressPresenter;
import taqu.dpz.com.presenter.CarPresenter;
import taqu.dpz.com.presenter.CouponPresenter;
import taqu.dpz.com.presenter.CreatOrderPresenter;
import taqu.dpz.com.presenter.MinePresenter;
import taqu.dpz.com.ui.adapter.FirmOrderAdapter;
import taqu.dpz.com.ui.widget.RoundAngleImageView;
import taqu.dpz.com.ui.widget.ToastUtils;
import taqu.dpz.com.util.ScreenUtils;

/**
 * Many interface callbacks below are left empty; only the address list, profile, coupon, order and
 * checkbox callbacks change state.
 */
public class FirmOrderActivity extends ActivityBase implements CompoundButton.OnCheckedChangeListener, AddressPresenter.IAddressPresenter, CarPresenter.ICarPresenter, CouponPresenter.ICouponPresenter, CreatOrderPresenter.ICreatOrderPresenter, MinePresenter.IMinePresenter {
    public final String logTag = getClass().getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.tv_firm_order_receiver)
    TextView tvFirmOrderReceiver;
    @Bind(R.id.tv_firm_order_phonenumber)
    TextView tvFirmOrderPhonenumber;
    @Bind(R.id.tv_firm_order_address)
    TextView tvFirmOrderAddress;
    @Bind(R.id.ll_firm_order_receiver)
    LinearLayout llFirmOrderReceiver;
    @Bind(R.id.lv_firm_order_goods)
    LinearLayout lvFirmOrderGoods;
    @Bind(R.id.tv_firm_order_coupon)
    TextView tvFirmOrderCoupon;
    @Bind(R.id.et_firm_order_leave_msg)
    EditText etFirmOrderLeaveMsg;
    @Bind(R.id.tv_firm_order_count)
    TextView tvFirmOrderCount;
    @Bind(R.id.tv_firm_order_money)
    TextView tvFirmOrderMoney;
    @Bind(R.id.btn_firm_order)
    Button btnFirmOrder;
    @Bind(R.id.iv_firm_order_item_pic)
    RoundAngleImageView ivFirmOrderItemPic;
    @Bind(R.id.tv_firm_order_item_good_name)
    TextView tvFirmOrderItemGoodName;
    @Bind(R.id.tv_firm_order_item_good_spec)
    TextView tvFirmOrderItemGoodSpec;
    @Bind(R.id.tv_firm_order_item_good_count)
    TextView tvFirmOrderItemGoodCount;
    @Bind(R.id.tv_firm_order_item_good_price)
    TextView tvFirmOrderItemGoodPrice;
    @Bind(R.id.tv_firm_order_send_way)
    TextView tvFirmOrderSendWay;
    @Bind(R.id.sv_firm_order)
    ScrollView svFirmOrder;
    @Bind(R.id.ll_buy_from_good_detail)
    LinearLayout llBuyFromGoodDetail;
    @Bind(R.id.tv_firm_order_balance)
    TextView tvFirmOrderBalance;
    @Bind(R.id.cb_firm_order_balance)
    CheckBox cbFirmOrderBalance;
    /**
     * Spec id from the detail-page intent; it is matched against the spec list to find
     * selectedSpec and becomes the single commodity in detail mode.
     */
    private String goodSpecId;
    /**
     * Defaults to 1 when the extra is missing; in cart mode it is overwritten with the sum of all
     * cart counts.
     */
    private int buyCount;
    private GoodDetailEntity goodDetail;
    /**
     * Set by showCoupons or by a coupon event, and, unless the user picked it, cleared in onPause
     * so that onResume looks coupons up again.
     */
    private String couponId;
    /**
     * Set only by refreshAddressView when an address exists; the order button refuses to submit
     * while it is empty.
     */
    private String addressId;
    private GetUserEntity user;
    /**
     * 当前选中的配置
     */
    GoodDetailEntity.CommodityBean.SpecListBean selectedSpec;
    /**
     * 购物车条目数组
     */
    private List<CarEntity> carEntities = new ArrayList<>();
    private String leaveMsg;
    /**
     * Goods subtotal before coupon, shipping and balance; onEventReceived compares it with a
     * coupon's minimum amount.
     */
    private float totalAmount;
    /**
     * True when the subtotal reaches the configured free amount; read by refreshTotalAmount in
     * detail mode only.
     */
    private boolean freeShipping;
    private String specTitle;
    private float couponAmount;
    /**
     * 1 subtracts the wallet balance from the shown total, 0 does not; the balance checkbox
     * switches it.
     */
    private int payMode = 1;
    private AddressEntity selectedAddress;
    @Bind(R.id.ll_address_add_no_address)
    LinearLayout llAddressAddNoAddress;
    private FirmOrderAdapter adapter;
    private AddressPresenter addressPresenter;
    private CouponPresenter couponPresenter;
    private MinePresenter minePresenter;
    private CreatOrderPresenter creatOrderPresenter;
    private CarPresenter carPresenter;

    /**
     * Starts the activity itself and also returns the Intent; the three extra keys are the ones
     * onCreate reads back.
     */
    public static Intent createGoodDetailIntent(Context context, String goodSpecId, int buyCount, GoodDetailEntity goodDetailEntity) {
        Intent intent = new Intent(context, FirmOrderActivity.class);
        intent.putExtra("INTENT_EXTRA_GOOD_SPECID", goodSpecId);
        intent.putExtra("INTENT_EXTRA_GOOD_BUY_COUNT", buyCount);
        intent.putExtra("INTENT_EXTRA_GOOD_DETAIL_ENTITY", goodDetailEntity);
        context.startActivity(intent);
        return intent;
    }

    /**
     * Starts the activity in cart mode; the list must be Serializable because onCreate reads it
     * with getSerializableExtra.
     */
    public static Intent createCarIntent(Context context, ArrayList<CarEntity> carEntities) {
        Intent intent = new Intent(context, FirmOrderActivity.class);
        intent.putExtra("INTENT_EXTRA_CAR_ENTITIES", carEntities);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_firm_order);
        ButterKnife.bind(this);
        goodSpecId = getIntent().getStringExtra("INTENT_EXTRA_GOOD_SPECID");
        buyCount = getIntent().getIntExtra("INTENT_EXTRA_GOOD_BUY_COUNT", 1);
        goodDetail = (GoodDetailEntity) getIntent().getSerializableExtra("INTENT_EXTRA_GOOD_DETAIL_ENTITY");
        // Both modes read every extra; the absent ones stay null, and populateOrderItems picks the
        // mode from which one is set.
        carEntities = (List<CarEntity>) getIntent().getSerializableExtra("INTENT_EXTRA_CAR_ENTITIES");
        addressPresenter = new AddressPresenter(this);
        carPresenter = new CarPresenter(this);
        // initViews must run before populateOrderItems, because it creates couponPresenter, which
        // populateOrderItems calls.
        initViews(savedInstanceState);
        populateOrderItems();
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initUi();
        setTitle(R.string.abn_taqu_firm_order);
    }

    @Override
    public void onClick(View v) {
        if (v == btnFirmOrder) {
            // Without a selected address nothing is sent and the user is asked to pick one first.
            if (StringUtil.isEmpty(addressId)) {
                ToastUtils.show(this, "请先选择收货地址");
                return;
            }
            leaveMsg = etFirmOrderLeaveMsg.getText().toString().trim();
            // commodities goes out as JSON through the shared Gson instance; couponId may still be
            // null when no coupon applied.
            creatOrderPresenter.createOrder(ApiHelper.getInstance().getGson().toJson(commodities), addressId, payMode, couponId, leaveMsg, "1");
        } else if (v == llFirmOrderReceiver || v == llAddressAddNoAddress) {
            //选择地址
            AddressMangerActivity.launchWithFromType(this, 1);
        } else if (v == tvFirmOrderCoupon) {
            CouponActivity.newIntent(this, 2);
        }
        super.onClick(v);
    }

    /**
     * Spec id and count pairs that form the order body; built by populateOrderItems, rebuilt by
     * refreshTotalAmount in cart mode, and read by showOrder to clear the cart.
     */
    ArrayList<CommodityEntity> commodities = new ArrayList<>();
    /**
     * Once the user has picked an address this becomes false, so onResume stops reloading the list
     * and replacing the pick with the first address.
     */
    private boolean autoRefreshAddress = true;
    /**
     * Once the user has picked a coupon this becomes false, so onPause keeps the pick.
     */
    private boolean autoRefreshCoupon = true;

    @Override
    protected void onResume() {
        if (addressPresenter != null && autoRefreshAddress) {
            addressPresenter.loadAddressList();
        }
        // minePresenter is never null here because initViews created it during onCreate.
        minePresenter.loadProfile();
        Log.d(logTag, "====buyAmount" + totalAmount + "=====couponId" + couponId);
        // A blank couponId means no coupon is applied, so coupons are requested again, passing the
        // subtotal times 100.
        if (StringUtils.isBlank(couponId)) {
            couponPresenter.loadCoupons(true, totalAmount * 100);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Forgetting the coupon here is what makes the next onResume look coupons up again.
        if (autoRefreshCoupon) {
            couponId = null;
            couponAmount = 0;
        }
        super.onPause();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        couponPresenter = new CouponPresenter(this);
        llFirmOrderReceiver.setOnClickListener(this);
        llAddressAddNoAddress.setOnClickListener(this);
        btnFirmOrder.setOnClickListener(this);
        tvFirmOrderCoupon.setOnClickListener(this);
        minePresenter = new MinePresenter(this);
        minePresenter.loadProfile();
        creatOrderPresenter = new CreatOrderPresenter(this);
        cbFirmOrderBalance.setOnCheckedChangeListener(this);
    }

    @Override
    public void showLoadError2(ResponseResult responseResult) {
        llFirmOrderReceiver.setVisibility(View.GONE);
        llAddressAddNoAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddressList(ArrayList<AddressEntity> addressList) {
        if (addressList.size() > 0) {
            selectedAddress = addressList.get(0);
        } else {
            selectedAddress = null;
            addressId = null;
        }
        refreshAddressView();
    }

    /**
     * 刷新地址view
     */
    private void refreshAddressView() {
        //显示一个控件应该设置另一个控件不可见
        if (selectedAddress != null) {
            llFirmOrderReceiver.setVisibility(View.VISIBLE);
            llAddressAddNoAddress.setVisibility(View.GONE);
            tvFirmOrderReceiver.setText(selectedAddress.getRealname());
            tvFirmOrderPhonenumber.setText(selectedAddress.getMobile());
            // Province, city, county and street are joined with no separator between them.
            tvFirmOrderAddress.setText(selectedAddress.getProvince().concat(selectedAddress.getCity()).concat(selectedAddress.getCounty()).concat(selectedAddress.getAddress()));
            // This is the only place addressId is set, so an address must be shown before an order
            // can be submitted.
            addressId = selectedAddress.getId();
        } else {
            llFirmOrderReceiver.setVisibility(View.GONE);
            llAddressAddNoAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Detail mode fills the single-item block from goodDetail; cart mode inflates one row per cart
     * entry. If both extras are set, the cart block runs last and replaces commodities.
     */
    private void populateOrderItems() {
        //判断是否是购物车购买或者是单独从商品详情购买,显示不同的UI
        if (goodDetail != null) {
            llBuyFromGoodDetail.setVisibility(View.VISIBLE);
            lvFirmOrderGoods.setVisibility(View.GONE);
            // Only the spec whose id equals goodSpecId is used; if none matches, selectedSpec
            // stays null and totalAmount stays 0.
            for (int i = 0; i < goodDetail.getCommodity().getSpecList().size(); i++) {
                //判断规格是否有选中
                if (goodSpecId != null && goodSpecId.equals(goodDetail.getCommodity().getSpecList().get(i).getId())) {
                    selectedSpec = goodDetail.getCommodity().getSpecList().get(i);
                    specTitle = goodDetail.getCommodity().getSpecList().get(i).getTitle();
                    // The price is a string; a value that is not a number throws
                    // NumberFormatException.
                    float specAmount = Float.parseFloat(goodDetail.getCommodity().getSpecList().get(i).getAmount());
                    //加载优惠券
                    couponPresenter.loadCoupons(true, buyCount * specAmount * 100);
                    totalAmount = buyCount * specAmount;
                    //判断是否包邮
                    if (specAmount * buyCount >= Integer.parseInt(ConfigUtil.getInstance().getConfig().getExpress().getFreeAmount())) {
                        tvFirmOrderSendWay.setText(getString(R.string.abn_address_baoyou, ConfigUtil.getInstance().getConfig().getExpress().getFreeAmount()));
                        freeShipping = true;
                    } else {
                        freeShipping = false;
                        tvFirmOrderSendWay.setText("邮费" + ConfigUtil.getInstance().getConfig().getExpress().getAmount());
                    }
                    tvFirmOrderItemGoodPrice.setText("￥" + goodDetail.getCommodity().getSpecList().get(i).getAmount());
                }
            }
            commodities.clear();
            commodities.add(new CommodityEntity(goodSpecId, buyCount));
            // Only the first loop image is shown; an empty image list makes get(0) throw.
            Glide.with(this).load(goodDetail.getCommodity().getLoopImg().get(0)).into(ivFirmOrderItemPic);
            tvFirmOrderItemGoodName.setText(goodDetail.getCommodity().getTitle());
            tvFirmOrderItemGoodSpec.setText(specTitle);
            tvFirmOrderItemGoodCount.setText(buyCount + "");
            tvFirmOrderCount.setText("共" + buyCount + "件" + "," + "总计");
        } else {
            llBuyFromGoodDetail.setVisibility(View.GONE);
        }
        if (carEntities != null && carEntities.size() > 0) {
            commodities.clear();
            int cars = 0;
            float amount = 0;
            for (int i = 0; i < carEntities.size(); i++) {
                //计算总金额，每一件乘以对应的金额
                float goodPrice = Float.parseFloat(carEntities.get(i).getSpec().getAmount());
                // Counts are strings, parsed as float for money and as int for the item total:
                // entries 12.5 × 2 and 10 × 1 give amount 35 and cars 3.
                amount += (Float.parseFloat(carEntities.get(i).getCount()) * goodPrice);
                cars += Integer.parseInt(carEntities.get(i).getCount());
                commodities.add(new CommodityEntity(carEntities.get(i).getSpec().getId(), Integer.parseInt(carEntities.get(i).getCount())));
            }
            //加载优惠券
            couponPresenter.loadCoupons(true, (int) (amount * 100));
            totalAmount = amount;
            //判断是否包邮
            if (amount >= Integer.parseInt(ConfigUtil.getInstance().getConfig().getExpress().getFreeAmount())) {
                tvFirmOrderSendWay.setText(getString(R.string.abn_address_baoyou, ConfigUtil.getInstance().getConfig().getExpress().getFreeAmount()));
                freeShipping = true;
            } else {
                tvFirmOrderSendWay.setText("邮费" + ConfigUtil.getInstance().getConfig().getExpress().getAmount());
                freeShipping = false;
            }
            // From here on, buyCount holds the total number of cart items rather than one good's
            // count.
            buyCount = cars;
            tvFirmOrderCount.setText("共" + buyCount + "件" + "," + "总计");
            lvFirmOrderGoods.setVisibility(View.VISIBLE);
            for (int i = 0; i < carEntities.size(); i++) {
                // Each row is inflated with no parent and added by hand, followed by a 1dp
                // full-width divider (-1 is match_parent).
                View item = getLayoutInflater().inflate(R.layout.abn_taqu_firm_order_activity_list_item, null, false);
                TextView itemTvFirmOrderItemGoodName = (TextView) item.findViewById(R.id.tv_firm_order_item_good_name);
                TextView itemTvFirmOrderItemGoodCount = (TextView) item.findViewById(R.id.tv_firm_order_item_good_count);
                ImageView itemIvFirmOrderItemPic = (ImageView) item.findViewById(R.id.iv_firm_order_item_pic);
                TextView itemTvFirmOrderItemGoodPrice = (TextView) item.findViewById(R.id.tv_firm_order_item_good_price);
                TextView itemTvFirmOrderItemGoodSpec = (TextView) item.findViewById(R.id.tv_firm_order_item_good_spec);
                itemTvFirmOrderItemGoodName.setText(carEntities.get(i).getTitle());
                itemTvFirmOrderItemGoodPrice.setText("￥" + carEntities.get(i).getSpec().getAmount());
                itemTvFirmOrderItemGoodCount.setText(carEntities.get(i).getCount());
                itemTvFirmOrderItemGoodSpec.setText(carEntities.get(i).getSpec().getTitle());
                Glide.with(this).load(carEntities.get(i).getImg()).into(itemIvFirmOrderItemPic);
                final int position = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the detail page for that cart entry's id; position
                        // is captured as a final copy of i.
                        GoodDetailActivity.newIntent(FirmOrderActivity.this, carEntities.get(position).getId());
                    }
                });
                lvFirmOrderGoods.addView(item);
                View dividerView = new View(this);
                dividerView.setLayoutParams(new RelativeLayout.LayoutParams(-1, ScreenUtils.dp2px(this, 1.0f)));
                dividerView.setBackgroundColor(getResources().getColor(R.color.mine_white));
                lvFirmOrderGoods.addView(dividerView);
            }
            // Scrolls back to the top after the rows are added.
            svFirmOrder.scrollTo(0, 0);
        } else {
            // With no cart entries, the single-item block is shown instead.
            lvFirmOrderGoods.setVisibility(View.GONE);
            llBuyFromGoodDetail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCouponsError(ResponseResult responseResult) {
        Log.d(logTag, "===onGetCouponListFailed=");
    }

    /**
     * This screen only lists addresses, so none of the add, update, delete or default callbacks do
     * anything.
     */
    @Override
    public void showAddSuccess2(String message) {

    }

    @Override
    public void showAddError2(ResponseResult responseResult) {

    }

    @Override
    public void showUpdateSuccess(String message) {

    }

    @Override
    public void showUpdateError(ResponseResult responseResult) {

    }

    @Override
    public void showDeleteSuccess(String message) {

    }

    @Override
    public void showDeleteError(ResponseResult responseResult) {

    }

    @Override
    public void showDefaultSuccess(String message) {

    }

    @Override
    public void showDefaultError(ResponseResult responseResult) {

    }

    @Override
    public void showCoupons(ArrayList<CouponEntity> couponList, Page pageInfo) {
        Log.d(logTag, "===onGetCouponListSuccess=");
        // Only the first coupon is tried, and only when its status is "0"; otherwise the no-coupon
        // text is shown, but an earlier couponAmount and couponId are kept.
        if (couponList.size() > 0 && "0".equals(couponList.get(0).getStatus())) {
            tvFirmOrderCoupon.setText("已优惠" + couponList.get(0).getAmount() + "元");
            couponAmount = Float.parseFloat(couponList.get(0).getAmount());
            couponId = couponList.get(0).getId();
        } else {
            tvFirmOrderCoupon.setText("暂无可用");
        }
        refreshTotalAmount();
    }

    /**
     * 刷新总金额
     */
    private void refreshTotalAmount() {
        if (user == null) {
            return;
        }
        if (goodDetail != null) {
            if (payMode == 1) {
                // If the wallet is null, payMode 1 leaves the old amount text unchanged.
                if (user != null && user.getUserWallet() != null) {
                    float total;
                    if (freeShipping) {
                        total = Float.parseFloat(selectedSpec.getAmount()) * buyCount - couponAmount - Float.parseFloat(user.getUserWallet().getAmount());
                    } else {
                        total = Float.parseFloat(selectedSpec.getAmount()) * buyCount - couponAmount - Float.parseFloat(user.getUserWallet().getAmount()) + Float.parseFloat(ConfigUtil.getInstance().getConfig().getExpress().getAmount());
                    }
                    if (total > 0) {
                        tvFirmOrderMoney.setText("￥" + total);
                    } else {
                        tvFirmOrderMoney.setText("￥0");
                    }
                }
            } else {
                float total;
                if (freeShipping) {
                    total = Float.parseFloat(selectedSpec.getAmount()) * buyCount - couponAmount;
                } else {
                    total = Float.parseFloat(selectedSpec.getAmount()) * buyCount - couponAmount + Float.parseFloat(ConfigUtil.getInstance().getConfig().getExpress().getAmount());
                }
                tvFirmOrderMoney.setText("￥" + total);
            }
        }

        // Cart mode recomputes the subtotal and shipping label from carEntities instead of reading
        // totalAmount or freeShipping, and rebuilds commodities in the same pass.
        if (carEntities != null && carEntities.size() > 0) {
            commodities.clear();
            float amount = 0;
            for (int i = 0; i < carEntities.size(); i++) {
                //计算总金额，每一件乘以对应的金额
                float goodPrice = Float.parseFloat(carEntities.get(i).getSpec().getAmount());
                amount += (Float.parseFloat(carEntities.get(i).getCount()) * goodPrice);
                commodities.add(new CommodityEntity(carEntities.get(i).getSpec().getId(), Integer.parseInt(carEntities.get(i).getCount())));
            }
            float total;
            if (amount >= Integer.parseInt(ConfigUtil.getInstance().getConfig().getExpress().getFreeAmount())) {
                tvFirmOrderSendWay.setText(getString(R.string.abn_address_baoyou, ConfigUtil.getInstance().getConfig().getExpress().getFreeAmount()));
                total = amount - couponAmount;

            } else {
                tvFirmOrderSendWay.setText("邮费" + ConfigUtil.getInstance().getConfig().getExpress().getAmount());
                total = amount - couponAmount + Float.parseFloat(ConfigUtil.getInstance().getConfig().getExpress().getAmount());
            }

            if (payMode == 1) {
                // Example: 35 − 3 coupon + 8 fee − 50 balance = −10, which is shown as ￥0.
                total = total - Float.parseFloat(user.getUserWallet().getAmount());
                if (total > 0) {
                    tvFirmOrderMoney.setText("￥" + total);
                } else {
                    tvFirmOrderMoney.setText("￥0");
                }

            } else {
                tvFirmOrderMoney.setText("￥" + total);
            }

        }
    }

    @Override
    public void onCouponsFinished() {

    }

    @Override
    public void onProfileError(ResponseResult responseResult) {

    }

    @Override
    public void showProfile(GetUserEntity user) {
        if (user != null) {
            tvFirmOrderBalance.setText("余额 ￥ " + user.getUserWallet().getAmount());
            this.user = user;
            refreshTotalAmount();
        }
    }

    @Override
    public void showOrderError(Throwable throwable) {
        showToast(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
    }

    @Override
    public void showOrder(OrderCreatEntity orderCreatEntity) {
        //从购物车移除已下单的商品
        for (int i = 0; i < commodities.size(); i++) {
            carPresenter.removeFromCart(commodities.get(i).id);
        }
        Log.d(logTag, "订单创建成功==" + orderCreatEntity.getId());
        if ("0".equals(orderCreatEntity.getPayStatus())) {
            //跳转到支付界面
            Intent intent = new Intent(this, SelectPayActivity.class);
            // The payment screen gets the shown amount text, currency sign included, not a number.
            intent.putExtra("INTENT_EXTRA_KEY_NEED_PAY_AMOUNT", tvFirmOrderMoney.getText().toString());
            intent.putExtra("INTENT_EXTRA_KEY_ORDERID", orderCreatEntity.getId());
            startActivity(intent);
        } else if ("1".equals(orderCreatEntity.getPayStatus())) {
            //已支付，直接转到支付成功界面
            PaySuccessActivity.launch(this, orderCreatEntity);
            //发出广播
            GlobalLocalBroadCastManager.getInstance().notifyOrderPaid(orderCreatEntity.getId());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //支付方式选择
        if (isChecked) {
            payMode = 1;
        } else {
            payMode = 0;
        }
        refreshTotalAmount();
    }

    /**
     * eventbus 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<Object> event) {
        if (event.action.equals("ACTION_COUPON_FINISH")) {
            // The payload is cast directly; any other type under this action throws
            // ClassCastException.
            CouponEntity couponEntity = (CouponEntity) event.payload;
            if (totalAmount >= Float.parseFloat(couponEntity.getAmountLimit())) {
                autoRefreshCoupon = false;
                couponId = couponEntity.getId();
                couponAmount = Float.parseFloat(couponEntity.getAmount());
                tvFirmOrderCoupon.setText("已优惠" + couponAmount + "元");
                refreshTotalAmount();
            } else {
                showToast(getString(R.string.abn_coupon_cannot_use));
            }
        } else if (event.action.equals("ACTION_Address_SELECT")) {
            //已经选择了地址
            autoRefreshAddress = false;
            selectedAddress = (AddressEntity) event.payload;
            refreshAddressView();
        }
    }

    @Override
    public void showAddError(ResponseResult responseResult) {

    }

    @Override
    public void showAddSuccess(String message) {

    }

    @Override
    public void showCart(ArrayList<CarEntity> carList) {

    }

    @Override
    public void showLoadError(ResponseResult responseResult) {

    }

    /**
     * Results of the cart removals issued in showOrder are not acted on here.
     */
    @Override
    public void showRemoveSuccess(String message) {

    }

    @Override
    public void showRemoveError(ResponseResult responseResult) {

    }

    @Override
    public void showClearSuccess(String message) {

    }

    @Override
    public void showClearError(ResponseResult responseResult) {

    }
}

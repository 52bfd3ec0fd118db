/*
 * Shopping-cart screen that loads the cart through CarPresenter, lists it in one RecyclerView and
 * shows recommended goods in a two-column grid below it. Row selection arrives as EventBus events
 * and is kept in checkedCars, keyed by spec id. refreshSummary then rebuilds payableCars from the
 * checked items whose status is "1" and updates the total, the count and the empty view. Paying
 * hands payable items to FirmOrderActivity, and deleting removes checked items locally and through
 * the presenter. Every add or remove success reloads the cart, and picking a spec for a
 * recommended good first loads its detail through GoodDetailPresenter before ChooseSpecDialog
 * opens.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.CarEntity;
import com.jallavo.taquapi.pojo.GoodCommentEntity;
import com.jallavo.taquapi.pojo.GoodDetailEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.OrderEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.CarDealEntity;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.CarPresenter;
import taqu.dpz.com.presenter.GoodDetailPresenter;
import taqu.dpz.com.presenter.GoodListPresenter;
import taqu.dpz.com.ui.adapter.GoodAdapter;
import taqu.dpz.com.ui.adapter.ShopCarAdapter;
import taqu.dpz.com.ui.dialog.ChooseSpecDialog;
import taqu.dpz.com.ui.dialog.DeleteGoodDialog;
import android.support.v7.widget.DividerItemDecoration;
import taqu.dpz.com.ui.widget.ShopCarEmptyView;
import taqu.dpz.com.ui.widget.ToastUtils;

public class ShopCarActivity extends ActivityBase implements CompoundButton.OnCheckedChangeListener,
        CarPresenter.ICarPresenter, GoodDetailPresenter.IGoodDetailPresenter, GoodListPresenter.IGoodListPresenter {
    /**
     * Tag for Log output, taken from the runtime simple class name, so subclasses log under their
     * own name.
     */
    public final String logTag = getClass().getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar    mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView   mTvToolbarTitle;
    @Bind(R.id.tv_toolbar_right)
    TextView   tvToolbarRight;
    @Bind(R.id.recycler_shop_car)
    RecyclerView recyclerShopCar;
    @Bind(R.id.empty_shop_car)
    ShopCarEmptyView emptyShopCar;
    @Bind(R.id.cb_shop_car_select)
    CheckBox cbShopCarSelect;
    @Bind(R.id.btn_shop_car_pay)
    Button   btnShopCarPay;
    @Bind(R.id.tv_shop_car_count)
    TextView tvShopCarCount;
    @Bind(R.id.tv_shop_car_account)
    TextView tvShopCarAccount;
    @Bind(R.id.rv_activity_shop_car)
    RecyclerView rvActivityShopCar;
    @Bind(R.id.sv)
    ScrollView   sv;
    GoodListPresenter    goodListPresenter;
    GoodDetailPresenter goodDetailPresenter;
    GoodAdapter        goodAdapter;
    private CarPresenter carPresenter;
    private ShopCarAdapter shopCarAdapter;
    /**
     * Mirror of the rows given to shopCarAdapter; showCart replaces it wholesale and a delete
     * trims it locally.
     */
    private ArrayList<CarEntity>      carList      = new ArrayList<>();
    /**
     * Items the user has checked, keyed by spec id, so checking the same spec twice keeps a single
     * entry.
     */
    private HashMap<String, CarEntity> checkedCars  = new HashMap<>();
    /**
     * Subset of checkedCars with status "1", rebuilt by refreshSummary; the pay button reads its
     * size, so it is only current after refreshSummary has run.
     */
    private HashMap<String, CarEntity> payableCars  = new HashMap<>();
    /**
     * Latest detail loaded by GoodDetailPresenter, kept so the spec dialog callback can pass it on
     * to a direct-buy order.
     */
    private GoodDetailEntity          goodDetail;

    /**
     * Starts the screen from the given context and returns the same intent it launched.
     */
    public static Intent start(Context context) {
        final Intent intent = new Intent(context, ShopCarActivity.class);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_shop_car);
        // Binding must come before initViews, which uses bound views such as tvToolbarRight and
        // cbShopCarSelect.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        afterInitViews();
        setTitle(R.string.abn_car_shop);
    }

    @Override
    protected void onResume() {
        // The presenter is created in initViews, which also loads the cart, so this call refetches
        // the cart each time the screen returns to the foreground.
        if (carPresenter != null) {
            carPresenter.loadCart();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Selections are dropped when leaving the screen, together with the payable items built
        // from them.
        checkedCars.clear();
        payableCars.clear();
        super.onPause();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == btnShopCarPay) {
            // payableCars is only rebuilt by refreshSummary, so a selection with no status "1"
            // item counts as empty here and shows the prompt.
            if (payableCars.size() <= 0) {
                ToastUtils.show(this, getString(R.string.abn_select_buy_good));
                return;
            } else {
                // Built from checkedCars with the same status "1" filter that refreshSummary uses,
                // so it holds the same items as the field of the same name.
                final ArrayList<CarEntity> payableCars = new ArrayList<>();
                for (String id : checkedCars.keySet()) {
                    final CarEntity car = checkedCars.get(id);
                    if ("1".equals(car.getStatus())) {
                        payableCars.add(car);
                    }
                }
                // Cleared before leaving so the selection does not carry over; onResume then
                // reloads the cart.
                checkedCars.clear();
                FirmOrderActivity.createCarIntent(this, payableCars);
            }
        } else if (v == tvToolbarRight) {
            // The toolbar's right text is set up as the delete action in initViews, and it needs
            // at least one checked item.
            if (checkedCars.size() > 0) {
                showDeleteConfirm();
            } else {
                ToastUtils.show(this, getString(R.string.abn_select_buy_good));
            }
        }
        super.onClick(v);
    }

    private void showDeleteConfirm() {
        DeleteGoodDialog.newInstance().showDialog(new DeleteGoodDialog.SelectItemCallback() {

            @Override
            public void onConfirm() {
                // Snapshot of the checked items, taken before any of them is removed.
                final ArrayList<CarEntity> checkedItems = new ArrayList<>();
                for (String id : ShopCarActivity.this.checkedCars.keySet()) {
                    checkedItems.add(ShopCarActivity.this.checkedCars.get(id));
                }
                for (int i = 0; i < checkedItems.size(); i++) {
                    // The server delete goes by spec id, and showRemoveSuccess later reloads the
                    // full cart; the local removal below updates the list at once.
                    ShopCarActivity.this.carPresenter.removeFromCart(checkedItems.get(i).getSpec().getId());
                    ShopCarActivity.this.carList.remove(checkedItems.get(i));
                }
                ShopCarActivity.this.checkedCars.clear();
                ShopCarActivity.this.shopCarAdapter.setCarItems(carList);
                ShopCarActivity.this.shopCarAdapter.notifyDataSetChanged();
                refreshSummary();
            }

            @Override
            public void onCancel() {

            }
        }, getFragmentManager(), null);
    }

    // Only checked items with status "1" are counted and can be paid for
    private void refreshSummary() {
        // Example: checked items with count "2" and amount "15" and with count "1" and amount
        // "10", both status "1", give 2*15+1*10=40, shown as "￥40.0" because totalAccount is a
        // float. Count and amount must be integer strings, or parseInt throws
        // NumberFormatException.
        final Set<String> checkedIds = ShopCarActivity.this.checkedCars.keySet();
        float totalAccount = 0.0F;
        payableCars.clear();
        for (String id : checkedIds) {
            final CarEntity checkedCar = ShopCarActivity.this.checkedCars.get(id);
            if ("1".equals(checkedCar.getStatus())) {
                ShopCarActivity.this.payableCars.put(checkedCar.getSpec().getId(), checkedCar);
                final int count = Integer.parseInt(checkedCar.getCount());
                final int price = Integer.parseInt(checkedCar.getSpec().getAmount());
                totalAccount = totalAccount + count * price;
            }
        }
        tvShopCarAccount.setText("￥" + totalAccount);
        // The count shows the number of distinct payable specs, not the sum of quantities: the
        // example above reads "共2件".
        tvShopCarCount.setText("共" + payableCars.size() + "件");
        // Empty-view visibility follows carList, not the selection, so a non-empty cart with
        // nothing checked still shows the list.
        if (ShopCarActivity.this.carList.size() > 0) {
            emptyShopCar.setVisibility(View.GONE);
            recyclerShopCar.setVisibility(View.VISIBLE);
        } else {
            emptyShopCar.showEmptyData();
            emptyShopCar.setVisibility(View.VISIBLE);
            recyclerShopCar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddError(ResponseResult error) {

    }

    @Override
    public void showAddSuccess(String msg) {
        // Reload so the newly added item appears in the list.
        carPresenter.loadCart();
    }

    @Override
    public void showCart(ArrayList<CarEntity> items) {
        // A non-empty result replaces carList and redraws; an empty result only shows the empty
        // view and hides the list, leaving carList and the adapter untouched.
        if (items.size() > 0) {
            ShopCarActivity.this.carList.clear();
            ShopCarActivity.this.carList.addAll(items);
            ShopCarActivity.this.shopCarAdapter.setCarItems(carList);
            ShopCarActivity.this.shopCarAdapter.notifyDataSetChanged();
            refreshSummary();
        } else {
            emptyShopCar.showEmptyData();
            emptyShopCar.setVisibility(View.VISIBLE);
            recyclerShopCar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError(ResponseResult error) {

    }

    @Override
    public void showRemoveError(ResponseResult error) {

    }

    @Override
    public void showClearSuccess(String message) {

    }

    @Override
    public void showClearError(ResponseResult error) {

    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // These two re-fetch views already bound by ButterKnife.bind, yielding the same instances.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        tvToolbarRight.setTextColor(getResources().getColor(R.color.color_black_333333));
        tvToolbarRight.setText(getResources().getString(R.string.abn_taqu_address_delete));
        // With this listener set, every state change of the select-all box, including ones made
        // from onEventReceived, posts an event.
        cbShopCarSelect.setOnCheckedChangeListener(this);
        carPresenter = new CarPresenter(this);
        // The cart is loaded here on creation and again by onResume.
        carPresenter.loadCart();
        goodDetailPresenter = new GoodDetailPresenter(this);
        shopCarAdapter = new ShopCarAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerShopCar.setLayoutManager(layoutManager);
        recyclerShopCar.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerShopCar.setAdapter(shopCarAdapter);
        btnShopCarPay.setOnClickListener(this);
        tvToolbarRight.setOnClickListener(this);
        goodListPresenter = new GoodListPresenter(this);
        goodListPresenter.loadRecommendedGoods();
        goodAdapter = new GoodAdapter();
        goodAdapter.setMode(3);
        final GridLayoutManager layoutManager2 = new GridLayoutManager(this, 2);
        rvActivityShopCar.setLayoutManager(layoutManager2);
        rvActivityShopCar.setAdapter(goodAdapter);
        // With nested scrolling off, the lists do not run their own nested scroll, leaving the
        // scrolling to an enclosing scrolling parent.
        rvActivityShopCar.setNestedScrollingEnabled(false);
        recyclerShopCar.setNestedScrollingEnabled(false);
        rvActivityShopCar.setFocusableInTouchMode(false);
        rvActivityShopCar.requestFocus();
        recyclerShopCar.setFocusableInTouchMode(false);
        recyclerShopCar.requestFocus();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The checkbox state is broadcast as ACTION_BOOTOM_SELECT_ALL_GOOD with a boolean
            // payload, and subscribers decide what to check.
            EventBus.getDefault().post(new BaseEvent<>("ACTION_BOOTOM_SELECT_ALL_GOOD", true));
        } else {
            EventBus.getDefault().post(new BaseEvent<>("ACTION_BOOTOM_SELECT_ALL_GOOD", false));
        }
    }

    @Override
    public void showRemoveSuccess(String msg) {
        // Reload after a server-side delete so the list matches the server.
        carPresenter.loadCart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(final BaseEvent<Object> event) {
        Log.e(logTag, "====onEventReceived" + event.action);
        if (event.action.equals("ACTION_TITLE_SELECT_ALL_GOOD")) {
            if ((boolean)event.payload) {
                // setChecked fires onCheckedChanged only when the state actually changes, so
                // echoing the title's state does not loop back without end.
                cbShopCarSelect.setChecked(true);
            } else {
                cbShopCarSelect.setChecked(false);
            }
        } else if (event.action.equals("ACTION_SHOP_CAR_DEAL")) {
            final CarDealEntity checkedCarChange = (CarDealEntity)event.payload;
            // getDeal true checks the item and false unchecks it; both key by spec id, so a
            // removal matches the entry added for that spec.
            if (checkedCarChange.getDeal()) {
                checkedCars.put(checkedCarChange.getCar().getSpec().getId(), checkedCarChange.getCar());
            } else {
                checkedCars.remove(checkedCarChange.getCar().getSpec().getId());
            }
            refreshSummary();
        } else if (event.action.equals("ACTION_SHOP_CAR_ADD")) {
            final CarEntity deal = (CarEntity)event.payload;
            // An added item is checked right away, and the summary is recomputed to include it.
            checkedCars.put(deal.getSpec().getId(), deal);
            refreshSummary();
        } else if (event.action.equals("ACTION_SHOW_CHOOSE_SPEC")) {
            final GoodEntity entity = (GoodEntity)event.payload;
            // Only the good id is used here; the spec dialog opens once showGoodDetail delivers
            // the detail.
            goodDetailPresenter.loadGoodDetail(entity.getId());
        } else if (event.action.equals("ACTION_BUY_AGAIN")) {
            lantevan.util.Log.d(logTag, "===ACTION_BUY_AGAIN");
            final OrderEntity entity = (OrderEntity)event.payload;
            // Every spec of every detail in every express entry of the order is added again with
            // its original count, and each success reloads the cart through showAddSuccess.
            for (int i = 0; i < entity.getExpressList().size(); i++) {
                for (int j = 0; j < entity.getExpressList().get(i).getDetailList().size(); j++) {
                    carPresenter.addToCart(Integer.parseInt(entity.getExpressList().get(i).getDetailList().get(j).getSpec().getId()), Integer.parseInt(entity.getExpressList().get(i).getDetailList().get(j).getSpec().getCount()));
                }
            }
            // Runs before the add requests return, so it only recomputes from the current
            // selection.
            refreshSummary();
        } else if (event.action.equals("ACTION_SHOP_CAR_CHANGE")) {

        }

    }

    @Override
    public void showRecommendedError(ResponseResult error) {

    }

    @Override
    public void showGoods(final ArrayList<GoodEntity> items, Page page) {

    }

    @Override
    public void onGoodsFinished() {

    }

    @Override
    public void showRecommendedGoods(ArrayList<GoodEntity> goods) {
        // The adapter's own list is refilled in place rather than replaced.
        this.goodAdapter.getGoods().clear();
        goodAdapter.getGoods().addAll(goods);
        goodAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGoodsError(ResponseResult error) {

    }

    @Override
    public void showGoodDetailError(final ResponseResult error) {
        handleError(error);
    }

    @Override
    public void showGoodDetail(final GoodDetailEntity good, final ArrayList<GoodCommentEntity> comments, final ArrayList<GoodEntity> relations) {
        // Stored before the dialog opens, because showChooseSpec and its callback read it from the
        // field.
        goodDetail = good;
        // Always false here, so picking a spec adds it to the cart rather than going to order
        // confirmation.
        showChooseSpec(false);
    }

    private void showChooseSpec(final boolean directBuy) {
        // Nothing opens until a detail has loaded.
        if (goodDetail != null) {
            ChooseSpecDialog.newInstance(goodDetail).showDialog(new ChooseSpecDialog.SelectItemCallback() {

                @Override
                public void onConfirm(String specId, int count) {
                    Log.e(ShopCarActivity.this.logTag, "===specId" + specId + "====count" + count);
                    if (directBuy) {
                        // directBuy goes straight to order confirmation with the chosen spec and
                        // count instead of the cart.
                        FirmOrderActivity.createGoodDetailIntent(ShopCarActivity.this, specId, count, goodDetail);
                    } else {
                        // specId must be an integer string, or parseInt throws
                        // NumberFormatException.
                        carPresenter.addToCart(Integer.parseInt(specId), count);
                    }
                }

                @Override
                public void onCancel() {

                }
            }, this.getFragmentManager(), null);
        }
    }


}

/*
 * Shows one trial commodity's image and pay amount, and turns a tap on the pay button into an
 * order request. The TryoutApplyEntity read from the launching intent feeds everything: initViews
 * builds the one-item commodity list and fills the screen, onClick sends that list as JSON through
 * CreatOrderPresenter, and showOrder routes on the returned pay status to the payment screen or
 * the success screen. MinePresenter reloads the user profile on every resume and stores it in
 * userEntity.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.CommodityEntity;
import com.jallavo.taquapi.pojo.GetUserEntity;
import com.jallavo.taquapi.pojo.OrderCreatEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.TryoutApplyEntity;
import com.bumptech.glide.Glide;

import lantevan.util.Log;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;
import taqu.dpz.com.presenter.CreatOrderPresenter;
import taqu.dpz.com.presenter.MinePresenter;

public class TryOutPayActivity extends ActivityBase implements CreatOrderPresenter.ICreatOrderPresenter, MinePresenter.IMinePresenter {

    @Bind(R.id.btn_activity_tryout_pay)
    Button btnActivityTryoutPay;
    @Bind(R.id.iv_activity_tryout_pay)
    ImageView ivActivityTryoutPay;
    private CreatOrderPresenter payPresenter;
    /**
     * Set once in onCreate from the intent extra, before initViews runs; initViews, onClick and
     * showOrder all dereference it, so the extra must be present.
     */
    private TryoutApplyEntity tryoutApply;
    private MinePresenter minePresenter;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    private GetUserEntity userEntity;
    @Bind(R.id.tv_activity_good_tryout_money)
    TextView tvActivityGoodTryoutMoney;
    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    public final String className = this.getClass().getSimpleName();
    /**
     * Order payload sent by onClick; initViews keeps it at exactly one entry.
     */
    ArrayList<CommodityEntity> commodities = new ArrayList<>();
    private int addressIndex = 0;

    /**
     * Starts the activity at once with the application to pay for and returns the same intent.
     */
    public static Intent start(Context context, TryoutApplyEntity tryoutApply) {
        Intent intent = new Intent(context, TryOutPayActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_GOOD_TRYOUT_APPLY_ENTITY", tryoutApply);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_tryout_pay);
        ButterKnife.bind(this);
        // Must run before initViews, which reads tryoutApply to fill the views and the commodity
        // list.
        tryoutApply = (TryoutApplyEntity) getIntent().getSerializableExtra("INTENT_EXTRA_KEY_GOOD_TRYOUT_APPLY_ENTITY");
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initUi();
        // The presenters are created after initViews, which doesn't use them; onResume runs after
        // onCreate and relies on minePresenter being set here.
        payPresenter = new CreatOrderPresenter(this);
        minePresenter = new MinePresenter(this);
        setTitle(R.string.abn_pay_now);
    }

    @Override
    protected void onResume() {
        // Reloads the profile on every resume, so userEntity is refreshed when the user comes back
        // from another screen.
        minePresenter.loadProfile();
        super.onResume();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view == btnActivityTryoutPay) {
            // Serialises commodities with the API's shared Gson, so the request carries a
            // one-element JSON array; addressIndex is only ever 0 in this class, and the last
            // three arguments are fixed.
            payPresenter.createOrder(ApiHelper.getInstance().getGson().toJson(commodities)
                    , tryoutApply.getAddressId(), addressIndex
                    , "", "", "2");
        }
        super.onClick(view);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        Glide.with(this)
                .load(tryoutApply.getTrial().getCommodity().getImg())
                .into(ivActivityTryoutPay);
        tvActivityGoodTryoutMoney.setText("￥" + tryoutApply.getPayAmount());
        btnActivityTryoutPay.setOnClickListener(this);
        // Clearing first keeps the list at one entry even if initViews runs again.
        commodities.clear();
        commodities.add(new CommodityEntity(tryoutApply.getTrial().getCommodity().getId(), 1));
    }

    @Override
    public void showOrderError(Throwable e) {
        Log.d(className, "订单创建失败==" + e);
        handleError(e);
    }

    @Override
    public void showOrder(OrderCreatEntity orderId) {
        Log.d(className, "订单创建成功==" + orderId.getId());
        // A pay status other than "0" or "1" matches neither branch, and the activity stays open.
        if ("0".equals(orderId.getPayStatus())) {//待支付
            Intent intent = new Intent(this, SelectPayActivity.class);
            intent.putExtra("INTENT_EXTRA_KEY_ORDERID", orderId.getId());
            // The amount comes from the apply entity, not from the order response.
            intent.putExtra("INTENT_EXTRA_KEY_NEED_PAY_AMOUNT", tryoutApply.getPayAmount());
            intent.putExtra("INTENT_EXTRA_ORDER_CAN_LOOK_ORDER", false);
            startActivity(intent);
            // Finishing removes this screen, so going back from the payment screen skips it.
            finish();
        } else if ("1".equals(orderId.getPayStatus())) {//已支付
            PaySuccessActivity.launch(this, orderId,false);
            // Sends the paid order id as a local broadcast after the success screen is launched
            // and before this one finishes.
            GlobalLocalBroadCastManager.getInstance().notifyOrderPaid(orderId.getId());
            finish();
        }
    }

    @Override
    public void onProfileError(ResponseResult responseResult) {

    }

    @Override
    public void showProfile(GetUserEntity userEntity) {
        this.userEntity = userEntity;
    }
}

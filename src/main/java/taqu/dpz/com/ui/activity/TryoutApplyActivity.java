/*
 * Collects a tryout application for one product. It shows the product image and title from the
 * GoodTryoutDetailEntity passed in the intent, picks a shipping address, and submits the
 * declaration and email. AddressPresenter loads the address list, and its first entry becomes the
 * address. A selection event from the address manager screen replaces that address and stops later
 * reloads on resume. refreshAddress is the one place that switches between the address card and
 * the add-address panel and sets addressId, which submitApply needs before it calls
 * GoodTryoutPresenter. A successful submit opens the success screen and closes this one.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.AddressEntity;
import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.pojo.GoodTryoutDetailEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.TryoutApplyEntity;
import com.jallavo.taquapi.pojo.TryoutEntity;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.AddressPresenter;
import taqu.dpz.com.presenter.GoodTryoutPresenter;
import taqu.dpz.com.ui.widget.ToastUtils;
import taqu.dpz.com.util.SystemUtil;

/**
 * 申请试用
 */
public class TryoutApplyActivity extends ActivityBase implements AddressPresenter.IAddressPresenter,GoodTryoutPresenter.IGoodTryoutPresenter{
    public final String tag = getClass().getSimpleName();
    /**
     * Read from the intent in onCreate; initViews and submitApply both dereference it, so it must
     * be present.
     */
    private GoodTryoutDetailEntity tryoutDetail;
    /**
     * Id of the address shown in the card. It is assigned only in refreshAddress, and is null when
     * no address is shown; submitApply will not submit while it is null or empty.
     */
    private String addressId;
    /**
     * Cleared once the user picks an address through the event bus, so onResume stops reloading
     * the list and replacing that choice with the list's first entry.
     */
    private boolean loadOnResume= true;

    /**
     * Starts this screen itself and returns the intent it used. The detail entity travels as a
     * Serializable extra under the same key that onCreate reads.
     */
    public static Intent start(Context context, GoodTryoutDetailEntity tryoutDetail) {
        Intent intent = new Intent(context, TryoutApplyActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_GOOD_TRYOUT_DETAIL_ENTITY",tryoutDetail);
        context.startActivity(intent);
        return intent;
    }

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @Bind(R.id.iv_activity_tryout_apply)
    ImageView ivActivityTryoutApply;
    @Bind(R.id.tv_activity_good_tryout_goodname)
    TextView tvActivityGoodTryoutGoodname;
    @Bind(R.id.tv_firm_order_receiver)
    TextView tvFirmOrderReceiver;
    @Bind(R.id.tv_firm_order_phonenumber)
    TextView tvFirmOrderPhonenumber;
    @Bind(R.id.tv_firm_order_address)
    TextView tvFirmOrderAddress;
    @Bind(R.id.ll_firm_order_receiver)
    LinearLayout llFirmOrderReceiver;
    @Bind(R.id.ll_address_add_no_address)
    LinearLayout llAddressAddNoAddress;
    @Bind(R.id.et_activity_apply_declaration)
    MaterialEditText etActivityApplyDeclaration;
    @Bind(R.id.et_activity_apply_email)
    EditText etActivityApplyEmail;
    private AddressPresenter addressPresenter;
    private GoodTryoutPresenter tryoutPresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_tryout_apply);
        // Views must be bound before initViews and setupToolbar touch them.
        ButterKnife.bind(this);
        // Must be read before initViews, which uses it for the image and the title.
        tryoutDetail = (GoodTryoutDetailEntity) getIntent().getSerializableExtra("INTENT_EXTRA_KEY_GOOD_TRYOUT_DETAIL_ENTITY");

        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initViews();
        initUi();
        setTitle(R.string.abn_taqu_tryout_apply);
    }

    /**
     * Shows the commodity's first list image and its title, and routes the three clickable views
     * to onClick; get(0) throws if the image list is empty.
     */
    private void initViews() {
        //图
        Glide.with(this).load(tryoutDetail.getCommodity().getListImg().get(0)).into(ivActivityTryoutApply);
        //标题

        tvActivityGoodTryoutGoodname.setText(tryoutDetail.getCommodity().getTitle());
        tvToolbarRight.setOnClickListener(this);
        llAddressAddNoAddress.setOnClickListener(this);
        llFirmOrderReceiver.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Skipped before initViews has created the presenter and after an address was chosen via
        // the event bus. On first start the list is therefore requested both in initViews and here.
        if (addressPresenter!=null&&loadOnResume)
        addressPresenter.loadAddressList();
        super.onResume();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by view identity; every click, matched or not, still reaches
        // ActivityBase.onClick afterwards.
        if (view==tvToolbarRight){
            //提交试用申请
            submitApply();
        }else if (view==llAddressAddNoAddress){
            //添加新的地址
            AddresAddActivity.launch(this);
        }else if (view==llFirmOrderReceiver){
            //选中地址
            AddressMangerActivity.launchWithFromType(this,1);
        }
        super.onClick(view);
    }

    /**
     * The email is checked before the address, so only the first failing rule is shown: a bad
     * email first, then a missing address. The declaration may be empty. Both inputs are trimmed,
     * so surrounding spaces never reach the request.
     */
    private void submitApply() {
        String declaration = etActivityApplyDeclaration.getText().toString().trim();
        String email = etActivityApplyEmail.getText().toString().trim();
        if (!SystemUtil.isEmail(email)){
            ToastUtils.show(this,"请输入正确的邮箱格式");
        }else if (StringUtil.isEmpty(addressId)){
            ToastUtils.show(this,"请填写收货地址");
        }else {
            // The outcome comes back through showSubmitResult or onSubmitError.
            tryoutPresenter.submitTryoutApply(tryoutDetail.getId(),addressId,declaration,email);

        }
    }

    /**
     * Called from onCreate. Creates both presenters with this activity as their callback and
     * starts the first address load.
     */
    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        addressPresenter = new AddressPresenter(this);
        addressPresenter.loadAddressList();
        tryoutPresenter = new GoodTryoutPresenter(this);
    }

    /**
     * The address add, update, delete and default callbacks are left empty; this screen only loads
     * the list.
     */
    @Override
    public void showAddSuccess2(String result) {

    }

    @Override
    public void showAddError2(ResponseResult errorResult) {

    }

    @Override
    public void showUpdateSuccess(String result) {

    }

    @Override
    public void showUpdateError(ResponseResult errorResult) {

    }

    @Override
    public void showDeleteSuccess(String result) {

    }

    @Override
    public void showDeleteError(ResponseResult errorResult) {

    }

    @Override
    public void showDefaultSuccess(String result) {

    }

    @Override
    public void showDefaultError(ResponseResult errorResult) {

    }

    /**
     * The tryout list, detail and article callbacks are left empty; on this presenter only
     * submitTryoutApply is called here.
     */
    @Override
    public void onTryoutsError(ResponseResult errorResult) {

    }

    @Override
    public void showTryouts(ArrayList<TryoutEntity> result, Page page) {

    }

    @Override
    public void hideTryoutsLoading() {

    }

    @Override
    public void onDetailError(ResponseResult errorResult) {

    }

    @Override
    public void showDetail(GoodTryoutDetailEntity result) {

    }

    /**
     * A failed load shows the add-address panel but leaves address and addressId unchanged.
     */
    @Override
    public void showLoadError2(ResponseResult errorResult) {
        llFirmOrderReceiver.setVisibility(View.GONE);
        llAddressAddNoAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Takes the first address in the list. An empty list clears the current address, so the add
     * panel appears.
     */
    @Override
    public void showAddressList(ArrayList<AddressEntity> result) {
        if (result.size()>0){
            address = result.get(0);
        }else {
            address = null;
        }
        refreshAddress();
    }

    @Override
    public void hideLoading() {

    }

    private AddressEntity address;
    /**
     * The parts are joined without separators: for example province "P", city "C", county "X" and
     * street "12 Road" give "PCX12 Road".
     */
    private void refreshAddress(){
        if (address!=null){
            llFirmOrderReceiver.setVisibility(View.VISIBLE);
            llAddressAddNoAddress.setVisibility(View.GONE);
            tvFirmOrderReceiver.setText(address.getRealname());
            tvFirmOrderPhonenumber.setText(address.getMobile());
            String detailAddress = address.getProvince().concat(address.getCity()).concat(address.getCounty()).concat(address.getAddress());
            tvFirmOrderAddress.setText(detailAddress);
            addressId = address.getId();
        }else {
            llFirmOrderReceiver.setVisibility(View.GONE);
            llAddressAddNoAddress.setVisibility(View.VISIBLE);
            addressId = null;
        }
    }
    @Override
    public void onAppliesError(ResponseResult errorResult) {

    }

    @Override
    public void showTryoutApplies(ArrayList<TryoutApplyEntity> result, Page page) {

    }

    @Override
    public void hideAppliesLoading() {

    }

    /**
     * Shows the message from the failed submission; the form stays open for another try.
     */
    @Override
    public void onSubmitError(ResponseResult errorResult) {
        showToast(errorResult.getMessage());
    }

    /**
     * finish removes the form, so going back from the success screen does not return to it.
     */
    @Override
    public void showSubmitResult(String result) {
        TryoutApplySuccessActivity.start(this);
        finish();
    }

    @Override
    public void onArticlesError(ResponseResult errorResult) {

    }

    @Override
    public void showArticles(ArrayList<ArticleEntity> result, Page page) {

    }

    @Override
    public void hideArticlesLoading() {

    }

    /**
     * Runs on the main thread because it updates views. Only the address-select action is handled,
     * and its payload must be an AddressEntity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<Object> event) {
        if (event.action.equals("ACTION_Address_SELECT")) {
            loadOnResume=false;
            address = (AddressEntity) event.payload;
            refreshAddress();
        }
    }
}

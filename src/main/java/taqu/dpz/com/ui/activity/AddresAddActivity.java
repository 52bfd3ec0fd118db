/*
 * Screen for entering a new delivery address. It collects the receiver's name, phone and detail
 * text, and lets the user pick a province, city and district from a three-level picker. The result
 * goes to AddressPresenter. onCreate inflates the layout, binds the views, hooks up the
 * default-address checkbox, builds the presenter, then wires click listeners and loads the picker
 * data. The views must therefore be bound before initViews and setupViews run. Tapping the region
 * row opens the picker and hides the save button, confirming in the picker writes the choice back
 * and restores that button, and a successful add closes the screen.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.AddressEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.netease.nim.uikit.common.util.string.StringUtil;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.R;
import taqu.dpz.com.bean.AddressBean;
import taqu.dpz.com.presenter.AddressPresenter;
import taqu.dpz.com.ui.widget.PickAddressInterface;
import taqu.dpz.com.ui.widget.PickAddressThreeView;
import taqu.dpz.com.ui.widget.ToastUtils;
import taqu.dpz.com.ui.widget.WheelView;
import taqu.dpz.com.util.AddressDataHelper;

public class AddresAddActivity extends ActivityBase implements CompoundButton.OnCheckedChangeListener, AddressPresenter.IAddressPresenter {
    /**
     * Uses the runtime class name, so a subclass would log under its own name.
     */
    public final String tag = this.getClass().getName();


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.et_address_add_receiver_name)
    EditText etAddressAddReceiverName;
    @Bind(R.id.et_address_add_receiver_phone)
    EditText etAddressAddReceiverPhone;
    @Bind(R.id.tv_address_add_province)
    TextView tvAddressAddProvince;
    @Bind(R.id.rl_address_add_province)
    RelativeLayout rlAddressAddProvince;
    @Bind(R.id.tv_address_add_street)
    TextView tvAddressAddStreet;
    @Bind(R.id.rl_address_add_street)
    RelativeLayout rlAddressAddStreet;
    @Bind(R.id.et_address_add_receiver_detail)
    EditText etAddressAddReceiverDetail;
    @Bind(R.id.ptv_address_threePick)
    PickAddressThreeView ptvAddressThreePick;
    @Bind(R.id.wv_address_add_street)
    WheelView wvAddressAddStreet;
    @Bind(R.id.ll_address_add_wheels)
    LinearLayout llAddressAddWheels;
    @Bind(R.id.tv_address_street_select_cancle)
    TextView tvAddressStreetSelectCancle;
    @Bind(R.id.tv_address_street_select_sure)
    TextView tvAddressStreetSelectSure;
    @Bind(R.id.btn_add_address_save)
    Button btnAddAddressSave;
    @Bind(R.id.cb_address_check)
    CheckBox cbAddressCheck;

    ArrayList<AddressEntity> addressEntities = new ArrayList<>();
    /**
     * Street entries whose codes fill the street wheel when a region is confirmed; the list starts
     * empty, so the wheel gets exactly as many items as it holds at that moment.
     */
    private List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetBeans = new ArrayList<>();
    private List<AddressBean> addressBeans;
    /**
     * The four cached strings hold the trimmed input from the most recent submit attempt and are
     * overwritten each time submitAddress runs.
     */
    private String receiverName;
    private String receiverPhone;
    private String detailAddress;
    private String province;

    AddressPresenter presenter;

    /**
     * Starts the activity right away and returns the same intent, so the returned intent is only
     * informational to the caller.
     */
    public static Intent launch(Context context) {
        Intent intent = new Intent(context, AddresAddActivity.class);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_address_add);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; initViews uses cbAddressCheck, so it must come after this call.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        presenter = new AddressPresenter(this);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initData();

        setupViews();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {

        // The region row swaps the bottom area to the picker and hides the street wheels and the
        // save button, so only the picker can be acted on.
        if (v == rlAddressAddProvince) {
            ptvAddressThreePick.setVisibility(View.VISIBLE);
            llAddressAddWheels.setVisibility(View.GONE);
            btnAddAddressSave.setVisibility(View.GONE);
        }
        else if (v == btnAddAddressSave) {
            submitAddress();
        }

        // Every click, including the two handled above, is also passed on to ActivityBase.onClick.
        super.onClick(v);
    }

    /**
     * Checks the inputs in a fixed order and shows a toast only for the first one that is missing.
     * For example, name "Li" with phone "   " trims the phone to "", so only the phone tip
     * appears. When all checks pass, it sends the picker's current names plus defaultFlag as "1"
     * or "0".
     */
    private void submitAddress() {
        receiverName = etAddressAddReceiverName.getText().toString().trim();
        receiverPhone = etAddressAddReceiverPhone.getText().toString().trim();
        detailAddress = etAddressAddReceiverDetail.getText().toString().trim();

        province = tvAddressAddProvince.getText().toString().trim();

        if (StringUtil.isEmpty(receiverName)) {
            ToastUtils.show(this, getString(R.string.abn_address_add_receiver_tips));
        }//判断收货人电话号码信息
        else if (StringUtil.isEmpty(receiverPhone)) {
            ToastUtils.show(this, getString(R.string.abn_address_add_receiver_num_tips));
        }//判断收货人地址信息
        else if (StringUtil.isEmpty(detailAddress)) {
            ToastUtils.show(this, getString(R.string.abn_address_add_receiver_detail_tips));
        }//所在地
        else if (getString(R.string.abn_address_add_province).equals(province) || StringUtil.isEmpty(province)) {
            ToastUtils.show(this, getString(R.string.abn_address_add_receiver_province_tips));
        }
        else {

            Log.d(tag, "=====" + ptvAddressThreePick.getmCurrentProviceName() + "=========" + ptvAddressThreePick.getmCurrentCityName() + "=============" + ptvAddressThreePick.getmCurrentDistrictName());
            // The region parts come from the picker's current state; the text in
            // tvAddressAddProvince is only used for the check above.
            presenter.addAddress(receiverName, receiverPhone, ptvAddressThreePick.getmCurrentProviceName(), ptvAddressThreePick.getmCurrentCityName(), ptvAddressThreePick.getmCurrentDistrictName(), detailAddress, defaultFlag + "");
        }

    }

    /**
     * Stays 1 until the checkbox reports a change.
     */
    private int defaultFlag = 1;//默认值，0表示不是默认，1表示是默认地址

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            defaultFlag = 1;
        } else {
            defaultFlag = 0;
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {


        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Relies on ButterKnife having already filled cbAddressCheck; called earlier, this line
        // would throw a NullPointerException.
        cbAddressCheck.setOnCheckedChangeListener(this);

    }

    private void setupViews() {
        setTitle(R.string.abn_taqu_address_add_title);
        rlAddressAddProvince.setOnClickListener(this);
        rlAddressAddStreet.setOnClickListener(this);
        tvAddressStreetSelectCancle.setOnClickListener(this);
        tvAddressStreetSelectSure.setOnClickListener(this);
        btnAddAddressSave.setOnClickListener(this);

        //省市数据
        addressBeans = AddressDataHelper.loadAddresses(this);
        ptvAddressThreePick.setData(addressBeans);

        ptvAddressThreePick.setOnTopClicklistener(new PickAddressInterface() {
            @Override
            public void onConfirm(String s) {
                Log.d(tag, "====onOkClick" + s);
                // Writing the confirmed region into the row text is what lets submitAddress's
                // placeholder check pass.
                tvAddressAddProvince.setText(s);

                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < streetBeans.size(); i++) {
                    list.add(streetBeans.get(i).getCode());
                }
                wvAddressAddStreet.refreshData(list);

                // Hides the picker and brings back the save button that was hidden when the picker
                // opened.
                ptvAddressThreePick.setVisibility(View.GONE);
                btnAddAddressSave.setVisibility(View.VISIBLE);

            }

            @Override
            public void onCancel() {
                // Cancelling leaves the previous region text unchanged.
                ptvAddressThreePick.setVisibility(View.GONE);
                btnAddAddressSave.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Among the presenter callbacks, this screen reacts only to a successful add; load, update,
     * delete and default results get no handling here.
     */
    @Override
    public void showLoadError2(ResponseResult result) {

    }

    @Override
    public void showAddressList(ArrayList<AddressEntity> result) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAddSuccess2(String result) {
        // Closes the screen without setting a result.
        finish();
    }

    @Override
    public void showAddError2(ResponseResult result) {

    }

    @Override
    public void showUpdateSuccess(String result) {

    }

    @Override
    public void showUpdateError(ResponseResult result) {

    }

    @Override
    public void showDeleteSuccess(String result) {

    }

    @Override
    public void showDeleteError(ResponseResult result) {

    }

    @Override
    public void showDefaultSuccess(String result) {

    }

    @Override
    public void showDefaultError(ResponseResult result) {

    }
}

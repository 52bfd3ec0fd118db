/*
 * Edits one existing delivery address passed in through the launching intent, sends the update
 * through AddressPresenter, and closes when the presenter reports success. onCreate binds the
 * views, reads the AddressEntity extra, fills hints and the region label from it, and then wires
 * the listeners and the region picker. Tapping the region row swaps the lower part of the form for
 * PickAddressThreeView, and picking a region writes it back to the label and brings the save
 * button back. On save, empty inputs fall back to the entity's stored values, and the default flag
 * comes from the checkbox state held in isDefault.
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
import taqu.dpz.com.ui.widget.WheelView;
import taqu.dpz.com.util.AddressDataHelper;

public class AddressEditActivity extends ActivityBase implements CompoundButton.OnCheckedChangeListener, AddressPresenter.IAddressPresenter {
    /**
     * Tag for debug logging, taken from the runtime class name.
     */
    public final String logTag = this.getClass().getName();

    @Bind(R.id.btn_add_address_save)
    Button btnAddAddressSave;
    @Bind(R.id.cb_address_check)
    CheckBox cbAddressCheck;
    @Bind(R.id.et_address_add_receiver_detail)
    EditText etAddressAddReceiverDetail;
    @Bind(R.id.et_address_add_receiver_name)
    EditText etAddressAddReceiverName;
    @Bind(R.id.et_address_add_receiver_phone)
    EditText etAddressAddReceiverPhone;

    @Bind(R.id.ll_address_add_wheels)
    LinearLayout llAddressAddWheels;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.ptv_address_threePick)
    PickAddressThreeView ptvAddressThreePick;
    /**
     * The address under edit, read from the intent in onCreate; initViews and saveAddress
     * dereference it, so the activity must be started with a non-null entity.
     */
    private AddressEntity addressEntity;
    @Bind(R.id.rl_address_add_province)
    RelativeLayout rlAddressAddProvince;
    @Bind(R.id.rl_address_add_street)
    RelativeLayout rlAddressAddStreet;
    @Bind(R.id.tv_address_add_province)
    TextView tvAddressAddProvince;
    @Bind(R.id.tv_address_add_street)
    TextView tvAddressAddStreet;
    @Bind(R.id.tv_address_street_select_cancle)
    TextView tvAddressStreetSelectCancle;
    @Bind(R.id.tv_address_street_select_sure)
    TextView tvAddressStreetSelectSure;
    @Bind(R.id.wv_address_add_street)
    WheelView wvAddressAddStreet;


    ArrayList<AddressEntity> addressEntities = new ArrayList<>();

    private List<AddressBean> addressBeans;//地址

    /**
     * Feeds the street wheel in onConfirm, where only each entry's code is shown.
     */
    private List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetBeans = new ArrayList<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean>();
    private String receiverName;
    private String receiverPhone;
    private String province;
    private String detailAddress;
    /**
     * Sent as "1" or "0". It follows the checkbox, which starts from the address's status.
     */
    private int isDefault = 1;
    AddressPresenter presenter;


    /**
     * Starts the screen itself and returns the intent only for reference; the entity travels as a
     * Serializable extra and is read back with getSerializableExtra.
     */
    public static Intent launch(Context context, AddressEntity addressEntity) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("INTENT_EXTRA_ADDRESS_ENTITY", addressEntity);
        context.startActivity(intent);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_address_add);
        // Binding must come before initViews, which touches the bound views.
        ButterKnife.bind(this);
        // Read before initViews, which fills hints and the region label from it.
        addressEntity = (AddressEntity) getIntent().getSerializableExtra("INTENT_EXTRA_ADDRESS_ENTITY");
        initViews(savedInstanceState);
        // Created before any click can reach saveAddress, which calls it.
        presenter = new AddressPresenter(this);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initData();
        initListeners();

    }


    @Override
    protected boolean isBackEnabled() {
        return true;
    }


    @Override
    public void onClick(View v) {
        // The region row opens the picker and hides the street wheels and the save button, so
        // nothing can be saved mid-pick.
        if (v == rlAddressAddProvince) {
            ptvAddressThreePick.setVisibility(View.VISIBLE);
            llAddressAddWheels.setVisibility(View.GONE);
            btnAddAddressSave.setVisibility(View.GONE);

        } else if (v == btnAddAddressSave) {
            saveAddress();
        }
        // Passed on to the base class after local handling, for any clicks it handles itself.
        super.onClick(v);
    }

    private void saveAddress() {


        // Inputs are trimmed, so entries of only whitespace count as empty and take the fallbacks
        // below.
        receiverName = etAddressAddReceiverName.getText().toString().trim();
        receiverPhone = etAddressAddReceiverPhone.getText().toString().trim();
        detailAddress = etAddressAddReceiverDetail.getText().toString().trim();
        province = tvAddressAddProvince.getText().toString().trim();

        // Fields left empty fall back to the address being edited
        if (StringUtil.isEmpty(receiverName)) {
            receiverName = addressEntity.getRealname();
        }
        if (StringUtil.isEmpty(receiverPhone)) {
            receiverPhone = addressEntity.getMobile();
        }
        if (StringUtil.isEmpty(detailAddress)) {
            detailAddress = addressEntity.getAddress();
        }

        // A label that still shows the placeholder string counts as unchosen. For example, a
        // stored province "Guangdong", city "Shenzhen" and county "Nanshan" give
        // "GuangdongShenzhenNanshan".
        if (getString(R.string.abn_address_add_province).equals(province) || StringUtil.isEmpty(province)) {
            province = addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getCounty();
        }


        Log.d(logTag, "=====" + ptvAddressThreePick.getmCurrentProviceName() + "========="
                + ptvAddressThreePick.getmCurrentCityName() + "============="
                + ptvAddressThreePick.getmCurrentDistrictName() );
        // The request carries the entity's id, the region (the stored one unless another was picked) and isDefault turned
        // into a string, so a checked box sends "1".
        presenter.updateAddress(addressEntity.getId(), receiverName, receiverPhone, (province.equals(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getCounty()) ? addressEntity.getProvince() : ptvAddressThreePick.getmCurrentProviceName()),
                (province.equals(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getCounty()) ? addressEntity.getCity() : ptvAddressThreePick.getmCurrentCityName()),
                (province.equals(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getCounty()) ? addressEntity.getCounty() : ptvAddressThreePick.getmCurrentDistrictName()),
                 detailAddress, isDefault + "" );


    }


    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // These re-fetch views that ButterKnife already bound, giving the same references.
        mTvToolbarTitle = (TextView) this.findViewById(R.id.tv_toolbar_title);
        mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        cbAddressCheck.setOnCheckedChangeListener(this);
        cbAddressCheck.setChecked("1".equals(addressEntity.getStatus()));
        // The stored values show as hints rather than text, so an untouched field reads empty and
        // saveAddress substitutes the stored value.
        etAddressAddReceiverName.setHint(addressEntity.getRealname());

        etAddressAddReceiverPhone.setHint(addressEntity.getMobile());
        etAddressAddReceiverDetail.setHint(addressEntity.getAddress());

        // Province, city and county are joined with no separator, the same form saveAddress
        // rebuilds as its fallback.
        tvAddressAddProvince.setText(addressEntity.getProvince() + addressEntity.getCity() + addressEntity.getCounty());
    }


    private void initListeners() {
        setTitle(R.string.abn_taqu_address_edit_title);
        rlAddressAddProvince.setOnClickListener(this);
        rlAddressAddStreet.setOnClickListener(this);
        tvAddressStreetSelectCancle.setOnClickListener(this);
        tvAddressStreetSelectSure.setOnClickListener(this);
        btnAddAddressSave.setOnClickListener(this);

        // The region tree comes from AddressDataHelper and is handed to the picker before the
        // picker can be opened.
        addressBeans = AddressDataHelper.loadAddresses(this);

        ptvAddressThreePick.setData(addressBeans);
        ptvAddressThreePick.setOnTopClicklistener(new PickAddressInterface() {
            @Override
            public void onConfirm(String address) {
                // The picked string replaces the label, so saveAddress skips its region fallback
                // unless the string is empty or equals the placeholder.
                tvAddressAddProvince.setText(address);

                ArrayList<String> streetNames = new ArrayList<String>();
                for (int j = 0; j < streetBeans.size(); j++) {

                    streetNames.add(streetBeans.get(j).getCode());
                }
                wvAddressAddStreet.refreshData(streetNames);


                ptvAddressThreePick.setVisibility(View.GONE);
                // The save button reappears here and after a cancel.
                btnAddAddressSave.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel() {

                ptvAddressThreePick.setVisibility(View.GONE);
                btnAddAddressSave.setVisibility(View.VISIBLE);


            }
        });


    }

    /**
     * Error callbacks and the list, delete and default callbacks do nothing on this screen.
     */
    @Override
    public void showLoadError2(ResponseResult result) {

    }

    @Override
    public void showAddressList(ArrayList<AddressEntity> addressEntities) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Add success closes the screen the same way update success does.
     */
    @Override
    public void showAddSuccess2(String message) {
        finish();
    }

    @Override
    public void showAddError2(ResponseResult result) {

    }

    @Override
    public void showUpdateSuccess(String message) {
// Closing returns to the previous screen; AddressMangerActivity, which opens this one, reloads its
// list in onResume.
finish();
    }

    @Override
    public void showUpdateError(ResponseResult result) {

    }

    @Override
    public void showDeleteSuccess(String message) {

    }

    @Override
    public void showDeleteError(ResponseResult result) {

    }

    @Override
    public void showDefaultSuccess(String message) {

    }

    @Override
    public void showDefaultError(ResponseResult result) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked maps to 1 and unchecked to 0.
        if (isChecked) {
            isDefault = 1;
        } else {
            isDefault = 0;
        }
    }
}

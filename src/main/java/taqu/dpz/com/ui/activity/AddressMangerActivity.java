/*
 * Lists the user's saved addresses and lets each row be edited, deleted or made the default; it
 * can also act as a picker that returns one address. The rows come from addresses, which onResume
 * reloads through a fresh presenter, so returning from the edit or add screen refreshes them.
 * Presenter callbacks then change that list: a reload replaces it, a delete removes the pending
 * entry, and a default change triggers another reload. When the screen is opened with fromType 1,
 * tapping a row posts that address on the EventBus and closes the screen.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.AddressEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import lantevan.util.Log;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.AddressPresenter;
import taqu.dpz.com.ui.adapter.AddressMangerAdapter;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.util.RecycleViewDivider;
import taqu.dpz.com.util.ScreenUtils;

public class AddressMangerActivity extends ActivityBase implements AddressPresenter.IAddressPresenter {
    AddressMangerAdapter adapter;
    private boolean dividerAdded;
    public final String logTag = this.getClass().getName();
    AddressPresenter presenter;
    @Bind(R.id.btn_add_address)
    Button btnAddAddress;
    @Bind(R.id.emptyview_address_manger)
    EmptyView emptyviewAddressManger;
    /**
     * The entry whose delete is in flight; only one is tracked, so a second delete before the
     * first reply overwrites it.
     */
    AddressEntity pendingEntity;

    /**
     * Is 0 when the intent lacks the extra; only 1 changes what a row tap does.
     */
    int fromType;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.recycler_address_manger)
    RecyclerView recyclerAddressManger;
    @Bind(R.id.sfl_fragement_talent)
    SmartRefreshLayout sflFragementTalent;

    /**
     * Backing list handed to the adapter in setupList and refilled by showAddressList.
     */
    ArrayList<AddressEntity> addresses = new ArrayList<>();

    /**
     * Leaves fromType at its default of 0, so row taps do not return an address.
     */
    public static Intent launch(Context context) {

        Intent intent = new Intent(context, AddressMangerActivity.class);

        context.startActivity(intent);
        return intent;
    }

    /**
     * Pass 1 to open the list as a picker, where a row tap posts the choice back.
     */
    public static Intent launchWithFromType(Context context, int fromType) {
        Intent intent = new Intent(context, AddressMangerActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_Address_Manger_FromType", fromType);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_address_manger);
        ButterKnife.bind(this);
        fromType = getIntent().getIntExtra("INTENT_EXTRA_KEY_Address_Manger_FromType", 0);
        initViews(savedInstanceState);

        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initData();
        setupList();





    }

    @Override
    protected void onResume() {
        // A new presenter is made on each resume, and the row listener reads the field at click
        // time, so it always reaches the latest one; the field is null until the first onResume.
        presenter = new AddressPresenter(this);
        // Reloading here, and not only in onCreate, picks up changes made on the edit and add
        // screens.
        presenter.loadAddressList();
        super.onResume();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == btnAddAddress) {
            // The add screen is opened without a result; the new entry appears through the reload
            // in onResume.
            AddresAddActivity.launch(this);
        }
        super.onClick(v);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        mTvToolbarTitle = (TextView) this.findViewById(R.id.tv_toolbar_title);
        mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
    }

    /**
     * Runs once from onCreate and again on every list reply, each time creating a new adapter over
     * addresses and attaching the row listener.
     */
    private void setupList() {
        setTitle(R.string.abn_taqu_address_manger_title);
        btnAddAddress.setOnClickListener(this);

        adapter = new AddressMangerAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerAddressManger.setLayoutManager(layoutManager);
        adapter.setAddresses(addresses);
        recyclerAddressManger.setAdapter(adapter);


        adapter.setListener(new AddressMangerAdapter.AddressMangerAdapterInterface() {
            @Override
            public void onEditAddress(AddressEntity addressEntity) {
               AddressEditActivity.launch(AddressMangerActivity.this,addressEntity);

            }

            @Override
            public void onDeleteAddress(AddressEntity addressEntity) {
                // The id goes to the presenter first; the row stays until showDeleteSuccess
                // removes pendingEntity.
                presenter.deleteAddress(addressEntity.getId());
                pendingEntity=addressEntity;
            }

            @Override
            public void onSetDefault(AddressEntity addressEntity) {
                presenter.setDefaultAddress(addressEntity.getId());
            }

            @Override
            public void onAddressClick(AddressEntity addressEntity) {
                // Opened for picking an address: hand the chosen one back and close
                if (fromType == 1) {
                    // Subscribers receive the chosen entity in a BaseEvent tagged
                    // "ACTION_Address_SELECT".
                    EventBus.getDefault().post(new BaseEvent("ACTION_Address_SELECT", addressEntity));

                    finish();
                }
            }
        });
        // Rows are split by a 3dp divider in mine_white, converted to pixels for the current
        // screen.
        if (!dividerAdded) {
            recyclerAddressManger.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(this, 3.0F), getResources().getColor(R.color.mine_white)));
            dividerAdded = true;
        }
        recyclerAddressManger.setOnCreateContextMenuListener(this);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator() {
            @Override
            public boolean getSupportsChangeAnimations() {
                return false;
            }

            @Override
            public long getRemoveDuration() {
                return 1080;
            }
        };
        recyclerAddressManger.setItemAnimator(animator);

    }

    @Override
    public void showLoadError2(ResponseResult result) {

    }



    @Override
    public void showAddressList(ArrayList<AddressEntity> addressEntities) {
        Log.d(logTag, "=======onGetAddressListSuccess" + addressEntities.size());
        // The list is cleared and then refilled, so rows for addresses no longer returned
        // disappear.
        addresses.clear();
        addresses.addAll(addressEntities);
        // setupList runs before the notify, so the new adapter wraps the refilled list.
        setupList();
        adapter.notifyDataSetChanged();

        // An empty reply shows the empty view, and any rows hide it.
        if (addresses.size() <= 0) {
            emptyviewAddressManger.showEmpty();
        } else {

            emptyviewAddressManger.showContent();
        }
    }

    @Override
    public void hideLoading() {
        emptyviewAddressManger.hideLoading();
    }

    @Override
    public void showAddSuccess2(String message) {

    }

    @Override
    public void showAddError2(ResponseResult result) {

    }

    @Override
    public void showUpdateSuccess(String message) {

    }

    @Override
    public void showUpdateError(ResponseResult result) {

    }

    @Override
    public void showDeleteSuccess(String message) {
        // ArrayList.remove matches by equals. If pendingEntity is null or not found, the list
        // stays unchanged, but the adapter is still notified.
        addresses.remove(pendingEntity);
        adapter.notifyDataSetChanged();
        if (addresses.isEmpty()) {
            emptyviewAddressManger.showEmpty();
        }
    }

    @Override
    public void showDeleteError(ResponseResult result) {

    }

    @Override
    public void showDefaultSuccess(String message) {
        // The default flag can change on more than one row, so the whole list is reloaded instead
        // of one row being patched.
        presenter.loadAddressList();
    }

    @Override
    public void showDefaultError(ResponseResult result) {

    }
}

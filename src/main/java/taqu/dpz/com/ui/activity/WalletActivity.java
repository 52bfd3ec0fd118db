/*
 * Shows the user's wallet balance above a two-column grid of recommended goods. initViews creates
 * MinePresenter and GoodListPresenter and starts both loads. Their results come back to this
 * activity through the presenters' view interfaces: showProfile writes the balance and
 * showRecommendedGoods replaces the adapter's list. Error callbacks and the paged goods callbacks
 * do nothing. The toolbar is configured through ActivityBase once initViews has run.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.GetUserEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.GoodListPresenter;
import taqu.dpz.com.presenter.MinePresenter;
import taqu.dpz.com.ui.adapter.GoodAdapter;

public class WalletActivity extends ActivityBase implements GoodListPresenter.IGoodListPresenter,MinePresenter.IMinePresenter{
    public final String className=this.getClass().getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.tv_activity_wallet_account)
    TextView tvActivityWalletAccount;
    @Bind(R.id.rv_activity_wallet)
    RecyclerView rvActivityWallet;
    GoodListPresenter goodListPresenter;
    GoodAdapter goodAdapter;
    MinePresenter minePresenter;

    /**
     * Starts the activity and also returns the intent it used.
     */
    public static Intent start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_wallet);
        ButterKnife.bind(this);
        // Runs before setupToolbar, and the toolbar fields must already be set when it is called.
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initUi();
        setTitle(R.string.abn_title_wallet);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        minePresenter=new MinePresenter(this);

        // The profile load starts before the goods presenter exists; its result updates only the
        // balance text.
        minePresenter.loadProfile();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        goodListPresenter=new GoodListPresenter(this);
        goodListPresenter.loadRecommendedGoods();
        // fillGoods needs goodAdapter, which is created only here, after loadRecommendedGoods was
        // called. The goods callback therefore has to arrive after initViews returns.
        goodAdapter=new GoodAdapter();
        // A span count of 2 lays the goods out two per row.
        GridLayoutManager layoutManager=new GridLayoutManager(this,2);
        rvActivityWallet.setLayoutManager(layoutManager);
        rvActivityWallet.setAdapter(goodAdapter);
        rvActivityWallet.setNestedScrollingEnabled(false);

    }

    @Override
    public void showRecommendedError(ResponseResult result) {

    }

    @Override
    public void showRecommendedGoods(ArrayList<GoodEntity> goods) {
      fillGoods(goods);
    }

    @Override
    public void showGoodsError(ResponseResult result) {

    }

    @Override
    public void showGoods(ArrayList<GoodEntity> goods, Page page) {

    }

    @Override
    public void onGoodsFinished() {

    }

    private void fillGoods(ArrayList<GoodEntity> goods){
        // Clears the list before adding, so a repeated load shows only the latest goods instead of
        // appending them. ArrayList.addAll throws on a null argument.
        goodAdapter.getGoods().clear();
        goodAdapter.getGoods().addAll(goods);
        goodAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProfileError(ResponseResult ret) {

    }

    @Override
    public void showProfile(GetUserEntity user) {
        // The balance is written only when both the user and the wallet are non-null; otherwise
        // the text keeps its previous value.
        if(user!=null &&user.getUserWallet()!=null){
            tvActivityWalletAccount.setText(user.getUserWallet().getAmount());
        }

    }
}

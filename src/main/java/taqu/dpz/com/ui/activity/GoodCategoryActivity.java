/*
 * Lists the goods of one category in a two-column grid, paged through GoodListPresenter.
 * Pull-to-refresh and the first load pass true to loadGoods, and load-more passes false. When
 * fromCategory is not 1, a bottom bar lets the user confirm a selection. The selection is built
 * from EventBus add and remove events and sent on as an ACTION_GOOD_SELECTED_LIST event, followed
 * by a global good-selected notification and finishing this screen. Incoming pages either replace
 * or extend the adapter's list, and a page shorter than the configured page size triggers the
 * refresh layout's finishLoadMoreWithNoMoreData call.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.CategoryEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import lantevan.util.Log;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.GoodListPresenter;
import taqu.dpz.com.ui.adapter.GoodAdapter;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.ui.widget.ToastUtils;

public class GoodCategoryActivity extends ActivityBase
        implements GoodListPresenter.IGoodListPresenter {
    GoodListPresenter presenter;
    private GoodAdapter adapter;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    public final String TAG = getClass().getSimpleName();
    private int fromCategory = 1;
    private CategoryEntity category;
    @Bind(R.id.recycler_activity_good_category)
    RecyclerView recyclerActivityGoodCategory;
    @Bind(R.id.empty_good_category)
    EmptyView emptyGoodCategory;
    @Bind(R.id.sfl_good_selected)
    SmartRefreshLayout sflGoodSelected;
    @Bind(R.id.cb_good_selected)
    CheckBox cbGoodSelected;
    @Bind(R.id.tv_good_selected_count)
    TextView tvGoodSelectedCount;
    @Bind(R.id.btn_good_selected)
    Button btnGoodSelected;
    @Bind(R.id.ll_item_good_category_bottom)
    RelativeLayout llItemGoodCategoryBottom;

    /**
     * Starts the activity itself and returns the intent. The category goes in as a Serializable
     * extra and must be present, because initData dereferences it.
     */
    public static Intent newIntent(Context context, int fromCategory, CategoryEntity categoryEntity) {
        Intent intent = new Intent(context, GoodCategoryActivity.class);
        intent.putExtra("INTENT_EXTRA_ALL_CATEGORY_FROM", fromCategory);
        intent.putExtra("INTENT_EXTRA_CATEGORY_ENTITY", categoryEntity);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_good_category);
        ButterKnife.bind(this);
        // Read before initViews so that adapter.setMode receives the intent's value rather than
        // the default 1.
        fromCategory = getIntent().getIntExtra("INTENT_EXTRA_ALL_CATEGORY_FROM", 1);
        category = (CategoryEntity) getIntent().getSerializableExtra("INTENT_EXTRA_CATEGORY_ENTITY");
        initViews(savedInstanceState);
        setupToolbar(toolbar, tvToolbarTitle, true);
        initUi();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == btnGoodSelected) {
            Log.d(TAG, "" + selectedGoods.size());
            if (selectedGoods.size() < 1) {
                ToastUtils.show(GoodCategoryActivity.this, "请至少选择一件商品");
            } else if (selectedGoods.size() > 7) {
                ToastUtils.show(GoodCategoryActivity.this, "最多可添加七件商品");
            } else {
                EventBus.getDefault().post(new BaseEvent<ArrayList<GoodEntity>>("ACTION_GOOD_SELECTED_LIST", selectedGoods));
                GlobalLocalBroadCastManager.getInstance().notifyGoodSelected();
                finish();
            }
        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        adapter = new GoodAdapter();
        adapter.setMode(fromCategory);
        GridLayoutManager linearManager = new GridLayoutManager(this, 2);
        recyclerActivityGoodCategory.setLayoutManager(linearManager);
        recyclerActivityGoodCategory.setAdapter(adapter);
    }


    /**
     * Filled only by onEventReceived. A good added twice is counted twice, and one remove event
     * drops only the first equal entry.
     */
    private ArrayList<GoodEntity> selectedGoods = new ArrayList<>();


    protected void initData() {
        setTitle(category.getTitle());
        // Mode 1 hides the bottom selection bar, so the selection button cannot be reached in that
        // mode.
        if (1 == fromCategory) {
            llItemGoodCategoryBottom.setVisibility(View.GONE);
        } else {
            llItemGoodCategoryBottom.setVisibility(View.VISIBLE);
        }

        presenter = new GoodListPresenter(this);
        presenter.loadGoods(category.getId(), true);

        btnGoodSelected.setOnClickListener(this);
        sflGoodSelected.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.loadGoods(category.getId(), true);
            }
        });
        sflGoodSelected.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.loadGoods(category.getId(), false);
            }
        });
    }


    @Override
    public void showRecommendedError(ResponseResult result) {

    }

    @Override
    public void showRecommendedGoods(ArrayList<GoodEntity> list) {

    }

    @Override
    public void showGoodsError(ResponseResult result) {

    }

    @Override
    public void showGoods(ArrayList<GoodEntity> list, Page page) {
        // Same paging rule as the search screen. For example, 20 shown plus a page 3 of 5 goods
        // gives notifyItemRangeInserted the arguments 20 and 5, while page 1 replaces the list
        // outright.
        int size = adapter.getItemCount();
        //拉取数据的开始页码是1
        if (page.toPage <= 1) {
            adapter.getGoods().clear();
            adapter.getGoods().addAll(list);
            adapter.notifyDataSetChanged();
            sflGoodSelected.finishRefresh();
        } else {
            adapter.getGoods().addAll(list);
            adapter.notifyItemRangeInserted(size, adapter.getItemCount() - size);
            sflGoodSelected.finishLoadMore();
        }

        if (adapter.getGoods().size() <= 0) {
            emptyGoodCategory.showEmpty();
        } else {
            emptyGoodCategory.showContent();
        }
        // The page size comes from config as a string, and a non-numeric value throws
        // NumberFormatException. A page with 7 goods and a page size of 10 triggers
        // finishLoadMoreWithNoMoreData; a full page of 10 does not.
        if (list.size() < Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())) {
            sflGoodSelected.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void onGoodsFinished() {
        emptyGoodCategory.hideLoading();
    }


    /**
     * Delivered on the main thread, so selectedGoods is only changed there. Events with any other
     * action are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<GoodEntity> goodsEvent) {
        if (goodsEvent.action.equals("ACTION_ADD_GOOD")) {
            selectedGoods.add(goodsEvent.payload);
        } else if (goodsEvent.action.equals("ACTION_REMOVE_GOOD")) {
            selectedGoods.remove(goodsEvent.payload);
        }
    }


}

/*
 * Builds the shop home screen as a single RecyclerView whose sections are stacked by a vlayout
 * DelegateAdapter: a search bar, a banner, grids of home buttons and category buttons taken from
 * the app config, a title row, and a two-column grid of recommended goods. A GoodListPresenter
 * loads the goods, and the pull-to-refresh and load-more listeners both call it. The presenter
 * reports back through showGoods, which replaces or extends the goods list, ends the refresh or
 * load-more gesture and switches the EmptyView between its empty and content states. onCreateView
 * binds the views and registers with EventBus, and onDestroyView undoes both.
 */
package taqu.dpz.com.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ConfigEntity;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.HomeButtonEntity;
import com.jallavo.taquapi.pojo.ItemButtonEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.broadcast.CommonPushMessageHandler;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.GoodListPresenter;
import taqu.dpz.com.ui.activity.GoodSearchActivity;
import taqu.dpz.com.ui.adapter.BannerAdapter;
import taqu.dpz.com.ui.adapter.CategoryAdapter;
import taqu.dpz.com.ui.adapter.HomeButtonAdapter;
import taqu.dpz.com.ui.adapter.RecommendGoodAdapter;
import taqu.dpz.com.ui.adapter.RecommendTitleAdapter;
import taqu.dpz.com.ui.adapter.TopSearchAdapter;
import taqu.dpz.com.ui.widget.EmptyView;

public class ShopFragment extends FragmentBase implements GoodListPresenter.IGoodListPresenter, EmptyView.CallBack {

    private static final boolean enabled = true;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the section adapters in the order they are added in initView, and that order is the
     * top-to-bottom order on screen.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private VirtualLayoutManager layoutManager;
    private View rootView;
    @Bind(R.id.recycler_fragment_shop)
    RecyclerView recyclerFragmentShop;
    @Bind(R.id.empty_fragment_shop)
    EmptyView emptyFragmentShop;

    GoodListPresenter goodListPresenter;
    @Bind(R.id.rotate_header_list_view_frame_shop)
    SmartRefreshLayout rotateHeaderListViewFrameShop;
    /**
     * This is the only section whose data changes after setup, because showGoods edits its goods
     * list in place and then notifies it.
     */
    private RecommendGoodAdapter recommendGoodAdapter;

    public ShopFragment() {

    }

    public static ShopFragment newInstance() {
        Bundle bundle = new Bundle();
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment manager
        // attaches the returned view itself.
        rootView = inflater.inflate(R.layout.abn_taqu_fragment_shop, container, false);
        // Binding has to come before initView, because initView sets up the RecyclerView and
        // refresh layout through the bound fields.
        ButterKnife.bind(this, rootView);
        // This registration is paired with the unregister call in onDestroyView, so the fragment
        // stays subscribed only while it has a view.
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        goodListPresenter = new GoodListPresenter(this);
        // The first load starts before recommendGoodAdapter exists, and showGoods reads that
        // adapter, so results must be delivered after initView returns. The arguments match those
        // of the pull-to-refresh listener.
        goodListPresenter.loadGoods("", true);
        layoutManager = new VirtualLayoutManager(getActivity());

        recyclerFragmentShop.setLayoutManager(layoutManager);
        // Refresh passes true and load-more passes false, and showGoods tells the two replies
        // apart by page.toPage.
        rotateHeaderListViewFrameShop.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goodListPresenter.loadGoods("",true);
            }
        });
        rotateHeaderListViewFrameShop.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                goodListPresenter.loadGoods("",false);
            }
        });
        // Adapters cached pool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerFragmentShop.setRecycledViewPool(viewPool);
        // View type 0 may keep up to 40 recycled holders in the shared pool before further ones
        // are discarded.
        viewPool.setMaxRecycledViews(0, 40);

        // delegate adapter
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        // The delegate adapter is installed first with no sections, and it is filled by
        // setAdapters at the end of initView.
        recyclerFragmentShop.setAdapter(delegateAdapter);

        // Sections appear in the order they are added, so moving an add call moves that section on
        // screen.
        adapters = new LinkedList<>();
        final SingleLayoutHelper section = new SingleLayoutHelper();
        TopSearchAdapter adapter = new TopSearchAdapter(getActivity(), section);
        adapter.setClickListener(new TopSearchAdapter.TopSearchClickListener() {
            @Override
            public void onClick() {
                GoodSearchActivity.launch(getActivity());
            }
        });
        adapters.add(adapter);

        // banner
        SingleLayoutHelper bannerLayoutHelper = new SingleLayoutHelper();
        BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), bannerLayoutHelper);
        adapters.add(bannerAdapter);

        // The config must already be loaded: its home-button list gives the size of the button
        // grid and its item-button list fills the category grid.
        ConfigEntity configEntity = ConfigUtil.getInstance().getConfig();

        // 首页按钮
        GridLayoutHelper homeButtonLayoutHelper = new GridLayoutHelper(2);
        // The third argument is the number of configured home buttons, laid out two per row; for
        // example, 5 buttons give three rows, and the last row holds one button.
        HomeButtonAdapter homeButtonAdapter = new HomeButtonAdapter(getActivity(),
                homeButtonLayoutHelper,
                configEntity.getHomeButton().size());
        adapters.add(homeButtonAdapter);
        homeButtonAdapter.setOnItemClickListener(new HomeButtonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HomeButtonEntity entity) {
                // The button's message type is parsed as an int to choose the screen opened, so a
                // non-numeric value throws NumberFormatException when the button is tapped.
                Intent intent = CommonPushMessageHandler.createIntent(getActivity(), Integer.parseInt(entity.getEvent().getMessageType()), null, null);
                startActivity(intent);
            }
        });

        // 分分类按钮
        GridLayoutHelper categoryLayoutHelper = new GridLayoutHelper(5);
        final CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(),
                categoryLayoutHelper,
                configEntity.getItemButton());
        adapters.add(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ItemButtonEntity entity) {
                // Resolves its target the same way as the home buttons, by parsing the message
                // type as an int.
                Intent intent = CommonPushMessageHandler.createIntent(getActivity(), Integer.parseInt(entity.getEvent().getMessageType()), null, null);
                startActivity(intent);
            }
        });

        // 推荐商品标题
        SingleLayoutHelper recommendTitleLayoutHelper = new SingleLayoutHelper();
        // The title section always shows exactly one row.
        recommendTitleLayoutHelper.setItemCount(1);
        RecommendTitleAdapter recommendTitleAdapter = new RecommendTitleAdapter(getActivity(),
                recommendTitleLayoutHelper);
        adapters.add(recommendTitleAdapter);

        // The recommended goods grid starts empty and is filled only by showGoods.
        GridLayoutHelper recommendLayoutHelper = new GridLayoutHelper(2);
        recommendGoodAdapter = new RecommendGoodAdapter(getActivity(),
                recommendLayoutHelper);
        adapters.add(recommendGoodAdapter);

        // All sections are handed over together, so their positions within the combined list are
        // fixed from here on.
        delegateAdapter.setAdapters(adapters);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose views are gone, and
        // unbind then sets the bound view fields to null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<String> event) {

    }


    @Override
    public void showRecommendedGoods(ArrayList<GoodEntity> goods) {

    }

    @Override
    public void showRecommendedError(ResponseResult responseResult) {

    }

    @Override
    public void showGoods(ArrayList<GoodEntity> goods, Page page) {
        // The count is taken before the list changes, so that an append can report exactly which
        // range was inserted.
        int sizeBefore = recommendGoodAdapter.getItemCount();
        // When page.toPage is 1 or less, the reply is treated as a fresh first page, the old goods
        // are replaced and the refresh gesture is ended.
        if (page.toPage <= 1) {
            recommendGoodAdapter.getGoods().clear();
            recommendGoodAdapter.getGoods().addAll(goods);
            recommendGoodAdapter.notifyDataSetChanged();
            rotateHeaderListViewFrameShop.finishRefresh();
        } else {
            recommendGoodAdapter.getGoods().addAll(goods);
            // With 20 goods shown and 10 more received, this reports 10 items inserted starting at
            // position 20, which lets the grid animate only the new rows.
            recommendGoodAdapter.notifyItemRangeInserted(sizeBefore, recommendGoodAdapter.getItemCount() - sizeBefore);
            rotateHeaderListViewFrameShop.finishLoadMore();
        }
        // A page shorter than the configured page size marks the end; with a page size of 10 and 7
        // goods returned, load-more is turned off. The page size is parsed as an int, so a
        // non-numeric config value throws here.
        if (goods.size() < Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())) {
            rotateHeaderListViewFrameShop.finishLoadMoreWithNoMoreData();
        }
        // The empty state depends on the total number of goods now held, not on the size of this
        // batch, so an empty later page keeps the content visible.
        if (recommendGoodAdapter.getItemCount() <= 0) {
            emptyFragmentShop.showEmpty();
        } else {
            emptyFragmentShop.showContent();
        }
    }

    @Override
    public void showGoodsError(ResponseResult responseResult) {

    }

    @Override
    public void onGoodsFinished() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onLoadingState(EmptyView.LoadingState state) {

    }
}

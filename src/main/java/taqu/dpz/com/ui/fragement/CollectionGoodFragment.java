/*
 * Shows the user's collected goods in a two-column grid loaded page by page through
 * GoodCollectPresenter. Pull-to-refresh and each resume reload from the first page, and load-more
 * appends the next page. EventBus events switch a management mode on and off and add goods to or
 * remove them from a shared selection list. The bottom button joins the selected ids and asks the
 * presenter to cancel those collections. On success the list reloads.
 */
package taqu.dpz.com.ui.fragement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.GoodCollectPresenter;
import taqu.dpz.com.ui.adapter.GoodAdapter;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.ui.widget.ToastUtils;

public class CollectionGoodFragment extends FragmentBase implements CompoundButton.OnCheckedChangeListener, GoodCollectPresenter.IGoodCollectPresenter, EmptyView.CallBack {
    @Bind(R.id.recycler_fragment_talent)
    RecyclerView recyclerFragmentTalent;
    @Bind(R.id.empty_fragment_talent)
    EmptyView emptyFragmentTalent;
    @Bind(R.id.sfl_fragement_talent)
    SmartRefreshLayout sflFragementTalent;
    @Bind(R.id.btn_good_selected)
    Button btnGoodSelected;
    @Bind(R.id.ll_item_good_bottom)
    LinearLayout llItemGoodBottom;
    private View rootView;
    private GoodCollectPresenter presenter;
    GoodAdapter adapter;
    /**
     * Holds each good at most once, because ACTION_ADD_GOOD checks contains with GoodEntity.equals
     * first; it is emptied right after a cancel request.
     */
    private ArrayList<GoodEntity> selectedGoods =new ArrayList<>();
    private  ExecutorService executor = Executors.newSingleThreadExecutor();

    @Bind(R.id.cb_good_selected)
    CheckBox cbGoodSelected;

    public static CollectionGoodFragment newInstance() {
        Bundle args = new Bundle();
        CollectionGoodFragment fragment = new CollectionGoodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.abn_taqu_fragment_collection_list, container, false);
        // Binding must come before initView, which uses the bound fields at once.
        ButterKnife.bind(this, rootView);
        // This registration is undone in onDestroyView, so a view created again does not register
        // the fragment twice.
        EventBus.getDefault().register(this);
        presenter = new GoodCollectPresenter(this);
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        // Reloads from the first page on every resume, so the list picks up collections changed
        // while the fragment was hidden.
        presenter.loadCollections(true);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        adapter = new GoodAdapter();
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerFragmentTalent.setLayoutManager(manager);
        recyclerFragmentTalent.setAdapter(adapter);
        // Clicks on this button reach the onClick override below.
        btnGoodSelected.setOnClickListener(this);
        cbGoodSelected.setOnCheckedChangeListener(this);
        sflFragementTalent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // true restarts at the first page and replaces the list; false in the load-more
                // listener asks for the next page to append.
                presenter.loadCollections(true);
            }
        });
        sflFragementTalent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.loadCollections(false);
            }
        });
    }


    @Override
    public void onClick(View v) {
        if(v==btnGoodSelected){
            // An empty selection only shows a toast and returns, skipping super.onClick; the guard
            // also keeps the substring below from getting a negative end index.
            if(selectedGoods.size()<=0){
                ToastUtils.show(getActivity(),getString(R.string.abn_select_buy_good));
                return;
            }
            // With selected ids 12 and 15 the loop builds "12,15," and the substring drops the
            // last comma, giving "12,15".
            String ids="";
            for(int i=0;i<selectedGoods.size();i++){
                ids=ids.concat(selectedGoods.get(i).getId()).concat(",");
            }
            ids=ids.substring(0,ids.length()-1);
            presenter.cancelCollectGood(ids);
            // The selection is cleared as soon as the request is sent, before its result is known.
            selectedGoods.clear();
        }
        // Runs for clicks on other views and after a cancel request.
        super.onClick(v);
    }

    @Override
    public void onLoadingState(EmptyView.LoadingState loadingState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<Object> event) {
        if(event.action.equals("ACTION_COLLECT_MANGER")){
            boolean mode= (boolean) event.payload;
            // A true payload turns management mode on, showing the bottom bar with adapter mode 2;
            // false hides it and uses mode 1.
            if(mode){
                llItemGoodBottom.setVisibility(View.VISIBLE);
                adapter.setMode(2);
            }else{
                llItemGoodBottom.setVisibility(View.GONE);
                adapter.setMode(1);
            }
            // A full refresh redraws every item in the new mode.
            adapter.notifyDataSetChanged();
        }else if(event.action.equals("ACTION_ADD_GOOD")){
            if(!selectedGoods.contains((GoodEntity) event.payload)){
                selectedGoods.add((GoodEntity) event.payload);
            }
        }else if(event.action.equals("ACTION_REMOVE_GOOD")){
            // Removes the first equal entry, or does nothing if the good is not selected.
            selectedGoods.remove((GoodEntity) event.payload);
        }
    }

    @Override
    public void showCollectError(ResponseResult responseResult) {

    }

    @Override
    public void onCollectSuccess(String successMsg) {

    }

    @Override
    public void showCancelCollectError(ResponseResult responseResult) {

    }

    @Override
    public void onCancelCollectSuccess(String successMsg) {
        // Reloading from page one drops the cancelled goods from the grid.
        presenter.loadCollections(true);
    }

    @Override
    public void showCollections(ArrayList<GoodEntity> goodEntities, Page page) {
        // The old count is taken before appending, so with 20 items and 10 new ones
        // notifyItemRangeInserted gets (20, 10).
        int position = adapter.getItemCount();
        // A page number of 1 or less replaces the whole list; later pages are appended.
        if (page.toPage <= 1) {
            adapter.getGoods().clear();
            adapter.getGoods().addAll(goodEntities);
            adapter.notifyDataSetChanged();
            sflFragementTalent.finishRefresh();
        } else {
            adapter.getGoods().addAll(goodEntities);
            adapter.notifyItemRangeInserted(position, adapter.getItemCount() - position);
            sflFragementTalent.finishLoadMore();
        }
        // The empty view depends on the whole list, not on this page alone.
        if (adapter.getGoods().size() <= 0) {
            emptyFragmentTalent.showEmpty();
        } else {
            emptyFragmentTalent.showContent();
        }
        // With a page size of 20, a page of 7 ends load-more, but a full last page leaves it on
        // until a shorter page comes back; parseInt throws if the configured size is not numeric.
        if (goodEntities.size() < Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())) { //所有数据加载完毕
            sflFragementTalent.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onCollectionsFinished() {
        emptyFragmentTalent.hideLoading();
    }

    @Override
    public void showCollectionsError(ResponseResult responseResult) {
        // A failed load only closes the refresh and load-more spinners and keeps the list as it is.
        sflFragementTalent.finishRefresh();
        // Both spinners are closed because the failed request may have come from either refresh or
        // load-more.
        sflFragementTalent.finishLoadMore();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            // The checked state goes out as an ACTION_BOOTOM_SELECT_ALL_GOOD event, which
            // onEventReceived here does not handle.
            EventBus.getDefault().post(new BaseEvent<Object>("ACTION_BOOTOM_SELECT_ALL_GOOD",true));
        }else{
            EventBus.getDefault().post(new BaseEvent<Object>("ACTION_BOOTOM_SELECT_ALL_GOOD",false));
        }
    }
}

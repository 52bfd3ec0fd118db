package taqu.dpz.com.ui.fragement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UserEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.FollowPresenter;
import taqu.dpz.com.ui.adapter.FollowAdapter;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.ui.widget.ToastUtils;

/**
 * FollowActivity's first tab: the users the signed-in user follows. FollowPresenter.loadFollowers
 * (/profile/followList.html) pages them into a FollowAdapter, whose rows open the user's profile.
 * Pulling reloads the first page, scrolling to the end loads the next one, and coming back to the
 * screen reloads the list, so a user unfollowed meanwhile is gone. FansListFragment shows the fans
 * the same way.
 */
public class FollowListFragment extends FragmentBase implements FollowPresenter.IFollowPresenter, EmptyView.CallBack {

    protected FollowPresenter presenter;
    private FollowAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private EmptyView emptyView;
    /** True while the request under way reloads the first page (its answer replaces the list). */
    private boolean refreshing;
    /** Set once a list has arrived; from then on each return to the screen reloads it. */
    private boolean loaded;

    public static FollowListFragment newInstance() {
        return new FollowListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.abn_taqu_fragment_collection_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_fragment_talent);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.sfl_fragement_talent);
        emptyView = (EmptyView) rootView.findViewById(R.id.empty_fragment_talent);
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        adapter = new FollowAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        emptyView.bind(recyclerView, this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                requestPage(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                requestPage(false);
            }
        });
        presenter = new FollowPresenter(this);
        emptyView.showLoading();
        requestPage(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loaded) {
            requestPage(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestoryView();
    }

    private void requestPage(boolean refresh) {
        refreshing = refresh;
        load(refresh);
    }

    /** Asks for the first (refresh) or the next page of this tab's users. */
    protected void load(boolean refresh) {
        presenter.loadFollowers(refresh);
    }

    /** One page of users: the first replaces the list, a later one is added to its end. */
    protected void showUsers(ArrayList<UserEntity> users) {
        if (users == null) {
            users = new ArrayList<>();
        }
        loaded = true;
        if (refreshing) {
            adapter.getUsers().clear();
            adapter.getUsers().addAll(users);
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        } else {
            int oldSize = adapter.getItemCount();
            adapter.getUsers().addAll(users);
            adapter.notifyItemRangeInserted(oldSize, users.size());
            refreshLayout.finishLoadMore();
        }
        // A page shorter than the page size is the last one.
        if (users.size() < Page.totalCount) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (adapter.getItemCount() == 0) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }
    }

    /** A failed load: the failed state over an empty list, else a toast over the list kept. */
    protected void showLoadError(ResponseResult error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        String info = error == null ? null : error.getInfo();
        if (adapter.getItemCount() == 0) {
            emptyView.showError(info);
        } else {
            ToastUtils.show(getActivity(), info);
        }
    }

    /** The retry button of the empty or failed state loads the first page again. */
    @Override
    public void onLoadingState(EmptyView.LoadingState state) {
        emptyView.showLoading();
        requestPage(true);
    }

    @Override
    public boolean isListEmpty() {
        return adapter.getItemCount() == 0;
    }

    @Override
    public void showFollowers(ArrayList<UserEntity> result, Page page) {
        showUsers(result);
    }

    @Override
    public void showFollowersError(ResponseResult error) {
        showLoadError(error);
    }

    @Override
    public void onFollowersFinished() {
    }

    @Override
    public void showFollowing(ArrayList<UserEntity> result, Page page) {
    }

    @Override
    public void showFollowingError(ResponseResult error) {
    }

    @Override
    public void onFollowingFinished() {
    }

    @Override
    public void onFollowed(String result) {
    }

    @Override
    public void onUnfollowed(String result) {
    }

    @Override
    public void showFollowError(ResponseResult error) {
    }

    @Override
    public void showUnfollowError(ResponseResult error) {
    }
}

/*
 * Loads and shows one user's comments as a paged list, inflating the same layout as
 * PublishArticleFragment. onCreateView binds the views, registers on the event bus and calls
 * initView. initView reads the user id from the arguments, asks a CommentPresenter for the first
 * page and attaches a CommentListAdapter. showUserComments merges each page into the adapter and
 * updates the refresh layout and empty view, while showUserCommentsError only stops the
 * indicators. The remaining presenter, EmptyView and event callbacks have empty bodies.
 */
package taqu.dpz.com.ui.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.GoodCommentEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import taqu.dpz.com.R;
import taqu.dpz.com.event.BaseEvent;
import taqu.dpz.com.presenter.CommentPresenter;
import taqu.dpz.com.ui.adapter.CommentListAdapter;
import taqu.dpz.com.ui.widget.EmptyView;

public class PublishCommentFragment extends FragmentBase implements CommentPresenter.ICommentPresenter, EmptyView.CallBack {


    /**
     * initView reads the user id from this key, so getArguments() must be set through here.
     */
    public static PublishCommentFragment newInstance(String targetUserId) {
        Bundle args = new Bundle();
        args.putString("INTENT_EXTRA_USER_TARGET_ID", targetUserId);
        PublishCommentFragment fragment = new PublishCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.abn_taqu_fragment_collection_list, container, false);

        // The views must be bound before initView, because initView calls setLayoutManager and
        // setAdapter on recyclerFragmentTalent.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Bind(R.id.recycler_fragment_talent)
    RecyclerView recyclerFragmentTalent;
    @Bind(R.id.sfl_fragement_talent)
    SmartRefreshLayout sflFragementTalent;
    @Bind(R.id.empty_fragment_talent)
    EmptyView emptyFragmentTalent;
    private View rootView;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private CommentPresenter presenter;
    private String targetUserId;
    private CommentListAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from onCreateView. unbind then nulls the fields that
        // showUserComments and showUserCommentsError check.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        targetUserId = getArguments().getString("INTENT_EXTRA_USER_TARGET_ID");
        presenter = new CommentPresenter(this);
        //加载数据
        presenter.loadUserComments(targetUserId, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new CommentListAdapter(getActivity());
        recyclerFragmentTalent.setLayoutManager(layoutManager);
        recyclerFragmentTalent.setAdapter(adapter);
    }

    @Override
    public void onGoodListFinished() {

    }

    @Override
    public void onLoadingState(EmptyView.LoadingState loadingState) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<String> eventData) {

    }

    @Override
    public void showGoodComments(ArrayList<GoodCommentEntity> goodCommentEntities, Page page) {

    }


    @Override
    public void showGoodError(ResponseResult error) {

    }


    @Override
    public void showUserComments(ArrayList<ArticleCommentEntity> articleCommentEntities, Page page) {
        // Both views are used below, and both are null after onDestroyView, so a late result is
        // ignored.
        if (sflFragementTalent == null || emptyFragmentTalent == null) {
            return;
        }
        int lastPosition = adapter.getItemCount();

        // A toPage of 1 or less replaces the list and ends the refresh. Otherwise rows are
        // appended: with 10 comments shown, a page of 10 more notifies an insert of 10 at position
        // 10 and ends load-more.
        if (page.toPage <= 1) {
            adapter.getItems().clear();
            adapter.getItems().addAll(articleCommentEntities);
            adapter.notifyDataSetChanged();
            sflFragementTalent.finishRefresh();
        } else {
            adapter.getItems().addAll(articleCommentEntities);
            adapter.notifyItemRangeInserted(lastPosition, adapter.getItemCount() - lastPosition);
            sflFragementTalent.finishLoadMore();
        }

        // Uses the merged count, so an empty later page does not hide comments already listed.
        if (adapter.getItemCount() <= 0) {
            emptyFragmentTalent.showEmpty();
        } else {
            emptyFragmentTalent.showContent();
        }



        // Fewer comments than the configured page size mark the end. For example, with a size of
        // 20 and 7 comments, load-more is closed. The config value must parse as an int.
        if(articleCommentEntities.size() < Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())){
            sflFragementTalent.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showUserCommentsError(ResponseResult error) {
        // Stops both indicators because either kind of load may have failed. The listed items are
        // kept.
        if (sflFragementTalent == null) return;
        sflFragementTalent.finishRefresh();
        sflFragementTalent.finishLoadMore();
    }

    @Override
    public void onUserCommentsFinished() {

    }
}

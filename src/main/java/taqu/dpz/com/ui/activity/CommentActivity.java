/*
 * Lists the user's article comments in a refreshable, load-more list and shows an empty view when
 * there are none. initViews creates CommentPresenter with this activity as its callback target,
 * requests the user's comments with the flag true, then sets up the RecyclerView and the refresh
 * and load-more listeners, which repeat the request with true or false. The presenter answers
 * through the ICommentPresenter methods; only the user-comment callbacks do work, where
 * showUserComments replaces or appends rows depending on the page number and onUserCommentsFinished
 * ends the empty view's loading state.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.GoodCommentEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.utils.ConfigUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.CommentPresenter;
import taqu.dpz.com.ui.adapter.CommentListAdapter;
import taqu.dpz.com.ui.widget.EmptyView;
import taqu.dpz.com.util.RecycleViewDivider;
import taqu.dpz.com.util.ScreenUtils;

public class CommentActivity extends ActivityBase implements CommentPresenter.ICommentPresenter {


    @Bind(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_activity_comment)
    RecyclerView recyclerActivityComment;
    @Bind(R.id.srfl_activity_comment)
    SmartRefreshLayout srflActivityComment;
    @Bind(R.id.empty_activity_comment)
    EmptyView emptyActivityComment;
    public final String simpleName = getClass().getSimpleName();
    private CommentListAdapter adapter;
    private CommentPresenter presenter;

    /**
     * Starts the activity and returns the Intent it has already used.
     */
    public static Intent launch(Context context) {
        Intent intent = new Intent(context, CommentActivity.class);
        context.startActivity(intent);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_comment);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        afterInitViews();
        setTitle(R.string.abn_taqu_my_comment);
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
        presenter = new CommentPresenter(this);
        presenter.loadUserComments("", true);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter = new CommentListAdapter(this);
        recyclerActivityComment.setLayoutManager(linearLayoutManager);
        recyclerActivityComment.setAdapter(adapter);
        // The divider gets the vertical orientation, 15dp converted to pixels and the mine_white
        // color, and is handed to the list through addItemDecoration().
        recyclerActivityComment.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(this, 15f), getResources().getColor(R.color.mine_white)));
        // Pull-to-refresh repeats the initial request with true, while load-more below sends
        // false; showUserComments tells the two answers apart by page.toPage, not by this flag.
        srflActivityComment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                presenter.loadUserComments("",true);

            }
        });
        srflActivityComment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                presenter.loadUserComments("",false);
            }
        });
    }


    /**
     * The good-comment callbacks do nothing, so only user-comment results change this screen.
     */
    @Override
    public void showGoodError(ResponseResult responseResult) {
    }

    @Override
    public void showGoodComments(ArrayList<GoodCommentEntity> dataList, Page page) {

    }

    @Override
    public void onGoodListFinished() {

    }

    @Override
    public void showUserCommentsError(ResponseResult responseResult) {
        srflActivityComment.finishRefresh();
        srflActivityComment.finishLoadMore();
        handleError(responseResult);
    }

    @Override
    public void showUserComments(ArrayList<ArticleCommentEntity> dataList, Page page) {
        // count is taken before any change, so the append branch knows where the new rows start.
        int count = adapter.getItemCount();
        // A toPage of 1 or less replaces all rows, calls notifyDataSetChanged() on the adapter and
        // finishRefresh() on the refresh layout; later pages append, so with 20 rows present and
        // 10 arriving, notifyItemRangeInserted(20, 10) is called for the ten new positions from
        // index 20, followed by finishLoadMore() on the refresh layout.
        if (page.toPage <= 1) {
            adapter.getItems().clear();
            adapter.getItems().addAll(dataList);
            adapter.notifyDataSetChanged();
            srflActivityComment.finishRefresh();
        } else {
            adapter.getItems().addAll(dataList);
            adapter.notifyItemRangeInserted(count,adapter.getItemCount()-count);
            srflActivityComment.finishLoadMore();
        }
        // The empty view is decided from the total row count after merging, so an empty later page
        // leaves the existing rows visible.
        if (adapter.getItemCount() <= 0) {
            emptyActivityComment.showEmpty();
        } else {
            emptyActivityComment.showContent();
        }
        // A page shorter than the configured page size calls finishLoadMoreWithNoMoreData() on the
        // refresh layout: with a page size of "20" and 12 rows returned, 12 < 20 triggers it. The
        // size is a string, and Integer.parseInt throws NumberFormatException if it is not a
        // number.
        if (dataList.size() < Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())) {
            srflActivityComment.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onUserCommentsFinished() {
        emptyActivityComment.hideLoading();
    }
}

/*
 * Shows the comment list for one good: the good id comes in as an intent extra, a CommentPresenter
 * fetches pages of comments, and its callbacks fill a GoodCommentAdapter inside a
 * SmartRefreshLayout. Pull-to-refresh asks for the first page again, load-more asks for the next
 * one, and showGoodComments either replaces or appends rows depending on the returned page number.
 * The user-comment callbacks of the presenter interface are left empty.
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
import taqu.dpz.com.ui.adapter.GoodCommentAdapter;
import taqu.dpz.com.ui.widget.EmptyView;

public class GoodCommentActivity extends ActivityBase implements CommentPresenter.ICommentPresenter {
    private CommentPresenter presenter;
    private GoodCommentAdapter adapter;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.tv_toolbar_title) TextView mTvToolbarTitle;

    @Bind(R.id.recycler_activity_comment) RecyclerView recyclerActivityComment;
    @Bind(R.id.empty_activity_comment) EmptyView emptyActivityComment;
    @Bind(R.id.srfl_activity_comment) SmartRefreshLayout srflActivityComment;

    /**
     * Read from the intent in onCreate before initViews runs, since every load request passes it
     * to the presenter.
     */
    private String goodId;

    /**
     * Starts the activity itself and also returns the intent it built; the extra key must match
     * the one read in onCreate.
     */
    public static Intent start(Context context, String goodId) {
        Intent intent = new Intent(context, GoodCommentActivity.class);
        intent.putExtra("INTENT_EXTRA_KEY_GOODID", goodId);
        context.startActivity(intent);
        return intent;
    }

    public final String className = getClass().getSimpleName();

    /**
     * Order matters here: the layout is set and the views are bound first, and goodId is read
     * next, because initViews uses both.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abn_taqu_activity_comment);
        ButterKnife.bind(this);
        goodId = getIntent().getStringExtra("INTENT_EXTRA_KEY_GOODID");
        initViews(savedInstanceState);
        setupToolbar(mToolbar, mTvToolbarTitle, true);
        initData();
        setTitle(R.string.abn_article_all_comment);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected boolean isBackEnabled() {
        return true;
    }

    @Override public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * The first request with the true flag is sent here, and pull-to-refresh reuses that flag,
     * while load-more passes false to ask for the following page.
     */
    @Override protected void initViews(@Nullable Bundle savedInstanceState) {
        presenter = new CommentPresenter(this);
        presenter.loadGoodComments(goodId, true);

        adapter = new GoodCommentAdapter(this);
        adapter.setPicClickListener(new GoodCommentAdapter.GoodCommentPicClickListener() {
            @Override public void onPicClick(ArrayList<String> strings) {
                PhotoViewActivity.launch(GoodCommentActivity.this, strings);
            }
        });
        recyclerActivityComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerActivityComment.setAdapter(adapter);

        srflActivityComment.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadGoodComments(goodId, true);
            }
        });
        srflActivityComment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadGoodComments(goodId, false);
            }
        });

    }


    @Override public void showGoodError(ResponseResult exception) {
        srflActivityComment.finishRefresh();
        srflActivityComment.finishLoadMore();
        handleError(exception);
    }

    /**
     * Handles each loaded page. A page number of 1 or lower means a fresh load that replaces the
     * list, and anything higher is appended.
     */
    @Override public void showGoodComments(ArrayList<GoodCommentEntity> commentEntity, Page page) {
        // Captured before appending so that it marks where the new rows start; with 20 rows and 10
        // new comments, rows 20 to 29 are reported as inserted.
        int itemCount = adapter.getItemCount();
        if (page.toPage <= 1) {
            adapter.getComments().clear();
            adapter.getComments().addAll(commentEntity);
            adapter.notifyDataSetChanged();
            srflActivityComment.finishRefresh(); // 结束刷新
        } else {
            adapter.getComments().addAll(commentEntity);
            adapter.notifyItemRangeInserted(itemCount, adapter.getItemCount() - itemCount);
            srflActivityComment.finishLoadMore(); // 结束加载
        }
        // The empty state follows the adapter's total count after the merge, not the size of this
        // page alone.
        if (adapter.getItemCount() <= 0) {
            emptyActivityComment.showEmpty();
        } else {
            emptyActivityComment.showContent();
        }
        // A page shorter than the configured page size is taken as the last one; with a page size
        // of "20" and 7 comments returned, finishLoadMoreWithNoMoreData() is called. parseInt
        // throws NumberFormatException if the configured value is not numeric.
        if (commentEntity.size() < Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())){
            srflActivityComment.finishLoadMoreWithNoMoreData(); // 加载结束
        }
    }

    @Override public void onGoodListFinished() {
        if (adapter.getItemCount() <= 0) {
            emptyActivityComment.showEmpty();
        } else {
            emptyActivityComment.showContent();
        }
    }

    @Override public void showUserCommentsError(ResponseResult exception) {

    }

    @Override public void showUserComments(ArrayList<ArticleCommentEntity> commentEntity, Page page) {

    }

    @Override public void onUserCommentsFinished() {

    }
}

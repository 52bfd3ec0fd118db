/*
 * Shows the user's published articles in a pull-to-refresh list, with a button that opens the
 * article editor. onCreate binds the layout views, then initViews creates the presenter, requests
 * the first page and connects the refresh and load-more gestures back to the presenter. The
 * presenter reports results through the interface callbacks. Only showPublishedArticles,
 * showPublishedArticlesLoading and showPublishedArticlesError do anything; the adapter's article
 * list is the state that showPublishedArticles, the refresh layout and the empty view share.
 */
package taqu.dpz.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.ArticleDetailEntity;
import com.jallavo.taquapi.pojo.ArticleEntity;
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

import taqu.dpz.com.R;
import taqu.dpz.com.presenter.ArticlePresenter;
import taqu.dpz.com.ui.adapter.TalentAdapter;
import taqu.dpz.com.ui.widget.EmptyView;

public class PublishActivity extends ActivityBase implements ArticlePresenter.IArticlePresenter {
    /**
     * Starts this screen and returns the same intent, which has already been used to start it.
     */
    public static Intent launch(Context context) {
        Intent intent = new Intent(context, PublishActivity.class);
        context.startActivity(intent);
        return intent;
    }

    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_activity_comment)
    RecyclerView recyclerActivityComment;
    @Bind(R.id.empty_activity_comment)
    EmptyView emptyActivityComment;
    @Bind(R.id.srfl_activity_comment)
    SmartRefreshLayout srflActivityComment;
    @Bind(R.id.fab_talent)
    FloatingActionButton fabTalent;
    /**
     * Holds the list shown on screen; showPublishedArticles edits its article list directly and then
     * sends the matching change notice itself.
     */
    TalentAdapter adapter;
    private ArticlePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must finish before
        // setupToolbar and initViews, because both read the bound view fields.
        super.onCreate(savedInstanceState);
        //1、绑定视图
        setContentView(R.layout.abn_taqu_activity_public);
        ButterKnife.bind(this);
        //2、初始化各种View
        setupToolbar(toolbar, tvToolbarTitle, true);
        initViews(savedInstanceState);
        afterInitViews();
        setTitle(getString(R.string.abn_mine_publish));
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        presenter = new ArticlePresenter(this);
        // The second argument is true for a fresh first-page load, here and on pull-to-refresh,
        // and false when the list asks for more at its end.
        presenter.loadPublishedArticles("", true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new TalentAdapter("3");
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.abn_custom_divider));
        recyclerActivityComment.addItemDecoration(divider);
        recyclerActivityComment.setLayoutManager(manager);
        recyclerActivityComment.setAdapter(adapter);
        srflActivityComment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadPublishedArticles("", true);
            }
        });

        srflActivityComment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadPublishedArticles("", false);
            }
        });
        // The activity itself is the listener, so taps on the button reach onClick below.
        fabTalent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the floating button has its own action; every click still goes on to the base class
        // handler.
        if (v == fabTalent) {
            ArticleEditActivity.launch(this);
        }
        super.onClick(v);
    }

    @Override
    public void showPublishedArticles(ArrayList<ArticleEntity> articles, Page page) {
        // The count is taken before any change so an appended page can be reported as a range.
        // With 20 items and 10 new ones, positions 20 to 29 are announced as inserted.
        int cnt = adapter.getItemCount();
        // A target page of 1 or lower is treated as a refresh: the list is replaced and the
        // refresh spinner stopped. Later pages are appended and end the load-more spinner instead.
        if (page.toPage <= 1) {
            adapter.getArticles().clear();
            adapter.getArticles().addAll(articles);
            adapter.notifyDataSetChanged();
            srflActivityComment.finishRefresh();
        } else {
            adapter.getArticles().addAll(articles);
            adapter.notifyItemRangeInserted(cnt, adapter.getItemCount() - cnt);
            srflActivityComment.finishLoadMore();
        }
        // Checked after either branch, so an empty first page switches to the empty state.
        if (adapter.getItemCount() <= 0) {
            emptyActivityComment.showEmpty();
        } else {
            emptyActivityComment.showContent();
        }
        // a page shorter than the configured size means there is nothing more to load
        if (articles.size() < Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())) {
            // For example, with a configured page size of 20, a response of 12 articles stops
            // further load-more requests.
            srflActivityComment.finishLoadMoreWithNoMoreData();
        }
        Log.e(className, "======" + articles.size());
    }

    /**
     * Tag for the log line in showPublishedArticles; it is set when the instance is built, so it
     * names the runtime class.
     */
    public final String className = getClass().getSimpleName();
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The callbacks left empty cause no change on this screen when the presenter reports those
     * results or errors.
     */
    @Override
    public void showArticlesError(ResponseResult result) {

    }

    @Override
    public void showComments(ArrayList<ArticleCommentEntity> articles, Page page) {

    }

    @Override
    public void showCommentsError(ResponseResult responseResult) {

    }

    @Override
    public void showCollectedArticles(ArrayList<ArticleEntity> articles, Page page) {

    }

    @Override
    public void showCommentPublished(ArticleCommentEntity result) {

    }

    @Override
    public void showArticlesLoading() {

    }

    @Override
    public void showDeleteCommentError(ResponseResult responseResult) {

    }

    @Override
    public void showArticleDetail(ArticleDetailEntity response, Page page) {

    }

    @Override
    public void showDetailLoadError(ResponseResult responseResult) {

    }

    @Override
    public void showPublishedArticlesLoading() {
        // Called as each load starts: only an empty list gets the loading view.
        if (adapter == null || adapter.getItemCount() <= 0) {
            emptyActivityComment.showLoading();
        }
    }

    @Override
    public void showCollectedArticlesLoading() {

    }

    @Override
    public void showCollectedArticlesError(ResponseResult responseResult) {

    }

    @Override
    public void showArticles(ArrayList<ArticleEntity> articles, Page page) {

    }

    @Override
    public void showUncollectSuccess(String result) {

    }

    @Override
    public void showLikeArticleError(ResponseResult responseResult) {

    }

    @Override
    public void showLikeArticleSuccess(String result) {

    }

    @Override
    public void showPublishedArticlesError(ResponseResult responseResult) {
        srflActivityComment.finishRefresh();
        srflActivityComment.finishLoadMore();
        handleError(responseResult);
    }

    @Override
    public void showUncollectError(ResponseResult responseResult) {

    }

    @Override
    public void showPublishArticleError(ResponseResult responseResult) {

    }

    @Override
    public void showPublishArticleSuccess(String id) {

    }

    @Override
    public void showCountArticleShareSuccess(String id) {

    }

    @Override
    public void showCountArticleShareError(ResponseResult responseResult) {

    }

    @Override
    public void showDeleteCommentSuccess(String result) {

    }

    @Override
    public void showCollectSuccess(String id) {

    }

    @Override
    public void showCollectError(ResponseResult responseResult) {

    }

    @Override
    public void showLikeCommentSuccess(String id) {

    }

    @Override
    public void showLikeCommentError(ResponseResult responseResult) {

    }

    @Override
    public void showPublishCommentError(ResponseResult result) {

    }
}

/*
 * Loads and shows the articles published by one user, whose id comes from the fragment arguments.
 * onCreateView inflates the layout, binds the views and registers on the event bus, then runs
 * initView. initView creates an ArticlePresenter, asks it for the first page and attaches a
 * TalentAdapter to the list. Results come back through showPublishedArticles, which replaces or
 * appends rows and then settles the refresh layout and empty view. onDestroyView undoes the
 * registration and the binding, so showPublishedArticles and showPublishedArticlesError return
 * early if they arrive after it.
 */
package taqu.dpz.com.ui.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.ArticleDetailEntity;
import com.jallavo.taquapi.pojo.ArticleEntity;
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
import taqu.dpz.com.presenter.ArticlePresenter;
import taqu.dpz.com.ui.adapter.TalentAdapter;
import taqu.dpz.com.ui.widget.EmptyView;

/**
 * Shows one user's articles as a paged list. The presenter pushes results back through the
 * IArticlePresenter callbacks, and only showPublishedArticles, showPublishedArticlesLoading and
 * showPublishedArticlesError act on them.
 */
public class PublishArticleFragment extends FragmentBase implements ArticlePresenter.IArticlePresenter, EmptyView.CallBack {

    private View rootView;

    /**
     * initView reads the user id back from this argument key, so create the fragment through this
     * method. Without arguments, getArguments() is null there.
     */
    public static PublishArticleFragment newInstance(String targetUserId) {
        Bundle args = new Bundle();
        args.putString("INTENT_EXTRA_USER_TARGET_ID", targetUserId);
        PublishArticleFragment fragment = new PublishArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        targetUserId = getArguments().getString("INTENT_EXTRA_USER_TARGET_ID");
        // The load starts before the adapter is attached. Results must arrive after this method
        // returns, or showPublishedArticles will touch a null talentAdapter.
        presenter = new ArticlePresenter(this);
        // 加载文章
        presenter.loadPublishedArticles(targetUserId, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        talentAdapter = new TalentAdapter("3");
        recyclerFragmentTalent.setLayoutManager(layoutManager);
        recyclerFragmentTalent.setAdapter(talentAdapter);

    }

    @Bind(R.id.recycler_fragment_talent)
    RecyclerView recyclerFragmentTalent;

    @Bind(R.id.empty_fragment_talent)
    EmptyView emptyFragmentTalent;
    private ArticlePresenter presenter;
    TalentAdapter talentAdapter;
    @Bind(R.id.sfl_fragement_talent)
    SmartRefreshLayout sflFragementTalent;
    private String targetUserId;

    private ExecutorService executor = Executors.newSingleThreadExecutor();


    /**
     * Reverses both registrations made in onCreateView. unbind nulls the bound fields, and the
     * result callbacks test those fields before touching the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the container adds the returned view itself.
        this.rootView = inflater.inflate(R.layout.abn_taqu_fragment_collection_list, container, false);

        // Binding must come before initView, which uses recyclerFragmentTalent directly;
        // registering gives the event bus onEventReceived as this object's subscriber.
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

    /**
     * Delivered on the main thread. The event is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<String> eventData) {

    }

    @Override
    public void showPublishedArticles(ArrayList<ArticleEntity> articleEntities, Page page) {
        // sflFragementTalent is null once onDestroyView has unbound the views, so a late result is
        // dropped.
        if (sflFragementTalent == null) {
            return;
        }
        // Counted before anything is added, so the append branch knows where the new rows begin.
        int lastPosition = talentAdapter.getItemCount();

        // A toPage of 1 or less replaces all rows and ends the refresh indicator. Later pages
        // append: with 20 rows shown and 15 arriving, this notifies an insert of 15 rows at
        // position 20 and ends load-more.
        if (page.toPage <= 1) {
            talentAdapter.getArticles().clear();
            talentAdapter.getArticles().addAll(articleEntities);
            talentAdapter.notifyDataSetChanged();
            sflFragementTalent.finishRefresh();
        } else {
            talentAdapter.getArticles().addAll(articleEntities);
            talentAdapter.notifyItemRangeInserted(lastPosition, talentAdapter.getItemCount() - lastPosition);
            sflFragementTalent.finishLoadMore();
        }

        // Tests the merged total, so an empty later page over existing rows still shows content.
        if (talentAdapter.getItemCount() <= 0) {
            emptyFragmentTalent.showEmpty();
        } else {
            emptyFragmentTalent.showContent();
        }


        // A page shorter than the configured page size is treated as the last one. For example,
        // with a page size of 20 and 15 articles, load-more is closed. getPageSize must hold a
        // numeric string, or parseInt throws.
        if (articleEntities.size() < Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())) {
            sflFragementTalent.finishLoadMoreWithNoMoreData();
        }
        Log.e(TAG, "======" + articleEntities.size());
    }

    @Override
    public void showDeleteCommentError(ResponseResult error) {

    }

    @Override
    public void showPublishedArticlesLoading() {
        // Called as each load starts; this screen ends the empty view's loading state there.
        emptyFragmentTalent.hideLoading();
    }

    @Override
    public void showArticles(ArrayList<ArticleEntity> newArticles, Page page) {

    }

    @Override
    public void showArticlesLoading() {

    }

    @Override
    public void showArticlesError(ResponseResult error) {

    }

    @Override
    public void showCollectedArticles(ArrayList<ArticleEntity> moreArticles, Page page) {

    }

    @Override
    public void showCollectedArticlesLoading() {

    }

    @Override
    public void showCollectedArticlesError(ResponseResult error) {

    }

    @Override
    public void showArticleDetail(ArticleDetailEntity articleDetailEntity, Page page) {


    }

    @Override
    public void showPublishArticleError(ResponseResult error) {

    }

    @Override
    public void showComments(ArrayList<ArticleCommentEntity> articleCommentEntities, Page page) {

    }

    @Override
    public void showCommentsError(ResponseResult error) {

    }

    @Override
    public void showCommentPublished(ArticleCommentEntity articleCommentEntity) {

    }

    @Override
    public void showPublishCommentError(ResponseResult error) {

    }

    @Override
    public void showPublishArticleSuccess(String msg) {

    }

    @Override
    public void showDetailLoadError(ResponseResult error) {

    }

    @Override
    public void showCountArticleShareSuccess(String msg) {

    }

    @Override
    public void showUncollectSuccess(String msg) {

    }

    @Override
    public void showLikeArticleError(ResponseResult error) {

    }

    @Override
    public void showLikeArticleSuccess(String msg) {

    }

    @Override
    public void showPublishedArticlesError(ResponseResult error) {
        // Ends both the refresh and the load-more indicator, since the failed request may have
        // been either. Rows and the empty view stay as they were.
        if (sflFragementTalent == null) return;
        sflFragementTalent.finishRefresh();
        sflFragementTalent.finishLoadMore();
    }

    @Override
    public void showDeleteCommentSuccess(String msg) {

    }

    @Override
    public void showUncollectError(ResponseResult error) {

    }

    @Override
    public void showCollectError(ResponseResult error) {

    }

    @Override
    public void showCollectSuccess(String msg) {

    }

    @Override
    public void showLikeCommentError(ResponseResult error) {

    }

    @Override
    public void showLikeCommentSuccess(String msg) {

    }

    @Override
    public void showCountArticleShareError(ResponseResult error) {

    }
}

/*
 * Shows a paged vertical list of articles with dividers inside a SmartRefreshLayout, and swaps it
 * for an EmptyView when there is nothing to show. An ArticlePresenter loads the articles: the
 * initial load, pull-to-refresh and a matching EventBus event all ask for the first page, while
 * load-more asks for the next one. The presenter reports back through showArticlesLoading and
 * showArticles, which replace or extend the adapter's list, end the refresh or load-more gesture
 * and update the empty state. onCreateView binds the views, registers with EventBus and builds the
 * list, and onDestroyView unregisters and unbinds in turn.
 */
package taqu.dpz.com.ui.fragement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import taqu.dpz.com.presenter.ArticlePresenter;
import taqu.dpz.com.ui.adapter.TalentAdapter;
import taqu.dpz.com.ui.widget.EmptyView;

public class TalentFragment extends FragmentBase implements ArticlePresenter.IArticlePresenter, EmptyView.CallBack {
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private View rootView;
    @Bind(R.id.recycler_fragment_talent)
    RecyclerView recyclerFragmentTalent;
    @Bind(R.id.empty_fragment_talent)
    EmptyView emptyFragmentTalent;

    @Bind(R.id.sfl_fragement_talent)
    SmartRefreshLayout sflFragementTalent;
    /**
     * Created in initView and read by showArticles, which edits its article list in place.
     */
    TalentAdapter adapter;
    /**
     * Created in initView and shared by the refresh and load-more listeners and the event handler,
     * so all three send their requests through the same presenter.
     */
    private ArticlePresenter presenter;


    public TalentFragment() {
        // Required empty public constructor
    }

    public static TalentFragment newInstance() {
        Bundle bundle = new Bundle();

        TalentFragment fragment = new TalentFragment();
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
        this.rootView = inflater.inflate(R.layout.abn_taqu_fragment_talent, container, false);
        // Views are bound before initView, which configures the list and refresh layout through
        // these fields.
        ButterKnife.bind(this, rootView);
        // Registration is undone in onDestroyView, so onEventReceived runs only while the view
        // exists.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        presenter = new ArticlePresenter(this);
        // Loading starts before the adapter is created. showArticles dereferences adapter, so
        // results must arrive after initView returns.
        presenter.loadArticles(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new TalentAdapter("2");
        recyclerFragmentTalent.setLayoutManager(layoutManager);
        // The vertical divider draws the custom drawable between consecutive article rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.abn_custom_divider));
        recyclerFragmentTalent.addItemDecoration(itemDecoration);
        recyclerFragmentTalent.setAdapter(adapter);
        // Only one off-screen row is kept in the item cache; others go to the recycled pool and
        // are bound again when they scroll back into view.
        recyclerFragmentTalent.setItemViewCacheSize(1);

        // Refresh asks for the first page with true, and load-more asks for the next page with
        // false.
        sflFragementTalent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadArticles(true);
            }
        });
        sflFragementTalent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadArticles(false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<Boolean> baseEvent) {
        // The action is matched by its suffix, so any prefix before ACTION_ARTICLE_PUBLIC_SUCCESS
        // triggers a reload. The reload requests the first page so that the newly published
        // article appears. A null action would throw here.
        if (baseEvent.action.endsWith("ACTION_ARTICLE_PUBLIC_SUCCESS")) {
            presenter.loadArticles(true);
        }
    }

    @Override
    public void showPublishArticleError(ResponseResult responseResult) {
    }

    @Override
    public void showPublishArticleSuccess(String message) {
    }

    @Override
    public void showCountArticleShareError(ResponseResult responseResult) {
    }

    @Override
    public void showCountArticleShareSuccess(String message) {
    }

    @Override
    public void showCollectError(ResponseResult responseResult) {
    }

    @Override
    public void showCollectSuccess(String message) {
    }

    @Override
    public void showLikeCommentError(ResponseResult responseResult) {
    }

    @Override
    public void showLikeCommentSuccess(String message) {
    }

    @Override
    public void showPublishCommentError(ResponseResult responseResult) {
    }

    @Override
    public void showCommentPublished(ArticleCommentEntity articleCommentEntity) {

    }

    @Override
    public void showLikeArticleError(ResponseResult responseResult) {
    }

    @Override
    public void showUncollectSuccess(String result) {
    }

    @Override
    public void showPublishedArticlesError(ResponseResult responseResult) {
    }

    @Override
    public void showLikeArticleSuccess(String result) {
    }

    @Override
    public void showUncollectError(ResponseResult responseResult) {

    }

    @Override
    public void showDeleteCommentSuccess(String result) {
    }

    @Override
    public void showPublishedArticles(ArrayList<ArticleEntity> list, Page page) {
    }

    @Override
    public void showPublishedArticlesLoading() {
    }

    @Override
    public void showDeleteCommentError(ResponseResult responseResult) {
    }

    @Override
    public void showCollectedArticles(ArrayList<ArticleEntity> list, Page page) {
    }

    @Override
    public void showCollectedArticlesLoading() {
    }

    @Override
    public void showArticlesError(ResponseResult responseResult) {
    }

    @Override
    public void showComments(ArrayList<ArticleCommentEntity> articleCommentEntities, Page page) {

    }

    @Override
    public void showCommentsError(ResponseResult responseResult) {
    }

    @Override
    public void showArticles(ArrayList<ArticleEntity> list, Page page) {
        // The count is taken before the list changes, so that the inserted range of an append can
        // be computed.
        int sizeBefore = adapter.getItemCount();
        // A page.toPage of 1 or less means a fresh first page, so the whole list is replaced and
        // the refresh gesture ends.
        if (page.toPage <= 1) {
            adapter.getArticles().clear();
            adapter.getArticles().addAll(list);
            adapter.notifyDataSetChanged();
            sflFragementTalent.finishRefresh();
        } else {
            adapter.getArticles().addAll(list);
            // With 15 articles shown and 10 more received, this reports 10 items inserted starting
            // at position 15.
            adapter.notifyItemRangeInserted(sizeBefore, adapter.getItemCount() - sizeBefore);
            sflFragementTalent.finishLoadMore();
        }
        // Whether the empty view shows depends on the total number of articles held, not on the
        // size of this batch.
        if (adapter.getItemCount() <= 0) {
            emptyFragmentTalent.showEmpty();
        } else {
            emptyFragmentTalent.showContent();
        }
        // A page shorter than the configured page size ends paging; for example, 3 articles
        // returned with a page size of 10 turns load-more off. A page size that is not a number
        // throws NumberFormatException when it is parsed.
        if(list.size() < Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())){
            sflFragementTalent.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showArticlesLoading() {
        // The loading state shown here is replaced by the empty or content state when showArticles
        // runs.
        emptyFragmentTalent.showLoading();
    }

    @Override
    public void showCollectedArticlesError(ResponseResult responseResult) {
    }

    @Override
    public void showArticleDetail(ArticleDetailEntity articleDetailEntity, Page page) {
    }

    @Override
    public void showDetailLoadError(ResponseResult responseResult) {
    }

    @Override
    public void onClick(View view) {
        // Click handling is left entirely to FragmentBase.
        super.onClick(view);
    }

    @Override
    public void onLoadingState(EmptyView.LoadingState loadingState) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

/*
 * Shows collected articles in a pull-to-refresh, paged list backed by TalentAdapter, acting as the
 * view for ArticlePresenter. onCreateView binds the layout, registers with the default EventBus
 * and calls initView. initView creates the presenter, asks for the first page and wires refresh
 * and load-more to loadCollectedArticles with true and false. showCollectedArticles replaces or
 * extends the adapter's list according to page.toPage, sets the empty view and ends paging on a
 * short page. An "ACTION_ARTICLE_UNCOLLECT" event makes the presenter uncollect that article; on
 * success a toast is shown and the list reloads. Collected-article errors only stop the refresh
 * indicators.
 */
package taqu.dpz.com.ui.fragement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import java.util.List;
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
import taqu.dpz.com.ui.widget.ToastUtils;

/**
 * 收藏的文章fragment
 */
public class CollectionArticleFragment extends FragmentBase implements ArticlePresenter.IArticlePresenter, EmptyView.CallBack {

    /**
     * Created in initView. The listeners, the event handler and showUncollectSuccess all call it.
     */
    private ArticlePresenter presenter;

    private View rootView;
    @Bind(R.id.recycler_fragment_talent)
    RecyclerView recyclerFragmentTalent;
    @Bind(R.id.empty_fragment_talent)
    EmptyView emptyFragmentTalent;
    @Bind(R.id.sfl_fragement_talent)
    SmartRefreshLayout sflFragementTalent;

    /**
     * Built in initView; showCollectedArticles edits its getArticles() list in place before
     * notifying.
     */
    TalentAdapter adapter;

    private List<ArticleEntity> entities = new ArrayList<>();
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Attaches an empty argument Bundle that nothing in this class reads.
     */
    public static CollectionArticleFragment newInstance() {
        Bundle args = new Bundle();
        CollectionArticleFragment fragment = new CollectionArticleFragment();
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
        rootView = inflater.inflate(R.layout.abn_taqu_fragment_collection_list, container, false);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView. EventBus rejects registering a subscriber
        // that is already registered, so each view creation must be matched by a view destroy.
        EventBus.getDefault().register(this);


        // Runs after binding because initView uses the bound recycler and refresh layout.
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

        // The first load is requested before the adapter is created below, so
        // showCollectedArticles relies on the adapter existing by the time results arrive.
        presenter = new ArticlePresenter(this);
        presenter.loadCollectedArticles(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        adapter = new TalentAdapter("1");
        recyclerFragmentTalent.setLayoutManager(layoutManager);
        recyclerFragmentTalent.setAdapter(adapter);

        // Pull-to-refresh asks again with true and load-more with false.
        sflFragementTalent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCollectedArticles(true);
            }
        });
        sflFragementTalent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCollectedArticles(false);
            }
        });

    }


    /**
     * Empty here; this screen fills its list from showCollectedArticles.
     */
    @Override
    public void showArticles(ArrayList<ArticleEntity> articleEntities, Page page) {

    }

    @Override
    public void showCollectedArticles(ArrayList<ArticleEntity> articleEntities, Page page) {
        // The old size is where the appended range starts. For example, 10 existing plus 10 new
        // gives notifyItemRangeInserted(10, 10).
        int oldSize= adapter.getItemCount();
        // the first page replaces the list, later pages are appended
        if (page.toPage<=1){
            adapter.getArticles().clear();
            adapter.getArticles().addAll(articleEntities);

            adapter.notifyDataSetChanged();
            sflFragementTalent.finishRefresh();

        }else {
            adapter.getArticles().addAll(articleEntities);
            // The count after addAll minus oldSize equals articleEntities.size().
            adapter.notifyItemRangeInserted(oldSize,adapter.getItemCount()-oldSize);
            sflFragementTalent.finishLoadMore();
        }

        // Looks at the whole adapter list, so only a fully empty list shows the empty state.
        if (adapter.getArticles().size()<=0){
            emptyFragmentTalent.showEmpty();
        }else {
            emptyFragmentTalent.showContent();
        }
        // A short page ends paging. For example, 4 articles with page size "10" calls
        // finishLoadMoreWithNoMoreData(). A non-numeric config value throws NumberFormatException.
        if (articleEntities.size()<Integer.parseInt(ConfigUtil.getInstance().getConfig().getPageSize())){
            // Also reached after a first-page refresh, so a short first page disables load-more at
            // once.
            sflFragementTalent.finishLoadMoreWithNoMoreData();
        }
    }




    /**
     * The EmptyView callback is ignored here.
     */
    @Override
    public void onLoadingState(EmptyView.LoadingState loadingState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void showArticlesLoading() {

    }

    /**
     * Always answers false, whatever has been loaded.
     */
    @Override
    public boolean hasMoreData() {
        return false;
    }

    @Override
    public void showPublishedArticlesLoading() {

    }

    @Override
    public void showCollectedArticlesLoading() {

        // Called as each collected-articles load starts; this screen ends the empty view's
        // loading state there.
        emptyFragmentTalent.hideLoading();
    }

    /**
     * Delivered on the main thread while the fragment is registered, that is, between onCreateView
     * and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BaseEvent<Object> baseEvent) {
        // Only the uncollect action is handled; BaseEvent objects with other actions pass through
        // untouched.
        if (baseEvent.action.equals("ACTION_ARTICLE_UNCOLLECT")) {
            // For this action the payload must be an ArticleEntity, otherwise the cast throws
            // ClassCastException.
            ArticleEntity articleEntity = (ArticleEntity) baseEvent.payload;
            presenter.uncollectArticle(articleEntity.getId());
        }
    }

    /**
     * This callback is empty, and so are the error and success callbacks below, except
     * showUncollectSuccess and showCollectedArticlesError.
     */
    @Override
    public void showArticleDetail(ArticleDetailEntity articleDetailEntity, Page page) {

    }

    @Override
    public void showComments(ArrayList<ArticleCommentEntity> articleCommentEntities, Page page) {

    }

    @Override
    public void showPublishArticleError(ResponseResult result) {

    }

    @Override
    public void showDetailLoadError(ResponseResult result) {

    }

    @Override
    public void showArticlesError(ResponseResult result) {

    }

    @Override
    public void showCommentsError(ResponseResult result) {

    }

    @Override
    public void showDeleteCommentError(ResponseResult result) {

    }

    @Override
    public void showPublishedArticles(ArrayList<ArticleEntity> articleEntities, Page page) {

    }

    @Override
    public void showUncollectError(ResponseResult result) {

    }

    @Override
    public void showPublishArticleSuccess(String result) {

    }

    @Override
    public void showCountArticleShareSuccess(String result) {

    }

    @Override
    public void showUncollectSuccess(String result) {
        // Confirms the uncollect with a toast, then asks for a load with true, the same call
        // pull-to-refresh makes.
        ToastUtils.show(this.getActivity(),"取消收藏成功");
        presenter.loadCollectedArticles(true);
    }

    @Override
    public void showLikeArticleSuccess(String result) {

    }

    @Override
    public void showCollectSuccess(String result) {

    }

    @Override
    public void showLikeCommentSuccess(String result) {

    }

    @Override
    public void showDeleteCommentSuccess(String result) {

    }

    @Override
    public void showPublishCommentError(ResponseResult result) {

    }

    @Override
    public void showCommentPublished(ArticleCommentEntity commentEntity) {

    }

    @Override
    public void showCollectedArticlesError(ResponseResult result) {
        // Returns once onDestroyView has cleared the bindings, since the response can arrive after
        // the view is gone.
        if (sflFragementTalent == null) return;
        // Stops both indicators, since the error does not tell a refresh apart from a load-more.
        sflFragementTalent.finishRefresh();
        sflFragementTalent.finishLoadMore();
    }

    @Override
    public void showCountArticleShareError(ResponseResult result) {

    }

    @Override
    public void showLikeArticleError(ResponseResult result) {

    }

    @Override
    public void showPublishedArticlesError(ResponseResult result) {

    }

    @Override
    public void showCollectError(ResponseResult result) {

    }

    @Override
    public void showLikeCommentError(ResponseResult result) {

    }
}

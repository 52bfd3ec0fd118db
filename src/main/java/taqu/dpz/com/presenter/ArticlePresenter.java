package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.ArticleDetailEntity;
import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.TalentService;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;

/**
 * Article, comment, like, collect and follow requests. The paged loaders share one pageNumber
 * counter.
 */
public class ArticlePresenter extends PresenterBase {
    /**
     * Starts at 1. Each successful paged response increments it, and a refresh or first load
     * resets it to 1. loadArticles, loadArticleFeed, loadArticleComments and loadArticlesByTag all
     * advance the same counter. For example, two loadArticles calls followed by
     * loadArticleComments(id, false) requests comment page 3.
     */
    private int pageNumber = 1;

    public interface IArticlePresenter {
        void showArticles(ArrayList<ArticleEntity> articleEntities, Page page);

        void showMoreArticles(ArrayList<ArticleEntity> articleEntities, Page page);

        void showNewArticles(ArrayList<ArticleEntity> articleEntities, Page page);

        void showArticleDetail(ArticleDetailEntity detailEntities, Page page);

        void showTalentFollowSuccess(String responseResult);

        void showLikeSuccess(String detailEntities);

        void showUnlikeSuccess(String detailEntities);

        void showCommentPublished(ArticleCommentEntity commentEntity);

        void showComments(ArrayList<ArticleCommentEntity> articleCommentEntities, Page page);

        void showFollowSuccess(String detailEntities);

        void showUnfollowSuccess(String detailEntities);

        void showFeedError(ResponseResult result);

        void showRefreshError(ResponseResult result);

        void showUnfollowError2(ResponseResult result);

        void showFollowError2(ResponseResult result);

        void showPublishError(ResponseResult result);

        void showDeleteCommentError(ResponseResult result);

        void showCollectError(ResponseResult result);

        void showUncollectError(ResponseResult result);

        void showDetailLoadError(ResponseResult result);

        void showUnlikeError(ResponseResult result);

        void showLoadArticlesError(ResponseResult result);

        void showCommentsError(ResponseResult result);

        void showDetailError(ResponseResult result);

        void showCollectSuccess(String detailEntities);

        void showUncollectSuccess(String detailEntities);

        void showLoadMore();

        void hideLoadMore();

        void hideRefresh();
    }

    private IArticlePresenter view;

    public ArticlePresenter(IArticlePresenter view) {
        this.view = view;
    }

    /**
     * Calls publishArticle with the search parameters. Success is reported through showLikeSuccess
     * and errors through showDetailError, so the view must handle those callbacks for this
     * request.
     */
    public void searchArticles(String topic, String sort_origin, String category, String sort, String type, String label) {
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).publishArticle(topic, sort_origin, category, sort, type, label)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showLikeSuccess(entity.getData());
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showDetailError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * A true isRefresh restarts from page 1. False continues from the current shared counter.
     */
    public void loadArticles(boolean isRefresh) {
        if (isRefresh)
            pageNumber = 1;
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).listArticles(pageNumber)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<ArticleEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<ArrayList<ArticleEntity>> entity) {
                        // getPager() must not be null here. Its toPage field is read on the next
                        // line, so a response without pager data would throw before pageNumber is
                        // incremented.
                        view.showNewArticles(entity.getData(), entity.getPager());

                        Log.d(TAG, "====stringJsonRetEntity" + entity.getPager().toPage);


                        // The counter is advanced only after a successful response. A failed
                        // request leaves pageNumber unchanged, so a retry asks for the same page
                        // again.
                        pageNumber++;
                    }

                    @Override
                    public void onStart() {
                        // Runs when the subscription starts, before the request completes.
                        view.showLoadMore();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() may be null, so it is only dereferenced after a null
                        // check in this handler.
                        Log.d(TAG, "====onError" + e.getMessage());

                        view.showFeedError(ResponseResult.fromThrowable(e));

                        // When the error message contains this fixed text, the global
                        // login-expired broadcast fires, in addition to the error shown above.
                        if (e.getMessage() != null && e.getMessage().contains("登录失效")) {
                            GlobalLocalBroadCastManager.getInstance().notifyLoginExpired();
                        }
                    }


                    @Override
                    public void onNext(JsonRetEntity<ArrayList<ArticleEntity>> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Loads collected articles into the same counter that the other loaders use. A true isRefresh
     * resets it to 1 first.
     */
    public void loadArticleFeed(boolean isRefresh) {
        if (isRefresh)
            pageNumber = 1;
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).listCollectedArticles(pageNumber)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<ArticleEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<ArrayList<ArticleEntity>> entity) {
                        view.showMoreArticles(entity.getData(), entity.getPager());

                        Log.d(TAG, "====stringJsonRetEntity" + entity.getPager().toPage);


                        pageNumber++;
                    }

                    @Override
                    public void onStart() {
                        // The refresh indicator is hidden at subscription start, not when the
                        // result arrives.
                        view.hideRefresh();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "====onError" + e.getMessage());
                        view.showRefreshError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<ArrayList<ArticleEntity>> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Comment paging shares pageNumber with the article lists. Pass isFirst as true whenever a
     * different articleId is opened, or paging continues from another list's position.
     */
    public void loadArticleComments(String articleId, boolean isFirst) {
        if (isFirst)
            pageNumber = 1;
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).listArticleComments(articleId, pageNumber)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<ArticleCommentEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<ArrayList<ArticleCommentEntity>> entity) {
                        view.showComments(entity.getData(), entity.getPager());

                        pageNumber++;
                    }


                    @Override
                    public void onError(Throwable e) {

                        Log.d(TAG, "===getArticleCommentList=" + "onError" + e.getMessage());

                        view.showCommentsError(ResponseResult.fromThrowable(e));
                    }

                    @Override
                    public void onNext(JsonRetEntity<ArrayList<ArticleCommentEntity>> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Tag-filtered published articles. A true isFirst restarts at page 1. Failures are reported
     * through showUnfollowError2.
     */
    public void loadArticlesByTag(String tag, boolean isFirst) {
        if (isFirst)
            pageNumber = 1;
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).listPublishedArticles(pageNumber, tag)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<ArticleEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<ArrayList<ArticleEntity>> entity) {
                        view.showArticles(entity.getData(), entity.getPager());

                        pageNumber++;
                    }


                    @Override
                    public void onStart() {
                        view.hideLoadMore();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showUnfollowError2(ResponseResult.fromThrowable(e));
                    }

                    @Override
                    public void onNext(JsonRetEntity<ArrayList<ArticleEntity>> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Not paged and does not touch pageNumber. The detail and its pager are forwarded together.
     */
    public void loadArticleDetail(String articleId) {
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).getArticle(articleId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArticleDetailEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<ArticleDetailEntity> entity) {
                        view.showArticleDetail(entity.getData(), entity.getPager());
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showDetailLoadError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<ArticleDetailEntity> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * The outcome goes to showCollectSuccess or showCollectError with the server's message.
     */
    public void collectArticle(String articleId) {
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).collectArticle(articleId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showCollectSuccess(entity.getData());
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showCollectError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Success is reported through showFollowSuccess and errors through showDeleteCommentError.
     */
    public void uncollectArticle(String articleId) {
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).uncollectArticle(articleId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showFollowSuccess(entity.getData());
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showDeleteCommentError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * The argument is passed to likeArticle unchanged. Success goes to showUnfollowSuccess and
     * errors to showFollowError2.
     */
    public void likeArticle(String userId) {
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).likeArticle(userId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showUnfollowSuccess(entity.getData());
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showFollowError2(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Issues countArticleShare for the given article id. The result is reported through
     * showUnlikeSuccess or showUnlikeError.
     */
    public void unlikeArticle(String articleId) {
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).countArticleShare(articleId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showUnlikeSuccess(entity.getData());
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showUnlikeError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * The created comment entity is handed to the view, so it can be inserted without reloading
     * the comment list.
     */
    public void publishComment(String articleId, String comment, String source) {

        addToCycle(ApiHelper.getInstance().createService(TalentService.class).postComment(articleId, comment, source)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArticleCommentEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<ArticleCommentEntity> entity) {
                        view.showCommentPublished(entity.getData());

                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showPublishError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<ArticleCommentEntity> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Success is reported through showTalentFollowSuccess and errors through
     * showLoadArticlesError.
     */
    public void deleteComment(String commentId) {

        addToCycle(ApiHelper.getInstance().createService(TalentService.class).deleteComment(commentId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showTalentFollowSuccess(entity.getData());

                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showLoadArticlesError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Calls reportArticle with both ids. Both the result and any error are dropped, so the view
     * gets no callback either way.
     */
    public void likeComment(String commentId, String userId) {

        addToCycle(ApiHelper.getInstance().createService(TalentService.class).reportArticle(commentId, userId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {

                    }


                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Calls reportComment. As in likeComment, the outcome is not forwarded to the view.
     */
    public void unlikeComment(String commentId, String articleId) {

        addToCycle(ApiHelper.getInstance().createService(TalentService.class).reportComment(commentId, articleId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {


                    }


                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Calls likeComment with the user id. The result is reported through showUncollectSuccess or
     * showUncollectError.
     */
    public void unfollowTalent(String userId) {

        addToCycle(ApiHelper.getInstance().createService(TalentService.class).likeComment(userId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showUncollectSuccess(entity.getData());

                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showUncollectError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }
}

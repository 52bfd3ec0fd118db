/*
 * Backs the article and comment screens. Every public method sends one TalentService request built
 * through ApiHelper, runs it through the shared schedulers, delays subscription by one second,
 * registers it with addToCycle and reports back through IArticlePresenter. Four list loaders page
 * through results with pageNumber: they reset it on a first or refreshing load and advance it only
 * after a page has been handed to the view. Single-item actions such as collecting, liking,
 * sharing and reporting neither read nor change that counter. Within this class, only loadArticles
 * checks a failure for the login-expired text and then asks GlobalLocalBroadCastManager to
 * broadcast it.
 */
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

public class ArticlePresenter extends PresenterBase {
    /**
     * Starts at 1. Each successful paged response increments it, and a refresh or first load
     * resets it to 1. loadArticles, loadCollectedArticles, loadArticleComments and
     * loadPublishedArticles all advance the same counter. For example, two loadArticles calls
     * followed by loadArticleComments(id, false) requests comment page 3.
     */
    private int pageNumber = 1;

    /**
     * Callbacks the article screens implement. List callbacks receive the page data together with
     * the server's pager. The three Loading callbacks fire only from the article-list loaders, and
     * most actions have one success and one error callback.
     */
    public interface IArticlePresenter {
        void showPublishedArticles(ArrayList<ArticleEntity> articleEntities, Page page);

        void showCollectedArticles(ArrayList<ArticleEntity> articleEntities, Page page);

        void showArticles(ArrayList<ArticleEntity> articleEntities, Page page);

        void showArticleDetail(ArticleDetailEntity articleDetail, Page page);

        void showDeleteCommentSuccess(String result);

        void showPublishArticleSuccess(String result);

        void showCountArticleShareSuccess(String result);

        void showCommentPublished(ArticleCommentEntity commentEntity);

        void showComments(ArrayList<ArticleCommentEntity> articleCommentEntities, Page page);

        void showUncollectSuccess(String result);

        void showLikeArticleSuccess(String result);

        void showArticlesError(ResponseResult result);

        void showCollectedArticlesError(ResponseResult result);

        void showPublishedArticlesError(ResponseResult result);

        void showLikeArticleError(ResponseResult result);

        void showPublishCommentError(ResponseResult result);

        void showUncollectError(ResponseResult result);

        void showCollectError(ResponseResult result);

        void showLikeCommentError(ResponseResult result);

        void showDetailLoadError(ResponseResult result);

        void showCountArticleShareError(ResponseResult result);

        void showDeleteCommentError(ResponseResult result);

        void showCommentsError(ResponseResult result);

        void showPublishArticleError(ResponseResult result);

        void showCollectSuccess(String result);

        void showLikeCommentSuccess(String result);

        void showArticlesLoading();

        void showPublishedArticlesLoading();

        void showCollectedArticlesLoading();
    }

    /**
     * Set once by the constructor; every subscriber below reports through it.
     */
    private IArticlePresenter view;

    public ArticlePresenter(IArticlePresenter view) {
        this.view = view;
    }

    /**
     * Publishes an article through publishArticle; the editor passes a null id for a new article.
     * Success is reported through showPublishArticleSuccess and errors through
     * showPublishArticleError.
     */
    public void publishArticle(String id, String title, String cover, String content, String screenshot, String commodityIds) {
        // All six values, including screenshot and commodityIds, are forwarded unchanged to
        // publishArticle. Because of the one-second delay, success arrives at least a second after
        // this call.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).publishArticle(id, title, cover, content, screenshot, commodityIds)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        // The reply's data string is what showPublishArticleSuccess receives; no
                        // article list is reloaded here.
                        view.showPublishArticleSuccess(entity.getData());
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showPublishArticleError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Loads one page of the article feed. With isRefresh true the request starts again at page 1.
     * With false it requests the current pageNumber without changing it; the counter moves only
     * when a page arrives.
     */
    public void loadArticles(boolean isRefresh) {
        if (isRefresh)
            pageNumber = 1;
        // pageNumber is read here, when the request is built, not when the delayed subscription
        // fires. Two calls made within the delay, before any page arrives, both ask for the same
        // page.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).listArticles(pageNumber)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<ArticleEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // handleResult is a plain method of this anonymous subscriber and is called
                    // only from onNext, so it runs once per delivered response.
                    void handleResult(JsonRetEntity<ArrayList<ArticleEntity>> entity) {
                        // The data and pager reach the view before the counter moves, so the view
                        // handles the page that was requested.
                        view.showArticles(entity.getData(), entity.getPager());

                        Log.d(TAG, "====stringJsonRetEntity" + entity.getPager().toPage);


                        // Because the counter advances only on a delivered page, a failed request
                        // leaves it unchanged and the next non-refresh call retries that page.
                        // Example: after pages 1 and 2 load, pageNumber is 3; if page 3 fails, the
                        // next loadArticles(false) asks for page 3 again.
                        pageNumber++;
                    }

                    @Override
                    public void onStart() {
                        // onStart runs as soon as subscribe is called, before the one-second
                        // delay, so the loading state appears at once.
                        view.showArticlesLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() may be null, so it is only dereferenced after a null
                        // check in this handler.
                        Log.d(TAG, "====onError" + e.getMessage());

                        // The error reaches the view before the login check, so the view is told
                        // even when the session has expired.
                        view.showArticlesError(ResponseResult.fromThrowable(e));

                        if (e.getMessage() != null && e.getMessage().contains("登录失效")) {
                            // Only the message text is matched, not an error code. Any failure
                            // whose message contains that fixed text fires the app-wide
                            // login-expired notification.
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
     * Pages through listCollectedArticles with the same rules as loadArticles: isRefresh true
     * restarts at page 1, and false asks for the current pageNumber.
     */
    public void loadCollectedArticles(boolean isRefresh) {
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
                        view.showCollectedArticles(entity.getData(), entity.getPager());

                        Log.d(TAG, "====stringJsonRetEntity" + entity.getPager().toPage);


                        // Incremented only after showCollectedArticles, so a failure keeps the
                        // same page number for a retry.
                        pageNumber++;
                    }

                    @Override
                    public void onStart() {
                        // Called at subscribe time, ahead of the one-second delay, as in
                        // loadArticles.
                        view.showCollectedArticlesLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "====onError" + e.getMessage());
                        // Unlike loadArticles, a failure here is only logged and shown; no
                        // login-expired broadcast is sent.
                        view.showCollectedArticlesError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<ArrayList<ArticleEntity>> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Pages through the comments of articleId. The page number is not tied to articleId, so a
     * caller moving to a different article has to pass isFirst true to start that article at page
     * 1.
     */
    public void loadArticleComments(String articleId, boolean isFirst) {
        if (isFirst)
            pageNumber = 1;
        // The article id and the current page both go to listArticleComments. There is no onStart
        // override here, so comment loading has no loading callback.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).listArticleComments(articleId, pageNumber)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<ArticleCommentEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<ArrayList<ArticleCommentEntity>> entity) {
                        view.showComments(entity.getData(), entity.getPager());

                        // Advanced after showComments, the same way as in the article-list
                        // loaders.
                        pageNumber++;
                    }


                    @Override
                    public void onError(Throwable e) {

                        Log.d(TAG, "===getArticleCommentList=" + "onError" + e.getMessage());

                        // Errors go to showCommentsError after a log line, and pageNumber is left
                        // as it was.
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
     * Articles published by targetUserId, which is sent as targetId. A true isFirst restarts at
     * page 1. Failures are reported through showPublishedArticlesError.
     */
    public void loadPublishedArticles(String targetUserId, boolean isFirst) {
        if (isFirst)
            pageNumber = 1;
        // The page number comes first here and targetUserId second, the reverse of the argument
        // order listArticleComments uses.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).listPublishedArticles(pageNumber, targetUserId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<ArticleEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<ArrayList<ArticleEntity>> entity) {
                        view.showPublishedArticles(entity.getData(), entity.getPager());

                        // Advances the counter only after the page has been handed to
                        // showPublishedArticles.
                        pageNumber++;
                    }


                    @Override
                    public void onStart() {
                        // Fires when subscribe is called, before the delayed request starts.
                        view.showPublishedArticlesLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // No log line and no login check on failure; only the view is told.
                        view.showPublishedArticlesError(ResponseResult.fromThrowable(e));
                    }

                    @Override
                    public void onNext(JsonRetEntity<ArrayList<ArticleEntity>> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Loads a single article by id. It neither reads nor changes pageNumber, so opening a detail
     * leaves every list's paging where it was.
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
                        // The reply's pager is passed along with the detail; this presenter never
                        // inspects it.
                        view.showArticleDetail(entity.getData(), entity.getPager());
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A single error callback covers every failure of the detail request.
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
     * Collects the article with this id. The reply's data string goes to showCollectSuccess and
     * any failure to showCollectError; uncollectArticle is the reverse call.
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
     * Success is reported through showUncollectSuccess and errors through showUncollectError.
     */
    public void uncollectArticle(String articleId) {
        // Takes the same kind of id as collectArticle. This presenter reloads nothing afterwards,
        // so the view updates any list on its own.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).uncollectArticle(articleId)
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

    /**
     * The article id is passed to likeArticle unchanged. Success goes to showLikeArticleSuccess and
     * errors to showLikeArticleError.
     */
    public void likeArticle(String articleId) {
        // Each call sends its own request, so two calls within the delay make two requests.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).likeArticle(articleId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showLikeArticleSuccess(entity.getData());
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showLikeArticleError(ResponseResult.fromThrowable(e));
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
     * showCountArticleShareSuccess or showCountArticleShareError.
     */
    public void countArticleShare(String articleId) {
        // The reply's data string is passed to showCountArticleShareSuccess as it comes.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).countArticleShare(articleId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showCountArticleShareSuccess(entity.getData());
                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showCountArticleShareError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * quoteId is the id of the comment being replied to, or null. The created comment entity is
     * handed to the view, so it can be inserted without reloading the comment list; errors go to
     * showPublishCommentError.
     */
    public void publishComment(String articleId, String comment, String quoteId) {

        // articleId, the comment text and quoteId go to postComment in that order.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).postComment(articleId, comment, quoteId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArticleCommentEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<ArticleCommentEntity> entity) {
                        // pageNumber is untouched, so the comment paging continues from where it
                        // was after the new comment is shown.
                        view.showCommentPublished(entity.getData());

                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showPublishCommentError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<ArticleCommentEntity> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Success is reported through showDeleteCommentSuccess and errors through
     * showDeleteCommentError.
     */
    public void deleteComment(String commentId) {

        // Only the comment id is sent. pageNumber is left unchanged, so the comment paging is not
        // adjusted for the removed entry.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).deleteComment(commentId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showDeleteCommentSuccess(entity.getData());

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
     * Calls reportArticle with the article id and the chosen report reason id. Both the result and
     * any error are dropped, so the view gets no callback either way.
     */
    public void reportArticle(String articleId, String reportId) {

        // Still registered with addToCycle like every other request, even though nothing uses its
        // outcome.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).reportArticle(articleId, reportId)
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
     * Calls reportComment with the comment id and the chosen report reason id. As in
     * reportArticle, the outcome is not forwarded to the view.
     */
    public void reportComment(String commentId, String reportId) {

        // Built the same way as reportArticle, with the comment id and the reason id passed
        // through unchanged to reportComment.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).reportComment(commentId, reportId)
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
     * Calls likeComment with the comment id. The result is reported through showLikeCommentSuccess
     * or showLikeCommentError.
     */
    public void likeComment(String commentId) {

        // The success data string goes straight to showLikeCommentSuccess. No like count is kept
        // here, so the view updates any total itself.
        addToCycle(ApiHelper.getInstance().createService(TalentService.class).likeComment(commentId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showLikeCommentSuccess(entity.getData());

                    }


                    @Override
                    public void onError(Throwable e) {
                        view.showLikeCommentError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }
}

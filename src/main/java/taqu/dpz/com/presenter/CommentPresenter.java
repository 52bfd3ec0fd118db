/*
 * Fetches pages of comments from the API for two lists, comments on a good and article comments by
 * a user, and hands each page, its pager and any error to an ICommentPresenter view. Each load
 * builds a service through ApiHelper and applies ApiHelper.applySchedulers. It also delays the
 * subscription by one second and registers it with addToCycle from PresenterBase. The single page
 * field decides which page each request asks for. Passing clear resets it to 1, and a successful
 * result moves it forward, with a different rule for each list.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.ArticleCommentEntity;
import com.jallavo.taquapi.pojo.GoodCommentEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.GoodService;
import com.jallavo.taquapi.services.user.ProfileService;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

/**
 * Shares one page counter between a good's comment list and a user's comment list, so loading one
 * list moves the page the other will ask for next.
 */
public class CommentPresenter extends PresenterBase {
    /**
     * Receives every result. It is set once in the constructor and used from the subscriber
     * callbacks.
     */
    private ICommentPresenter view;
    /**
     * Next page to request, starting at 1. It is read when a request is built and advanced only
     * when a result arrives, so two loads started before either returns both ask for the same
     * page.
     */
    private int page = 1;

    public CommentPresenter(ICommentPresenter view) {
        this.view = view;
    }

    public void loadGoodComments(String id, boolean clear) {
        // A refresh passes true to start again from page 1. False continues from wherever the last
        // result left the counter.
        if (clear) {
            page = 1;
        }
        // delaySubscription holds the request back by 1000 ms after subscribe, so results, errors
        // and finish callbacks all arrive at least a second after this call.
        addToCycle(ApiHelper.getInstance().createService(GoodService.class).loadGoodComments(id, page)
                .compose(ApiHelper.applySchedulers()).delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<GoodCommentEntity>>>() {


                    @Override
                    public void onCompleted()

                    {
                        view.onGoodListFinished();
                    }


                    @Override

                    public void onError(Throwable e)

                    {

                        view.showGoodError(ResponseResult.fromThrowable(e));
                        // The finish callback also runs after an error. Rx ends a stream with
                        // either onError or onCompleted, never both, so the view gets one finish
                        // signal per load either way.
                        view.onGoodListFinished();

                    }


                    @Override
                    public void onNext(JsonRetEntity<ArrayList<GoodCommentEntity>> articleEntityJsonRetEntity) {
                        handleResult(articleEntityJsonRetEntity);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();

                    }


                    public void handleResult(JsonRetEntity<ArrayList<GoodCommentEntity>> articleEntityJsonRetEntity) {


                        view.showGoodComments(articleEntityJsonRetEntity.getData(), articleEntityJsonRetEntity.getPager());
                        Log.d(TAG, "=======onListSuccess=====" + articleEntityJsonRetEntity.getData().size());
                        // Only a full page of 15 moves the counter. If page 1 returns 15 items,
                        // page becomes 2. If it returns 9 items, page stays at 1, so the next
                        // non-clearing load asks for page 1 again.
                        if (articleEntityJsonRetEntity.getData().size() == 15) {
                            page++;
                        }
                    }

                }));
    }

    /**
     * Same flow as the good comments, but with the article comments written by targetUserId, which
     * is sent as targetId (CommentActivity sends "" for the signed-in user's own comments).
     */
    public void loadUserComments(String targetUserId, boolean clear) {
        if (clear) {
            page = 1;
        }
        addToCycle(ApiHelper.getInstance().createService(ProfileService.class).getCommentList(targetUserId, page)
                .compose(ApiHelper.applySchedulers()).delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<ArticleCommentEntity>>>() {

                    @Override
                    public void onCompleted()

                    {
                        view.onUserCommentsFinished();
                    }


                    @Override

                    public void onError(Throwable e)

                    {

                        view.showUserCommentsError(ResponseResult.fromThrowable(e));
                        view.onUserCommentsFinished();

                    }


                    @Override
                    public void onNext(JsonRetEntity<ArrayList<ArticleCommentEntity>> articleEntityJsonRetEntity) {
                        handleResult(articleEntityJsonRetEntity);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();

                    }


                    public void handleResult(JsonRetEntity<ArrayList<ArticleCommentEntity>> articleEntityJsonRetEntity) {
                        view.showUserComments(articleEntityJsonRetEntity.getData(), articleEntityJsonRetEntity.getPager());
                        // Unlike the good list, any successful response advances the page,
                        // whatever its size. Loading page 3 with 4 items still sets page to 4.
                        page++;
                    }

                }));
    }

    /**
     * Callbacks the view implements. Each list has its own show, error and finished method, and
     * each list's finished method is called after success and after failure alike.
     */
    public interface ICommentPresenter {
        void showGoodComments(ArrayList<GoodCommentEntity> goodCommentEntities, Page pager);

        void showUserComments(ArrayList<ArticleCommentEntity> articleCommentEntities, Page pager);

        void onGoodListFinished();

        void onUserCommentsFinished();

        void showGoodError(ResponseResult result);

        void showUserCommentsError(ResponseResult result);
    }
}

/*
 * Drives the tryout screens: it requests the tryout list, one tryout's detail, a tryout's
 * applications and the evaluation articles, and it submits an application, all through
 * TryoutService. Each request method builds its call, passes it through
 * ApiHelper.applySchedulers(), delays subscription by one second and registers the resulting
 * Subscription with addToCycle. Results and errors reach the view only through
 * IGoodTryoutPresenter callbacks, and each error is first converted by
 * ResponseResult.fromThrowable. Paging state lives in two fields that persist between calls:
 * pageIndex, which both the tryout list and the applications list read, and articlePageIndex,
 * which only the articles use.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.ArticleEntity;
import com.jallavo.taquapi.pojo.GoodTryoutDetailEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.TryoutApplyEntity;
import com.jallavo.taquapi.pojo.TryoutEntity;
import com.jallavo.taquapi.services.TryoutService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

public class GoodTryoutPresenter extends PresenterBase {

    /**
     * Page counter starting at 1. It is read and advanced by loadTryoutApplies.
     */
    private int pageIndex = 1;
    /**
     * Page counter for loadArticles, starting at 1.
     */
    private int articlePageIndex = 1;
    /**
     * Receives every result and error; it is assigned once by the constructor and called from
     * inside the subscribers.
     */
    private IGoodTryoutPresenter view;

    public GoodTryoutPresenter(IGoodTryoutPresenter view) {
        this.view = view;
    }

    /**
     * Each request has its own error callback, so the view can tell which call failed, and the
     * list callbacks also receive the Page pager that came back with the data.
     */
    public interface IGoodTryoutPresenter {
        void showDetail(GoodTryoutDetailEntity data);

        void showTryouts(ArrayList<TryoutEntity> data, Page pager);

        void hideTryoutsLoading();

        void showTryoutApplies(ArrayList<TryoutApplyEntity> data, Page pager);

        void hideAppliesLoading();

        void showArticles(ArrayList<ArticleEntity> data, Page pager);

        void hideArticlesLoading();

        void showSubmitResult(String result);

        void onTryoutsError(ResponseResult error);

        void onDetailError(ResponseResult error);

        void onAppliesError(ResponseResult error);

        void onSubmitError(ResponseResult error);

        void onArticlesError(ResponseResult error);
    }

    public void loadTryouts() {
        // Sends the current pageIndex, which this method neither resets nor advances; its value is
        // whatever loadTryoutApplies last set, or 1 if that has never run.
        Subscription subscription = ApiHelper.getInstance().createService(TryoutService.class)
                .listTrials(pageIndex).compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonRetEntity<ArrayList<TryoutEntity>>) o);
                    }

                    @Override
                    public void onStart() {
                    }

                    // The loading indicator is hidden here and again in onError, so it is cleared
                    // whichever way the request ends.
                    @Override
                    public void onCompleted() {
                        view.hideTryoutsLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideTryoutsLoading();
                        view.onTryoutsError(ResponseResult.fromThrowable(e));
                    }

                    // Forwards the list and its pager unchanged; no counter moves after a tryout
                    // page.
                    void handleResult(JsonRetEntity<ArrayList<TryoutEntity>> result) {
                        view.showTryouts(result.getData(), result.getPager());
                    }
                });

        addToCycle(subscription);
    }

    public void loadTryoutDetail(String id) {
        // Fetches one tryout by id with no loading callbacks, so the view hears back only through
        // showDetail or onDetailError.
        Subscription subscription = ApiHelper.getInstance().createService(TryoutService.class)
                .getTrial(id).compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonRetEntity<GoodTryoutDetailEntity>) o);
                    }


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDetailError(ResponseResult.fromThrowable(e));
                    }

                    void handleResult(JsonRetEntity<GoodTryoutDetailEntity> result) {
                        view.showDetail(result.getData());
                    }

                });

        addToCycle(subscription);
    }


    /**
     * Loads one page of applications for tryout id. With refresh true it starts again from page 1.
     * Otherwise it continues from its counter.
     */
    public void loadTryoutApplies(boolean refresh,
                                  String id) {
        // Reset before the call is built, because listApplications reads pageIndex just below.
        if (refresh) {
            pageIndex = 1;
        }
        // pageIndex is passed by value when the call is built, so a counter change made by another
        // load before the delay ends does not alter this request.
        Subscription subscription = ApiHelper.getInstance().createService(TryoutService.class)
                .listApplications(pageIndex,id).compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonRetEntity<ArrayList<TryoutApplyEntity>>) o);
                    }

                    @Override
                    public void onStart() {
                        view.hideAppliesLoading();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // A failed page leaves pageIndex untouched, so the next call without refresh
                    // asks for the same page again.
                    @Override
                    public void onError(Throwable e) {
                        view.onAppliesError(ResponseResult.fromThrowable(e));
                    }

                    void handleResult(JsonRetEntity<ArrayList<TryoutApplyEntity>> result) {
                        view.showTryoutApplies(result.getData(), result.getPager());
                        // The next page comes from the server's pager, not from a local increment:
                        // with toPage 3 the next call asks for page 4. This runs after
                        // showTryoutApplies, so the view already has the data when the counter
                        // moves.
                        pageIndex = result.getPager().toPage + 1;
                    }
                });

        addToCycle(subscription);
    }

    public void submitTryoutApply(String trialId, String content, String phone, String address) {
        // Sends all four values unchanged; the reply's data string reaches the view through
        // showSubmitResult, and a failure goes through onSubmitError.
        Subscription subscription = ApiHelper.getInstance().createService(TryoutService.class)
                .applyTrial(trialId, content, phone, address).compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonRetEntity<String>) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSubmitError(ResponseResult.fromThrowable(e));
                    }

                    void handleResult(JsonRetEntity<String> result) {
                        view.showSubmitResult(result.getData());
                    }
                });
        addToCycle(subscription);


    }


    /**
     * Loads one page of evaluation articles. With refresh true it restarts at page 1, and it
     * keeps its own counter.
     */
    public void loadArticles(boolean refresh) {
        if (refresh) {
            articlePageIndex = 1;
        }
        // Reads articlePageIndex as it stands now: after two successful loads without a refresh it
        // is 3, so page 3 is requested.
        Subscription subscription = ApiHelper.getInstance().createService(TryoutService.class)
                .listEvaluations(articlePageIndex).compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonRetEntity<ArrayList<ArticleEntity>>) o);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                        view.hideArticlesLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hidden before the error is reported, mirroring onCompleted, so the
                        // indicator does not stay up after a failure.
                        view.hideArticlesLoading();

                        view.onArticlesError(ResponseResult.fromThrowable(e));
                    }

                    void handleResult(JsonRetEntity<ArrayList<ArticleEntity>> result) {
                        // The counter moves only after a page arrives, so a failed load retries
                        // the same page on the next call without refresh.
                        view.showArticles(result.getData(), result.getPager());
                        // This advances the article counter only.
                        articlePageIndex++;
                    }
                });

        addToCycle(subscription);
    }

}

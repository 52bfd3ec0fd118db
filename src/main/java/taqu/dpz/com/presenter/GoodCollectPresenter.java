/*
 * Loads the user's collected goods page by page and collects or uncollects a single good,
 * reporting each outcome to the view through IGoodCollectPresenter. The list load keeps a page
 * counter on the presenter, while the two actions keep no state. All three requests are subscribed
 * one second after the call. A failed collect also checks the error message for an expired login
 * and, when it finds one, notifies GlobalLocalBroadCastManager.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.GoodService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;

public class GoodCollectPresenter extends PresenterBase {
    /**
     * Next page to ask for. It starts at 1 and is changed only by loadCollections and its reply.
     */
    private int page=1;
    private IGoodCollectPresenter view;

    public interface IGoodCollectPresenter{
        void onCollectionsFinished();
        void showCollections(ArrayList<GoodEntity> goods, Page page);
        void showCollectionsError(ResponseResult error);
        void showCollectError(ResponseResult error);
        void onCollectSuccess(String result);
        void showCancelCollectError(ResponseResult error);
        void onCancelCollectSuccess(String result);
    }

    public GoodCollectPresenter(IGoodCollectPresenter view){
        this.view =view;
    }

    /**
     * A refresh starts again at page 1; each page answered moves the counter to the next one.
     */
    public void loadCollections(boolean refresh){
        if (refresh ==true){
            this.page=1;
        }
        // After a failed request the counter stays put, so the next non-refresh call asks for the
        // same page again.
        addToCycle(ApiHelper.getInstance().createService(GoodService.class).loadCollectedGoods(this.page)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showCollectionsError(ResponseResult.fromThrowable(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<ArrayList<GoodEntity>>) o);
                    }

                    @Override
                    public void onStart() {
                        view.onCollectionsFinished();
                    }

                    public void handleResponse(JsonRetEntity<ArrayList<GoodEntity>> data){
                        view.showCollections(data.getData(),data.getPager()); page++;
                    }
                }));
    }

    public void collectGood(String goods_id){
        addToCycle(ApiHelper.getInstance().createService(GoodService.class).collectGood(goods_id)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<String>) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told of the failure first, whatever the message. The login
                        // check below only adds a broadcast.
                        view.showCollectError(ResponseResult.fromThrowable(e));
                        // the server reports an expired login in the error message
                        if (e.getMessage() != null && e.getMessage().contains("登录失效")){
                            // Reached only for a non-null message containing that text, after
                            // showCollectError has already run.
                            GlobalLocalBroadCastManager.getInstance().notifyLoginExpired();
                        }
                    }

                    public void handleResponse(JsonRetEntity<String> data){
                        view.onCollectSuccess(data.getData());
                    }
                }));
    }

    public void cancelCollectGood(String goods_id){
        // Unlike collectGood, a failure here reaches only showCancelCollectError, and the message
        // is not checked for an expired login.
        addToCycle(ApiHelper.getInstance().createService(GoodService.class).uncollectGood(goods_id)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<String>) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showCancelCollectError(ResponseResult.fromThrowable(e));
                    }

                    public void handleResponse(JsonRetEntity<String> data){
                        // The view gets the data string of the reply and nothing else.
                        view.onCancelCollectSuccess(data.getData());
                    }
                }));
    }

}

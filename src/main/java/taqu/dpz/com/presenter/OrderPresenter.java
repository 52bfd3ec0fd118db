/*
 * Handles orders through OrderService: a paged order list, one order's detail, and the cancel,
 * delete and comment actions on a given order. Every request is delayed by one second after
 * subscription, and its Subscription is registered with addToCycle. Only the list holds state, in
 * pageIndex, which a refresh resets to 1 and each successful page advances. Each action reports
 * success and failure through its own IOrderPresenter callbacks, and the detail request also
 * broadcasts a login-expired notice when its error message carries a marker text.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.OrderEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.OrderService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;

public class OrderPresenter extends PresenterBase {
    /**
     * Receives all results; set once by the constructor.
     */
    private IOrderPresenter view;
    /**
     * Next list page to request; used only by loadOrders.
     */
    private int pageIndex = 1;

    public OrderPresenter(IOrderPresenter view) {
        this.view = view;
    }

    /**
     * hideLoading is tied to the list request alone; the single-order calls do not call it.
     */
    public interface IOrderPresenter {
        void hideLoading();

        void showOrderDetail(OrderEntity data);

        void onOrderDetailError(ResponseResult result);

        void showCancelResult(String data);

        void showOrders(ArrayList<OrderEntity> data, Page pager);

        void onOrdersError(ResponseResult error);

        void showDeleteResult(String data);

        void onCancelError(ResponseResult error);

        void showCommentResult(String data);

        void onDeleteError(ResponseResult error);

        void onCommentError(ResponseResult error);
    }

    public void loadOrders(boolean refresh) {
        // Reset before loadOrderList reads the counter, so a refresh asks for page 1.
        if (refresh) {
            pageIndex = 1;
        }
        Subscription subscription = ApiHelper.getInstance().createService(OrderService.class)
                .loadOrderList(pageIndex).compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonRetEntity<ArrayList<OrderEntity>>) o);
                    }

                    @Override
                    public void onStart() {
                    }

                    // hideLoading runs here and in onError, so the list's indicator is cleared
                    // whether the request ends normally or fails.
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onOrdersError(ResponseResult.fromThrowable(e));
                    }

                    void handleResult(JsonRetEntity<ArrayList<OrderEntity>> result) {
                        view.showOrders(result.getData(), result.getPager());
                        // Advanced only after the view has the page: a refresh requests page 1 and
                        // leaves 2, while a failed load keeps the counter, so the next call
                        // retries the same page.
                        pageIndex++;
                    }
                });
        addToCycle(subscription);

    }

    public void loadOrderDetail(String id) {
        // Loads one order by id; the single OrderEntity goes to showOrderDetail.
        Subscription subscription = ApiHelper.getInstance().createService(OrderService.class)
                .loadOrderDetail(id).compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonRetEntity<OrderEntity>) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets the error before the check below, so it is notified even
                        // when the login-expired broadcast also fires.
                        view.onOrderDetailError(ResponseResult.fromThrowable(e));

                        // getMessage() is checked for null first, because calling contains on a
                        // null message would throw; only messages carrying the marker text trigger
                        // notifyLoginExpired.
                        if (e.getMessage() != null && e.getMessage().contains("登录失效")) {
                            GlobalLocalBroadCastManager.getInstance().notifyLoginExpired();
                        }
                    }

                    void handleResult(JsonRetEntity<OrderEntity> result) {
                        view.showOrderDetail(result.getData());
                    }
                });

        addToCycle(subscription);
    }

    /**
     * Cancels order id. Success is reported through showCancelResult and failure through
     * onCancelError.
     */
    public void cancelOrder(String id) {
        // Cancels with only the id; the server's reply string is passed through without
        // inspection.
        Subscription subscription = ApiHelper.getInstance().createService(OrderService.class)
                .cancelOrder(id).compose(ApiHelper.applySchedulers())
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
                        view.onCancelError(ResponseResult.fromThrowable(e));
                    }

                    void handleResult(JsonRetEntity<String> result) {
                        view.showCancelResult(result.getData());
                    }
                });

        addToCycle(subscription);

    }

    /**
     * Deletes order orderId through the service's deleteOrder. Success goes to showDeleteResult
     * and failure goes to onDeleteError.
     */
    public void deleteOrder(String orderId) {
        Subscription subscription = ApiHelper.getInstance().createService(OrderService.class)
                .deleteOrder(orderId).compose(ApiHelper.applySchedulers())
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
                        view.onDeleteError(ResponseResult.fromThrowable(e));
                    }

                    // Passes the reply data as is; pageIndex is not touched, so any list refresh
                    // after a delete is left to the view.
                    void handleResult(JsonRetEntity<String> result) {
                        view.showDeleteResult(result.getData());
                    }
                });
        addToCycle(subscription);

    }


    /**
     * Posts a review of item specId of order orderId: the score, the comma-separated keyword tags,
     * the text and the comma-separated image URLs, passed unchanged to the service's commentOrder.
     * Success goes to showCommentResult and failure goes to onCommentError.
     */
    public void commentOrder(String orderId, String specId, String score, String keyword, String content, String imgList) {
        // All six arguments go through unchanged, with no check of the score or of the
        // comma-separated strings.
        Subscription subscription = ApiHelper.getInstance().createService(OrderService.class)
                .commentOrder(orderId, specId, score, keyword, content, imgList).compose(ApiHelper.applySchedulers())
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
                        view.onCommentError(ResponseResult.fromThrowable(e));

                    }

                    // Forwards the reply's data string to showCommentResult; nothing else is
                    // updated.
                    void handleResult(JsonRetEntity<String> result) {
                        view.showCommentResult(result.getData());

                    }
                });

        addToCycle(subscription);

    }


}

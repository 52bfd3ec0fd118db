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

/**
 * Presenter for the order list, order detail, and the cancel, delete and comment actions.
 */
public class OrderPresenter extends PresenterBase {
    private IOrderPresenter view;
    /**
     * Page counter for loadOrders only. It starts at 1 and advances after each successful page.
     */
    private int pageIndex = 1;

    public OrderPresenter(IOrderPresenter view) {
        this.view = view;
    }

    public interface IOrderPresenter {
        void hideLoading();

        void showOrderDetail(OrderEntity data);

        void onOrderDetailError(ResponseResult result);

        void showSubmitResult(String data);

        void showOrders(ArrayList<OrderEntity> data, Page pager);

        void onOrdersError(ResponseResult error);

        void showCancelResult(String data);

        void onCancelError(ResponseResult error);

        void showConfirmResult(String data);

        void onConfirmError(ResponseResult error);

        void onSubmitError(ResponseResult error);
    }

    /**
     * Loads one page of orders, or page 1 when refresh is true.
     */
    public void loadOrders(boolean refresh) {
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
                        // A failed request leaves the counter unchanged, so the same page is
                        // retried.
                        pageIndex++;
                    }
                });
        addToCycle(subscription);

    }

    /**
     * Loads one order by id. It uses no paging.
     */
    public void loadOrderDetail(String id) {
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
                        view.onOrderDetailError(ResponseResult.fromThrowable(e));

                        // A failure whose message contains this fixed text also sends the
                        // login-expired broadcast, after the view has been told about the error.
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
     * Cancels order id. Success is reported through showSubmitResult and failure through
     * onCancelError.
     */
    public void cancelOrder(String id) {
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
                        // The success path uses showSubmitResult, not showCancelResult.
                        view.showSubmitResult(result.getData());
                    }
                });

        addToCycle(subscription);

    }

    /**
     * Calls the service's deleteOrder with orderId. Success goes to showCancelResult and failure
     * goes to onConfirmError.
     */
    public void confirmOrder(String orderId) {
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
                        view.onConfirmError(ResponseResult.fromThrowable(e));
                    }

                    void handleResult(JsonRetEntity<String> result) {
                        view.showCancelResult(result.getData());
                    }
                });
        addToCycle(subscription);

    }


    /**
     * Posts a comment on order id with its rating fields, passed unchanged to commentOrder.
     * Success goes to showConfirmResult and failure goes to onSubmitError.
     */
    public void submitOrder(String id, String content, String bad_spot, String bad_color, String size, String size_sugges) {
        Subscription subscription = ApiHelper.getInstance().createService(OrderService.class)
                .commentOrder(id, content, bad_spot, bad_color, size, size_sugges).compose(ApiHelper.applySchedulers())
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
                        view.showConfirmResult(result.getData());

                    }
                });

        addToCycle(subscription);

    }


}

/*
 * Handles the shopping cart: loading it, adding one spec with a quantity, removing one entry and
 * emptying it. Each action goes through a CarService request built by ApiHelper, run through the
 * shared schedulers, delayed by one second and registered with addToCycle. Every outcome goes back
 * through one ICarPresenter callback, and the presenter keeps no state besides the view. Only
 * adding checks a failure for the login-expired text and then triggers the global broadcast.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.CarEntity;
import com.jallavo.taquapi.pojo.CommodityEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.CarService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

import taqu.dpz.com.broadcast.GlobalLocalBroadCastManager;

public class CarPresenter extends PresenterBase {
    /**
     * Callbacks for the cart screen. This presenter issues no loading callbacks, so any progress
     * display belongs to the screen.
     */
    public interface ICarPresenter {
        void showCart(ArrayList<CarEntity> carList);

        void showAddSuccess(String msg);

        void showAddError(ResponseResult result);

        void showRemoveSuccess(String msg);

        void showLoadError(ResponseResult result);

        void showClearSuccess(String msg);

        void showRemoveError(ResponseResult result);

        void showClearError(ResponseResult result);
    }

    /**
     * Set once by the constructor; all four requests report here.
     */
    private ICarPresenter view;

    public CarPresenter(ICarPresenter view) {
        this.view = view;
    }

    /**
     * The cart list is requested with a null argument. Errors are reported through
     * showLoadError.
     */
    public void loadCart() {

        // Subscription is delayed one second, so the cart arrives at least a second after the
        // call.
        addToCycle(ApiHelper.getInstance().createService(CarService.class).loadCarList(null)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<CarEntity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<ArrayList<CarEntity>> entity) {
                        // The list from the reply is passed on as getData returns it.
                        view.showCart(entity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<ArrayList<CarEntity>> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Builds a one-item JSON array of CommodityEntity for spec specId. The id is sent as a string.
     */
    public void addToCart(int specId, int commodityQuantity) {
        // Sized for one element, since every call sends exactly one item.
        ArrayList<CommodityEntity> commodityEntities = new ArrayList(1);
        // Concatenation turns the int specId into a string, and a quantity of zero or less is sent
        // as 1. Example: addToCart(42, 0) sends one entity for spec "42" with quantity 1, while
        // addToCart(42, 3) sends quantity 3.
        commodityEntities.add(new CommodityEntity(specId + "", commodityQuantity > 0 ? commodityQuantity : 1));


        // Gson turns the one-element list into a JSON array string, which is the only argument
        // addToCar takes. Its field names come from CommodityEntity.
        addToCycle(ApiHelper.getInstance().createService(CarService.class).addToCar(ApiHelper.getInstance().getGson().toJson(commodityEntities))
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showAddSuccess(entity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told of the error first, before the login-expired check.
                        view.showAddError(ResponseResult.fromThrowable(e));
                        // A message containing this fixed text also fires the global login-expired
                        // broadcast; a null message does not.
                        if (e.getMessage() != null && e.getMessage().contains("登录失效")) {
                            GlobalLocalBroadCastManager.getInstance().notifyLoginExpired();
                        }
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Removes the cart entry of spec specId. Errors are reported through showRemoveError.
     */
    public void removeFromCart(String specId) {

        // Here the spec id is a String, whereas addToCart takes an int and converts it itself.
        addToCycle(ApiHelper.getInstance().createService(CarService.class).removeFromCar(specId)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showRemoveSuccess(entity.getData());

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showRemoveError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }
    /**
     * Empties the whole cart with a null argument. Errors are reported through showClearError.
     */
    public void clearCart() {


        // On success the reply's data string goes to showClearSuccess; the cart is not reloaded
        // here.
        addToCycle(ApiHelper.getInstance().createService(CarService.class).emptyCar(null)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showClearSuccess(entity.getData());

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showClearError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }
}

/*
 * Drives the address-book screens. Each public method builds one AddressService request through
 * ApiHelper, applies the shared scheduler transformer, delays subscription by one second and
 * registers the subscription with addToCycle from the base class. Results come back only through
 * the IAddressPresenter callbacks held in view: each operation has one success callback and one
 * error callback. The loaded list is the only non-string result. The presenter keeps no state
 * between calls, so the methods can be called in any order, and nothing here stops several
 * requests from running at once.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.AddressEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.AddressService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class AddressPresenter extends PresenterBase {
    /**
     * Callbacks the address screen implements. Success callbacks receive the data string from the
     * server's reply, and error callbacks receive a ResponseResult built from the thrown error.
     * Only the list load calls hideLoading.
     */
    public interface IAddressPresenter {
        void showAddressList(ArrayList<AddressEntity> addresses);
        void showLoadError2(ResponseResult result);
        void showAddSuccess2(String msg);
        void showAddError2(ResponseResult result);
        void showUpdateSuccess(String msg);
        void showUpdateError(ResponseResult result);
        void showDeleteSuccess(String msg);
        void showDeleteError(ResponseResult result);
        void showDefaultSuccess(String msg);
        void showDefaultError(ResponseResult result);
        void hideLoading();

    }

    /**
     * Set once by the constructor; every subscriber below calls into it when its request finishes.
     */
    private IAddressPresenter view;

    public AddressPresenter(IAddressPresenter view) {
        this.view = view;
    }

    public void loadAddressList() {

        // loadAddressList is called with null as its only argument. delaySubscription postpones
        // subscribing to the request by 1000 ms, so the list and hideLoading arrive no sooner than
        // one second after this call.
        addToCycle(ApiHelper.getInstance().createService(AddressService.class).loadAddressList(null)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<AddressEntity>>>() {
                    @Override
                    public void onCompleted() {
                        // A stream ends with either onCompleted or onError, never both, so
                        // hideLoading runs exactly once per load whichever way the load ends.
                        view.hideLoading();
                    }

                    void handleResult(JsonRetEntity<ArrayList<AddressEntity>> entity) {
                        // The list is handed over as getData returns it. It arrives through
                        // onNext, before onCompleted hides the loading indicator.
                        view.showAddressList(entity.getData());
                    }
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        view.hideLoading();
                        // hideLoading runs first, so the indicator is cleared before the error is
                        // shown.
                        view.showLoadError2(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<ArrayList<AddressEntity> > jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }
    /**
     * Saves a new address by passing all seven fields to saveAddress in this order, with the same
     * one-second delay as loadAddressList. Unlike the list load, neither outcome calls
     * hideLoading.
     */
    public void addAddress(String consignee, String mobile, String province, String city, String district, String address, String sign_building) {
        addToCycle(ApiHelper.getInstance().createService(AddressService.class).saveAddress(consignee, mobile, province, city, district, address, sign_building)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showAddSuccess2(entity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showAddError2(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }

    /**
     * Works like addAddress, with the address id passed first to updateAddress. The outcome goes
     * to showUpdateSuccess or showUpdateError.
     */
    public void updateAddress(String id, String consignee, String mobile, String province, String city, String district, String address, String sign_building) {
        addToCycle(ApiHelper.getInstance().createService(AddressService.class).updateAddress(id, consignee, mobile, province, city, district, address, sign_building)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showUpdateSuccess(entity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showUpdateError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }
    /**
     * Deletes the address with this id. The reply's data string goes to showDeleteSuccess, and
     * this presenter does not reload the list afterwards.
     */
    public void deleteAddress(String id) {
        addToCycle(ApiHelper.getInstance().createService(AddressService.class).deleteAddress(id)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showDeleteSuccess(entity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showDeleteError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }
    /**
     * Marks the address with this id as the default. The reply goes to showDefaultSuccess or
     * showDefaultError, and nothing is reloaded here.
     */
    public void setDefaultAddress(String id) {
        addToCycle(ApiHelper.getInstance().createService(AddressService.class).setDefaultAddress(id)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(JsonRetEntity<String> entity) {
                        view.showDefaultSuccess(entity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showDefaultError(ResponseResult.fromThrowable(e));
                    }


                    @Override
                    public void onNext(JsonRetEntity<String> jsonRetEntity) {
                        handleResult(jsonRetEntity);
                    }
                })
        );
    }
}

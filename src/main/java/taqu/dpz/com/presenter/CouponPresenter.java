/*
 * Loads pages of coupons for a given price and passes each page, or the failure, to the view
 * through ICouponPresenter. A page counter on the presenter picks the page to ask for. A refresh
 * resets it to 1, and each page that arrives moves it on by one, so repeated non-refresh calls
 * walk forward through the list.
 */
package taqu.dpz.com.presenter;

import android.util.Log;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.CouponEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.user.ProfileService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class CouponPresenter extends PresenterBase {
    /**
     * Starts at 0, so a non-refresh call made before any refresh asks for page 0.
     */
    private int page;
    private ICouponPresenter view;

    public interface ICouponPresenter{
        void onCouponsFinished();
        void showCoupons(ArrayList<CouponEntity> result, Page page);
        void showCouponsError(ResponseResult error);
    }

    public CouponPresenter(ICouponPresenter view){
        this.view=view;
    }

    public void loadCoupons(boolean refresh,float price){
        if (refresh){
            this.page=1;
        }
        // The price is cut to a whole number first, so 19.99 asks for 19, and the request is
        // subscribed one second after this call.
        addToCycle(ApiHelper.getInstance().createService(ProfileService.class).getCouponList(this.page,(int)price)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showCouponsError(ResponseResult.fromThrowable(e));
                        Log.e(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<ArrayList<CouponEntity>>) o);
                    }

                    public void handleResponse(JsonRetEntity<ArrayList<CouponEntity>> data){
                        view.showCoupons(data.getData(),data.getPager());
                        page++;
                    }

                    @Override
                    public void onStart() {
                        view.onCouponsFinished();
                    }
                }));
    }
}

/*
 * Sends one order-creation request built from a good, SKU, quantity, address, coupon and remarks.
 * It reports the created order, or the failure, to the view through ICreatOrderPresenter. Unlike
 * the list loads, this request is not delayed by a second.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.OrderCreatEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.order.PayService;

import rx.Subscriber;

public class CreatOrderPresenter extends PresenterBase {
    private ICreatOrderPresenter view;
    private int page=1;

    public interface ICreatOrderPresenter{
        void showOrder(OrderCreatEntity order);
        void showOrderError(Throwable error);
    }

    public CreatOrderPresenter(ICreatOrderPresenter view){
        this.view=view;
    }

    public void createOrder(String goodsId,String skuId,int quantity,String addressId,String couponId,String remarks){
        // The service takes its arguments in another order than this method (coupon and address
        // before quantity, SKU last), so this mapping must be kept whenever either signature
        // changes.
        addToCycle(ApiHelper.getInstance().createService(PayService.class).createOrder(goodsId,couponId,addressId,quantity,skuId,remarks)
                .compose(ApiHelper.applySchedulers()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showOrderError(ResponseResult.fromThrowable(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<OrderCreatEntity>)o);
                    }

                    public void handleResponse(JsonRetEntity<OrderCreatEntity> data){
                        // Only the order inside the reply's data reaches the view.
                        view.showOrder(data.getData());
                    }
                }));
    }

}

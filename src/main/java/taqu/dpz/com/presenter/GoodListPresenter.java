/*
 * Loads goods by category page by page, plus a separate recommended list, passing each to the view
 * through IGoodListPresenter. Only the category list is paged: its counter resets on refresh and
 * advances when a page arrives. Both requests are subscribed one second after the call.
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

public class GoodListPresenter extends PresenterBase {
    private IGoodListPresenter view;
    /**
     * Shared by every category, so switching categoryId without a refresh keeps counting from the
     * previous category's page.
     */
    private int page=1;

    public interface IGoodListPresenter{
        void onGoodsFinished();
        void showRecommendedGoods(ArrayList<GoodEntity> goods);
        void showGoods(ArrayList<GoodEntity> result, Page page);
        void showRecommendedError(ResponseResult error);
        void showGoodsError(ResponseResult error);
    }

    public GoodListPresenter(IGoodListPresenter view){
        this.view=view;
    }

    public void loadGoods(String categoryId,boolean isRefresh){
        if (isRefresh){
            this.page=1;
        }
        addToCycle(ApiHelper.getInstance().createService(GoodService.class).loadGoodsByCategory(categoryId,this.page)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // onGoodsFinished is sent on both endings: here after a normal end, and in
                        // onError before the error itself. The view hears it whichever way the
                        // request ends.
                        view.onGoodsFinished();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onGoodsFinished();
                        view.showGoodsError(ResponseResult.fromThrowable(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<ArrayList<GoodEntity>>)o);
                    }

                    public void handleResponse(JsonRetEntity<ArrayList<GoodEntity>> data){
                        view.showGoods(data.getData(),data.getPager());
                        // Advancing only on success means a retry after an error asks for the same
                        // page. If pages 1 and 2 arrive and page 3 fails, the next call asks for
                        // page 3 again.
                        page++;
                    }

                    @Override
                    public void onStart() {
                    }
                }));
    }

    public void loadRecommendedGoods(){
        // Keeps no page counter, so each call is a fresh request whose list goes straight to the
        // view.
        addToCycle(ApiHelper.getInstance().createService(GoodService.class).loadRecommendGoods(null)
                .compose(ApiHelper.applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((JsonRetEntity<ArrayList<GoodEntity>>) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showRecommendedError(ResponseResult.fromThrowable(e));
                    }

                    public void handleResponse(JsonRetEntity<ArrayList<GoodEntity>> data){
                        view.showRecommendedGoods(data.getData());
                    }
                }));
    }

}

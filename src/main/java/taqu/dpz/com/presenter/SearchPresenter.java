/*
 * Fetches the search page's hot words and pages through goods that match a keyword. Hot words go
 * to the ISearchPresenter view and goods results go to the ISearchList listener, and both requests
 * start one second after subscription. The pageIndex field is the only state shared between calls
 * of search: refresh resets it to 1 and a full page moves it forward. The keyword is not stored,
 * so it must be passed again on each call.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.apiInterface.ISearchList;
import com.jallavo.taquapi.pojo.GoodEntity;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.services.SearchService;

import lantevan.util.Log;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

public class SearchPresenter extends PresenterBase {

    public void loadHotWords(){
        Subscription s= ApiHelper.getInstance().createService(SearchService.class).loadHotWords(null)
                .compose(ApiHelper.<JsonRetEntity<ArrayList<String>>>applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onHotWordsError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<ArrayList<String>> ret) {
                        handleResult(ret);
                    }

                    private void handleResult(JsonRetEntity<ArrayList<String>> ret){
                        view.onHotWordsLoaded(ret.getData());
                    }
                });

        addToCycle(s);
    }

    public void search(boolean refresh,String keyWord ){
        // A refresh restarts from page 1. Without it, the request uses whatever page the previous
        // full result advanced to.
        if(refresh){
            pageIndex =1;
        }
        Subscription s= ApiHelper.getInstance().createService(SearchService.class).searchGoods(keyWord,pageIndex)
                .compose(ApiHelper.<JsonRetEntity<ArrayList<GoodEntity>>>applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<ArrayList<GoodEntity>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        list.onListError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<ArrayList<GoodEntity>> ret) {
                        handleResult(ret);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart fires at subscribe time, before the one-second delay, so the
                        // list can show its loading state immediately.
                        list.onListStart();
                    }

                    private void handleResult(JsonRetEntity<ArrayList<GoodEntity>> ret){
                        list.onListLoaded(ret.getData(),ret.getPager());
                        Log.d(TAG,"======="+"onListSuccess"+"====="+ret.getData().size());
                        // a full page of 15 means the next page can be requested
                        if(ret.getData().size()==15){
                            pageIndex+=1;
                        }
                    }
                });
        addToCycle(s);
    }

    private ISearchPresenter view;
    ISearchList list;

    public SearchPresenter(ISearchPresenter view, ISearchList list) {
        this.view = view;
        this.list = list;
    }

    /**
     * Starts at 1 and is changed only by search. It is not reset when the keyword changes unless
     * refresh is true.
     */
    private int pageIndex=1;

    public interface ISearchPresenter{
        void onHotWordsLoaded(ArrayList<String> words);
        void onHotWordsError(ResponseResult error);
    }


}

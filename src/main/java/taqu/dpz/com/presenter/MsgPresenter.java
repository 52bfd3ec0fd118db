/*
 * Loads messages page by page through MsgService.loadMessageList and passes each page, with its
 * pager, to the view. pageIndex holds state between calls: a refresh resets it to 1, and each
 * successful page moves it forward by one. No subscription delay is applied, and the Subscription
 * is registered with addToCycle.
 */
package taqu.dpz.com.presenter;

import android.util.Log;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.MsgEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;

public class MsgPresenter extends PresenterBase {

    private IMsgPresenter view;
    /**
     * Next page to request; starts at 1.
     */
    private int pageIndex = 1;

    public MsgPresenter(IMsgPresenter view) {
        this.view = view;
    }

    public interface IMsgPresenter {
        void showMessages(ArrayList<MsgEntity> data, Page pager);
        void showLoading();
        void onMessagesError(ResponseResult error);
    }


    public void loadMessages(boolean refresh) {
        // Resetting before the call is built makes a refresh request page 1, however far earlier
        // loads went.
        if (refresh) {
            pageIndex = 1;
        }
        Subscription subscription = ApiHelper.getInstance().createService(com.jallavo.taquapi.services.MsgService.class)
                .loadMessageList(pageIndex)
                .compose(ApiHelper.applySchedulers())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonRetEntity<ArrayList<MsgEntity>>) o);
                    }

                    @Override
                    public void onStart() {
                        // Runs before the request starts, so the loading state shows while it runs.
                        view.showLoading();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onMessagesError(ResponseResult.fromThrowable(e));
                        // Logged after the view is notified; TAG is not declared in this class, so
                        // it is inherited.
                        Log.e(TAG, "onError: "+e.getMessage() );
                    }

                    void handleResult(JsonRetEntity<ArrayList<MsgEntity>> result) {
                        view.showMessages(result.getData(), result.getPager());
                        // Moves only on success: starting from 1, two loads without refresh ask
                        // for pages 1 and 2 and leave the counter at 3, while a failed load leaves
                        // it as it was, so the same page is asked for again.
                        pageIndex++;
                    }
                });

        addToCycle(subscription);

    }
}

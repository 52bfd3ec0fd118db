/*
 * Loads notices page by page through MsgService.loadNoticeList and hands each page, with its
 * pager, to the view. The pageIndex counter persists between calls, goes back to 1 on refresh and
 * grows by one after each successful page. The request is subscribed without delay, and its
 * Subscription is passed to addToCycle.
 */
package taqu.dpz.com.presenter;

import android.util.Log;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.NoticeEntity;
import com.jallavo.taquapi.pojo.Page;
import com.jallavo.taquapi.pojo.ResponseResult;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;

public class NoticePresenter extends PresenterBase {

    private INoticePresenter view;
    /**
     * Page the next load will request; it stays 1 until a page has arrived.
     */
    private int pageIndex = 1;

    public NoticePresenter(INoticePresenter view) {
        this.view = view;
    }

    public interface INoticePresenter {
        void showNotices(ArrayList<NoticeEntity> data, Page pager);
        void showLoading();
        void onNoticesError(ResponseResult error);
    }


    public void loadNotices(boolean refresh) {
        // A refresh sets the counter back before loadNoticeList reads it, so page 1 is requested.
        if (refresh) {
            pageIndex = 1;
        }

        Subscription subscription = ApiHelper.getInstance().createService(com.jallavo.taquapi.services.MsgService.class)
                .loadNoticeList(pageIndex)
                .compose(ApiHelper.applySchedulers())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((JsonRetEntity<ArrayList<NoticeEntity>>) o);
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
                        view.onNoticesError(ResponseResult.fromThrowable(e));
                        // The view hears of the failure first; the message is then logged under
                        // the inherited TAG.
                        Log.e(TAG, "onError: "+e.getMessage() );
                    }

                    void handleResult(JsonRetEntity<ArrayList<NoticeEntity>> result) {
                        view.showNotices(result.getData(), result.getPager());
                        // Advanced after the view has the page: a first load requests page 1 and
                        // leaves 2, while after an error the counter is unchanged, so the next
                        // load repeats that page.
                        pageIndex++;
                    }
                });

        addToCycle(subscription);
    }
}

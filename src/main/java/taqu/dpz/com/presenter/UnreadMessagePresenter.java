/*
 * Fetches the unread chat message count from ChatService one second after subscription. The
 * response's data goes to the IUnreadMessagePresenter view, and any failure is reported to its
 * error callback as a ResponseResult. The Subscription goes to addToCycle, and each call of
 * loadUnreadCount starts a separate request.
 */
package taqu.dpz.com.presenter;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UnreadMessageCountEntity;
import com.jallavo.taquapi.services.ChatService;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

public class UnreadMessagePresenter extends PresenterBase {
    public void loadUnreadCount(){
        // loadUnreadCount is given null as its single argument, and delaySubscription holds the
        // request back 1000 ms.
        Subscription s= ApiHelper.getInstance().createService(ChatService.class).loadUnreadCount(null)
                .compose(ApiHelper.<JsonRetEntity<UnreadMessageCountEntity>>applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<UnreadMessageCountEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onUnreadError(ResponseResult.fromThrowable(t));
                    }

                    @Override
                    public void onNext(JsonRetEntity<UnreadMessageCountEntity> ret) {
                        handleResult(ret);
                    }

                    private void handleResult(JsonRetEntity<UnreadMessageCountEntity> ret){
                        view.onUnreadLoaded(ret.getData());
                    }
                });
        addToCycle(s);
    }

    public interface IUnreadMessagePresenter{
        void onUnreadLoaded(UnreadMessageCountEntity entity);
        void onUnreadError(ResponseResult error);
    }

    private IUnreadMessagePresenter view;

    public UnreadMessagePresenter(IUnreadMessagePresenter view) {
        this.view = view;
    }
}

/*
 * Registers the current user with the chat service using a token, then merges the returned chat
 * account into the stored user. The request starts one second after subscription. On success, the
 * YunXinEntity's user is written into the netease field of the user held by UserUtil, that user is
 * saved back, and the view gets onYunXinRegistered. Errors are logged and reported as a
 * ResponseResult.
 */
package taqu.dpz.com.presenter;

import android.util.Log;

import com.jallavo.taquapi.api.ApiHelper;
import com.jallavo.taquapi.pojo.JsonRetEntity;
import com.jallavo.taquapi.pojo.ResponseResult;
import com.jallavo.taquapi.pojo.UserEntity;
import com.jallavo.taquapi.pojo.YunXinEntity;
import com.jallavo.taquapi.services.ChatService;
import com.jallavo.taquapi.utils.UserUtil;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;

public class YunXinRegisterPresenter extends PresenterBase {
    public void registerYunXin(String token_yunxin){
        Subscription s= ApiHelper.getInstance().createService(ChatService.class).registerYunXin(token_yunxin)
                .compose(ApiHelper.<JsonRetEntity<YunXinEntity>>applySchedulers())
                .delaySubscription(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<JsonRetEntity<YunXinEntity>>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        view.onYunXinError(ResponseResult.fromThrowable(t));
                        Log.e(TAG, "onError: "+t.getMessage() );
                    }

                    @Override
                    public void onNext(JsonRetEntity<YunXinEntity> ret) {
                        handleResult(ret);
                    }

                    @Override
                    public void onStart() {
                        // onStart runs at subscribe time, before the delay and before any
                        // response, so onRegisterFinished reaches the view ahead of
                        // onYunXinRegistered or onYunXinError. super.onStart is not called here.
                        view.onRegisterFinished();
                    }

                    private void handleResult(JsonRetEntity<YunXinEntity> ret){
                        // Expects UserUtil to already hold a user. The object is modified and then
                        // passed back to setUser, so the stored copy carries the new netease
                        // value.
                        UserEntity user = UserUtil.getUser();
                        user.netease = ret.getData().getUser();
                        UserUtil.setUser(user);
                        view.onYunXinRegistered(ret.getData());
                    }
                });
        addToCycle(s);
    }

    public interface IYunXinRegisterPresenter{
        void onYunXinRegistered(YunXinEntity result);
        void onRegisterFinished();
        void onYunXinError(ResponseResult error);
    }

    private IYunXinRegisterPresenter view;

    public YunXinRegisterPresenter(IYunXinRegisterPresenter view) {
        this.view = view;
    }
}
